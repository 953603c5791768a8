package com.aspose.nodejs.barcode.internal.math;

/**
 * Base of the value-like classes: Clone makes a new copy, and CloneTo copies this value into
 * another object of the same type.
 */
public abstract class GenericBase<T> {

    public abstract Object Clone();

    public abstract void CloneTo(Object that);
}
