/*
 * Converts each RGB pixel into three bytes, Y, Cb and Cr, using a fixed-point lookup table built
 * once when the class loads. Each output channel is the sum of three table rows indexed by the
 * red, green and blue values, shifted right by 16 bits. convert works on packed 3-byte buffers,
 * and toBytes works on int pixels with the top byte ignored.
 */
package com.aspose.nodejs.barcode.internal.colorconversion2;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class YCbCrTableConverter extends ColorConverter {
    private static final int SHIFT_BITS = 16;
    private static final int ROW_CR_R = 256 * 5;
    private static final int ROW_CR_B = 256 * 7;
    private static final int ROW_B = 256 * 2;
    private static final int ROUNDING_BIAS = 0x800000;
    private static final int ROW_CB_G = 256 * 4;
    private static final int ROW_CR_G = 256 * 6;
    private static final int ROW_G = 256;
    private static final int ROUNDING = (1 << (SHIFT_BITS - 1));
    private static final int ROW_CB_R = 256 * 3;
    private static final int ROW_CB_B = 256 * 5;
    private static final int ROW_R = 0;
    private static final int TABLE_SIZE = 256 * 8;
    /**
     * Built once and shared by every instance. Both conversion methods only read it.
     */
    protected static final int[] yccTable = buildTable();


    public YCbCrTableConverter(BufferRenderer target) {
        this.target = target;
        this.colorSpace = PixelFormat.getYCbCr();
    }

    // fixed-point weights, one 256-entry row per term
    private static int[] buildTable() {
        int[] thisTable = new int[TABLE_SIZE];

        for (int i = 0; i <= 0xff; ++i) {
            thisTable[ROW_R + i] = (toFixedPoint(0.29900)) * i;
            thisTable[ROW_G + i] = (toFixedPoint(0.58700)) * i;
            // The 0.5 rounding term sits in the blue luma row, so it is added exactly once per
            // luma sum.
            thisTable[ROW_B + i] = (toFixedPoint(0.11400)) * i + ROUNDING;
            thisTable[ROW_CB_R + i] = (-toFixedPoint(0.16874)) * i;
            thisTable[ROW_CB_G + i] = (-toFixedPoint(0.33126)) * i;
            // also serves as red's Cr row, since ROW_CR_R == ROW_CB_B
            thisTable[ROW_CB_B + i] = (toFixedPoint(0.50000)) * i + ROUNDING_BIAS - 1 + ROUNDING;
            thisTable[ROW_CR_G + i] = (-toFixedPoint(0.41869)) * i;
            thisTable[ROW_CR_B + i] = (-toFixedPoint(0.08131)) * i;
        }
        return thisTable;
    }

    private static int toFixedPoint(double Float) {
        double temp = Float * (1L << SHIFT_BITS) + 0.5;
        return TypeUtil.toInt(temp, 14);
    }

    /**
     * The output must have the same length as the input, since each 3 input bytes yield 3 output
     * bytes. writeTo's cache is max(len, len/3 * channels), so the check passes only when that
     * works out to len.
     */
    @Override
    protected void convert(byte[] imageBuffer, byte[] newImageBuffer) {
        if (imageBuffer.length != newImageBuffer.length) {
            throw new BarcodeException("Cannot convert colors.");
        }

        int pointer = 0;

        for (int i = 0; i < imageBuffer.length; i += 3) {
            int red = imageBuffer[i] & 0xFF;
            int green = imageBuffer[i + 1] & 0xFF;
            int blue = imageBuffer[i + 2] & 0xFF;

            newImageBuffer[pointer++] = (byte)((yccTable[red + ROW_R]
                                                        + yccTable[green + ROW_G]
                                                        + yccTable[blue + ROW_B]) >> SHIFT_BITS);

            // Cb takes blue's 0.5 weight from ROW_CB_B, and that row also carries the 128 bias and
            // the rounding.
            newImageBuffer[pointer++] = (byte)((yccTable[red + ROW_CB_R]
                                                        + yccTable[green + ROW_CB_G]
                                                        + yccTable[blue + ROW_CB_B]) >> SHIFT_BITS);

            // ROW_CR_R is the same offset as ROW_CB_B, so red's Cr term reads the 0.5-and-bias row
            // that the loop filled.
            newImageBuffer[pointer++] = (byte)((yccTable[red + ROW_CR_R]
                                                        + yccTable[green + ROW_CR_G]
                                                        + yccTable[blue + ROW_CR_B]) >> SHIFT_BITS);
        }
    }

    @Override
    protected byte[] toBytes(int[] pixels) {
        // Three bytes (Y, Cb, Cr) per int pixel.
        byte[] buffer = new byte[pixels.length * 3];
        int pointer = 0;

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            byte red = (byte)((pixel >> 16) & 0xFF);
            byte green = (byte)((pixel >> 8) & 0xFF);
            byte blue = (byte)(pixel & 0xFF);

            // + binds tighter than >>, so the whole sum is shifted, just as in convert.
            buffer[pointer++] = (byte)(yccTable[(red & 0xFF) + ROW_R]
                                               + yccTable[(green & 0xFF) + ROW_G]
                                               + yccTable[(blue & 0xFF) + ROW_B] >> SHIFT_BITS);

            buffer[pointer++] = (byte)(yccTable[(red & 0xFF) + ROW_CB_R]
                                               + yccTable[(green & 0xFF) + ROW_CB_G]
                                               + yccTable[(blue & 0xFF) + ROW_CB_B] >> SHIFT_BITS);

            buffer[pointer++] = (byte)(yccTable[(red & 0xFF) + ROW_CR_R]
                                               + yccTable[(green & 0xFF) + ROW_CR_G]
                                               + yccTable[(blue & 0xFF) + ROW_CR_B] >> SHIFT_BITS);
        }
        return buffer;
    }
}
