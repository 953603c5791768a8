/*
 * Moves data between Java primitive arrays and memory blocks reached through a LongKey, whose
 * handle Key supplies the backing array and a byte offset. Each typed public method checks the
 * LongKey and its handle, then passes the handle's offset, plus any caller offset, and a fixed
 * element size to copyIntoPointer or copyOutOfPointer. Those two require an ArrayKey handle and
 * run a bounds check. They then use a little-endian IntBuffer view when ints meet a byte array, or
 * else hand byte-scaled offsets to BufferUtil.blockCopy over ArrayView wrappers. Single values
 * travel through one-element temporary arrays, and pointers are stored as 8-byte longs.
 */
package com.aspose.nodejs.barcode.internal.interop;

import com.aspose.nodejs.barcode.internal.exception.AccessViolationException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidCastException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.weakcache.ArrayKey;
import com.aspose.nodejs.barcode.internal.weakcache.Key;
import com.aspose.nodejs.barcode.internal.platform.PlatformInfo;
import com.aspose.nodejs.barcode.internal.system.ArrayView;
import com.aspose.nodejs.barcode.internal.system.BufferUtil;
import com.aspose.nodejs.barcode.internal.math.LongKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Copies between Java arrays and LongKey-backed blocks, and reads or writes single values at a
 * block's offset. Only ArrayKey sources and destinations are accepted; any other block
 * type gets ArgumentException.
 */
public class MemoryHelper {
    /**
     * Returns the address of an LongKey's block or of a block itself. Any other argument throws
     * InvalidCastException, null included, since null fails both instanceof tests.
     */
    public static long getAddress(Object instance) {
        if (instance instanceof LongKey) {
            // A LongKey is resolved through its handle, so both branches end in the Key's own
            // toLongKey.
            return ((LongKey) instance).getHandle().toLongKey();
        } else if (instance instanceof Key) {
            return ((Key) instance).toLongKey();
        }
        throw new InvalidCastException("");
    }

    /**
     * Copies length bytes from source, starting at element sourceStartIndex, to the block at its
     * handle's offset; every copy*ToPointer method follows this shape and differs only in array
     * type and element size.
     */
    public static void copyBytesToPointer(byte[] source, int sourceStartIndex, LongKey destination,
                                          int length) {
        // The handle is dereferenced for its offset on the next line, so both the LongKey and its
        // handle must be present before anything else runs.
        if (destination == null || destination.getHandle() == null) {
            throw new ArgumentNullException();
        }
        copyIntoPointer(source, 1, sourceStartIndex, destination, destination.getHandle().getOffset(), length);
    }

    public static void copyShortsToPointer(short[] source, int sourceStartIndex,
                                           LongKey destination, int length) {
        if (destination == null || destination.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // Shorts use 2 bytes per element, so copyShortsToPointer(src, 1, dest, 2) starts the block
        // copy at byte 2 of the source view and moves 4 bytes.
        copyIntoPointer(source, 2, sourceStartIndex, destination, destination.getHandle().getOffset(), length);
    }

    public static void copyIntsToPointer(int[] source, int sourceStartIndex,
                                         LongKey destination, int length) {
        if (destination == null || destination.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // Into a byte-backed block this takes the little-endian IntBuffer path; for example
        // copyIntsToPointer(src, 2, dest, 3) with handle offset 8 writes src[2] through src[4] as
        // 12 bytes starting at byte 8.
        copyIntoPointer(source, 4, sourceStartIndex, destination, destination.getHandle().getOffset(), length);
    }


    public static void copyLongsToPointer(long[] source, int sourceStartIndex,
                                          LongKey destination, int length) {
        if (destination == null || destination.getHandle() == null) {
            throw new ArgumentNullException();
        }
        copyIntoPointer(source, 8, sourceStartIndex, destination, destination.getHandle().getOffset(), length);
    }

    public static void copyFloatsToPointer(float[] source, int sourceStartIndex,
                                           LongKey destination, int length) {
        if (destination == null || destination.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // Floats share the 4-byte size with ints but are not int arrays, so they always go through
        // BufferUtil.blockCopy rather than the IntBuffer path.
        copyIntoPointer(source, 4, sourceStartIndex, destination, destination.getHandle().getOffset(), length);
    }

    public static void copyCharsToPointer(char[] source, int sourceStartIndex, LongKey destination,
                                          int length) {
        if (destination == null || destination.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // Chars count as 2 bytes each, the same size sizeOf gives for char.
        copyIntoPointer(source, 2, sourceStartIndex, destination, destination.getHandle().getOffset(), length);
    }

    /**
     * Copies length chars out of the block, starting at its handle's offset, into destination from
     * destinationStartIndex; every copyPointerTo* method mirrors this with its own element size.
     */
    public static void copyPointerToChars(LongKey source, char[] destination,
                                          int destinationStartIndex, int length) {
        if (source == null || source.getHandle() == null) {
            throw new ArgumentNullException();
        }
        copyOutOfPointer(source, source.getHandle().getOffset(), destination, 2, destinationStartIndex, length);
    }

    public static void copyDoublesToPointer(double[] source, int sourceStartIndex,
                                            LongKey destination, int length) {
        if (destination == null || destination.getHandle() == null) {
            throw new ArgumentNullException();
        }
        copyIntoPointer(source, 8, sourceStartIndex, destination, destination.getHandle().getOffset(), length);
    }

    public static void copyPointerToDoubles(LongKey source, double[] destination,
                                            int destinationStartIndex, int length) {
        if (source == null || source.getHandle() == null) { throw new ArgumentNullException(); }
        copyOutOfPointer(source, source.getHandle().getOffset(), destination, 8, destinationStartIndex, length);
    }

    public static void copyPointerToFloats(LongKey source, float[] destination,
                                           int destinationStartIndex, int length) {
        if (source == null || source.getHandle() == null) { throw new ArgumentNullException(); }
        copyOutOfPointer(source, source.getHandle().getOffset(), destination, 4, destinationStartIndex, length);
    }

    public static void copyPointerToBytes(LongKey source, byte[] destination, int destinationStartIndex,
                                          int length) {
        if (source == null || source.getHandle() == null) {
            throw new ArgumentNullException();
        }
        copyOutOfPointer(source, source.getHandle().getOffset(), destination, 1, destinationStartIndex, length);
    }

    public static void copyPointerToShorts(LongKey source, short[] destination,
                                           int destinationStartIndex, int length) {
        if (source == null || source.getHandle() == null) {
            throw new ArgumentNullException();
        }
        copyOutOfPointer(source, source.getHandle().getOffset(), destination, 2, destinationStartIndex, length);
    }

    public static void copyPointerToInts(LongKey source, int[] destination,
                                         int destinationStartIndex, int length) {
        if (source == null || source.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // Reading ints from a byte-backed block is the one read case handled by the little-endian
        // IntBuffer view in copyOutOfPointer.
        copyOutOfPointer(source, source.getHandle().getOffset(), destination, 4, destinationStartIndex, length);
    }

    public static void copyPointerToLongs(LongKey source, long[] destination,
                                          int destinationStartIndex, int length) {
        if (source == null || source.getHandle() == null) { throw new ArgumentNullException(); }
        copyOutOfPointer(source, source.getHandle().getOffset(), destination, 8, destinationStartIndex, length);
    }

    /**
     * Returns a LongKey over a fresh byte array of cb bytes, which Java fills with zeros.
     */
    public static LongKey allocate(int cb) {
        // cb must be at least 1: zero is rejected along with negative sizes.
        if (cb <= 0) {
            throw new ArgumentOutOfRangeException("cb", "Non-negative number required.");
        }
        return new LongKey(Key.of(new byte[cb]));
    }

    /**
     * Allocates a new zeroed block whose byte size matches the handle's target array; contents are
     * not copied, so an int[10] target gives a 40-byte block of zeros.
     */
    public static LongKey clonePointer(LongKey ptr) {
        if (ptr == null || ptr.getHandle() == null || ptr.getHandle().getTarget() == null) {
            throw new ArgumentNullException("cb cannot be null");
        }
        Object array = ptr.getHandle().getTarget();
        if (array instanceof byte[]) {
            byte[] bArray = (byte[]) array;
            return allocate(bArray.length);
        } else if (array instanceof short[]) {
            short[] sArray = (short[]) array;
            return allocate(sArray.length * 2);
        } else if (array instanceof int[]) {
            int[] iArray = (int[]) array;
            return allocate(iArray.length * 4);
        } else if (array instanceof long[]) {
            long[] lArray = (long[]) array;
            return allocate(lArray.length * 8);
        }
        // char, float, double and non-array targets match none of the branches above and end here.
        throw new NotSupportedException();
    }

    public static void release(LongKey ptr) {
        ptr.getHandle().release();
    }

    public static byte readByte(LongKey ptr) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // copyOutOfPointer only works on arrays, so a single value is read into a one-element
        // array and returned from it.
        byte[] buffer = new byte[1];
        copyOutOfPointer(ptr, ptr.getHandle().getOffset(), buffer, 1, 0, 1);
        return buffer[0];
    }

    public static byte readByteAt(LongKey ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        byte[] buffer = new byte[1];
        // offset adds to the handle's own offset, so readByteAt(p, 3) with handle offset 5 reads
        // position 8 of the block.
        copyOutOfPointer(ptr, ptr.getHandle().getOffset() + offset, buffer, 1, 0, 1);
        return buffer[0];
    }

    public static void writeByte(LongKey ptr, byte value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        byte[] buffer = new byte[1];
        buffer[0] = value;

        // sizeOf(byte.class) is 1, the same element size the other byte methods pass as a literal.
        copyIntoPointer(buffer, sizeOf(byte.class), 0, ptr, ptr.getHandle().getOffset(), 1);

    }

    public static void writeByteAt(LongKey ptr, int offset, byte value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        byte[] buffer = new byte[1];
        buffer[0] = value;

        copyIntoPointer(buffer, sizeOf(byte.class), 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    /**
     * The object-based accessors always throw; only LongKey targets are supported.
     */
    public static byte readByteFromObject(Object obj, int offset) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static void writeByteToObject(Object obj, int offset, byte value) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static short readShort(LongKey ptr) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        short[] buffer = new short[1];
        copyOutOfPointer(ptr, ptr.getHandle().getOffset(), buffer, 2, 0, 1);
        return buffer[0];
    }

    public static short readShortAt(LongKey ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        short[] buffer = new short[1];
        copyOutOfPointer(ptr, ptr.getHandle().getOffset() + offset, buffer, 2, 0, 1);
        return buffer[0];
    }

    public static short readShortFromObject(Object obj, int offset) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static void writeShort(LongKey ptr, short value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        short[] buffer = new short[1];
        buffer[0] = value;
        copyIntoPointer(buffer, 2, 0, ptr, ptr.getHandle().getOffset(), 1);
    }

    public static void writeShortAt(LongKey ptr, int offset, short value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        short[] buffer = new short[1];
        buffer[0] = value;
        copyIntoPointer(buffer, 2, 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    public static void writeByteToObjectAt(Object obj, int offset, byte value) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static int readInt(LongKey ptr) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        int[] buffer = new int[1];
        // Over a byte-backed block the four bytes are read little-endian, so bytes 78 56 34 12 at
        // the offset give 0x12345678.
        copyOutOfPointer(ptr, ptr.getHandle().getOffset(), buffer, 4, 0, 1);
        return buffer[0];
    }

    public static int readIntAt(LongKey ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        int[] buffer = new int[1];
        // Over a byte-backed block with handle offset 8, readIntAt(p, 4) reads bytes 12 to 15 of
        // the backing array.
        copyOutOfPointer(ptr, ptr.getHandle().getOffset() + offset, buffer, 4, 0, 1);
        return buffer[0];
    }

    public static int readIntFromObject(Object obj, int offset) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static void writeInt(LongKey ptr, int value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        int[] buffer = new int[1];
        buffer[0] = value;
        // Mirror of readInt: over a byte-backed block, writeInt(p, 0x12345678) stores bytes 78 56
        // 34 12 at the handle's offset.
        copyIntoPointer(buffer, 4, 0, ptr, ptr.getHandle().getOffset(), 1);
    }

    public static void writeIntAt(LongKey ptr, int offset, int value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        int[] buffer = new int[1];
        buffer[0] = value;
        copyIntoPointer(buffer, 4, 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    public static void writeIntToObject(Object obj, int offset, int value) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static long readLong(LongKey ptr) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        long[] buffer = new long[1];
        // Longs always take the BufferUtil.blockCopy path, 8 bytes per element.
        copyOutOfPointer(ptr, ptr.getHandle().getOffset(), buffer, 8, 0, 1);
        return buffer[0];
    }

    public static long readLongAt(LongKey ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        long[] buffer = new long[1];
        copyOutOfPointer(ptr, ptr.getHandle().getOffset() + offset, buffer, 8, 0, 1);
        return buffer[0];
    }

    public static int readIntFromObjectOffset(Object obj, int offset) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static void writeLong(LongKey ptr, long value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        long[] buffer = new long[1];
        buffer[0] = value;
        copyIntoPointer(buffer, 8, 0, ptr, ptr.getHandle().getOffset(), 1);
    }

    public static void writeLongAt(LongKey ptr, int offset, long value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        long[] buffer = new long[1];
        buffer[0] = value;
        copyIntoPointer(buffer, 8, 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    public static void writeLongToObject(Object obj, int offset, long value) {
        throw new NotSupportedException("Only LongKey supported");
    }

    /**
     * Pointers are stored as 8-byte values on every platform, matching sizeOf(LongKey.class).
     */
    public static LongKey readPointer(LongKey ptr) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // The eight bytes at the handle's offset are read with readLong and become the new
        // LongKey's value.
        return new LongKey(readLong(ptr));
    }

    public static LongKey readPointerAt(LongKey ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        return new LongKey(readLongAt(ptr, offset));
    }

    public static int readIntFromObjectIndex(Object obj, int index) {
        throw new NotSupportedException("Only LongKey supported");
    }

    public static void writePointer(LongKey ptr, LongKey value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        // value's toLong result is written as 8 bytes at ptr's offset, the same form readPointer
        // reads back.
        writeLong(ptr, value.toLong());
    }

    public static void writePointerAt(LongKey ptr, int offset, LongKey value) {
        if (ptr == null || ptr.getHandle() == null) {
            throw new ArgumentNullException();
        }
        writeLongAt(ptr, offset, value.toLong());
    }

    /**
     * Returns the byte size each element type occupies in a block; these match the literal sizes
     * the typed copy methods pass.
     */
    public static int sizeOf(Class<?> cl) {
        // LongKey counts as 8 bytes, so pointer slots are 8 bytes wide on every platform.
        if (cl == LongKey.class || cl == long.class || cl == Long.class) {
            return 8;
        }

        if (cl == int.class || cl == Integer.class) {
            return 4;
        }

        if (cl == short.class || cl == Short.class) {
            return 2;
        }

        if (cl == byte.class || cl == Byte.class) {
            return 1;
        }

        if (cl == char.class || cl == Character.class) {
            return 2;
        }

        // boolean takes a single byte.
        if (cl == boolean.class || cl == Boolean.class) {
            return 1;
        }

        if (cl == float.class || cl == Float.class) {
            return 4;
        }

        if (cl == double.class || cl == Double.class) {
            return 8;
        }

        // Any other class, including reference types such as String, throws here; a null cl also
        // reaches this line and yields the message "null type is not supported".
        throw new NotSupportedException(cl + " type is not supported");
    }

    /**
     * Writes length elements of sizeOfElement bytes from source, starting at element
     * sourceStartIndex, into the destination's backing array at destinationOffset.
     */
    private static void copyIntoPointer(Object source, int sizeOfElement,
                                        int sourceStartIndex,
                                        LongKey destination, int destinationOffset, int length) {
        // LongKey.EMPTY is refused the same way as null.
        if (destination == null || LongKey.EMPTY.equals(destination)) {
            throw new ArgumentNullException("Destination cannot be null");
        }
        if (source == null) {
            throw new ArgumentNullException("Source cannot be null");
        }
        Key destinationKey = destination.getHandle();
        // Only array-backed handles can be written; any other Key type fails here.
        if (!(destinationKey instanceof ArrayKey)) {
            throw new ArgumentException("invalid type of destination", "destination");
        }
        ArrayKey destinationArrayKey = (ArrayKey) destinationKey;
        if (destinationArrayKey.getTarget() instanceof byte[] && source instanceof int[]) {
            // ints into a byte-backed block are written little-endian through a view
            int[] array = (int[]) source;
            byte[] destinationBytes = (byte[]) destinationArrayKey.getTarget();
            checkCopyIntoArgs(sourceStartIndex, destinationOffset, length, destinationKey, destinationArrayKey,
                    array.length, destinationBytes.length);
            // The wrapped buffer starts at destinationOffset and spans exactly length * 4 bytes,
            // so ByteBuffer.wrap itself throws IndexOutOfBoundsException if that range leaves the
            // array.
            ByteBuffer buffer = ByteBuffer.wrap(destinationBytes, destinationOffset, length * sizeOfElement);
            // The order must be set before asIntBuffer, because the int view takes the buffer's
            // byte order when it is created; set afterwards, the ints would be written big-endian.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            IntBuffer iBuffer = buffer.asIntBuffer();
            // The view's capacity is exactly length ints, so this put fills it completely.
            iBuffer.put(array, sourceStartIndex, length);
        } else {
            // Every other pairing, including ints into a non-byte block, is copied as raw bytes
            // between ArrayView wrappers.
            ArrayView srcArr = ArrayView.wrap(source);
            ArrayView dstArr = ArrayView.wrap(destinationKey.getTarget());
            checkCopyIntoArgs(sourceStartIndex, destinationOffset, length, destinationKey, destinationArrayKey,
                    srcArr.getLength(), dstArr.getLength());
            try {
                // The source index is scaled to bytes while destinationOffset is passed as is, and
                // the count is length * sizeOfElement.
                BufferUtil.blockCopy(srcArr, sourceStartIndex * sizeOfElement, dstArr, destinationOffset,
                        length * sizeOfElement);
            } catch (ArgumentException ee) {
                // A failed block copy surfaces as AccessViolationException, so callers see a
                // memory-access failure instead of an argument error.
                throw new AccessViolationException("Cannot write. Address inaccessible");
            }
        }
    }

    /**
     * Validates a write before any byte moves, so a rejected call leaves the destination
     * untouched.
     */
    private static void checkCopyIntoArgs(int sourceStartIndex, int destinationOffset,
                                          int length, Key key, ArrayKey arrayKey,
                                          int sourceArrayLength, int dstArrayLength) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (sourceStartIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
        }
        // Written as a subtraction, which cannot overflow with both values non-negative, unlike
        // sourceStartIndex + length; source length 5, start 3 and length 3 give 3 > 2 and throw.
        if (sourceStartIndex > sourceArrayLength - length) {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }
        // An out-of-range destination offset is reported as AccessViolationException, not as an
        // argument error.
        if (destinationOffset > dstArrayLength - length) {
            throw new AccessViolationException("Source array was not long enough");
        }
        // The handle's offset must not exceed the room left for length elements, scaled by the
        // ArrayKey's element size; with a 16-element byte target, length 4 and element size 1, an
        // offset of 13 fails.
        if (key.getOffset() > (dstArrayLength - length) * arrayKey.getElementSize()){
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        }
    }

    /**
     * Reads length elements of sizeOfElement bytes, starting at sourceOffset of the source's
     * backing array, into destination from element destinationStartIndex.
     */
    private static void copyOutOfPointer(LongKey source, int sourceOffset,
                                         Object destination, int sizeOfElement,
                                         int destinationStartIndex, int length) {
        if (source == null || LongKey.EMPTY.equals(source)) {
            throw new ArgumentNullException("Destination cannot be null");
        }
        if (destination == null) {
            throw new ArgumentNullException("Source cannot be null");
        }
        Key sourceKey = source.getHandle();
        // Like writes, reads need an ArrayKey handle.
        if (!(sourceKey instanceof ArrayKey)) {
            throw new ArgumentException("invalid type of source", "source");
        }
        ArrayKey sourceArrayKey = (ArrayKey) sourceKey;
        if (sourceKey.getTarget() instanceof byte[] && destination instanceof int[]) {
            // ints out of a byte-backed block are read little-endian through a view
            byte[] sourceBytes = (byte[]) sourceKey.getTarget();
            int[] array = (int[]) destination;
            checkCopyOutArgs(sourceOffset, destinationStartIndex, length, sourceKey, sourceArrayKey,
                    sourceBytes.length, array.length);
            // The literal 4 equals sizeOfElement here, since this branch only runs for int[]
            // destinations; the order is set before asIntBuffer for the same reason as in
            // copyIntoPointer.
            ByteBuffer buffer = ByteBuffer.wrap(sourceBytes, sourceOffset, length * 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            IntBuffer iBuffer = buffer.asIntBuffer();
            iBuffer.get(array, destinationStartIndex, length);
        } else {
            ArrayView srcArr = ArrayView.wrap(sourceKey.getTarget());
            ArrayView dstArr = ArrayView.wrap(destination);
            checkCopyOutArgs(sourceOffset, destinationStartIndex, length, sourceKey, sourceArrayKey,
                    srcArr.getLength(), dstArr.getLength());
            try {
                // Mirror of the write: the source offset is passed as is, and the destination
                // index and the count are scaled by the element size.
                BufferUtil.blockCopy(srcArr, sourceOffset, dstArr, destinationStartIndex * sizeOfElement,
                        length * sizeOfElement);
            } catch (ArgumentException ee) {
                // Failures are mapped to AccessViolationException, as for writes.
                throw new AccessViolationException("Cannot read. Address inaccessible");
            }
        }
    }

    /**
     * The checks run in the order length, source range, destination index, destination range, then
     * handle offset, so the first failing rule decides which exception is thrown.
     */
    private static void checkCopyOutArgs(int sourceOffset, int destinationStartIndex, int length,
                                         Key key, ArrayKey arrayKey, int srcArrayLength,
                                         int destArrayLength) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (sourceOffset > srcArrayLength - length) {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }
        if (destinationStartIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
        }
        if (destinationStartIndex > destArrayLength - length) {
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        }
        // Same handle-offset rule as for writes, applied to the source: srcArrayLength 16, length
        // 4 and element size 1 allow an offset of at most 12.
        if (key.getOffset() > (srcArrayLength - length) * arrayKey.getElementSize()) {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }
    }

    /**
     * Returns the last error code from PlatformInfo unchanged.
     */
    public static int getLastError() {
        return PlatformInfo.getLastError();
    }

}
