/*
 * Mutable record of four fields with value-based equals and hashCode; copy, clone and Clone each
 * return a new instance with the same field values, and CloneTo copies into an existing one.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class HuffmanCode extends AnnotatedBase
{
    public byte kind;
    public byte flags;
    public int offset;
    public int count;

    public void copyTo(HuffmanCode target) {
        target.kind = kind;
        target.flags = flags;
        target.offset = offset;
        target.count = count;
    }

    public HuffmanCode copy() {
        HuffmanCode cloned = new HuffmanCode();
        copyTo(cloned);
        return cloned;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(HuffmanCode other) {
        return other.kind == kind && other.flags == flags && other.offset == offset && other.count == count;
    }

    @Override
    public boolean equals(Object other) {
        // null gives false, the same reference gives true, another type gives false, and otherwise
        // all four fields are compared.
        if (TypeUtils.areSame((null), other)) return false;
        if (TypeUtils.areSame(this, other)) return true;
        if (!(other instanceof HuffmanCode)) return false;
        HuffmanCode code = (HuffmanCode) ((other instanceof HuffmanCode) ? other : null);
        return sameAs(code);
    }

    /**
     * Calls a.equals, so a must be non-null; a null b gives false.
     */
    public static boolean equal(HuffmanCode a, HuffmanCode b) {
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order kind, flags, offset, count with multiplier 31, so equal
        // fields always give equal hashes.
        int hash = kind;

        hash = 31 * hash + (int) flags;
        hash = 31 * hash + offset;
        hash = 31 * hash + count;
        return hash;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target is cast, so passing anything other than a HuffmanCode throws
        // ClassCastException.
        copyTo((HuffmanCode) target);
    }
}
