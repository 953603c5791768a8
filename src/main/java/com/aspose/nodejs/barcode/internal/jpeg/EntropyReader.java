/*
 * Reads a JPEG byte stream from an OffsetStream in chunks of up to 4096 bytes and hands it out as
 * single bytes, big-endian 16-bit words or block copies. position and available track where it is
 * within the current chunk. readMarker and findMarker scan for codes that follow a 255 byte,
 * skipping fill bytes and stuffed zeros. A marker found ahead of time is parked in pendingMarker
 * for the next readMarker call. resyncRestart uses restartIndex, which cycles from 0 to 7,
 * together with processMarker to line the stream up on the expected restart code. fillCount counts
 * the bytes discarded while searching.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class EntropyReader {
    private final OffsetStream source;
    /**
     * Every fill reuses readBuffer, so once filled, data points at it and each refill overwrites
     * the earlier bytes.
     */
    private byte[] readBuffer;
    private byte[] data;
    private int available;
    private byte stateByte;
    private byte flagByte;
    private static final int BUFFER_SIZE = 4096;
    private boolean eof;
    /**
     * position indexes the next unread byte of data, and available counts the unread bytes from
     * there on. Every read moves position up and available down.
     */
    private int position;
    private int pendingMarker;
    private int restartIndex;
    private int fillCount;

    public EntropyReader(OffsetStream source) {
        this.source = source;
        this.stateByte = 0;
        this.flagByte = 0;
        this.readBuffer = new byte[BUFFER_SIZE];
    }

    public boolean getEof() {
        return this.eof;
    }

    public void setEof(boolean value) {
        this.eof = value;
    }

    public int getPendingMarker() {
        return this.pendingMarker;
    }

    public void setPendingMarker(int value) {
        this.pendingMarker = value;
    }

    public void resetRestartIndex() {
        this.restartIndex = 0;
    }
    public void addFill(int value) {
        this.fillCount += value;
    }
    /**
     * Refills as often as needed. With 10 bytes available and n = 4100, the first refill leaves n
     * = 4090, which fits in a full 4096-byte chunk, so position ends at 4090 and available at 6.
     * If the stream ends first, the method returns early, having discarded the chunks it passed.
     */
    public void skip(int n) {
        if (n > 0) {
            while (n > this.available) {
                n -= this.available;
                if (!this.fillBuffer()) {
                    return;
                }
            }
        }
        this.position += n;
        this.available -= n;
    }

    public boolean hasData() {
        // Refills only when the current chunk is used up, so a true result means at least one byte
        // is unread.
        return this.available != 0 || this.fillBuffer();
    }

    public boolean fillBuffer() {
        int count = this.source.readInto(this.readBuffer, 0, BUFFER_SIZE);
        // A count of 0 or less is treated as end of stream. data and position stay as they were,
        // but available drops to 0.
        if (count <= 0) {
            this.available = 0;
            return false;
        }
        this.setData(this.readBuffer, count);
        return true;
    }

    private void setData(byte[] array, int length) {
        this.data = array;
        this.available = length;
        this.position = 0;
    }
    /**
     * The result is big-endian. If the stream ends after the first byte, marker[0] keeps only that
     * byte in its high half and false is returned.
     */
    public boolean readUInt16(int[] marker) {
        if (!this.hasData()) {
            marker[0] = 0;
            return false;
        }

        this.available--;
        marker[0] = (this.data[this.position] & 255) << 8;
        this.position++;
        if (!this.hasData()) {
            return false;
        }

        this.available--;
        marker[0] += this.data[this.position] & 255;
        this.position++;
        return true;
    }
    public boolean readByte(int[] value) {
        if (!this.hasData()) {
            value[0] = 0;
            return false;
        }

        this.available--;
        value[0] = (this.data[this.position] & 255);
        this.position++;
        return true;
    }

    /**
     * Copies only from the current chunk and never refills, so the returned count can be less than
     * count; a caller that needs the full length must check it.
     */
    public int readBytes(byte[] buffer, int count) {
        int toRead = count;
        if (toRead > this.available) {
            toRead = this.available;
        }

        System.arraycopy(this.data, this.position, buffer, 0, toRead);
        this.position += toRead;
        this.available -= toRead;
        return toRead;
    }
    public byte readMarker() {
        // A marker parked by findMarker is returned once and then cleared.
        if (this.pendingMarker != 0) {
            byte marker = (byte) this.pendingMarker;
            this.pendingMarker = 0;
            return marker;
        }

        // Returns -39 when no data is left at all. It returns 1 when a read fails mid-scan or when
        // the code is not defined in JpegMarker.
        if (!this.hasData()) {
            return -39;
        }

        int marker = 0;
        // Skips bytes up to a 255, then any run of further 255 fill bytes. A 0 after them is a
        // stuffed zero, so scanning starts again. For bytes 12 FF 00 FF FF C4 the result is C4, if
        // JpegMarker defines it.
        do {
            int[] markerObj = new int[]{marker};
            if (!this.readByte(markerObj)) {
                return 1;
            }

            marker = markerObj[0];
            while (marker != 255) {
                markerObj[0] = marker;
                if (!this.readByte(markerObj)) {
                    return 1;
                }

                marker = markerObj[0];
            }

            do {
                markerObj[0] = marker;
                if (!this.readByte(markerObj)) {
                    return 1;
                }

                marker = markerObj[0];
            } while (marker == 255);
        } while (marker == 0);

        if (EnumBase.isDefined(TypeUtil.typeOf(JpegMarker.class), TypeUtil.box((byte) marker))) {
            return (byte) marker;
        }

        return 1;
    }

    public void reset() {
        // Rewinds the source and drops the current chunk, so the next read refills from the start.
        // pendingMarker, restartIndex and fillCount are not cleared here.
        this.source.rewind();
        this.available = 0;
        this.position = 0;
        this.setData(null, 0);
    }
    /**
     * The expected code is 208 plus restartIndex, so index 7 expects 215 and then wraps to 0
     * through the & 7. A matching pending marker is consumed, and any other code goes to
     * processMarker; in both cases the index advances on success.
     */
    public boolean resyncRestart() {
        int rstn;
        // A marker that is already parked is checked directly; otherwise the stream is scanned
        // forward to the next one.
        if (this.pendingMarker == 0 && !this.findMarker()) {
            return false;
        }
        rstn = 208 + this.restartIndex;
        if (this.pendingMarker == rstn) {
            this.pendingMarker = 0;
        } else if (!this.processMarker(this.restartIndex)) {
            return false;
        }
        this.restartIndex = this.restartIndex + 1 & 7;
        return true;
    }

    // Skips to the next marker, counting the discarded bytes
    private boolean findMarker() {
        int marker = 0;
        while (true) {
            int[] markerObj = new int[]{marker};
            if (!this.readByte(markerObj)) {
                return false;
            }

            marker = markerObj[0];
            while (marker != 255) {
                // Each byte other than 255 that is passed over counts as one fill byte.
                ++this.fillCount;
                markerObj[0] = marker;
                if (!this.readByte(markerObj)) {
                    return false;
                }

                marker = markerObj[0];
            }

            do {
                markerObj[0] = marker;
                if (!this.readByte(markerObj)) {
                    return false;
                }

                marker = markerObj[0];
            } while (marker == 255);

            // A nonzero code ends the search and clears fillCount. A zero means the 255 was a
            // stuffed zero, so those two bytes are counted and scanning goes on.
            if (marker != 0) {
                if (this.fillCount != 0) {
                    this.fillCount = 0;
                }

                this.pendingMarker = marker;
                return true;
            }

            this.fillCount += 2;
        }
    }

    // Decides how to recover from an unexpected marker at a restart position
    private boolean processMarker(int expectedRstn) {
        int marker = this.pendingMarker;

        while (true) {
            byte r;
            // Codes below 192 are discarded and the search moves on to the next marker.
            if (marker < 192) {
                r = 2;
            } else if (marker >= 208 && marker <= 215) {
                // For expected index 3, codes 212 or 213 (one or two ahead) stay pending and true
                // is returned. Codes 210 or 209 (one or two behind) are discarded and scanning
                // continues. Any other restart code, such as 215, is dropped and treated as the
                // expected restart. The subtraction wraps too, so index 0 counts 215 and 214 as
                // behind.
                if (marker != 208 + (expectedRstn + 1 & 7) && marker != 208 + (expectedRstn + 2 & 7)) {
                    if (marker != 208 + (expectedRstn - 1 & 7) && marker != 208 + (expectedRstn - 2 & 7)) {
                        r = 1;
                    } else {
                        r = 2;
                    }
                } else {
                    r = 3;
                }
            } else {
                // A non-restart code of 192 or more stays pending for the caller, and true is
                // returned.
                r = 3;
            }

            switch (r) {
                case 1:
                    this.pendingMarker = 0;
                    return true;
                case 2:
                    if (!this.findMarker()) {
                        return false;
                    }
                    marker = this.pendingMarker;
                    break;
                case 3:
                    return true;
            }
        }
    }
}
