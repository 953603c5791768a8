/*
 * Decodes uncompressed TIFF strips by working out each row's byte position from the strip offsets
 * and reading those bytes straight from the stream. decodeStrip hands a RasterDecoder to
 * AreaSplitter.processWhole, which calls initialize for the rectangle to produce. initialize fills
 * an int pixel buffer from pixels the raster still holds, bounded stream reads and fill-color
 * padding, then passes it to the ScanlineWriter. The decoder's lastTop and fillUntilRow carry over
 * between initialize calls, and maxPixelCount is a static limit shared by every instance.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import java.awt.Color;

import com.aspose.nodejs.barcode.internal.arrays.IntArrays;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.raster.ImageRaster;
import com.aspose.nodejs.barcode.internal.raster.OffsetTable;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.tiff2.StripDecoder;
import com.aspose.nodejs.barcode.internal.tiff2.TiffTables;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.AreaSplitter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BoundedStreamReader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SegmentBuffer;

public class RasterFrame extends StripDecoder {
    public RasterFrame(TiffOptions options, int width, int height, ColorOptions fillSource) {
        super(options, width, height);
        this.fillSource = fillSource;
    }

    /**
     * A value of zero or less turns the size check in initialize off; a positive value makes any
     * larger rectangle throw OutOfMemoryException.
     */
    private static int maxPixelCount;

    public static int getMaxPixelCount() {
        return maxPixelCount;
    }

    public static void setMaxPixelCount(int value) {
        maxPixelCount = value;
    }

    private final ColorOptions fillSource;

    @Override
    public void decodeStrip(StreamContainer stream, ImageCodec rect, ScanlineWriter writer) {
        RasterDecoder decoder = new RasterDecoder(this, stream, writer, rect.copy());
        AreaSplitter.processWhole(rect.copy(), decoder);
    }

    static class RasterDecoder implements RowInitializer {
        private final StreamContainer stream;
        private final long[] stripOffsets;
        private final ScanlineWriter writer;
        private final OffsetTable offsetTable;
        private final int stride;
        private final ImageRaster raster;
        private final ColorOptions fillSource;
        /**
         * Stays white unless the fill source has non-zero padding; the same condition lets failed
         * strips be padded instead of throwing.
         */
        private int fillColor = Color.WHITE.getRGB();
        private final int bitsPerPixel;
        private final int initialRight;
        private final int initialLeft;
        /**
         * Index of the byte holding the last pixel of a full row, e.g. 1 bit per pixel and width
         * 10 gives (10 - 1) / 8 = 1. It is compared with lastByte to detect whole-row reads.
         */
        private final int lastRowByte;
        /**
         * Top of the previous rectangle; when the next one starts on the same top, pixels left in
         * the raster are used first.
         */
        private int lastTop;
        /**
         * Rows before this one are padded with fillColor; it is set to the first row of the next
         * strip when a strip fails.
         */
        private int fillUntilRow;

        public RasterDecoder(RasterFrame frame, StreamContainer stream, ScanlineWriter writer, ImageCodec region) {
            this.initialLeft = region.getLeft();
            this.initialRight = region.getRight();
            this.writer = writer;
            this.stream = stream;
            this.stripOffsets = frame.getOptions().getStripOffsets();
            this.offsetTable = new OffsetTable(frame.getHeight(), this.stripOffsets.length, frame.getStripRowCount());
            int[][] maps = TiffTables.createTables(frame.getOptions());
            this.raster = frame.createRaster(frame.getOptions(), maps, region.copy());
            this.bitsPerPixel = frame.getOptions().getTotalBitsPerSample();
            // Bytes per row, rounded up: 1 bit per pixel and width 10 gives 2, and 24 bits per
            // pixel and width 5 gives 15.
            this.stride = (bitsPerPixel * frame.getWidth() + 7) / 8;
            this.fillSource = frame.fillSource;
            this.lastRowByte = (bitsPerPixel * frame.getWidth() - 1) / 8;

            if ((fillSource != null) && (fillSource.getPadding() != 0)) {
                fillColor = fillSource.getBackgroundColor();
            }
        }

        @Override
        public void initialize(ImageCodec rect) {
            int width = rect.getWidth();
            int left = rect.getLeft();
            int height = rect.getHeight();
            int right = rect.getRight();
            int top = rect.getTop();
            int bottom = rect.getBottom();
            int pixelCount = width * height;
            if (RasterFrame.getMaxPixelCount() > 0 && pixelCount > RasterFrame.getMaxPixelCount()) {
                throw new OutOfMemoryException();
            }

            int offset = 0;
            int[] buf = IntArrays.allocate(pixelCount);

            // The raster copies pixels it still holds into buf and advances the offset, so reading
            // resumes after them.
            if (lastTop == top) {
                int[] offsetRef = {0};
                raster.fillRow(buf, offsetRef);
                offset = offsetRef[0];
            }

            if (offset < pixelCount) {
                // firstByte and lastByte are the byte columns of the needed pixel span within one
                // row. Example: 4 bits per pixel, left 3, right 9, offset 0 gives firstByte 12 / 8
                // = 1, lastByte 35 / 8 = 4 and byteCount 4.
                int firstByte = bitsPerPixel * (left + offset) / 8;
                int lastByte = (bitsPerPixel * right - 1) / 8;
                int byteCount = lastByte - firstByte + 1;

                int stripIndex = 0;
                if (top > 0) {
                    // Finds the strip that contains the rectangle's top row; for top 0 the first
                    // strip is used directly.
                    stripIndex = offsetTable.findIndex(top);
                }

                int row = top;
                while (offset < pixelCount && row < bottom) {
                    // Moves to the next strip once the row reaches that strip's first row, but
                    // only while the right edge matches the initial region.
                    if (row == offsetTable.offsetAt(stripIndex + 1) && initialRight == right) {
                        stripIndex++;
                    }

                    // Rows of a strip that failed to decode are padded with the fill color
                    if (row < fillUntilRow) {
                        int[] offsetRef = {offset};
                        fillRun(buf, top, width, offsetRef);
                        offset = offsetRef[0];
                        // fillRun can cover several rows, so the row is recomputed from the buffer
                        // offset: width 10, top 4 and offset 40 give row 8.
                        row = offset / width + top;
                        continue;
                    }

                    if (left == initialLeft) {
                        raster.setPixel(left, row);
                    }

                    // The strip offset is read as an unsigned 32-bit value, then the row's place
                    // in the strip and the first needed byte are added. Example: strip offset
                    // 1000, strip starting at row 16, row 18, stride 2 and firstByte 0 give 1004.
                    long position = (stripOffsets[stripIndex] & 0xffffffffL)
                            + (row - offsetTable.offsetAt(stripIndex)) * stride + firstByte;
                    int rowCount = 1;
                    // When whole rows are needed, the rest of the strip is read in one bounded
                    // read, capped at the rectangle bottom. Partial rows are not contiguous, so
                    // they are read one row at a time.
                    if (firstByte == 0 && lastByte == lastRowByte) {
                        rowCount = MathHelper.min(offsetTable.offsetAt(stripIndex + 1) - row, bottom - row);
                    }
                    // Buffer offset just past the rows asked for; chunks keep being read until
                    // readRow reaches it.
                    long endOffset = (row + rowCount - top) * width;
                    BoundedStreamReader reader = new BoundedStreamReader(stream.getInnerStream(), position,
                            rowCount * byteCount);

                    while (true) {
                        SegmentBuffer segment = reader.readChunk();
                        // A non-zero length marks a failed read, as in the other strip decoders.
                        if (segment.length != 0) {
                            if (fillSource == null || fillSource.getPadding() == 0) {
                                throw new InvalidOperationException(StringUtil.concatAll(new String[] {
                                        "TiffImageException: Failed to decode the image strip ",
                                        IntFormatter.format(stripIndex), ". Details: ",
                                        segment.tag}));
                            }
                            // Pads up to the next strip's first row; later rows of the same strip
                            // then take the row < fillUntilRow branch without touching the stream.
                            fillUntilRow = offsetTable.offsetAt(stripIndex + 1);
                            int[] offsetRef = {offset};
                            fillRun(buf, top, width, offsetRef);
                            offset = offsetRef[0];
                        } else {
                            int[] offsetRef = {offset};
                            raster.readRow(segment.data, segment.offset, buf, offsetRef);
                            offset = offsetRef[0];
                            if (offset < endOffset) {
                                continue;
                            }
                        }

                        // The row advances by rowCount both after a full read and after padding.
                        row += rowCount;
                        break;
                    }
                }
            }

            // Saves this rectangle's top so that the next call with the same top drains the raster
            // first.
            lastTop = top;
            writer.write(rect.copy(), buf, rect.getLocation().copy(),
                    new IntPoint(rect.getRight(), rect.getBottom()));
        }

        /**
         * Writes fillColor from the current offset up to the end of row fillUntilRow - 1, measured
         * from top, clipped to the buffer, and advances the offset in place. Example: width 10,
         * top 4, fillUntilRow 8, offset 15 gives end 40 and up to 25 pixels.
         */
        private void fillRun(int[] buf, int top, int width, int[] offset) {
            int end = width * (fillUntilRow - top);
            int count = MathHelper.min(buf.length - offset[0], end - offset[0]);

            for (int index = 0; index < count; index++) {
                buf[offset[0]++] = fillColor;
            }
        }
    }
}
