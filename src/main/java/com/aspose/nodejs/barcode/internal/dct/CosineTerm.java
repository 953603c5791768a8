/*
 * Holds one DCT cosine factor fixed by size, index and step and computes its value on demand in
 * evaluate. Hashing and equality use a packed integer built once in the constructor, so terms can
 * serve as hash keys.
 */
package com.aspose.nodejs.barcode.internal.dct;

import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.metric.Metric;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/// Represents a cosine term, as used in the discrete cosine transform.
class CosineTerm extends Metric implements Equatable<CosineTerm> {
    private final int size;
    private final int index;
    private final int step;
    private final int hash;

    public CosineTerm(int size, int index, int step) {
        this.size = size;
        this.index = index;
        this.step = step;
        // Packs size from bit 20, index from bit 10 and step from bit 0; distinct triples stay
        // distinct only while index and step are below 1024.
        this.hash = (this.size << 20) + (this.index << 10) + this.step;
    }

    @Override
    public Double evaluate() {
        // The angle is pi*(2*index+1)*step/(2*size), computed in double; e.g. size 8, index 1 and
        // step 2 give 3*pi/8.
        return MathHelper.cos(Math.PI * ((this.index << 1) + 1) * this.step / (this.size << 1));
    }

    public final int getSize() {
        return this.size;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object obj) {
        return isEqualTo(TypeUtil.cast(obj, CosineTerm.class));
    }

    public final boolean isEqualTo(CosineTerm obj) {
        if (TypeUtils.areSame(obj, null)) {
            return false;
        }

        if (TypeUtils.areSame(this, obj)) {
            return true;
        }

        if (TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(obj)) {
            return false;
        }

        // Same-class terms are equal exactly when their packed hashes match.
        return (this.hashCode() == obj.hashCode());
    }
}
