/*
 * A stream that holds no data: it claims read, write and seek support, reports length and position
 * 0, drops all writes and length changes, and returns 0 or -1 from reads.
 */
package com.aspose.nodejs.barcode.internal.file;

class NullStream extends ColorProfile {
    public NullStream() {
    }

    /**
     * The array is ignored, so the stream stays empty whatever data is passed.
     */
    public NullStream(byte[] data) {
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getLength() {
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void setPosition(long value) {
        // canSeek is true, yet setPosition throws, while seek accepts any arguments and returns 0.
        throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The NullStream does not support setPosition operation.");
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return 0;
    }

    @Override
    public int readByte() {
        return -1;
    }

    @Override
    public long seek(long offset, int origin) {
        return 0;
    }

    @Override
    public void setLength(long value) {
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
    }

    @Override
    public void writeByte(byte value) {
    }

    /**
     * Returns a new empty array on each call, since no write is kept.
     */
    public byte[] toByteArray() {
        return new byte[0];
    }
}
