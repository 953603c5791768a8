/*
 * Decodes one GIF frame's LZW data into rows of palette indexes and delivers them as color rows to
 * a ScanlineWriter. write wraps the target in a FrameSink and calls decodeFrame. decodeFrame seeks
 * to the frame data, makes a fresh BufferedLzwDecoder and feeds areas to LzwFrameDecoder.
 * LzwFrameDecoder decodes each area, cuts out the part inside the requested region and passes
 * those index bytes to the sink. FrameSink turns indexes into colors through the palette, clearing
 * the alpha of the transparent entry when the graphic control asks for it. RowCopier then writes
 * the color rows. getDefaults, process and processWithContext throw NotImplementedException, so
 * write is the entry point.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.deflate.BufferedLzwDecoder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;
import com.aspose.nodejs.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.AreaSplitter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorIndexCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class GifRasterLoader implements BitmapWriter {

    private final OffsetStream stream;
    private final PaletteSource palette;
    private final int width;
    private final int height;
    private final int lzwMinCodeSize;
    private final boolean interlaced;
    /**
     * Stream position where the LZW data begins; decodeFrame seeks here on every call, so write
     * can be repeated on the same loader.
     */
    private final long dataOffset;

    /**
     * Optional; while it is null, FrameSink applies no transparency to the palette.
     */
    private GifFrame graphicControl;

    public GifRasterLoader(OffsetStream loadPixelsDataStream, long dataOffset, boolean interlaced, PaletteSource pixelsPalette, int width, int height, int lzwMinCodeSize) {
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }
        if (pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.dataOffset = dataOffset;
        this.stream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.lzwMinCodeSize = lzwMinCodeSize;
        this.interlaced = interlaced;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public RawDataSettings getDefaults() {
        throw new NotImplementedException();
    }

    public PaletteSource getPalette() {
        return palette;
    }

    @Override
    public void process(ImageCodec interest, RawDataSettings options, PixelRowProcessor rowProcessor) {
        throw new NotImplementedException();
    }

    public void setGraphicControl(GifFrame value) {
        graphicControl = value;
    }

    /**
     * Loads the image using writer.
     *
     * @param interest The region of interest.
     * @param target   The target writer.
     */
    @Override
    public void write(ImageCodec interest, ScanlineWriter target) {
        // Copies are passed because decodeFrame overwrites its interest argument through copyTo;
        // the copy keeps the caller's rectangle unchanged.
        FrameSink finalSink = new FrameSink(interest.copy(), this, target);
        decodeFrame(interest.copy(), finalSink);
    }

    /**
     * Decodes the LZW-compressed frame data and passes the index rows to the sink.
     *
     * @param interest The region of interest.
     * @param rowSink  The sink.
     */
    public void decodeFrame(ImageCodec interest, PixelRowProcessor rowSink) {
        stream.seek(this.dataOffset, 0);
        BufferedLzwDecoder decoder = new BufferedLzwDecoder(stream, lzwMinCodeSize);
        decoder.reset();

        // The decoder receives the requested region before the next line widens interest, so it
        // can later cut that region back out.
        LzwFrameDecoder finalio = new LzwFrameDecoder(decoder, rowSink, interest.copy());
        // LZW data is sequential, so decoding must start at row 0 and span the full frame width.
        // For example, a request for (10,5)–(20,8) in a frame 100 wide becomes (0,0)–(100,8).
        ImageCodec.fromLTRB(0, 0, width & 0xFFFF, interest.getBottom()).copyTo(interest);

        // Interlaced frames go through processArea with the frame dimensions; non-interlaced
        // frames are handled as one whole area.
        if (interlaced) {
            AreaSplitter.processArea(interest.copy(),
                    width & 0xFFFF,
                    height & 0xFFFF,
                    finalio);
        } else {
            AreaSplitter.processWhole(interest.copy(),
                    finalio);
        }
    }

    /**
     * Converts rows of colors into rows of palette indexes, mapping the transparent color to the transparent index.
     */
    private static class IndexRowWriter implements ScanlineWriter {

        private final PixelRowProcessor sink;
        private final PaletteSource palette;
        private final ColorIndexCache colorMapper;
        private final int[] colorTable;
        private final byte transparentIndex;
        private final int transparentColor;
        private boolean hasColorTable = true;

        /**
         * A null colorTable switches write to store the cache index directly, without the
         * transparent-color check.
         */
        public IndexRowWriter(PixelRowProcessor sink, PaletteSource palette, int[] colorTable, byte transparentIndex, int transparentColor) {
            this.sink = sink;
            this.palette = palette;
            this.colorMapper = new ColorIndexCache(palette);
            this.colorTable = colorTable;
            this.transparentIndex = transparentIndex;
            this.transparentColor = transparentColor;
            if (null == colorTable) {
                hasColorTable = false;
            }
        }

        @Override
        public void write(ImageCodec interest, int[] pixelRow, IntPoint beg, IntPoint end) {
            byte[] array = new byte[pixelRow.length];
            if (hasColorTable) {
                for (int i = 0; i < pixelRow.length; i++) {
                    // With a table, the transparent color maps straight to transparentIndex. Any
                    // other color is looked up in the cache, and the table entry at that index is
                    // truncated to a byte.
                    if (pixelRow[i] == transparentColor) {
                        array[i] = transparentIndex;
                    } else {
                        int intColor = pixelRow[i];
                        // lookup actual gif palette display color entry
                        int glIndex = colorMapper.getIndex(intColor);
                        int indexedColor = colorTable[glIndex];
                        array[i] = (byte) indexedColor;
                    }
                }
            } else {
                for (int i = 0; i < pixelRow.length; i++) {
                    int intColor = pixelRow[i];
                    // lookup actual gif palette display color entry
                    byte indexedColor = (byte) colorMapper.getIndex(intColor);
                    array[i] = indexedColor;
                }
            }

            sink.process(interest.copy(), array, beg.copy(), end.copy());
        }
    }

    /**
     * Converts index bytes into colors for the part of the requested area that overlaps the stored
     * frame, then writes them as one block.
     */
    private static class RowCopier implements RowInitializer {
        private final byte[] pixelData;
        private final ScanlineWriter sink;
        private final int[] palette;
        private ImageCodec frame = new ImageCodec();

        public RowCopier(byte[] pixelData, ImageCodec frame, int[] palette, ScanlineWriter sink) {
            this.palette = palette;
            this.pixelData = pixelData;
            // non area version of this frame
            frame.copyTo(this.frame);
            this.sink = sink;
        }

        @Override
        public void initialize(ImageCodec interest) {
            ImageCodec intersectingArea = ImageCodec.intersect(frame.copy(), interest.copy()).copy();
            if (intersectingArea.isEmpty()) return;
            int[] intColors = new int[intersectingArea.getWidth() * intersectingArea.getHeight()];
            for (int y = intersectingArea.getY(); y < intersectingArea.getBottom(); y++) {
                // Rows are located relative to the frame's top; for a frame at y=4 that is 10
                // wide, row y=6 starts at source offset 20.
                int srcRowOffset = (y - frame.getY()) * frame.getWidth();
                int dstRowOffset = (y - intersectingArea.getY()) * intersectingArea.getWidth();
                for (int x = 0; x < intersectingArea.getWidth(); x++) {
                    int dstIndex = x + dstRowOffset;
                    int srcIndex = x + srcRowOffset;
                    // Masking with 0xFF reads the signed byte as an index in 0–255.
                    int paletteColorIndex = pixelData[srcIndex] & 0xFF;
                    int intColor = this.palette[paletteColorIndex];
                    intColors[dstIndex] = intColor;
                }
            }
            // The end point is the right and bottom edge of the intersection, one past the last
            // pixel written.
            sink.write(intersectingArea.copy(), intColors, intersectingArea.getLocation().copy(), new IntPoint(intersectingArea.getRight(), intersectingArea.getBottom()));
        }
    }

    private static class FrameSink implements PixelRowProcessor {
        private final ScanlineWriter rowSink;
        private final GifRasterLoader owner;
        private final ImageCodec frame = new ImageCodec();
        private ColorOptions pixelsFormat;

        public FrameSink(ImageCodec interest, GifRasterLoader owner, ScanlineWriter rowSink) {
            // make non-area version of frame
            interest.copyTo(this.frame);
            this.owner = owner;
            this.rowSink = rowSink;
        }

        @Override
        public void process(ImageCodec interest, byte[] pixelData, IntPoint beg, IntPoint end) {

            // The palette entries are used as-is apart from the transparent entry, which is edited
            // below before rows are copied.
            int[] colors = owner.palette.getEntries();
            if (owner.graphicControl != null) {
                GraphicControlExtension gifGraphicControl = owner.graphicControl.getGraphicControl();
                if (gifGraphicControl != null && gifGraphicControl.hasTransparency()) {
                    int transparentIndex = gifGraphicControl.getTransparentIndex() & 0xFF;
                    // After & 0xFF the index is never negative; the upper bound guards palettes
                    // with fewer than 256 entries.
                    if (transparentIndex >= 0 && transparentIndex < colors.length) {
                        // Clears the alpha byte while keeping the RGB value, for example
                        // 0xFF123456 becomes 0x00123456.
                        colors[transparentIndex] &= 0x00FFFFFF; // alpha = 0
                    }
                }

            }
            RowCopier rowCopier = new RowCopier(pixelData, interest.copy(), colors, rowSink);
            // Walks the whole region stored at construction; RowCopier trims each pass to the area
            // the decoded block covers.
            AreaSplitter.processWhole(frame.copy(), rowCopier);
        }

        @Override
        public void processWithContext(ImageCodec interest, byte[] pixelData, IntPoint beg, IntPoint end, ColorOptions pixelsFormat) {
            throw new NotImplementedException();
        }
    }

    private static class LzwFrameDecoder implements RowInitializer {

        private final BufferedLzwDecoder decoder;
        private final PixelRowProcessor sink;
        private final PaletteSource palette = null;
        private final IndexedPalette indexedPalette = null;
        private final int[] colorTable = null;
        private final byte transparentIndex = 0;
        private final int transparentColor = 0;
        private final int backgroundColor = 0;
        private final boolean interlaced = false;
        /**
         * Holds the region first requested in decodeFrame, before it was widened to full rows from
         * the top.
         */
        private final ImageCodec frame = new ImageCodec();

        public LzwFrameDecoder(BufferedLzwDecoder decoder, PixelRowProcessor sink, ImageCodec frame) {
            // create non area frame instance
            frame.copyTo(this.frame);
            this.decoder = decoder;
            this.sink = sink;
        }

        @Override
        public void initialize(ImageCodec interest) {
            int width = interest.getWidth();
            int height = interest.getHeight();
            int count = width * height;
            // A limit of zero or less disables the check; otherwise an area with more pixels than
            // the limit fails before its buffer is allocated.
            if (MemoryUtils.getLimit() > 0) {
                if (count > MemoryUtils.getLimit())
                    throw new OutOfMemoryException();
            }

            ImageCodec intersectingArea = ImageCodec.intersect(interest.copy(), frame.copy()).copy();
            byte[] pixels8bit = new byte[count];
            byte[] targetPixels8bit = null;
            if (intersectingArea.getWidth() > 0 && intersectingArea.getHeight() > 0) {
                // A separate target buffer is made only when the requested region covers part of
                // the decoded area; otherwise targetPixels8bit stays null.
                if (!intersectingArea.equals(TypeUtil.boxValue(interest))) {
                    targetPixels8bit = new byte[intersectingArea.getWidth() * intersectingArea.getHeight()];
                }
            }

            // The decoder must fill the whole buffer: a short count or a false enabled flag means
            // the LZW data does not match the frame size, and ImageException is thrown.
            ColorSetting result = decoder.decode(pixels8bit, pixels8bit.length);
            int decodedCount = result.level;

            if (pixels8bit.length != decodedCount || !result.enabled)
                throw new ImageException("Found inconsistency in image data. The image data contained has incorrect pixels count.");

            if (intersectingArea.getWidth() > 0 && intersectingArea.getHeight() > 0) {
                // corner and proportion of interest should be relative to this frame only.
                ImageCodec gifSubImageProportion = new ImageCodec(intersectingArea.getX() - interest.getX(), intersectingArea.getY() - interest.getY(), intersectingArea.getWidth(), intersectingArea.getHeight());

                byte[] regionTransferTarget = MemoryUtils.transferRegion(pixels8bit, width, height, targetPixels8bit, gifSubImageProportion.copy(), false);
                // Shifting by the decoded area's origin turns the rectangle back into frame
                // coordinates before it goes to the sink.
                gifSubImageProportion.offsetBy(interest.getLocation().copy());
                sink.process(gifSubImageProportion.copy(), regionTransferTarget, gifSubImageProportion.getLocation().copy(), new IntPoint(gifSubImageProportion.getRight(), gifSubImageProportion.getBottom()));
            }
        }
    }
}
