package com.aspose.nodejs.barcode.internal.jpegcodec2;

import java.util.Arrays;

public class ShortArrayKeys {
    public static ShortArrayKey of(short[] values) {
        return new ShortArrayKey(values);
    }

    /**
     * Wraps a short array so it can serve as a map key; the hash is computed once at construction.
     */
    public static class ShortArrayKey {
        /**
         * The array is stored without copying. Changing its contents later leaves the cached hash
         * stale and breaks map lookups.
         */
        private short[] values;
        private final int hash;

        public ShortArrayKey(short[] values) {
            this.values = values;
            hash = Arrays.hashCode(values);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShortArrayKey that = (ShortArrayKey) o;

            // Equality is by content. Two keys wrapping null arrays are equal and both hash to 0.
            return Arrays.equals(values, that.values);
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }
}
