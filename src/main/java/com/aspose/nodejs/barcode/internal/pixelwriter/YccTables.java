/*
 * Holds fixed-point chroma tables with 13 fractional bits. Each table is indexed by an unsigned
 * chroma byte i whose centered value is j = i - 128.
 */
package com.aspose.nodejs.barcode.internal.pixelwriter;

public class YccTables {
    public static final int SHIFT = 13;

    private static final int HALF;
    public static int[] rFromCr;
    public static int[] bFromCb;
    public static int[] gFromCr;
    public static int[] gFromCb;
    static {
        // HALF is 4096 and is added before the shift so that results round instead of flooring.
        HALF = 1 << (SHIFT - 1);

        initTables();
    }
    private static int toFixed(double value) { return (int)(value * (1<<SHIFT) + 0.5);}
    private static void initTables() {
        rFromCr = new int[256];
        bFromCb = new int[256];
        gFromCr = new int[256];
        gFromCb = new int[256];

        for (int i = 0, j = -128; i <= 255; ++i, ++j)
        {
            // rFromCr and bFromCb are shifted here to plain offsets; for example i = 228 gives
            // (11485 * 100 + 4096) >> 13 = 140. The green terms stay scaled and only gFromCb
            // carries HALF, so callers add the two and shift once.
            rFromCr[i] = (toFixed(1.402) * j + HALF) >> SHIFT;
            bFromCb[i] = (toFixed(1.772) * j + HALF) >> SHIFT;
            gFromCr[i] = -toFixed(0.71414) * j;
            gFromCb[i] = -toFixed(0.34414) * j + HALF;
        }
    }
}
