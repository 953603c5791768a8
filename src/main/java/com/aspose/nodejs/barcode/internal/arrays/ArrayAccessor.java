package com.aspose.nodejs.barcode.internal.arrays;

import java.lang.reflect.Array;

/**
 * Reads and writes the elements of one level of a Java array, primitive or not. A wrong index
 * throws ArrayIndexOutOfBoundsException; a value of the wrong type throws ArrayStoreException.
 */
public class ArrayAccessor {
    private static final ArrayAccessor INSTANCE = new ArrayAccessor();

    protected ArrayAccessor() {
    }

    public static ArrayAccessor forObjects() {
        return INSTANCE;
    }

    /**
     * java.lang.reflect.Array converts between primitive elements and their boxes, so one
     * accessor serves every element type.
     */
    public static ArrayAccessor forType(Class elementType) {
        return INSTANCE;
    }

    public Object get(Object array, int index) {
        return Array.get(array, index);
    }

    public void set(Object array, int index, Object value) {
        try {
            Array.set(array, index, value);
        } catch (IllegalArgumentException ex) {
            if (index < 0 || index >= Array.getLength(array))
                throw new ArrayIndexOutOfBoundsException(index);
            throw new ArrayStoreException(ex.getMessage());
        }
    }

    public int getLength(Object array) {
        return Array.getLength(array);
    }
}
