package com.aspose.nodejs.barcode.internal.resample;

/// Represents a scaler that operates in place on a one-dimensional array of
/// short integers.
public interface HalfScaler {
    /// Performs the specified transformation functions over an array of short
    /// integers and a given sample size.
    ///
    /// <param name="samples">An array of short integer values.</param>
    /// <param name="width">The samples per row.</param>
    void scale(short[] samples, int width);
}
