package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Identity, equality and runtime-type helpers for objects of any type.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * Reference identity; two nulls are the same.
     */
    public static boolean areSame(Object a, Object b) {
        return a == b;
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /**
     * Equal when both are null, or when the first is not null and equals the second.
     */
    public static boolean areEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.equals(b);
    }

    public static boolean areEqual(int a, int b) {
        return a == b;
    }

    /**
     * The type descriptor of the object's runtime class.
     */
    public static TypeBase getTypeOf(Object value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return TypeUtil.typeOf(value.getClass());
    }

    public static TypeBase getType(Object value) {
        return getTypeOf(value);
    }
}
