/*
 * Keeps one window of the file in memory, and the logical pointer is always bufferStart +
 * bufferPos. Reads and writes move bufferPos; fill and resetBuffer slide the window to the pointer
 * after flushing pending changes, and a seek outside the window only moves bufferStart without
 * touching the disk.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;

/**
 * A random-access file read and written through a buffer of bufferSize bytes. Reads fill the
 * buffer from the file; writes collect in it until flush, a seek elsewhere or close writes them
 * out. A file set read-only refuses writes. Java I/O failures surface as IOException2.
 */
public class BufferedRandomAccessFile {

    private static final int DEFAULT_BUFFER_SIZE = 8192;

    private final RandomAccessFile file;
    private final byte[] buffer;
    /** File position of buffer[0]. */
    private long bufferStart;
    /** Valid bytes in the buffer. */
    private int bufferLength;
    /** Position within the buffer. */
    private int bufferPos;
    private boolean dirty;
    private boolean closed;
    private boolean readOnly;

    public BufferedRandomAccessFile(String path, String mode) {
        this(new File(path), mode, DEFAULT_BUFFER_SIZE);
    }

    public BufferedRandomAccessFile(File file, String mode) {
        this(file, mode, DEFAULT_BUFFER_SIZE);
    }

    public BufferedRandomAccessFile(File file, String mode, int bufferSize) {
        try {
            this.file = new RandomAccessFile(file, mode);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
        // A size of zero or less still gives a one-byte buffer, so each loop step in read and
        // write moves at least one byte.
        this.buffer = new byte[Math.max(1, bufferSize)];
        // Only the exact mode "r" marks the file read-only; any other mode allows writes.
        this.readOnly = "r".equals(mode);
    }

    private void checkOpen() {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
    }

    private void flushBuffer() throws IOException {
        if (dirty) {
            file.seek(bufferStart);
            // The whole valid length is written back, not just the changed bytes, so the buffer
            // must hold the file's real bytes around the written ones.
            file.write(buffer, 0, bufferLength);
            dirty = false;
        }
    }

    /**
     * Starts an empty buffer at the current position.
     */
    private void resetBuffer() throws IOException {
        flushBuffer();
        // The window slides to the pointer: start 8192 with position 100 moves to 8292.
        bufferStart += bufferPos;
        bufferLength = 0;
        bufferPos = 0;
    }

    private boolean fill() throws IOException {
        resetBuffer();
        file.seek(bufferStart);
        int n = file.read(buffer, 0, buffer.length);
        // RandomAccessFile.read returns -1 at end of file, which is clamped so bufferLength stays
        // 0 and the caller sees false.
        bufferLength = Math.max(n, 0);
        return n > 0;
    }

    public int read() {
        checkOpen();
        try {
            if (bufferPos >= bufferLength && !fill()) {
                return -1;
            }
            return buffer[bufferPos++] & 0xFF;
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Reads up to count bytes; -1 at the end of the file.
     */
    public int read(byte[] bytes, int offset, int count) {
        checkOpen();
        try {
            int total = 0;
            while (total < count) {
                if (bufferPos >= bufferLength && !fill()) {
                    break;
                }
                int n = Math.min(count - total, bufferLength - bufferPos);
                System.arraycopy(buffer, bufferPos, bytes, offset + total, n);
                bufferPos += n;
                total += n;
            }
            // A zero count returns 0, not -1, and a partial read returns the bytes it got before
            // end of file.
            return total == 0 && count > 0 ? -1 : total;
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void write(int value) {
        write(new byte[]{(byte) value}, 0, 1);
    }

    public void write(byte[] bytes, int offset, int count) {
        checkOpen();
        if (readOnly) {
            throw new IOException2("The file is read-only.");
        }
        try {
            int done = 0;
            while (done < count) {
                // A full buffer is flushed and the window moves to the pointer before more bytes
                // are copied.
                if (bufferPos >= buffer.length) {
                    resetBuffer();
                }
                // A fresh window first loads the file's existing bytes, so the flush that writes
                // bufferLength bytes puts back unchanged data around the written part.
                if (!dirty && bufferLength == 0) {
                    file.seek(bufferStart);
                    bufferLength = Math.max(file.read(buffer, 0, buffer.length), 0);
                }
                int n = Math.min(count - done, buffer.length - bufferPos);
                System.arraycopy(bytes, offset + done, buffer, bufferPos, n);
                bufferPos += n;
                // Writing past the valid data extends it, so the file can grow from the buffer
                // alone.
                bufferLength = Math.max(bufferLength, bufferPos);
                dirty = true;
                done += n;
            }
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void seek(long position) {
        checkOpen();
        try {
            // A position up to the end of the valid data stays in the window without I/O; landing
            // on that end makes the next read refill from there.
            if (position >= bufferStart && position <= bufferStart + bufferLength) {
                bufferPos = (int) (position - bufferStart);
                return;
            }
            flushBuffer();
            bufferStart = position;
            bufferLength = 0;
            bufferPos = 0;
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public long getFilePointer() {
        checkOpen();
        return bufferStart + bufferPos;
    }

    public long length() {
        checkOpen();
        try {
            // Unflushed writes can reach past the end on disk, so the buffered end counts too.
            return Math.max(file.length(), bufferStart + bufferLength);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void setLength(long length) {
        checkOpen();
        try {
            long position = getFilePointer();
            // Pending bytes are written before truncating so they cannot regrow the file
            // afterwards; the pointer is then clamped, so 100 with a new length 40 becomes 40.
            flushBuffer();
            file.setLength(length);
            bufferStart = Math.min(position, length);
            bufferLength = 0;
            bufferPos = 0;
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void flush() {
        checkOpen();
        try {
            flushBuffer();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void setReadOnly(boolean value) {
        // This only toggles the check in write; the mode the file was opened with is unchanged.
        readOnly = value;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        try {
            try {
                flushBuffer();
            } finally {
                // The handle is closed even if the flush throws, and the outer finally marks the
                // object closed either way, so a second close returns at once.
                file.close();
            }
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        } finally {
            closed = true;
        }
    }
}
