/*
 * Reads decompressed bytes on demand from an RleChunkBuffer. write pushes compressed input into
 * it, reserve or reserveDefault sizes its output array, and readInto copies out of that array,
 * calling decode whenever the window runs dry. position indexes the buffer's array directly, while
 * limit counts the bytes available from the buffer's offset. releaseResources closes the source
 * once and clears it.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.my.ValueFormatException;

class RleChunkReader extends AbstractOptions {
    /**
     * Also the cap on what reserve allocates and the size reserveDefault uses.
     */
    private static final int MAX_READ_SIZE = 1024 * 1024 * 8; // 8 MB
    private final RleChunkBuffer buffer;
    private StreamContainer source;
    private int position;
    private int limit;

    public RleChunkReader(StreamContainer dataSource) {
        source = dataSource;
        buffer = new RleChunkBuffer(dataSource);
    }

    final boolean isEnd() {
        return buffer.isFinished();
    }

    @Override
    protected void releaseResources() {
        if (source != null) {
            source.close();
            source = null;
        }

        super.releaseResources();
    }

    /**
     * Negative sizes are rejected as corrupt; larger ones are clamped, so 20 MB becomes 8 MB.
     */
    final void reserve(long chunkSize) {
        if (chunkSize < 0) {
            throw new ValueFormatException(
                    "Incorrect chunk size specified. Possibly the passed data is corrupt.");
        }

        chunkSize = chunkSize < MAX_READ_SIZE ? chunkSize : MAX_READ_SIZE;
        buffer.reserve(chunkSize);
    }

    final void reserveDefault() {
        buffer.reserve(MAX_READ_SIZE);
    }

    final byte[] readBytes(int count) {
        byte[] data = new byte[count];
        readInto(data, 0, count);
        return data;
    }

    /**
     * Fills count bytes when decoding supplies enough. If decode returns 0 first, the method
     * returns early, leaves the rest of the target range unchanged and reports nothing about how
     * many bytes were copied.
     */
    final void readInto(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return;
        }

        // Bytes still available equal limit minus how far position has moved past the buffer
        // offset; before any decode, position, limit and offset are all 0, so this is 0.
        if (limit - (position - this.buffer.getOffset()) >= count) {
            System.arraycopy(this.buffer.getData(), position, buffer, offset, count);
            position += count;
            return;
        }

        // Drains whatever is left before decoding more.
        int readBytes = limit - (position - this.buffer.getOffset());
        System.arraycopy(this.buffer.getData(), position, buffer, offset, readBytes);
        position += readBytes;

        while (readBytes < count) {
            int read = this.buffer.decode();
            if (read == 0) {
                return;
            }

            // decode may have shifted the array, so reading restarts at the new offset. limit
            // becomes the count of fresh bytes, e.g. 400000 total at offset 300000 gives 100000.
            position = this.buffer.getOffset();
            limit = read - this.buffer.getOffset();

            if (limit + readBytes >= count) {
                System.arraycopy(this.buffer.getData(), position, buffer, offset + readBytes, count - readBytes);
                position += count - readBytes;
                return;
            }

            System.arraycopy(this.buffer.getData(), position, buffer, offset + readBytes, limit);
            position += limit;
            readBytes += limit;
        }
    }

    /**
     * Passes compressed input straight to the buffer's decoder; position and limit are not
     * touched.
     */
    public final void write(byte[] buffer, int offset, int count) {
        this.buffer.readInto(buffer, offset, count);
    }
}
