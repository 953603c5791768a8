package com.aspose.nodejs.barcode.internal.math;

/**
 * A value that makes an independent copy of itself, returned as Object.
 */
public interface DeepCloneable {

    Object deepClone();
}
