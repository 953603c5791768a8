package com.aspose.nodejs.barcode.internal.math;

/**
 * A value that makes an independent copy of itself.
 */
public interface DeepCopyable<T> {

    T Clone();
}
