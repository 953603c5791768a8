/*
 * Reads bytes from a shared StreamContainer in 4096-byte chunks and exposes the current chunk as a
 * segment with its own cursor, plus a scan for JPEG marker codes. Each refill locks on the
 * stream's value, reads the chunk following the previous one and then restores the stream's
 * original position, so the shared stream appears untouched to other users. setSegment lets a
 * subclass point reads at any byte array. Once readBytes has drained that array it returns only
 * what is left, while the other reads refill from the stream.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.encoding4.ValueSupplier;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class SegmentReader implements ValueSupplier {
    private static final int BUFFER_SIZE = 4096;
    private byte[] buffer;
    private byte[] segment;
    public final StreamContainer stream;
    private byte spareByte;
    private byte scratchByte;
    private boolean suspended;
    private int segmentPos;
    protected int segmentRemaining;
    /**
     * Marker value returned by the next readMarker call before any scanning; 0 means none is
     * pending.
     */
    private int pushback;
    /**
     * Stream offset of the current chunk's first byte; bytesRead is that chunk's length and moves
     * streamPos forward on the next refill.
     */
    private int streamPos = 0;
    private int startPos = 0;
    private int bytesRead = 0;
    private final Object lock = new Object();

    public SegmentReader(StreamContainer stream) {
        synchronized (stream.getValue()) {
            this.stream = stream;
            streamPos = (int) stream.getPosition();
            startPos = streamPos;
        }
        spareByte = 0;
        scratchByte = 0;
        buffer = new byte[BUFFER_SIZE];
    }

    @Override
    public final Object getValue() {
        return stream != null ? stream.getValue() : lock;
    }

    public final int getSegmentPos() {
        return segmentPos;
    }

    public final void setSegmentPos(int value) {
        segmentPos = value;
    }

    public final int getPosition() {
        // Absolute stream offset of the next byte, valid while the segment is a chunk read by
        // fillBuffer.
        return segmentPos + streamPos;
    }

    public final boolean isSuspended() {
        return suspended;
    }

    public final void setSuspended(boolean value) {
        suspended = value;
    }

    public final int getPushback() {
        return pushback;
    }

    public final void setPushback(int value) {
        pushback = value;
    }

    public final void skip(int count) {
        // Consumes the segment and refills until count fits. If a refill finds no data it stops,
        // with position and remaining reset to 0. Zero or negative counts are applied directly.
        if (count > 0) {
            while (count > segmentRemaining) {
                count -= segmentRemaining;
                if (!fillBuffer())
                    return;
            }
        }
        segmentPos += count;
        segmentRemaining -= count;
    }

    public final boolean hasAvailable() {
        return segmentRemaining != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        synchronized (stream.getValue()) {
            streamPos += bytesRead;
            // Saving and restoring the stream position means other readers of the same stream do
            // not see it move.
            long savedPosition = stream.getPosition();
            stream.setPosition(streamPos);
            bytesRead = stream.readInto(buffer, 0, BUFFER_SIZE);
            stream.setPosition(savedPosition);
        }
        // End of data leaves an empty segment, so hasAvailable returns false.
        if (bytesRead <= 0) {
            bytesRead = 0;
            segmentRemaining = 0;
            segmentPos = 0;
            return false;
        }
        setSegment(buffer, bytesRead);
        return true;
    }

    protected final void setSegment(byte[] buffer, int size) {
        // The array is referenced, not copied, and reading restarts at its first byte.
        segment = buffer;
        segmentRemaining = size;
        segmentPos = 0;
    }

    public final boolean readUnsignedShort(int[] values) {
        if (!hasAvailable()) {
            values[0] = 0;
            return false;
        }

        segmentRemaining--;
        // Big-endian: the high byte comes first. If the low byte is missing, the method returns
        // false with only the high byte stored.
        values[0] = (segment[segmentPos] & 0xff) << 8;
        segmentPos++;

        if (!hasAvailable()) {
            return false;
        }

        segmentRemaining -= 1;
        values[0] += segment[segmentPos] & 0xff;
        segmentPos++;
        return true;
    }

    public final boolean readUnsignedByte(int[] values) {
        if (!hasAvailable()) {
            values[0] = 0;
            return false;
        }

        segmentRemaining--;
        values[0] = segment[segmentPos] & 0xff;
        segmentPos++;
        return true;
    }

    public final int readBytes(byte[] buffer, int offset, int count) {
        // Never refills: when fewer bytes remain than requested, only those are copied, and the
        // return value says how many.
        int copied = count;
        if (copied > segmentRemaining) {
            copied = segmentRemaining;
        }
        System.arraycopy(segment, segmentPos, buffer, offset, copied);
        segmentPos += copied;
        segmentRemaining -= copied;
        return copied;
    }

    public final byte readMarker() {
        // A stored pushback marker is returned once and cleared.
        if (pushback != 0) {
            byte marker = (byte) pushback;
            pushback = 0;
            return marker;
        }

        // Returns -39 when no byte can be read before the scan starts.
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

        // Skips to the first 0xFF, then the do-loop skips further 0xFF fill bytes. The first
        // non-0xFF byte is the candidate code, which must be defined in JpegMarker; otherwise the
        // method returns 1.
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

        if (EnumBase.isDefined(TypeUtil.typeOf(JpegMarker.class), (byte) retValue)) {
            return (byte) retValue;
        }

        return 1;
    }

    public final void restart() {
        synchronized (stream.getValue()) {
            stream.rewind();
            // The rewound position becomes the new base. The segment is dropped, so the next read
            // refills from there.
            startPos = (int) stream.getPosition();
            streamPos = startPos;
            bytesRead = 0;
        }
        segmentRemaining = 0;
        segmentPos = 0;
        setSegment(null, 0);
    }
}
