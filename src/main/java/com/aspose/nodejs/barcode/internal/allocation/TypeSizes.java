/*
 * Computes the per-item size that LimitedStrategy divides its limit by, both to turn the limit
 * into item counts and to check the size of requested blocks. primitiveSize maps each primitive
 * Java class to a TypeUtil.primitiveCode value and rejects every other type with
 * ArgumentException.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.metadata.FieldInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class TypeSizes {
    /**
     * A structured type uses the primitive table and a resolved type counts as
     * LongKey.getSize(). Any other type sums the fields returned by getFields(52), recursing
     * into complex field types. A field that matches none of the three checks adds nothing.
     */
    public static int sizeOf(TypeBase type) {
        if (type.isStructured()) {
            return primitiveSize(type);
        }

        if (type.isResolved()) {
            return LongKey.getSize();
        }

        // Field sizes are simply added, with no padding or alignment, e.g. fields of size 4 and 8
        // give 12; a type with no fields gives 0.
        int size = 0;
        TypeBase fieldType;
        FieldInfo[] fields;
        for (FieldInfo field : fields = type.getFields(52)) {
            fieldType = field.getFieldType();
            if (fieldType.isStructured()) {
                size += primitiveSize(fieldType);
            } else if (fieldType.isComplexType()) {
                // A nested complex field repeats the whole procedure for its own type, so sizes of
                // nested fields add up.
                size += TypeSizes.sizeOf(fieldType);
            } else if (fieldType.isTopLevel()) {
                size += LongKey.getSize();
            }
        }

        return size;
    }

    /**
     * Compares by identity with the TypeBase that TypeUtil.typeOf returns for each primitive
     * class; checks run top to bottom and the first match wins.
     */
    private static int primitiveSize(TypeBase primitiveType) {
        if (primitiveType == TypeUtil.typeOf(boolean.class)) {
            return TypeUtil.primitiveCode(3);
        }

        if (primitiveType == TypeUtil.typeOf(byte.class)) {
            return TypeUtil.primitiveCode(6);
        }

        if (primitiveType == TypeUtil.typeOf(byte.class)) {
            return TypeUtil.primitiveCode(5);
        }

        if (primitiveType == TypeUtil.typeOf(short.class)) {
            return TypeUtil.primitiveCode(7);
        }

        if (primitiveType == TypeUtil.typeOf(int.class)) {
            return TypeUtil.primitiveCode(8);
        }

        if (primitiveType == TypeUtil.typeOf(int.class)) {
            return TypeUtil.primitiveCode(9);
        }

        if (primitiveType == TypeUtil.typeOf(long.class)) {
            return TypeUtil.primitiveCode(10);
        }

        if (primitiveType == TypeUtil.typeOf(long.class)) {
            return TypeUtil.primitiveCode(11);
        }

        if (primitiveType == TypeUtil.typeOf(long.class)) {
            return TypeUtil.primitiveCode(12);
        }

        if (primitiveType == TypeUtil.typeOf(float.class)) {
            return TypeUtil.primitiveCode(13);
        }

        if (primitiveType == TypeUtil.typeOf(double.class)) {
            return TypeUtil.primitiveCode(14);
        }

        if (primitiveType == TypeUtil.typeOf(char.class)) {
            return TypeUtil.primitiveCode(4);
        }

        // Any type that matches none of the checks above ends here.
        throw new ArgumentException("primitiveType");
    }
}
