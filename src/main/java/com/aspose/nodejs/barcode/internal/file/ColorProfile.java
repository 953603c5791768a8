/*
 * Abstract stream whose subclasses supply reading, writing, seeking and length. On top of those
 * abstract methods, the base class builds single-byte access, copying, java.io adapters and
 * begin/end operations. readByte and writeByte pass one-byte arrays to read and write, and copyTo
 * (by default) and fromInputStream move data through an 81,920-byte buffer. beginRead and
 * beginWrite wrap a call to read or write in a StreamOperation, and endRead or endWrite hand the
 * handle to finish, which gives back the result or the failure.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of all byte streams: a sequence of bytes with a position, read, written and sought by the
 * subclasses. Seek origins are 0 (begin), 1 (current) and 2 (end).
 */
public abstract class ColorProfile {
    /**
     * Buffer size used by copyTo when no size is given, and by fromInputStream.
     */
    private static final int COPY_BUFFER_SIZE = 81920;

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract void flush();

    public abstract int read(byte[] buffer, int offset, int count);

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    public abstract void write(byte[] buffer, int offset, int count);

    /**
     * @return the byte read, or -1 at the end of the stream.
     */
    public int readByte() {
        byte[] one = new byte[1];
        // A read of 0 bytes counts as the end of the stream.
        return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    public boolean canTimeout() {
        return false;
    }

    public void close() {
        // close and dispose() both end in dispose(true); subclasses release their state by
        // overriding dispose(boolean), as ByteStream does.
        dispose(true);
    }

    public void dispose() {
        close();
    }

    protected void dispose(boolean disposing) {
    }

    /**
     * Copies the rest of this stream, from the current position, to the destination.
     */
    public void copyTo(ColorProfile destination) {
        copyTo(destination, COPY_BUFFER_SIZE);
    }

    public void copyTo(ColorProfile destination, int bufferSize) {
        if (destination == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("destination");
        // Checked before the buffer is allocated, so an unusable pair fails without copying
        // anything.
        if (!canRead() || !destination.canWrite())
            throw new NotSupportedException("Stream does not support reading or writing.");
        byte[] buffer = new byte[bufferSize];
        int read;
        // Stops when read returns 0 or less, which subclasses use for the end of the stream.
        while ((read = read(buffer, 0, buffer.length)) > 0)
            destination.write(buffer, 0, read);
    }

    /**
     * A java.io view of this stream, reading from the current position.
     */
    public InputStream toInputStream() {
        final ColorProfile source = this;
        return new InputStream() {
            @Override
            public int read() {
                return source.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                // An empty request returns 0 first, so it is not taken for the end of the stream.
                if (len == 0)
                    return 0;
                int n = source.read(b, off, len);
                // java.io marks the end with -1, where this stream returns 0.
                return n <= 0 ? -1 : n;
            }
        };
    }

    /**
     * A java.io view of this stream, writing at the current position. Flushing it flushes this
     * stream; closing it leaves this stream open.
     */
    public OutputStream getOutputStream() {
        final ColorProfile target = this;
        return new OutputStream() {
            @Override
            public void write(int b) {
                target.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                target.write(b, off, len);
            }

            @Override
            public void flush() {
                target.flush();
            }
        };
    }

    /**
     * Reads a java.io stream to its end into a new in-memory stream positioned at 0.
     */
    public static ColorProfile fromInputStream(InputStream stream) {
        if (stream == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("stream");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[COPY_BUFFER_SIZE];
            int read;
            // java.io read returns -1 only at the end, so a 0-byte read does not stop the loop.
            while ((read = stream.read(buffer)) != -1)
                bytes.write(buffer, 0, read);
            return new ByteStream(bytes.toByteArray());
        } catch (IOException e) {
            // The checked IOException is wrapped in the unchecked IOException2 so callers need no
            // throws clause.
            throw new IOException2(e.getMessage(), e);
        }
    }

    public AsyncHandle beginRead(final byte[] buffer, final int offset, final int count, ResultAction callback, Object state) {
        if (!canRead())
            throw new NotSupportedException("Stream does not support reading.");
        StreamOperation operation = new StreamOperation() {
            @Override
            int perform() {
                return read(buffer, offset, count);
            }
        };
        // finish later reads any failure from operation.error, the holder passed here.
        return operation.beginInvoke(null, operation.error, callback, state);
    }

    public int endRead(AsyncHandle asyncResult) {
        return finish(asyncResult);
    }

    public AsyncHandle beginWrite(final byte[] buffer, final int offset, final int count, ResultAction callback, Object state) {
        if (!canWrite())
            throw new NotSupportedException("Stream does not support writing.");
        StreamOperation operation = new StreamOperation() {
            @Override
            int perform() {
                write(buffer, offset, count);
                // write returns nothing, so count is reported as the number written.
                return count;
            }
        };
        return operation.beginInvoke(null, operation.error, callback, state);
    }

    public void endWrite(AsyncHandle asyncResult) {
        finish(asyncResult);
    }

    /**
     * Waits for the operation that the handle stands for, and gives its result or rethrows its
     * failure.
     */
    private static int finish(AsyncHandle asyncResult) {
        if (asyncResult == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("asyncResult");
        // Only a Task whose delegate is a StreamOperation, as beginRead and beginWrite create, is
        // accepted; any other handle is rejected.
        Object operation = asyncResult instanceof Task ? ((Task) asyncResult).getDelegate() : null;
        if (!(operation instanceof StreamOperation))
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("The handle was not created by a stream's begin method.");
        StreamOperation call = (StreamOperation) operation;
        call.endInvoke(asyncResult);
        // Error and result are read only after endInvoke returns.
        Exception error = call.error.getException();
        // Unchecked exceptions are rethrown as they are; any other exception is wrapped in
        // IOException2.
        if (error instanceof RuntimeException)
            throw (RuntimeException) error;
        if (error != null)
            throw new IOException2(error.getMessage(), error);
        return call.result;
    }

    private abstract static class StreamOperation extends AsyncOperation {
        final WrappedException error = new WrappedException(null);
        /**
         * Volatile so the value set in run is seen by the thread that calls finish.
         */
        volatile int result;

        abstract int perform();

        @Override
        public void run(Object arg, WrappedException wrapper) {
            try {
                // Only RuntimeExceptions are caught, which is all that read and write can throw
                // without a throws clause.
                result = perform();
            } catch (RuntimeException e) {
                wrapper.exception = e;
            }
        }
    }
}
