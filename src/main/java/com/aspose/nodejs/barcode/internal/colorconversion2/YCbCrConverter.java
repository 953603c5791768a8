/*
 * Reduces each RGB pixel to a single luma byte using a shared fixed-point lookup table. Each
 * weight is stored premultiplied for every byte value, so a pixel costs three lookups, an add and
 * a 16-bit shift. convert reads packed 3-byte groups, and toBytes reads int pixels with the top
 * byte ignored.
 */
package com.aspose.nodejs.barcode.internal.colorconversion2;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class YCbCrConverter extends ColorConverter {
    /**
     * Number of fractional bits in the table entries. A weight w is stored as about w * 65536.
     */
    private static final int SHIFT_BITS = 16;
    private static final int ROW_CR_R = 256 * 5;
    private static final int ROW_CR_B = 256 * 7;
    private static final int ROW_B = 256 * 2;
    /**
     * Equal to 128 << 16, the +128 offset for chroma in fixed point.
     */
    private static final int ROUNDING_BIAS = 0x800000;
    private static final int ROW_CB_G = 256 * 4;
    private static final int ROW_CR_G = 256 * 6;
    private static final int ROW_G = 256;
    private static final int ROUNDING = (1 << (SHIFT_BITS - 1));
    private static final int ROW_CB_R = 256 * 3;
    private static final int ROW_R = 0;
    private static final int TABLE_SIZE = 256 * 8;
    /**
     * Eight 256-entry rows, indexed as row offset plus channel value. Luma reads only the R, G and
     * B rows.
     */
    private static final int[] yccTable = new int[TABLE_SIZE];


    // fixed-point weights, one 256-entry row per term
    static {
        for (int i = 0; i <= 0xff; ++i) {
            yccTable[ROW_R + i] = (toFixedPoint(0.29900)) * i;
            yccTable[ROW_G + i] = (toFixedPoint(0.58700)) * i;
            // Adding ROUNDING (0.5 in fixed point) here, once per pixel, makes the final shift
            // round to nearest. For white the three weights sum to about 65536, so the total is
            // about 255 * 65536 + 32768, which shifts to 255.
            yccTable[ROW_B + i] = (toFixedPoint(0.11400)) * i + ROUNDING;
            yccTable[ROW_CB_R + i] = (-toFixedPoint(0.16874)) * i;
            yccTable[ROW_CB_G + i] = (-toFixedPoint(0.33126)) * i;
            // blue's Cb weight and red's Cr weight are both 0.5 and share this row
            yccTable[ROW_CR_R + i] = (toFixedPoint(0.50000)) * i + ROUNDING_BIAS - 1 + ROUNDING;
            yccTable[ROW_CR_G + i] = (-toFixedPoint(0.41869)) * i;
            yccTable[ROW_CR_B + i] = (-toFixedPoint(0.08131)) * i;
        }
    }

    public YCbCrConverter(BufferRenderer target) {
        this.target = target;
        this.colorSpace = PixelFormat.getGrayscale();
    }

    @Override
    protected void convert(byte[] imageBuffer, byte[] newImageBuffer) {
        int pointer = 0;
        int[] table = yccTable;

        for (int i = 0; i < imageBuffer.length; i += 3) {
            byte red = imageBuffer[i];
            byte green = imageBuffer[i + 1];
            byte blue = imageBuffer[i + 2];

            // The sum stays within 0..255 after the shift, so the byte cast keeps the unsigned
            // value. The output gets one byte per 3 input bytes.
            newImageBuffer[pointer++] = (byte)((table[(red & 0xFF) + ROW_R]
                                                        + table[(green & 0xFF) + ROW_G]
                                                        + table[(blue & 0xFF) + ROW_B]) >> SHIFT_BITS);
        }
    }

    @Override
    protected byte[] toBytes(int[] pixels) {
        int pointer = 0;
        // One luma byte per pixel.
        byte[] buffer = new byte[pixels.length];

        int[] table = yccTable;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            byte red = (byte)((pixel >> 16) & 0xFF);
            byte green = (byte)((pixel >> 8) & 0xFF);
            byte blue = (byte)(pixel & 0xFF);

            buffer[pointer++] = (byte)((table[(red & 0xFF) + ROW_R]
                                                + table[(green & 0xFF) + ROW_G]
                                                + table[(blue & 0xFF) + ROW_B]) >> SHIFT_BITS);
        }
        return buffer;
    }

    /**
     * Scales by 2^16 and adds 0.5 before TypeUtil.toInt. For example 0.5 becomes 32768.5 before
     * the conversion.
     */
    private static int toFixedPoint(double Float) {
        double temp = Float * (1L << SHIFT_BITS) + 0.5;
        return TypeUtil.toInt(temp, 14);
    }
}
