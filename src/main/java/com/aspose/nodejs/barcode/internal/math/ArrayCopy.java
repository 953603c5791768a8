package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.conversion.BinaryArrayView;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Array copy class.
 */
public class ArrayCopy {

    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(SystemArray src, int srcOffset, SystemArray dst, int dstOffset, int count) {
        // Both arrays go through SystemArray.wrap before copying, and offsets and count keep their
        // byte meaning.
        copy(SystemArray.wrap(src), srcOffset, SystemArray.wrap(dst), dstOffset, count);
    }

    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(Object src, int srcOffset, Object dst, int dstOffset, int count) {
        // Arguments are checked first, so a null or negative value fails before any element type
        // is looked up.
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        BinaryArrayView.PrimitiveType srcType = BinaryArrayView.getPrimitiveType(BinaryArrayView.getElementClass(src));
        BinaryArrayView.PrimitiveType dstType = BinaryArrayView.getPrimitiveType(BinaryArrayView.getElementClass(dst));
        int srcElementSize = BinaryArrayView.getSize(srcType);
        int dstElementSize = BinaryArrayView.getSize(dstType);

        // This is the fast path for equal element types. Byte arrays always qualify; other types
        // qualify only when both offsets and count are whole multiples of the element size. For
        // int arrays, srcOffset 8 and count 12 copy 3 ints starting at element 2, while srcOffset
        // 6 falls through to the byte-wise path.
        if ((srcType.equals(dstType)) &&
                ((srcType.equals(BinaryArrayView.PrimitiveType.ByteObject)
                        || srcType.equals(BinaryArrayView.PrimitiveType.BytePrimitive)) ||
                        ((srcOffset % srcElementSize == 0) && (dstOffset % dstElementSize == 0)
                                && (count % srcElementSize == 0) && (count % dstElementSize == 0)))) {
            copyElements(src, srcOffset, dst, dstOffset, count, srcElementSize);
            return;
        }

        // Otherwise both arrays are handled as byte views covering the requested range. This
        // allows copying across element boundaries and between different element types.
        BinaryArrayView srcBuffer = BinaryArrayView.create(src, srcOffset, count, srcType, srcElementSize);
        BinaryArrayView dstBuffer = BinaryArrayView.create(dst, dstOffset, count, dstType, dstElementSize);

        ByteBuffer srcBynaryView = srcBuffer.getBuffer();
        ByteBuffer dstBynaryView = dstBuffer.getBuffer();

        // The views need not start at the requested offset, so each view's own offset is
        // subtracted to get the position inside it.
        int srcBlockStartIndex = srcOffset - srcBuffer.getOffset();
        int desBlockStartIndex = dstOffset - dstBuffer.getOffset();

        dstBynaryView.position(desBlockStartIndex);
        srcBynaryView.position(srcBlockStartIndex);

        // Exactly count bytes are copied, one at a time and in order.
        for (int i = 0; i < count; ++i) {
            dstBynaryView.put(srcBynaryView.get());
        }

        // The destination view is flushed once, after every byte is placed. Keep this after the
        // loop so dst receives the whole copy.
        dstBuffer.flush();
    }

    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(byte src[], int srcOffset, byte dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);
        // Offsets and count are plain byte indexes here, so no scaling is needed.
        System.arraycopy(src, srcOffset, dst, dstOffset, count);
    }

    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(char src[], int srcOffset, char dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);
        // Byte offsets and count are divided by 2 to get char indexes. Odd values round down, so
        // srcOffset 3 starts at char 1 and count 5 copies 2 chars.
        System.arraycopy(src, srcOffset / 2, dst, dstOffset / 2, count / 2);
    }

    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(short src[], int srcOffset, short dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);
        // This uses the same scaling as the char overload, so byte offset 4 is short 2.
        System.arraycopy(src, srcOffset / 2, dst, dstOffset / 2, count / 2);
    }

    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(int src[], int srcOffset, int dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);
        // Offsets and count are divided by 4: byte offset 8 is int 2, and count 10 copies 2 ints.
        System.arraycopy(src, srcOffset / 4, dst, dstOffset / 4, count / 4);
    }


    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(float src[], int srcOffset, float dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);
        // This uses the same scaling as the int overload, 4 bytes per float.
        System.arraycopy(src, srcOffset / 4, dst, dstOffset / 4, count / 4);
    }

    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(long src[], int srcOffset, long dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);
        // Offsets and count are divided by 8: byte offset 16 is long 2, and a count below 8 copies
        // nothing.
        System.arraycopy(src, srcOffset / 8, dst, dstOffset / 8, count / 8);
    }


    /**
     * Copies elements from an array to another array of an appropriate type.
     * Copying index will be in bytes.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    public static void copy(double src[], int srcOffset, double dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);
        // This uses the same scaling as the long overload, 8 bytes per double.
        System.arraycopy(src, srcOffset / 8, dst, dstOffset / 8, count / 8);
    }


    /**
     * Performs necessary checks on parameters and throw appropriate exceptions.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     * @param count     Count of bytes to be copied.
     */
    private static void validateCopyArgs(Object src, int srcOffset, Object dst, int dstOffset, int count) {
        if (src == null) {
            throw new ArgumentNullException("src");
        }

        if (dst == null) {
            throw new ArgumentNullException("dst");
        }

        if (srcOffset < 0) {
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
        }

        if (dstOffset < 0) {
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        // Returning here ends only the checks. Callers still run their copy step, which then moves
        // no elements.
        if (count == 0) {
            return;
        }
    }

    /**
     * Copies elements from an array to another array of the same type.
     * Copying index will be in bytes.
     *
     * @param src         Source array.
     * @param srcOffset   Index in the source array where copying should begin (in bytes).
     * @param dst         Destination array.
     * @param dstOffset   Index in the destination array where storing should begin (in bytes).
     * @param count       Count of bytes to be copied.
     * @param elementSize Element size.
     */
    private static void copyElements(Object src, int srcOffset, Object dst, int dstOffset, int count, int elementSize) {
        // Both ranges are checked in bytes before System.arraycopy turns offsets and count into
        // element indexes.
        BinaryArrayView.checkRange(src, srcOffset, count, elementSize);
        BinaryArrayView.checkRange(dst, dstOffset, count, elementSize);
        System.arraycopy(src, srcOffset / elementSize, dst, dstOffset / elementSize, count / elementSize);
    }

    /**
     * Returns the size in bytes of a primitive type array.
     *
     * @param array Primary array.
     * @return Returns the size in bytes of a primitive type array.
     */
    public static int sizeOf(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // A negative size marks an array whose elements are not primitives.
        int size = getByteSize(array);
        if (size < 0) {
            throw new ArgumentException("Object must be an array of primitives.");
        }

        return size;
    }

    /**
     * Returns the size in bytes of a primitive type array.
     *
     * @param array Parameter array.
     * @return Returns the size in bytes of a primitive type array, or -1 if the elements are not primitives.
     */
    private static int getByteSize(SystemArray array) {
        Class<?> type = SystemArray.wrap(array).getClass();
        // Nested arrays are unwrapped to their innermost component type, which sets the size of
        // each element.
        while (type.isArray()) {
            type = type.getComponentType();
        }

        BinaryArrayView.PrimitiveType fieldType = BinaryArrayView.getPrimitiveType(type);
        if (fieldType == BinaryArrayView.PrimitiveType.Object) {
            return -1;
        } else {
            // The size is length times element size, so 10 doubles give 80 bytes.
            return array.getLength() * BinaryArrayView.getSize(fieldType);
        }
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(byte src[], int srcOffset, char dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Bytes are read little-endian, low byte first, so 0x34 then 0x12 gives 0x1234. srcOffset
        // counts bytes, but dstOffset goes straight to CharBuffer.get and so counts chars. count /
        // 2 chars are read, and if fewer bytes remain, BufferUnderflowException is thrown.
        ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asCharBuffer().get(dst, dstOffset, count / 2);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(byte src[], int srcOffset, short dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // This uses the same layout as the char overload, 2 bytes per short.
        ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(dst, dstOffset, count / 2);
    }


    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(byte src[], int srcOffset, int dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // The same rules apply with 4 bytes per int, so count 12 fills 3 ints starting at
        // dst[dstOffset].
        ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(dst, dstOffset, count / 4);
    }


    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(byte src[], int srcOffset, float dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Floats take 4 bytes each and are read little-endian, like the int overload.
        ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(dst, dstOffset, count / 4);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(byte src[], int srcOffset, long dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Longs take 8 bytes each, so a count below 8 reads nothing.
        ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer().get(dst, dstOffset, count / 8);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(byte src[], int srcOffset, double dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Doubles take 8 bytes each and are read little-endian.
        ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asDoubleBuffer().get(dst, dstOffset, count / 8);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(short src[], int srcOffset, byte dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Values are written little-endian into the count-byte window of dst that starts at
        // dstOffset. All src.length shorts are written, so the window must hold at least 2 ×
        // src.length bytes or BufferOverflowException is thrown.
        ByteBuffer.wrap(dst, dstOffset, count).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(src, srcOffset, src.length);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(char src[], int srcOffset, byte dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // This uses the same layout as the short overload, 2 bytes per char.
        ByteBuffer.wrap(dst, dstOffset, count).order(ByteOrder.LITTLE_ENDIAN).asCharBuffer().put(src, srcOffset, src.length);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(int src[], int srcOffset, byte dst[], int dstOffset, int count) {
        // Ints take 4 bytes each, written low byte first, so the window needs at least 4 ×
        // src.length bytes.
        ByteBuffer.wrap(dst, dstOffset, count).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(src, srcOffset, src.length);
    }


    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(float src[], int srcOffset, byte dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Floats take 4 bytes each, written like the int overload.
        ByteBuffer.wrap(dst, dstOffset, count).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().put(src, srcOffset, src.length);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(long src[], int srcOffset, byte dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Longs take 8 bytes each, so the window needs at least 8 × src.length bytes.
        ByteBuffer.wrap(dst, dstOffset, count).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer().put(src, srcOffset, src.length);
    }

    /**
     * Copies elements from one array to another array of an appropriate type.
     *
     * @param src       Source array.
     * @param srcOffset Index in the source array where copying should begin (in bytes).
     * @param dst       Destination array.
     * @param dstOffset Index in the destination array where storing should begin (in bytes).
     */
    public static void copy(double src[], int srcOffset, byte dst[], int dstOffset, int count) {
        validateCopyArgs(src, srcOffset, dst, dstOffset, count);

        // Doubles take 8 bytes each, written like the long overload.
        ByteBuffer.wrap(dst, dstOffset, count).order(ByteOrder.LITTLE_ENDIAN).asDoubleBuffer().put(src, srcOffset, src.length);
    }
}
