package com.aspose.nodejs.barcode.internal.encoding3;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Bit buffer providing simple bit stuffing capabilities. Each element of the
 * buffer holds a single bit; reads and writes happen at the current position.
 */
public class BitBuffer {

    /**
     * appendBytes, readBytes and setPosition keep 0 <= position <= bits.size(). trimBits can
     * shrink the buffer below an unchanged position.
     */
    protected int position = 0;
    /**
     * One element per bit; every writer masks with 1, so elements are only ever 0 or 1.
     */
    protected ObjectList<Byte> bits = new ObjectList<Byte>();

    /**
     * Constructor to provide buffer content provided as bits or as an octet
     * buffer
     */
    public BitBuffer(byte[] data, boolean isBits) {
        if (isBits) {
            // Bit mode: each input byte is one bit, and only its lowest bit is kept.
            appendBits(data, data.length);
        } else {
            // Octet mode: each byte expands to 8 bit elements, so 2 bytes give 16 bits.
            appendBits(toBitArray(data), data.length * 8);
        }
    }

    /**
     * Constructor to provide buffer content provided as bits or as an octet
     * buffer
     */
    public BitBuffer(byte[] data, int bitcount, boolean isBits) {
        if (isBits) {
            // appendBits cuts bitcount to the array length. In octet mode a bitcount below
            // data.length * 8 drops the trailing bits.
            appendBits(data, bitcount);
        } else {
            appendBits(toBitArray(data), bitcount);
        }
    }

    /**
     * Write bits at the current position, extending the buffer if needed.
     */
    public void appendBytes(byte[] abits) {
        // Overwrites from position and zero-fills to make room: size 10, position 8 and 4 bits
        // give size 12, bits 8 to 11 replaced, position 12.
        int desired = abits.length + position;
        if (bits.size() < desired) {
            int diff = desired - bits.size();
            for (int i = 0; i < diff; i++) {
                bits.add(Byte.valueOf((byte) 0));
            }
        }
        for (int i = 0; i < abits.length; i++) {
            int pos = position + i;
            bits.set2(pos, (byte) (((int) abits[i]) & 0xff & 1));
        }
        position += abits.length;
    }

    public void writeBits(int abits, int width) {
        // Widths over 32 are capped, since an int holds at most 32 bits.
        if (32 < width) {
            width = 32;
        }
        byte[] bits = BitUtils.toBitArray(abits, width);
        appendBytes(bits);
    }

    public void writeByte(byte b) {
        // The mask gives the unsigned value, so byte -1 is written as 255.
        int abits = ((int) b) & 0xff;
        int width = 8;
        byte[] bits = BitUtils.toBitArray(abits, width);
        appendBytes(bits);
    }

    public void writeByte(byte b, int width) {
        if (8 < width) {
            width = 8;
        }
        int abits = ((int) b) & 0xff;
        byte[] bits = BitUtils.toBitArray(abits, width);
        appendBytes(bits);
    }

    /**
     * Read bits from the buffer starting at the current position, increasing
     * the position. If trying to read after the buffer end, the returned array
     * will be shorter than requested
     */
    public byte[] readBytes(int width) {
        return readBytes(width, false);
    }

    /**
     * Read bits from the buffer starting at the current position, increasing
     * the position. If trying to read after the buffer end, the returned array
     * will be shorter than requested
     */
    public int readBits(int width) {
        if (32 < width) {
            width = 32;
        }
        byte[] bits = readBytes(width);
        return BitUtils.firstValueOr(bits, width, 0);
    }

    /**
     * Same as readBits: reads bits starting at the current position and
     * increases the position.
     */
    public int readInt(int width) {
        return readBits(width);
    }

    public byte readByteBits(int width) {
        if (8 < width) {
            width = 8;
        }
        byte[] bits = readBytes(width);
        int intresult = BitUtils.firstValueOr(bits, width, 0);
        return (byte) intresult;
    }

    /**
     * Read bits from the buffer starting at the current position, increasing
     * the position. If trying to read after the buffer end, the returned byte
     * will be filled with zeros
     */
    public byte readByte() {
        byte[] bits = readBytes(8);
        int value = BitUtils.firstValueOr(bits, 8, 0);
        return (byte) value;
    }

    /**
     * Read bits from the buffer starting at the current position without
     * increasing it. If trying to read after the buffer end, the returned array
     * will be shorter than requested
     */
    public byte[] peekBytes(int width) {
        return readBytes(width, true);
    }

    /**
     * Read bits from the buffer starting at the current position without
     * increasing it. If trying to read after the buffer end, the returned array
     * will be shorter than requested
     */
    public int peekBits(int width) {
        if (32 < width) {
            width = 32;
        }
        byte[] bits = peekBytes(width);
        return BitUtils.firstValueOr(bits, width, 0);
    }

    public byte peekByteBits(int width) {
        if (8 < width) {
            width = 8;
        }
        byte[] bits = peekBytes(width);
        int intresult = BitUtils.firstValueOr(bits, width, 0);
        return (byte) intresult;
    }

    /**
     * Read bits from the buffer starting at the current position, without
     * increasing the position. If trying to read after the buffer end, the
     * returned byte will be filled with zeros
     */
    public byte peekByte() {
        byte[] bits = peekBytes(8);
        int value = BitUtils.firstValueOr(bits, 8, 0);
        return (byte) value;
    }

    /**
     * Set the position within the buffer
     *
     * @return position value after the change (may differ)
     */
    public int seek(int position, int origin) {
        int newPosition = 0;
        switch (origin) {
            case SeekOrigin.begin:
                newPosition = position;
                break;
            case SeekOrigin.current:
                newPosition = this.position + position;
                break;
            case SeekOrigin.end:
                newPosition = bits.size() + position;
                break;
            default:
                break;
        }
        // setPosition clamps the value, so the returned position may differ from the one
        // requested.
        setPosition(newPosition);
        return this.position;
    }

    /**
     * Trim the buffer contents removing trailing zero bits. Specifically, the
     * buffer is resized to the end of the last nonzero bit, rounded up it to
     * octets. Note, that the position is unchanged !
     */
    public void trimBits() {
        // paddedLength never exceeds the size; equality means there is nothing to trim.
        int newSize = paddedLength();
        if (bits.size() == newSize) {
            return;
        }
        if (0 == bits.size()) {
            return;
        }
        ObjectList<Byte> newBits = new ObjectList<Byte>(newSize);
        for (int i = 0; i < newSize; i++) {
            newBits.set2(i, bits.get2(i));
        }
        bits = newBits;
    }

    /**
     * Get the number of bits in this buffer
     */
    public int bitCount() {
        return bits.size();
    }

    /**
     * Get the position within the buffer
     */
    public int getPosition() {
        return position;
    }

    /**
     * Get number of bits remaining between the position and the end of the
     * buffer
     */
    public int remaining() {
        return bits.size() - position;
    }

    /**
     * Get number of bits remaining between the position and the end of the
     * buffer, accounting for content trimming and to the nearest octet
     */
    public int remainingAligned() {
        return paddedLength() - position;
    }

    /**
     * Get the buffer length up to the last nonzero bit, rounded up to whole
     * octets and limited by the buffer size
     */
    protected int paddedLength() {
        // With 13 bits and the last set bit at index 9: last = 10, rounded up to 16, then limited
        // to 13. An all-zero buffer gives 0.
        int last = lastSetBitIndex() + 1;
        int q = last / 8;
        int r = last % 8;
        if (0 != r) {
            q += 1;
        }
        int qbits = q * 8;
        return MathHelper.min(bits.size(), qbits);
    }

    /**
     * Find the index of the last nonzero bit in the buffer
     */
    protected int lastSetBitIndex() {
        for (int i = bits.size() - 1; i >= 0; i--) {
            int iu = ((int) bits.get2(i).byteValue()) & 0xff;
            if (0 != iu) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Read bits from the buffer starting at the current position, optionally
     * increasing the position if accept=false. If trying to read after the
     * buffer end, the returned array will be shorter than requested
     */
    protected byte[] readBytes(int width, boolean accept) {
        // A read past the end is shortened to the remaining bits and advances position only by
        // those. At the end it returns an empty array.
        int remaining = bits.size() - position;
        if (remaining < width) {
            width = remaining;
        }
        if (width <= 0) {
            return new byte[0];
        }
        byte[] result = new byte[width];
        for (int i = 0; i < width; i++) {
            int ui = ((int) bits.get2(position + i)) & 0xff;
            byte b = (byte) (ui & 1);
            result[i] = b;
        }
        // accept = true is the peek case, which leaves position unchanged.
        if (!accept) {
            position += width;
        }
        return result;
    }

    /**
     * Split content of the buffer into bytes, filling in the extra bits of the
     * last octet with zeros
     */
    protected byte[] toBitArray(byte[] bytes) {
        // Each byte becomes 8 bit elements; empty input gives an empty array.
        ObjectList<Byte> temp = new ObjectList<Byte>();
        for (int i = 0; i < bytes.length; i++) {
            int rexor = ((int) bytes[i]) & 0xff;
            byte[] bits = BitUtils.toBitArray(rexor, 8);
            for (int j = 0; j < bits.length; j++) {
                temp.add(bits[j]);
            }
        }
        byte[] result = new byte[temp.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = temp.get(i).byteValue();
        }
        return result;
    }

    /**
     * 
     * Extend the internal data buffer with additional bits
     */
    protected void appendBits(byte[] bits, int bitcount) {
        // An oversized bitcount is cut to the array length rather than rejected.
        if (bits.length < bitcount) {
            bitcount = bits.length;
        }
        for (int i = 0; i < bitcount; i++) {
            int ibxor = ((int) bits[i]) & 0xff;
            byte bbit = (byte) (ibxor & 1);
            this.bits.add(bbit);
        }
    }

    /**
     * Set position, clamped to the buffer bounds
     */
    protected void setPosition(int value) {
        // Clamps into [0, size]: -3 becomes 0, size + 5 becomes size.
        position = value;
        if (position < 0) {
            position = 0;
        }
        if (bits.size() < position) {
            position = bits.size();
        }
    }

    /**
     * Origin codes for seek. The registered names let EnumBase map values to names, and the
     * private constructor prevents instances.
     */
    final static class SeekOrigin extends EnumBase {

        public static final int begin = 0;
        public static final int current = 1;
        public static final int end = 2;

        static {
            register(new SimpleEnumInfo(BitBuffer.SeekOrigin.class, Integer.class) {
                {
                    addValue("Begin", begin);
                    addValue("Current", current);
                    addValue("End", end);
                }
            });
        }

        private SeekOrigin() {
        }
    }

}
