/*
 * Compresses image rows with deflate, one compressed block per group of rows. On the first
 * decodeRow, an encoder from createEncoder is made; it turns pixels into row bytes and passes them
 * to DeflateSink, which feeds the compressor and counts rows. When a block's rows are all in,
 * DeflateStream finishes the compressed bytes, sends them to the real sink with the block's row
 * count, and opens a fresh compressor for the next block.
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.deflate.DeflateOutputStream;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;

public class DeflateEncoder extends TiffImageEncoder {
    private final boolean lsbFirst;
    private DeflateSink adapter;
    private int bytesLeft;
    private boolean finished;
    private int rowBytes;
    private int rows;
    private SampleEncoderBase strip;
    /**
     * Compression level given to every block's compressor.
     */
    private int deflateLevel = 6;

    public DeflateEncoder(TiffOptions options, int width, int height, boolean lsbFirst) {
        super(options, width, height);
        this.lsbFirst = lsbFirst;
    }

    public int getBytesLeft() {
        return bytesLeft;
    }

    public void setBytesLeft(int bytesLeft) {
        this.bytesLeft = bytesLeft;
    }

    public int getRowBytes() {
        return rowBytes;
    }

    public void setRowBytes(int rowBytes) {
        this.rowBytes = rowBytes;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    @Override
    public void decodeRow(int[] pixels, ImageCodec imageCodec, RowSink sink) {
        // Set up on the first row; later calls keep the first sink. Each block is written with
        // the zlib wrapper.
        if (strip == null) {
            int blockSize = getRowsPerBlock();
            strip = createEncoder(getOptions(), getWidth(), getHeight(), blockSize);
            DeflateStream deflateStream = new DeflateStream(blockSize, sink, deflateLevel, true);
            deflateStream.start();
            // The sink counts the image height in blocks of getRowsPerBlock rows.
            adapter = new DeflateSink(deflateStream, getHeight(), getRowsPerBlock());
        }

        strip.encodeRows(pixels, adapter);
    }

    /**
     * Row counter between the strip encoder and the compressor. blockRowsLeft counts rows still
     * due in the current block, and rowsLeft counts rows not yet in a finished block.
     */
    private static class DeflateSink implements RowSink {
        private final DeflateStream stream;
        private final int blockSize;
        private int rowsLeft;
        private int blockRowsLeft;

        public DeflateSink(DeflateStream stream, int rows, int blockSize) {
            this.blockSize = blockSize;
            this.stream = stream;
            this.rowsLeft = rows;
            this.blockRowsLeft = blockSize;
        }

        @Override
        public void flush() {
            // Counts the rows still open in the block, so the block finishes.
            if (blockRowsLeft > 0)
                startRow(blockRowsLeft);
        }

        /**
         * Subtracts the argument from the block's remaining rows. At zero the block is finished
         * with min(blockSize, rowsLeft) rows, and a new block is started only if rows remain. For
         * example, height 10 and block 4 give blocks of 4, 4 and 2 rows.
         */
        @Override
        public void startRow(int bytes) {
            blockRowsLeft -= bytes;
            if (blockRowsLeft == 0) {
                int rows = MathHelper.min(blockSize, rowsLeft);
                stream.finish(rows);
                rowsLeft -= rows;
                if (rowsLeft > 0) {
                    blockRowsLeft = MathHelper.min(blockSize, rowsLeft);
                    stream.start();
                }
            }
        }

        @Override
        public void write(byte[] data, int length) {
            stream.write(data, length);
        }
    }

    /**
     * Holds one block's compressor and its in-memory output. start must be called before write,
     * and again after each finish.
     */
    private static class DeflateStream {
        private final int rowsPerBlock;
        private final RowSink sink;
        private final int level;
        private final boolean wrap;
        private ByteStream byteStream;
        private DeflateOutputStream deflater;

        public DeflateStream(int rowsPerBlock, RowSink sink, int level, boolean wrap) {
            this.rowsPerBlock = rowsPerBlock;
            this.sink = sink;
            this.level = level;
            this.wrap = wrap;
        }

        /**
         * A new byte buffer and compressor per block, so each block is compressed independently.
         */
        public void start() {
            byteStream = new ByteStream();
            deflater = new DeflateOutputStream(byteStream, level, wrap, false);
        }

        public void finish(int rows) {
            deflater.finish();
            deflater.flush();
            // The whole finished block goes to the sink, followed by its row count.
            byte[] data = byteStream.toArray();
            sink.write(data, data.length);
            sink.startRow(rows);
        }

        public void write(byte[] data, int length) {
            deflater.write(data, 0, length);
        }
    }
}
