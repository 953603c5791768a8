/*
 * Base for palette quantizers: it keeps a colour map from each exact ARGB value seen to the colour
 * that will replace it. collectColors fills the map with identity entries, and applyPalette or
 * remapColors moves every entry to its nearest palette colour. mapColor, used by both remap
 * methods, then rewrites pixels through the map. Distances use the metric field, and only metric
 * 0, the squared ARGB difference, is implemented.
 */
package com.aspose.nodejs.barcode.internal.quantization;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

abstract class Quantizer {
    /**
     * Keys are exact ARGB values; each value starts equal to its key and is later replaced by a
     * palette colour.
     */
    private ActiveSet<Integer, ColorEntry> colorEntryActiveSet = new ActiveSet<>();
    private int bits;
    private int metric;

    public Quantizer() {
    }

    public final ActiveSet<Integer, ColorEntry> getColorMap() {
        if (this.colorEntryActiveSet == null) {
            this.colorEntryActiveSet = new ActiveSet<>();
        }
        return this.colorEntryActiveSet;
    }

    protected final int getBits() {
        return bits;
    }

    protected final void setBits(int bits) {
        this.bits = bits;
    }

    protected final int getMetric() {
        return metric;
    }

    protected final void setMetric(int metric) {
        this.metric = metric;
    }

    /**
     * Type 0 yields null and type 1 the octree quantizer; any other value throws
     * ArgumentException.
     */
    public static Quantizer createQuantizer(int type) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return new OctreeQuantizer();
            default:
                throw new ArgumentException("Not supported");
        }
    }

    public static boolean isPowerOfTwoPalette(PatternSource indexedPalette) {
        int length = indexedPalette.toArray().length;
        // Example: 16 & 15 is 0, so 16 passes; 12 & 11 is 8, so 12 fails; 1 and 512 fail the range
        // check.
        return length >= 2 && length <= 256 && ((length & (length - 1)) == 0);
    }

    public abstract PatternSource quantize(int[] pixels, int colorCount);

    public void collectColors(int[] pixels) {
        addColors(pixels, true);
    }

    public abstract PatternSource buildPalette(int colorCount);

    public final void applyPalette(PatternSource patternSource) {
        if (this.colorEntryActiveSet != null) {
            Iterator it = colorEntryActiveSet.getEntryIterator();
            try {
                while (it.hasNext()) {
                    KeyValuePair next = (KeyValuePair) it.next();
                    ((ColorEntry) next.getValue()).setValue(findNearest(((ColorEntry) next.getValue()).getValue(), patternSource));
                }
            } finally {
                if (TypeUtil.isInstanceOf(it, Disposable2.class)) {
                    ((Disposable2) it).dispose();
                }
            }
        }
    }

    public final int findNearest(int color, PatternSource patternSource) {
        int bestDistance = Integer.MAX_VALUE;
        int bestColor = color;
        // Strict less-than keeps the first of equally distant candidates; an empty palette returns
        // color unchanged.
        for (int candidate : patternSource.toArray()) {
            int colorDistance = colorDistance(color, candidate, getMetric());
            // An exact match cannot be beaten, so the search stops here.
            if (colorDistance == 0) {
                return color;
            }
            if (colorDistance < bestDistance) {
                bestDistance = colorDistance;
                bestColor = candidate;
            }
        }
        return bestColor;
    }

    public final int mapColor(int color) {
        // Colours never added to the map pass through unchanged.
        if (this.colorEntryActiveSet.containsKey(Integer.valueOf(color))) {
            return this.colorEntryActiveSet.getItem(Integer.valueOf(color)).getValue();
        }
        return color;
    }

    public final int[] remapColors(int[] pixels, PatternSource patternSource, int metric) {
        // Adds colours only if the map is still empty; otherwise the entries from collectColors
        // are reused.
        addColors(pixels, false);

        Iterator it = this.colorEntryActiveSet.getEntryIterator();
        try {
            // findNearest reads the metric field, which is assigned only after this loop, so these
            // entries are matched with the metric from an earlier call, 0 by default.
            while (it.hasNext()) {
                KeyValuePair entry = (KeyValuePair) it.next();
                ((ColorEntry) entry.getValue()).setValue(findNearest(((ColorEntry) entry.getValue()).getValue(), patternSource));
            }
        } finally {
            if (TypeUtil.isInstanceOf(it, Disposable2.class)) {
                ((Disposable2) it).dispose();
            }
        }
        setMetric(metric);
        for (int index = 0; index < pixels.length; index++) {
            pixels[index] = mapColor(pixels[index]);
        }
        return pixels;
    }

    public final int[] remapColorsDirect(int[] pixels, PatternSource patternSource, int metric) {
        // Relies on the map entries already pointing at palette colours, as applyPalette leaves
        // them.
        setMetric(metric);
        for (int index = 0, length = pixels.length; index < length; index++) {
            pixels[index] = mapColor(pixels[index]);
        }
        return pixels;
    }

    protected final void addColors(int[] colors, boolean asReset) {
        // With asReset true the map is extended, not cleared: new colours get identity entries and
        // existing entries keep their mapped values; with false, colours are added only to an
        // empty map.
        if (this.colorEntryActiveSet.size() == 0 || asReset) {
            int i = 0;
            int length = colors.length;
            while (i < length) {
                if (!colorEntryActiveSet.containsKey(Integer.valueOf(colors[i]))) {
                    colorEntryActiveSet.addItem(Integer.valueOf(colors[i]), new ColorEntry(colors[i]));
                    i++;
                } else {
                    i++;
                }
            }
        }
    }

    private static int colorDistance(int color1, int color2, int metric) {
        if (metric == 0) {
            // Each channel is the low eight bits at its shift; the sum is at most 4 * 255 * 255 =
            // 260100, so it fits in an int.
            int alpha = (int) ((byte) (color1 >> 24)) & 255;
            int red = (int) ((byte) (color1 >> 16)) & 255;
            int green = (int) ((byte) (color1 >> 8)) & 255;
            int blue = (int) ((byte) (color1 & 255)) & 255;
            int deltaAlpha = alpha - ((int) ((byte) (color2 >> 24)) & 255);
            int deltaRed = red - ((int) ((byte) (color2 >> 16)) & 255);
            int deltaGreen = green - ((int) ((byte) (color2 >> 8)) & 255);
            int deltaBlue = blue - ((int) ((byte) (color2 & 255)) & 255);
            return (deltaAlpha * deltaAlpha) + (deltaRed * deltaRed) + (deltaGreen * deltaGreen) + (deltaBlue * deltaBlue);
        }
        throw new NotImplementedException();
    }
}
