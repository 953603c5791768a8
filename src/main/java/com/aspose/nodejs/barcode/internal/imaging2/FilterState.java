/*
 * Holds one filter setting as four public fields: kind, name, payload and flags. copy, clone and
 * Clone all build a new instance and fill it through copyTo. equals and areEqual treat two states
 * as equal when all four fields match.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class FilterState extends AnnotatedBase {
    public int kind;
    public String name;
    public byte[] payload;
    public int flags;

    public FilterState() {
    }

    public void copyTo(FilterState state) {
        FilterState target = (state == null) ? new FilterState() : state;
        target.kind = this.kind;
        target.name = this.name;
        // Only the array reference is assigned, so the copy and this state share one payload
        // array, and a change to its bytes shows in both.
        target.payload = this.payload;
        target.flags = this.flags;
    }

    public FilterState copy() {
        FilterState target = new FilterState();
        this.copyTo(target);
        return target;
    }
    @Override public Object clone() {
        return this.copy();
    }

    private boolean matches(FilterState state) {
        // kind and flags compare as ints, while name and payload go through TypeUtils.areEqual.
        return (state.kind == this.kind) && (TypeUtils.areEqual(state.name, this.name)) && (TypeUtils.areEqual(state.payload, this.payload)) && (state.flags == this.flags);
    }

    @Override
    public boolean equals(Object other) {
        if (TypeUtils.areSame(null, other))
            return false;
        if (TypeUtils.areSame(this, other))
            return true;
        if (!(other instanceof FilterState))
            return false;
        return this.matches(((FilterState) other));
    }

    /**
     * left must not be null, because equals is called on it; a null right gives false.
     */
    public static boolean areEqual(FilterState left, FilterState right) {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object state) {
        this.copyTo(((FilterState) state));
    }
}
