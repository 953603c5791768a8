/*
 * Expands one-byte gray pixels into four-byte pixels that repeat the gray value in the first three
 * bytes and put 255 in the fourth, so every output pixel is opaque. Source lines step by the
 * inherited sourceLineSize and destination lines by the destLineSize argument, and bitOffset is
 * never read.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class GrayToOpaqueRgbaConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] sourceData, int sourceLineStart, int bitOffset, int sourceLineWidth, int sourceLineCount, byte[] dest, int destLineStart, int destLineSize) {
        for (int line = 0; line < sourceLineCount; line++) {
            int sourceLineStart2 = sourceLineStart + (this.sourceLineSize * line);
            int destLineStart2 = (line * destLineSize) + destLineStart;
            for (int col = 0; col < sourceLineWidth; col++) {
                byte gray = sourceData[col + sourceLineStart2];
                int destLineStart3 = destLineStart2 + 1;
                dest[destLineStart2] = gray;
                int destLineStart4 = destLineStart3 + 1;
                dest[destLineStart3] = gray;
                int destLineStart5 = destLineStart4 + 1;
                dest[destLineStart4] = gray;
                destLineStart2 = destLineStart5 + 1;
                dest[destLineStart5] = -1;
            }
        }
    }
}
