/*
 * Describes one template for matchesPattern: the symbol it yields, its sample points, and the
 * width-to-height ratio that a candidate must come within 0.175 of.
 */
package com.aspose.nodejs.barcode.internal.pattern;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class PatternSpec extends AnnotatedBase {
    public char symbol;
    public PatternPoint[] points;
    public float ratio;
    public boolean inverted;

    public PatternSpec() {
    }

    /**
     * points is copied as an array reference, so a copy and its source share one PatternPoint
     * array.
     */
    public void copyInto(PatternSpec o) {
        o.symbol = this.symbol;
        o.points = this.points;
        o.ratio = this.ratio;
        o.inverted = this.inverted;
    }

    public PatternSpec copy() {
        PatternSpec obj = new PatternSpec();
        this.copyInto(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Points are compared with TypeUtils.areEqual and the ratio with exact float ==.
     */
    private boolean sameAs(PatternSpec rhs) {
        return rhs.symbol == this.symbol && TypeUtils.areEqual(rhs.points, this.points) && rhs.ratio == this.ratio && rhs.inverted == this.inverted;
    }

    @Override
    public boolean equals(Object rhs) {
        if (TypeUtils.areSame((Object) null, rhs)) {
            return false;
        } else if (TypeUtils.areSame(this, rhs)) {
            return true;
        } else {
            return rhs instanceof PatternSpec ? this.sameAs((PatternSpec) rhs) : false;
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyInto((PatternSpec) obj);
    }
}
