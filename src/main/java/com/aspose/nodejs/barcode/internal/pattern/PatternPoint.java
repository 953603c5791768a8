/*
 * Holds one template sample for matchesPattern: a position given as fractions of a rectangle's
 * width and height, and whether the spot must pass the dark test. copy, clone, Clone and CloneTo
 * all go through copyInto, which copies all three fields.
 */
package com.aspose.nodejs.barcode.internal.pattern;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class PatternPoint extends AnnotatedBase {
    public float relX;
    public float relY;
    public boolean dark;

    public PatternPoint() {
    }

    public PatternPoint(float x, float y, boolean isDark) {

        this.relX = x;
        this.relY = y;
        this.dark = isDark;
    }

    public void copyInto(PatternPoint o) {
        o.relX = this.relX;
        o.relY = this.relY;
        o.dark = this.dark;
    }

    public PatternPoint copy() {
        PatternPoint obj = new PatternPoint();
        this.copyInto(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameAs(PatternPoint rhs) {
        return rhs.relX == this.relX && rhs.relY == this.relY && rhs.dark == this.dark;
    }

    /**
     * Equality compares both coordinates with exact float == and compares the dark flag. A null
     * argument is never equal.
     */
    @Override
    public boolean equals(Object rhs) {
        if (TypeUtils.areSame((Object) null, rhs)) {
            return false;
        } else if (TypeUtils.areSame(this, rhs)) {
            return true;
        } else {
            return rhs instanceof PatternPoint ? this.sameAs((PatternPoint) rhs) : false;
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyInto((PatternPoint) obj);
    }
}
