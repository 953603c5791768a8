/*
 * Holds the input and output windows for one compression session in public buffer, offset and
 * available-count fields, which callers such as DeflateOutputStream set before each deflate call.
 * The compression itself goes to a DeflateState created by the init methods. read copies input out
 * of the input window and updates Adler-32 when wrapping is on, and flushPending copies the
 * state's pending bytes into the output window. totalIn and totalOut build up across calls.
 * deflate, end and reset throw when no state exists, for example after end.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

final class DeflateStream
{
    public byte[] inputBuffer;
    public int inputOffset;
    public int availableInput;
    public long totalIn;
    public byte[] outputBuffer;
    public int outputOffset;
    public int availableOutput;
    public long totalOut;
    DeflateState state;
    private long adler;
    private int level = 6;

    public int windowBits = 15;
    public int strategy = 0;

    public long getAdler() {
        return this.adler; }

    public void setAdler(long value) {
        this.adler = value; }

    public int getLevel() {
        return this.level; }

    public void setLevel(int value) {
        this.level = value;
    }

    /**
     * The constructor already initializes with level 6 and wrapping; initWithLevelAndHeader
     * replaces that state with a new one.
     */
    public DeflateStream()
    {
        if (initDefault() != 0) {
            throw new InvalidOperationException("CompressorException: Cannot initialize for deflate.");
        }
    }

    private int initDefault()
    {
        return initState(true);
    }

    public int initWithLevel(int level) {
        setLevel(level);

        return initState(true);
    }

    public int initWithLevelAndHeader(int level, boolean wrap)
    {
        setLevel(level);
        return initState(wrap);
    }

    /**
     * Each init discards any earlier state and returns DeflateState.init's code; the constructor
     * treats 0 as success.
     */
    private int initState(boolean wrap)
    {
        this.state = new DeflateState();
        this.state.setWrap(wrap);
        return this.state.init(this, getLevel());
    }

    public int deflate(boolean flush)
    {
        if (this.state == null) {
            throw new InvalidOperationException("CompressorException: No Deflate State!");
        }
        return this.state.deflate(flush);
    }

    public int end() {
        if (this.state == null) {
            throw new InvalidOperationException("CompressorException: No Deflate State!");
        }

        // The state is cleared after end, so any later deflate, end or reset throws.
        int ret = this.state.end();
        this.state = null;
        return ret;
    }

    public void reset() {
        if (this.state == null) {
            throw new InvalidOperationException("CompressorException: No Deflate State!");
        }

        this.state.reset();
    }

    /**
     * Copies only as many pending bytes as the output window can take and leaves the rest for a
     * later call. Example: 300 pending with 100 free copies 100 and leaves 200 from pendingOffset
     * + 100 on. pendingOffset returns to 0 only after everything has been drained. Out-of-range
     * offsets throw InvalidOperationException before arraycopy runs.
     */
    void flushPending() {
        int len = this.state.pendingCount;

        if (len > this.availableOutput) {
            len = this.availableOutput;
        }
        if (len == 0) {
            return;
        }
        if ((this.state.pending.length <= this.state.pendingOffset) || (this.outputBuffer.length <= this.outputOffset) || (this.state.pending.length < this.state.pendingOffset + len) || (this.outputBuffer.length < this.outputOffset + len))
        {
            throw new InvalidOperationException(StringUtil.format("CompressorException: Invalid State. (pending.Length={0}, pendingCount={1})", new Object[] { TypeUtil.box(this.state.pending.length), TypeUtil.box(this.state.pendingCount)
            }));
        }

        System.arraycopy(this.state.pending, this.state.pendingOffset, this.outputBuffer, this.outputOffset, len);

        this.outputOffset += len;
        this.state.pendingOffset += len;
        this.totalOut += len;

        this.availableOutput -= len;
        this.state.pendingCount -= len;
        if (this.state.pendingCount == 0)
            this.state.pendingOffset = 0;
    }

    /**
     * Copies at most size bytes from the input window into buf. With no input or a size of 0, it
     * returns 0 and changes nothing.
     */
    int read(byte[] buf, int start, int size) {
        int len = this.availableInput;

        if (len > size) {
            len = size;
        }
        if (len == 0) {
            return 0;
        }

        this.availableInput -= len;

        if (this.state.isWrap()) {
            // Adler-32 runs over the same bytes before they are copied, and masking keeps it in
            // unsigned 32-bit range.
            this.setAdler(Adler32.update(this.getAdler() & 0xFFFFFFFFL, this.inputBuffer, this.inputOffset, len) & 0xFFFFFFFFL);
        }

        System.arraycopy(this.inputBuffer, this.inputOffset, buf, start, len);
        this.inputOffset += len;
        this.totalIn += len;
        return len;
    }
}
