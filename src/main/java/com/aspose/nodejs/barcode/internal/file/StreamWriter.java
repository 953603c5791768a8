/*
 * Buffers characters in a StringBuilder and encodes them to the stream in writeBuffer. writeBuffer
 * runs on flush, close or dispose, on every write when auto flush is on, and once the buffer
 * reaches 4096 characters. The first writeBuffer decides, once, whether to write the encoding's
 * preamble. After dispose the stream is dropped, and each write or flush throws through checkOpen.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 * Writes characters to a byte stream in an encoding (UTF-8 without byte order mark unless one is
 * given). The encoding's preamble goes first when the stream starts empty. Characters are kept
 * until flush, close, or a full buffer.
 */
public class StreamWriter extends TextWriter {
    private static final int BUFFER_SIZE = 4096;

    private ColorProfile stream;
    private final TextEncoding encoding;
    private final StringBuilder buffer = new StringBuilder();
    private boolean autoFlush;
    /**
     * Set by the first writeBuffer, so the preamble is considered only once, even if the buffer
     * was empty at that time.
     */
    private boolean preambleChecked;

    public StreamWriter(String path) {
        this(path, false);
    }

    public StreamWriter(String path, boolean append) {
        this(path, append, TextEncoding.getUTF8Unmarked());
    }

    public StreamWriter(String path, boolean append, TextEncoding encoding) {
        // Append mode writes at the end of the file; otherwise Create empties an existing file.
        this(new FileStream(path, append ? FileMode.Append : FileMode.Create, FileAccess.write), encoding);
    }

    public StreamWriter(ColorProfile stream) {
        this(stream, TextEncoding.getUTF8Unmarked());
    }

    public StreamWriter(ColorProfile stream, TextEncoding encoding) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        if (encoding == null)
            throw new ArgumentNullException("encoding");
        this.stream = stream;
        this.encoding = encoding;
    }

    public ColorProfile getBaseStream() {
        return stream;
    }

    @Override
    public TextEncoding getEncoding() {
        return encoding;
    }

    public boolean getAutoFlush() {
        return autoFlush;
    }

    /**
     * With auto flush, every write goes to the stream at once.
     */
    public void setAutoFlush(boolean value) {
        autoFlush = value;
        // Turning auto flush on also writes out what is already buffered.
        if (value)
            flush();
    }

    @Override
    public void writeChar(char value) {
        checkOpen();
        buffer.append(value);
        afterWrite();
    }

    @Override
    public void writeChars(char[] chars, int index, int count) {
        checkOpen();
        buffer.append(chars, index, count);
        afterWrite();
    }

    @Override
    public void writeString(String value) {
        checkOpen();
        if (value != null)
            buffer.append(value);
        afterWrite();
    }

    @Override
    public void flush() {
        checkOpen();
        writeBuffer();
        stream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        // A second close or dispose does nothing.
        if (stream == null)
            return;
        // The buffer and the preamble are written before closing, and the finally block drops the
        // stream even if writing fails. dispose(false) writes and flushes but does not close.
        try {
            writeBuffer();
            stream.flush();
        } finally {
            if (disposing)
                stream.close();
            stream = null;
        }
    }

    private void afterWrite() {
        if (autoFlush)
            flush();
        else if (buffer.length() >= BUFFER_SIZE && !Character.isHighSurrogate(buffer.charAt(buffer.length() - 1)))
            writeBuffer();
    }

    private void writeBuffer() {
        if (!preambleChecked) {
            preambleChecked = true;
            byte[] preamble = encoding.getPreamble();
            // A seekable stream gets the preamble only at position 0, so appending to a non-empty
            // file adds none; a stream that cannot seek always gets it.
            if (preamble != null && preamble.length != 0 && (!stream.canSeek() || stream.getPosition() == 0))
                stream.write(preamble, 0, preamble.length);
        }
        if (buffer.length() == 0)
            return;
        // Encodes the whole buffer in a single call.
        byte[] bytes = encoding.getBytes(buffer.toString());
        buffer.setLength(0);
        stream.write(bytes, 0, bytes.length);
    }

    private void checkOpen() {
        if (stream == null)
            throw new ObjectDisposedException(null, "Cannot write to a closed TextWriter.");
    }
}
