/*
 * Base for TIFF frames whose strips are compressed. A subclass supplies initDecoder, which binds
 * its decompressor to the reader after a seek, and decodeChunk, which fills a byte buffer and
 * reports either a byte count or an error. decodeStrip hands a StripRowDecoder to
 * AreaSplitter.processWhole. For each rectangle, its initialize fills a pixel buffer by draining
 * the raster, decoding further chunks and padding failed strips with the background color, then
 * writes it out. The raster, strip byte count, reset flag and fill limit persist in the decoder
 * between rectangles.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import com.aspose.nodejs.barcode.internal.arrays.IntArrays;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.raster.ImageRaster;
import com.aspose.nodejs.barcode.internal.fax.StreamReader;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.tiff2.StripDecoder;
import com.aspose.nodejs.barcode.internal.tiff2.TiffTables;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.AreaSplitter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;

abstract class StripFrame extends StripDecoder {
    public StripFrame(TiffOptions options, int width, int height, ColorOptions fillSource) {
        super(options, width, height);
        this.fillSource = fillSource;
    }

    /**
     * A value of zero or less turns the size check off; this limit is separate from RasterFrame's.
     */
    private static int maxPixelCount;

    public static int getMaxPixelCount() {
        return maxPixelCount;
    }

    public static void setMaxPixelCount(int value) {
        maxPixelCount = value;
    }

    private final ColorOptions fillSource;
    private int rowsPerStrip;

    public int getRowsPerStrip() {
        return this.rowsPerStrip;
    }

    public void setRowsPerStrip(int value) {
        this.rowsPerStrip = value;
    }

    private boolean tiled;

    public boolean isTiled() {
        return this.tiled;
    }

    public void setTiled(boolean value) {
        this.tiled = value;
    }

    private int stripCount;

    public int getStripCount() {
        return this.stripCount;
    }

    public void setStripCount(int value) {
        this.stripCount = value;
    }

    private int bytesPerRow;

    public int getBytesPerRow() {
        return this.bytesPerRow;
    }

    public void setBytesPerRow(int value) {
        this.bytesPerRow = value;
    }

    private int predictor;

    public int getPredictor() {
        return this.predictor;
    }

    public void setPredictor(int value) {
        this.predictor = value;
    }

    @Override
    public void decodeStrip(StreamContainer stream, ImageCodec rect, ScanlineWriter writer) {
        StripRowDecoder decoder = new StripRowDecoder(this, stream, writer, rect.copy());
        AreaSplitter.processWhole(rect.copy(), decoder);
    }

    /**
     * Called after each seek to a strip and before a new raster is created, so the subclass's
     * decompressor starts at that strip's data.
     */
    protected abstract void initDecoder(StreamReader reader);

    /**
     * Writes from index 0 of buffer; the result has enabled set and level holding the bytes
     * produced, or enabled cleared and label holding an error message.
     */
    protected abstract ColorSetting decodeChunk(byte[] buffer, int count);

    private static class StripRowDecoder implements RowInitializer {
        private final StripFrame frame;
        private final ScanlineWriter writer;
        private final StreamReader reader;
        private final int stripRowCount;
        /**
         * Region of the whole decode, used to create every new raster.
         */
        private final ImageCodec area = new ImageCodec();
        private final int stride;
        private final int[][] tables;
        private final ColorOptions fillSource;
        /**
         * Rows before this are padded with the background color; it is set to the next strip's
         * first row when a chunk fails.
         */
        private int fillUntilRow;
        private ImageRaster raster;
        /**
         * Decoded size of the current strip; the last strip can be shorter than stripRowCount
         * rows.
         */
        private int stripBytes;
        /**
         * Forces a seek and a fresh raster before the next chunk is decoded, e.g. after padding.
         */
        private boolean reset;

        public StripRowDecoder(StripFrame frame, StreamContainer stream, ScanlineWriter writer, ImageCodec region) {
            region.copyTo(area);
            this.writer = writer;
            this.frame = frame;
            long[] stripOffsets = frame.getOptions().getStripOffsets();
            this.stripRowCount = frame.getStripRowCount();
            int bps = this.frame.getOptions().getTotalBitsPerSample();
            this.stride = (this.frame.getWidth() * bps + 7) / 8;
            this.reader = new StreamReader(stream.getInnerStream(), frame.getOptions(), frame.getHeight(),
                    stripOffsets.length, this.stripRowCount);
            this.tables = TiffTables.createTables(frame.getOptions());
            this.fillSource = frame.fillSource;
        }

        @Override
        public void initialize(ImageCodec rect) {
            int imageSize = rect.getWidth() * rect.getHeight();
            if (StripFrame.getMaxPixelCount() > 0 && imageSize > StripFrame.getMaxPixelCount()) {
                throw new OutOfMemoryException();
            }
            int[] buf = IntArrays.allocate(imageSize);
            int offset = 0;
            // One strip's worth of decoded bytes, reused for every chunk: stride 2 and 16 rows per
            // strip give 32 bytes.
            byte[] data = MemoryUtils.allocateBytes((long) stride * stripRowCount);
            try {
                while (offset < imageSize) {
                    int recodingWidth = 0;
                    // Holds the image row of the next pixel, e.g. width 10, top 32 and offset 25
                    // give row 34; fillUntilRow, lookupNext and seekTo are all given this row.
                    int stripIndex = offset / rect.getWidth() + rect.getTop();
                    if (stripIndex < fillUntilRow) {
                        // Rows of a strip that failed to decode are padded with the background color
                        if (raster != null) {
                            int[] offsetRef = {offset};
                            // Pixels the raster still holds are used first; if they complete the
                            // buffer, continue ends the loop.
                            raster.fillRow(buf, offsetRef);
                            offset = offsetRef[0];
                            if (offset == imageSize) {
                                continue;
                            }
                        }
                        int fillColor = fillSource.getBackgroundColor();
                        // Pads up to the first row returned by lookupNext, clipped to the buffer's
                        // end.
                        int fillCount = MathHelper.min(
                                (reader.lookupNext(stripIndex) - rect.getTop()) * rect.getWidth() - offset,
                                imageSize - offset);
                        for (int n = 0; n < fillCount; n++) {
                            buf[offset++] = fillColor;
                        }
                        reset = true;
                        continue;
                    }
                    boolean done = false;

                    if (raster != null) {
                        recodingWidth = raster.getWidth();
                        done = raster.isDone();
                    }
                    // Restarts when reset is set, or when the raster has used all bytes of the
                    // strip without being done. On the first call raster is null, so both widths
                    // are 0 and done is false, which makes the condition true and sets up the
                    // first strip.
                    if (reset || ((recodingWidth == stripBytes) && !done)) {
                        int rowOffset = reader.seekTo(stripIndex);
                        frame.initDecoder(reader);
                        raster = frame.createRaster(frame.getOptions(), tables, this.area.copy());
                        // rowOffset, the row the reader lands on, bounds the strip size and is
                        // skipped in the new raster.
                        stripBytes = MathHelper.min(frame.getHeight() - rowOffset, stripRowCount) * stride;
                        raster.skipRows(rowOffset);
                        reset = false;
                    }

                    int[] offsetRef = {offset};
                    raster.fillRow(buf, offsetRef);
                    offset = offsetRef[0];
                    if (offset < imageSize) {
                        // Asks only for what is left of the strip. Example: stripBytes 100 and 64
                        // bytes already used gives min(96, 100) - 64 = 32; with 80 used it gives
                        // 20.
                        int size = MathHelper.min(raster.getWidth() + data.length, stripBytes) - raster.getWidth();
                        ColorSetting colorSetting = frame.decodeChunk(data, size).copy();
                        int len = colorSetting.level;
                        offsetRef[0] = offset;
                        // The raster takes whatever bytes were produced before the failure flag is
                        // checked.
                        raster.readRow(data, len, buf, offsetRef);
                        offset = offsetRef[0];
                        if (!colorSetting.enabled) {
                            if (fillSource != null && fillSource.getPadding() != 0) {
                                // With padding on, the rest of the strip is filled with the
                                // background color and reset forces a fresh seek past it.
                                fillUntilRow = reader.lookupNext(stripIndex);
                                reset = true;
                                continue;
                            }
                            throw new InvalidOperationException(StringUtil.concatAll(new String[] {
                                    "TiffImageException: The strip ",
                                    IntFormatter.format(reader.getTableIndex()),
                                    " has corrupt data and cannot be decoded. Error: ",
                                    colorSetting.label}));
                        }
                    }
                }
                writer.write(rect.copy(), buf, rect.getLocation().copy(),
                        new IntPoint(rect.getRight(), rect.getBottom()));
                return;
            } catch (OutOfMemoryError e) {
                throw new OutOfMemoryException("FrameworkException: Fatal error", e);
            }
        }
    }
}
