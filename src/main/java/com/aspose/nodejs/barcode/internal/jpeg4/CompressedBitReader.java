/*
 * Reads bits most significant first from a byte buffer refilled from a StreamContainer, undoing
 * the writer's stuffing: a 0xFF contributes 7 bits here and the byte after it overlaps by one bit.
 * An 0xFF that ends the buffer or is followed by a byte with its top bit set stops filling as a
 * marker. The read methods take bits from the top of a 32-bit cache that fastFill or fill tops up.
 * processBlockInverse passes rows to the RowListener set by init, and finish checks that the scan
 * ended at a marker.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.mx.XmpException;

public class CompressedBitReader implements DecoderListener {
    private static final int WORD_BITS = 32;
    private static final int WORD_BYTES = WORD_BITS / 8;

    private final StreamContainer input;
    private RowListener[] decoders;

    private byte[] buffer;
    private int bufPos;
    private int bufEnd;
    /**
     * Bits below the validBits real ones may hold copies of upcoming bytes left by fastFill; a
     * later fill ORs the same bits in again at the same place.
     */
    private long bitCache;
    private int validBits;
    /**
     * Holds the index of the first 0xFF at or after bufPos as of the last slow fill; it starts at
     * 0, so the first fill always takes the slow path.
     */
    private int markerPos;

    public CompressedBitReader(StreamContainer input) {
        this.input = input;
        this.buffer = new byte[40000];
        this.bufPos = 0;
        this.bufEnd = 0;
    }

    @Override
    public final void init(RowListener[] decoders) {
        this.decoders = decoders;
    }

    @Override
    public final void processBlock(int component, byte[] block, int width, int height, int originalWidth) {

    }

    @Override
    public final void processBlockInverse(int component, byte[] block, int width, int height, int originalWidth) {
        decoders[component].readRows(block, width, height, originalWidth);
    }

    @Override
    public final void finish() {
        // One more bit may be read first, which can refill and move bufPos; any bits still cached
        // must be zero padding.
        if ((buffer[bufPos] & 0xff) != 0xff) {
            readBit();
            if ((buffer[bufPos] & 0xff) != 0xff)
                throw new XmpException("TooMuchCompressedData");
        }

        if ((bitCache & 0xffffffffL) != 0)
            throw new XmpException("TooMuchCompressedData");
    }

    /**
     * Returns a byte count: the buffered bytes from the position unreadBytePos finds up to bufEnd,
     * none of whose bits have been consumed.
     */
    public final int bitsRemaining() {
        int unreadPos = unreadBytePos();
        return bufEnd - unreadPos;
    }

    public final int readBits(int count) {
        // fill stops early at a marker or at the end of data, so a shortfall after it means the
        // code runs past the data.
        if (validBits < count) {
            fill();
            if (validBits < count)
                throw new XmpException("InvalidCompressedData");
        }

        TraceLog.assertTrueWithMessage(count != 0 && count <= validBits, "Invalid number of bits for reading.");
        TraceLog.assertTrueWithMessage(count < WORD_BITS, "Invalid number of bits for reading.");

        int result = (int) ((bitCache & 0xffffffffL) >> (WORD_BITS - count));
        skipBits(count);
        return result;
    }

    public final boolean readBit() {
        if (validBits <= 0)
            fill();

        boolean bit = (bitCache & 0xffffffffL & ((long) 1 << 31) & 0xffffffffL) != 0;
        skipBits(1);
        return bit;
    }

    public final int peekByte() {
        if (validBits < 8)
            fill();

        return (int) ((bitCache & 0xffffffffL) >> (WORD_BITS - 8));
    }

    /**
     * Counts the zero bits before the first 1 and consumes that 1 too. If the next 16 bits are all
     * zero, 15 are skipped and the rest are read one at a time; e.g. 20 zeros and then a 1 return
     * 20.
     */
    public final int readUnary() {
        int leadingZeros = countLeadingZeros();
        if (leadingZeros >= 0) {
            skipBits(leadingZeros + 1);
            return leadingZeros;
        }

        skipBits(16 - 1);

        int result = 16 - 1;
        while (!readBit())
            ++result;

        return result;
    }

    /**
     * Long reads are split because fill only promises 24 valid bits; e.g. 30 bits are read as 6
     * high bits and then 24.
     */
    public final int readBitsLong(int count) {
        if (count <= 24)
            return readBits(count);

        return (readBits(count - 24) << 24) + readBits(24);
    }

    public final void skipBits(int count) {
        validBits -= count;
        bitCache = ((bitCache & 0xffffffffL) << (count & (WORD_BITS - 1))) & 0xffffffffL;
    }

    /**
     * Runs only when 64 or fewer bytes remain unread: they move to the front, markerPos moves with
     * them, and the rest of the buffer is refilled from the stream.
     */
    private void compact() {
        // Copy the rest of the buffer
        int remaining = bufEnd - bufPos;
        if (remaining > 64)
            return;

        for (int i = 0; i < remaining; ++i)
            buffer[i] = buffer[bufPos + i];

        bufEnd -= bufPos;
        markerPos -= bufPos;
        bufPos = 0;

        int read = input.readInto(buffer, bufEnd, buffer.length - remaining);
        bufEnd += read;
    }

    private void fill() {
        // At most 24 valid bits are required so that a whole byte fits below them.
        TraceLog.assertTrueWithMessage(validBits <= 24, "The number of valid bits should be less than or equal to 24.");

        if (fastFill())
            return;

        compact();

        while (true) {
            if (bufPos >= bufEnd) {
                if (validBits <= 0)
                    throw new XmpException("InvalidCompressedData");

                return;
            }

            long value = buffer[bufPos] & 0xff;
            // A marker is not data: filling stops there, and it fails only if no bits at all are
            // left.
            if ((value & 0xffffffffL) == 0xff &&
                (bufPos == bufEnd - 1 || (buffer[bufPos + 1] & 0xff & (1 << 7)) != 0)) {
                if (validBits <= 0)
                    throw new XmpException("InvalidCompressedData");

                return;
            }

            // Each byte goes right below the valid bits. After a 0xFF, validBits grows by 7, so
            // the next byte lands one bit higher and its stuffed zero top bit overlaps the last 1
            // bit of the 0xFF.
            bitCache = ((bitCache | ((value & 0xffffffffL) << ((24 - validBits) & (WORD_BITS - 1)))) & 0xffffffffL);
            ++bufPos;

            validBits += 8;
            if ((value & 0xffffffffL) == 0xff)
                --validBits;

            if (validBits >= 24)
                break;
        }

        markerPos = findMarker();
    }

    private int findMarker() {
        int i;
        for (i = bufPos; i < bufEnd && (buffer[i] & 0xff) != 0xff; ++i) { }

        return i;
    }

    private int countLeadingZeros() {
        if (validBits < 16)
            fill();

        long cache = bitCache;

        for (int i = 0; i < 16; ++i) {
            if ((cache & 0xffffffffL & ((long) 1 << 31) & 0xffffffffL) != 0)
                return i;

            cache = ((cache & 0xffffffffL) << 1) & 0xffffffffL;
        }

        return -1;
    }

    private int unreadBytePos() {
        int bits = validBits;
        int pos = bufPos;
        while (pos > 0) {
            // A 0xFF byte put 7 bits in the cache and any other byte put 8, so bytes still wholly
            // cached are stepped back over.
            int width = (buffer[pos - 1] & 0xff) == 0xff ? 7 : 8;
            if (bits < width)
                break;

            bits -= width;
            --pos;
        }

        return pos;
    }

    private boolean fastFill() {
        // Used only when the next four bytes lie before markerPos. It loads them as a big-endian
        // word and keeps (32 - validBits) / 8 whole bytes; e.g. 10 valid bits take 2 bytes and
        // reach 26.
        if (bufPos < markerPos - WORD_BYTES + 1) {
            bitCache = (bitCache | ((readWord(bufPos) & 0xffffffffL) >> validBits)) & 0xffffffffL;

            int diff = ((WORD_BITS - validBits) >> 3);
            bufPos += diff;
            validBits += diff * 8;

            TraceLog.assertTrueWithMessage(validBits >= 24, "Condition validBits >= 24 is violated.");
            return true;
        } else
            return false;
    }

    private long readWord(int position) {
        return (((((long) (buffer[position + 0] & 0xff)) << (3 * 8)) | (((long) (buffer[position + 1] & 0xff)) << (2 * 8)) |
                (((long) (buffer[position + 2] & 0xff)) << (1 * 8)) | (((long) (buffer[position + 3] & 0xff)) << (0 * 8))) & 0xffffffffL);
    }
}
