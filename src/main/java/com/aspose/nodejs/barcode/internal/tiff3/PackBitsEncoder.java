/*
 * Compresses image rows with PackBits, block by block. On the first call, a sample encoder, a
 * PackBitsStream sized for a worst-case block and a PackBitsSink that counts rows are created. Row
 * bytes are packed one row at a time into the block buffer, and when a block's rows are done, the
 * buffer and the row count go to the real sink and a new buffer starts.
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.scanning3.CodeException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;

public class PackBitsEncoder extends TiffImageEncoder {
    private PackBitsSink packSink;
    private SampleEncoderBase packCodec;

    public PackBitsEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public void decodeRow(int[] samples, ImageCodec imageCodec, RowSink sink) {
        if (packCodec == null) {
            int blockSize = getRowsPerBlock();
            packCodec = createEncoder(getOptions(), getWidth(), getHeight(), blockSize);
            PackBitsStream stream = new PackBitsStream(sink, blockSize, getOptions().getTotalBitsPerSample(), getWidth());
            stream.reset();
            packSink = new PackBitsSink(stream, getHeight(), blockSize);
        }

        packCodec.encodeRows(samples, packSink);
    }

    /**
     * Counts rows toward each block, like the deflate row counter. flush completes a partly filled
     * block, and startRow hands a full block to the stream and starts the next while rows remain.
     */
    private static class PackBitsSink implements RowSink {
        private final PackBitsStream stream;
        private final int blockSize;
        private int rowsLeft;
        private int blockRowsLeft;

        public PackBitsSink(PackBitsStream stream, int rows, int blockSize) {
            this.blockSize = blockSize;
            this.stream = stream;
            this.rowsLeft = rows;
            this.blockRowsLeft = blockSize;
        }

        @Override
        public void flush() {
            if (blockRowsLeft > 0)
                startRow(blockRowsLeft);
        }

        @Override
        public void startRow(int bytes) {
            blockRowsLeft -= bytes;
            if (blockRowsLeft == 0) {
                int rows = MathHelper.min(blockSize, rowsLeft);
                stream.flush(rows);
                rowsLeft -= rows;
                if (rowsLeft > 0) {
                    blockRowsLeft = MathHelper.min(blockSize, rowsLeft);
                    stream.reset();
                }
            }
        }

        @Override
        public void write(byte[] bytes, int length) {
            stream.write(bytes, length);
        }
    }

    /**
     * Buffers one block of packed rows. stripSize is the unpacked length of one row in bytes.
     */
    private static class PackBitsStream {
        private final RowSink target;
        private final int stripSize;
        private final int bufferSize;
        private byte[] buffer;
        private int bufferPos;

        public PackBitsStream(RowSink target, int rowsPerBlock, int bitsPerSample, int width) {
            this.target = target;
            // rowBytes rounds bits up to whole bytes.
            int rowBytes = (bitsPerSample * width + 7) / 8;
            // Worst case is one header byte per 128 literal bytes in each row. For example, 1 bit
            // per sample and width 1000 give 125 row bytes and 126 bytes per row.
            bufferSize = (rowBytes + ((rowBytes + 127) / 128)) * rowsPerBlock;
            stripSize = rowBytes;
        }

        public void reset() {
            buffer = new byte[bufferSize];
            bufferPos = 0;
        }

        /**
         * Sends only the bytes used in the buffer, then the block's row count.
         */
        public void flush(int rows) {
            target.write(buffer, bufferPos);
            target.startRow(rows);
        }

        /**
         * Splits the data into row-length pieces and packs each one on its own, so no run crosses
         * a row boundary. For example, length 250 with 125-byte rows gives two pieces and rest 0;
         * a remainder that is not zero throws.
         */
        public void write(byte[] data, int length) {
            int rest = length;
            int offset = 0;
            do
            {
                bufferPos = packRuns(data, offset, stripSize, buffer, bufferPos);
                offset += stripSize;
                rest -= stripSize;
            }
            while (rest >= stripSize);

            if (rest != 0)
                throw new CodeException("The strip has corrupt data and cannot be decoded.");
        }

        // PackBits: a repeated byte becomes (-(count - 1), value), literal bytes become (count - 1, bytes...)
        private static int packRuns(byte[] src, int srcPos, int length, byte[] dst, int dstPos) {
            // last is the index of the final byte of this row, and secondLast is the one before
            // it.
            int last = srcPos + length - 1;
            int secondLast = last - 1;
            while (srcPos <= last) {
                int runLength = 1;
                byte data = src[srcPos];
                // Counts equal bytes starting at srcPos, up to 127 in one run; srcPos stops on the
                // last byte of the run.
                while (runLength < 127 && srcPos < last && (src[srcPos] & 0xFF) == (src[srcPos + 1] & 0xFF)) {
                    runLength++;
                    srcPos++;
                }

                if (runLength > 1) {
                    srcPos++;
                    dst[dstPos++] = (byte) ((-(runLength - 1)) & 0xFF);
                    dst[dstPos++] = data;
                }

                // Literals continue while the next three bytes are not all equal, so a pair of
                // equal bytes stays inside a literal. The header slot is reserved at headerPos and
                // each byte is written after it; the count is capped at 128.
                int literalCount = 0;
                int headerPos = dstPos;
                while (literalCount < 128 && (srcPos < last && (src[srcPos] & 0xFF) != (src[srcPos + 1] & 0xFF) || srcPos < secondLast && (src[srcPos] & 0xFF) != (src[srcPos + 2] & 0xFF))) {
                    literalCount++;
                    dstPos++;
                    dst[dstPos] = src[srcPos++];
                }

                if (literalCount > 0) {
                    dst[headerPos] = (byte) ((literalCount - 1) & 0xFF);
                    dstPos++;
                }

                // A single byte left at the row end joins the open literal if there is room, or
                // else becomes a literal of its own with header 0. For example, A B B B packs to
                // 00 A FE B.
                if (srcPos == last) {
                    if (literalCount > 0 && literalCount < 128) {
                        dst[headerPos]++;
                        dst[dstPos++] = src[srcPos++];
                    } else {
                        dst[dstPos++] = 0;
                        dst[dstPos++] = src[srcPos++];
                    }
                }
            }

            return dstPos;
        }
    }
}
