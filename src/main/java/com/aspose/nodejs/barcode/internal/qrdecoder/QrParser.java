/*
 * Parses a full QR data bit stream by running the mode-indicator decoder and then the data decoder
 * it selects, in turn, all sharing one DecodeState. After each structured append step the parser
 * copies that decoder's sequence index, symbol count and parity into its own fields for the
 * getters. When the loop stops, the last segment is flushed and the collected result is returned.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Full QR loop: mode 0 reads a 4-bit indicator, data decoders return 0 to read the next, and -1
 * ends; a -1 from a byte or kanji segment, whose count runs past the data, rejects the stream.
 */
public class QrParser extends BitStreamParser {
    private int symbolCount;
    private int sequenceIndex;
    private int parity;
    protected int version = -1;

    public int getSymbolCount() {
        return symbolCount;
    }

    public int getSequenceIndex() {
        return sequenceIndex;
    }

    public int getParity() {
        return parity;
    }

    public QrParser(int version) {
        this.version = version;
        // Count widths come from the version tier, e.g. 8 bits for byte counts up to version 9.
        int[] countBits = DecoderTables.getCountBits(version);
        this.modes = new ModeTable();
        // Any id not in this table makes lookup return null, and doParse then rejects the stream.
        this.modes.register(-1, null);
        this.modes.register(0, new QrModeIndicatorDecoder(countBits));
        this.modes.register(1, new NumericDecoder(countBits));
        this.modes.register(2, new AlphanumericDecoder(countBits));
        this.modes.register(3, new ByteDecoder(countBits));
        this.modes.register(4, new KanjiDecoder(countBits));
        this.modes.register(5, new StructuredAppendDecoder(countBits));
        this.modes.register(6, new EciDecoder(countBits));
        this.modes.register(7, new Fnc1FirstDecoder(countBits));
        this.modes.register(8, new Fnc1SecondDecoder(countBits));
    }

    @Override
    protected MutableStringBuilder doParse(BitBuffer bitBuffer) {
        DecodeState state = new DecodeState();
        int currentMode = 0;
        int totalParsed = 0;
        while (0 < bitBuffer.remaining()) {
            // Example: bits 0100, count 00000001, byte 01000001, then 0000 give byte mode, one
            // char with code 65, then the terminator that ends the loop.
            if (-1 == currentMode)break;
            int segmentMode = currentMode;
            ModeDecoder decoder = this.modes.lookup(currentMode);
            if (decoder == null)return null;
            currentMode = decoder.decode(bitBuffer, state);
            if ((3 == segmentMode || 4 == segmentMode) && -1 == currentMode)return null;
            if (TypeUtil.is(decoder, StructuredAppendDecoder.class)) {
                StructuredAppendDecoder saDecoder = (StructuredAppendDecoder)decoder;
                symbolCount = saDecoder.getSymbolCount();
                sequenceIndex = saDecoder.getSequenceIndex();
                parity = saDecoder.getParity();
            }
            totalParsed += 1;
        }
        DecoderTables.flushSegment(state);
        return state.result;
    }
}
