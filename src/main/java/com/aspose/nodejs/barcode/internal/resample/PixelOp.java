package com.aspose.nodejs.barcode.internal.resample;

/// Represents an operation targeting a single pixel.
public interface PixelOp {
    /// Applies the operation to a pixel at the specified position.
    ///
    /// <param name="samples">A rendering of pixels.</param>
    /// <param name="xOffset">The column to operate on.</param>
    /// <param name="yOffset">The row to operate on.</param>
    void apply(short[] samples, int xOffset, int yOffset);
}
