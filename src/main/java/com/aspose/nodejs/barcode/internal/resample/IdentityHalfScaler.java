/*
 * Returns the input array itself, neither copied nor reduced.
 */
package com.aspose.nodejs.barcode.internal.resample;

class IdentityHalfScaler implements ShortTransform {
    IdentityHalfScaler() {
    }

    @Override
    public final short[][] apply(short[][] blocks) {
        return blocks;
    }
}
