package com.aspose.nodejs.barcode.internal.resample;

/// Represents an immutable scaler that performs no scaling operation at all.
public class IdentityByteScaler implements ByteScaler {
    /// Returns the data unchanged.
    ///
    /// <param name="data">The data.</param>
    /// <param name="sourceWidth">Initial length of the image.</param>
    /// <param name="sourceHeight">Initial height of the image.</param>
    /// <returns>A sequence of bytes.</returns>
    @Override
    public final byte[] scale(byte[] data, int sourceWidth, int sourceHeight) {
        // Returns the same array instance, so writes to the result also change the input.
        return data;
    }
}
