/*
 * Decodes TIFF pixel data from an ImageStream into ARGB int pixels, or 64-bit long pixels for
 * 16-bit images, and paints them onto a LineRenderer. decodeStrip picks one of three nested
 * loaders from the tiling flag and the planar configuration, then passes it with the bounds to
 * AreaSplitter.processArea; each loader is an Initializer whose init reads and paints the area it
 * is given. Subclasses supply the two abstract hooks, which the loaders call in a fixed order for
 * every strip or tile: initDecoder on a StripDecoder already positioned at that strip, then
 * decodeStrip to fill a byte buffer. The raw bytes then go through a StreamCodec from createCodec,
 * which writes pixels into the output array at a position passed in and out through a one-element
 * int array. The static maxPixelCount is shared by every instance.
 */
package com.aspose.nodejs.barcode.internal.tiff5;

import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LongMapper;
import com.aspose.nodejs.barcode.internal.encoding4.WideLineRenderer;
import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.codec.StreamCodec;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.imaging2.ArgbUtils;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.Settings;
import com.aspose.nodejs.barcode.internal.math.AbstractPredicate;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.strips.StripDecoder;
import com.aspose.nodejs.barcode.internal.colorconversion.BarcodeDecoderBase;
import com.aspose.nodejs.barcode.internal.streams.ImageStream;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.subsampling.Decoder;
import com.aspose.nodejs.barcode.internal.subsampling.SubsampledImage;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.RasterColorConverter;
import com.aspose.nodejs.barcode.internal.tiff4.StripTiffReader;
import com.aspose.nodejs.barcode.internal.tiling.RowSource;
import com.aspose.nodejs.barcode.internal.tiling.TileSplitter;

/**
 * Default implementation of TIFF frame data processing.
 */
abstract class TiffPixelLoader extends StripTiffReader {
    /**
     * Each loader copies this into its predictor field. In the strip loaders a null value means
     * default fill colour from Color2.getDefault, no recovery from corrupt strips, and decodeInts
     * always applied to int output.
     */
    private final GraphicsState options3;

    /**
     * The width, height and options go to StripTiffReader; the GraphicsState is kept for the
     * loaders that decodeStrip creates.
     */
    public TiffPixelLoader(TiffOptions tiffOptions, int width, int height, GraphicsState ifdReader)
    {
        super(tiffOptions, width, height);
        options3 = ifdReader;
    }

    /**
     * Static and shared by all loaders. A value of zero or less turns the limit off. When it is
     * positive, readStrips, readStripsUpsampled and ContiguousStripLoader.init throw
     * OutOfMemoryException for any area with more pixels, e.g. a limit of 1000000 rejects a
     * 1200x900 area (1080000 pixels). The tiled reads do not consult it.
     */
    private static int maxPixelCount;

    /**
     * Limit of supported pixels count.
     * 
     * @return The maximum pixel count.
     */
    public static int getMaxPixelCount()
    {
        return maxPixelCount;
    }

    /**
     * Limit of supported pixels count.
     * 
     * @param value
     *            The maximum pixel count.
     */
    public static void setMaxPixelCount(int value)
    {
        maxPixelCount = value;
    }

    private int rowOffset;

    /**
     * Offset of decoded rows.
     * 
     * @return The row offset.
     */
    public final int getRowOffset()
    {
        return rowOffset;
    }

    /**
     * Offset of decoded rows.
     * 
     * @param value
     *            The row offset.
     */
    public final void setRowOffset(int value)
    {
        rowOffset = value;
    }

    private boolean hasAlpha2;

    /**
     * Alpha detection flag.
     * 
     * @return Pixel data has alpha.
     */
    public final boolean getHasAlpha()
    {
        return hasAlpha2;
    }

    /**
     * Alpha detection flag.
     * 
     * @param value
     *            The value indicating whether pixel data has alpha.
     */
    public final void setHasAlpha(boolean value)
    {
        hasAlpha2 = value;
    }

    private int sampleCount;

    /**
     * Number of samples in pixel.
     * 
     * @return Number of samples in pixel.
     */
    public final int getSampleCount()
    {
        return sampleCount;
    }

    /**
     * Number of samples in pixel.
     * 
     * @param value
     *            Number of samples in pixel.
     */
    public final void setSampleCount(int value)
    {
        sampleCount = value;
    }

    private int rowsPerStrip;

    /**
     * Rows in strip.
     * 
     * @return Rows in strip.
     */
    public final int getRowsPerStrip2()
    {
        return rowsPerStrip;
    }

    /**
     * Rows in strip.
     * 
     * @param value
     *            Rows in strip.
     */
    public final void setRowsPerStrip(int value)
    {
        rowsPerStrip = value;
    }

    /**
     * readChunky sizes its tile buffer as tileHeight * tileWidth * planarMode bytes, e.g. 256x256
     * tiles with 3 give 196608 bytes, so it must be set before tiled data with planar
     * configuration 1 is read; left at zero, that buffer is empty.
     */
    private int planarMode;

    /**
     * Mode of plane processing.
     * 
     * @return The plane processing mode.
     */
    public final int getPlanarMode()
    {
        return planarMode;
    }

    /**
     * Mode of plane processing.
     * 
     * @param value
     *            The plane processing mode.
     */
    public final void setPlanarMode(int value)
    {
        planarMode = value;
    }

    @Override
    public void decodeStrip(ImageStream stream, Rect bounds, LineRenderer target)
    {
        int planar = getOptions().getPlanarConfiguration();

        // Tiling takes precedence over the planar configuration. Untiled data with planar
        // configuration 1 is read through a single StripDecoder by ContiguousStripLoader; any
        // other value uses StripPixelLoader, which keeps one StripDecoder per sample plane. The
        // tiled loader receives bounds.copy() and the others bounds.toRect(); every loader copies
        // the rect it gets into its own sampleBuffer.
        BarcodeDecoderBase decoder = tiled
            ? new TiledPixelLoader(this, stream, target, bounds.copy())
            : planar == 1 ? new ContiguousStripLoader(this, stream, target, bounds.toRect())
                : new StripPixelLoader(this, stream, target, bounds.toRect());
        AreaSplitter.processArea(bounds.toRect(), decoder);
    }

    /**
     * Called with a StripDecoder already moved to the wanted strip through seekStrip or
     * selectStrip, immediately before each decodeStrip(byte[], int) call, so an implementation can
     * prepare for that strip.
     */
    protected abstract void initDecoder(StripDecoder stripReader);

    /**
     * Fills bytes with up to length decoded bytes of the current strip. The loaders compare the
     * returned value with length and treat enabled == false as a failure, using label as the error
     * text.
     */
    protected abstract Settings decodeStrip(byte[] bytes, int length);

    /**
     * Reads images whose samples sit in separate planes: for each batch of rows it reads the same
     * byte span from every plane, interleaves the samples into one buffer and decodes that through
     * a StreamCodec. skipRows, decoder, decoderRowLimit and needsReset are instance state, so they
     * carry over from one init call to the next on the same loader.
     */
    private static class StripPixelLoader extends BarcodeDecoderBase implements Initializer {
        /**
         * Element i reads plane i and is built from the i-th equal slice of the strip offsets and
         * byte counts.
         */
        private final StripDecoder[] stripReaders;
        private final TiffPixelLoader owner;
        /**
         * Besides going to each StripDecoder, this value multiplies bytesPerRow to size the
         * buffers and caps the number of rows one codec covers.
         */
        private final int bitsPerSample;
        private final LineRenderer target;
        /**
         * Private copy of the rect given to the constructor, handed to createCodec every time the
         * codec is rebuilt.
         */
        private final Rect sampleBuffer = new Rect();
        private final int bytesPerRow;
        /**
         * Built once per loader and passed to every codec this loader creates.
         */
        private final int[][] decodeTables;
        private final GraphicsState predictor;
        /**
         * Output rows whose absolute y is below this value are filled with the default colour
         * instead of being decoded. It starts at 0, so nothing is skipped until recovery from a
         * corrupt strip raises it.
         */
        private int skipRows;
        /**
         * Current codec; null until the first row is decoded, and reused for as long as its byte
         * count stays under decoderRowLimit.
         */
        private StreamCodec decoder;
        /**
         * Number of bytes per plane the current codec accepts before a new codec must be created
         * for the next strip.
         */
        private int decoderRowLimit;
        /**
         * Forces a re-seek and a new codec on the next decoded row; set after rows are filled with
         * the default colour and after recovery from a failed strip.
         */
        private boolean needsReset;
        /**
         * Subsampling helper for the upsampled path, rebuilt together with the codec so that its
         * row count matches the strip.
         */
        private SubsampledImage jpegTables;

        static {
            // Runs once when the class is initialised and registers a Provider with TypeUtil that
            // returns a new Settings on every request.
            TypeUtil.register(Settings.class, new Provider() {
                public Settings create() {
                    return new Settings();
                }

                @Override
                public Object get() {
                    return create();
                }
            });
        }

        public StripPixelLoader(TiffPixelLoader owner, ImageStream stream, LineRenderer target, Rect sampleBuffer)
        {
            sampleBuffer.copyTo(this.sampleBuffer);

            this.target = target;
            this.owner = owner;

            // Both arrays are read from the options by tag number. Their lengths must be whole
            // multiples of the sample count or a CodedException is thrown; e.g. 12 offsets with 3
            // samples give 4 strips per plane.
            long[] stripOffsets = owner.getOptions().getLongValues(273);
            long[] stripByteCounts = owner.getOptions().getLongValues(279);
            bitsPerSample = owner.getBitsPerSample();
            // bitsPerPixel covers all samples of a pixel, so the row width below rounds up over
            // the whole pixel, e.g. width 10 at 12 bits gives (120 + 7) / 8 = 15 bytes.
            int bitsPerPixel = owner.getOptions().getBitsPerPixel();
            // round the row up to whole bytes
            bytesPerRow = (owner.getWidth() * bitsPerPixel + 7) / 8;
            // The mask reads the value as unsigned 16-bit; a count of zero is rejected here before
            // it can be used as a divisor.
            int samplesCount = owner.getOptions().getSamplesPerPixel() & 0xFFFF;
            if (samplesCount == 0)
                throw new CodedException(StringUtil.format(
                        "Invalid samples count {0}",
                        new Object[] { Integer.valueOf(samplesCount) }));
            int stripsPerSample = stripOffsets.length / samplesCount;
            if (stripOffsets.length % samplesCount != 0)
                throw new CodedException(StringUtil.format(
                        "Invalid strip offsets value {0} for samples count {1}",
                        new Object[] { Integer.valueOf(stripOffsets.length),
                                Integer.valueOf(owner.getOptions().getSamplesPerPixel()) }));
            if (stripByteCounts.length % samplesCount != 0)
                throw new CodedException(StringUtil.format(
                        "Invalid strip bytes count {0} for samples count {1}",
                        new Object[] { Integer.valueOf(stripByteCounts.length),
                                Integer.valueOf(owner.getOptions().getSamplesPerPixel()) }));

            stripReaders = new StripDecoder[samplesCount];
            // Plane i copies entries stripsPerSample * i up to stripsPerSample * (i + 1) - 1 of
            // each array, e.g. with 4 strips per plane, plane 2 gets entries 8 to 11.
            for (int i = 0; i < samplesCount; i++)
            {
                long[] offsets = new long[stripsPerSample];
                long[] byteCounts = new long[stripsPerSample];
                SystemArray.copy(
                        owner.getOptions().getLongValues(273), stripsPerSample * i,
                        offsets, 0, stripsPerSample);
                SystemArray.copy(
                        owner.getOptions().getLongValues(279),
                        stripsPerSample * i, byteCounts, 0, stripsPerSample);
                stripReaders[i] = new StripDecoder(stream, owner.getOptions(),
                        owner.getHeight(), offsets, byteCounts, bitsPerSample);
            }

            this.decodeTables = TiffPixelLoader.createColorMap(owner.getOptions());

            // Shares the owner's GraphicsState, so recovery mode, visibility and fill colour
            // follow the object passed to the TiffPixelLoader constructor.
            predictor = owner.options3;
        }


        /**
         * @return {@code true} if the target is a {@link WideLineRenderer} and every channel
         * of the image is 16-bit. Otherwise, {@code false}
         */
        private boolean isSixteenBit() {
            // Only a WideLineRenderer can take long pixels through paintLong. Each depth is masked
            // as unsigned 16-bit and a single non-16 value gives false; an empty depth array gives
            // true.
            if (TypeUtil.isInstanceOf(target, WideLineRenderer.class)) {
                int[] bitsPerSample = owner.getFrame().getTiffOptions().getBitsPerSample();
                for (int bitDepth : bitsPerSample) {
                    if ((bitDepth & 0xFFFF) != 16) {
                        return false;
                    }
                }
                return true;
            }

            return false;
        }

        @Override
        public void init(Rect area) {

            // Photometric value 6 combined with a compression other than 7 and 6 sends the area to
            // readStripsUpsampled, where planes 1 and 2 are read at reduced size and expanded;
            // every other combination uses readStrips. The tiled and contiguous loaders apply the
            // same test.
            if (owner.getOptions().getPhotometric() == 6 &&
                    owner.getCompression() != 7 &&
                    owner.getCompression() != 6) // JPEG
            {
                readStripsUpsampled(area.toRect());
            }
            else
            {
                readStrips(area.toRect());
            }
        }

        /**
         * Fills one output array covering the whole area in row order: rows before skipRows get
         * the default colour, all other rows are decoded in batches from the sample planes, then
         * the array is post-processed and painted onto the target.
         */
        private void readStrips(Rect area) {

            boolean sixteenBit = isSixteenBit();

            // The memory estimate is the pixel count times TypeUtil.sizeOf(11) for long output or
            // TypeUtil.sizeOf(9) for int output, plus mapValue of that figure when the target is a
            // LongMapper, and it is checked before anything is allocated.
            int totalLength = area.getWidth() * area.getHeight();
            if (sixteenBit) {
                long requiredBytes = totalLength * TypeUtil.sizeOf(11);
                owner.checkMemoryLimit(requiredBytes);
            } else {
                long requiredBytes = totalLength * TypeUtil.sizeOf(9);
                if (target instanceof LongMapper) {
                    requiredBytes += ((LongMapper)target).mapValue(requiredBytes);
                }
                owner.checkMemoryLimit(requiredBytes);
            }

            Object o = null;
            // Rejects the area before the output array is created; see maxPixelCount for how the
            // limit works.
            if (TiffPixelLoader.maxPixelCount > 0 && totalLength > TiffPixelLoader.maxPixelCount)
            {
                throw new OutOfMemoryException();
            }
            else
            {
                // The array is held as Object and cast back to long[] or int[] wherever it is
                // written, so a single loop serves both pixel widths.
                if (sixteenBit) {
                    o = new long[totalLength];
                } else {
                    o = new int[totalLength];
                }
            }

            int samplesCount = owner.getOptions().getSamplesPerPixel() & 0xFFFF;
            int pos = 0;
            int stripIndex = 0;
            // The interleaved buffer holds bytesPerRow * bitsPerSample bytes and each plane buffer
            // an equal share, e.g. 300-byte rows, bitsPerSample 8 and 3 samples give a 2400-byte
            // buffer and three 800-byte planes.
            int bufferSize = bytesPerRow * bitsPerSample;
            byte[] buffer = AllocationStrategyFactory.getStrategy(0).allocateBytes(bufferSize);
            byte[][] planes = new byte[samplesCount][];
            for (int i = 0; i < samplesCount; i++)
            {
                planes[i] = AllocationStrategyFactory.getStrategy(0).allocateBytes(bufferSize / samplesCount);
            }

            // Colour written into skipped rows: the predictor's transform colour, or the Color2
            // default when there is no predictor; the 16-bit output receives the same colour
            // expanded by ArgbUtils.expandToLong.
            int defaultColor = predictor != null
                    ? predictor.getTransform().toArgb() : Color2.getDefault().toArgb();
            long defaultColor16 = ArgbUtils.expandToLong(defaultColor);
            // pos indexes the output as (y - top) * width + x; every pass moves pos forward by
            // filling, by encode or by decode. Example: width 100, top 20 and pos 250 give y = 22.
            while (pos < totalLength)
            {
                // Find source line and check previous offset

                int y = (pos / area.getWidth()) + area.getTop();

                if (y < skipRows)
                {
                    // Fill the area before valid rows.

                    if (decoder != null)
                    {
                        // An existing codec is first given the output and pos through encode,
                        // which may move pos forward; if pos reaches the end the loop stops.
                        int[] p = new int[] { pos };
                        decoder.encode(o, totalLength, p);
                        pos = p[0];

                        if (pos == totalLength)
                            continue;
                    }

                    // Fills up to the row that lookupOffset(y) returns for the current strip
                    // index, capped at the pixels left. Example: lookup 40, top 20, width 100, pos
                    // 500 give min(2000 - 500, totalLength - 500) pixels.
                    int size = MathHelper.min(
                                    (stripReaders[stripIndex].lookupOffset(y) - area.getTop())
                                        * area.getWidth() - pos, totalLength - pos);

                    if (sixteenBit) {
                        long[] ints = TypeUtil.cast(o, long[].class);
                        for (int j = 0; j < size; j++)
                            ints[pos++] = defaultColor16;
                    } else {
                        int[] ints = TypeUtil.cast(o, int[].class);
                        for (int j = 0; j < size; j++)
                            ints[pos++] = defaultColor;
                    }

                    // Ensures the first decoded row after the gap seeks its strip again and gets a
                    // fresh codec.
                    needsReset = true;
                    continue;
                }

                // While no codec exists both values stay 0, and decoderRowLimit is also 0, so the
                // test below holds and the first row always creates a codec.
                int oldOffset = 0;
                boolean eos = false;
                if (decoder != null)
                {
                    oldOffset = decoder.getCount();
                    eos = decoder.isEnabled();
                }

                // Recreate the codec if needed.
                boolean recreateCodec = false;
                // A new codec is created when a reset is pending, or when the codec has taken
                // decoderRowLimit * samplesCount bytes and isEnabled is false. Plane 0 seeks the
                // strip holding y and returns its first absolute row. Example: height 100, strip
                // starting at row 96, bitsPerSample 8, bytesPerRow 300 and 3 samples give min(4,
                // 8) * 300 / 3 = 400 bytes per plane.
                if (needsReset || (oldOffset == decoderRowLimit * samplesCount) && !eos)
                {
                    recreateCodec = true;
                    int absoluteRowOffset = stripReaders[0].seekStrip(y);
                    decoder = owner.createCodec(owner.getOptions(), decodeTables,
                            sampleBuffer.toRect(), sixteenBit);
                    decoderRowLimit = MathHelper.min(owner.getHeight() - absoluteRowOffset, bitsPerSample)
                            * bytesPerRow / samplesCount;
                    decoder.setPosition(absoluteRowOffset);
                    this.needsReset = false;
                }

                // Decode one line
                int[] p2 = new int[] { pos };
                // The codec may supply pixels before any plane is read; when it fills the output,
                // the loop ends without reading more.
                decoder.encode(o, totalLength, p2);
                pos = p2[0];
                if (pos >= totalLength)
                    continue;

                // Each plane's result is compared with the requested count to find short reads.
                int[] sanityOffset = new int[samplesCount];
                // count is held in a one-element array so the anonymous predicates below can read
                // it. It is the bytes per plane still allowed in this batch, at most one plane
                // buffer: e.g. codec count 600 with 3 samples means 200 used per plane, and with
                // an 800-byte plane and limit 400 this gives min(1000, 400) - 200 = 200.
                Settings[] sr = createDecodeResults(samplesCount);
                // Load the component samples
                int[] count = new int[] {
                        MathHelper.min(
                    decoder.getCount() / samplesCount + planes[0].length, decoderRowLimit)
                    - decoder.getCount() / samplesCount
                };

                for (int i = 0; i < samplesCount; i++)
                {
                    // Planes are re-seeked only when the codec was just rebuilt; otherwise each
                    // StripDecoder keeps reading on from where it stopped.
                    if (recreateCodec)
                        stripReaders[i].seekStrip(y);

                    // initDecoder must precede every decodeStrip call; each result is copied into
                    // that plane's own Settings.
                    owner.initDecoder(stripReaders[i]);
                    // ReadStrip return count of successfully decoded bytes;
                    owner.decodeStrip(planes[i], count[0]).copyTo(sr[i]);
                    sanityOffset[i] = sr[i].value;
                }
                // Check the returned offset
                boolean isValid = !SystemArray.exists(SystemArray.getAt(sanityOffset),
                        new AbstractPredicate<Integer>() {
                            @Override
                            public boolean test(Integer obj) {
                                return obj != count[0];
                            }
                        });
                int[] lineByteCount = new int[] { count[0] };

                if (!isValid)
                {
                    // On a short read the returned values that differ from count are collected and
                    // sorted, and the first one becomes lineByteCount, the number of bytes
                    // interleaved from each plane.
                    Integer index[] = SystemArray.findAll(
                            Integer.class,
                            SystemArray.wrap(sanityOffset),
                            new AbstractPredicate<Integer>() {
                                @Override
                                public boolean test(Integer obj) {
                                    return obj != count[0];
                                }
                            });
                    SystemArray.sort(SystemArray.wrap((Object) index));
                    lineByteCount[0] = index[0];
                }

                // Interleave the component samples; 16-bit samples are copied as byte pairs.

                boolean shouldCombine = true;
                // Pair copying is chosen only when every depth in the options is 16 bits; this
                // check uses getOptions() while isSixteenBit reads the frame's TIFF options.
                int[] bitsPerSample = owner.getOptions().getBitsPerSample();
                for (int i = 0; i < bitsPerSample.length; i++) {
                    if ((bitsPerSample[i] & 0xFFFF) != 16) {
                        shouldCombine = false;
                        break;
                    }
                }

                if (shouldCombine) {
                    int bytePos = 0;
                    // With 3 planes, x = 0 writes plane 0 bytes 0 and 1, then plane 1 bytes 0 and
                    // 1, then plane 2 bytes 0 and 1, keeping each 16-bit sample's two bytes
                    // together.
                    for (int x = 0; x < lineByteCount[0]; x += 2)
                    {
                        for (int i = 0; i < samplesCount; i++) {
                            buffer[bytePos++] = planes[i][x];
                            buffer[bytePos++] = planes[i][x + 1];
                        }
                    }
                } else {
                    int bytePos = 0;
                    for (int x = 0; x < lineByteCount[0]; x++)
                    {
                        for (int i = 0; i < samplesCount; i++)
                            buffer[bytePos++] = planes[i][x];
                    }
                }

				p2[0] = pos;
				// The codec is told samplesCount * count bytes, the full requested span, even when
				// a plane came up short.
				decoder.decode(buffer, samplesCount * count[0], o, totalLength, p2);
                pos = p2[0];

                // stripIndex becomes the first plane whose returned value equals lineByteCount;
                // the skipped-row fill later uses that plane's StripDecoder for lookupOffset. With
                // a non-zero recovery mode, rows up to the looked-up offset are filled with the
                // default colour and a reset follows; with no predictor or recovery mode 0, a
                // CodedException names the strip, the plane and the decoder's label.
                if (!isValid)
                {
                    // At this point, at least one component sample buffer did
                    // not return the required amount of data
                    stripIndex = SystemArray.indexOf(SystemArray.wrap(sanityOffset),
                            new AbstractPredicate<Integer>() {
                                @Override
                                public boolean test(Integer obj) {
                                    return obj == lineByteCount[0];
                                }
                            });
                    // If the option is explicitly set to recover, do that. In
                    // any
                    // other case, throw the error report.
                    if (this.predictor != null
                            && this.predictor.getRecoveryMode() != 0)
                    {
                        // Mark current row
                        this.skipRows = stripReaders[stripIndex].lookupOffset(y);
                        this.needsReset = true;
                    }
                    else
                    {
                        throw new CodedException(StringUtil.format(
                                "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                new Object[] { Integer.valueOf(stripReaders[stripIndex].getStripIndex()),
                                        Integer.valueOf(stripIndex), sr[stripIndex].label }));
                    }
                }
            }

            // The long output skips decodeInts; only the 16-bit alpha background is applied before
            // paintLong.
            if (sixteenBit) {

                long[] ints = TypeUtil.cast(o, long[].class);
                if (this.predictor != null && this.predictor.isVisible()) {
                }
                // Apply required transparency and set data
                if (owner.needsAlphaBackground())
                    owner.applyAlphaBackground16(ints, 0, ints.length);

                // This cast holds because sixteenBit is only true when the target is a
                // WideLineRenderer.
                WideLineRenderer longRenderer = (WideLineRenderer)this.target;
                longRenderer.paintLong(area.toRect(), ints, area.getSize().toPoint(), new Point2(area.getX(), area.getY()));
            } else {
                // decodeInts runs when there is no predictor or the predictor is visible, then the
                // alpha background, then the area is painted at its own x and y.
                int[] ints = TypeUtil.cast(o, int[].class);
                if (this.predictor == null || this.predictor.isVisible())
                    decodeInts(owner.getOptions(), ints, area.toRect(), this.predictor);
                // Apply required transparency and set data
                if (owner.needsAlphaBackground())
                    owner.applyAlphaBackground(ints, 0, ints.length);
                this.target.paint(area.toRect(), ints, area.getSize().toPoint(), new Point2(area.getX(), area.getY()));
            }
        }

        /**
         * Same row loop as readStrips for int output only, except that planes 1 and 2 are read at
         * the subsampled size and expanded before interleaving. 16-bit targets are rejected before
         * any allocation.
         */
        private void readStripsUpsampled(Rect area) {

            boolean sixteenBit = isSixteenBit();

            if (sixteenBit) {
                throw new NotImplementedException("Upsampling 16-bit TIFF data is not supported at the moment. Please use IPartialArgb32PixelLoader instead.");
            }

            int totalLength = area.getWidth() * area.getHeight();
            {
                long requiredBytes = totalLength * TypeUtil.sizeOf(9);
                if (target instanceof LongMapper) {
                    requiredBytes += ((LongMapper)target).mapValue(requiredBytes);
                }
                owner.checkMemoryLimit(requiredBytes);
            }

            if (TiffPixelLoader.maxPixelCount > 0 && totalLength > TiffPixelLoader.maxPixelCount)
            {
                throw new OutOfMemoryException();
            }
            int[] o = new int[totalLength];

            int samplesCount = owner.getOptions().getSamplesPerPixel() & 0xFFFF;
            int pos = 0;
            int y;
            int stripIndex = 0;
            int bufferSize = bytesPerRow * bitsPerSample;
            byte[] buffer = AllocationStrategyFactory.getStrategy(0).allocateBytes(bufferSize);
            byte[][] planes = new byte[samplesCount][];
            for (int i = 0; i < samplesCount; i++)
            {
                planes[i] = AllocationStrategyFactory.getStrategy(0).allocateBytes(bufferSize / samplesCount);
            }

            while (pos < totalLength)
            {
                // Find source line and check previous offset
                y = (pos / area.getWidth()) + area.getTop();

                if (y < skipRows)
                {
                    // Fill the area before valid rows.

                    if (decoder != null)
                    {
                        int[] p = new int[] { pos };
                        decoder.encode(o, totalLength, p);
                        pos = p[0];

                        if (pos == totalLength)
                            continue;
                    }

                    // The fill colour is read from the predictor's transform on every skipped
                    // pass; unlike readStrips there is no Color2 fallback here.
                    int col = predictor.getTransform().toArgb();
                    int size = MathHelper.min(
                            (stripReaders[stripIndex].lookupOffset(y) - area.getTop())
                            * area.getWidth() - pos, totalLength - pos);
                    for (int j = 0; j < size; j++)
                        o[pos++] = col;

                    needsReset = true;
                    continue;
                }

                int oldOffset = 0;
                boolean eos = false;
                if (decoder != null)
                {
                    oldOffset = decoder.getCount();
                    eos = decoder.isEnabled();
                }

                // Recreate the codec if needed.
                boolean recreateCodec = false;
                if (needsReset || (oldOffset == decoderRowLimit * samplesCount) && !eos)
                {
                    recreateCodec = true;
                    int absoluteRowOffset = stripReaders[0].seekStrip(y);
                    // The row count is computed once and shared by decoderRowLimit and the new
                    // SubsampledImage, so both describe the same strip.
                    int rows = MathHelper.min(owner.getHeight() - absoluteRowOffset, bitsPerSample);
                    decoder = owner.createCodec(owner.getOptions(), decodeTables,
                            sampleBuffer.toRect(), sixteenBit);
                    decoderRowLimit = rows * bytesPerRow / samplesCount;
                    decoder.setPosition(absoluteRowOffset);
                    this.needsReset = false;

                    // Create the subsampling helper for the new strip
                    jpegTables = new SubsampledImage(owner.getOptions(), owner.getWidth(), rows);
                }

                // Decode one line
                int[] p2 = new int[] { pos };
                decoder.encode(o, totalLength, p2);
                pos = p2[0];
                if (pos >= totalLength)
                    continue;

                int[] sanityOffset = new int[samplesCount];
                int[] sampleCount = new int[samplesCount];
                {
                    Settings[] sr = createDecodeResults(samplesCount);
                    // Load the component samples
                    int count = MathHelper.min(decoder.getCount() / samplesCount + planes[0].length,
                            decoderRowLimit) - decoder.getCount() / samplesCount;

                    for (int i = 0; i < samplesCount; i++)
                    {
                        if (recreateCodec)
                            stripReaders[i].seekStrip(y);

                        owner.initDecoder(stripReaders[i]);
                        // ReadStrip return count of successfully decoded bytes;
                        sampleCount[i] = i == 1 || i == 2 ? jpegTables.blockCount() : count;
                        owner.decodeStrip(planes[i], sampleCount[i]).copyTo(sr[i]);
                        sanityOffset[i] = sr[i].value;
                    }

                    // Check the returned offset
                    boolean isValid = true;
                    // Records the first plane whose returned size differs from its requested size;
                    // lineByteCount then becomes that plane's returned value instead of count.
                    int samplesWithInsufficientData = 0;
                    for (int i = 0; i < samplesCount; i++) {
                        if (sanityOffset[i] != sampleCount[i]) {
                            samplesWithInsufficientData = i;
                            isValid = false;
                            break;
                        }
                    }

                    int lineByteCount = isValid ? count : sanityOffset[samplesWithInsufficientData];

                    // Upsample
                    byte[][] allPlanes = new byte[samplesCount][];
                    for (int i = 0; i < samplesCount; i++) {
                        // Planes 1 and 2 are expanded to full size so that every plane holds one
                        // byte per pixel position before interleaving.
                        allPlanes[i] = (i == 1 || i == 2) ? jpegTables.expand(planes[i]) : planes[i];
                    }

                    //Write the component samples back into the decoder
                    for (int x = 0; x < lineByteCount; x++)
                    {
                        for (int i = 0; i < samplesCount; i++)
                            buffer[x * samplesCount + i] = allPlanes[i][x];
                    }

                    p2[0] = pos;
                    // As in readStrips, the full samplesCount * count span is passed to the codec.
                    decoder.decode(buffer, samplesCount * count, o, totalLength, p2);
                    pos = p2[0];

                    // Same recovery rule as readStrips, except that stripIndex is set directly to
                    // the first plane that fell short.
                    if (!isValid)
                    {
                        // At least one component sample buffer did
                        // not return the required amount of data
                        stripIndex = samplesWithInsufficientData;
                        // If the option is explicitly set to recover, do that. In
                        // any
                        // other case, throw the error report.
                        if (this.predictor != null
                                && this.predictor.getRecoveryMode() != 0)
                        {
                            // Mark current row
                            this.skipRows = stripReaders[stripIndex].lookupOffset(y);
                            this.needsReset = true;
                        }
                        else
                        {
                            throw new CodedException(StringUtil.format(
                                    "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                    new Object[] { Integer.valueOf(stripReaders[stripIndex].getStripIndex()),
                                            Integer.valueOf(stripIndex), sr[stripIndex].label }));
                        }
                    }
                }
            }

            // Apply required transparency and set data
            if (this.predictor == null || this.predictor.isVisible())
                decodeInts(owner.getOptions(), o, area.toRect(), this.predictor);

            if (owner.needsAlphaBackground())
                owner.applyAlphaBackground(o, 0, o.length);

            this.target.paint(area.toRect(), o, area.getSize().toPoint(), new Point2(
                    area.getX(), area.getY()));
        }

        /**
         * A fresh Settings for each plane on each pass, so one plane's result cannot overwrite
         * another's.
         */
        private Settings[] createDecodeResults(int count) {
            Settings[] sr = new Settings[count];
            for (int i = 0; i < count; i++)
                sr[i] = new Settings();
            return sr;
        }
    }

    /**
     * Reads tiled images: init hands a TileSplitter over the image width and tile size to the
     * requested area, with this object as its RowSource, and decodeRow produces the pixels of one
     * tile from either interleaved or per-plane tile data.
     */
    private static class TiledPixelLoader extends BarcodeDecoderBase implements RowSource, Initializer {
        private final TiffPixelLoader owner;
        private final int bitsPerSample;
        private final LineRenderer target;
        private final Rect sampleBuffer = new Rect();
        private final int bytesPerRow;
        private final int[][] decodeTables;
        private final GraphicsState predictor;
        /**
         * A single StripDecoder over the owner's offsets and byte counts serves every tile;
         * selectStrip chooses the tile by index.
         */
        private final StripDecoder stripReader;
        /**
         * Set by the same photometric and compression test as the strip loaders; jpegTables is
         * then a Decoder sized to one tile.
         */
        private final boolean usesJpegTables;
        private Decoder jpegTables;

        public TiledPixelLoader(TiffPixelLoader owner, ImageStream stream, LineRenderer target, Rect sampleBuffer)
        {
            sampleBuffer.copyTo(this.sampleBuffer);

            this.target = target;
            this.owner = owner;
            bitsPerSample = owner.getBitsPerSample();
            int bitsPerPixel = owner.getOptions().getBitsPerPixel();
            bytesPerRow = (owner.getWidth() * bitsPerPixel + 7) / 8;
            stripReader = new StripDecoder(stream, owner.getOptions(), owner.getHeight(),
                    owner.stripOffsets, owner.stripByteCounts, bitsPerSample);
            decodeTables = RasterColorConverter.createColorMap(owner.getOptions());
            predictor = owner.options3;
            usesJpegTables = owner.getOptions().getPhotometric() == 6
                    && owner.getCompression() != 7 && owner.getCompression() != 6;
            if (usesJpegTables)
                jpegTables = SubsampledImage.createDecoder(owner.getOptions(),
                        owner.tileWidth, owner.tileHeight);
        }

        @Override
        public void init(Rect area) {
            TileSplitter splitter = new TileSplitter(owner.getWidth(), owner.tileWidth, owner.tileHeight, target);
            splitter.tile(area.toRect(), this);
        }

        @Override
        public final int[] decodeRow(int row, int column, int stripHeight, Rect sampleBuffer) {
            return owner.getOptions().getPlanarConfiguration() == 1 ? readChunky(row, column,
                stripHeight, sampleBuffer.toRect()) : readPlanar(row, column, stripHeight,
                sampleBuffer.toRect());
        }

        private StreamCodec decoder;
        private int decoderRowLimit;
        private boolean needsReset;
        private int skipRows;

        /**
         * Reads tile row in one decodeStrip call, throws a CodedException carrying the label when
         * it fails, expands the bytes when subsampled, and decodes them with a new codec starting
         * at position 0. decodeInts is always applied here, whatever the predictor's visibility.
         */
        private int[] readChunky(int row, int column, int stripHeight, Rect area)
        {
            int totalLength = area.getWidth() * area.getHeight();
            long requiredBytes = totalLength * TypeUtil.sizeOf(9);
            if (target instanceof LongMapper) {
                requiredBytes += ((LongMapper)target).mapValue(requiredBytes);
            }
            owner.checkMemoryLimit(requiredBytes);
            int[] ret = new int[totalLength];

            int pos = 0;

            // Example: 256x256 tiles with planarMode 3 give 196608 bytes; with subsampling only
            // decodedLength() bytes are requested from the strip.
            int bufferSize = owner.tileHeight * owner.tileWidth * owner.getPlanarMode();
            byte[] buffer = AllocationStrategyFactory.getStrategy(0).allocateBytes(bufferSize);

            stripReader.selectStrip(row);
            {
                this.owner.initDecoder(stripReader);
            }

            int bytesDecodable = usesJpegTables ? (int)jpegTables.decodedLength() : buffer.length;
            Settings sr = owner.decodeStrip(buffer, bytesDecodable).copy();
            if (!sr.enabled)
            {
                throw new CodedException(sr.label);
            }

            byte[] decoded = usesJpegTables ? jpegTables.decode(buffer) : buffer;
            decoder = owner.createCodec(owner.getOptions(), decodeTables, area.toRect(), false);
            decoder.setPosition(0);
            int[] p2 = new int[] { pos };
            decoder.decode(decoded, decoded.length, ret, ret.length, p2);
            pos = p2[0];
            decodeInts(owner.getOptions(), ret, area.toRect(), predictor);
            if (owner.needsAlphaBackground())
                owner.applyAlphaBackground(ret, 0, ret.length);

            return ret;
        }

		/**
		 * Reads each sample plane of one tile from its own tile entry and interleaves the planes
		 * one byte per sample before decoding with a new codec.
		 */
		private int[] readPlanar(int row, int column, int stripHeight, Rect area)
		{
            int totalLength = area.getWidth() * area.getHeight();
            long requiredBytes = totalLength * TypeUtil.sizeOf(9);
            if (target instanceof LongMapper) {
                requiredBytes += ((LongMapper)target).mapValue(requiredBytes);
            }
            owner.checkMemoryLimit(requiredBytes);
			int[] ret = new int[totalLength];
			int pos = 0;

			int bufferSize = owner.tileHeight * owner.tileWidth;

			int samplesCount = owner.getOptions().getSamplesPerPixel() & 0xFFFF;
			if (samplesCount == 0)
				throw new CodedException(StringUtil.format(
						"Invalid samples count {0}",
						new Object[] { Integer.valueOf(samplesCount) }));
			byte[][] planes = new byte[samplesCount][];

			SubsampledImage pixelsFromJpegTables = null;
			if (usesJpegTables)
				pixelsFromJpegTables = new SubsampledImage(owner.getOptions(), owner.tileWidth, owner.tileHeight);

			// Plane i of tile row is entry i * rowsPerStripe + row, e.g. 40 entries and 4 samples
			// give 10 per plane, so plane 2 of tile 3 is entry 23.
			int rowsPerStripe = owner.stripOffsets.length / samplesCount;

			for (int i = 0; i < samplesCount; i++)
			{
				stripReader.selectStrip(i * rowsPerStripe + row);
				{
					this.owner.initDecoder(stripReader);
				}

				int tileSize = bufferSize;
				// When subsampled, planes 1 and 2 request blockCount() bytes and are expanded to
				// full tile size afterwards; all other planes read a full tile.
				if (i == 1 || i == 2)
					tileSize = usesJpegTables ? pixelsFromJpegTables.blockCount() : bufferSize;

				byte[] tileBuffer = AllocationStrategyFactory.getStrategy(0).allocateBytes(tileSize);

				Settings sr = owner.decodeStrip(tileBuffer, tileSize).copy();
				if (sr.enabled)
				{
					// Expand from jpeg tables if needed
					if (i == 1 || i == 2)
						planes[i] = usesJpegTables ? pixelsFromJpegTables.expand(tileBuffer) : tileBuffer;
					else
						planes[i] = tileBuffer;
				}
				else
				{
					throw new CodedException(sr.label);
				}
			}

			// Every plane holds bufferSize bytes after expansion, and pixel i's samples land at i
			// * samplesCount + j, e.g. pixel 5 with 3 samples fills indexes 15 to 17.
			byte[] havingAlpha = AllocationStrategyFactory.getStrategy(0).allocateBytes((int)(bufferSize * samplesCount));
			for (long i = 0; i < bufferSize; i++)
				for (long j = 0; j < samplesCount; j++)
					havingAlpha[(int)(i * samplesCount + j)] = planes[(int)j][(int)i];

			decoder = owner.createCodec(owner.getOptions(), decodeTables, area.toRect(), false);
			decoder.setPosition(0);
            int[] p2 = new int[] { pos };
            decoder.decode(havingAlpha, havingAlpha.length, ret, ret.length, p2);
            pos = p2[0];

			return ret;
		}
    }

    /**
     * Reads untiled images whose samples are interleaved in one set of strips: rows are decoded in
     * batches of up to bitsPerSample rows, each batch read into one buffer, expanded when
     * subsampled, and passed to a StreamCodec. Codec state and skipRows persist between init
     * calls.
     */
    private static class ContiguousStripLoader extends BarcodeDecoderBase implements Initializer {
        private final TiffPixelLoader owner;
        private final int bitsPerSample;
        private final LineRenderer target;
        private final Rect sampleBuffer = new Rect();
        private final int bytesPerRow;
        private final int[][] decodeTables;
        private final GraphicsState predictor;
        private final StripDecoder stripReader;
        private StreamCodec decoder;
        private int decoderRowLimit;
        private int skipRows;
        private boolean needsReset;
        /**
         * Subsampling decoder, recreated with each new codec for the row count of that strip.
         */
        private Decoder jpegTables;

        public ContiguousStripLoader(TiffPixelLoader owner, ImageStream stream, LineRenderer target,
                                Rect sampleBuffer)
        {
            sampleBuffer.copyTo(this.sampleBuffer);
            this.target = target;
            this.owner = owner;
            bitsPerSample = owner.getBitsPerSample();
            int bitsPerPixel = owner.getOptions().getBitsPerPixel();
            bytesPerRow = (owner.getWidth() * bitsPerPixel + 7) / 8;
            stripReader = new StripDecoder(stream, owner.getOptions(), owner.getHeight(),
                            bitsPerSample);
            decodeTables = TiffPixelLoader.createColorMap(owner.getOptions());
            predictor = owner.options3;
        }

        /**
         * @return {@code true} if the target is a {@link WideLineRenderer} and every channel
         * of the image is 16-bit. Otherwise, {@code false}
         */
        private boolean isSixteenBit() {
            if (TypeUtil.isInstanceOf(target, WideLineRenderer.class)) {
                int[] bitsPerSample = owner.getFrame().getTiffOptions().getBitsPerSample();
                for (int bitDepth : bitsPerSample) {
                    if ((bitDepth & 0xFFFF) != 16) {
                        return false;
                    }
                }
                return true;
            }

            return false;
        }

        @Override
        public void init(Rect area) {

            boolean sixteenBit = isSixteenBit();

            // Same photometric and compression test as the other loaders; 16-bit output combined
            // with subsampling is rejected below.
            boolean upsampled = owner.getOptions().getPhotometric() == 6 &&
                owner.getCompression() != 7 &&
                owner.getCompression() != 6; // JPEG

            if (sixteenBit && upsampled) {
                throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
            }

            int totalLength = area.getWidth() * area.getHeight();
            if (sixteenBit) {
                long requiredBytes = totalLength * TypeUtil.sizeOf(11);
                owner.checkMemoryLimit(requiredBytes);
            } else {
                long bufferedImageSize = totalLength * TypeUtil.sizeOf(9);
                if (target instanceof LongMapper) {
                    bufferedImageSize += ((LongMapper)target).mapValue(bufferedImageSize);
                }
                owner.checkMemoryLimit(bufferedImageSize);
            }

            Object o = null;

            if (TiffPixelLoader.maxPixelCount > 0 && totalLength > TiffPixelLoader.maxPixelCount)
            {
                throw new OutOfMemoryException();
            }
            else
            {
                if (sixteenBit) {
                    o = new long[totalLength];
                } else {
                    o = new int[totalLength];
                }
            }

            int pos = 0;

            // A codec left from an earlier init call may fill output from position 0 before any
            // strip is read.
            if (decoder != null)
            {
                int[] p2 = new int[] { 0 };
                decoder.encode(o, totalLength, p2);
                pos = p2[0];
            }

            if (pos < totalLength)
            {
                byte[] buffer;
                // With subsampling, the buffer holds the decoded length for bitsPerSample rows;
                // otherwise bytesPerRow * bitsPerSample bytes.
                if (upsampled) {
                    jpegTables = SubsampledImage.createDecoder(owner.getOptions(), owner.getWidth(), bitsPerSample);
                    buffer = AllocationStrategyFactory.getStrategy(0).allocateBytes((int)jpegTables.decodedLength());
                }
                else {
                    buffer = AllocationStrategyFactory.getStrategy(0).allocateBytes(bytesPerRow * bitsPerSample);
                }

                int defaultColor = predictor != null
                        ? predictor.getTransform().toArgb() : Color2.getDefault().toArgb();
                long defaultColor16 = ArgbUtils.expandToLong(defaultColor);

                // Each pass first lets the codec write what it can, then derives the current row
                // from pos.
                while (pos < totalLength)
                {
                    if (decoder != null)
                    {
                        int[] p2 = new int[] { pos };
                        decoder.encode(o, totalLength, p2);
                        pos = p2[0];
                    }

                    int y = (pos / area.getWidth()) + area.getTop();

                    // The fill reaches up to skipRows itself, e.g. skipRows 40, top 20, width 100
                    // and pos 500 fill min(1500, totalLength - 500) pixels.
                    if (y < skipRows)
                    {
                        int size = MathHelper.min((skipRows - area.getTop())
                                        * area.getWidth() - pos, totalLength - pos);

                        if (sixteenBit) {
                            long[] ints = TypeUtil.cast(o, long[].class);
                            for (int j = 0; j < size; j++)
                                ints[pos++] = defaultColor16;
                        } else {
                            int[] ints = TypeUtil.cast(o, int[].class);
                            for (int j = 0; j < size; j++)
                                ints[pos++] = defaultColor;
                        }

                        needsReset = true;
                        continue;
                    }

                    if (pos < totalLength)
                    {
                        // A new codec is made when none exists, when it has consumed
                        // decoderRowLimit bytes, or when a reset is pending. The limit is rows *
                        // bytesPerRow with no per-sample split, e.g. a strip starting at row 96 of
                        // 100 with bitsPerSample 8 and 300-byte rows gives 4 * 300 = 1200.
                        // initDecoder runs only on this re-seek, not before every read.
                        if (decoder == null || decoder.getCount() == decoderRowLimit
                                || this.needsReset)
                        {
                            int absoluteRowOffset = stripReader.seekStrip(y);
                            owner.initDecoder(stripReader);
                            int rows = MathHelper.min(owner.getHeight() - absoluteRowOffset, bitsPerSample);
                            decoderRowLimit = rows * bytesPerRow;
                            decoder = owner.createCodec(owner.getOptions(), decodeTables,
                                    sampleBuffer.toRect(), sixteenBit);
                            decoder.setPosition(absoluteRowOffset);
                            if (upsampled)
                                jpegTables = SubsampledImage.createDecoder(owner.getOptions(), owner.getWidth(), rows);
                            this.needsReset = false;
                        }

                        // With subsampling, a whole subsampled batch is read; otherwise the bytes
                        // still owed to the codec, capped at the buffer, e.g. limit 2400, count
                        // 1000 and a 2400-byte buffer give 1400.
                        int len = upsampled ? (int)jpegTables.decodedLength() : MathHelper.min(decoderRowLimit - decoder.getCount(),
                                buffer.length);

                        // Subsampled data is decoded only when the read succeeded; plain data is
                        // decoded for whatever positive byte count came back, even from a failed
                        // read.
                        Settings sanityOffset = owner.decodeStrip(buffer, len).copy();
                        if (upsampled) {
                            if (sanityOffset.enabled) {
                                byte[] decoded = jpegTables.decode(buffer);

                                int[] p2 = new int[] { pos };
                                decoder.decode(decoded, decoded.length, o, totalLength, p2);
                                pos = p2[0];
                            }
                        }
                        else {
                            int sc = sanityOffset.value;
                            if (sc > 0)
                            {
                                int[] p2 = new int[] { pos };
                                decoder.decode(buffer, sc, o, totalLength, p2);
                                pos = p2[0];
                            }
                        }

                        // With a non-zero recovery mode skipRows moves to the offset looked up for
                        // y and decoding goes on; needsReset is set later by the skip branch when
                        // it fills rows. Otherwise a CodedException reports the strip index and
                        // label.
                        if (!sanityOffset.enabled)
                        {
                            if (this.predictor != null
                                    && this.predictor.getRecoveryMode() != 0)
                            {
                                this.skipRows = stripReader.lookupOffset(y);
                            }
                            else
                            {
                                throw new CodedException(StringUtil.concatAll(new String[] {
                                        "The strip ",
                                        IntFormatter.format(stripReader.getStripIndex()),
                                        " has corrupt data and cannot be decoded. Error: ",
                                        sanityOffset.label }));
                            }
                        }
                    }
                }
            }

            // As in StripPixelLoader, long output gets only the 16-bit alpha background before
            // paintLong, while int output goes through decodeInts when allowed, then the alpha
            // background, then paint.
            if (sixteenBit) {

                long[] ints = TypeUtil.cast(o, long[].class);

                if (this.predictor != null && this.predictor.isVisible()) {
                }

                // Apply required transparency and set data
                if (owner.needsAlphaBackground())
                    owner.applyAlphaBackground16(ints, 0, ints.length);

                WideLineRenderer longRenderer = (WideLineRenderer)this.target;
                longRenderer.paintLong(area.toRect(), ints, area.getSize().toPoint(), new Point2(area.getX(), area.getY())); }
            else {
                int[] ints = TypeUtil.cast(o, int[].class);

                // Process layers
                if (this.predictor == null || this.predictor.isVisible())
                    decodeInts(owner.getOptions(), ints, area.toRect(), this.predictor);

                // Apply required transparency and set data
                if (owner.needsAlphaBackground())
                    owner.applyAlphaBackground(ints, 0, ints.length);

                target.paint(area.toRect(), ints, area.getSize().toPoint(), new Point2(area.getX(), area.getY()));
            }

        }
    }
}
