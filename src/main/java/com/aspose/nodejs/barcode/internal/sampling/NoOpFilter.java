/*
 * Leaves the data untouched; FilterSelector uses it for components already at full sampling.
 */
package com.aspose.nodejs.barcode.internal.sampling;

public class NoOpFilter implements ComponentFilter {

    @Override
    public void apply(final byte[][][] data) {
    }
}
