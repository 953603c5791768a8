/*
 * Writes rows without compression. The row writer is built once in the constructor from the TIFF
 * options. Each int-sample decode call wraps the given output in a sink that passes writeBytes,
 * setLevel and finish straight through. A null sample array writes nothing, and byte-sample input
 * throws NotImplementedException.
 */
package com.aspose.nodejs.barcode.internal.decode2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.encoding4.Resettable;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class RawStripDecoder extends TiffCodec {
    private PassThroughSink rowSink;

    private final RowWriter rowWriter;

    public RawStripDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);

        rowWriter = TiffCodec.createCodec(getOptions(), width, height, getRowsPerStrip());
    }

    @Override
    public void decode(int[] samples, Rect sourceRect, BufferWriter output) {
        if (samples != null) {
            // A new sink is made on each call, so each call writes to the output it was given.
            rowSink = new PassThroughSink(output);
            rowWriter.writeInts(samples, rowSink);
        }
    }

    @Override
    public void decode(byte[] samples, Rect sourceRect, BufferWriter output, RawDataSettings rawDataSettings) {
        throw new NotImplementedException();
    }

    private static class PassThroughSink implements BufferWriter, Resettable {
        private final BufferWriter output;

        public PassThroughSink(BufferWriter output) {
            this.output = output;
            reset();
        }

        @Override
        public final void finish() {
            output.finish();
        }

        @Override
        public final void setLevel(int level) {
            output.setLevel(level);
        }

        @Override
        public final void writeBytes(byte[] data, int len) {
            output.writeBytes(data, len);
        }

        @Override
        public final void reset() {
        }
    }
}
