/*
 * PackBits-compresses image rows one strip at a time. The first int-sample decode call builds a
 * row writer and an encoder whose buffer holds one strip, and a sink that counts finished rows.
 * Rows are packed into the buffer as they arrive. When a strip's row count is reached, the
 * buffered bytes and that row count go to the output, and a fresh buffer is allocated for the next
 * strip. Byte-sample input throws NotImplementedException.
 */
package com.aspose.nodejs.barcode.internal.decode2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.encoding4.Resettable;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class PackBitsStripDecoder extends TiffCodec {
    private PackBitsRowSink rowSink;
    private RowWriter rowWriter;

    public PackBitsStripDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public void decode(int[] samples, Rect sourceRect, BufferWriter outputBuffer) {
        if (rowWriter == null) {
            int rowsPerStrip = getRowsPerStrip();
            rowWriter = TiffCodec.createCodec(getOptions(), getWidth(), getHeight(), rowsPerStrip);

            // The encoder buffers a whole strip and writes nothing to outputBuffer until the sink
            // closes that strip.
            PackBitsEncoder encoder = new PackBitsEncoder(outputBuffer, rowsPerStrip, getOptions().getBitsPerPixel(), getWidth());
            encoder.reset();
            rowSink = new PackBitsRowSink(encoder, getHeight(), rowsPerStrip);
        }

        rowWriter.writeInts(samples, rowSink);
    }

    @Override
    public void decode(byte[] samples, Rect sourceRect, BufferWriter output, RawDataSettings rawDataSettings) {
        throw new NotImplementedException();
    }

    private static class PackBitsEncoder {
        private final BufferWriter output;
        private final int rowBytes;
        private final int capacity;
        private byte[] buffer;
        private int position;

        public PackBitsEncoder(BufferWriter output, int rows, int bpp, int width) {
            this.output = output;
            // Rounds bits up to whole bytes. With bpp 1 and width 1000, a row is 125 bytes and
            // capacity is (125 + 1) * rows.
            int bytesPerRow = (bpp * width + 7) / 8;
            // worst case: one header byte per 128 literal bytes
            capacity = (bytesPerRow + (bytesPerRow + 127) / 128) * rows;
            rowBytes = bytesPerRow;
        }

        public final void reset() {
            // Each strip gets a new buffer, and writing starts again at position 0.
            buffer = new byte[capacity];
            position = 0;
        }

        public final void emit(int rows) {
            // Writes only the packed bytes up to position, then reports how many rows they hold.
            output.writeBytes(buffer, position);
            output.setLevel(rows);
        }

        public final void append(byte[] data, int len) {
            // len must be a whole multiple of rowBytes, and the do-while packs at least one row.
            // With rowBytes 4 and len 10, two rows are packed, 2 bytes are left over, and the call
            // throws.
            int byteCount = len;
            int offset = 0;
            do {
                position = packRow(data, offset, rowBytes, buffer, position);
                offset += rowBytes;
                byteCount -= rowBytes;
            } while (byteCount >= rowBytes);

            if (byteCount != 0) {
                throw new CodedException("The strip has corrupt data and cannot be decoded.");
            }
        }

        // PackBits-encodes one row into the target buffer and returns the next write position.
        private static int packRow(byte[] source, int offset, int len, byte[] target, int targetIndex) {
            int i = offset;
            int last = offset + len - 1;
            int beforeLast = last - 1;
            // Each pass emits an optional run, then an optional literal block, then handles a lone
            // final byte. Example: 7,7,7,1,2 packs to FE 07 01 01 02.
            while (true) {
                if (i > last) {
                    break;
                }

                byte runByte = source[i];
                int runLength = 1;

                // Stops at 127 equal bytes or at the row's last byte. i is left on the final byte
                // of the run.
                for (; runLength < 127 && i < last && source[i] == source[i + 1]; i++) {
                    runLength++;
                }

                if (runLength > 1) {
                    i++;
                    // A run of n bytes gets the header 1-n. For a run of 5 that is -4, stored as
                    // 252, followed by the repeated byte once. A single byte is not a run, so i
                    // stays on it for the literal loop.
                    target[targetIndex++] = (byte) (-(runLength - 1) & 255);
                    target[targetIndex++] = runByte;
                }

                int literalCount = 0;
                int headerIndex = targetIndex;

                // Takes bytes as literals while a byte differs from the next one or from the one
                // after it, so short repeats stay inside the literal block. Blocks stop at 128
                // bytes.
                while (literalCount < 128 && (i < last && (source[i] & 255) != (source[i + 1] & 255) ||
                        (i < beforeLast && (source[i] & 255) != (source[i + 2] & 255)))) {
                    literalCount++;
                    // Moving the index before storing leaves headerIndex free for the header. The
                    // first literal goes just after it.
                    targetIndex++;
                    target[targetIndex] = source[i++];
                }

                if (literalCount > 0) {
                    // The header holds count-1 (0 to 127). Stepping targetIndex moves it past the
                    // last literal.
                    target[headerIndex] = (byte) (literalCount - 1 & 255);
                    targetIndex++;
                }

                // A last byte left over is appended to an open literal block by raising its
                // header, or written as a one-byte literal with header 0.
                if (i == last) {
                    if (literalCount > 0 && literalCount < 128) {
                        target[headerIndex]++;
                        target[targetIndex++] = source[i];
                        i++;
                        continue;
                    }

                    target[targetIndex++] = 0;
                    target[targetIndex++] = source[i];
                    i++;
                }
            }

            return targetIndex;
        }
    }

    /**
     * Counts finished rows against the current strip and the whole image, and tells the encoder
     * when to flush a strip and start a new buffer.
     */
    private static class PackBitsRowSink implements BufferWriter, Resettable {
        private final PackBitsEncoder encoder;
        private int stripRows;
        private int rowsLeft;
        private int stripRowsLeft;
        private final int rowsPerStrip;
        private final int totalRows;

        public PackBitsRowSink(PackBitsEncoder writer, int rows, int rowsPerStrip) {
            this.rowsPerStrip = rowsPerStrip;
            encoder = writer;
            totalRows = rows;
            reset();
        }

        @Override
        public final void finish() {
            // Counts the rows still open in the current strip as done.
            if (stripRowsLeft > 0) {
                setLevel(stripRowsLeft);
            }
        }

        @Override
        public final void setLevel(int level) {
            // level is reused as the strip's row count. For 20 rows at 8 per strip, the strips
            // emit 8, 8 and 4 rows. A strip closes only when the count lands exactly on zero.
            stripRowsLeft -= level;
            if (stripRowsLeft == 0) {
                level = MathHelper.min(stripRows, rowsLeft);
                encoder.emit(level);
                rowsLeft -= level;
                if (rowsLeft > 0) {
                    stripRowsLeft = MathHelper.min(stripRows, rowsLeft);
                    encoder.reset();
                }
            }
        }

        @Override
        public final void writeBytes(byte[] data, int len) {
            encoder.append(data, len);
        }

        @Override
        public final void reset() {
            stripRows = rowsPerStrip;
            rowsLeft = totalRows;
            stripRowsLeft = stripRows;
            encoder.reset();
        }
    }
}
