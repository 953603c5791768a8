/*
 * Write-only stream that compresses written bytes with a lazily created DeflateStream and sends
 * the compressed output to an inner ColorProfile stream. write hands the caller's array to the
 * deflater as input, then drains output through an 8192-byte internal buffer until the input is
 * used up and a pass leaves buffer space free. close runs a final flushing pass, ends the
 * deflater, closes the inner stream unless leaveOpen is set, and then clears out. level and wrap
 * are fixed at construction and passed to the deflater when it is first created. Reading, seeking
 * and the position getter and setter throw NotImplementedException.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class DeflateOutputStream extends ColorProfile
{
    protected ColorProfile out;
    private final boolean wrap;
    private final int level;
    private com.aspose.nodejs.barcode.internal.deflate.Crc32 checksum = null;
    protected byte[] buffer;
    /**
     * Read only when the buffer is first allocated, so a later change does not resize an existing
     * buffer.
     */
    protected int bufferSize;
    private final boolean leaveOpen;
    private boolean finished;
    private DeflateStream deflater;

    public DeflateOutputStream(ColorProfile out, int level, boolean wrap, boolean leaveOpen)
    {
        this.bufferSize = 8192;
        this.out = out;
        this.leaveOpen = leaveOpen;
        this.level = level;
        this.wrap = wrap;
    }

    @Override
    public boolean canRead() {
        return false; }

    @Override
    public boolean canSeek() {
        return false; }

    @Override
    public boolean canWrite() {
        return this.out.canWrite(); }

    @Override
    public long getLength() {
        return this.out.getLength(); }

    @Override
    public long getPosition() {
        throw new NotImplementedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    /**
     * Returns 0 when checksum is null, otherwise the complemented CRC register.
     */
    int getChecksum() {
        if (this.checksum == null) {
            return 0;
        }
        return this.checksum.getValue();
    }

    /**
     * The first call creates the deflater with strategy 0 and initializes it with level and wrap;
     * later calls return the same instance. close calls this, so closing a stream that was never
     * written creates and initializes a deflater only to end it.
     */
    private DeflateStream getDeflater() {
        if (this.deflater == null) {
            this.deflater = new DeflateStream();

            this.deflater.strategy = 0;

            this.deflater.initWithLevelAndHeader(this.level, this.wrap);
        }

        return this.deflater;
    }

    private byte[] getBuffer() {
        if (this.buffer == null) {
            this.buffer = new byte[this.bufferSize];
        }
        return this.buffer;
    }

    @Override
    public void close() {
        // out is set to null at the end, so a second close returns here, and dispose checks it
        // too.
        if (this.out == null) {
            return;
        }
        try
        {
            finishDeflate();
        } finally {
            if (getDeflater() != null) {
                this.deflater.end();
            }

            if (!this.leaveOpen) {
                this.out.close();
            }

            this.out = null;
        }
    }

    @Override
    public void flush() {
        this.out.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotImplementedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value) {
        this.out.setLength(value);
    }

    /**
     * A zero count returns before the deflater is touched. The deflater reads straight from the
     * caller's array, so it must not change before write returns.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (this.checksum != null) {
            this.checksum.update(buffer, offset, count);
        }
        if (count == 0) {
            return;
        }

        getDeflater().inputBuffer = buffer;
        this.deflater.inputOffset = offset;
        this.deflater.availableInput = count;

        boolean flush = false;
        do
        {
            this.deflater.outputBuffer = getBuffer();
            this.deflater.outputOffset = 0;
            this.deflater.availableOutput = this.buffer.length;

            // Result codes 0 and 1 are accepted and any other code throws. Each pass writes only
            // the bytes it produced; for example, 20000 output bytes drain as 8192, 8192 and 3616.
            int result = this.deflater.deflate(flush);
            if ((result != 0) && (result != 1)) {
                throw new InvalidOperationException(StringUtil.format("CompressorException: deflating error.", new Object[0]));
            }

            this.out.write(this.buffer, 0, this.buffer.length - this.deflater.availableOutput);
        }
        while (!(this.deflater.availableInput == 0 && this.deflater.availableOutput != 0));
    }

    /**
     * Closes only when disposing is true and out is still set; finished makes later calls do
     * nothing.
     */
    @Override
    protected void dispose(boolean disposing) {
        if (!this.finished) {
            if ((disposing) && (this.out != null)) {
                this.close();
            }
            this.finished = true;
        }
    }

    /**
     * Returns at once if nothing was ever written, since the deflater is then still null. It
     * repeats deflate with flush true until a pass leaves buffer space free, then flushes the
     * inner stream.
     */
    private void finishDeflate() {
        if (this.deflater == null) {
            return;
        }

        boolean flush = true;
        do {
            this.deflater.outputBuffer = getBuffer();
            this.deflater.outputOffset = 0;
            this.deflater.availableOutput = this.buffer.length;
            int result = this.deflater.deflate(flush);

            if ((result != 1) && (result != 0)) {
                throw new InvalidOperationException(StringUtil.format("CompressorException: deflating error.", new Object[0]));
            }

            if (this.buffer.length - this.deflater.availableOutput > 0) {
                this.out.write(this.buffer, 0, this.buffer.length - this.deflater.availableOutput);
            }

        }
        while (!(this.deflater.availableInput == 0 && this.deflater.availableOutput != 0));

        flush();
    }
}
