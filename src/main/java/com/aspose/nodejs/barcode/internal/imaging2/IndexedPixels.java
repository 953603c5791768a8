/*
 * Wraps a palette and sends color-to-index lookups through a memoizing converter, while size,
 * item, array and state queries go straight to the wrapped palette. The constructor checks every
 * color for an alpha byte other than 255, then chooses the converter. Up to 256 entries get a byte
 * cache, up to 65536 a short cache, and anything larger an int cache. The alpha variants are built
 * through wrap, which falls back to the palette itself if allocation runs out of memory. Each
 * cache asks the palette once per key, stores the answer in an ActiveSet and returns the stored
 * value on later requests.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;

/**
 * Palette wrapper that caches color index lookups.
 *
 */
public final class IndexedPixels implements PatternSource {
    /**
     * Palette that answers every query except value lookups.
     */
    private final PatternSource source;

    /**
     * Lookup path for getValueAt, colorAt and indexOfItem; it is either a cache around source or,
     * after an out-of-memory fallback, source itself.
     */
    private final PatternSource converter;

    public IndexedPixels(PatternSource colors) {
        boolean alpha = false;
        int[] colorValues = colors.toArray();

        for (int color : colorValues) {
            // Takes the top byte of the ARGB value; for example, 0x80FF0000 gives 0x80, so the
            // palette counts as translucent and the scan stops.
            if (((color >> 24) & 255) != 255) {
                alpha = true;
                break;
            }
        }

        // Results are palette indices, because indexOfItem passes an ARGB color in. Each cache
        // stores its results in a byte, short or int, so the width must hold the largest index.
        // With 300 entries, index 299 exceeds 255, so the short cache is used.
        if (colors.size() <= 256) {
            if (alpha) {
                converter = AlphaByteCache.wrap(colors);
            } else {
                converter = new ByteCache(colors);
            }
        } else if (colors.size() <= 65536) {
            if (alpha) {
                converter = AlphaShortCache.wrap(colors);
            } else {
                converter = new ShortCache(colors);
            }
        } else {
            if (alpha) {
                converter = AlphaIntCache.wrap(colors);
            } else {
                converter = new IntCache(colors);
            }
        }

        this.source = colors;
    }

    @Override
    public final int size() {
        return this.source.size();
    }

    @Override
    public final int[] toArray() {
        return this.source.toArray();
    }

    @Override
    public final Color2[] getItems() {
        return this.source.getItems();
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public final int getValueAt(int index) {
        // The argument is an ARGB color and the result is what the palette returns for it, served
        // from the cache after the first request.
        return this.converter.getValueAt(index);
    }

    /**
     * Same lookup as getValueAt under another name.
     */
    public final int colorAt(int index) {
        return this.converter.getValueAt(index);
    }

    @Override
    public final int indexOfItem(Color2 item) {
        // Converts the color to its ARGB int and looks that up, so an index found once is later
        // served from the cache.
        return this.getValueAt(item.toArgb());
    }

    @Override
    public final int getStateAt(int index) {
        return this.source.getStateAt(index);
    }

    @Override
    public final Color2 getItemAt(int index) {
        return this.source.getItemAt(index);
    }

    /**
     * Base for the caches in which only getValueAt works; every other PatternSource method throws
     * NotImplementedException, so these objects must be used only through getValueAt.
     */
    private abstract static class CachedPixels implements PatternSource {
        protected final PatternSource source;

        protected CachedPixels(PatternSource colors) {
            this.source = colors;
        }

        @Override
        public abstract int getValueAt(int index);

        @Override
        public final int size() {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }

        @Override
        public final int[] toArray() {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }

        @Override
        public final Color2[] getItems() {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }

        @Override
        public final boolean isEmpty() {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }

        @Override
        public final int indexOfItem(Color2 item) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }

        @Override
        public final int getStateAt(int index) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }

        @Override
        public final Color2 getItemAt(int index) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }
    }

    private static class ByteCache extends CachedPixels {
        private ActiveSet<Integer, Byte> cache = new ActiveSet<Integer, Byte>();

        public ByteCache(PatternSource colors) {
            super(colors);
        }

        @Override
        public int getValueAt(int index) {
            // Masks off the alpha byte so that colors differing only in alpha share a key; for
            // example, 0x80123456 and 0xFF123456 both become 0x123456. This cache is chosen only
            // for palettes with no translucent entries.
            int key = index & 16777215;
            // The one-element array acts as an out parameter for tryGetValue.
            Byte[] cached = {(byte) 0};
            boolean missing = !this.cache.tryGetValue(key, cached);
            byte value = cached[0];

            if (missing) {
                // On a miss, the palette is queried with the full unmasked color and its answer is
                // truncated to a byte before being cached.
                value = (byte) this.source.getValueAt(index);
                this.cache.set(key, value);
            }

            // The mask undoes sign extension, so a stored byte 0xC8 returns 200 rather than -56.
            return value & 255;
        }
    }

    private static class ShortCache extends CachedPixels {
        private ActiveSet<Integer, Short> cache = new ActiveSet<Integer, Short>();

        public ShortCache(PatternSource colors) {
            super(colors);
        }

        @Override
        public int getValueAt(int index) {
            int key = index & 16777215;
            Short[] cached = {(short) 0};
            boolean missing = !this.cache.tryGetValue(key, cached);
            short value = cached[0];

            if (missing) {
                value = (short) this.source.getValueAt(index);
                this.cache.set(key, value);
            }

            // Masks to 0..65535; for example, a stored short of -1 returns 65535.
            return value & 0xffff;
        }
    }

    private static class IntCache extends CachedPixels {
        private ActiveSet<Integer, Integer> cache = new ActiveSet<Integer, Integer>();

        public IntCache(PatternSource colors) {
            super(colors);
        }

        @Override
        public int getValueAt(int index) {
            // Uses the same alpha-stripped key as the byte cache; the full int result needs no
            // masking.
            int key = index & 16777215;
            Integer[] cached = {0};
            boolean missing = !this.cache.tryGetValue(key, cached);
            int value = cached[0];

            if (missing) {
                value = this.source.getValueAt(index);
                this.cache.set(key, value);
            }

            return value;
        }
    }

    private static class AlphaByteCache extends CachedPixels {
        private final ActiveSet<Integer, Byte> cache = new ActiveSet<Integer, Byte>();

        public AlphaByteCache(PatternSource colors) {
            super(colors);
        }

        public static PatternSource wrap(PatternSource colors) {
            try {
                return new AlphaByteCache(colors);
            } catch (OutOfMemoryError e2) {
                return colors;
            }
        }

        @Override
        public int getValueAt(int index) {
            // The full ARGB value is the key, so colors that differ only in alpha are cached
            // separately.
            int key = index;
            Byte[] cached = {(byte) 0};
            boolean missing = !this.cache.tryGetValue(key, cached);
            byte value = cached[0];

            if (missing) {
                value = (byte) this.source.getValueAt(index);
                this.cache.set(key, value);
            }

            return value & 255;
        }
    }

    private static class AlphaShortCache extends CachedPixels {
        private ActiveSet<Integer, Short> cache = new ActiveSet<Integer, Short>();

        public AlphaShortCache(PatternSource source1) {
            super(source1);
        }

        public static PatternSource wrap(PatternSource colors) {
            try {
                return new AlphaShortCache(colors);
            } catch (OutOfMemoryError e2) {
                return colors;
            }
        }

        @Override
        public int getValueAt(int index) {
            int key = index;
            Short[] cached = {(short) 0};
            boolean missing = !this.cache.tryGetValue(key, cached);
            short value = cached[0];

            if (missing) {
                value = (short) this.source.getValueAt(index);
                this.cache.set(key, value);
            }

            return value & 0xffff;
        }
    }

    private static class AlphaIntCache extends CachedPixels {
        private ActiveSet<Integer, Integer> cache = new ActiveSet<Integer, Integer>();

        private AlphaIntCache(PatternSource colors) {
            super(colors);
        }

        public static PatternSource wrap(PatternSource colors) {
            try {
                return new AlphaIntCache(colors);
            } catch (OutOfMemoryError e2) {
                return colors;
            }
        }

        @Override
        public int getValueAt(int index) {
            int key = index;
            Integer[] cached = {0};
            boolean missing = !this.cache.tryGetValue(key, cached);
            int value = cached[0];

            if (missing) {
                value = this.source.getValueAt(index);
                this.cache.set(key, value);
            }

            return value;
        }
    }
}
