/*
 * Holds one TIFF page as a raster frame whose tag settings live in a TiffOptions object, and
 * writes any raster image as a TIFF IFD followed by its strip data. Constructors take pixels from
 * a stream, path or raster image through an image source, or start blank at a given size, and the
 * overridden accessors for color, extra-sample alpha, frame count and resolution read and write
 * the options. writeFrame edits a copy of the options, reserves room for the IFD at the stream's
 * current position, and pushes pixels through a FrameLoader. The FrameLoader's codec encodes them
 * and its OffsetTracker writes the bytes and records each strip's offset and byte count. The
 * writer then seeks back and writes the IFD with the final strip tags; for compression 6,
 * OldJpegFrame and StreamOffsetTracker keep an in-memory copy so the start-of-scan offset can be
 * folded into the first strip.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.codecs.TiffCodecFactory;
import com.aspose.nodejs.barcode.internal.common.ArrayHelper;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.common.StringFormatter;
import com.aspose.nodejs.barcode.internal.drawing.PixelColor;
import com.aspose.nodejs.barcode.internal.drawing.Point;
import com.aspose.nodejs.barcode.internal.drawing.Rectangle;
import com.aspose.nodejs.barcode.internal.errors.ImagingException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exceptions.NullArgumentException;
import com.aspose.nodejs.barcode.internal.exif.ExifData;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.imaging.AlphaBlendSink;
import com.aspose.nodejs.barcode.internal.imaging.ColorReplaceSink;
import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.imaging.FrameCopySink;
import com.aspose.nodejs.barcode.internal.imaging.ImageSource;
import com.aspose.nodejs.barcode.internal.imaging.LoadStyle;
import com.aspose.nodejs.barcode.internal.imaging.PartialPixelWriter;
import com.aspose.nodejs.barcode.internal.imaging.PixelDataFormat;
import com.aspose.nodejs.barcode.internal.imaging.RasterFrame;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging.StreamContainerCleaner;
import com.aspose.nodejs.barcode.internal.objects2.MemoryStream;
import com.aspose.nodejs.barcode.internal.objects2.Stream;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.tiff7.JpegLoader;
import com.aspose.nodejs.barcode.internal.metadata.XmpPacket;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.sources.DataLoader;
import com.aspose.nodejs.barcode.internal.sources.DataSource;
import com.aspose.nodejs.barcode.internal.sources.PixelSink;
import com.aspose.nodejs.barcode.internal.sources.RawDataSink;
import com.aspose.nodejs.barcode.internal.sources.StreamWriter;
import com.aspose.nodejs.barcode.internal.streams.TiffStream;
import com.aspose.nodejs.barcode.internal.streams.TiffStreamFactory;
import com.aspose.nodejs.barcode.internal.tagbuilders.TagFilterFactory;
import com.aspose.nodejs.barcode.internal.tagbuilders.TagSetFactory;
import com.aspose.nodejs.barcode.internal.tagfilters.TagFilter;
import com.aspose.nodejs.barcode.internal.tags.TagSet;
import com.aspose.nodejs.barcode.internal.tagtypes.ByteTag;
import com.aspose.nodejs.barcode.internal.tagtypes.LongTag;
import com.aspose.nodejs.barcode.internal.tagwriters.TagSetApplier;

import java.io.InputStream;

public class TiffFrame extends RasterFrame {
    /**
     * Tag settings for this frame, and the backing store for most accessors below;
     * releaseResources sets it to null.
     */
    private TiffOptions options;
    /**
     * Set from the source image in setUp, from constructor arguments, or by setSize.
     */
    private int height;
    private int width;
    /**
     * EXIF data that writeFrame turns into EXIF and GPS tags; setUp fills it only when the source
     * image is a TiffSourceImage.
     */
    private ExifData pageCache;
    /**
     * XMP packet returned by getMetadata and written by writeFrame as byte tag 700.
     */
    private XmpPacket tiffPage;

    /**
     * Wraps the java.io stream and uses default options built with TiffOptions(0).
     */
    public TiffFrame(InputStream stream) {
        this(Stream.fromInputStream(stream));
    }

    TiffFrame(Stream profile) {
        this(profile, new TiffOptions(0));
    }

    public TiffFrame(InputStream stream, TiffOptions frameOptions) {
        this(Stream.fromInputStream(stream), frameOptions);
    }

    TiffFrame(Stream file, TiffOptions frameOptions) {
        // The null check runs before setUp, so a rejected call attaches no image source to the
        // frame.
        if (frameOptions == null) {
            throw new NullArgumentException("options");
        }

        this.setUp(new ImageSource(file), frameOptions);
    }

    public TiffFrame(String path) {
        this(path, new TiffOptions(0));
    }

    public TiffFrame(String path, TiffOptions frameOptions) {
        if (frameOptions == null) {
            throw new NullArgumentException("options");
        }

        this.setUp(new ImageSource(path), frameOptions);
    }

    public TiffFrame(RasterImage image) {
        this(image, new TiffOptions(0));
    }

    public TiffFrame(RasterImage image, TiffOptions frameOptions) {
        if (frameOptions == null) {
            throw new NullArgumentException("options");
        }

        this.setUp(new ImageSource(image), frameOptions);
    }

    /**
     * Blank frame with no image source; its pixels must arrive later through a sink, as copyFrame
     * does with FrameCopySink.
     */
    public TiffFrame(TiffOptions options, int width, int height) {
        if (options == null) {
            throw new NullArgumentException("options");
        }

        this.options = options;
        this.width = width;
        this.height = height;
    }

    /**
     * Used only by create; with a null rawLoader no data loader is set, so the frame behaves like
     * the public blank constructor.
     */
    private TiffFrame(TiffOptions options, int width, int height, DataLoader rawLoader) {
        if (options == null) {
            throw new NullArgumentException("options");
        }

        this.options = options;
        this.width = width;
        this.height = height;
        if (rawLoader != null) {
            this.setDataLoader(rawLoader);
        }
    }

    @Override
    public PixelColor getResolution() {
        // Returns the color stored in the options, read through releaseCache so a disposed frame
        // goes through checkDisposed first.
        return this.releaseCache().getColor();
    }

    @Override
    public void setResolution(PixelColor value) {
        // Stores the color in the options as an ARGB int.
        this.releaseCache().setColor(value.toArgb());
    }

    @Override
    public boolean hasExtraAlpha() {
        // Any nonzero extra-sample type counts as alpha; type 1 also makes isPremultiplied true.
        return this.releaseCache().hasExtraSamples() && this.releaseCache().getExtraSampleType() != 0;
    }

    @Override
    public boolean isPremultiplied() {
        return this.releaseCache().hasExtraSamples() && this.releaseCache().getExtraSampleType() == 1;
    }

    @Override
    public void setPremultiplied(boolean s) {
        // intentionally ignored
    }

    @Override
    public XmpPacket getMetadata() {
        return this.tiffPage;
    }

    @Override
    public void setMetadata(XmpPacket coll) {
        this.tiffPage = coll;
    }

    @Override
    public int getFrameCount() {
        // The count comes from the options, not from the frame object itself.
        this.checkDisposed();
        return this.releaseCache().getFrameCount();
    }

    /**
     * Path to the options used by most accessors: checkDisposed runs before the options are
     * returned.
     */
    public final TiffOptions releaseCache() {
        this.checkDisposed();
        return this.options;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Returns the stored EXIF data unchanged.
     */
    public final ExifData clearCache() {
        return this.pageCache;
    }

    public final void setPageCache(ExifData value) {
        this.pageCache = value;
    }

    @Override
    public double getHorizontalResolution() {
        // Reads the options field directly rather than through releaseCache, so after
        // releaseResources nulls it the base class value is returned instead of a disposal check;
        // e.g. an XResolution rational of 300/1 yields 300.0.
        TiffRational resolution = null;
        if (this.options != null) {
            resolution = this.options.getXResolution();
        }

        return resolution != null ? resolution.toDouble() : super.getHorizontalResolution();
    }

    @Override
    public void setHorizontalResolution(double value) {
        // With options present the double is stored as a TIFF rational in the options; the base
        // class value is used only when options is null.
        if (this.options != null) {
            this.options.setXResolution(TiffRational.fromDouble(value));
        } else {
            super.setHorizontalResolution(value);
        }

    }

    @Override
    public double getVerticalResolution() {
        TiffRational resolution = null;
        if (this.options != null) {
            resolution = this.options.getYResolution();
        }

        return resolution != null ? resolution.toDouble() : super.getVerticalResolution();
    }

    @Override
    public void setVerticalResolution(double value) {
        if (this.options != null) {
            this.options.setYResolution(TiffRational.fromDouble(value));
        } else {
            super.setVerticalResolution(value);
        }

    }

    /**
     * Builds a blank frame of the source's width and height with the given options, then loads the
     * source's full bounds through FrameCopySink into it; a null argument throws before anything
     * is created.
     */
    public static TiffFrame copyFrame(TiffFrame tiffFrame, TiffOptions options) {
        if (tiffFrame == null) {
            throw new NullArgumentException("tiffFrame");
        } else if (options == null) {
            throw new NullArgumentException("options");
        } else {
            TiffFrame frame = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
            tiffFrame.loadPixels(tiffFrame.getBounds().copy(), new FrameCopySink(frame));
            return frame;
        }
    }

    final void updateParentFrame() {
        // Only a TiffImage parent is updated, and it receives a copy of this frame's options
        // rather than the instance itself.
        TiffImage tiffImage = TypeUtil.castOrNull(this.getParentImage(), TiffImage.class);
        if (tiffImage != null) {
            tiffImage.updateOptions(new TiffOptions(this.releaseCache()));
        }
    }

    public static TiffFrame create(TiffOptions options, int width, int height, DataLoader rawLoader) {
        return new TiffFrame(options, width, height, rawLoader);
    }

    /**
     * Writes image, limited to clipRegion, as one IFD plus strip data starting at destination's
     * current position. clipRegion is changed in place: when it is empty it is filled with the
     * image bounds. The caller's options object is not edited; a copy is.
     */
    public static void writeFrame(RasterImage image, TiffStream destination, boolean seekable, TiffOptions options, ExifData pageCache, XmpPacket pageMetadata, Rectangle clipRegion) {
        // The copy is taken while holding the options' monitor, so it cannot overlap other blocks
        // synchronized on the same options object.
        synchronized (options) {
            options = new TiffOptions(options);
        }

        try {
            options.prepareForWriting();
            if (clipRegion.isEmpty()) {
                image.getBounds().copyTo(clipRegion);
            }

            // Masking reads the int as unsigned 32-bit, so the long never sign-extends; a 640 by
            // 480 clip gives 640 and 480.
            long width = (long) clipRegion.getWidth() & 4294967295L;
            long height = (long) clipRegion.getHeight() & 4294967295L;
            options.setImageWidth(width);
            options.setImageLength(height);
            // A RowsPerStrip of 4294967295 (2^32-1) is replaced by the clip height, e.g. 480, so
            // the whole clip forms one strip.
            options.setRowsPerStrip(options.getRowsPerStrip() == 4294967295L ? (long) clipRegion.getHeight() & 4294967295L : options.getRowsPerStrip());
            // Compression 7 keeps the whole clip in one strip and fills in missing tags: YCbCr
            // subsampling 2x2 when photometric is 6 and 1x1 otherwise, and planar configuration 1.
            // Existing tags 530 and 284 are left as they are.
            if (options.getCompression() == 7) {
                options.setRowsPerStrip((long) clipRegion.getHeight() & 4294967295L);
                if (options.getPhotometric() == 6) {
                    if (!options.hasTag(530)) {
                        options.setYCbCrSubsampling(new int[]{2, 2});
                    }
                } else if (!options.hasTag(530)) {
                    options.setYCbCrSubsampling(new int[]{1, 1});
                }

                if (!options.hasTag(284)) {
                    options.setPlanarConfiguration(1);
                }
            }

            if (options.getCompression() == 6) {
                // placeholders for the JPEG interchange format offset and length, filled in after writing
                options.setRowsPerStrip((long) clipRegion.getHeight() & 4294967295L);
                // Both tags start at 0 and are added now so the IFD is built with them; their real
                // values are set after the pixel data is written.
                LongTag interchangeFormatTag = new LongTag(513);
                interchangeFormatTag.setValues(new long[]{0L});
                options.addTag(interchangeFormatTag);
                LongTag interchangeFormatLengthTag = new LongTag(514);
                interchangeFormatLengthTag.setValues(new long[]{0L});
                options.addTag(interchangeFormatLengthTag);
            }

            // Applies the same 2x2 subsampling default to YCbCr output under compressions other
            // than 7.
            if (options.getPhotometric() == 6 && !options.hasTag(530)) {
                options.setYCbCrSubsampling(new int[]{2, 2});
            }

            // One-element placeholders; the arrays produced by the loader replace them once the
            // pixel data is written.
            options.setStripByteCounts(new long[]{0L});
            options.setStripOffsets(new long[]{0L});
            // When no RowsPerStrip tag is present at this point, it is set to 4294967295.
            if (!options.hasTag(278)) {
                options.setRowsPerStrip(4294967295L);
            }

            // A tag set is built from the options, image and clip and applied to the options
            // through the filter; then all of its tags are added to the options.
            TagFilter keyFilter = TagFilterFactory.create(options);
            TagSet keysIndex = TagSetFactory.create(options, image, clipRegion.copy());
            new TagSetApplier(keysIndex, keyFilter, true).applyTo(options);
            options.addTags(keysIndex.toList(false).toArray(new TiffTag[0]));
            TiffTag[] exifData = null;
            TiffTag[] gpsData = null;
            // EXIF and GPS tags are passed only when page EXIF data exists; otherwise TiffIfd
            // receives null for both.
            if (pageCache != null) {
                exifData = pageCache.getExifTags();
                gpsData = pageCache.getGpsTags();
            }

            TiffTag[] xmpData = null;
            if (pageMetadata != null) {
                // The XMP packet is serialized to an XML string and stored as UTF-8 bytes.
                ByteTag data = new ByteTag(700);
                String str = pageMetadata.toXmlString();
                data.setData(TextEncoding.getUTF8().getBytes(str));
                xmpData = new TiffTag[]{data};
            }

            TiffIfd ifd = new TiffIfd(options.getTags(), exifData, gpsData, xmpData);
            // The IFD is written at this position and the pixel data starts right after it; e.g.
            // position 8 with a 200-byte IFD puts the first strip at 208.
            long offset = destination.getPosition();
            long ifdSize = ifd.getSize();
            // createLoader picks OldJpegFrame for compression 6 and FrameLoader otherwise, sized
            // to the clip rather than the image.
            FrameLoader loader = createLoader(options, offset + ifdSize & 4294967295L, destination, clipRegion.getWidth(), clipRegion.getHeight());

            try {
                // Only the overlap of clip and image bounds is loaded, while the writer covers the
                // whole clip; if they do not overlap no pixels are loaded, but complete() still
                // runs.
                Rectangle rect = Rectangle.intersect(clipRegion.copy(), image.getBounds().copy()).copy();
                PartialPixelWriter writer = new PartialPixelWriter(image, clipRegion.copy(), loader, image.getPalette(), true);

                try {
                    if (rect.getWidth() > 0 && rect.getHeight() > 0) {
                        // Raw path: a cached image holding raw YCCK or CMYK data, written with
                        // photometric 5, is copied as CMYK bytes instead of going through ARGB
                        // pixels.
                        if (image.isCached() && image.isRawDataAvailable() && options.getPhotometric() == 5 && image.getRawDataFormat() != null && (PixelDataFormat.areEqual(image.getRawDataFormat(), PixelDataFormat.getYcck()) || PixelDataFormat.areEqual(image.getRawDataFormat(), PixelDataFormat.getCmyk()))) {
                            RawDataSettings settings = new RawDataSettings();
                            settings.setPixelDataFormat(PixelDataFormat.getCmyk());
                            // Line size is bits per pixel times image width, rounded up to whole
                            // bytes; at 32 bits per pixel and width 10 it is (320 + 7) / 8 = 40.
                            settings.setLineSize((settings.getPixelDataFormat().getBitsPerPixel() * image.getWidth() + 7) / 8);
                            RawLoader rawLoader = new RawLoader(loader, settings);
                            // This path loads the image's full bounds, not the intersected
                            // rectangle.
                            image.loadRawData(image.getBounds().copy(), settings, rawLoader);
                        } else {
                            PixelSink sink = writer;
                            // Sinks wrap one another: alpha blending, when used, is outermost,
                            // then color replacement, then the writer. The replacement value is
                            // the image's getResolution() result.
                            if (image.hasTransparentColor()) {
                                sink = new ColorReplaceSink(image.getTransparentColor().copy(), image.getResolution().copy(), writer);
                            }

                            // Alpha in the image is blended against the options' color only when
                            // the output declares no extra-sample alpha (type 0).
                            if (image.hasExtraAlpha() && options.getExtraSampleType() == 0) {
                                sink = new AlphaBlendSink(options.getColor().copy(), sink);
                            }

                            image.loadPixels(rect.copy(), sink);
                        }
                    }

                    // Runs after loading and before the writer is disposed in the finally block.
                    writer.complete();
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }

                }

                // The strip arrays now hold real positions and sizes from the tracker; for
                // compression 6 OldJpegFrame has shifted the first entry past the JPEG header.
                options.setStripByteCounts(loader.getByteCounts());
                options.setStripOffsets(loader.getOffsets());
                options.setRowsPerStrip(loader.getOffsetTracker().getRowsPerStrip());
                // Tags 278, 279 and 273 are re-added to the IFD so its entries carry the final
                // values instead of the placeholders.
                ObjectList entries = new ObjectList<>();
                entries.add(options.getTag(278));
                entries.add(options.getTag(279));
                entries.add(options.getTag(273));
                if (options.getCompression() == 6) {
                    // The interchange format starts where the pixel data starts. Its length runs
                    // to the end of the first strip: with data at 208, a start-of-scan at 150 and
                    // a raw count of 1000, the strip is 358 and 850, and the length is 358 - 208 +
                    // 850 = 1000.
                    long jpegIfdOffset = offset + ifdSize & 4294967295L;
                    LongTag jpegInterchangeFormat = TypeUtil.castOrNull(options.getTag(513), LongTag.class);
                    if (jpegInterchangeFormat != null && jpegInterchangeFormat.getValues() != null) {
                        jpegInterchangeFormat.getValues()[0] = jpegIfdOffset;
                    }

                    LongTag jpegInterchangeFormatLength = TypeUtil.castOrNull(options.getTag(514), LongTag.class);
                    if (jpegInterchangeFormatLength != null && jpegInterchangeFormatLength.getValues() != null) {
                        jpegInterchangeFormatLength.getValues()[0] = options.getStripOffsets()[0] - jpegIfdOffset + options.getStripByteCounts()[0] & 4294967295L;
                    }

                    entries.add(jpegInterchangeFormat);
                    entries.add(jpegInterchangeFormatLength);
                }

                ifd.addTags((TiffTag[]) entries.toArray(new TiffTag[0]));
                // Position just past the last written byte, handed to the IFD writer together with
                // the seekable flag.
                long currentPosition = loader.getOffsetTracker().getPosition();
                // Seeking back to the reserved offset under the stream's lock writes the IFD into
                // the space kept before the pixel data.
                synchronized (destination.getSyncRoot()) {
                    destination.seek(offset);
                    ifd.write(destination, currentPosition, seekable);
                }
            } finally {
                // The loader is disposed even when encoding throws, and the options copy in the
                // outer finally after it.
                if (loader != null) {
                    loader.dispose();
                }

            }

        } finally {
            if (options != null) {
                options.dispose();
            }

        }
    }

    @Override
    public DataSource getSource() {
        // Falls back to the options' source when the base class has none.
        if (super.getSource() == null && this.releaseCache() != null) {
            return this.releaseCache().getSource();
        } else {
            return super.getSource();
        }
    }

    @Override
    public boolean trySetSource(DataSource source) {
        // When the base class refuses the source, it is stored in the options only if the options
        // already have a source; the result says whether either accepted it.
        boolean canMerge = super.trySetSource(source);
        if (!canMerge) {
            canMerge = this.releaseCache().getSource() != null;
            if (canMerge) {
                this.releaseCache().setSource(source);
            }
        }

        return canMerge;
    }

    @Override
    protected void releaseResources() {
        // Nulling options first makes the resolution accessors fall back to the base class
        // afterwards.
        this.options = null;
        super.releaseResources();
    }

    @Override
    protected void loadFrom(Stream stream) {
        this.checkDisposed();
        // 0x4949 ("II"), used unless the source image supplies its own byte order
        int byteOrder = 18761;
        // A TiffSourceImage's initialize() result replaces the default byte order.
        if (TypeUtil.isInstanceOf(this.getSourceImage(), TiffSourceImage.class)) {
            byteOrder = TypeUtil.castOrNull(this.getSourceImage(), TiffSourceImage.class).initialize();
        }

        StreamContainer data = new StreamContainer(stream);

        try {
            TiffStream destination = TiffStreamFactory.create(data, byteOrder);
            // Writes this frame's own bounds, options, EXIF and XMP into the stream as seekable
            // output; writeFrame edits a copy, so this.options keeps its values.
            writeFrame(this, destination, true, this.options, this.pageCache, this.getMetadata(), this.getBounds().copy());
        } finally {
            if (data != null) {
                data.dispose();
            }

        }

    }

    @Override
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Any size change marks the frame modified.
        this.setModified(true);
    }

    /**
     * Takes size and palette from the source image; EXIF and XMP are copied only when that image
     * is a TiffSourceImage, and stay as they were otherwise.
     */
    private void setUp(ImageSource file, TiffOptions frameOptions) {
        this.setImageSource(file);
        this.options = frameOptions;
        this.width = file.getImage().getWidth();
        this.height = file.getImage().getHeight();
        this.setPalette(file.getImage().getPalette());
        TiffSourceImage comp = TypeUtil.castOrNull(file.getImage(), TiffSourceImage.class);
        if (comp != null) {
            this.setPageCache(comp.getExifData());
            this.setMetadata(comp.getMetadata());
        }

    }

    /**
     * Compression 6 needs OldJpegFrame so its strip arrays can be shifted to the start-of-scan
     * marker; every other value uses the plain FrameLoader.
     */
    protected static FrameLoader createLoader(TiffOptions options, long offset, TiffStream destination, int width, int height) {
        switch (options.getCompression()) {
            case 6:
                return new OldJpegFrame(options, offset, destination, width, height);
            default:
                return new FrameLoader(options, offset, destination, width, height);
        }
    }

    /**
     * Adapts raw-data loading to FrameLoader.writeWithSettings, forwarding raw bytes together with
     * the settings they were loaded with.
     */
    private static class RawLoader implements RawDataSink {
        private final FrameLoader loader;
        private final RawDataSettings settings;

        public RawLoader(FrameLoader loader, RawDataSettings s) {
            this.loader = loader;
            this.settings = s;
        }

        @Override
        public final void writeTo(Rectangle rectangle, byte[] buffer, Point sourceStride, Point destinationStride) {
            // Delegates with a null load style.
            this.writeWithStyle(rectangle.copy(), buffer, sourceStride.copy(), destinationStride.copy(), null);
        }

        @Override
        public final void writeWithStyle(Rectangle rectangle, byte[] buffer, Point sourceStride, Point destinationStride, LoadStyle style) {
            // Only CMYK and YCCK settings pass; writeFrame sets CMYK on the settings before
            // creating this sink.
            if (!PixelDataFormat.areEqual(this.settings.getPixelDataFormat(), PixelDataFormat.getCmyk()) && !PixelDataFormat.areEqual(this.settings.getPixelDataFormat(), PixelDataFormat.getYcck())) {
                throw new NotSupportedException(StringFormatter.format("PixelDataFormat {0} not supported the raw loader", new Object[]{this.settings.getPixelDataFormat()}));
            } else {
                this.loader.writeWithSettings(rectangle.copy(), buffer, this.settings, sourceStride.copy(), destinationStride.copy());
            }
        }
    }

    /**
     * Loader for compression 6 whose strip arrays point past the JPEG header to the first
     * start-of-scan marker found in the encoded bytes.
     */
    private static class OldJpegFrame extends FrameLoader {
        /**
         * Set once a marker offset has been found, so the JPEG data is parsed at most once after
         * success.
         */
        private boolean offsetLoaded = false;
        private int cachedOffset = -1;
        private static final int NOT_LOADED = -1;

        public OldJpegFrame(TiffOptions options, long offset, TiffStream destination, int width, int height) {
            super(options, offset, destination, width, height);
        }

        @Override
        public long[] getOffsets() {
            // Works on a copy, so the tracker's own array is left unchanged; the first offset
            // moves forward by the marker offset, with 32-bit unsigned wraparound.
            long[] offsets = new long[this.getOffsetTracker().getOffsets().length];
            ArrayHelper.copy(this.getOffsetTracker().getOffsets(), 0, offsets, 0, offsets.length);
            offsets[0] = (offsets[0] & 4294967295L) + ((long) this.readJpegOffset() & 4294967295L) & 4294967295L;
            return offsets;
        }

        @Override
        public long[] getByteCounts() {
            long[] byteCounts = new long[this.getOffsetTracker().getByteCounts().length];
            ArrayHelper.copy(this.getOffsetTracker().getByteCounts(), 0, byteCounts, 0, byteCounts.length);
            // The first byte count shrinks by the same marker offset, so offset plus count still
            // ends where the strip ends.
            byteCounts[0] = (byteCounts[0] & 4294967295L) - ((long) this.readJpegOffset() & 4294967295L) & 4294967295L;
            return byteCounts;
        }

        /**
         * Parses the in-memory copy of the written bytes with a JPEG loader and caches the offset
         * of the first start-of-scan marker. When the tracker keeps no copy or no marker is found,
         * cachedOffset is returned without being marked loaded, so a later call parses again.
         */
        private int readJpegOffset() {
            if (this.offsetLoaded) {
                return this.cachedOffset;
            } else {
                try {
                    StreamOffsetTracker tracker = TypeUtil.castOrNull(this.getOffsetTracker(), StreamOffsetTracker.class);
                    if (tracker == null) {
                        return this.cachedOffset;
                    }

                    JpegLoader interchangeFormatLoader = new JpegLoader();
                    // Rewinds the memory copy so parsing begins at the first written byte.
                    tracker.getStream().setPosition(0L);
                    StreamContainer data = null;

                    try {
                        data = new StreamContainer(tracker.getStream());
                        // The parsed image is disposed in the inner finally, and the container is
                        // released through the cleaner in the outer one.
                        Disposable loader = (JpegImage) interchangeFormatLoader.load(data, null);

                        try {
                            // -38 is 0xDA, the start-of-scan marker
                            ObjectList markers = JpegLoader.findMarkerOffsets((byte) -38, interchangeFormatLoader.getMarkers());
                            if (markers != null && markers.size() != 0) {
                                this.cachedOffset = (Integer) markers.get(0);
                                this.offsetLoaded = true;
                                return this.cachedOffset;
                            }
                        } finally {
                            if (loader != null) {
                                loader.dispose();
                            }

                        }
                    } finally {
                        ((StreamContainerCleaner) StreamContainerCleaner.getInstance()).release(data);
                    }
                } catch (RuntimeException ex) {
                    // Runtime failures during parsing are reported as an ImagingException that
                    // carries the cause.
                    throw new ImagingException("Failed to load JPEG image with old-style compression", ex);
                }

                return this.cachedOffset;
            }
        }
    }

    /**
     * Pixel sink that hands incoming rows to a TIFF codec, which encodes them and writes through
     * the offset tracker.
     */
    public static class FrameLoader extends AbstractOptions implements PixelSink {
        private final OffsetTracker tracker;
        private TiffCodec decoder;
        private RawDataSettings dataSettings;

        public FrameLoader(TiffOptions options, long offset, TiffStream destination, int width, int height) {
            // The codec is built for the clip size, and its row count sets how many strips the
            // tracker reserves. The last tracker argument is true when the codec's fill order is
            // 2, which makes every written buffer bit-reversed.
            this.decoder = TiffCodecFactory.create(options, width, height);
            long rowsPerStrip = options.getRowsPerStrip();
            this.tracker = OffsetTracker.create(options, destination, offset, (long) this.decoder.getRowCount() & 4294967295L, rowsPerStrip, this.decoder.getOptions().getFillOrder() == 2);
        }

        /**
         * Overridable so OldJpegFrame can return adjusted copies.
         */
        public long[] getOffsets() {
            return this.tracker.getOffsets();
        }

        public long[] getByteCounts() {
            return this.tracker.getByteCounts();
        }

        public final OffsetTracker getOffsetTracker() {
            return this.tracker;
        }

        public final RawDataSettings getDataSettings() {
            return this.dataSettings;
        }

        public final void setDataSettings(RawDataSettings value) {
            this.dataSettings = value;
        }

        @Override
        public final void paint(Rectangle rectangle, int[] buffer, Point sourceStride, Point destinationStride) {
            try {
                this.decoder.encodePixels(buffer, rectangle.copy(), this.tracker);
            } catch (OutOfMemoryError ex) {
                // Running out of memory during encoding surfaces as an ImagingException instead of
                // an Error.
                throw new ImagingException("Fatal error", ex);
            }
        }

        public final void writeWithSettings(Rectangle rectangle, byte[] buffer, RawDataSettings settings, Point sourceStride, Point destinationStride) {
            try {
                this.decoder.encodeRawData(buffer, rectangle.copy(), this.tracker, settings);
            } catch (OutOfMemoryError ex) {
                throw new ImagingException("Fatal error", ex);
            }
        }

        @Override
        protected void releaseResources() {
            // The codec is disposed only when it implements Disposable, and the field is cleared
            // only in that case.
            Disposable loader = TypeUtil.castOrNull(this.decoder, Disposable.class);
            if (loader != null) {
                loader.dispose();
                this.decoder = null;
            }

            super.releaseResources();
        }
    }

    /**
     * Tracker for compression 6 that sends every write to the destination and also keeps the bytes
     * in a memory stream, which OldJpegFrame parses to find the start-of-scan marker.
     */
    private static class StreamOffsetTracker extends OffsetTracker implements StreamWriter {
        private final MemoryStream stream = new MemoryStream();

        public StreamOffsetTracker(TiffOptions options, TiffStream destination, long offset, long rowCount, long rowsPerStrip, boolean oldJpegCompression) {
            super(options, destination, offset, rowCount, rowsPerStrip, oldJpegCompression);
        }

        final Stream getStream() {
            return this.stream;
        }

        @Override
        public final void writeBytes(byte[] buffer, int count) {
            super.writeBytes(buffer, count);
            // The copy is written after super.writeBytes, so both receive the same count of bytes
            // in the same order.
            this.stream.write(buffer, 0, count);
        }
    }

    /**
     * Writes encoded bytes sequentially from a starting position and records each strip's offset
     * and byte count. A strip closes when the row counter reaches a multiple of rowsPerStrip or of
     * the total row count.
     */
    public static class OffsetTracker implements StreamWriter {
        private final TiffStream sink;
        private final long rowsPerStrip;
        private final long[] offsets;
        private final long[] byteCounts;
        private final long totalLength;
        private final boolean remap;
        private long position;
        private long rowPosition;
        private long stripIndex;
        private long bytesInStrip;

        public OffsetTracker(TiffOptions options, TiffStream destination, long offset, long rowCount, long rowsPerStrip, boolean oldJpegCompression) {
            this.remap = oldJpegCompression;
            this.sink = destination;
            this.position = offset;
            // A RowsPerStrip of 0 is treated as one strip holding every row.
            if ((rowsPerStrip & 4294967295L) == 0L) {
                rowsPerStrip = rowCount;
            }

            this.rowsPerStrip = rowsPerStrip;
            // Ceiling division: 100 rows at 30 per strip gives 3, plus 1 for the remainder, so 4
            // strips.
            long numOfStrips = (rowCount & 4294967295L) / (rowsPerStrip & 4294967295L) & 4294967295L;
            if ((rowCount & 4294967295L) % (rowsPerStrip & 4294967295L) != 0L) {
                ++numOfStrips;
            }

            // Planar configuration 1 needs one strip set; otherwise each sample gets its own, so 4
            // strips with 3 samples give 12 entries. The sample count is masked as unsigned
            // 16-bit.
            long stripsCount = options.getPlanarConfiguration() == 1 ? numOfStrips : numOfStrips * ((long) options.getSamplesPerPixel() & 65535L) & 4294967295L;
            this.offsets = new long[(int) (stripsCount & 4294967295L)];
            this.byteCounts = new long[(int) (stripsCount & 4294967295L)];
            // Only the first offset is known up front; each later one is recorded as the previous
            // strip closes.
            this.offsets[0] = offset;
            // The total row count lets the last, shorter strip close: with 100 rows and 30 per
            // strip the fourth strip closes at row 100.
            this.totalLength = rowCount;
        }

        public final long[] getOffsets() {
            return this.offsets;
        }

        public final long[] getByteCounts() {
            return this.byteCounts;
        }

        public final long getRowsPerStrip() {
            return this.rowsPerStrip;
        }

        public final long getPosition() {
            return this.position;
        }

        static OffsetTracker create(TiffOptions options, TiffStream destination, long offset, long rowCount, long rowsPerStrip, boolean oldJpegCompression) {
            switch (options.getCompression()) {
                case 6:
                    return new StreamOffsetTracker(options, destination, offset, rowCount, rowsPerStrip, oldJpegCompression);
                default:
                    return new OffsetTracker(options, destination, offset, rowCount, rowsPerStrip, oldJpegCompression);
            }
        }

        @Override
        public void writeBytes(byte[] data, int count) {
            // When the flag is set, the bits of each buffer are reversed before writing.
            if (this.remap) {
                BitOrder.reverseBits(data, 0, count);
            }

            // Seeking to the tracker's own position under the stream's lock lets each write land
            // in the right place even if the shared stream was moved by other code.
            synchronized (this.sink.getSyncRoot()) {
                this.sink.seek(this.position & 4294967295L);
                this.sink.write(data, 0, count);
            }

            this.position = (this.position & 4294967295L) + ((long) count & 4294967295L) & 4294967295L;
            this.bytesInStrip = (this.bytesInStrip & 4294967295L) + ((long) count & 4294967295L) & 4294967295L;
        }

        @Override
        public final void finish() {
            // One row finished; with 30 rows per strip and 100 rows, strips close after rows 30,
            // 60, 90 and 100.
            ++this.rowPosition;
            if (((this.rowPosition & 4294967295L) % (this.rowsPerStrip & 4294967295L) & 4294967295L) == 0L || ((this.rowPosition & 4294967295L) % (this.totalLength & 4294967295L) & 4294967295L) == 0L) {
                this.byteCounts[(int) (this.stripIndex++)] = this.bytesInStrip;
                // The bound check stops an offset from being recorded past the last entry once the
                // final strip closes.
                if ((this.stripIndex & 4294967295L) < (long) this.offsets.length) {
                    this.offsets[(int) this.stripIndex] = this.position;
                }

                this.bytesInStrip = 0L;
            }

        }

        @Override
        public final void setLevel(int level) {
            // Advances by level rows at once; a strip closes only if the new count lands exactly
            // on a multiple of rowsPerStrip or of the total rows.
            this.rowPosition = (this.rowPosition & 4294967295L) + ((long) level & 4294967295L) & 4294967295L;
            if (((this.rowPosition & 4294967295L) % (this.rowsPerStrip & 4294967295L) & 4294967295L) == 0L || ((this.rowPosition & 4294967295L) % (this.totalLength & 4294967295L) & 4294967295L) == 0L) {
                this.byteCounts[(int) (this.stripIndex++)] = this.bytesInStrip;
                if ((this.stripIndex & 4294967295L) < (long) this.offsets.length) {
                    this.offsets[(int) this.stripIndex] = this.position;
                }

                this.bytesInStrip = 0L;
            }

        }
    }
}
