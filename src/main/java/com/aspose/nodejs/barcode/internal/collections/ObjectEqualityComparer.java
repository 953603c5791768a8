package com.aspose.nodejs.barcode.internal.collections;

/**
 * Provides equality comparer to maintain collection of objects.
 */
public interface ObjectEqualityComparer {

    /**
     * Implementations should give equal hash codes to objects this reports as equal.
     */
    boolean areEqual(Object a, Object b);

    int getHashCode(Object obj);
}
