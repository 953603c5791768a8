/*
 * Drives a state machine over the bit stream. The constructor starts at state 0 and registers one
 * SegmentDecoder per integer state in the cache. decodeInternal runs the decoder for the current
 * state and takes its return value as the next state, until the state is -1 or the reader is
 * empty. All decoders append to the shared buffer, and index and buffer travel through one-element
 * arrays so a decoder can replace them. Afterwards the header values and the done flag are copied
 * from the cached decoders into this object's getters.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.filters.BaseDecoder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class DecodeState extends BaseDecoder {
    private int mode;
    private int position;
    private int remaining;
    private boolean done;

    public int getMode() {
        return this.mode;
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    public int getPosition() {
        return this.position;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    public int getRemaining() {
        return this.remaining;
    }

    private void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public boolean isDone() {
        return this.done;
    }

    public boolean isReaderProgramming() {
        return ((InitialDecoder) this.cache.get(0)).readerProgramming;
    }

    private void setDone(boolean done) {
        this.done = done;
    }

    public DecodeState() {
        this.buffer = new MutableStringBuilder();
        this.setState(0);
        this.cache = new ResultCache();
        // Key -1 maps to no decoder; the loop ends on this state before looking it up.
        this.cache.put(-1, null);
        this.cache.put(0, new InitialDecoder());
        this.cache.put(2, new LowerCaseDecoder());
        this.cache.put(1, new ShiftDecoder());
        this.cache.put(3, new Base40Decoder());
        this.cache.put(4, new SixBitDecoder());
        this.cache.put(5, new BinaryDecoder());
        this.cache.put(6, new TerminatorDecoder());
        this.cache.put(7, new HeaderDecoder());
    }

    @Override
    protected void decodeInternal(BitReader reader, int index) {
        // each segment decoder returns the state of the next one
        while (reader.remaining() > 0L && this.getState() != -1) {
            SegmentDecoder decoder = this.cache.get(this.getState());
            if (decoder != null) {
                int[] indexHolder = new int[]{index};
                MutableStringBuilder[] bufferHolder = new MutableStringBuilder[]{this.buffer};
                this.setState(decoder.decode(reader, indexHolder, bufferHolder, this.getState()));
                index = indexHolder[0];
                this.buffer = bufferHolder[0];
            }
        }

        InitialDecoder initial = (InitialDecoder) this.cache.get(0);
        if (initial.flags.upperPending) {
            this.buffer.insert(0, "");
            this.buffer.append("");
        }

        if (initial.flags.lowerPending) {
            this.buffer.insert(0, "");
            this.buffer.append("");
        }

        // The cached decoders keep their fields across calls, so these are the values the
        // HeaderDecoder stored last, or 0 if it never ran on this instance.
        HeaderDecoder header = (HeaderDecoder) this.cache.get(7);
        this.setMode(header.getCount());
        this.setPosition(header.getOffset());
        this.setRemaining(header.getTotal());
        this.setDone(((InitialDecoder) this.cache.get(0)).done);
    }

    // undoes the position-dependent randomization of a byte
    public static byte unscrambleByte(int value, int position) {
        // Java evaluates 149 * position % 255 left to right. E.g. position 1 subtracts 150, so 200
        // becomes 50 and 100 becomes -50, which wraps to 206.
        int result = value - (149 * position % 255 + 1);
        return (byte) (result >= 0 ? result : result + 256);
    }

    public static void splitIndex(int high, int low, int[] values) {
        // Treats the two bytes as one 16-bit number minus one and splits it in base 40, using 1600
        // = 40*40. E.g. 200 and 100 give 51299, which yields 32, 2 and 19.
        int combined = (high << 8) + low - 1;
        int first = combined / 1600;
        values[0] = first;
        combined -= first * 1600;
        int second = combined / 40;
        values[1] = second;
        values[2] = combined - second * 40;
    }
}
