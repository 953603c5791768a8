/*
 * Parses a QR data bit stream like QrParser, but takes count widths from the row of charCountTable
 * indexed by the version and uses VersionedModeIndicatorDecoder for mode 0. No decoder is
 * registered for mode 5, so if mode 0 returns 5, lookup gives null and the whole parse returns
 * null.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class VersionedQrParser extends BitStreamParser {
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

    public VersionedQrParser(int version) {
        this.version = version;
        // The version must be 0 to 31, the row range of charCountTable. Any other value throws
        // from this constructor, outside parse's catch.
        int[] countBits = DecoderTables.getVersionCountBits(version);
        this.modes = new ModeTable();
        this.modes.register(-1, null);
        this.modes.register(0, new VersionedModeIndicatorDecoder(countBits));
        this.modes.register(1, new NumericDecoder(countBits));
        this.modes.register(2, new AlphanumericDecoder(countBits));
        this.modes.register(3, new ByteDecoder(countBits));
        this.modes.register(4, new KanjiDecoder(countBits));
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
            if (-1 == currentMode)break;
            int segmentMode = currentMode;
            ModeDecoder decoder = this.modes.lookup(currentMode);
            if (decoder == null)return null;
            currentMode = decoder.decode(bitBuffer, state);
            // A -1 from a numeric, alphanumeric, ECI or FNC1 segment only ends the loop, and the
            // text decoded so far is kept.
            if ((3 == segmentMode || 4 == segmentMode) && -1 == currentMode)return null;
            totalParsed += 1;
        }
        DecoderTables.flushSegment(state);
        return state.result;
    }
}
