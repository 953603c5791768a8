package com.aspose.nodejs.barcode.internal.collections;

import java.util.Iterator;

/**
 * Supports a simple iteration over a collection of a specified type.
 */
public interface ObjectEnumerator<T> extends Iterator<T> {

    /**
     * Returns currently iterated element.
     *
     * @return Currently iterated element.
     */
    T next();

    /**
     * Advances the iterator to the next element.
     *
     * @return true if there is a next element.
     */
    boolean hasNext();

    /**
     * Resets iterator to its initial position, before the first element.
     */
    void reset();
}
