package com.aspose.nodejs.barcode.internal.deflate;

import java.util.zip.Deflater;

/**
 * The compressor behind a DeflateStream. It takes the stream's input through DeflateStream.read,
 * compresses it with the platform's deflate implementation into the pending buffer, and lets
 * DeflateStream.flushPending move that buffer to the stream's output. deflate returns 0 while the
 * stream goes on and 1 once a flushed stream has ended and all of its output has been handed on.
 */
final class DeflateState
{
    byte[] pending;
    int pendingCount;
    int pendingOffset;

    private boolean wrap = true;
    private DeflateStream stream;
    private Deflater deflater;
    private final byte[] input = new byte[8192];

    void setWrap(boolean value)
    {
        this.wrap = value;
    }

    boolean isWrap()
    {
        return this.wrap;
    }

    /**
     * The zlib header and checksum are written only with the wrapper on.
     */
    int init(DeflateStream stream, int level)
    {
        this.stream = stream;
        this.deflater = new Deflater(level, !this.wrap);
        this.pending = new byte[65536];
        this.pendingCount = 0;
        this.pendingOffset = 0;
        return 0;
    }

    int deflate(boolean flush)
    {
        while (this.stream.availableOutput > 0)
        {
            if (this.pendingCount == 0)
            {
                if (this.deflater.finished())
                {
                    return 1;
                }

                if (this.deflater.needsInput())
                {
                    int read = this.stream.read(this.input, 0, this.input.length);
                    if (read > 0)
                    {
                        this.deflater.setInput(this.input, 0, read);
                    }
                    else if (flush)
                    {
                        this.deflater.finish();
                    }
                    else
                    {
                        return 0;
                    }
                }

                this.pendingOffset = 0;
                this.pendingCount = this.deflater.deflate(this.pending, 0, this.pending.length);
            }

            this.stream.flushPending();
        }

        return this.deflater.finished() && this.pendingCount == 0 ? 1 : 0;
    }

    int end()
    {
        this.deflater.end();
        return 0;
    }

    void reset()
    {
        this.deflater.reset();
        this.pendingCount = 0;
        this.pendingOffset = 0;
    }
}
