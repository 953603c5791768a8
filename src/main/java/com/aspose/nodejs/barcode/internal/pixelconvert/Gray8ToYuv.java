/*
 * Converts one-byte grayscale rows into three-byte YUV pixels whose luma is the gray value and
 * whose chroma is neutral; the constructor forwards the layout and a copy() of the codec to
 * PixelLineConverter.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray8ToYuv extends PixelLineConverter {
    public Gray8ToYuv(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        // Row by row, each byte becomes Y plus two 128 chroma bytes.
        for (int line = 0; line < height; line++) {
            // Row starts use srcLineSize and destStride, not width, so padded rows are handled;
            // srcBitOffset is not read.
            int sourceIndex = srcOffset + srcLineSize * line;
            int destIndex = destOffset + destStride * line;
            for (int x = 0; x < width; x++) {
                dest[destIndex++] = src[sourceIndex + x];
                // (byte)(255 & 128) evaluates to -128, bit pattern 0x80. For example, gray 200 at
                // x = 1 writes 200, 128, 128 to destination row bytes 3 to 5.
                dest[destIndex++] = (byte) (255 & 128);
                dest[destIndex++] = (byte) (255 & 128);
            }
        }
    }
}
