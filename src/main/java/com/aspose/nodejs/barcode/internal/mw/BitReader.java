/*
 * Reads bit fields from a StreamContainer, taking the least significant bit of each byte first.
 * readBytes gives byte-aligned access by dropping any part-read byte. currentByte holds the unread
 * bits shifted down to bit 0, and bitPosition counts the bits used, with -1 meaning no byte is
 * loaded.
 */
package com.aspose.nodejs.barcode.internal.mw;

import com.aspose.nodejs.barcode.internal.exception.EndOfStreamException;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public class BitReader {
    private static final byte[] MASKS = new byte[]{(byte) 1, (byte) 3, (byte) 7, (byte) 15, (byte) 31, (byte) 63, (byte) 127, (byte) 255};

    private final StreamContainer source;

    private int currentByte;
    private int bitPosition;

    public BitReader(final StreamContainer source) {
        this.source = source;

        this.bitPosition = -1;
    }

    public final int readBytes(final byte[] buffer, final int offset, final int count) {
        this.reset();

        return this.source.readInto(buffer, offset, count);
    }

    public final int readBits(int bitsCount) {
        int value = 0;
        int shift = 0;

        while (bitsCount > 0) {
            if (this.bitPosition < 0 || 8 <= this.bitPosition) {
                this.currentByte = this.source.readByte();
                this.bitPosition = 0;

                // Bits already gathered in this call are lost when this throws.
                if (this.currentByte == -1)
                    throw new EndOfStreamException();
            }

            // Takes the rest of the current byte when the request runs past it. For example, with
            // 3 bits used, readBits(6) takes 5 bits here, then 1 bit from the next byte placed at
            // shift 5.
            int bitsToRead = (this.bitPosition + bitsCount - 8) > 0 ? 8 - this.bitPosition : bitsCount;

            byte mask = MASKS[bitsToRead - 1];

            value |= (this.currentByte & (mask & 0xff)) << shift;

            shift += bitsToRead;
            bitsCount -= bitsToRead;
            this.bitPosition += bitsToRead;

            // At 8 the byte is spent and the next pass loads a fresh one, so no shift is needed.
            if (this.bitPosition < 8)
                this.currentByte = (this.currentByte >> bitsToRead);
        }

        return value;
    }

    public final void reset() {
        this.bitPosition = -1;
    }
}
