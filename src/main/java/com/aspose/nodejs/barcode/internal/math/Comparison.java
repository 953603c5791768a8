package com.aspose.nodejs.barcode.internal.math;

/**
 * Compares two values: negative, zero or positive as the first sorts before, with or after the
 * second.
 */
public interface Comparison<T> {

    int compare(T x, T y);
}
