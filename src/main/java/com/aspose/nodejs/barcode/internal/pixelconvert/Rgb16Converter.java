/*
 * Converts rows of 16-bit pixels into 16-bit packed 5-5-5 pixels. It scales one byte of each
 * source pixel to 5 bits and writes that value into all three fields. convertLine walks dimY rows,
 * using the inherited source line size and the given destination line size, and writes two bytes
 * per pixel.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Rgb16Converter extends PixelLineConverter
{
    /**
     * Keeps the low 5 bits of the rounded value, the width of each packed field.
     */
    private static final int FIVE_BIT_MASK = 0x1f;
    /**
     * Stride between source pixels; each pixel's second byte is skipped.
     */
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb16Converter(int i, int bitOffset, int width, PixelFormat sourceFormat, ImageCodec codec, PixelFormat destinationFormat, int dimY)
    {
        super(i, bitOffset, width, sourceFormat, codec.copy(), destinationFormat, dimY);
    }

    @Override
    protected void convertLine(byte[] buff, int startPos, int sourceBitOffset, int sourceWidth, int dimY, byte[] dest, int destPtr, int dstLineSize)
    {
        // Each row's source start is startPos + srcLineSize * y and its destination start is
        // destPtr + y * dstLineSize.
        for (int y = 0; y < dimY; y++)
        {
            int sp = startPos + srcLineSize * y;
            int dst = y * dstLineSize + destPtr;

            for (int x = 0; x < sourceWidth; x++)
            {
                // convert the first byte of each 16-bit gray value to a packed 5-5-5 value (3 channels)
                int valueShort = (buff[sp + x * BYTES_PER_PIXEL] & 0xff);
                // The divisor 255/31, about 8.23, maps 0..255 onto 0..31, and adding 0.5 before
                // truncation rounds; 128 gives 15.56 + 0.5, truncated to 16, and 255 gives 31.
                double value16 = 255.0 / 31.0;
                // The same 5-bit value goes to bits 0, 5 and 10, leaving bit 15 zero; 16 packs to
                // 16 + 512 + 16384 = 0x4210.
                int value24 = (FIVE_BIT_MASK & ((int) (valueShort / value16 + 0.5))) |
                                    (((FIVE_BIT_MASK & ((int) (valueShort / value16 + 0.5))) << 5)) |
                                    ((FIVE_BIT_MASK & ((int) (valueShort / value16 + 0.5))) << 10);

                // The low byte is written first, so 0x4210 is stored as 0x10 then 0x42.
                dest[dst++] = (byte) (value24 & 0xff);
                dest[dst++] = (byte) ((value24 & 0xff00) >> 8);
            }
        }
    }

}
