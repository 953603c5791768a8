/*
 * Computes the entropy term −p·log2(p) for a symbol seen occurrences times among totalBlocks
 * blocks, where p = occurrences / totalBlocks. Hashing and equality are both based on the two
 * counts, so instances can serve as map keys.
 */
package com.aspose.nodejs.barcode.internal.jpeg.metrics;

import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectExtensions;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class OccurrenceEntropy extends com.aspose.nodejs.barcode.internal.jpegcalc.CalculatedValue implements Equatable<OccurrenceEntropy> {
    /**
     * The natural log of 2; dividing by it turns MathHelper.log into a base-2 logarithm.
     */
    private final double logOfTwo = MathHelper.log(2.0);
    private final int occurrences;
    private final int totalBlocks;
    private final int hashKey;

    /**
     * hashKey places totalBlocks above the low 12 bits: totalBlocks 3 and occurrences 5 give 12288
     * + 5 = 12293.
     */
    public OccurrenceEntropy(int occurrences, int totalBlocks) {
        this.occurrences = occurrences;
        this.totalBlocks = totalBlocks;

        // Calculation of hashKey
        this.hashKey = (this.totalBlocks << 12) + this.occurrences;
    }

    @Override
    public Double getValue() {
        // Example: 1 of 4 blocks gives p 0.25 and 0.25 × 2 = 0.5 bits. A p above 1 throws; a p of
        // 0, a negative p, or NaN from 0/0 returns 0.
        double frequency = (double) this.occurrences / (double) this.totalBlocks;
        if (frequency > 1) {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException(StringUtil.format("Ocurrences number {0} could not be more than total blocks count {1}",
                    new Object[]{Integer.valueOf(this.occurrences), Integer.valueOf(this.totalBlocks)}));
        }

        return frequency > 0 ? (-frequency) * (MathHelper.log(frequency) / logOfTwo) : 0;
    }

    @Override
    public int hashCode() {
        return hashKey;
    }

    @Override
    public boolean equals(Object other) {
        return sameAs((OccurrenceEntropy) com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castAs(other, OccurrenceEntropy.class));
    }

    public final boolean sameAs(OccurrenceEntropy other) {
        if (ObjectExtensions.areSame(other, null)) {
            return false;
        }

        if (ObjectExtensions.areSame(this, other)) {
            return true;
        }

        // Requires the identical runtime type, so an instance of a subclass never counts as equal.
        if (ObjectExtensions.getTypeOf(this) != ObjectExtensions.getTypeOf(other)) {
            return false;
        }

        // Equality compares both counts.
        return this.occurrences == other.occurrences && this.totalBlocks == other.totalBlocks;
    }
}
