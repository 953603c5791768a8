/*
 * Holds the YCbCr-to-RGB lookups shared by its subclasses: four static 256-entry chroma tables
 * built once when the class loads, and a per-instance byte table that setup copies in. The red and
 * blue tables hold integer offsets that are already rounded. The two green tables stay in 16.16 so
 * subclasses can sum them and shift once.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.jpeg5.PngDecodeState;
import com.aspose.nodejs.barcode.internal.jpeg5.PngLookupTables;

public abstract class YCbCrToRgbTableBase extends ColorConverter {
    protected static final int FIXED_SHIFT = 16;
    protected PngDecodeState palette = new PngDecodeState();
    protected static int[] cbToBlueTable;
    protected static int[] cbToGreenTable;
    protected static int[] crToGreenTable;
    protected static int[] crToRedTable;
    private static final int ROUND_HALF = 32768;

    static {
        initTables();
    }

    @Override
    protected void setup() {
        PngLookupTables.createByteTable().copyTo(this.palette);
    }

    // fixed-point chroma contributions, indexed by the unsigned chroma byte
    private static void initTables() {
        crToRedTable = new int[256];
        cbToBlueTable = new int[256];
        crToGreenTable = new int[256];
        cbToGreenTable = new int[256];
        int i = 0;
        int chroma = -128;
        while (i < 256) {
            // Chroma runs from -128 to 127 alongside the index. For red, Cr 0 gives about -179 and
            // Cr 255 about 178; for blue, Cb 0 gives about -227.
            crToRedTable[i] = (toFixedPoint(1.402d) * chroma) + ROUND_HALF >> 16;
            cbToBlueTable[i] = (toFixedPoint(1.772d) * chroma) + ROUND_HALF >> 16;
            crToGreenTable[i] = (-toFixedPoint(0.71414d)) * chroma;
            cbToGreenTable[i] = (-toFixedPoint(0.34414d)) * chroma;
            cbToGreenTable[i] = cbToGreenTable[i] + ROUND_HALF;
            i++;
            chroma++;
        }
    }

    private static int toFixedPoint(double d) {
        return TypeUtil.toInt((d * 65536.0d) + 0.5d, 14);
    }
}
