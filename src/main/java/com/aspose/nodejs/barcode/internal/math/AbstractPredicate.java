package com.aspose.nodejs.barcode.internal.math;

/**
 * A condition on one value, as the find and exists methods of the collections take it.
 */
public abstract class AbstractPredicate<T> {

    public abstract boolean test(T value);
}
