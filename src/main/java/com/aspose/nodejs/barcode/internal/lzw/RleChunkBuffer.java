/*
 * Holds the output of an inflating decoder in one byte array. Callers feed compressed bytes
 * through readInto, size the array with reserve, then call decode repeatedly and read the new
 * bytes from getOffset onward. Once the held output grows past 256 KB, decode slides the newer
 * half of the earlier output to the front, so older bytes are dropped while recent ones stay
 * addressable.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

class RleChunkBuffer {
    private static final int SPLIT_THRESHOLD = 1024 * 256; // 256 KB
    private static final int SPLIT_SIZE = 1024 * 128; // 128 KB

    private final InflaterEngine decoder;
    private byte[] data;
    private int dataLength;
    private boolean finished;
    private int offset;

    final byte[] getData() {
        return data;
    }

    private void setData(byte[] value) {
        data = value;
    }

    final boolean isFinished() {
        return finished;
    }

    private void setFinished(boolean value) {
        finished = value;
    }

    final int getOffset() {
        return offset;
    }

    private void setOffset(int value) {
        offset = value;
    }

    public RleChunkBuffer(StreamContainer dataSource) {
        decoder = new InflaterEngine(dataSource);
    }

    /**
     * Resets the decoder and allocates a fresh output array of chunkSize bytes; the cast truncates
     * sizes above Integer.MAX_VALUE.
     */
    final void reserve(long chunkSize) {
        decoder.reset();
        setData(new byte[(int) chunkSize]);
    }

    /**
     * Returns 0 once finished. Otherwise it inflates more output after the current length and
     * returns the new total length, with getOffset marking where this call's bytes begin. Example:
     * with 600000 bytes held and 700000 after inflating, start is 300000, which exceeds 128 KB.
     * The last 400000 bytes move to index 0, 400000 is returned and the offset becomes 300000.
     */
    final int decode() {
        if (isFinished()) {
            return 0;
        }

        int initialLength = dataLength;
        // The one-element array lets the decoder report back the advanced length.
        int[] tmpDataLength = new int[]{dataLength};
        int state = decoder.inflate(getData(), tmpDataLength);
        dataLength = tmpDataLength[0];
        // Finished when bit 0 of the decoder state is set or no input remains; every later call
        // returns 0.
        setFinished((state & 1) == 1 || !decoder.hasInput());

        if (initialLength > 0 && dataLength > SPLIT_THRESHOLD) {
            int start = initialLength / 2;
            // Shifts only when half the old length exceeds 128 KB; otherwise start stays 0 and
            // nothing moves.
            start = start > SPLIT_SIZE ? start : 0;
            if (start > 0) {
                System.arraycopy(getData(), start, getData(), 0, dataLength - start);
                dataLength -= start;
            }

            setOffset(initialLength - start);
        } else {
            setOffset(initialLength);
        }

        return dataLength;
    }

    final void readInto(byte[] buffer, int offset, int count) {
        decoder.addInput(buffer, offset, count);
    }
}
