/*
 * Produces four-byte CMYK pixels from one byte per source pixel. That byte is used for all three
 * color components, inverted and passed through the usual black-extraction formula. Because the
 * three components are equal, cyan, magenta and yellow always come out 0 and all the tone goes
 * into K. The constructor only forwards the layout and a copy() of the codec to
 * PixelLineConverter.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class RgbToCmyk3 extends PixelLineConverter {
    public RgbToCmyk3(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        for (int line = 0; line < height; line++) {
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int dstIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                // One source byte per pixel, read at x from the row start; srcBitOffset is not
                // read.
                byte r = src[currentSourceLine + x];
                // The complement of the gray level, as RgbToCmyk takes it, so white gives no ink
                // and black gives K = 255.
                double red = 1.0 - ((double) (r & 0xff)) / 255.0;
                double green = 1.0 - ((double) (r & 0xff)) / 255.0;
                double blue = 1.0 - ((double) (r & 0xff)) / 255.0;
                // min(1, ...) keeps K at most 1; with three equal inputs K equals the inverted
                // gray.
                double black = MathHelper.min(MathHelper.min(MathHelper.min(1, green), blue), red);

                double cyan = 0.0;
                double magenta = 0.0;
                double yellow = 0.0;
                // Guards the division by 1 - black. Only gray 0 reaches this branch, since gray 1
                // already gives black of about 0.996, more than 0.001 away from 1.
                if (MathHelper.abs(black - 1) < 0.001) {
                    cyan = 0;
                    yellow = 0;
                    magenta = 0;
                } else {
                    cyan = (red - black) / (1 - black);
                    magenta = (green - black) / (1 - black);
                    yellow = (blue - black) / (1 - black);
                }

                // Each channel is scaled by 255, clamped to 0 to 255 and truncated by the cast.
                // For example, gray 0 gives 0, 0, 0, 255 and gray 255 gives 0, 0, 0, 0.
                dest[dstIndex++] = (byte) MathHelper
                        .max(0.0, MathHelper.min(255, (((cyan) * (255)))));
                dest[dstIndex++] = (byte) MathHelper
                        .max(0.0, MathHelper.min(255, (((magenta) * (255)))));
                dest[dstIndex++] = (byte) MathHelper
                        .max(0.0, MathHelper.min(255, (((yellow) * (255)))));
                dest[dstIndex++] = (byte) MathHelper
                        .max(0.0, MathHelper.min(255, (((black) * (255)))));
            }
        }
    }
}
