/*
 * Turns two-byte grayscale pixels into three-byte YUV pixels, with the gray level as luma and
 * neutral chroma. The constructor only forwards the layout and a copy() of the codec to
 * PixelLineConverter.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToYuv extends PixelLineConverter {
    public Gray16ToYuv(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        final int BYTES_PER_PIXEL = 2;
        // Row by row, the first byte of each two-byte pixel becomes Y, followed by two chroma
        // bytes.
        for (int line = 0; line < height; line++) {
            int sourceIndex = srcOffset + srcLineSize * line;
            int destIndex = destOffset + destStride * line;
            for (int x = 0; x < width; x++) {
                // Luma is indexed from x rather than incremented, so x = 2 reads byte 4 of the
                // source row.
                dest[destIndex] = src[sourceIndex + x * BYTES_PER_PIXEL];
                // 255 & 128 is 128, the midpoint of the 0 to 255 range, so U and V carry no color;
                // cast to byte it is -128, bit pattern 0x80.
                dest[destIndex + 1] = (byte) (255 & 128);
                dest[destIndex + 2] = (byte) (255 & 128);
                // Three bytes are written per pixel, so a row fills 3 * width bytes from its
                // destStride-based start.
                destIndex += 3;
            }
        }
    }
}
