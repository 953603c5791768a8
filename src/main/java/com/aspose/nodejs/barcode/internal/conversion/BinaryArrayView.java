/*
 * Gives byte-level access to a slice of a primitive or boxed array. create rounds the requested
 * byte range out to whole elements, the constructor serializes those elements into a little-endian
 * ByteBuffer, the caller edits that buffer, and flush decodes it back into the same array.
 * getElementClass, getPrimitiveType and getSize let a caller derive the PrimitiveType and element
 * size that create expects. Changes reach the array only when flush is called.
 */
package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The bytes of a range of a primitive array, little-endian, as a buffer that can be changed and
 * written back. The view covers whole elements, so it may start before the range.
 */
public final class BinaryArrayView {
    /**
     * Object stands for any element class other than the eight primitives and their wrappers;
     * getSize, put and get reject it with ArgumentException.
     */
    public enum PrimitiveType {
        BytePrimitive, ByteObject, ShortPrimitive, ShortObject, CharPrimitive, CharObject, IntPrimitive, IntObject,
        LongPrimitive, LongObject, FloatPrimitive, FloatObject, DoublePrimitive, DoubleObject, BooleanPrimitive,
        BooleanObject, Object
    }

    private final Object array;
    private final PrimitiveType type;
    /**
     * Both counted in elements, not bytes; together they fix which array elements flush rewrites.
     */
    private final int firstElement;
    private final int elementCount;
    private final int elementSize;
    private final ByteBuffer buffer;

    private BinaryArrayView(Object array, PrimitiveType type, int firstElement, int elementCount, int elementSize) {
        this.array = array;
        this.type = type;
        this.firstElement = firstElement;
        this.elementCount = elementCount;
        this.elementSize = elementSize;
        // Capacity is exactly elementCount * elementSize, so elementSize must equal getSize(type),
        // or the sequential puts overflow or leave trailing zero bytes.
        this.buffer = ByteBuffer.allocate(elementCount * elementSize).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < elementCount; i++)
            put(Array.get(array, firstElement + i));
        // Rewinds the position to 0 and keeps the bytes, so the caller sees the buffer from the
        // first covered element.
        buffer.clear();
    }

    /**
     * A view of the elements that hold bytes offset to offset + count - 1.
     */
    public static BinaryArrayView create(Object array, int offset, int count, PrimitiveType type, int elementSize) {
        // Example: offset 5, count 6, elementSize 4 gives first 1 and last (5 + 6 - 1) / 4 = 2, so
        // elements 1 and 2 (bytes 4 to 11) are covered.
        checkRange(array, offset, count, elementSize);
        int first = offset / elementSize;
        // With count 0, last is first - 1, so the view holds no elements and an empty buffer.
        int last = count == 0 ? first - 1 : (offset + count - 1) / elementSize;
        return new BinaryArrayView(array, type, first, last - first + 1, elementSize);
    }

    /**
     * Throws when bytes offset to offset + count - 1 do not lie in the array.
     */
    public static void checkRange(Object array, int offset, int count, int elementSize) {
        // Widened to long so that offset + count and length * elementSize cannot overflow int for
        // large arrays.
        if ((long) offset + count > (long) Array.getLength(array) * elementSize)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
    }

    public static Class<?> getElementClass(Object array) {
        // Rejects null and non-array objects; the returned component type may still be a wrapper
        // or any other class.
        if (array == null || !array.getClass().isArray())
            throw new ArgumentException("Object must be an array of primitives.");
        return array.getClass().getComponentType();
    }

    public static PrimitiveType getPrimitiveType(Class<?> type) {
        // Exact class match only; any class not listed here, such as String or an array type, maps
        // to Object.
        if (type == byte.class) return PrimitiveType.BytePrimitive;
        if (type == Byte.class) return PrimitiveType.ByteObject;
        if (type == short.class) return PrimitiveType.ShortPrimitive;
        if (type == Short.class) return PrimitiveType.ShortObject;
        if (type == char.class) return PrimitiveType.CharPrimitive;
        if (type == Character.class) return PrimitiveType.CharObject;
        if (type == int.class) return PrimitiveType.IntPrimitive;
        if (type == Integer.class) return PrimitiveType.IntObject;
        if (type == long.class) return PrimitiveType.LongPrimitive;
        if (type == Long.class) return PrimitiveType.LongObject;
        if (type == float.class) return PrimitiveType.FloatPrimitive;
        if (type == Float.class) return PrimitiveType.FloatObject;
        if (type == double.class) return PrimitiveType.DoublePrimitive;
        if (type == Double.class) return PrimitiveType.DoubleObject;
        if (type == boolean.class) return PrimitiveType.BooleanPrimitive;
        if (type == Boolean.class) return PrimitiveType.BooleanObject;
        return PrimitiveType.Object;
    }

    /**
     * Bytes an element of the type takes.
     */
    public static int getSize(PrimitiveType type) {
        switch (type) {
            case BytePrimitive:
            case ByteObject:
            // Booleans take one byte each, which put writes as 0 or 1.
            case BooleanPrimitive:
            case BooleanObject:
                return 1;
            case ShortPrimitive:
            case ShortObject:
            case CharPrimitive:
            case CharObject:
                return 2;
            case IntPrimitive:
            case IntObject:
            case FloatPrimitive:
            case FloatObject:
                return 4;
            case LongPrimitive:
            case LongObject:
            case DoublePrimitive:
            case DoubleObject:
                return 8;
            default:
                throw new ArgumentException("Object must be an array of primitives.");
        }
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    /**
     * Byte offset in the array where the view begins.
     */
    public int getOffset() {
        // Because create rounds down to an element boundary, this can lie below the requested
        // offset; in the example above, requested byte 5 sits at buffer index 5 - 4 = 1.
        return firstElement * elementSize;
    }

    /**
     * Writes the buffer's bytes back into the array's elements.
     */
    public void flush() {
        // Works on a duplicate so the caller's buffer position and limit are left alone; the order
        // is set again because a duplicated ByteBuffer starts big-endian.
        ByteBuffer bytes = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // Position 0 and full capacity, so every covered element is decoded even if the caller
        // moved the limit.
        bytes.clear();
        // Array.set unboxes into a primitive array and stores the boxed value into a wrapper
        // array.
        for (int i = 0; i < elementCount; i++)
            Array.set(array, firstElement + i, get(bytes));
    }

    /**
     * Values come from Array.get, so primitives arrive boxed; a null element of a wrapper array
     * fails on unboxing with NullPointerException.
     */
    private void put(Object value) {
        switch (type) {
            case BytePrimitive:
            case ByteObject:
                buffer.put(((Byte) value).byteValue());
                break;
            case BooleanPrimitive:
            case BooleanObject:
                buffer.put((byte) (((Boolean) value).booleanValue() ? 1 : 0));
                break;
            case ShortPrimitive:
            case ShortObject:
                buffer.putShort(((Short) value).shortValue());
                break;
            case CharPrimitive:
            case CharObject:
                // The UTF-16 code unit goes in as two bytes, low byte first under the buffer's
                // little-endian order.
                buffer.putChar(((Character) value).charValue());
                break;
            case IntPrimitive:
            case IntObject:
                buffer.putInt(((Integer) value).intValue());
                break;
            case FloatPrimitive:
            case FloatObject:
                buffer.putFloat(((Float) value).floatValue());
                break;
            case LongPrimitive:
            case LongObject:
                buffer.putLong(((Long) value).longValue());
                break;
            case DoublePrimitive:
            case DoubleObject:
                buffer.putDouble(((Double) value).doubleValue());
                break;
            default:
                throw new ArgumentException("Object must be an array of primitives.");
        }
    }

    /**
     * Reads one element per call, advancing the duplicate's position in the same order that put
     * wrote them.
     */
    private Object get(ByteBuffer bytes) {
        switch (type) {
            case BytePrimitive:
            case ByteObject:
                return Byte.valueOf(bytes.get());
            case BooleanPrimitive:
            case BooleanObject:
                // Any nonzero byte decodes to true, so editing a boolean's byte to 2 flushes back
                // as true.
                return Boolean.valueOf(bytes.get() != 0);
            case ShortPrimitive:
            case ShortObject:
                return Short.valueOf(bytes.getShort());
            case CharPrimitive:
            case CharObject:
                return Character.valueOf(bytes.getChar());
            case IntPrimitive:
            case IntObject:
                return Integer.valueOf(bytes.getInt());
            case FloatPrimitive:
            case FloatObject:
                return Float.valueOf(bytes.getFloat());
            case LongPrimitive:
            case LongObject:
                return Long.valueOf(bytes.getLong());
            case DoublePrimitive:
            case DoubleObject:
                return Double.valueOf(bytes.getDouble());
            default:
                throw new ArgumentException("Object must be an array of primitives.");
        }
    }
}
