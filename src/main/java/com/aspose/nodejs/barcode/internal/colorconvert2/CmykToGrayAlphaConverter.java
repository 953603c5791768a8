/*
 * Turns each four-byte CMYK pixel into a two-byte gray-plus-alpha pixel. Every channel byte is
 * read as its complement, so the red, green and blue values become plain byte products. For
 * example, a C byte of 128 with a K byte of 255 gives r = 255 * (128/255) * (255/255) = 128. Gray
 * is 0.2126 r + 0.7152 g + 0.0722 b, and the second output byte is always 255.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CmykToGrayAlphaConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLen, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        for (int line = 0; line < sourceLineCount; line++) {
            int sourceOffset = sourceLineStart + this.sourceLineSize * line;
            int destOffset = (line * destLineSize) + destLineStart;
            int sourceIndex = sourceOffset;
            for (int col = 0; col < sourceLen; col++) {
                // A byte of 255 gives c = 0, so the later factor 1 - c is just byte / 255 again.
                double c = 1.0d - ((double) (sourceData[sourceIndex] & 255)) / 255.0d;
                sourceIndex++;
                double m = 1.0d - ((double) (sourceData[sourceIndex] & 255)) / 255.0d;
                sourceIndex++;
                double y = 1.0d - ((double) (sourceData[sourceIndex] & 255)) / 255.0d;
                sourceIndex++;
                double k = 1.0d - (((double) (sourceData[sourceIndex] & 255)) / 255.0d);
                sourceIndex++;
                // Both factors lie in 0..1, so the clamp only guards the range and does not change
                // valid results.
                double r = MathHelper.max(0.0d, MathHelper.min(255.0d, (255.0d * (1.0d - c)) * (1.0d - k)));
                double g = MathHelper.max(0.0d, MathHelper.min(255.0d, (255.0d * (1.0d - m)) * (1.0d - k)));
                double b = MathHelper.max(0.0d, MathHelper.min(255.0d, (255.0d * (1.0d - y)) * (1.0d - k)));
                byte gray = TypeUtil.convertToByte(Double.valueOf(((0.2126d * r) + (0.7152d * g)) + (0.0722d * b)), 14);
                int destOffset2 = destOffset + 1;
                dest[destOffset] = gray;
                destOffset = destOffset2 + 1;
                // The value -1 stores 0xFF as the opaque alpha byte, and destOffset now points
                // past this pixel.
                dest[destOffset2] = -1;
            }
        }
    }
}
