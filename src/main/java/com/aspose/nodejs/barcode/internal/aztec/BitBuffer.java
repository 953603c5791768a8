package com.aspose.nodejs.barcode.internal.aztec;

import java.util.Arrays;

/**
 * A queue of bits: values are appended most significant bit first and read back from the front.
 * Reading past the end yields 1 bits, the padding of the last Aztec codeword.
 */
public class BitBuffer {
    private boolean[] bits = new boolean[64];
    private int start;
    private int end;

    public BitBuffer() {
    }

    public BitBuffer(BitBuffer other) {
        bits = Arrays.copyOfRange(other.bits, other.start, Math.max(other.end, other.start + 64));
        end = other.end - other.start;
    }

    // number of bits not read yet
    public int getLength() {
        return end - start;
    }

    public void appendBits(int value, int count) {
        if (end + count > bits.length) {
            bits = Arrays.copyOf(bits, Math.max(bits.length * 2, end + count));
        }
        for (int i = count - 1; i >= 0; i--) {
            bits[end++] = ((value >> i) & 1) != 0;
        }
    }

    public void appendBits(BitBuffer other) {
        for (int i = other.start; i < other.end; i++) {
            appendBits(other.bits[i] ? 1 : 0, 1);
        }
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (start >= end || bits[start] ? 1 : 0);
            if (start < end) {
                start++;
            }
        }
        return value;
    }

    // the unread bit at index, 0 being the next to read
    public boolean get(int index) {
        return bits[start + index];
    }

    // overwrites count bits from index on with value, most significant bit first
    public void setBits(int index, int value, int count) {
        for (int i = 0; i < count; i++) {
            bits[start + index + i] = ((value >> (count - 1 - i)) & 1) != 0;
        }
    }
}
