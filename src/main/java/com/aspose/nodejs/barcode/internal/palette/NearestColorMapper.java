/*
 * Maps an ARGB color to the index of the closest palette entry, by squared distance over red,
 * green, blue and alpha. Each answer is remembered in a map keyed by the color.
 */
package com.aspose.nodejs.barcode.internal.palette;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteLookup;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps colors to the palette index using the Euclid distance.
 */
public class NearestColorMapper extends PaletteLookup {
    private final int[] palette;
    private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

    /**
     * Initializes a new instance of the {@link NearestColorMapper} class.
     * @param palette The palette.
     */
    public NearestColorMapper(int[] palette) {
        super(palette);
        this.palette = palette;
    }

    /**
     * @param argb The color.
     * @return Actual palette index.
     */
    @Override
    public int find(int argb) {
        // The cache gains one entry per distinct color and is never cleared, so a repeated color
        // skips the palette scan.
        Integer index = cache.get(argb);
        if (index == null) {
            index = findNearest(argb);
            cache.put(argb, index);
        }

        return index;
    }

    private int findNearest(int value) {
        final int a = value >> 24 & 0xff;
        final int r = value >> 16 & 0xff;
        final int g = value >> 8 & 0xff;
        final int b = value & 0xff;
        int i_global = 0;
        int d_global = Integer.MAX_VALUE;
        int[] palette = this.palette;
        for (int i = 0; i < palette.length; i++) {
            int item = palette[i];
            // An exact match ends the search at once, since no later entry can beat distance zero.
            if (item == value) {
                i_global = i;
                break;
            }

            int d = item >> 16 & 0xff;
            d -= r;
            d *= d;
            // Each partial sum is compared with the best so far, so an entry is dropped as soon as
            // it cannot win, and ties keep the earlier index. Example: 0xFF102030 against
            // 0xFF102035 gives 25.
            if (d >= d_global) {
                continue;
            }

            int t = item >> 8 & 0xff;
            t -= g;
            d += t * t;
            if (d >= d_global) {
                continue;
            }

            t = item & 0xff;
            t -= b;
            d += t * t;
            if (d >= d_global) {
                continue;
            }

            t = item >>> 24;
            t -= a;
            d += t * t;
            if (d >= d_global) {
                continue;
            }

            i_global = i;
            d_global = d;
        }

        return i_global;
    }
}
