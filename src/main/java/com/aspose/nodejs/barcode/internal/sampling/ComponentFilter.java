package com.aspose.nodejs.barcode.internal.sampling;

/**
 * Applies an in-place transformation to one component plane. Implementations may replace
 * data[0][index] with a new array.
 */
public interface ComponentFilter {

    /**
     Applies the filter to the component in the given data array.
     @param data The data array to apply the filter to.
    */
    void apply(byte[][][] data);
}
