/*
 * Computes the DCT basis coefficient for an index pair (u, v) on demand, and gives pairs hashing
 * and equality based on their values so that equal pairs match as map keys.
 */
package com.aspose.nodejs.barcode.internal.dct;

import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.metric.Metric;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/// Represents a pair of DCT basis indices; its value is the product of
/// their normalization factors.
class DctBasisKey extends Metric implements Equatable<DctBasisKey> {
    private final int u;
    private final int v;
    private final int hash;

    public DctBasisKey(int u, int v) {
        this.u = u;
        this.v = v;
        // v fills the low 16 bits and u the bits above, so pairs stay distinct while v is below
        // 65536.
        this.hash = (u << 16) + v;
    }

    @Override
    public Double evaluate() {
        // E.g. (0, 0) gives 0.25*0.5, about 0.125; (0, 3) gives about 0.177; and (2, 3) gives
        // exactly 0.25.
        return (0.25d) * normalization(this.u) * normalization(this.v);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object obj) {
        return isEqualTo(TypeUtil.cast(obj, DctBasisKey.class));
    }

    public final boolean isEqualTo(DctBasisKey obj) {
        if (TypeUtils.areSame(obj, null)) {
            return false;
        }

        if (TypeUtils.areSame(this, obj)) {
            return true;
        }

        if (TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(obj)) {
            return false;
        }

        // Equality reduces to comparing packed hashes.
        return (this.hashCode() == obj.hashCode());
    }

    /// DCT normalization factor: 1/sqrt(2) for the zero index, otherwise 1.
    private static double normalization(int index) {
        return (index == 0) ? 0.7071067811865475 : 1.0d;
    }
}
