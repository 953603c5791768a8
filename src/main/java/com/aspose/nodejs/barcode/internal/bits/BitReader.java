package com.aspose.nodejs.barcode.internal.bits;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * Reads bits from a byte array, most significant bit first.
 */
public class BitReader {
    private final byte[] data;
    private int bitPosition;

    public BitReader(byte[] data) {
        if (data == null)
            throw new ArgumentNullException("data");
        this.data = data;
    }

    /**
     * The next count bits (1 to 32) as a number, the first bit highest. Bits past the end read
     * as 0: the C40 decoder reads a pair's second codeword before it checks for a lone last one.
     */
    public int readBits(int count) {
        if (count < 1 || count > 32)
            throw new ArgumentOutOfRangeException("count");
        int value = 0;
        for (int i = 0; i < count; i++) {
            if (remaining() == 0)
                return value << (count - i);
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = value << 1 | bit;
            bitPosition++;
        }
        return value;
    }

    /**
     * Bits not read yet.
     */
    public int remaining() {
        return data.length * 8 - bitPosition;
    }

    /**
     * Bytes read so far: the index of the byte that holds the next bit.
     */
    public int position() {
        return bitPosition >> 3;
    }

    /**
     * Bytes in all.
     */
    public int size() {
        return data.length;
    }
}
