/*
 * Holds what is known about one typeface before it is loaded: its family name, the key it is
 * stored and looked up under, the source it came from, and whether it is preferred, in which case
 * FontCollection2 lets it replace an earlier typeface with the same key.
 */
package com.aspose.nodejs.barcode.internal.font2;

public class FontInfo {
    private java.lang.String familyName;
    private java.lang.String key;
    private FontSource source;
    private boolean preferred;

    public final java.lang.String getFamilyName() {
        return familyName;
    }
    public final void setFamilyName(java.lang.String value) {
        familyName = value;
    }

    public final java.lang.String getKey() {
        return key;
    }
    public final void setKey(java.lang.String value) {
        key = value;
    }

    public final FontSource getSource() {
        return source;
    }
    public final void setSource(FontSource value) {
        source = value;
    }

    public final boolean isPreferred() {
        return preferred;
    }
    public final void setPreferred(boolean value) {
        preferred = value;
    }

    public FontInfo(java.lang.String familyName, String key) {
        this.familyName = familyName;
        this.key = key;
    }
}
