/*
 * Keeps bytes in an array and reads and writes them at a position, holding position, length and
 * capacity as absolute indexes into that array. For a stream made over part of a caller's array,
 * origin marks where the view starts, and the public position, length and capacity are measured
 * from it. Writes past the length first make room through ensureCapacity, which grows only an
 * expandable stream, and they zero any gap left by seeking beyond the end. After close, methods
 * that call checkOpen throw ObjectDisposedException.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;

/**
 * Stream over a byte array held in memory. A stream made over a caller's array keeps that array
 * and cannot grow past it; a stream made empty grows as it is written.
 */
public class ByteStream extends ColorProfile {
    private byte[] buffer;
    /**
     * Index in buffer where the stream's byte 0 lies. Over a 10-byte array with index 2 and count
     * 5, origin is 2, length and capacity are 7, and getLength gives 5.
     */
    private final int origin;
    private int position;
    private int length;
    private int capacity;
    /**
     * True only for the capacity constructors; a stream over a caller's array never gets a larger
     * buffer.
     */
    private final boolean expandable;
    private boolean writable;
    /**
     * Decides whether getBuffer may hand out the array.
     */
    private final boolean exposable;
    private boolean open = true;

    public ByteStream() {
        this(0);
    }

    public ByteStream(int capacity) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.origin = 0;
        this.expandable = true;
        this.writable = true;
        this.exposable = true;
    }

    public ByteStream(byte[] buffer) {
        this(buffer, true);
    }

    public ByteStream(byte[] buffer, boolean writable) {
        // A null buffer gives a count of 0 here, so the main constructor reports the null instead
        // of this call failing on buffer.length.
        this(buffer, 0, buffer == null ? 0 : buffer.length, writable, false);
    }

    public ByteStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true, false);
    }

    public ByteStream(byte[] buffer, int index, int count, boolean writable) {
        this(buffer, index, count, writable, false);
    }

    public ByteStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        // Written as a subtraction so that index plus count cannot overflow.
        if (buffer.length - index < count)
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        this.length = index + count;
        this.capacity = index + count;
        this.expandable = false;
        this.writable = writable;
        this.exposable = publiclyVisible;
    }

    @Override
    public boolean canRead() {
        return open;
    }

    @Override
    public boolean canSeek() {
        return open;
    }

    @Override
    public boolean canWrite() {
        return open && writable;
    }

    @Override
    public long getLength() {
        checkOpen();
        return length - origin;
    }

    @Override
    public long getPosition() {
        checkOpen();
        return position - origin;
    }

    @Override
    public void setPosition(long value) {
        checkOpen();
        // Positions beyond the length are allowed; the bound keeps origin plus value inside an
        // int.
        if (value < 0 || value > Integer.MAX_VALUE - origin)
            throw new ArgumentOutOfRangeException("value", "Stream position out of range.");
        position = origin + (int) value;
    }

    public int getCapacity() {
        checkOpen();
        return capacity - origin;
    }

    public void setCapacity(int value) {
        checkOpen();
        if (value < length - origin)
            throw new ArgumentOutOfRangeException("value", "Capacity is less than the current length.");
        // A fixed stream accepts only its current capacity.
        if (!expandable && value != getCapacity())
            throw new NotSupportedException("Memory stream is not expandable.");
        if (expandable && value != capacity) {
            byte[] grown = new byte[value];
            // Only the bytes up to the length are kept. For an expandable stream origin is 0, so
            // that is all the content.
            System.arraycopy(buffer, 0, grown, 0, length);
            buffer = grown;
            capacity = value;
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkOpen();
        checkRange(buffer, offset, count);
        // A position past the length makes this negative, so reading there returns 0, as at the
        // end of the stream.
        int n = Math.min(length - position, count);
        if (n <= 0)
            return 0;
        System.arraycopy(this.buffer, position, buffer, offset, n);
        position += n;
        return n;
    }

    @Override
    public int readByte() {
        checkOpen();
        if (position >= length)
            return -1;
        return buffer[position++] & 0xFF;
    }

    @Override
    public long seek(long offset, int loc) {
        checkOpen();
        long base;
        switch (loc) {
            case 0:
                base = origin;
                break;
            case 1:
                base = position;
                break;
            case 2:
                base = length;
                break;
            default:
                throw new ArgumentException("Invalid seek origin.");
        }
        // Seeking past the length is allowed, and a later write zero-fills the gap.
        long target = base + offset;
        if (target < origin)
            throw new IOException2("An attempt was made to move the position before the beginning of the stream.");
        if (target > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        position = (int) target;
        return position - origin;
    }

    @Override
    public void setLength(long value) {
        checkOpen();
        checkWritable();
        if (value < 0 || value > Integer.MAX_VALUE - origin)
            throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        int newLength = origin + (int) value;
        if (newLength > length)
            ensureCapacity(newLength);
        // The area between the old and new length may hold bytes left from an earlier shrink, so
        // it is cleared.
        if (newLength > length)
            java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
        length = newLength;
        // Shrinking below the position pulls the position back to the new end.
        if (position > newLength)
            position = newLength;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkOpen();
        checkWritable();
        checkRange(buffer, offset, count);
        int end = position + count;
        // position + count overflows to a negative number when the end would pass
        // Integer.MAX_VALUE.
        if (end < 0)
            throw new IOException2("Stream was too long.");
        prepareWrite(end);
        System.arraycopy(buffer, offset, this.buffer, position, count);
        position = end;
    }

    @Override
    public void writeByte(byte value) {
        checkOpen();
        checkWritable();
        prepareWrite(position + 1);
        buffer[position++] = value;
    }

    /**
     * The whole backing array, including any unused capacity.
     */
    public byte[] getBuffer() {
        if (!exposable)
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("MemoryStream's internal buffer cannot be accessed.");
        return buffer;
    }

    /**
     * A copy of the stream's content, whatever the position.
     */
    public byte[] toArray() {
        // Does not call checkOpen, so the content can still be copied after close.
        byte[] copy = new byte[length - origin];
        System.arraycopy(buffer, origin, copy, 0, copy.length);
        return copy;
    }

    public void writeTo(ColorProfile stream) {
        checkOpen();
        if (stream == null)
            throw new ArgumentNullException("stream");
        // Writes everything from origin to length, whatever the position.
        stream.write(buffer, origin, length - origin);
    }

    @Override
    protected void dispose(boolean disposing) {
        open = false;
        // Also clears writable, so canWrite reports false after close.
        writable = false;
        super.dispose(disposing);
    }

    private void prepareWrite(int end) {
        if (end > length) {
            // Checked before the length changes, since the gap runs from the old length up to the
            // position.
            boolean gap = position > length;
            ensureCapacity(end);
            if (gap)
                java.util.Arrays.fill(buffer, length, position, (byte) 0);
            length = end;
        }
    }

    private void ensureCapacity(int value) {
        if (value <= capacity)
            return;
        if (!expandable)
            throw new NotSupportedException("Memory stream is not expandable.");
        // Grows to at least double the capacity and at least 256 bytes: from capacity 0 a 10-byte
        // write gets 256, and from 300 a need of 301 gets 600.
        int grown = Math.max(value, Math.max(256, capacity * 2));
        if (grown < 0)
            grown = value;
        setCapacity(grown);
    }

    private void checkOpen() {
        if (!open)
            throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
    }

    private void checkWritable() {
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
    }

    private static void checkRange(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (offset < 0 || count < 0)
            throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
        if (buffer.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array.");
    }
}
