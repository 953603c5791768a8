/*
 * Wraps a PaletteSource and memoizes its argb-to-index lookups, while every other palette query
 * goes straight to the wrapped source. The constructor picks one cache strategy from the palette
 * size: a hash map keyed on the full argb for small palettes, or a pair of 16,777,216-slot arrays
 * keyed on the low 24 bits for larger ones. The wrapper and its cache share the same source. An
 * entry is filled on its first miss and then reused for the life of the object, so later changes
 * in the source are not seen.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import java.util.HashMap;
import java.util.Map;

public final class ColorIndexCache implements PaletteSource {
    private final PaletteSource source;
    private final LookupBase cache;

    public ColorIndexCache(PaletteSource source) {
        // Thresholds are inclusive: 256 entries gives MapCache, 300 or 65,536 entries give
        // ShortCache, and 65,537 entries give IntCache.
        if (source.getCount() <= 256) {
            cache = new MapCache(source);
        } else if (source.getCount() <= 65536) {
            cache = new ShortCache(source);
        } else {
            cache = new IntCache(source);
        }

        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public int[] getEntries() {
        return source.getEntries();
    }

    @Override
    public Color2[] getColors() {
        return source.getColors();
    }

    @Override
    public boolean isIndexed() {
        return source.isIndexed();
    }

    @Override
    public int getIndex(int argb) {
        // This is the only lookup that goes through the cache; findIndex by Color2 always asks the
        // source directly.
        return cache.lookup(argb);
    }

    @Override
    public int findIndex(Color2 color) {
        return source.findIndex(color);
    }

    @Override
    public int getAlpha(int index) {
        return source.getAlpha(index);
    }

    @Override
    public Color2 getColor(int index) {
        return source.getColor(index);
    }

    private static class MapCache extends LookupBase {
        private final Map<Integer, Integer> cache = new HashMap<>();

        public MapCache(PaletteSource source) {
            super(source);
        }

        @Override
        public int lookup(int argb) {
            Integer index = cache.get(argb);
            if (index == null) {
                index = source.getIndex(argb);
                cache.put(argb, index);
            }

            return index;
        }
    }

    private static class ByteCache extends LookupBase {
        private final byte[] values = new byte[1 << 24];
        /**
         * A separate flag array marks filled slots because zero is a valid palette index, so a
         * zero in values cannot mean "not looked up yet".
         */
        private final byte[] filled = new byte[1 << 24];

        public ByteCache(PaletteSource source) {
            super(source);
        }

        @Override
        public int lookup(int argb) {
            int index = argb & 0xffffff;
            byte value;
            if (TypeUtil.castToInt32(filled[index], 6) > 0) {
                value = values[index];
            } else {
                value = TypeUtil.castToByte(source.getIndex(argb), 9);
                filled[index] = (byte) 1;
                values[index] = value;
            }

            return TypeUtil.castToInt32(value, 6);
        }
    }

    private static class ShortCache extends LookupBase {
        /**
         * Both arrays are allocated in the constructor: 16,777,216 shorts take 32 MiB, and the
         * flags take 16 MiB more.
         */
        private final short[] values = new short[1 << 24];
        private final byte[] filled = new byte[1 << 24];

        public ShortCache(PaletteSource source) {
            super(source);
        }

        @Override
        public int lookup(int argb) {
            // Only the low 24 bits (RGB) form the key, so colors that differ only in alpha share
            // one slot and all get the index computed for whichever came first.
            int index = argb & 0xffffff;
            short value;
            if (TypeUtil.castToInt32(filled[index], 6) > 0) {
                value = values[index];
            } else {
                value = TypeUtil.castToInt16(source.getIndex(argb), 9);
                filled[index] = (byte) 1;
                values[index] = value;
            }

            // The mask reads a stored short back as an unsigned index in 0..65535; a stored short
            // of -1 returns 65535.
            return value & 0xffff;
        }
    }

    private static class IntCache extends LookupBase {
        private final int[] values = new int[1 << 24];
        private final byte[] filled = new byte[1 << 24];

        public IntCache(PaletteSource source) {
            super(source);
        }

        @Override
        public int lookup(int argb) {
            // The same 24-bit key is used here as in ShortCache, but int storage keeps indexes
            // above 65535 without masking.
            int index = argb & 0xffffff;
            int value;
            if (TypeUtil.castToInt32(filled[index], 6) > 0) {
                value = values[index];
            } else {
                value = source.getIndex(argb);
                filled[index] = (byte) 1;
                values[index] = value;
            }

            return value;
        }
    }

    private static abstract class LookupBase {
        protected final PaletteSource source;

        protected LookupBase(PaletteSource source) {
            this.source = source;
        }

        public abstract int lookup(int rgb);
    }
}
