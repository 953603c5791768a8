/*
 * Value type grouping a LongKey with two ints, rank and slot, all public and freely writable.
 * duplicate, clone and Clone build a new instance and fill it with copyInto. equals compares all
 * three fields and hashCode mixes the same three, so equal keys hash alike.
 */
package com.aspose.nodejs.barcode.internal.security4;

import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class PermissionKey extends AnnotatedBase  {
    public LongKey key;
    public int rank;
    public int slot;



    public PermissionKey() {
        super();
    }

    /**
     * The key is assigned, so the source and the copy refer to the same LongKey object.
     */
    public void copyInto (PermissionKey dest) {
        dest.key = this.key;
        dest.rank = this.rank;
        dest.slot = this.slot;
    }

    public PermissionKey duplicate() {
        PermissionKey value = new PermissionKey();
        this.copyInto (value);
        return value;
    }

    @Override
    public Object clone() {
        return this .duplicate ();
    }

    private boolean matches(PermissionKey other) {
        return TypeUtils.areEqual(other.key, this.key) && other.rank == this.rank && other.slot == this.slot;
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof PermissionKey)) {
            return false;
        }
        return this .matches ((PermissionKey) obj);
    }

    /**
     * Throws NullPointerException when a is null.
     */
    public static boolean areEqual(PermissionKey a, PermissionKey b) {
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // A null key contributes 0, then rank and slot are folded in with multiplier 31.
        int result = this.key != null ? this.key.hashCode() : 0;
        result = 31 * result + rank;
        result = 31 * result + slot;
        return result;
    }

    @Override
    public Object Clone() {
        return this .duplicate ();
    }

    @Override
    public void CloneTo(Object obj) {
        this .copyInto ((PermissionKey) obj);
    }
}
