package com.aspose.nodejs.barcode.internal.resample;

/// Represents an operation on the pixel at a given position.
public interface PixelOp2 {
    /// Applies the operation to a pixel at the specified position.
    ///
    /// <param name="samples">A rendering of pixels.</param>
    /// <param name="xOffset">The column to operate on.</param>
    /// <param name="yOffset">The row to operate on.</param>
    void apply(short[] samples, int xOffset, int yOffset);
}
