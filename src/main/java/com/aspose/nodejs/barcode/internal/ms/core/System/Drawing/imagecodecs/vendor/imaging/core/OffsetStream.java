/*
 * Presents a window of an underlying ColorProfile stream that starts at the base position captured
 * at construction. Positions, seeks and length are reported relative to that origin, while reads
 * and writes go straight to the base stream. readBytesAt and toByteArray read ranges in 4096-byte
 * chunks, shiftData moves the tail of the data in place, and the copy and save methods stream
 * bytes elsewhere. Releasing closes the base stream only when the wrapper owns it, and the close
 * is bracketed by overridable hooks.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class OffsetStream extends AbstractOptions {

    private final ColorProfile baseStream;

    private final boolean ownsStream;

    /**
     * Holds the base-stream position at construction; each relative position adds it to reach the
     * base stream.
     */
    private final long origin;

    public static final int BUFFER_SIZE = 4096;

    public OffsetStream(ColorProfile stream) {
        this(stream, false);
    }

    /**
     * The position is read here, so the base stream must already sit at the desired window start;
     * owns decides whether releasing this wrapper also closes stream.
     */
    public OffsetStream(ColorProfile stream, boolean owns) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.baseStream = stream;
        this.ownsStream = owns;
        this.origin = this.baseStream.getPosition();
    }

    public long getPosition() {
        checkDisposed();
        return this.baseStream.getPosition() - this.origin;
    }

    public void seekTo(long position) {
        checkDisposed();
        this.baseStream.setPosition(position + this.origin);
    }

    public ColorProfile getBaseStream() {
        checkDisposed();
        return this.baseStream;
    }

    public boolean isOwnsStream() {
        checkDisposed();
        return this.ownsStream;
    }

    /**
     * Counts only bytes after the origin: a 1000-byte base opened at 200 reports 800.
     */
    public long getLength() {
        checkDisposed();
        return this.baseStream.getLength() - this.origin;
    }

    public void setPosition(long position) {
        checkDisposed();
        this.baseStream.setPosition(position + this.origin);
    }

    public boolean canRead() {
        checkDisposed();
        return this.baseStream.canRead();
    }

    public boolean canSeek() {
        checkDisposed();
        return this.baseStream.canSeek();
    }

    public boolean canWrite() {
        checkDisposed();
        return this.baseStream.canWrite();
    }

    /**
     * Returns null for a null wrapper, and performs no disposed check.
     */
    public static ColorProfile unwrapStream(OffsetStream offsetStream) {
        ColorProfile stream = null;
        if (offsetStream != null) {
            stream = offsetStream.baseStream;
        }
        return stream;
    }

    public void flush() {
        checkDisposed();
        this.baseStream.flush();
    }

    public void writeBytes(byte[] bytes) {
        checkDisposed();

        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        baseStream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte b) {
        checkDisposed();
        baseStream.writeByte(b);
    }

    public int readBytes(byte[] bytes) {
        checkDisposed();

        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        return baseStream.read(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        checkDisposed();
        return this.readBytesAt(0, getLength());
    }

    /**
     * Moves every byte from the current position to the end by shift bytes, so a positive shift
     * opens a gap and a negative shift overwrites bytes before the position. The position must lie
     * in [0, length).
     */
    public void shiftData(long shift) {
        if (getPosition() >= getLength() || getPosition() < 0) {
            throw new IllegalStateException("FrameworkException: Cannot perform shift as position is out of stream bounds.");
        }
        if (shift == 0) {
            return;
        }

        long currentLength = getLength();

        if (shift > 0) {
            // The start position is restored so baseOffset below still marks the first byte to
            // move.
            long startPosition = getPosition();
            setPosition(currentLength + shift);
            setPosition(startPosition);
        }

        if (getPosition() + shift < 0) {
            throw new ArgumentOutOfRangeException("shift", "The backward shift causes data to pass stream beginning. Cannot proceed.");
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        long baseOffset = getPosition();
        // Forward example with length 10000, position 1000 and shift 100: chunks of 4096 at 5904,
        // 4096 at 1808, then 808 at 1000, each written 100 bytes later.
        int bytesToCopy = (int) MathHelper.min(buffer.length, currentLength - baseOffset);
        // a forward shift copies chunks from the end backwards so that no data is overwritten before it is moved
        long copyOffset = (shift > 0) ? (currentLength - bytesToCopy) : (baseOffset);

        while (bytesToCopy > 0) {
            seekTo(copyOffset);
            if (this.baseStream.read(buffer, 0, bytesToCopy) != bytesToCopy) {
                throw new IllegalStateException("FrameworkException: Shift error occured. Cannot proceed. The data may be corrupted.");
            }

            seekTo(copyOffset + shift);
            this.baseStream.write(buffer, 0, bytesToCopy);

            // Backward shifts walk toward the end: shift -100 from position 1000 reads at 1000,
            // 5096 and 9192 and writes each chunk 100 bytes earlier.
            if (shift < 0) {
                copyOffset += bytesToCopy;
                bytesToCopy = (int) MathHelper.min(buffer.length, currentLength - copyOffset);
            } else {
                bytesToCopy = (int) MathHelper.min(buffer.length, copyOffset - baseOffset);
                copyOffset -= bytesToCopy;
            }
        }

        // Leaves the position at length plus shift, just past the moved data; for length 10000 and
        // shift -100 that is 9900.
        if (shift < 0) {
            setPosition(getLength() + shift);
        }
    }

    /**
     * Reads count bytes from a relative position, which must lie in [0, length), and position plus
     * count may not pass the end. An empty stream therefore rejects every call, toByteArray
     * included.
     */
    public byte[] readBytesAt(long position, long count) {
        checkDisposed();
        long bytesCount = count;

        if (position >= getLength() || position < 0) {
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        }

        if (bytesCount > getLength()) {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        if (bytesCount + position > getLength() && bytesCount > 0) {
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
        }

        // A stream that cannot seek is read from where it stands, so it must already be at
        // position.
        if (baseStream.canSeek()) {
            seekTo(position);
        } else {
            if (getPosition() != position) {
                throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
            }
        }

        byte[] bytes = new byte[(int) bytesCount];
        int bytesRead = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        int readChunk;

        while (bytesCount > 0) {
            readChunk = (int) MathHelper.min(buffer.length, bytesCount);

            // A short read is treated as an error rather than retried.
            if (baseStream.read(buffer, 0, readChunk) != readChunk) {
                throw new IllegalStateException(StringUtil.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntFormatter.format(readChunk), " bytes."}));
            }
            System.arraycopy(buffer, 0, bytes, bytesRead, readChunk);
            bytesRead += readChunk;
            bytesCount -= readChunk;
        }

        return bytes;
    }

    public int readInto(byte[] bytes, int offset, int count) {
        checkDisposed();
        return this.baseStream.read(bytes, offset, count);
    }

    public int readByte() {
        checkDisposed();
        return this.baseStream.readByte();
    }

    /**
     * Only seek origin 0 is offset by the window origin; any other origin value goes to the base
     * stream unchanged. The result is the position relative to the window.
     */
    public long seek(long offset, int origin) {
        checkDisposed();
        if (origin == 0) {
            this.baseStream.seek(offset + this.origin, origin);
        } else {
            this.baseStream.seek(offset, origin);
        }
        return getPosition();
    }

    public void rewind() {
        checkDisposed();
        this.baseStream.seek(this.origin, 0);
    }

    public void writeRange(byte[] bytes, int offset, int count) {
        checkDisposed();
        this.baseStream.write(bytes, offset, count);
    }

    /**
     * Copies from the current base position, not from the origin, up to getLength() bytes.
     */
    public void copyAllTo(ColorProfile destinationStream) {
        this.copyRangeTo(destinationStream, BUFFER_SIZE, getLength());
    }

    void copyBufferedTo(ColorProfile destinationStream, int bufferSize) {
        this.copyRangeTo(destinationStream, bufferSize, getLength());
    }

    /**
     * Reads at most count bytes in chunks no larger than bufferSize and writes each to the
     * destination. The loop also ends when a read returns 0 or less, so fewer bytes may be copied.
     * Example: count 10000 with bufferSize 4096 reads 4096, 4096 and 1808.
     */
    public void copyRangeTo(ColorProfile destinationStream, int bufferSize, long count) {
        checkDisposed();

        if (destinationStream == null) {
            throw new ArgumentNullException("destinationStream");
        }

        // Compares references only; reading and writing one stream would interleave on a single
        // position.
        if (destinationStream == this.baseStream) {
            throw new IllegalStateException("Saving to the same stream is not allowed.");
        }

        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
        }

        this.prepareDestination(destinationStream);
        // The buffer is capped at count, so a count of 0 gives an empty buffer and no reads.
        byte[] buffer = new byte[(int) MathHelper.min(bufferSize, count)];
        long countRemaining = count;

        int read;
        while (countRemaining > 0
                && (read = this.baseStream.read(buffer, 0, (int) MathHelper.min(buffer.length, countRemaining))) > 0) {
            destinationStream.write(buffer, 0, read);
            countRemaining -= read;
        }
    }

    public void saveFile(String filePath) {
        this.saveFileRange(filePath, BUFFER_SIZE, getLength());
    }

    public void saveFileBuffered(String filePath, int bufferSize) {
        this.saveFileRange(filePath, bufferSize, getLength());
    }

    /**
     * Rewinds to the window start so the file gets the data from the origin, and closes the file
     * even when the copy throws.
     */
    public void saveFileRange(String filePath, int bufferSize, long count) {
        checkDisposed();
        if (filePath == null) {
            throw new ArgumentNullException("filePath");
        }

        this.setPosition(0);
        FileStream fileStream = FileOperations.createFile(filePath);

        try {
            this.copyRangeTo(fileStream, bufferSize, count);
        } finally {
            if (fileStream != null) {
                fileStream.close();
            }
        }
    }

    /**
     * Copies from the current position to the end. Unlike copyRangeTo, which simply stops, any
     * read returning 0 or less first raises BarcodeException.
     */
    public void copyRemainingTo(OffsetStream destination) {
        long length = getLength() - getPosition();
        byte[] buffer = new byte[BUFFER_SIZE];
        while (length > 0) {
            int chunk = (int) MathHelper.min(buffer.length, length);
            int read = this.readInto(buffer, 0, chunk);
            if (read <= 0) {
                throw new BarcodeException(StringUtil.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntFormatter.format(chunk), " bytes."}));
            }
            destination.writeRange(buffer, 0, read);
            length -= read;
        }
    }

    /**
     * Loads the whole window via toByteArray, which leaves a seekable stream at its end, and
     * writes its first count bytes regardless of the current position. A count beyond the length
     * makes the read come up short and throws.
     */
    public void copyBytesTo(OffsetStream destination, long count) {
        ByteStream reader = new ByteStream(toByteArray());

        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;

            while (count > 0) {
                read = (int) MathHelper.min(buffer.length, count);

                if (reader.read(buffer, 0, read) != read) {
                    throw new BarcodeException(StringUtil.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntFormatter.format(read), " bytes."}));
                }

                count -= read;
                destination.writeRange(buffer, 0, read);
            }

        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Empty hook run after the owned base stream is closed, even when closing throws.
     */
    protected void afterClose() {
    }

    protected void beforeClose() {
    }

    /**
     * Empty hook called by copyRangeTo before any bytes are written, so subclasses can ready the
     * destination.
     */
    public void prepareDestination(ColorProfile destinationStream) {
    }

    @Override
    protected void releaseResources() {
        try {
            closeOwnedStream();
        } finally {
            // Ensure that base dispose is called.
            super.releaseResources();
        }
    }

    /**
     * A borrowed stream is left open for its owner to close.
     */
    private void closeOwnedStream() {
        if (!this.ownsStream) {
            return;
        }

        this.beforeClose();

        try {
            this.baseStream.close();
        } finally {
            this.afterClose();
        }
    }
}
