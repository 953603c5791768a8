package com.aspose.nodejs.barcode.internal.math;

/**
 * Base of value types: a value is copied into another of its type with CloneTo, and Clone gives
 * a new copy.
 */
public abstract class Struct<T extends Struct<T>> {

    public abstract void CloneTo(T that);

    public abstract T Clone();
}
