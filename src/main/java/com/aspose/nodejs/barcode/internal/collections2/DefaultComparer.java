package com.aspose.nodejs.barcode.internal.collections2;

/**
 * Orders values by their natural order (Comparable); null sorts before any value.
 */
public final class DefaultComparer<T> extends Comparer<T> {

    @Override
    @SuppressWarnings("unchecked")
    public int compare(T x, T y) {
        if (x == y) {
            return 0;
        }
        if (x == null) {
            return -1;
        }
        if (y == null) {
            return 1;
        }
        return ((Comparable<Object>) x).compareTo(y);
    }
}
