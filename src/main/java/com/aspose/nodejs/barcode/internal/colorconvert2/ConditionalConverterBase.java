/*
 * Routes every convertLine call, with its arguments unchanged, to one of two routines that
 * subclasses supply. The choice depends on whether the source palette equals the 16-bit RGB 565
 * format. setup makes that test once and stores it in isRgb565, so setup has to run before any
 * conversion. If it has not run, the flag stays false and the standard routine is used.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

public abstract class ConditionalConverterBase extends ColorConverter {
    protected static final int DEFAULT_MODE = 2;

    private boolean isRgb565 = false;

    protected abstract void convertLineRgb565(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize);

    protected abstract void convertLineStandard(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize);

    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        if (!this.isRgb565) {
            convertLineStandard(sourceData, sourceLineStart, bitOffset, sourceLen, sourceLineCount, dest, destLineStart, destLineSize);
        } else {
            convertLineRgb565(sourceData, sourceLineStart, bitOffset, sourceLen, sourceLineCount, dest, destLineStart, destLineSize);
        }
    }

    @Override
    protected void setup() {
        // The test is made against sourcePalette as it stands when setup runs; a later change of
        // source format needs setup to run again.
        this.isRgb565 = PixelFormat.isEqual(this.sourcePalette, PixelFormat.getRgb16Bpp565());
    }
}
