package com.aspose.nodejs.barcode.internal.reflection;

/**
 * Fixed map from each key to its position in the constructor arguments, using linear probing over
 * a power-of-two table.
 */
public final class StringIndex {
    /**
     * Bucket.
     */
    static class Slot {

        /**
         * A string key.
         */
        final String key;
        /**
         * An integer index value.
         */
        final int index;

        /**
         * Creates a new bucket.
         *
         * @param key   the key, never is {@code null}.
         * @param index the index value.
         */
        Slot(String key, int index) {
            assert key != null;
            this.key = key;
            this.index = index;
        }
    }

    /**
     * Initial keys.
     */
    private final String keys[];

    /**
     * Buckets.
     */
    private final Slot table[];

    /**
     * Mask of buckets. Index for bucket is {@code (bucket & mask)}.
     */
    private final int mask;

    /**
     * Maximum size of string index.
     */
    private static final int MAX_CAPACITY = 0x40000000;

    /**
     * Maximum size of string index. (Half value).
     */
    private static final int HALF_MAX_CAPACITY = 0x20000000;

    /**
     * Creates string index for specified keys.
     *
     * @param keys keys of mapping. No one key should be {@code null}.
     */
    public StringIndex(String... keys) {
        this.keys = keys;

        // Allocate array of keys.
        int capacity = tableSizeFor(this.keys.length);
        this.table = new Slot[capacity];
        this.mask = capacity - 1;

        // Fill table.
        for (int i = 0; i < this.keys.length; ++i) {
            final String key = this.keys[i];
            assert key != null : "The map doesn't accept null keys.";
            // h2 may wrap past Integer.MAX_VALUE, but the mask still gives a valid index.
            for (int h2 = spread(key.hashCode()); ; ++h2) {
                final int index = h2 & this.mask;
                final Slot slot = this.table[index];
                if (slot == null) {
                    this.table[index] = new Slot(key, i);
                    break;
                }

                if (slot.key.equals(key)) {
                    // Rejecting duplicates keeps exactly one index per key.
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
            }
        }
    }

    /**
     * Returns the index of specified string. If key not found then method returns {@code -1}.
     *
     * @param str string to find.
     * @return the index of specified string. If key not found then method returns {@code -1}.
     */
    public int indexOf(String str) {
        // Check get index for null value - this isn't allow.
        if (str == null) {
            return -1;
        }

        for (int h = spread(str.hashCode()); ; ++h) {
            final int index = h & this.mask;
            final Slot slot = table[index];
            // The first empty slot ends the probe, since insertion never skips one.
            if (slot == null) {
                return -1;
            }
            if (slot.key.equals(str)) {
                return slot.index;
            }
        }
    }

    /**
     * Applies a supplemental hash function to a given hashCode, which
     * defends against poor quality hash functions.
     */
    private static int spread(int h) {
        // Folds the high bits down, because the mask keeps only the low bits.
        h ^= (h >>> 20) ^ (h >>> 12);
        return h ^ (h >>> 7) ^ (h >>> 4);
    }

    /**
     * Returns a power of two size for the given target capacity.
     */
    private static int tableSizeFor(int cap) {
        // Larger requests are pinned at 2^30. The assert runs only when assertions are enabled.
        if (cap < HALF_MAX_CAPACITY) {
            return Integer.highestOneBit(Math.max(cap, 1)) << 2;
        } else {
            assert cap < MAX_CAPACITY : "collection too large";
            return MAX_CAPACITY;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(keys.length * 16)
                .append('{');
        for (String key : keys) {
            sb.append(key)
                    .append(" : ")
                    .append(indexOf(key))
                    .append("\r\n");
        }
        sb.append('}');
        return sb.toString();
    }
}
