package com.aspose.nodejs.barcode.internal.resample;

/**
 * Chosen when a component's factors equal the reference factors, so the samples need no averaging.
 */
class NoOpHalfScaler implements HalfScaler {
    /// Leaves the samples unchanged.
    @Override
    public final void scale(short[] samples, int width) {
        // do nothing at all
    }
}
