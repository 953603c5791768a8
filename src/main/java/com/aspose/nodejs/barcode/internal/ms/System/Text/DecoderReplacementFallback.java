package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * Writes a replacement string in place of each byte sequence that cannot be decoded: U+FFFD for
 * the Unicode encodings, "?" for the others. owner is the encoding the fallback was made for.
 */
public final class DecoderReplacementFallback extends DecoderFallback {

    public TextEncoding owner;

    public DecoderReplacementFallback(TextEncoding owner) {
        this.owner = owner;
    }

    public String getDefaultString() {
        if (owner != null) {
            int cp = owner.getCodePage();
            if (cp == 65001 || cp == 1200 || cp == 1201 || cp == 12000 || cp == 12001 || cp == 65000) {
                return "\uFFFD";
            }
        }
        return "?";
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new DecoderReplacementFallbackBuffer(new DecoderReplacementFallback2(getDefaultString()));
    }

    @Override
    public int getMaxCharCount() {
        return 1;
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof DecoderReplacementFallback
                && ((DecoderReplacementFallback) value).getDefaultString().equals(getDefaultString());
    }

    @Override
    public int hashCode() {
        return getDefaultString().hashCode();
    }
}
