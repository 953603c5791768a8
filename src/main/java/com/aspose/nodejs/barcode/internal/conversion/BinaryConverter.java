/*
 * Reads integers and floating-point numbers from byte arrays starting at any bit, and turns them
 * into byte arrays. read assembles size bytes, each of which may straddle two array bytes, into a
 * long; the typed readers narrow that long or reinterpret its bits. getBytes splits a value's bits
 * into bytes in the chosen order, and toHexString formats bytes as hex pairs.
 */
package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * Reads numbers from byte arrays at any bit offset, and turns numbers into bytes, in little- or
 * big-endian order. Within a byte, bit offset 0 is the most significant bit.
 */
public final class BinaryConverter {
    private BinaryConverter() {
    }

    public enum HexCase {
        DEFAULT
    }

    public enum Separator {
        HYPHEN
    }

    public enum HexLayout {
        DEFAULT
    }

    public static short readInt16(byte[] data, int bitOffset, boolean littleEndian) {
        // Narrowing keeps the low 16 bits, which read has already placed in the requested byte
        // order.
        return (short) read(data, bitOffset, 2, littleEndian);
    }

    public static int readInt32(byte[] data, int bitOffset, boolean littleEndian) {
        return (int) read(data, bitOffset, 4, littleEndian);
    }

    public static long readInt64(byte[] data, int bitOffset, boolean littleEndian) {
        return read(data, bitOffset, 8, littleEndian);
    }

    public static float readFloat(byte[] data, int bitOffset, boolean littleEndian) {
        // Reinterprets the 32 bits as an IEEE float rather than converting the integer's value.
        return Float.intBitsToFloat(readInt32(data, bitOffset, littleEndian));
    }

    public static double readDouble(byte[] data, int bitOffset, boolean littleEndian) {
        return Double.longBitsToDouble(readInt64(data, bitOffset, littleEndian));
    }

    public static byte[] getBytes(short value, boolean littleEndian) {
        return toBytes(value, 2, littleEndian);
    }

    public static byte[] getBytes(int value, boolean littleEndian) {
        return toBytes(value, 4, littleEndian);
    }

    public static byte[] getBytes(long value, boolean littleEndian) {
        return toBytes(value, 8, littleEndian);
    }

    public static byte[] getBytes(float value, boolean littleEndian) {
        // Raw bits keep a NaN's payload unchanged instead of collapsing it to the canonical NaN.
        return getBytes(Float.floatToRawIntBits(value), littleEndian);
    }

    public static byte[] getBytes(double value, boolean littleEndian) {
        return getBytes(Double.doubleToRawLongBits(value), littleEndian);
    }

    /**
     * Two upper case hexadecimal digits a byte, separated by hyphens; with reverse, the bytes go
     * last to first.
     */
    public static String toHexString(byte[] data, HexCase hexCase, Separator separator, boolean reverse, HexLayout layout) {
        if (data == null)
            throw new ArgumentNullException("value");
        String digits = "0123456789ABCDEF";
        StringBuilder text = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            // Example: bytes {0x01, 0x3C} give "01-3C", or "3C-01" with reverse; an empty array
            // gives "".
            int b = data[reverse ? data.length - 1 - i : i] & 0xFF;
            if (i > 0)
                text.append('-');
            text.append(digits.charAt(b >> 4)).append(digits.charAt(b & 15));
        }
        return text.toString();
    }

    private static long read(byte[] data, int bitOffset, int size, boolean littleEndian) {
        if (data == null)
            throw new ArgumentNullException("value");
        // Checked in bits; example: a 4-byte array holds 32 bits, so readInt32 at bit offset 1
        // needs bits 1 to 32 and is rejected.
        if (bitOffset < 0 || bitOffset + size * 8 > data.length * 8)
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        long value = 0;
        for (int i = 0; i < size; i++) {
            long b = byteAt(data, bitOffset + 8 * i);
            // Little-endian puts byte i at bits 8i and up; big-endian makes the first byte most
            // significant, so 01 02 reads as 0x0102 big-endian and as 0x0201 little-endian.
            value |= littleEndian ? b << (8 * i) : b << (8 * (size - 1 - i));
        }
        return value;
    }

    private static int byteAt(byte[] data, int bitOffset) {
        int index = bitOffset >> 3;
        int shift = bitOffset & 7;
        if (shift == 0)
            return data[index] & 0xFF;
        // Takes the low bits of this byte and the high bits of the next; example: bit offset 4
        // over 0xAB 0xCD gives 0xBC. The range check guarantees that index + 1 exists whenever
        // shift is nonzero.
        return ((data[index] & 0xFF) << shift | (data[index + 1] & 0xFF) >> (8 - shift)) & 0xFF;
    }

    private static byte[] toBytes(long value, int size, boolean littleEndian) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++)
            bytes[littleEndian ? i : size - 1 - i] = (byte) (value >> (8 * i));
        return bytes;
    }
}
