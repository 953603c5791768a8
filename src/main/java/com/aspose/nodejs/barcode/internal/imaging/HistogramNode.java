/*
 * A mutable record of one profile point: its value, its position and its change from the previous
 * point. Every copy path (copy, clone, Clone and CloneTo) goes through copyInto, and equality
 * compares all three fields.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * A single point of a histogram profile: its value, its index and the change
 * from the previous point.
 */
public class HistogramNode extends AnnotatedBase {
    public int value;
    public int index;
    public int delta;

    /**
     * Overwrites all three fields of the target, so the target must be non-null.
     */
    public void copyInto(HistogramNode n) {
        n.value = value;
        n.index = index;
        n.delta = delta;
    }

    public HistogramNode copy() {
        HistogramNode n = new HistogramNode();
        copyInto(n);
        return n;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Used by equals only after the null, identity and type checks have passed.
     */
    private boolean matchesFields(HistogramNode other) {
        return other.value == this.value && other.index == this.index
                && other.delta == this.delta;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument is never equal, and this is checked before the identity test.
        if (TypeUtils.areSame((Object) null, obj)) {
            return false;
        }
        else if (TypeUtils.areSame((Object) this, obj)) {
            return true;
        }
        else if (!(obj instanceof HistogramNode)) {
            return false;
        }
        else {
            HistogramNode other = (HistogramNode) obj;
            return matchesFields(other);
        }
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dst) {
        // Casts without a check, so a target that is not a HistogramNode throws
        // ClassCastException.
        copyInto((HistogramNode) dst);
    }
}
