/*
 * Converts numbers to and from byte sequences, either returning new arrays or writing into and
 * reading from caller buffers at an offset. Integer values are split and assembled with shifts and
 * masks, most significant byte first. Float and double go through the math-package ByteConverter;
 * its byte output is reversed when written and reversed back before its readFloat or readDouble
 * when read. The write methods do no bounds checks, while every read method first rejects a null
 * array or an index whose span runs past the end.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * ByteConverter class
 *
 */
public class ByteConverter {
    /**
     * Converts float into a byte array.
     *
     * @param value The value to be converted.
     * @return Returns float converted into a byte array.
     */
    public static byte[] floatToBytes(float value) {
        // The four bytes from the math-package getBytes are stored in reverse order, and readFloat
        // undoes this reversal.
        byte[] tmpBytes = com.aspose.nodejs.barcode.internal.math.ByteConverter.getBytes(value);
        byte[] result = new byte[4];
        result[0] = tmpBytes[3];
        result[1] = tmpBytes[2];
        result[2] = tmpBytes[1];
        result[3] = tmpBytes[0];
        return result;
    }

    /**
     * Converts double into a byte array.
     *
     * @param value The value to be converted.
     * @return Returns double converted into a byte array.
     */
    public static byte[] doubleToBytes(double value) {
        // Applies the same reversal as floatToBytes over eight bytes, and readDouble undoes it.
        byte[] tmpBytes = com.aspose.nodejs.barcode.internal.math.ByteConverter.getBytes(value);
        byte[] result = new byte[8];
        result[0] = tmpBytes[7];
        result[1] = tmpBytes[6];
        result[2] = tmpBytes[5];
        result[3] = tmpBytes[4];
        result[4] = tmpBytes[3];
        result[5] = tmpBytes[2];
        result[6] = tmpBytes[1];
        result[7] = tmpBytes[0];
        return result;
    }

    /**
     * Converts long into a byte array, most significant byte first.
     *
     * @param value The value to be converted.
     * @return Returns long converted into a byte array.
     */
    public static byte[] longToBytes(long value) {
        // Byte i holds bits 56 - 8*i upward, so 0x0102030405060708L becomes 01 02 03 04 05 06 07
        // 08.
        byte[] buf = new byte[8];
        buf[0] = (byte)((value >> 56) & 0xFF);
        buf[1] = (byte)((value >> 48) & 0xFF);
        buf[2] = (byte)((value >> 40) & 0xFF);
        buf[3] = (byte)((value >> 32) & 0xFF);
        buf[4] = (byte)((value >> 24) & 0xFF);
        buf[5] = (byte)((value >> 16) & 0xFF);
        buf[6] = (byte)((value >> 8) & 0xFF);
        buf[7] = (byte)(value & 0xFF);
        return buf;
    }

    /**
     * Big endian version of longToBytes
     *
     * @param value The value to be converted.
     * @return Returns long converted into a byte array.
     */
    public static byte[] longToBytesBigEndian(long value) {
        // Produces exactly the same layout as longToBytes.
        byte[] buf = new byte[8];
        buf[0] = (byte)((value >> 56) & 0xFF);
        buf[1] = (byte)((value >> 48) & 0xFF);
        buf[2] = (byte)((value >> 40) & 0xFF);
        buf[3] = (byte)((value >> 32) & 0xFF);
        buf[4] = (byte)((value >> 24) & 0xFF);
        buf[5] = (byte)((value >> 16) & 0xFF);
        buf[6] = (byte)((value >> 8) & 0xFF);
        buf[7] = (byte)(value & 0xFF);
        return buf;
    }

    public static byte[] intToBytes(int value) {
        // For example, 0x12345678 becomes 12 34 56 78. A negative value keeps its two's-complement
        // bits, so -1 becomes FF FF FF FF.
        byte[] buf = new byte[4];
        buf[0] = (byte)((value >> 24) & 0xFF);
        buf[1] = (byte)((value >> 16) & 0xFF);
        buf[2] = (byte)((value >> 8) & 0xFF);
        buf[3] = (byte)(value & 0xFF);
        return buf;
    }

    public static byte[] uintToBytes(long value) {
        // Only the low 32 bits of value are used, so 0x123456789L becomes 23 45 67 89. The
        // repeated masks leave each byte unchanged.
        byte[] buf = new byte[4];
        buf[0] = (byte)(((value & 0xFFFFFFFFL) >> 24) & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        buf[1] = (byte)(((value & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        buf[2] = (byte)(((value & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        buf[3] = (byte)(value & 0xFFFFFFFFL);
        return buf;
    }

    public static byte[] shortToBytes(short value) {
        // The byte cast drops the sign bits that >> shifts in, so (short)0xABCD becomes AB CD.
        byte[] result = new byte[2];
        result[0] = (byte)(value >> 8);
        result[1] = (byte)(value);
        return result;
    }

    public static byte[] ushortToBytes(int value) {
        // Only the low 16 bits are kept, so 0x12345 becomes 23 45.
        byte[] result = new byte[2];
        result[0] = (byte)((value & 0xFFFF) >> 8);
        result[1] = (byte)(value);
        return result;
    }

    /**
     * Writes long into the buffer, most significant byte first.
     *
     * @param value The value to be converted.
     * @param data_ The buffer, which will receive converted bytes.
     * @param offset The offset.
     */
    public static void writeLong(long value, byte[] data_, int offset) {
        // Needs offset + 8 <= data_.length. Nothing checks this, so a short buffer throws
        // ArrayIndexOutOfBoundsException after the earlier bytes have already been written.
        data_[offset] = (byte)((value >> 56) & 0xFF);
        data_[offset + 1] = (byte)((value >> 48) & 0xFF);
        data_[offset + 2] = (byte)((value >> 40) & 0xFF);
        data_[offset + 3] = (byte)((value >> 32) & 0xFF);
        data_[offset + 4] = (byte)((value >> 24) & 0xFF);
        data_[offset + 5] = (byte)((value >> 16) & 0xFF);
        data_[offset + 6] = (byte)((value >> 8) & 0xFF);
        data_[offset + 7] = (byte)(value & 0xFF);
    }

    /**
     * Big endian version of writeLong
     *
     * @param value The value to be converted.
     * @param data_ The buffer, which will receive converted bytes.
     * @param offset The offset.
     */
    public static void writeLongBigEndian(long value, byte[] data_, int offset) {
        // Writes the same bytes as writeLong.
        data_[offset] = (byte)((value >> 56) & 0xFF);
        data_[offset + 1] = (byte)((value >> 48) & 0xFF);
        data_[offset + 2] = (byte)((value >> 40) & 0xFF);
        data_[offset + 3] = (byte)((value >> 32) & 0xFF);
        data_[offset + 4] = (byte)((value >> 24) & 0xFF);
        data_[offset + 5] = (byte)((value >> 16) & 0xFF);
        data_[offset + 6] = (byte)((value >> 8) & 0xFF);
        data_[offset + 7] = (byte)(value & 0xFF);
    }

    public static void writeInt(int value, byte[] data_, int offset) {
        // Uses the same layout as intToBytes, written in place, and needs four bytes from offset.
        data_[offset] = (byte)((value >> 24) & 0xFF);
        data_[offset + 1] = (byte)((value >> 16) & 0xFF);
        data_[offset + 2] = (byte)((value >> 8) & 0xFF);
        data_[offset + 3] = (byte)(value & 0xFF);
    }

    public static void writeUInt(long value, byte[] data_, int offset) {
        // Uses the same low-32-bit layout as uintToBytes, written in place at offset.
        data_[offset] = (byte)(((value & 0xFFFFFFFFL) >> 24) & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        data_[offset + 1] = (byte)(((value & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        data_[offset + 2] = (byte)(((value & 0xFFFFFFFFL) >> 8) & 0xFFFFFFFFL & 0xFF & 0xFFFFFFFFL);
        data_[offset + 3] = (byte)(value & 0xFFFFFFFFL);
    }

    public static void writeFloat(float value, byte[] data_, int offset) {
        // Uses the same reversed order as floatToBytes, so readFloat at the same offset reverses
        // it back.
        byte[] tmpBytes = com.aspose.nodejs.barcode.internal.math.ByteConverter.getBytes(value);
        data_[offset] = tmpBytes[3];
        data_[offset + 1] = tmpBytes[2];
        data_[offset + 2] = tmpBytes[1];
        data_[offset + 3] = tmpBytes[0];
    }

    public static void writeDouble(double value, byte[] data_, int offset) {
        // Uses the same reversed order as doubleToBytes, so readDouble at the same offset reverses
        // it back.
        byte[] tmpBytes = com.aspose.nodejs.barcode.internal.math.ByteConverter.getBytes(value);
        data_[offset + 0] = tmpBytes[7];
        data_[offset + 1] = tmpBytes[6];
        data_[offset + 2] = tmpBytes[5];
        data_[offset + 3] = tmpBytes[4];
        data_[offset + 4] = tmpBytes[3];
        data_[offset + 5] = tmpBytes[2];
        data_[offset + 6] = tmpBytes[1];
        data_[offset + 7] = tmpBytes[0];
    }

    public static void writeShort(short value, byte[] data_, int offset) {
        // Writes the same two bytes as shortToBytes.
        data_[offset] = (byte)(value >> 8);
        data_[offset + 1] = (byte)(value);
    }

    public static void writeUShort(int value, byte[] data_, int offset) {
        // Writes the same two bytes as ushortToBytes.
        data_[offset] = (byte)((value & 0xFFFF) >> 8);
        data_[offset + 1] = (byte)(value);
    }

    public static long readLong(byte[] bytes, int index) {

        if (bytes == null)
            throw new ArgumentNullException("bytes");
        // The index must leave eight bytes in the array. Each byte is masked with 0xFFL before
        // shifting so that a negative byte does not sign-extend over the higher bits: 00 00 00 00
        // 00 00 00 FF reads as 255, not -1.
        if (index < 0 || index + 8 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        return ((bytes[index] & 0xFFL) << 56 | (bytes[index + 1] & 0xFFL) << 48 | (bytes[index + 2] & 0xFFL) << 40 | (bytes[index + 3] & 0xFFL) << 32 | (bytes[index + 4] & 0xFFL) << 24 | (bytes[index + 5] & 0xFFL) << 16 | (bytes[index + 6] & 0xFFL) << 8 | (bytes[index + 7] & 0xFFL));
    }

    public static long readLongMasked(byte[] bytes, int index) {

        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index + 8 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        // Uses the same checks and byte order as readLong, with each byte widened through
        // TypeUtil.castToLong instead of an explicit mask.
        return (TypeUtil.castToLong(bytes[index], 6) << 56 | TypeUtil.castToLong(bytes[index + 1], 6) << 48 | TypeUtil.castToLong(bytes[index + 2], 6) << 40 | TypeUtil.castToLong(bytes[index + 3], 6) << 32 | TypeUtil.castToLong(bytes[index + 4], 6) << 24 | TypeUtil.castToLong(bytes[index + 5], 6) << 16 | TypeUtil.castToLong(bytes[index + 6], 6) << 8 | TypeUtil.castToLong(bytes[index + 7], 6));
    }

    public static int readInt(byte[] bytes, int index) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index + 4 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        // Bytes 80 00 00 00 read as Integer.MIN_VALUE, because the top bit lands in the sign. For
        // the same bytes readUInt gives 2147483648.
        return ((bytes[index] & 0xFF) << 24 | (bytes[index + 1] & 0xFF) << 16 | (bytes[index + 2] & 0xFF) << 8 | (bytes[index + 3] & 0xFF));
    }

    public static float readFloat(byte[] bytes, int index) {

        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index + 4 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // The four bytes are reversed into a temporary array before decoding, undoing the reversal
        // done by writeFloat and floatToBytes.
        byte[] tmpBytes = new byte[4];
        tmpBytes[0] = bytes[index+3];
        tmpBytes[1] = bytes[index+2];
        tmpBytes[2] = bytes[index+1];
        tmpBytes[3] = bytes[index+0];
        return com.aspose.nodejs.barcode.internal.math.ByteConverter.readFloat(tmpBytes, 0);
    }

    public static double readDouble(byte[] bytes, int index) {

        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index + 8 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // The eight bytes are reversed into a temporary array, undoing the reversal done by
        // writeDouble and doubleToBytes.
        byte[] tmpBytes = new byte[8];
        tmpBytes[0] = bytes[index+7];
        tmpBytes[1] = bytes[index+6];
        tmpBytes[2] = bytes[index+5];
        tmpBytes[3] = bytes[index+4];
        tmpBytes[4] = bytes[index+3];
        tmpBytes[5] = bytes[index+2];
        tmpBytes[6] = bytes[index+1];
        tmpBytes[7] = bytes[index];
        return com.aspose.nodejs.barcode.internal.math.ByteConverter.readDouble(tmpBytes, 0);
    }

    public static long readUInt(byte[] bytes, int index) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index + 4 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        // The int assembled as in readInt is widened and masked to its low 32 bits, so the result
        // is always between 0 and 4294967295.
        return (long)((bytes[index] & 0xFF) << 24 | (bytes[index + 1] & 0xFF) << 16 | (bytes[index + 2] & 0xFF) << 8 | (bytes[index + 3] & 0xFF)) & 0xFFFFFFFFL;
    }

    public static short readShort(byte[] bytes, int index) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index + 2 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        // The short cast keeps the sign, so FF FE reads as -2, while readUShort returns 65534 for
        // the same bytes.
        return (short)((bytes[index] & 0xFF) << 8 | (bytes[index + 1] & 0xFF));
    }

    public static int readUShort(byte[] bytes, int index) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index + 2 > bytes.length)
            throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
        // The result is always between 0 and 65535.
        return ((bytes[index] & 0xFF) << 8 | (bytes[index + 1] & 0xFF)) & 0xFFFF;
    }

}
