package com.aspose.nodejs.barcode.internal.collections;

/**
 * Exposes the enumerator, which supports a simple iteration over a collection of a specified type.
 */
public interface ObjectEnumerable<T> extends Iterable<T> {

    /**
     * Returns ObjectEnumerator to iterate over a collection.
     *
     * @return An ObjectEnumerator for the collection.
     */
    ObjectEnumerator<T> getEnumerator();
}
