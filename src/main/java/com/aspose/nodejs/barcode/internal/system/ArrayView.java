/*
 * Lets byte-level code read and write any primitive array through byte offsets. wrap picks an
 * element size from the component type. getByte and setByte split a byte offset into an element
 * index and a bit shift, and convert the element to a long of raw bits and back; float and double
 * go through their raw bit patterns. setByte rewrites one whole element each call, so neighbouring
 * byte writes build up that element in place.
 */
package com.aspose.nodejs.barcode.internal.system;

import java.lang.reflect.Array;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * A primitive array seen as its bytes, each element little-endian: the int 0x01020304 is the
 * bytes 04 03 02 01.
 */
public final class ArrayView {

    private final Object array;
    private final int elementSize;

    private ArrayView(Object array, int elementSize) {
        this.array = array;
        this.elementSize = elementSize;
    }

    public static ArrayView wrap(Object array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        Class<?> type = array.getClass().getComponentType();
        int size;
        // A boolean counts as one byte: reading gives 1 or 0, and writing stores true for any
        // nonzero value.
        if (type == byte.class || type == boolean.class) {
            size = 1;
        } else if (type == short.class || type == char.class) {
            size = 2;
        } else if (type == int.class || type == float.class) {
            size = 4;
        } else if (type == long.class || type == double.class) {
            size = 8;
        } else {
            throw new ArgumentException("Object must be an array of primitives.", "array");
        }
        return new ArrayView(array, size);
    }

    /**
     * The number of elements.
     */
    public int getLength() {
        return Array.getLength(array);
    }

    public int getByteLength() {
        return getLength() * elementSize;
    }

    private long element(int index) {
        // Signed types sign-extend into the long, but getByte keeps only the eight bits at its
        // shift, so the extended high bits never reach a result.
        if (array instanceof byte[]) return ((byte[]) array)[index];
        if (array instanceof boolean[]) return ((boolean[]) array)[index] ? 1 : 0;
        if (array instanceof short[]) return ((short[]) array)[index];
        if (array instanceof char[]) return ((char[]) array)[index];
        if (array instanceof int[]) return ((int[]) array)[index];
        if (array instanceof float[]) return Float.floatToRawIntBits(((float[]) array)[index]);
        if (array instanceof long[]) return ((long[]) array)[index];
        return Double.doubleToRawLongBits(((double[]) array)[index]);
    }

    private void setElement(int index, long bits) {
        if (array instanceof byte[]) ((byte[]) array)[index] = (byte) bits;
        else if (array instanceof boolean[]) ((boolean[]) array)[index] = bits != 0;
        else if (array instanceof short[]) ((short[]) array)[index] = (short) bits;
        else if (array instanceof char[]) ((char[]) array)[index] = (char) bits;
        else if (array instanceof int[]) ((int[]) array)[index] = (int) bits;
        else if (array instanceof float[]) ((float[]) array)[index] = Float.intBitsToFloat((int) bits);
        else if (array instanceof long[]) ((long[]) array)[index] = bits;
        else ((double[]) array)[index] = Double.longBitsToDouble(bits);
    }

    public byte getByte(int byteIndex) {
        // Example with an int element: byte index 6 is element 1 with shift 16, so 0x01020304 >>>
        // 16 is 0x0102 and the cast gives 0x02.
        return (byte) (element(byteIndex / elementSize) >>> (8 * (byteIndex % elementSize)));
    }

    public void setByte(int byteIndex, byte value) {
        int index = byteIndex / elementSize;
        int shift = 8 * (byteIndex % elementSize);
        // Clears the eight bits at the shift and ORs in the new byte, masked so a negative byte
        // does not sign-extend; the element's other bytes keep their values.
        long bits = element(index) & ~(0xFFL << shift) | (value & 0xFFL) << shift;
        setElement(index, bits);
    }
}
