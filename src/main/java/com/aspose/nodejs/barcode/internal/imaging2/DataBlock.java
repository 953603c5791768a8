/*
 * Describes a slice of a byte array by its offset and length, together with a name and flags, and
 * supports field-by-field copying and value equality. copy, clone and Clone each create a new
 * block and fill it through copyTo, and CloneTo copies into an existing block.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * DataBlock structure
 *
 */
public class DataBlock extends AnnotatedBase {
    /**
     * Data.
     */
    public byte[] data;
    /**
     * Data offset.
     */
    public int offset;
    /**
     * Data block length.
     */
    public int length;
    /**
     * Data block name.
     */
    public String name;
    /**
     * Block flags.
     */
    public int flags;

    public void copyTo(DataBlock p_target) {
        DataBlock target = p_target == null ? new DataBlock() : p_target;
        // The data array is shared, not duplicated, so changes to its bytes show through both
        // blocks.
        target.data = this.data;
        target.offset = this.offset;
        target.length = this.length;
        target.name = this.name;
        target.flags = this.flags;
    }

    public DataBlock copy() {
        DataBlock result = new DataBlock();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean contentEquals(DataBlock obj) {
        // All five fields must match, and data and name are compared through TypeUtils.areEqual.
        return TypeUtils.areEqual(obj.data, this.data) && obj.offset == this.offset && obj.length == this.length && TypeUtils.areEqual(obj.name, this.name) && obj.flags == this.flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof DataBlock)) {
            return false;
        }
        return contentEquals((DataBlock)obj);
    }

    public static boolean areEqual(DataBlock left, DataBlock right) {
        // left must not be null, since equals is called on it and a null left throws
        // NullPointerException.
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((DataBlock)target);
    }
}
