package com.aspose.nodejs.barcode.internal.resample;

/// Represents a scaler that operates on an array of byte samples.
public interface ByteScaler {
    /// Scales the specified data.
    ///
    /// <param name="data">The data.</param>
    /// <param name="sourceWidth">Initial length of the image.</param>
    /// <param name="sourceHeight">Initial height of the image.</param>
    /// <returns>An array of bytes associated with the scaled image.</returns>
    byte[] scale(byte[] data, int sourceWidth, int sourceHeight);
}
