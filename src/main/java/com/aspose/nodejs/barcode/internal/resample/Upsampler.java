package com.aspose.nodejs.barcode.internal.resample;

/**
 * Fills the samples of one 2x2 cell of a component plane from the samples decoded for it; x is
 * the column and y the row of the cell's top-left sample.
 */
public interface Upsampler {
    void upsample(short[] samples, int x, int y);
}
