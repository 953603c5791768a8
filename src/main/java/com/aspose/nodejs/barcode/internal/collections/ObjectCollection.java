package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * Represents a general-purpose collection of elements of type Object.
 */
public interface ObjectCollection<T> extends ObjectEnumerable<T> {

    /**
     * Gets number of elements of collection.
     */
    int size();

    /**
     * Returns true if current collection is synchronized.
     */
    boolean isSynchronized();

    /**
     * Gets object for synchronizing purposes.
     */
    Object syncRoot();

    /**
     * Copies data to initialized array. Array must have enough size to store all collection data.
     *
     * @param array Array for copying data.
     * @param index Start index.
     */
    void copyTo(SystemArray array, int index);
}
