/*
 * Converts between byte arrays and shorts, ints, longs, floats and doubles. Every read goes
 * through read, which builds up to eight bytes into a long in the chosen order; the typed wrappers
 * then truncate that long or reinterpret its bits. Every write goes through write, which splits a
 * long back into bytes. Floats and doubles travel as their IEEE bit patterns through the Float and
 * Double bit conversions, and toHexString turns an array into text on its own.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * Reads and writes primitive values as bytes in either byte order. Reads start at a bit offset
 * into the array, which need not fall on a byte boundary.
 */
public final class BinaryConverter {

    public enum HexCase { DEFAULT, LOWER }

    public enum Separator { NONE, HYPHEN }

    public enum HexLayout { DEFAULT }

    private BinaryConverter() {
    }

    private static long read(byte[] bytes, int bitOffset, int count, boolean littleEndian) {
        if (bytes == null) {
            throw new ArgumentNullException("value");
        }
        // first is the array byte that holds the start bit and shift is the bit position inside
        // it; bitOffset 12 gives first 1 and shift 4.
        int first = bitOffset >> 3;
        int shift = bitOffset & 7;
        // An unaligned read needs one byte past the last whole byte, because each value byte
        // borrows its low bits from the next array byte. A negative offset is checked separately.
        if (bitOffset < 0 || first + count + (shift != 0 ? 1 : 0) > bytes.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        long result = 0;
        for (int i = 0; i < count; i++) {
            int at = first + i;
            // With shift 4, bytes 0xAB and 0xCD give ((0xAB << 4) | (0xCD >> 4)) & 0xFF = 0xBC:
            // the low four bits of one byte, then the high four bits of the next.
            int b = shift == 0 ? bytes[at] & 0xFF : (((bytes[at] & 0xFF) << shift) | ((bytes[at + 1] & 0xFF) >> (8 - shift))) & 0xFF;
            // Byte i lands at bit 8*i when little-endian, so bytes 01 02 read as 0x0201;
            // big-endian mirrors the position and gives 0x0102.
            result |= (long) b << (8 * (littleEndian ? i : count - 1 - i));
        }
        return result;
    }

    public static short readInt16(byte[] bytes, int bitOffset, boolean littleEndian) {
        // The cast keeps the low 16 bits and takes its sign from them, so bytes FF FF give -1.
        return (short) read(bytes, bitOffset, 2, littleEndian);
    }

    public static int readInt32(byte[] bytes, int bitOffset, boolean littleEndian) {
        return (int) read(bytes, bitOffset, 4, littleEndian);
    }

    public static long readInt64(byte[] bytes, int bitOffset, boolean littleEndian) {
        return read(bytes, bitOffset, 8, littleEndian);
    }

    public static float readFloat(byte[] bytes, int bitOffset, boolean littleEndian) {
        return Float.intBitsToFloat(readInt32(bytes, bitOffset, littleEndian));
    }

    public static double readDouble(byte[] bytes, int bitOffset, boolean littleEndian) {
        return Double.longBitsToDouble(readInt64(bytes, bitOffset, littleEndian));
    }

    private static byte[] write(long value, int count, boolean littleEndian) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            // Byte i of the value, lowest first, goes to index i when little-endian and to the
            // mirrored index otherwise; int 0x01020304 big-endian gives 01 02 03 04. The unsigned
            // shift and the byte cast keep eight bits at a time.
            bytes[littleEndian ? i : count - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    public static byte[] getBytes(short value, boolean littleEndian) {
        return write(value, 2, littleEndian);
    }

    public static byte[] getBytes(int value, boolean littleEndian) {
        return write(value, 4, littleEndian);
    }

    public static byte[] getBytes(long value, boolean littleEndian) {
        return write(value, 8, littleEndian);
    }

    public static byte[] getBytes(float value, boolean littleEndian) {
        return write(Float.floatToIntBits(value), 4, littleEndian);
    }

    public static byte[] getBytes(double value, boolean littleEndian) {
        return write(Double.doubleToLongBits(value), 8, littleEndian);
    }

    /**
     * Two hexadecimal digits a byte, upper case unless LOWER, joined by the separator; reversed
     * takes the bytes from last to first.
     */
    public static String toHexString(byte[] bytes, HexCase hexCase, Separator separator, boolean reversed, HexLayout layout) {
        if (bytes == null) {
            throw new ArgumentNullException("value");
        }
        // Three characters a byte leave room for two digits and a hyphen.
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator == Separator.HYPHEN) {
                sb.append('-');
            }
            int b = bytes[reversed ? bytes.length - 1 - i : i] & 0xFF;
            // Character.forDigit gives lower-case letters, so the upper-case default needs the
            // conversion at the end; {0x0A, 0xFF} with HYPHEN gives 0a-ff and then 0A-FF.
            sb.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 15, 16));
        }
        String s = sb.toString();
        return hexCase == HexCase.LOWER ? s : s.toUpperCase();
    }
}
