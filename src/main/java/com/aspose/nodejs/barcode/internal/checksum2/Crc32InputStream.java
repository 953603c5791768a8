/*
 * Passes reads and writes through to a wrapped stream while feeding every transferred byte to a
 * Crc32, so the checksum and byte count build up as data flows. An optional length caps reads,
 * measured by the checksum's byte count, which also serves as the position; seeking and resizing
 * are refused. A supplied Crc32 is used as is; otherwise a new default one is created. Disposal
 * also disposes the wrapped stream unless leaveOpen is set.
 */
package com.aspose.nodejs.barcode.internal.checksum2;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

public class Crc32InputStream extends ColorProfile implements Disposable2 {
    // marks a stream without a length limit
    private static final long NO_LIMIT = -99;

    ColorProfile source;

    private final Crc32 checksum;
    private long limit;
    private boolean leaveOpen;

    public Crc32InputStream(ColorProfile source) {
        // Without a leaveOpen argument, the wrapped stream is left open on dispose.
        this(true, NO_LIMIT, source, null);
    }

    public Crc32InputStream(ColorProfile source, boolean leaveOpen) {
        this(leaveOpen, NO_LIMIT, source, null);
    }

    public Crc32InputStream(ColorProfile source, long length) {
        this(true, length, source, null);
        // Checked after construction; rejecting negatives keeps a real limit from matching the
        // NO_LIMIT sentinel.
        if (length < 0) {
            throw new IllegalArgumentException("length");
        }
    }

    public Crc32InputStream(ColorProfile source, long length, boolean leaveOpen) {
        this(leaveOpen, length, source, null);
        if (length < 0) {
            throw new IllegalArgumentException("length");
        }
    }

    public Crc32InputStream(ColorProfile source, long length, boolean leaveOpen, Crc32 checksum) {
        this(leaveOpen, length, source, checksum);
        if (length < 0) {
            throw new IllegalArgumentException("length");
        }
    }

    private Crc32InputStream(boolean leaveOpen, long length, ColorProfile source, Crc32 cs) {
        this.source = source;
        this.checksum = cs != null ? cs : new Crc32();
        this.limit = length;
        this.leaveOpen = leaveOpen;
    }

    public long getCount() {
        return this.checksum.getCount();
    }

    public int getValue() {
        return checksum.getValue();
    }

    public boolean isLeaveOpen() {
        return leaveOpen;
    }

    public void setLeaveOpen(boolean value) {
        this.leaveOpen = value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        int ccount = count;

        // Trims the request to what is left of the limit: with limit 10, 8 bytes counted and count
        // 5, only 2 are requested. At or past the limit, reads return 0.
        if (this.limit != NO_LIMIT) {
            if (checksum.getCount() >= limit) {
                return 0;
            }

            long tlim = this.limit - checksum.getCount();
            if (tlim < count) {
                ccount = (int) (tlim);
            }
        }

        int rd = source.read(buffer, offset, ccount);
        if (rd > 0) {
            checksum.update(buffer, offset, rd);
        }
        return rd;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Written bytes go into the same checksum and count, so they also advance the position and
        // use up the read limit.
        if (count > 0) {
            checksum.update(buffer, offset, count);
        }
        source.write(buffer, offset, count);
    }

    @Override
    public boolean canRead() {
        return source.canRead();
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return source.canWrite();
    }

    @Override
    public void flush() {
        source.flush();
    }

    @Override
    public long getLength() {
        // Reports the cap when one is set, whatever the wrapped stream's size.
        if (limit == NO_LIMIT) return source.getLength();
        return limit;
    }

    @Override
    public long getPosition() {
        return this.checksum.getCount();
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException();
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        if (!leaveOpen) {
            source.dispose();
        }
    }
}
