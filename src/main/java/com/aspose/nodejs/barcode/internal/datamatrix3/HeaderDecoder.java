/*
 * Reads a three-byte header. The first byte's high nibble plus one becomes count and 17 minus its
 * low nibble becomes offset, while the next two bytes give total. E.g. 0x23, 2, 5 yield count 3,
 * offset 14 and total 254+5 = 259.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class HeaderDecoder implements SegmentDecoder {
    private int count;
    private int offset;
    private int total;

    public int getCount() {
        return this.count;
    }

    private void setCount(int count) {
        this.count = count;
    }

    public int getOffset() {
        return this.offset;
    }

    private void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return this.total;
    }

    private void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int decode(BitReader reader, int[] index, MutableStringBuilder[] output, int state) {
        // Returning -1 ends decoding. If the stream runs short after the first byte, count and
        // offset are still updated.
        if (reader.remaining() < 8L) {
            return -1;
        }
        int first = reader.readBits(8);
        this.setCount((first >> 4) + 1);
        this.setOffset(17 - (first & 0xf));
        if (reader.remaining() < 16L) {
            return -1;
        }
        this.setTotal((reader.readBits(8) - 1) * 254 + reader.readBits(8));
        return 0;
    }
}
