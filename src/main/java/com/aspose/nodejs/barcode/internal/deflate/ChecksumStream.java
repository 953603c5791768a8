/*
 * Wraps another ColorProfile stream and runs a CRC-32 over every byte that passes through read or
 * write; the Crc32 byte count also serves as the position and the bytes-read total. An optional
 * length caps how many bytes reads may return; NO_LIMIT means no cap, and getLength then reports
 * the inner stream's length. Seeking, setting the position and setting the length throw
 * NotImplementedException. close closes the inner stream only when leaveOpen is false, and the
 * constructors that take no flag set it to true.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

class ChecksumStream extends ColorProfile
{
    /**
     * A sentinel that no accepted caller value can match, because the public constructors that
     * take a length reject negative values.
     */
    private static final long NO_LIMIT = -99L;
    private final com.aspose.nodejs.barcode.internal.deflate.Crc32 checksum;
    private final ColorProfile inner;
    private boolean leaveOpen;
    private long length;

    public ChecksumStream(ColorProfile inner)
    {
        this(true, NO_LIMIT, inner);
    }

    public ChecksumStream(ColorProfile inner, boolean leaveOpen) {
        this(leaveOpen, NO_LIMIT, inner);
    }

    /**
     * The check runs after the private constructor has stored the value, and a negative length
     * then throws ArgumentException.
     */
    public ChecksumStream(ColorProfile inner, long length) {
        this(true, length, inner);
        if (length < 0L) {
            throw new ArgumentException("length");
        }
    }

    public ChecksumStream(ColorProfile inner, long length, boolean leaveOpen) {
        this(leaveOpen, length, inner);
        if (length < 0L) {
            throw new ArgumentException("length");
        }
    }

    /**
     * The reordered parameters keep this signature distinct from the public (ColorProfile, long,
     * boolean) constructor.
     */
    private ChecksumStream(boolean leaveOpen, long length, ColorProfile inner) {
        this.length = NO_LIMIT;

        this.inner = inner;
        this.checksum = new com.aspose.nodejs.barcode.internal.deflate.Crc32();
        this.length = length;
        this.leaveOpen = leaveOpen;
    }

    @Override
    public boolean canRead() {
        return this.inner.canRead(); }

    @Override
    public boolean canSeek() {
        return this.inner.canSeek(); }

    @Override
    public boolean canWrite() {
        return this.inner.canWrite();
    }

    public int getChecksum() {
        return this.checksum.getValue(); }

    public boolean isLeaveOpen() {
        return this.leaveOpen; }

    public void setLeaveOpen(boolean value) {
        this.leaveOpen = value; }

    @Override
    public long getLength() {
        if (this.length == NO_LIMIT) {
            return this.inner.getLength();
        }
        return this.length;
    }

    /**
     * Position is the checksum's byte count, which includes both bytes read and bytes written.
     */
    @Override
    public long getPosition() {
        return this.checksum.getCount();
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    public long getBytesRead() {
        return this.checksum.getCount();
    }

    /**
     * The base close runs first, then the inner stream is closed unless leaveOpen is set.
     */
    @Override
    public void close() {
        super.close();
        if (!this.leaveOpen) {
            this.inner.close();
        }
    }

    @Override
    public void flush() {
        this.inner.flush();
    }

    /**
     * With a limit, returns 0 once the count reaches length and otherwise shortens the request to
     * the bytes left. Example: length 100 with 90 counted turns a 32-byte request into 10. Only
     * bytes actually returned (read > 0) update the CRC.
     */
    @Override
    public int read(byte[] b, int sourcePosition, int len) {
        int bytesroRead = len;
        if (this.length != NO_LIMIT) {
            if (this.checksum.getCount() >= this.length) {
                return 0;
            }

            long remain = this.length - this.checksum.getCount();
            if (remain < len) {
                bytesroRead = (int)remain;
            }
        }
        int read = this.inner.read(b, sourcePosition, bytesroRead);

        if (read > 0) {
            this.checksum.update(b, sourcePosition, read);
        }
        return read;
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotImplementedException();
    }

    /**
     * The CRC and count are updated before delegating, so the bytes are counted even if the inner
     * write throws.
     */
    @Override
    public void write(byte[] b, int position, int length) {
        if (length > 0) {
            this.checksum.update(b, position, length);
        }

        this.inner.write(b, position, length);
    }
}
