/*
 * Base class for the QR bit-stream parsers. Each subclass fills a table that maps mode ids to
 * decoders and implements the parse loop. parse turns any runtime exception into a null result,
 * the same value a rejected stream returns.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

abstract class BitStreamParser {
    protected ModeTable modes;

    protected abstract MutableStringBuilder doParse(BitBuffer bitBuffer);

    public MutableStringBuilder parse(BitBuffer bitBuffer) {
        try {
            return doParse(bitBuffer);
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected static class ModeTable {
        private final ActiveSet<Integer, ModeDecoder> entries = new ActiveSet<>();

        public ModeTable() {}

        public void register(int modeId, ModeDecoder decoder) {
            // A second registration for the same id is ignored, so the first decoder stays.
            if (!entries.containsKey(modeId))entries.add(modeId, decoder);
        }

        public ModeDecoder lookup(int modeId) {
            if (entries.containsKey(modeId))return entries.get(modeId);
            return null;
        }
    }
}
