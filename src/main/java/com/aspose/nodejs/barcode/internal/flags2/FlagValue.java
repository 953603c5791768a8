/*
 * Pairs an int flag value with a display name and gives it copy, clone and value-equality
 * behaviour. The int constructor derives the name through nameForFlag, while setFlags and the
 * no-arg constructor leave the name as it is, so name and flags only stay in step when they are
 * set together. duplicate, clone and Clone all build a fresh instance and fill it with copyInto,
 * and equals and hashCode both use the same two fields.
 */
package com.aspose.nodejs.barcode.internal.flags2;

import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class FlagValue extends AnnotatedBase {
    private int flags;

    public FlagValue() {
    }

    public FlagValue(int flags) {
        this.flags = flags;
        // For a value that is not one of the listed single flags, such as 3, the name becomes
        // StringUtil.EMPTY rather than null.
        this.name = nameForFlag(flags);
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Only single known flag values have a name; anything else maps to the empty string.
    public static String nameForFlag(int flags) {
        // Exactly one listed bit must be set: 2048 returns a name, while 0, 3 (1 | 2) or 1048576
        // fall to default.
        switch (flags) {
            case 1:
            case 2:
            case 4:
            case 8:
            case 16:
            case 32:
            case 64:
            case 128:
            case 256:
            case 512:
            case 1024:
            case 2048:
            case 4096:
            case 8192:
            case 16384:
            case 32768:
            case 65536:
            case 131072:
            case 262144:
            case 524288:
            case 16777216:
            case 33554432:
                return StringUtil.format(EnumFormatter.toName(FlagKind.class, flags), new Object[0]);
            default:
                return StringUtil.EMPTY;

        }
    }

    public void copyInto(FlagValue dest) {
        dest.flags = this.flags;
        dest.name = this.name;
    }

    /**
     * The name is copied, not recomputed, so a duplicate of an instance whose name was set by hand
     * keeps that name.
     */
    public FlagValue duplicate() {
        FlagValue value = new FlagValue();
        this.copyInto ((FlagValue) value);
        return value;
    }

    @Override
    public Object clone() {
        return this .duplicate ();
    }

    private boolean matches(FlagValue other) {
        return other.flags == this.flags && TypeUtils.areEqual(other.name, this.name);
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof FlagValue)) {
            return false;
        }
        return this .matches ((FlagValue) obj);
    }

    /**
     * Throws NullPointerException when a is null; b may be null and then yields false.
     */
    public static boolean areEqual(FlagValue a, FlagValue b) {
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = flags;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return this .duplicate ();
    }

    @Override
    public void CloneTo(Object obj) {
        this .copyInto ((FlagValue) obj);
    }
}
