/*
 * Decodes run-length data. A header above 127 repeats the next byte 257 minus the header times;
 * any other header copies the next header-plus-one bytes. The encoded segment of the given length
 * is loaded into inputBuffer up front and refilled from the source when consumed. readDecoded can
 * resume: when the caller's range fills mid-run, leftover repeats are kept in repeatValue and
 * repeatRemaining with state 2, or leftover literals in pending with state 1. drainPending emits
 * them first on the next call.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.my.ValueFormatException;

class RleDecodeStream extends AbstractOptions {
    private final StreamContainer source;
    private final byte[] inputBuffer;
    /**
     * Segment bytes not covered by earlier loads; fillBuffer subtracts the previous load before
     * reading again.
     */
    private long remaining;
    private int bufferLimit;
    private int bufferPos;
    private byte[] pending;
    private int pendingPos;
    /**
     * 0 means nothing is held over, 1 means literals wait in pending, and 2 means repeats wait in
     * repeatValue and repeatRemaining.
     */
    private int state = 0;
    private byte repeatValue;
    private int repeatRemaining;
    /**
     * Source position just past the last load. fillBuffer seeks here first, so reads continue in
     * place even if the stream position was moved between calls.
     */
    private long sourcePos;

    public RleDecodeStream(StreamContainer stream, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ValueFormatException(
                    "Incorrect data length specified. Possibly the passed data is corrupt.");
        }

        source = stream;
        remaining = length;
        // The buffer is sized for the whole segment, so a refill is needed only when the first
        // read returns fewer bytes.
        inputBuffer = AllocationStrategyFactory.getStrategy(0)
                .allocateBytes((int) length);
        bufferLimit = stream.readBytes(inputBuffer);
        sourcePos = stream.getPosition();
    }

    public final int getBufferPos() {
        return bufferPos;
    }

    public final StreamContainer getSource() {
        return source;
    }

    /**
     * count acts as an exclusive end index into buffer, capped at its length, and writing starts
     * at offset. The return value is the index after the last byte written, not a byte count.
     * Example: offset 10 and count 20 fill indices 10 to 19 and return 20.
     */
    public final int readDecoded(byte[] buffer, int offset, int count) {
        int end = MathHelper.min(count, buffer.length);
        int[] tmp = new int[]{offset};
        drainPending(buffer, tmp, end);
        int written = tmp[0];
        // Held-over output filled the whole range, so no new header is read.
        if (state != 0) {
            return written;
        }

        while (written < end && bufferLimit > 0) {
            if (bufferPos == bufferLimit) {
                fillBuffer();
            }

            byte curByte = inputBuffer[bufferPos++];

            if ((curByte & 0xFF) > 127) /* Repeat */ {
                // Example: header 0xFE gives 3 copies and 0x81 gives 128.
                int repeatCount = 257 - (curByte & 0xFF);
                if (bufferPos == bufferLimit) {
                    fillBuffer();
                }

                byte value = inputBuffer[bufferPos++];
                // Writes only what fits; the rest is held as state 2 and the method returns at
                // once.
                int repeats = MathHelper.min(repeatCount, end - written);
                for (int i = 0; i < repeats; i++) {
                    buffer[written++] = value;
                }

                int left = repeatCount - repeats;
                if (left > 0) {
                    repeatValue = value;
                    repeatRemaining = left;

                    state = 2; // repeat
                    return written;
                }
            } else {
                // Example: header 0x02 is followed by 3 literal bytes.
                int literalCount = (curByte & 0xFF) + 1;
                // Local write index into pending, separate from the field of the same name, which
                // is pending's read index.
                int pendingPos = 0;

                while (literalCount > 0) {
                    if (bufferPos == bufferLimit) {
                        fillBuffer();
                    }

                    int literals = MathHelper.min(MathHelper.min(bufferLimit - bufferPos, literalCount),
                            end - written);

                    for (int i = 0; i < literals; i++) {
                        buffer[written++] = inputBuffer[bufferPos++];
                    }

                    literalCount -= literals;

                    // When the output is full but literals remain, they are moved from the input
                    // into pending, so the next call starts on a header. The loop keeps refilling
                    // until the whole literal block is stashed.
                    if (literalCount > 0 && end == written) {
                        // Only the first stash allocates pending, sized to the literals still
                        // outstanding.
                        if (pendingPos == 0) {
                            pending = new byte[literalCount];
                            this.pendingPos = 0;
                            state = 1; // pending
                        }

                        int pendingLiterals = MathHelper.min(bufferLimit - bufferPos, literalCount);
                        int i;
                        for (i = pendingPos; i < pendingLiterals + pendingPos; i++) {
                            pending[i] = inputBuffer[bufferPos++];
                        }

                        literalCount -= pendingLiterals;
                        pendingPos = i;
                    }
                }
            }
        }

        return written;
    }

    public final void resetBuffer() {
        bufferPos = 0;
    }

    public final void setBufferPos(int value) {
        bufferPos = value;
    }

    @Override
    protected void releaseResources() {
        ((StreamRegistry) StreamRegistry.getInstance()).releaseOwner(source);
        super.releaseResources();
    }

    /**
     * offset is a one-element array so that the advanced write index returns to readDecoded; with
     * state 0 nothing is written.
     */
    private void drainPending(byte[] buffer, int[] offset, int end) {
        if (state == 1) {
            int pendingLeft = MathHelper.min(end - offset[0], pending.length - pendingPos);
            for (int i = 0; i < pendingLeft; i++) {
                buffer[offset[0]++] = pending[pendingPos++];
            }

            // State returns to 0 only when all held-over bytes are out; otherwise readDecoded
            // returns right after this call.
            if ((pending.length - pendingPos) == 0) {
                state = 0; // none
                pending = null;
            }
        } else if (state == 2) // repeat
        {
            int repeats = MathHelper.min(end - offset[0], repeatRemaining);
            for (int i = 0; i < repeats; i++) {
                buffer[offset[0]++] = repeatValue;
            }

            repeatRemaining -= repeats;
            if (repeatRemaining == 0) {
                state = 0; // none
            }
        }
    }

    /**
     * Example: length 1000 with a first read of 600 leaves remaining at 400, so 400 bytes are read
     * into the start of inputBuffer. Throws when nothing is left to read or when the source
     * returns fewer bytes than requested.
     */
    private void fillBuffer() {
        remaining -= bufferLimit;

        long toRead = MathHelper.min(remaining, SystemArray.wrap(this.inputBuffer).getLongLength());
        if (toRead <= 0) {
            throw new ValueFormatException(
                    "The stream has no more data. Possibly the passed data is corrupt.");
        }

        bufferPos = 0;
        source.setPosition(sourcePos);
        bufferLimit = this.source.readInto(inputBuffer, 0, (int) toRead);
        sourcePos += bufferLimit;
        if (bufferLimit != toRead) {
            throw new ValueFormatException(
                    "Read incorrect bytes count. Probably the data is corrupt.");
        }
    }
}
