/*
 * Returns the input array itself, so no copy is made.
 */
package com.aspose.nodejs.barcode.internal.sampling;

class IdentityResampler implements Resampler {
    @Override
    public short[][] resample(final short[][] shorts) {
        return shorts;
    }
}
