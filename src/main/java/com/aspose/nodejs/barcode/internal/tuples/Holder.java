package com.aspose.nodejs.barcode.internal.tuples;

/**
 * A mutable box for one value, through which a method hands back a result beside its return
 * value.
 */
public class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
