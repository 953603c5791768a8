package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * Micro QR loop: mode 0 reads the mode indicator, data decoders return 0 to read the next, and -1
 * ends the stream; a -1 from a byte or kanji segment, whose count runs past the data, rejects it.
 */
public class MicroQrParser extends BitStreamParser {
    protected int version = -1;

    public MicroQrParser(int version) {
        this.version = version;
        int[] countBits = DecoderTables.getMicroCountBits(version);
        this.modes = new ModeTable();
        // -1 is a registered key, but the loop breaks on it before any lookup.
        this.modes.register(-1, null);
        this.modes.register(0, new MicroModeDecoder(countBits, version));
        this.modes.register(1, new NumericDecoder(countBits));
        this.modes.register(2, new AlphanumericDecoder(countBits));
        this.modes.register(3, new ByteDecoder(countBits));
        this.modes.register(4, new KanjiDecoder(countBits));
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
            if ((3 == segmentMode || 4 == segmentMode) && -1 == currentMode)return null;
            totalParsed += 1;
        }
        // Text is appended without any ECI conversion, since no ECI decoder is registered here.
        state.result.append(state.text.toString());
        // One step or fewer means no data segment was decoded, so the result is null.
        if (1 >= totalParsed)return null;
        return state.result;
    }
}
