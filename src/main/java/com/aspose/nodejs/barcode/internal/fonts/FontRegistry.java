/*
 * Holds a family-name map of four-style font arrays, together with the built families and the
 * provider that resolves faces. The map is the instance passed in, so `registerFont` and `clear`
 * change that shared map. `configure` must run before `resolveEntry` or `resolveEntryAt`, because
 * `settings` is null until then.
 */
package com.aspose.nodejs.barcode.internal.fonts;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.font2.FontFace;

import com.aspose.nodejs.barcode.internal.font2.FontProvider;

import java.awt.Font;
import java.util.Locale;
import java.util.Map;

public final class FontRegistry
{
    private final Map<String, Font[]> fontMap;
    private FontFamily[] families;
    private FontProvider settings;

    public FontRegistry(Map<String, Font[]> fontMap)
    {
        this.fontMap = fontMap;
    }

    public FontFace resolveEntryAt(String fontFamily, int index) {
        return this.settings.findTypeface(fontFamily, index);
    }

    public com.aspose.nodejs.barcode.internal.font2.FontFamily resolveEntry(String fontFamily) {
        return this.settings.findFamily(fontFamily);
    }

    /**
     * Returns null for a null name or for an unknown family; other names go through
     * `resolveFamilyName` first, so an alias finds its real family.
     */
    public Font[] getFonts(String familyName)
    {
        if (familyName == null)
        {
            return null;
        }
        String fam = FontUtils.resolveFamilyName(familyName);
        return this.fontMap.get(fam);
    }

    public Map<String, Font[]> getFontMap()
    {
        return this.fontMap;
    }

    public FontFamily[] getFamilies()
    {
        return this.families;
    }

    public FontProvider getSettings()
    {
        return this.settings;
    }

    /**
     * Adding a family that is already present replaces its entry with freshly derived styles.
     */
    public void registerFont(Font font)
    {
        String str = FontUtils.resolveFamilyName(font.getFamily(Locale.ROOT));
        this.fontMap.put(str, FontUtils.deriveStyles(str));
    }

    /**
     * Replaces both values together; `CustomFontLoader` calls this again after each face it adds.
     */
    public void configure(FontFamily[] families, FontProvider provider)
    {
        this.settings = provider;
        this.families = families;
    }

    /**
     * Empties the shared map itself, not just this registry's view of it.
     */
    public void clear()
    {
        this.families = null;
        this.settings = null;
        this.fontMap.clear();
    }
}
