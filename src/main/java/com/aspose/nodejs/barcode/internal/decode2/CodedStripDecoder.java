/*
 * Compresses image rows with LZW, one strip at a time. The first decode call builds a row writer
 * from the TIFF options and a PackedLzwEncoder that writes to the given output. It wraps that
 * encoder in a sink that restarts it at each strip boundary. Rows then reach the encoder through
 * the sink's writeBytes, and setLevel counts rows until a strip is full. count, flipped, bitDepth,
 * predictor and samplesPerPixel are only stored and read back here.
 */
package com.aspose.nodejs.barcode.internal.decode2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.encoding4.Resettable;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.lzw.PackedLzwEncoder;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class CodedStripDecoder extends TiffCodec {
    private StripRowSink rowSink;
    private int count;
    private int top;
    private boolean flipped;
    private int bitDepth;
    private int predictor;
    private int samplesPerPixel;
    private RowWriter rowWriter;

    public CodedStripDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public final int getCount() {
        return count;
    }

    public final void setPosition(int value) {
        count = value;
    }

    public final int getTop() {
        return top;
    }

    public final void setTop(int value) {
        top = value;
    }

    public final boolean isFlipped() {
        return flipped;
    }

    public final void setFlipped(boolean value) {
        flipped = value;
    }

    public final int getBitDepth() {
        return bitDepth;
    }

    public final void setBitDepth(int value) {
        bitDepth = value;
    }

    public final int getPredictor() {
        return predictor;
    }

    public final void setPredictor(int value) {
        predictor = value;
    }

    public final int getSamplesPerPixel2() {
        return samplesPerPixel;
    }

    public final void setSamplesPerPixel(int value) {
        samplesPerPixel = value;
    }

    @Override
    public void decode(int[] samples, Rect sourceRect, BufferWriter output) {
        // The writer, encoder and sink are created only on the first call. Later calls keep
        // writing to the first call's output, even if they pass a different one.
        if (rowWriter == null) {
            rowWriter = TiffCodec.createCodec(getOptions(), getWidth(), getHeight(), getRowsPerStrip());

            // top is read only here, so setTop must come before the first decode to have any
            // effect.
            PackedLzwEncoder encoder = new PackedLzwEncoder(output, top);
            encoder.startEncoding();
            rowSink = new StripRowSink(encoder, getHeight(), getRowsPerStrip());
        }
        rowWriter.writeInts(samples, rowSink);
    }

    @Override
    public void decode(byte[] samples, Rect sourceRect, BufferWriter output, RawDataSettings rawDataSettings) {
        if (rowWriter == null) {
            // Same setup as the int path, except that the row writer is also built from the raw
            // data settings of this first call.
            rowWriter = TiffCodec.createCodecWithModel(getOptions(), getWidth(), getHeight(), getRowsPerStrip(), rawDataSettings);

            PackedLzwEncoder encoder = new PackedLzwEncoder(output, top);
            encoder.startEncoding();
            rowSink = new StripRowSink(encoder, getHeight(), getRowsPerStrip());
        }
        rowWriter.writeBytes(samples, rowSink);
    }

    /**
     * Tracks how many rows remain in the current strip and in the whole image. It ends an encoder
     * segment each time a strip fills and starts a new one while rows remain.
     */
    private static class StripRowSink implements BufferWriter, Resettable {
        private final PackedLzwEncoder writer;
        private int stripRows;
        private int rowsLeft;
        private int stripRowsLeft;
        private final int rowsPerStrip;
        private final int totalRows;

        public StripRowSink(PackedLzwEncoder writer, int rows, int rowsPerStrip) {
            this.rowsPerStrip = rowsPerStrip;
            this.writer = writer;
            totalRows = rows;
            reset();
        }

        @Override
        public final void finish() {
            // Counts one more finished row, so it closes the strip only if that row was its last.
            setLevel(1);
        }

        @Override
        public final void setLevel(int level) {
            // A strip closes only when the count lands exactly on zero. Example with 8 rows per
            // strip and 20 rows: strips close after 8, 16 and 20 rows, calling finish(8),
            // finish(8) and finish(min(8,4)=4). After the third, rowsLeft drops below zero and no
            // new segment starts.
            stripRowsLeft -= level;
            if (stripRowsLeft == 0) {
                writer.finish(MathHelper.min(stripRows, rowsLeft));
                rowsLeft -= stripRows;
                if (rowsLeft > 0) {
                    stripRowsLeft = MathHelper.min(stripRows, rowsLeft);
                    writer.startEncoding();
                }
            }
        }

        @Override
        public final void writeBytes(byte[] data, int len) {
            writer.encode(data, len);
        }

        @Override
        public final void reset() {
            // Restores the counters to a full image with a full first strip, then opens a new
            // encoder segment.
            stripRows = rowsPerStrip;
            rowsLeft = totalRows;
            stripRowsLeft = stripRows;
            writer.startEncoding();
        }
    }
}
