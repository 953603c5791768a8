package com.aspose.nodejs.barcode.internal.resample;

/// Represents a scaler that operates on a two-dimensional array of short
/// integers.
interface ShortTransform {
    /// Applies the specified samples.
    ///
    /// <param name="samples">An array of short integer values.</param>
    /// <returns>A two-dimensional array of short integer values.</returns>
    short[][] apply(short[][] samples);
}
