/*
 * Decodes the pixels of a strip- or tile-organised TIFF frame for a requested area and hands them,
 * row block by row block, to a LineRenderer. load picks one of three nested decoders from the
 * tiled flag and the TIFF planar configuration, then passes the area and that decoder to
 * AreaSplitter.split; each strip decoder's init(Rect) decodes and paints the rectangle it is
 * given. The strip decoders find the strip and byte range covering each band of rows, read it
 * through StreamChunkReader, interleave separate planes or upsample subsampled chroma where
 * needed, and let a StreamCodec turn the bytes into an int ARGB buffer or, for 16-bit data on a
 * WideLineRenderer, a long buffer. Per-decoder fields resumeRow and nextStripRow carry state from
 * one init call to the next, and the static maxPixelCount caps the size of each rectangle buffer.
 */
package com.aspose.nodejs.barcode.internal.tiff;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.codec.StreamChunkReader;
import com.aspose.nodejs.barcode.internal.codec.StreamCodec;
import com.aspose.nodejs.barcode.internal.codec.SteppedTable;
import com.aspose.nodejs.barcode.internal.colorconversion.BarcodeDecoderBase;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LongMapper;
import com.aspose.nodejs.barcode.internal.encoding4.WideLineRenderer;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.ArgbUtils;
import com.aspose.nodejs.barcode.internal.imaging2.DataBlock;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.math.AbstractPredicate;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.stream.StreamReader;
import com.aspose.nodejs.barcode.internal.subsampling.Decoder;
import com.aspose.nodejs.barcode.internal.subsampling.SubsampledImage;
import com.aspose.nodejs.barcode.internal.tiff4.RasterColorConverter;
import com.aspose.nodejs.barcode.internal.tiff4.StripTiffReader;
import com.aspose.nodejs.barcode.internal.tiling.RowSource;
import com.aspose.nodejs.barcode.internal.tiling.TileSplitter;

/**
 * Extends StripTiffReader; the nested decoders reach its tiled flag, tile size, strip offset and
 * byte count arrays, createConverter, checkMemoryLimit and alpha-background helpers through their
 * owner reference.
 */
public class TiffStripLoader extends StripTiffReader {
    /**
     * Static, so one cap is shared by every loader; the strip decoders throw OutOfMemoryException
     * when a rectangle holds more pixels than this, and a value of zero or less turns that check
     * off. Example: with 1000000 set, a 1200 by 1000 rectangle gives n = 1200000 and is rejected.
     */
    private static int maxPixelCount;

    /**
     * May be null; the strip decoders read it to choose the fill colour, to decide whether a
     * failed strip read throws, and to decide whether decodeInts runs.
     */
    private final GraphicsState graphicsState;

    public TiffStripLoader(TiffOptions options, int tileWidth, int tileHeight, GraphicsState graphicsState) {
        super(options, tileWidth, tileHeight);
        this.graphicsState = graphicsState;
    }

    public static int getMaxPixelCount() {
        return maxPixelCount;
    }

    /**
     * Affects every loader at once because the field is static.
     */
    public static void setMaxPixelCount(int value) {
        maxPixelCount = value;
    }

    /**
     * The tiled check comes first, so tiled images use TiledRowDecoder whatever their planar
     * configuration; that decoder looks at the configuration again for each tile.
     */
    @Override
    public void load(StreamReader reader, Rect area, LineRenderer renderer) {
        // In TIFF a planar configuration of 1 means chunky (samples of a pixel stored together);
        // any other value is sent to the separate-plane decoder.
        int planarConfiguration = getOptions().getPlanarConfiguration();
        BarcodeDecoderBase handler = tiled ? new TiledRowDecoder(this, reader, renderer)
                : planarConfiguration == 1 ? new ChunkyStripDecoder(this, reader, renderer, area.getArea())
                : new PlanarStripDecoder(this, reader, renderer, area.getArea());
        AreaSplitter.split(area.getArea(), handler);
    }

    /**
     * Decodes whole tiles: init hands the frame to a TileSplitter with this object as its
     * RowSource, and decodeRow reads and converts the tile at index stripIdx, chunky or planar.
     */
    static class TiledRowDecoder extends BarcodeDecoderBase implements RowSource, Initializer {
        private final StreamReader reader;
        private final LineRenderer renderer;
        private final TiffStripLoader owner;
        /**
         * Built once per decoder from the frame options and shared by every converter this decoder
         * creates.
         */
        private final int[][] colorMap;
        private final boolean subsampled;
        private Decoder decoder;
        private int samplesPerPixel;

        public TiledRowDecoder(TiffStripLoader owner, StreamReader reader, LineRenderer renderer) {
            this.renderer = renderer;
            this.reader = reader;
            this.owner = owner;
            this.colorMap = RasterColorConverter.createColorMap(owner.getOptions());
            // Masked to the low 16 bits so the sample count is read as an unsigned 16-bit value.
            this.samplesPerPixel = owner.getOptions().getSamplesPerPixel() & 0xffff;

            // YCbCr data that is not JPEG-compressed has to be upsampled here
            subsampled = owner.getOptions().getPhotometric() == 6
                    && owner.getCompression() != 7
                    && owner.getCompression() != 6;
            // The Decoder is created only when subsampled is true, and decodeChunky touches it
            // only under the same flag.
            if (subsampled)
                decoder = SubsampledImage.createDecoder(owner.getOptions(), owner.tileWidth, owner.tileHeight);
        }

        /**
         * TileSplitter receives the image width and tile size so it can map the frame onto tile
         * indexes.
         */
        @Override
        public void init(Rect frame) {
            new TileSplitter(owner.getWidth(), owner.tileWidth, owner.tileHeight, renderer)
                    .tile(frame.getArea(), this);
        }

        /**
         * Dispatches on planar configuration 1 (chunky) versus separate planes; stripIdx indexes
         * the strip offset and byte count arrays, which hold tile entries for a tiled image.
         */
        @Override
        public final int[] decodeRow(int stripIdx, int idx, int width, Rect d) {
            return owner.getOptions().getPlanarConfiguration() == 1
                    ? decodeChunky(stripIdx, idx, width, d.getArea())
                    : decodePlanar(stripIdx, idx, width, d.getArea());
        }

        /**
         * Reads one tile's bytes in full, upsamples them if the data is subsampled YCbCr, and
         * converts them into one int per pixel of d.
         */
        private int[] decodeChunky(int stripIdx, int idx, int width, Rect d) {
            // Offsets and byte counts are masked to unsigned 32 bits, so a stored -1 reads as
            // 4294967295 instead of a negative length.
            long length = owner.stripByteCounts[stripIdx] & 0xffffffffL;
            long offset = owner.stripOffsets[stripIdx] & 0xffffffffL;
            // A Java array is indexed by int, so a tile longer than Integer.MAX_VALUE bytes cannot
            // be buffered and is reported as out of memory.
            if (length > Integer.MAX_VALUE)
                throw new OutOfMemoryException();
            // The memory check runs before each allocation so an oversized tile fails before the
            // array is created.
            owner.checkMemoryLimit(length);
            byte[] data = new byte[(int) length];
            reader.readAt(data, 0, offset, length);
            // The upsampled bytes replace the raw ones, so the converter always sees
            // full-resolution samples.
            if (subsampled)
                data = decoder.decode(data);
            int nn = d.getWidth() * d.getHeight();
            owner.checkMemoryLimit(nn);
            int[] a = new int[nn];

            int i = 0;

            // The last argument is false, so this converter fills an int array rather than the
            // 16-bit long form.
            StreamCodec tfc = owner.createConverter(owner.getOptions(), colorMap, d.getArea(), false);
            // A one-element array lets decode move the write position and hand it back.
            int[] index = {i};
            tfc.decode(data, data.length, a, nn, index);
            i = index[0];

            return a;
        }

        /**
         * Reads the tile from every plane, expands chroma planes when subsampled, interleaves the
         * planes into chunky order and converts the result.
         */
        private int[] decodePlanar(int stripIdx, int idx, int width, Rect d) {
            byte[][] planar = new byte[samplesPerPixel][];
            SubsampledImage img = null;

            if (subsampled)
                img = new SubsampledImage(owner.getOptions(), owner.tileWidth, owner.tileHeight);

            // Plane entries are stored plane after plane, so plane b's entry for tile stripIdx
            // sits at b * stripCount + stripIdx. Example: 3 planes and 12 offsets give stripCount
            // 4, and tile 2 of plane 1 is entry 6.
            int stripCount = owner.stripOffsets.length / samplesPerPixel;

            for (int b = 0; b < samplesPerPixel; b++) {
                int i = b * stripCount + stripIdx;

                long length = owner.stripByteCounts[i] & 0xffffffffL;
                long offset = owner.stripOffsets[i] & 0xffffffffL;
                if (length > Integer.MAX_VALUE)
                    throw new OutOfMemoryException();
                owner.checkMemoryLimit(length);
                byte[] data = new byte[(int) length];
                reader.readAt(data, 0, offset, length);
                // Planes 1 and 2 carry the chroma samples of YCbCr data and are the only ones
                // stored subsampled, so only they are expanded.
                if (b == 1 || b == 2)
                    planar[b] = subsampled ? img.expand(data) : data;
                else
                    planar[b] = data;
            }

            // The interleave buffer covers the full tile, whatever the size of d.
            long pixelCount = (long) owner.tileWidth * owner.tileHeight;
            byte[] data = AllocationStrategyFactory.getStrategy(0)
                    .allocate((int) (pixelCount * samplesPerPixel));

            // Moves plane-major bytes to pixel-major order: data[p * samplesPerPixel + k] =
            // planar[k][p]. Example: with 3 samples, pixel 5 sample 2 lands at index 17.
            for (long b = 0; b < pixelCount; b++) {
                for (long k = 0; k < samplesPerPixel; k++) {
                    data[(int) (b * samplesPerPixel + k)] = planar[(int) k][(int) b];
                }
            }

            int pixels = d.getWidth() * d.getHeight();

            // The estimate is pixel count times TypeUtil.sampleSize(9), plus whatever extra the
            // renderer reports when it implements LongMapper.
            long requiredMemory = pixels * TypeUtil.sampleSize(9);
            LongMapper mapper = TypeUtil.tryCast(renderer, LongMapper.class);
            if (mapper != null) {
                requiredMemory += mapper.mapValue(pixels);
            }

            owner.checkMemoryLimit(requiredMemory);

            int[] row = new int[pixels];

            int i = 0;

            StreamCodec tfc = owner.createConverter(owner.getOptions(), colorMap, d.getArea(), false);
            int[] index = {i};
            tfc.decode(data, data.length, row, pixels, index);
            i = index[0];

            return row;
        }
    }

    /**
     * Decodes strips stored as separate planes (planar configuration other than 1): for each band
     * of rows it reads the same byte range from every plane, interleaves the bytes into chunky
     * order and decodes them through one codec.
     */
    static class PlanarStripDecoder extends BarcodeDecoderBase implements Initializer {
        private final StreamReader reader;
        /**
         * Indexed as planeOffsets[plane][strip], split out of the single StripOffsets list in the
         * constructor.
         */
        private final long[][] planeOffsets;
        private final LineRenderer renderer;
        /**
         * Built from the image height, the strip count per plane and rows per strip; the code uses
         * valueAt(s) as the first row of strip s and floorIndex(row) as the strip holding that
         * row.
         */
        private final SteppedTable stripTable;
        /**
         * Bytes per row within one plane. Example: 24 bits per pixel, width 100 and 3 planes give
         * (2400 + 7) / 8 = 300, divided by 3 = 100.
         */
        private final int rowBytes;
        private final StreamCodec codec;
        private final GraphicsState graphicsState;
        /**
         * Written by fillRun into pixels of strips that failed to read; replaced by the transform
         * colour when the graphics state is on a page other than 0.
         */
        private int fillColor = ArgbUtils.getFirstColor();
        private final int bitsPerPixel;
        /**
         * leftEdge and rightEdge come from the whole area given to the constructor; init
         * rectangles are compared with them to decide when the codec range is reset and when the
         * strip index may advance.
         */
        private final int rightEdge;
        private final int leftEdge;
        /**
         * Index of the last byte of a plane row. Example: 24 bits per pixel, width 100, 3 planes
         * give (2400 - 1) / 8 = 299, divided by 3 = 99.
         */
        private final int lastByteIndex;
        /**
         * Top row of the rectangle last painted; when the next rectangle starts at the same top,
         * decoding first calls codec.encode to place pixels into the buffer before reading the
         * stream.
         */
        private int resumeRow;
        /**
         * Row just past a strip whose read failed on a later page; rows before it are filled with
         * fillColor instead of being read again. Starts at 0, so nothing is skipped at first.
         */
        private int nextStripRow;
        private final TiffStripLoader owner;
        private int planeCount = 1;

        static {
            TypeUtil.register(DataBlock.class, new Provider() {
                public DataBlock create() {
                    return new DataBlock();
                }

                @Override
                public Object get() {
                    return create();
                }
            });
        }

        public PlanarStripDecoder(TiffStripLoader owner, StreamReader reader, LineRenderer renderer, Rect area) {
            this.leftEdge = area.getLeft();
            this.rightEdge = area.getRight();
            this.renderer = renderer;
            this.reader = reader;
            this.owner = owner;
            // Tag 273 is the TIFF StripOffsets tag; with separate planes it lists all strips of
            // plane 0, then all of plane 1, and so on.
            long[] baseStripOffsets = owner.getOptions().getLongValues(273);

            planeCount = owner.getOptions().getSamplesPerPixel() & 0xffff;

            // Integer division; a count that does not divide evenly is rejected further down,
            // after the codec and strip table have been built.
            int stripCount = baseStripOffsets.length / planeCount;

            int[][] colorMap = RasterColorConverter.createColorMap(owner.getOptions());

            codec = owner.createConverter(owner.getOptions(), colorMap, area.getArea(),
                    isSixteenBit());
            bitsPerPixel = owner.getOptions().getBitsPerPixel();
            rowBytes = (bitsPerPixel * owner.getWidth() + 7) / 8 / planeCount;
            graphicsState = owner.graphicsState;
            lastByteIndex = (bitsPerPixel * owner.getWidth() - 1) / 8 / planeCount;
            if (graphicsState != null && graphicsState.getPageIndex() != 0) {
                fillColor = graphicsState.getTransform().getColor();
            }
            stripTable = new SteppedTable(owner.getHeight(),
                    baseStripOffsets.length / planeCount, owner.getRowsPerStrip());

            // Example: 10 offsets with 3 samples per pixel leave a remainder and throw a
            // CodedException naming both counts.
            if (baseStripOffsets.length % planeCount != 0) {
                throw new CodedException(
                        StringUtil.format("Invalid strip offsets value {0} for samples count {1}",
                                new Object[]{Integer.valueOf(baseStripOffsets.length),
                                        Integer.valueOf(owner.getOptions().getSamplesPerPixel())}));
            }

            planeOffsets = new long[planeCount][];

            // Splits the flat list into one array per plane. Example: 3 planes with 4 strips each
            // copy entries 4 to 7 for plane 1.
            long[] stripOffsets = owner.getOptions().getLongValues(273);
            for (int a = 0; a < planeCount; a++) {
                long[] offsets = new long[stripCount];
                SystemArray.copy(stripOffsets, a * stripCount, offsets, 0, stripCount);

                planeOffsets[a] = offsets;
            }
        }

        /**
         * True only when the renderer is a WideLineRenderer and every BitsPerSample entry of the
         * frame is 16; any other sample size falls back to the 8-bit int path.
         */
        private boolean isSixteenBit() {
            boolean sixteenBit = false;
            if (TypeUtil.isInstance(renderer, WideLineRenderer.class)) {
                sixteenBit = true;

                int[] bps = owner.getFrame().getOptions().getBitsPerSample();
                for (int b = 0; b < bps.length; b++)
                    if ((bps[b] & 0xffff) != 16) {
                        sixteenBit = false;
                        break;
                    }
            }

            return sixteenBit;
        }

        /**
         * Decodes one rectangle, runs colour processing and the alpha background step, records the
         * rectangle's top in resumeRow and paints the buffer from its top-left to its bottom-right
         * corner.
         */
        @Override
        public void init(Rect rect) {
            int row = rect.getTop();

            // Photometric 6 is YCbCr; with compression 7 or 6 (the JPEG variants) the data is
            // taken as already full resolution, otherwise chroma must be upsampled.
            Object src =
                    owner.getOptions().getPhotometric() == 6
                    && owner.getCompression() != 7
                    && owner.getCompression() != 6
                            ? decodeSubsampled(rect.getArea())
                            : decodeDirect(rect.getArea());
            if (isSixteenBit()) {
                // decodeSubsampled throws for 16-bit data, so a long buffer here always comes from
                // decodeDirect.
                long[] src16 = TypeUtil.cast(src, long[].class);

                if (graphicsState != null && graphicsState.isVisible()) {
                }

                // The alpha background step runs only when the owner reports a chunky layout.
                if (owner.isChunkyLayout()) {
                    owner.applyAlphaBackground16(src16, 0, src16.length);
                }

                // Recorded before painting so the next rectangle's decode can tell whether it
                // starts on the same top row.
                resumeRow = row;

                ((WideLineRenderer) renderer).paintLong(rect.getArea(),
                        src16, rect.getLocation().toPoint(), new Point2(rect.getRight(), rect.getBottom()));
            } else {
                int[] src8 = TypeUtil.cast(src, int[].class);
                // decodeInts runs when there is no graphics state or the state is visible.
                if (graphicsState == null || graphicsState.isVisible()) {
                    decodeInts(owner.getOptions(), src8, rect.getArea(), graphicsState);
                }

                if (owner.isChunkyLayout()) {
                    owner.applyAlphaBackground(src8, 0, src8.length);
                }

                resumeRow = row;

                renderer.paint(rect.getArea(),
                        src8, rect.getLocation().toPoint(), new Point2(rect.getRight(), rect.getBottom()));
            }
        }

        /**
         * Decodes a rectangle of separate-plane data into an int or long buffer, reading one band
         * of rows per step and filling rows of failed strips with fillColor.
         */
        private Object decodeDirect(Rect area) {
            int width = area.getWidth();
            int x = area.getLeft();
            int height = area.getHeight();
            int right = area.getRight();
            int top = area.getTop();
            int bottom = area.getBottom();

            int n = width * height;

            long requiredMemory;
            // The estimate uses TypeUtil.sampleSize(11) per pixel for 16-bit buffers and
            // sampleSize(9) plus any LongMapper extra for int buffers.
            if (isSixteenBit()) {
                requiredMemory = n * TypeUtil.sampleSize(11);
            } else {
                requiredMemory = n * TypeUtil.sampleSize(9);
                LongMapper mapper = TypeUtil.tryCast(renderer, LongMapper.class);
                if (mapper != null) {
                    requiredMemory += mapper.mapValue(n);
                }
            }

            owner.checkMemoryLimit(requiredMemory);

            if (TiffStripLoader.maxPixelCount > 0 && n > TiffStripLoader.maxPixelCount) {
                throw new OutOfMemoryException();
            }

            int i = 0;
            Object dest;
            if (isSixteenBit()) {
                dest = new long[n];
            } else {
                dest = new int[n];
            }

            // codec.encode may fill leading pixels and moves i forward; reading from the stream
            // then starts at pixel i.
            if (resumeRow == top) {
                int[] index = {0};
                codec.encode(dest, n, index);
                i = index[0];
            }

            // Checks only the current options' BitsPerSample, without the renderer test in
            // isSixteenBit(); it decides whether planes are interleaved two bytes at a time.
            boolean isSixteenBit = true;
            int[] bps = owner.getOptions().getBitsPerSample();
            for (int b = 0; b < bps.length; b++)
                if ((bps[b] & 0xffff) != 16) {
                    isSixteenBit = false;
                    break;
                }

            if (i < n) {
                // Byte offset within a plane row for the first pixel still to decode, and for the
                // last pixel. Example: 24 bits per pixel, 3 planes, x = 10, right = 50, i = 0 give
                // first = 30 / 3 = 10 and last = 149 / 3 = 49, so span = 40.
                int first = (bitsPerPixel * (x + i) >> 3) / planeCount;
                int last = (bitsPerPixel * right - 1 >> 3) / planeCount;
                int span = last - first + 1;
                int strip = 0;

                // For a rectangle below row 0 the starting strip is looked up; otherwise strip 0
                // is used.
                if (top > 0) {
                    strip = stripTable.floorIndex(top);
                }

                for (int row = top; i < n && row < bottom; ) {
                    // Moves to the next strip when the row reaches that strip's first row, but
                    // only for rectangles that reach the constructor area's right edge.
                    if (row == stripTable.valueAt(strip + 1) && rightEdge == right)
                        strip++;

                    // run is an absolute bound in dest: pixels up to the row nextStripRow are
                    // filled, and row is recomputed from the new position.
                    if (row < nextStripRow) {
                        int run = width * (nextStripRow - top);
                        int[] index = {i};
                        fillRun(dest, n, run, index);
                        i = index[0];
                        row = i / width + top;
                        continue;
                    }

                    // The codec range is reset only for rectangles that start at the constructor
                    // area's left edge.
                    if (x == leftEdge)
                        codec.setRange(x, row);

                    // A partial-width rectangle reads one row per step; one spanning whole rows
                    // reads to the end of the strip, capped at the rectangle height. Example:
                    // strip 0 ends before row 16, row 4 and height 100 give rows = 12.
                    int rows = 1;
                    if (first == 0 && last == lastByteIndex)
                        rows = MathHelper.min(stripTable.valueAt(strip + 1) - row, height);

                    // Index in dest just past the rows of this step. Example: width 100, top 0,
                    // row 4, rows 12 give 1600.
                    long chunkBound = (row + rows - top) * width;
                    long length = rows * span;
                    DataBlock[] blocks = createBlocks(planeCount);

                    StreamChunkReader[] readers = new StreamChunkReader[planeCount];
                    for (int b = 0; b < planeCount; b++) {
                        // Each plane's read starts at its strip start, plus whole rows into the
                        // strip times rowBytes, plus first.
                        long offset = (planeOffsets[b][strip] & 0xffffffffL) + (row - stripTable.valueAt(strip)) * rowBytes + first;
                        readers[b] = new StreamChunkReader(reader, offset, length);
                    }

                    // Each pass reads one chunk per plane; passes repeat until the decoded
                    // position reaches chunkBound or a read fails.
                    while (true) {
                        for (int b = 0; b < planeCount; b++)
                            readers[b].readChunk().readInto(blocks[b]);

                        // A DataBlock whose length is non-zero marks a failed read here; the first
                        // such block's name becomes the error detail.
                        if (SystemArray.exists(blocks, new AbstractPredicate<DataBlock>() {
                            @Override
                            public boolean test(DataBlock g) {
                                return g.length != 0;
                            }
                        })) {
                            // On page 0, or with no graphics state, a failed read throws; on later
                            // pages the rest of the strip is filled and remembered in
                            // nextStripRow.
                            if (graphicsState == null || graphicsState.getPageIndex() == 0) {
                                int failed = SystemArray.indexOf(blocks, new AbstractPredicate<DataBlock>() {
                                    @Override
                                    public boolean test(DataBlock g) {
                                        return g.length != 0;
                                    }
                                });

                                throw new CodedException(StringUtil.concatAll(new String[]{"Failed to decode the image strip ",
                                        IntFormatter.format(strip), ". Details: ", blocks[failed].name}));
                            }

                            nextStripRow = stripTable.valueAt(strip + 1);
                            int run = width * (nextStripRow - top);
                            int[] index = {i};
                            fillRun(dest, n, run, index);
                            i = index[0];
                        } else {
                            // Output holds length bytes from each plane, interleaved pixel by
                            // pixel.
                            byte[] data =
                                    AllocationStrategyFactory.getStrategy(0)
                                            .allocate((int) (length * planeCount));

                            // 16-bit samples move two bytes at a time so each sample keeps its
                            // byte pair. Example with 3 planes: A0 A1 B0 B1 C0 C1.
                            if (isSixteenBit) {
                                int idx = 0;
                                for (long b = 0; b < length; b += 2) {
                                    for (int k = 0; k < planeCount; k++) {
                                        data[idx++] = blocks[k].data[(int) b];
                                        data[idx++] = blocks[k].data[(int) (b + 1)];
                                    }
                                }
                            } else {
                                int idx = 0;
                                for (long b = 0; b < length; b++) {
                                    for (int k = 0; k < planeCount; k++) {
                                        data[idx++] = blocks[k].data[(int) b];
                                    }
                                }
                            }

                            int[] index = {i};
                            codec.decode(data, data.length, dest, n, index);
                            i = index[0];

                            // Another chunk is read while the decoded position is still short of
                            // the end of these rows.
                            if (i < chunkBound)
                                continue;
                        }

                        // The strip index itself is advanced at the top of the loop when row
                        // reaches the next strip.
                        row += rows;
                        break;
                    }
                }
            }

            return dest;
        }

        /**
         * Like decodeDirect, but planes 1 and 2 hold chroma stored at reduced resolution, so they
         * are read as blocks and expanded to full resolution before interleaving; only int buffers
         * are produced.
         */
        private Object decodeSubsampled(Rect area) {
            if (isSixteenBit())
                throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");

            int width = area.getWidth();
            int x = area.getLeft();
            int height = area.getHeight();
            int right = area.getRight();
            int top = area.getTop();
            int bottom = area.getBottom();

            int n = width * height;

            // Horizontal and vertical YCbCr subsampling factors, read as unsigned 16-bit values.
            int hc = owner.getOptions().getYCbCrSubsampling()[0] & 0xffff;
            int vc = owner.getOptions().getYCbCrSubsampling()[1] & 0xffff;

            // Chroma samples per row of blocks. Example: image width 100 with hc = 2 gives 50.
            int blockStride = (int) owner.getOptions().getImageWidth() / hc;
            // First and last block columns covering the rectangle; the max keeps blockRight valid
            // for an empty rectangle. Example: x = 10, right = 50, hc = 2 give 5 and 24.
            int block = x / hc;
            int blockRight = MathHelper.max(x, right - 1) / hc;

            long requiredMemory = n * TypeUtil.sampleSize(9);
            LongMapper mapper = TypeUtil.tryCast(renderer, LongMapper.class);
            if (mapper != null) {
                requiredMemory += mapper.mapValue(n);
            }

            owner.checkMemoryLimit(requiredMemory);

            if (TiffStripLoader.maxPixelCount > 0 && n > TiffStripLoader.maxPixelCount) {
                throw new OutOfMemoryException();
            }

            int i = 0;
            int[] dest = new int[n];

            if (resumeRow == top) {
                int[] index = {0};
                codec.encode(dest, n, index);
                i = index[0];
            }

            if (i < n) {
                int first = bitsPerPixel * (x + i) / 8 / planeCount;
                int last = (bitsPerPixel * right - 1) / 8 / planeCount;
                int span = last - first + 1;
                int strip = 0;

                if (top > 0)
                    strip = stripTable.floorIndex(top);

                for (int row = top; i < n && row < bottom; ) {
                    if (row == stripTable.valueAt(strip + 1) && rightEdge == right)
                        strip++;

                    if (row < nextStripRow) {
                        int run = width * (nextStripRow - top);
                        int[] index = {i};
                        fillRun(dest, n, run, index);
                        i = index[0];
                        row = i / width + top;
                        continue;
                    }

                    if (x == leftEdge)
                        codec.setRange(x, row);

                    // Block row holding the current row.
                    int blockY = row / vc;

                    int rows = 1;
                    boolean full = false;
                    if (first == 0 && last == lastByteIndex) {
                        rows = MathHelper.min(stripTable.valueAt(strip + 1) - row, height);
                        full = true;
                    }

                    // Block row of the last row read in this step.
                    int blockRows = ((row + rows) - 1) / vc;

                    // Width and height, in full-resolution pixels, of the block grid read for
                    // chroma. Example: blocks 5 to 24 with hc = 2 give 40; rows 4 to 15 with vc =
                    // 2 give block rows 2 to 7, so chunkHeight = 12.
                    int chunkStride = (blockRight - block + 1) * hc;
                    int chunkHeight = (blockRows - blockY + 1) * vc;

                    long chunkBound = (row + rows - top) * width;
                    long length = rows * span;

                    DataBlock[] blocks = createBlocks(planeCount);

                    StreamChunkReader[] readers = new StreamChunkReader[planeCount];
                    for (int b = 0; b < planeCount; b++) {
                        // Luma and extra planes use the same byte offset as decodeDirect; chroma
                        // offsets count blocks from the plane start and subtract the blocks that
                        // come before the strip's first row. Example: blockStride 50, blockY 2,
                        // block 5, strip starting at row 0 give an offset of 105.
                        if (b != 1 && b != 2) {
                            long offset = (planeOffsets[b][strip] & 0xffffffffL) + (row - stripTable.valueAt(strip)) * rowBytes + first;
                            readers[b] = new StreamChunkReader(reader, offset, length);
                        } else {
                            // chroma planes are stored subsampled
                            long offset = (planeOffsets[b][strip] & 0xffffffffL) + (blockY * blockStride + block)
                                    - blockStride * stripTable.valueAt(strip) / vc;
                            readers[b] = new StreamChunkReader(reader, offset, chunkStride * chunkHeight);
                        }
                    }

                    while (true) {
                        for (int b = 0; b < planeCount; b++)
                            readers[b].readChunk().readInto(blocks[b]);

                        if (SystemArray.exists(blocks, new AbstractPredicate<DataBlock>() {
                            @Override
                            public boolean test(DataBlock g) {
                                return g.length != 0;
                            }
                        })) {
                            if (graphicsState == null || graphicsState.getPageIndex() == 0) {
                                int failed = SystemArray.indexOf(blocks, new AbstractPredicate<DataBlock>() {
                                    @Override
                                    public boolean test(DataBlock g) {
                                        return g.length != 0;
                                    }
                                });

                                throw new CodedException(StringUtil.concatAll(new String[]{"Failed to decode the image strip ",
                                        IntFormatter.format(strip), ". Details: ", blocks[failed].name}));
                            }

                            nextStripRow = stripTable.valueAt(strip + 1);
                            int run = width * (nextStripRow - top);
                            int[] index = {i};
                            fillRun(dest, n, run, index);
                            i = index[0];
                        } else {
                            // Chroma planes are expanded to the chunk grid; other planes are taken
                            // as read.
                            byte[][] planar = new byte[planeCount][];

                            for (int b = 0; b < planeCount; b++) {
                                if (b != 1 && b != 2) {
                                    planar[b] = blocks[b].data;
                                } else {
                                    byte[] data = new SubsampledImage(owner.getOptions(), chunkStride, chunkHeight)
                                            .expand(blocks[b].data);

                                    // A full-row read whose expanded size matches length is used
                                    // as is; otherwise rep rows of expected bytes are cut from the
                                    // grid at the row's position within the block rows and the
                                    // column offset x - block * hc. Example: row 4, blockY 2, vc
                                    // 2, x 10, block 5, hc 2 start at grid row 0, column 0.
                                    long expected = full ? length : span;
                                    int rep = full ? 1 : rows;
                                    boolean direct = full && data.length == expected;
                                    byte[] copy = direct ? data : new byte[(int) (expected * rep)];
                                    if (!direct) {
                                        for (int c = 0; c < rep; c++)
                                            SystemArray.copy(data, (int) (long) ((row + c - blockY * vc) * chunkStride + x - block * hc), copy, (int) (c * expected), (int) expected);
                                    }

                                    planar[b] = copy;
                                }
                            }

                            byte[] data = AllocationStrategyFactory.getStrategy(0)
                                    .allocate((int) (length * planeCount));

                            // One byte per sample here, interleaved in pixel order across all
                            // planes.
                            for (long b = 0; b < length; b++) {
                                for (long k = 0; k < planeCount; k++) {
                                    data[(int) (b * planeCount + k)] = planar[(int) k][(int) b];
                                }
                            }

                            int[] index = {i};
                            codec.decode(data, data.length, dest, n, index);
                            i = index[0];

                            // More chunks are read until the decoded position reaches the end of
                            // the rows for this step.
                            if (i < chunkBound)
                                continue;
                        }

                        row += rows;
                        break;
                    }
                }
            }

            return dest;
        }

        /**
         * Fresh blocks per step so a failure flag from one step cannot carry into the next.
         */
        private DataBlock[] createBlocks(int count) {
            DataBlock[] rv = new DataBlock[count];
            for (int b = 0; b < count; b++)
                rv[b] = new DataBlock();

            return rv;
        }

        /**
         * run[0] is the current index and advances as it fills; min(n, limit) - run[0] slots get
         * fillColor, expanded to 64 bits for long buffers. Example: n 1000, limit 600, run[0] 400
         * fill 200 slots. A limit at or below run[0] fills nothing.
         */
        private void fillRun(Object src, int n, int limit, int[] run) {
            int slots = MathHelper.min(n - run[0], limit - run[0]);

            int[] i32 = TypeUtil.tryCast(src, int[].class);
            if (i32 != null) {
                int val = fillColor;
                for (int b = 0; b < slots; b++)
                    i32[run[0]++] = val;
            } else {
                long[] i64 = TypeUtil.tryCast(src, long[].class);
                if (i64 != null) {
                    long val = ArgbUtils.expandToLong(fillColor);
                    for (int b = 0; b < slots; b++)
                        i64[run[0]++] = val;
                }
            }
        }
    }

    /**
     * Decodes chunky strips (planar configuration 1), where each strip holds all samples of a
     * pixel together, so one reader per band of rows is enough.
     */
    static class ChunkyStripDecoder extends BarcodeDecoderBase implements Initializer {
        private final StreamReader reader;
        private final long[] stripOffsets;
        private final LineRenderer renderer;
        private final SteppedTable stripTable;
        private final int rowBytes;
        private final StreamCodec codec;
        private final GraphicsState graphicsState;
        private int fillColor = ArgbUtils.getFirstColor();
        private final int bitsPerPixel;
        private final int rightEdge;
        private final int leftEdge;
        private final int lastByteIndex;
        private int resumeRow;
        private int nextStripRow;
        private final TiffStripLoader owner;

        public ChunkyStripDecoder(TiffStripLoader owner, StreamReader reader, LineRenderer renderer, Rect area) {
            this.leftEdge = area.getLeft();
            this.rightEdge = area.getRight();
            this.renderer = renderer;
            this.reader = reader;
            this.owner = owner;
            // Tag 273, StripOffsets, gives one offset per strip here; their count sets the number
            // of strips in stripTable.
            stripOffsets = owner.getOptions().getLongValues(273);
            stripTable = new SteppedTable(owner.getHeight(), stripOffsets.length, owner.getRowsPerStrip());
            int[][] colorMap = RasterColorConverter.createColorMap(owner.getOptions());
            codec = owner.createConverter(owner.getOptions(), colorMap, area.getArea(), isSixteenBit());

            bitsPerPixel = owner.getOptions().getBitsPerPixel();
            // Bytes per full image row, rounded up. Example: 24 bits per pixel and width 100 give
            // 300 bytes, and lastByteIndex (2400 - 1) / 8 = 299.
            rowBytes = (bitsPerPixel * owner.getWidth() + 7) / 8;
            graphicsState = owner.graphicsState;
            lastByteIndex = (bitsPerPixel * owner.getWidth() - 1) / 8;
            if (graphicsState != null && graphicsState.getPageIndex() != 0) {
                fillColor = graphicsState.getTransform().getColor();
            }
        }

        /**
         * True only when the renderer is a WideLineRenderer and every BitsPerSample entry of the
         * frame is 16.
         */
        private boolean isSixteenBit() {
            boolean sixteenBit = false;
            if (TypeUtil.isInstance(renderer, WideLineRenderer.class)) {
                sixteenBit = true;

                int[] bps = owner.getFrame().getOptions().getBitsPerSample();
                for (int b = 0; b < bps.length; b++)
                    if ((bps[b] & 0xffff) != 16) {
                        sixteenBit = false;
                        break;
                    }
            }

            return sixteenBit;
        }

        /**
         * Same sequence as the planar decoder: decode, colour processing, alpha background, record
         * resumeRow, then paint from the rectangle's origin.
         */
        @Override
        public void init(Rect rect) {
            int row = rect.getTop();

            Object src =
                    owner.getOptions().getPhotometric() == 6
                    && owner.getCompression() != 7
                    && owner.getCompression() != 6
                            ? decodeSubsampled(rect.getArea())
                            : decodeDirect(rect.getArea());
            if (isSixteenBit()) {
                long[] src16 = TypeUtil.cast(src, long[].class);

                if (graphicsState != null && graphicsState.isVisible()) {
                }

                if (owner.isChunkyLayout()) {
                    owner.applyAlphaBackground16(src16, 0, src16.length);
                }

                resumeRow = row;

                ((WideLineRenderer) renderer).paintLong(rect.getArea(),
                        src16, rect.getOrigin().toPoint(), new Point2(rect.getRight(), rect.getBottom()));
            } else {
                int[] src8 = TypeUtil.cast(src, int[].class);
                if (graphicsState == null || graphicsState.isVisible()) {
                    decodeInts(owner.getOptions(), src8, rect.getArea(), graphicsState);
                }

                if (owner.isChunkyLayout()) {
                    owner.applyAlphaBackground(src8, 0, src8.length);
                }

                resumeRow = row;

                renderer.paint(rect.getArea(),
                        src8, rect.getOrigin().toPoint(), new Point2(rect.getRight(), rect.getBottom()));
            }
        }

        /**
         * Same fill rule as the planar decoder: fills from run[0] up to the smaller of n and limit
         * with fillColor.
         */
        private void fillRun(Object src, int n, int limit, int[] run) {
            int slots = MathHelper.min(n - run[0], limit - run[0]);

            int[] i32 = TypeUtil.tryCast(src, int[].class);
            if (i32 != null) {
                int val = fillColor;
                for (int b = 0; b < slots; b++)
                    i32[run[0]++] = val;
            } else {
                long[] i64 = TypeUtil.tryCast(src, long[].class);
                if (i64 != null) {
                    long val = ArgbUtils.expandToLong(fillColor);
                    for (int b = 0; b < slots; b++)
                        i64[run[0]++] = val;
                }
            }
        }

        /**
         * Decodes a rectangle of chunky data, reading one row or the rest of a strip per step.
         */
        private Object decodeDirect(Rect area) {
            int width = area.getWidth();
            int x = area.getLeft();
            int height = area.getHeight();
            int right = area.getRight();
            int top = area.getTop();
            int bottom = area.getBottom();

            int n = width * height;

            long requiredMemory;
            if (isSixteenBit()) {
                requiredMemory = n * TypeUtil.sampleSize(11);
            } else {
                requiredMemory = n * TypeUtil.sampleSize(9);
                LongMapper mapper = TypeUtil.tryCast(renderer, LongMapper.class);
                if (mapper != null) {
                    requiredMemory += mapper.mapValue(n);
                }
            }

            owner.checkMemoryLimit(requiredMemory);

            if (TiffStripLoader.maxPixelCount > 0 && n > TiffStripLoader.maxPixelCount) {
                throw new OutOfMemoryException();
            }

            int i = 0;
            Object dest;
            if (isSixteenBit()) {
                dest = new long[n];
            } else {
                dest = new int[n];
            }

            if (resumeRow == top) {
                int[] index = {0};
                codec.encode(dest, n, index);
                i = index[0];
            }

            if (i < n) {
                // Example: 24 bits per pixel, x = 10, right = 50 give first = 30 and last = 149,
                // so each row read covers 120 bytes.
                int first = bitsPerPixel * (x + i) / 8;
                int last = (bitsPerPixel * right - 1) / 8;
                int span = last - first + 1;
                int strip = 0;

                if (top > 0) {
                    strip = stripTable.floorIndex(top);
                }

                for (int row = top; i < n && row < bottom; ) {
                    if (row == stripTable.valueAt(strip + 1) && rightEdge == right)
                        strip++;

                    if (row < nextStripRow) {
                        int run = width * (nextStripRow - top);
                        int[] index = {i};
                        fillRun(dest, n, run, index);
                        i = index[0];
                        row = i / width + top;
                        continue;
                    }

                    if (x == leftEdge)
                        codec.setRange(x, row);

                    // Strip start, plus whole rows into the strip times rowBytes, plus the byte of
                    // the first pixel.
                    long offset = (stripOffsets[strip] & 0xffffffffL) + (row - stripTable.valueAt(strip)) * rowBytes + first;

                    int rows = 1;
                    // Only a rectangle spanning complete rows reads to the end of the strip;
                    // otherwise one row is read per step.
                    if (first == 0 && last == lastByteIndex)
                        rows = MathHelper.min(stripTable.valueAt(strip + 1) - row, height);

                    long chunkBound = (row + rows - top) * width;

                    // Reads rows * span bytes starting at offset.
                    StreamChunkReader sr = new StreamChunkReader(reader, offset, rows * span);

                    while (true) {
                        // A non-zero length marks a failed read, whose name becomes the error
                        // detail.
                        DataBlock data = sr.readChunk().read();
                        if (data.length != 0) {
                            // Failures throw on page 0 or with no graphics state; on other pages
                            // the rest of the strip is filled with fillColor.
                            if (graphicsState == null || graphicsState.getPageIndex() == 0) {
                                throw new CodedException(StringUtil.concatAll(new String[]{"Failed to decode the image strip ",
                                        IntFormatter.format(strip), ". Details: ", data.name}));
                            }

                            nextStripRow = stripTable.valueAt(strip + 1);
                            int run = width * (nextStripRow - top);
                            int[] index = {i};
                            fillRun(dest, n, run, index);
                            i = index[0];
                        } else {
                            int[] index = {i};
                            codec.decode(data.data, data.offset, dest, n, index);
                            i = index[0];

                            // More chunks are decoded until the position reaches the end of this
                            // step's rows.
                            if (i < chunkBound)
                                continue;
                        }

                        row += rows;
                        break;
                    }
                }
            }

            return dest;
        }

        /**
         * Decodes subsampled chunky YCbCr data: for each step it reads whole blocks, upsamples
         * them to full resolution with a Decoder and passes rows of the result to the codec. Only
         * the int path is supported.
         */
        private Object decodeSubsampled(Rect area) {
            if (isSixteenBit())
                throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");

            int width = area.getWidth();
            int x = area.getLeft();
            int height = area.getHeight();
            int right = area.getRight();
            int top = area.getTop();
            int bottom = area.getBottom();

            int n = width * height;

            // Used as bytes per pixel when locating a row inside the upsampled chunk.
            int bytesPerPixel = owner.getOptions().getSamplesPerPixel() & 0xffff;
            int hc = owner.getOptions().getYCbCrSubsampling()[0] & 0xffff;
            int vc = owner.getOptions().getYCbCrSubsampling()[1] & 0xffff;

            // Same block geometry as the planar decoder: chroma blocks per row, first block column
            // and last block column.
            int blockStride = (int) owner.getOptions().getImageWidth() / hc;
            int block = x / hc;
            int blockRight = MathHelper.max(x, right - 1) / hc;

            long requiredMemory;
            if (isSixteenBit()) {
                requiredMemory = n * TypeUtil.sampleSize(11);
            } else {
                requiredMemory = n * TypeUtil.sampleSize(9);
                LongMapper mapper = TypeUtil.tryCast(renderer, LongMapper.class);
                if (mapper != null) {
                    requiredMemory += mapper.mapValue(n);
                }
            }

            owner.checkMemoryLimit(requiredMemory);

            if (TiffStripLoader.maxPixelCount > 0 && n > TiffStripLoader.maxPixelCount) {
                throw new OutOfMemoryException();
            }

            int i = 0;
            Object dest;
            if (isSixteenBit()) {
                dest = new long[n];
            } else {
                dest = new int[n];
            }

            // When the rectangle starts at a different top than the last one painted, dest is a
            // fresh int buffer.
            if (resumeRow == top) {
                int[] index = {0};
                codec.encode(dest, n, index);
                i = index[0];
            } else {
                int[] dest32 = new int[n];
                dest = dest32;
            }

            if (i < n) {
                int first = bitsPerPixel * (x + i) / 8;
                int last = (bitsPerPixel * right - 1) / 8;
                int span = last - first + 1;
                int strip = 0;

                if (top > 0)
                    strip = stripTable.floorIndex(top);

                for (int row = top; i < n && row < bottom; ) {
                    if (row == stripTable.valueAt(strip + 1) && rightEdge == right)
                        strip++;

                    if (row < nextStripRow) {
                        int run = width * (nextStripRow - top);
                        int[] index = {i};
                        fillRun(dest, n, run, index);
                        i = index[0];
                        row = i / width + top;
                        continue;
                    }

                    if (x == leftEdge)
                        codec.setRange(x, row);

                    // Block row holding the current row.
                    int blockY = row / vc;

                    long base = stripOffsets[strip] & 0xffffffffL;
                    long offset = base + (row - stripTable.valueAt(strip)) * rowBytes + first;

                    // A partial-width step stops at the end of the current block row or the
                    // rectangle, whichever comes first. Example: top 0, bottom 10, row 4, vc 2
                    // give min(6, 2) = 2 rows.
                    int rows = MathHelper.min(MathHelper.max(top, bottom - 1) + 1 - row, (blockY + 1) * vc - row);

                    boolean full = false;
                    // A rectangle spanning whole rows instead reads to the end of the strip,
                    // capped at its height.
                    if (first == 0 && last == lastByteIndex) {
                        rows = MathHelper.min(stripTable.valueAt(strip + 1) - row, height);
                        full = true;
                    }

                    int blockRows = ((row + rows) - 1) / vc;

                    int chunkStride = (blockRight - block + 1) * hc;
                    int chunkHeight = (blockRows - blockY + 1) * vc;

                    // A new Decoder sized to this step's block grid is built each step.
                    Decoder blockDecoder = SubsampledImage.createDecoder(owner.getOptions(), chunkStride, chunkHeight);

                    // The decoder's decodedSize scales both the block offset and the read length
                    // below.
                    int blockLength = blockDecoder.decodedSize();

                    // Replaces the row-based offset computed above with one counted in blocks from
                    // the strip start.
                    offset = base + (blockY * blockStride + block) * blockLength - stripTable.valueAt(strip) * rowBytes;
                    long length = chunkStride * chunkHeight * blockLength;

                    long chunkBound = (row + rows - top) * width;
                    // Bytes the codec needs for all rows of a full-width step.
                    long target = rows * span;

                    StreamChunkReader sr = new StreamChunkReader(reader, offset, length);

                    while (true) {
                        DataBlock data = sr.readChunk().read();
                        if (data.length != 0) {
                            if (graphicsState == null || graphicsState.getPageIndex() == 0) {
                                throw new CodedException(StringUtil.concatAll(new String[]{"Failed to decode the image strip ",
                                        IntFormatter.format(strip), ". Details: ", data.name}));
                            }

                            nextStripRow = stripTable.valueAt(strip + 1);
                            int run = width * (nextStripRow - top);
                            int[] index = {i};
                            fillRun(dest, n, run, index);
                            i = index[0];
                        } else {
                            byte[] chunk = blockDecoder.decode(data.data);

                            // A full-width chunk of exactly the expected size goes to the codec at
                            // once; otherwise each of the rep rows is copied out at its position
                            // in the chunk, scaled by bytesPerPixel, and decoded in turn.
                            long expected = full ? target : span;
                            int rep = full ? 1 : rows;
                            boolean direct = full && chunk.length == expected;
                            byte[] copy = direct ? chunk : new byte[(int) expected];

                            if (direct) {
                                int[] index = {i};
                                codec.decode(copy, copy.length, dest, n, index);
                                i = index[0];
                            } else {
                                for (int b = 0; b < rep; b++) {
                                    SystemArray.copy(chunk, (int) (long) (((row + b - blockY * vc) * chunkStride + x - block * hc) * bytesPerPixel), copy, 0, copy.length);

                                    int[] index = {i};
                                    codec.decode(copy, copy.length, dest, n, index);
                                    i = index[0];
                                }
                            }

                            // Reading continues while the decoded position is short of the end of
                            // this step's rows.
                            if (i < chunkBound)
                                continue;
                        }

                        row += rows;
                        break;
                    }
                }
            }

            return dest;
        }
    }
}
