/*
 * Compresses image rows with LZW, one block per group of rows. On the first decodeRow, an encoder
 * from createEncoder, a PackedLzwEncoder on the sink, and an LzwSink that counts rows per block
 * are created; later calls reuse them. The rowCount field is read when the PackedLzwEncoder is
 * made, so setRowCount affects it only if called before the first row.
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.deflate.PackedLzwEncoder;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;

public class LzwStripEncoder extends TiffImageEncoder {
    private LzwSink lzwSink;
    private int stripBytes;
    private int rowCount;
    private boolean flagged;
    private int width;
    private int height;
    private int pending;
    private SampleEncoderBase codec;

    public LzwStripEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public int getStripBytes() {
        return stripBytes;
    }

    public void setStripBytes(int stripBytes) {
        this.stripBytes = stripBytes;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public int getLzwWidth() {
        return width;
    }

    public void setLzwWidth(int width)
    {
        this.width = width;
    }

    public int getLzwHeight() {
        return height;
    }

    public void setLzwHeight(int height) {
        this.height = height;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    @Override
    public void decodeRow(int[] samples, ImageCodec imageCodec, RowSink sink) {
        if (codec == null) {
            codec = createEncoder(getOptions(), getWidth(), getHeight(), getRowsPerBlock());
            PackedLzwEncoder packedLzwEncoder = new PackedLzwEncoder(sink, rowCount);
            packedLzwEncoder.start();
            lzwSink = new LzwSink(packedLzwEncoder, getHeight(), getRowsPerBlock());
        }

        codec.encodeRows(samples, lzwSink);
    }

    /**
     * Counts rows per block and closes each LZW block when its rows are in, then restarts the
     * encoder for the next block.
     */
    private static class LzwSink implements RowSink {
        private final PackedLzwEncoder lzw;
        private final int blockSize;
        private int rowsLeft;
        private int blockRowsLeft;

        public LzwSink(PackedLzwEncoder lzw, int rows, int blockSize) {
            this.blockSize = blockSize;
            this.lzw = lzw;
            this.rowsLeft = rows;
            this.blockRowsLeft = blockSize;
        }

        @Override
        public void flush() {
            // Counts one more row toward the current block.
            startRow(1);
        }

        @Override
        public void startRow(int bytes) {
            blockRowsLeft -= bytes;
            if (blockRowsLeft == 0) {
                // The last block gets min(blockSize, rowsLeft) rows. rowsLeft then drops by a full
                // block, ending at or below zero, so no new block starts.
                lzw.finish(MathHelper.min(blockSize, rowsLeft));
                rowsLeft -= blockSize;
                if (rowsLeft > 0) {
                    blockRowsLeft = MathHelper.min(blockSize, rowsLeft);
                    lzw.start();
                }
            }
        }

        @Override
        public void write(byte[] bytes, int length) {
            lzw.write(bytes, length);
        }
    }
}
