package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.conversion.BinaryConverter;

// <summary>
// Converts base data types to an arrays of bytes, and an arrays of bytes to base data types.
// </summary>
public class ByteConverter {
    public static final boolean ENABLED = true;

    // <summary>
    // Reads 2 bytes from a specified byte array at a specified index in the array, and returns an unsigned short.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the unsigned short.</param>
    // <returns>An unsigned short.</returns>
    public static int readUInt16(byte byteArray[], int startIndex) {
        // The index is passed on multiplied by 8 (startIndex << 3), so index 2 becomes 16, and
        // every scaled read here does the same. Masking with 0xffff turns the signed short into 0
        // to 65535, so -1 reads as 65535.
        return BinaryConverter.readInt16(byteArray, startIndex << 3, true) & 0xffff;
    }

    // <summary>
    // Reads 4 bytes from a specified byte array at a specified index in the array, and returns an unsigned int.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the int.</param>
    // <returns>An unsigned int.</returns>
    public static long readUInt32(byte byteArray[], int startIndex) {
        // Widening to long before masking keeps the upper half clear, so an int of -1 reads as
        // 4294967295.
        return ((long) BinaryConverter.readInt32(byteArray, startIndex << 3, true)) & 0xffffffffL;
    }

    // <summary>
    // Reads 8 bytes from a specified byte array at a specified index in the array, and returns a long.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the long.</param>
    // <returns>A long</returns>
    public static long readInt64(byte byteArray[], int startIndex) {
        return BinaryConverter.readInt64(byteArray, startIndex << 3, true);
    }


    // <summary>
    // Reads 2 bytes from a specified byte array at a specified index in the array, and returns a short.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the short.</param>
    // <returns>A short.</returns>
    public static int readInt16(byte byteArray[], int startIndex) {
        // Unlike readUInt16, the short is sign-extended, so -1 stays -1.
        return BinaryConverter.readInt16(byteArray, startIndex << 3, true);
    }

    // <summary>
    // Reads 4 bytes from a specified byte array at a specified index in the array, and returns an int.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the int.</param>
    // <returns>An int.</returns>
    public static int readInt32(byte byteArray[], int startIndex) {
        return BinaryConverter.readInt32(byteArray, startIndex << 3, true);
    }

    // <summary>
    // Reads 8 bytes from a specified byte array at a specified index in the array, and returns a long.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the long</param>
    // <returns>A long</returns>
    public static long readLong(byte byteArray[], int startIndex) {
        return BinaryConverter.readInt64(byteArray, startIndex << 3, true);
    }


    // <summary>
    // Returns a Boolean value converted from a specified byte array at a specified index in the array.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the boolean</param>
    // <returns>A Boolean.</returns>
    public static boolean readBoolean(byte byteArray[], int startIndex) {
        // Here the index is used as is, without the factor of 8, and any non-zero byte counts as
        // true.
        return byteArray[startIndex] != 0;
    }

    // <summary>
    // Reads 2 bytes from a specified byte array at a specified index in the array, and returns a Unicode character.
    // </summary>
    // <param name="byteArray">The bye array.</param>
    // <param name="startIndex">The index of the char.</param>
    // <returns>A char.</returns>
    public static char readChar(byte byteArray[], int startIndex) {
        // The char cast keeps the low 16 bits, so the result is always 0 to 65535.
        return (char) BinaryConverter.readInt16(byteArray, startIndex << 3, true);
    }


    public static float readFloat(byte byteArray[], int startIndex) {
        return BinaryConverter.readFloat(byteArray, startIndex << 3, true);
    }

    public static double readDouble(byte byteArray[], int startIndex) {
        return BinaryConverter.readDouble(byteArray, startIndex << 3, true);
    }

    public static byte[] getBytes(byte value) {
        return new byte[]{value};
    }

    public static byte[] getBytes(Boolean value) {
        // A null Boolean fails on unboxing with NullPointerException.
        return new byte[]{(byte) (value ? 1 : 0)};
    }

    public static byte[] getBytes(char value) {
        return getBytes((short) value);
    }

    public static byte[] getBytes(double value) {
        return BinaryConverter.getBytes(value, true);
    }

    public static byte[] getBytes(float value) {
        return BinaryConverter.getBytes(value, true);
    }

    public static byte[] getBytes(short value) {
        return BinaryConverter.getBytes(value, true);
    }


    // <summary>
    // Returns the bytes of a given value.
    // </summary>
    // <param name="value">The value.</param>
    // <returns>The bytes.</returns>
    public static byte[] getBytes(int value) {
        // Only the low 16 bits are kept, giving 2 bytes, so 0x12345 produces the bytes of 0x2345.
        // getBytes2(int) gives all 4.
        return BinaryConverter.getBytes((short) (value & 0xffff), true);
    }


    public static byte[] getBytes2(int value) {
        return BinaryConverter.getBytes(value, true);
    }


    // <summary>
    // Returns the bytes of a given value.
    // </summary>
    // <param name="value">The value.</param>
    // <returns>The bytes.</returns>
    public static byte[] getBytes(long value) {
        // Only the low 32 bits are kept, giving 4 bytes. getBytes2(long) and getBytes3(long) give
        // all 8.
        return BinaryConverter.getBytes((int) (value & 0xffffffffL), true);
    }


    public static byte[] getBytes2(long value) {
        return BinaryConverter.getBytes(value, true);
    }


    public static byte[] getBytes3(long value) {
        return BinaryConverter.getBytes(value, true);
    }

    public static String toHexString(byte value[]) {
        return toHexString(value, 0);
    }

    public static String toHexString(byte value[], int startIndex) {
        // A startIndex past value.length makes the length negative, and the array allocation in
        // the next overload then throws.
        return toHexString(value, startIndex, value.length - startIndex);
    }

    public static String toHexString(byte value[], int startIndex, int length) {
        // The requested range is copied out first, so the formatter sees only those bytes, printed
        // with hyphens between them.
        byte tmpValue[] = new byte[length];
        System.arraycopy(value, startIndex, tmpValue, 0, length);
        return BinaryConverter.toHexString(tmpValue, BinaryConverter.HexCase.DEFAULT, BinaryConverter.Separator.HYPHEN, false, BinaryConverter.HexLayout.DEFAULT);
    }

    public static double longBitsToDouble(long value) {
        // This must use getBytes2, which writes all 8 bytes of the long, because getBytes(long)
        // writes only 4.
        return ByteConverter.readDouble((ByteConverter.getBytes2(value)), 0);
    }

    public static long doubleToLongBits(double value) {
        // getBytes(double) yields 8 bytes, which readLong reads back from index 0 as the raw bit
        // pattern.
        return ByteConverter.readLong((ByteConverter.getBytes(value)), 0);
    }
}
