/*
 * Holds the input and output windows, running totals and Adler-32 value for one deflate stream,
 * and owns a `DeflateState` that performs the compression. Callers set the `nextIn`/`availIn` and
 * `nextOut`/`availOut` windows, then call `deflate`. The state uses `read` to pull input, which
 * updates the Adler-32 value, and `flushPending` to move compressed bytes into the output window.
 * After `end` the state is null, and any further `deflate`, `reset` or `end` throws.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mw.Adler32;
import com.aspose.nodejs.barcode.internal.mx.InvalidFormatException;

final class ZStream {
    /**
     * Input window: bytes from `nextInIndex` onward in `nextIn`, with `availIn` of them still
     * unread. `totalIn` counts every byte consumed.
     */
    public byte[] nextIn;

    public int nextInIndex;

    public int availIn;

    public long totalIn;

    /**
     * Output window: compressed bytes go to `nextOut` at `nextOutIndex`, with room for `availOut`
     * more. `totalOut` counts every byte produced.
     */
    public byte[] nextOut;

    public int nextOutIndex;
    public int availOut;
    public long totalOut;
    DeflateState dstate;

    /**
     * Running Adler-32 of the input, updated only when the deflate state wants a zlib header.
     */
    private long adler;
    public final long getAdler()
    {
        return adler;
    }
    public final void setAdler(long value)
    {
        adler = value;
    }

    /**
     * The default compression level, passed to the state on each initialization.
     */
    private int level = 6;

    public final int getLevel()
    {
        return level;
    }
    public final void setLevel(int value)
    {
        level = value;
    }

    public int windowBits = 15;

    public int strategy = 0;

    /**
     * The constructor already initializes a state at the default level with a header, so the
     * `initWith...` methods replace that state.
     */
    public ZStream()
    {
        int ret = initDeflate();
        if (ret != Z_OK)
        {
            throw new InvalidFormatException("Cannot initialize for deflate.");
        }
    }

    // Init zlib stream for compression.
    private int initDeflate()
    {
        return initState(true);
    }

    public final int initWithLevel(int level)
    {
        setLevel(level);
        return initState(true);
    }

    public final int initWithLevelAndHeader(int level, boolean wantHeader)
    {
        setLevel(level);
        return initState(wantHeader);
    }

    /**
     * Each call discards any previous `DeflateState` and creates a fresh one.
     */
    private int initState(boolean wantHeader)
    {
        dstate = new DeflateState();
        dstate.setWantHeader(wantHeader);

        return dstate.initialize(this, getLevel());
    }

    public final int deflate(boolean finalBlock)
    {
        if (dstate == null)
        {
            throw new InvalidFormatException("No Deflate State!");
        }
        return dstate.deflate(finalBlock);
    }

    public final int end()
    {
        if (dstate == null)
        {
            throw new InvalidFormatException("No Deflate State!");
        }

        int ret = dstate.end();
        // Clearing the state makes the other state methods throw instead of reusing a finished
        // stream.
        dstate = null;
        return ret;
    }

    public final void reset()
    {
        if (dstate == null)
        {
            throw new InvalidFormatException("No Deflate State!");
        }

        dstate.reset();
    }

    // Flush as much pending output as possible.
    final void flushPending()
    {
        // Moves as many pending bytes as fit. Example: with 300 pending and `availOut` 100, 100
        // bytes are copied, 200 remain pending and `nextPending` advances by 100.
        int len = dstate.getPendingCount();

        if (len > this.availOut)
        {
            len = this.availOut;
        }
        if (len == 0)
        {
            return;
        }

        // Rejects a copy that would run past either array before `System.arraycopy` is reached.
        if (dstate.getPending().length <= dstate.getNextPending()
                || this.nextOut.length <= this.nextOutIndex
                || dstate.getPending().length < (dstate.getNextPending() + len)
                || this.nextOut.length < (this.nextOutIndex + len))
        {
            throw new InvalidFormatException(
                    StringUtil.format("Invalid State. (pending.Length={0}, pendingCount={1})", dstate.getPending().length,
                            dstate.getPendingCount()));
        }

        System.arraycopy(dstate.getPending(), dstate.getNextPending(), this.nextOut, nextOutIndex, len);
        this.nextOutIndex += len;
        this.totalOut += len;
        this.availOut -= len;
        dstate.setPendingCount(dstate.getPendingCount() - len);
        // Once everything is drained, the pending read position returns to the start of the
        // buffer.
        if (dstate.getPendingCount() == 0)
        {
            dstate.setNextPending(0);
        }
        else
        {
            dstate.setNextPending(dstate.getNextPending() + len);
        }
    }

    // Read a new buffer from the current input stream, update the total number of bytes read.
    // Update the adler32.
    final int read(byte[] buffer, int offset, int size)
    {
        // Copies at most `size` bytes: with `availIn` 500 and `size` 200, 200 bytes are copied,
        // 300 stay available and `nextInIndex` advances by 200.
        int len = this.availIn;

        if (len > size)
        {
            len = size;
        }
        if (len == 0)
        {
            return 0;
        }

        this.availIn -= len;

        if (this.dstate.getWantHeader())
        {
            // The checksum is computed over the bytes before they are copied and before
            // `nextInIndex` moves, so it covers exactly the consumed range.
            setAdler(Adler32.update(getAdler() & 0xffffffffL, this.nextIn, this.nextInIndex, len) & 0xffffffffL);
        }

        System.arraycopy(this.nextIn, this.nextInIndex, buffer, offset, len);
        this.nextInIndex += len;
        this.totalIn += len;
        return len;
    }

    // const values
    private static final int Z_OK = 0;
}
