/*
 * Describes a slice of a byte array by offset and length, plus a text tag, with copying, equality
 * and hashing over these four fields. Copies share the same array rather than duplicating it.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.util.Arrays;

public class SegmentBuffer extends AnnotatedBase {
    public byte[] data;

    public int offset;

    public int length;

    /**
     * Copies the array reference, so writes through either buffer's data are seen by both.
     */
    public void copyTo(SegmentBuffer target) {
        target.data = this.data;
        target.offset = this.offset;
        target.length = this.length;
        target.tag = this.tag;
    }

    public SegmentBuffer copy() {
        SegmentBuffer result = new SegmentBuffer();
        copyTo(result);
        return result;
    }

    public Object clone() {
        return copy();
    }

    private boolean matches(SegmentBuffer o) {
        return TypeUtils.areEqual(o.data, this.data) && o.offset == this.offset && o.length == this.length &&
                TypeUtils.areEqual(o.tag, this.tag);
    }

    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof SegmentBuffer)) {
            return false;
        }
        return matches((SegmentBuffer) obj);
    }

    /**
     * x must be non-null; y may be null.
     */
    public static boolean areEqual(SegmentBuffer x, SegmentBuffer y) {
        return x.equals(y);
    }

    /**
     * Hashes the array by content with Arrays.hashCode, treating a null array as 0, then folds in
     * offset, length and tag with multiplier 31.
     */
    public int hashCode() {
        int result = data != null ? Arrays.hashCode(data) : 0;
        result = 31 * result + offset;
        result = 31 * result + length;
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }


    public Object Clone() {
        return copy();
    }

    /**
     * target must be a SegmentBuffer, or the cast throws ClassCastException.
     */
    public void CloneTo(Object target) {
        copyTo((SegmentBuffer) target);
    }

    public String tag;
}
