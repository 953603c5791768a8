/*
 * Reads bytes from a shared StreamContainer through a 4096-byte buffer and scans for JPEG marker
 * codes. Each refill locks on the stream's value, seeks just past the previous chunk and reads the
 * next one, so other users moving the stream between refills do not shift this reader. Byte, short
 * and block reads consume the buffer and refill on demand. readMarker builds on them to find the
 * next defined marker, and a pending value set through setPending is returned before any scan.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.encoding4.ValueSupplier;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class MarkerReader implements ValueSupplier {
    private static final int BUFFER_SIZE = 4096;
    protected byte[] buffer;
    protected int bufferPos;
    protected int bufferRemaining;
    public final StreamContainer stream;
    private boolean suspended;
    private int pushback;
    /**
     * Stream offset where the current buffer contents begin; bytesRead is the size of that chunk,
     * added to streamPos on the next refill.
     */
    private int streamPos = 0;
    private int bytesRead = 0;
    private final Object lock = new Object();

    public MarkerReader(StreamContainer stream) {
        synchronized (stream.getValue()) {
            this.stream = stream;
            // The reader starts at wherever the stream is positioned now, not at offset 0.
            streamPos = (int) stream.getPosition();
            bytesRead = 0;
        }
        buffer = new byte[BUFFER_SIZE];
    }

    @Override
    public final Object getValue() {
        // Callers synchronize on this object, which is the stream's shared lock whenever a stream
        // is present.
        return stream != null ? stream.getValue() : lock;
    }

    public final int getPosition() {
        return streamPos + bufferPos;
    }

    public final boolean isSuspended() {
        return suspended;
    }

    public final void setSuspended(boolean value) {
        suspended = value;
    }

    public final int getPending() {
        return pushback;
    }

    public final void setPending(int value) {
        pushback = value;
    }

    public final void skip(int count) {
        // When count exceeds what is buffered, the buffered rest is consumed and refills continue;
        // if a refill finds no data the skip stops there. A zero or negative count is applied
        // straight to the buffer position.
        if (count > 0) {
            while (count > bufferRemaining) {
                count -= bufferRemaining;
                if (!fillBuffer())
                    return;
            }
        }
        bufferPos += count;
        bufferRemaining -= count;
    }

    public final boolean hasAvailable() {
        return bufferRemaining != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        synchronized (stream.getValue()) {
            // Advancing by the previous chunk size and seeking explicitly keeps reads contiguous
            // even if another user moved the shared stream.
            streamPos += bytesRead;
            stream.setPosition(streamPos);
            bytesRead = stream.readInto(buffer, 0, BUFFER_SIZE);
        }
        // A failed or empty read leaves the buffer empty, so hasAvailable keeps returning false
        // until data appears.
        if (bytesRead <= 0) {
            bytesRead = 0;
            bufferRemaining = 0;
            bufferPos = 0;
            return false;
        }
        bufferRemaining = bytesRead;
        bufferPos = 0;
        return true;
    }

    public final boolean readUnsignedShort(int[] values) {
        if (!hasAvailable()) {
            values[0] = 0;
            return false;
        }

        bufferRemaining--;
        // Big-endian: the first byte is the high half. If the second byte is missing, false is
        // returned with only the high byte stored.
        values[0] = (buffer[bufferPos++] & 0xff) << 8;

        if (!hasAvailable()) {
            return false;
        }

        bufferRemaining -= 1;
        values[0] += buffer[bufferPos++] & 0xff;
        return true;
    }

    public final boolean readUnsignedByte(int[] values) {
        if (!hasAvailable()) {
            values[0] = 0;
            return false;
        }

        bufferRemaining--;
        values[0] = buffer[bufferPos++] & 0xff;
        return true;
    }

    public final int readBytes(byte[] buffer, int offset, int count) {
        if (bufferRemaining == 0) {
            if (!fillBuffer())
                return 0;
        }

        int copied = count;
        // Copies whole buffer chunks across refills; at end of stream it returns the number of
        // bytes actually copied. A count of 0 at an empty stream returns 0.
        while (copied > bufferRemaining) {
            System.arraycopy(this.buffer, bufferPos, buffer, offset, bufferRemaining);
            offset += bufferRemaining;
            copied -= bufferRemaining;
            if (!fillBuffer())
                return count - copied;
        }
        System.arraycopy(this.buffer, bufferPos, buffer, offset, copied);
        bufferPos += copied;
        bufferRemaining -= copied;
        return count;
    }

    public final byte readMarker() {
        // A pushed-back marker is handed out once and then cleared.
        if (pushback != 0) {
            byte marker = (byte) pushback;
            pushback = 0;
            return marker;
        }

        if (!hasAvailable()) {
            return -39;
        }

        boolean readFailed;
        int[] intValue = new int[1];
        readFailed = !readUnsignedByte(intValue);
        int retValue = intValue[0];
        if (readFailed) {
            return 1;
        }

        // Skips every byte up to the first 0xFF. The do-loop then skips repeated 0xFF fill bytes,
        // so 00 FF FF D8 yields the code read after the last FF.
        while (retValue != 0xFF) {
            intValue[0] = retValue;
            readFailed = !readUnsignedByte(intValue);
            retValue = intValue[0];
            if (readFailed) {
                return 1;
            }
        }

        do {
            intValue[0] = retValue;
            readFailed = !readUnsignedByte(intValue);
            retValue = intValue[0];
            if (readFailed) {
                return 1;
            }
        } while (retValue == 0xFF);

        // Codes that are not defined in JpegMarker, like read failures, are reported as 1.
        if (EnumBase.isDefined(TypeUtil.typeOf(JpegMarker.class), (byte) retValue)) {
            return (byte) retValue;
        }

        return 1;
    }

    public final void restart() {
        synchronized (stream.getValue()) {
            stream.rewind();
            // Assumes the rewound stream is at offset 0 and empties the buffer so the next read
            // refills from there.
            streamPos = 0;
            bytesRead = 0;
        }
        bufferRemaining = 0;
        bufferPos = 0;
    }
}
