/*
 * Represents a raster image that is saved in JPEG form and keeps its header data (EXIF directory,
 * JFIF header, XMP packet, comment label and colour profiles) inside one ImageOptions object.
 * Constructors either wrap a source (path, stream, raster image or row renderer) through
 * renderRegion, which resets the options and copies sampling, encoding mode and headers from JPEG
 * sources, or just record a size with given options. Saving runs refreshMetadata, then writeJpeg,
 * which emits SOI, the header segments, optional ICC and image headers, then pixel data through
 * writeDctJpeg, writeLosslessJpeg or writeJpegLs, chosen by the options offset, and finally EOI.
 * Header accessors lock the inherited syncRoot; replaced EXIF and JFIF thumbnails are queued and
 * disposed in releaseResources.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.BackgroundBlender;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.ImageWrapper;
import com.aspose.nodejs.barcode.internal.imaging2.InterlacedRowProcessor;
import com.aspose.nodejs.barcode.internal.imaging2.InterlacedTransform;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.SharedStream;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry;
import com.aspose.nodejs.barcode.internal.imaging2.ValueRemapper;
import com.aspose.nodejs.barcode.internal.jpeg5.PngScanlineDecoder;
import com.aspose.nodejs.barcode.internal.jpeg5.ScanPass;
import com.aspose.nodejs.barcode.internal.jpeg.metrics.ComponentStatistics;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.segments.SegmentWriter;

import java.util.Iterator;

/**
 * Most image state lives in settings, so replacing that object (as renderRegion does) also drops
 * the EXIF, JFIF, XMP, comment and profile data held by the previous one.
 */
public class JpegImage extends com.aspose.nodejs.barcode.internal.imaging2.RasterOperation {
    // JPEG-specific fields
    private com.aspose.nodejs.barcode.internal.values.ObjectValue colorProfile;
    /**
     * Fallback ICC profile: with step 3 and no secondary profile in the options, writeJpeg embeds
     * this one before falling back to the SWOP profile.
     */
    private com.aspose.nodejs.barcode.internal.values.ObjectValue backupColorProfile;

    /**
     * Holds the EXIF directory (colour mode), JFIF header (filter), XMP packet, comment label,
     * colour step, bit depth, encoding mode (offset), sampling factors and profiles that writeJpeg
     * serializes.
     */
    private com.aspose.nodejs.barcode.internal.options.ImageOptions settings;
    /**
     * Pixel width and height reported by the getters; set by the constructors, renderRegion and
     * applyRegion.
     */
    private int width;
    private int height;
    /**
     * Only read and written through getDirty and setDirty2; nothing else in this class consults
     * it.
     */
    private boolean dirty2;
    /**
     * Thumbnails detached from replaced or released EXIF/JFIF headers wait here until
     * releaseResources disposes them, rather than being disposed when the header is swapped.
     */
    private com.aspose.nodejs.barcode.internal.collections2.ObjectList<RasterImage> disposables = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<RasterImage>();

    /**
     * Initializes a new instance of the Jpeg class.
     * 
     * @param path
     *            The JPEG source image path.
     */
    public JpegImage(String path) {
        // A null path is rejected before any wrapper is built, so the base data source is never
        // set to a null source.
        if (path == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("path");
        }
        initFromSource(new com.aspose.nodejs.barcode.internal.imaging2.ImageWrapper(path));
    }

    /**
     * Initializes a new instance of the Jpeg class.
     * 
     * @param stream
     *            The JPEG source image stream.
     */
    public JpegImage(com.aspose.nodejs.barcode.internal.file.ColorProfile stream) {
        if (stream == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("stream");
        }
        // The stream is wrapped like a path: initFromSource takes the width and height from the
        // wrapped image.
        initFromSource(new com.aspose.nodejs.barcode.internal.imaging2.ImageWrapper(stream));
    }

    public JpegImage(com.aspose.nodejs.barcode.internal.imaging2.RasterImage2 image) {
        // The exception names the parameter "rasterImage", not "image".
        if (image == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("rasterImage");
        }
        // The size comes from the raster image itself; if it is a JpegImage, renderRegion copies
        // its EXIF, JFIF, XMP and comment.
        renderRegion(
            new com.aspose.nodejs.barcode.internal.imaging2.ImageWrapper(image),
            image.getWidth(),
            image.getHeight());
    }

    /**
     * Uses a new default ImageOptions; like the next constructor it sets no data source and calls
     * no renderRegion.
     */
    public JpegImage(int width, int height) {
        this(new ImageOptions(), width, height);
    }

    /**
     * The options object is kept by reference, so later changes made through it by the caller show
     * up in this image.
     */
    public JpegImage(ImageOptions settings, int width, int height) {
        this.settings = settings;
        this.width = width;
        this.height = height;
    }

    /**
     * Maps the caller's pixel-format code to the colour step that createDctColorModel reads: 0
     * gives step 0 (grayscale), 1 gives step 4 (RGB), 4 gives step 2 (CMYK), 3 gives step 1
     * (YCbCr), 5 gives step 3 (YCCK).
     */
    private JpegImage(int width, int height, int pixelFormat,
            com.aspose.nodejs.barcode.internal.encoding4.RowRenderer renderer) {
        // renderRegion must run first because it creates the fresh settings object that the switch
        // below writes into.
        renderRegion(renderer, width, height);
        switch (pixelFormat) {
            case 0:
                settings.setStep(0);
                break;
            case 1:
                settings.setStep(4);
                break;
            case 4:
                settings.setStep(2);
                break;
            case 3:
                settings.setStep(1);
                break;
            case 5:
                settings.setStep(3);
                break;
            // Any other code, 2 included, throws ArgumentOutOfRangeException after renderRegion
            // has already set the source and size.
            default:
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("pixelFormat");
        }
    }

    /**
     * Static entry point for the private constructor, so callers can build an image from a row
     * renderer with an explicit pixel-format code.
     */
    public static JpegImage fromPixelFormat(int width, int height, int pixelFormat,
                                            com.aspose.nodejs.barcode.internal.encoding4.RowRenderer renderer) {
        return new JpegImage(width, height, pixelFormat, renderer);
    }

    @Override
    public long getDataSize() {
        // A constant 8 is returned whatever the image contents or size.
        return 8L;
    }

    /**
     * Gets the compression settings.
     * 
     * @return The image settings.
     */
    public final com.aspose.nodejs.barcode.internal.options.ImageOptions getSettings() {
        // Returns the live options object, not a copy, so edits through it change what the next
        // save writes.
        return this.settings;
    }

    @Override
    public int getFrameCount() {
        // Channel count times 8, whatever the bit depth: a 12-bit model gives the same result as
        // an 8-bit one with the same channels. getPalette throws for bit depths other than 8 or
        // 12.
        return 8 * getPalette().getChannelCount();
    }

    /**
     * Gets the comment.
     * 
     * @return The comment.
     */
    public final String clearCache() {
        // Despite its name this only reads the comment label from settings; renderRegion uses it
        // to copy the comment from a source JpegImage.
        synchronized (syncRoot) {
            return settings.getLabel();
        }
    }

    /**
     * Sets the comment.
     * 
     * @param value
     *            The comment.
     */
    public final void setComment(String value) {
        synchronized (syncRoot) {
            settings.setLabel(value);
        }
    }

    /**
     * Gets the exif.
     * 
     * @return The exif.
     */
    public final com.aspose.nodejs.barcode.internal.exif3.ExifDirectory getExif() {
        synchronized (syncRoot) {
            // The EXIF directory is stored in the settings' colour-mode slot; it is null until it
            // is set or copied from a JPEG source.
            return settings.getColorMode();
        }
    }

    /**
     * Sets the exif.
     * 
     * @param value
     *            The exif.
     */
    public final void setSourceInfo(com.aspose.nodejs.barcode.internal.exif3.ExifDirectory value) {
        synchronized (syncRoot) {
            // The outgoing directory's thumbnail is queued for disposal, not disposed now, because
            // code that still holds the old directory may be using it.
            if (settings != null && settings.getColorMode() != null && settings.getColorMode().getThumbnail() != null) {
                disposables.add3(settings.getColorMode().getThumbnail());
            }

            // A null settings object makes the call a silent no-op instead of throwing.
            if (settings != null) {
                settings.setColorMode(value);
            }
        }
    }

    @Override
    public com.aspose.nodejs.barcode.internal.xmp.XmpMetadata getMetadata() {
        synchronized (syncRoot) {
            return settings.getXmpMetadata();
        }
    }

    @Override
    public void setMetadata(com.aspose.nodejs.barcode.internal.xmp.XmpMetadata value) {
        synchronized (syncRoot) {
            settings.setXmpMetadata(value);
        }
    }

    /**
     * Gets the height, in pixels, of the Jpeg.
     * 
     * @return The height of the Jpeg.
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public double getHorizontalResolution() {
        synchronized (syncRoot) {
            // EXIF wins only when both X and Y resolutions are present. Example: after
            // setHorizontalResolution alone on an image with no EXIF, Y is still null, so this
            // falls through to the JFIF XDensity, which that setter also wrote.
            if (getExif() != null && getExif().getXResolution() != null && getExif().getYResolution() != null)
                return getExif().getXResolution().doubleValue();
            // With neither header present the value falls back to 72.
            return getJfif() != null ? getJfif().getXDensity() : 72;
        }
    }

    @Override
    public void setHorizontalResolution(double horizontalResolution) {
        synchronized (syncRoot) {
            // setSourceInfo is called instead of writing settings directly so that any thumbnail
            // of a previous directory is queued for disposal; the monitor is reentrant, so
            // re-locking syncRoot inside it is allowed.
            if (getExif() == null) {
                setSourceInfo(new com.aspose.nodejs.barcode.internal.exif3.ExifDirectory());
            }
            // Unit code 2 is stored, and the rational is built from TypeUtil.toUInt32 with 14 as
            // its second argument; both EXIF and JFIF headers are updated so either reader sees
            // the new value.
            getExif().setResolutionUnit(2);
            getExif().setXResolution(
                new com.aspose.nodejs.barcode.internal.tiff4.LongRational(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt32(horizontalResolution, 14)));
            // A JFIF header is created if missing so that the density is kept even when EXIF is
            // later dropped.
            if (getJfif() == null) {
                setJfif(new JfifHeader());
            }
            getJfif().setDensityUnits((byte) 1);
            getJfif()
                .setXDensity(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt16(horizontalResolution, 14));
        }
    }

    public final JfifHeader getJfif() {
        synchronized (syncRoot) {
            // The JFIF header is stored in the settings' filter slot.
            return settings.getFilter();
        }
    }

    public final void setJfif(JfifHeader value) {
        synchronized (syncRoot) {
            // Same pattern as setSourceInfo: the replaced header's thumbnail goes to disposables
            // and is released only in releaseResources.
            if (settings != null && settings.getFilter() != null && settings.getFilter().getThumbnail() != null) {
                disposables.add3(settings.getFilter().getThumbnail());
            }

            if (settings != null) {
                settings.setFilter(value);
            }
        }
    }

    @Override
    public PixelFormat getPalette() {
        synchronized (syncRoot) {
            // Builds a new pixel format on every call from the colour step and the unsigned bit
            // depth; a bit depth other than 8 or 12 throws NotSupportedException.
            return createDctColorModel(settings.getStep(), settings.getBitDepth() & 0xFF);
        }
    }

    @Override
    public double getVerticalResolution() {
        synchronized (syncRoot) {
            // Uses the same both-present test as the horizontal getter, so EXIF is used for either
            // axis only when both axes are set there.
            if (getExif() != null && getExif().getXResolution() != null && getExif().getYResolution() != null)
                return getExif().getYResolution().doubleValue();
            return getJfif() != null ? getJfif().getYDensity() : 72;
        }
    }

    @Override
    public void setVerticalResolution(double verticalResolution) {
        synchronized (syncRoot) {
            // Mirrors setHorizontalResolution for the Y axis; calling both, as setResolution does,
            // makes the EXIF pair complete so the getters read EXIF from then on.
            if (getExif() == null) {
                setSourceInfo(new com.aspose.nodejs.barcode.internal.exif3.ExifDirectory());
            }
            getExif().setResolutionUnit(2);
            getExif().setYResolution(
                new com.aspose.nodejs.barcode.internal.tiff4.LongRational(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt32(verticalResolution, 14)));
            if (getJfif() == null) {
                setJfif(new JfifHeader());
            }
            getJfif().setDensityUnits((byte) 1);
            getJfif()
                .setYDensity(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUInt16(verticalResolution, 14));
        }
    }

    /**
     * Gets the width, in pixels, of the Jpeg.
     * 
     * @return The width of the Jpeg.
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    public final com.aspose.nodejs.barcode.internal.values.ObjectValue getColorProfile() {
        synchronized (syncRoot) {
            return this.colorProfile;
        }
    }

    public final void setColorProfile(com.aspose.nodejs.barcode.internal.values.ObjectValue value) {
        synchronized (syncRoot) {
            this.colorProfile = value;
        }
    }

    public final com.aspose.nodejs.barcode.internal.values.ObjectValue getBackupColorProfile() {
        synchronized (syncRoot) {
            return this.backupColorProfile;
        }
    }

    public final void setBackupColorProfile(com.aspose.nodejs.barcode.internal.values.ObjectValue value) {
        synchronized (syncRoot) {
            this.backupColorProfile = value;
        }
    }

    public final com.aspose.nodejs.barcode.internal.values.ObjectValue getCurrentProfile() {
        synchronized (syncRoot) {
            // The current profile is the options' primary slot; writeJpeg sets it to sRGB when a
            // step-3 save finds it null.
            return settings.getPrimary();
        }
    }

    public final void setCurrentProfile(com.aspose.nodejs.barcode.internal.values.ObjectValue value) {
        synchronized (syncRoot) {
            settings.setPrimary(value);
        }
    }

    public final com.aspose.nodejs.barcode.internal.values.ObjectValue getSourceProfile() {
        synchronized (syncRoot) {
            // The source profile is the options' secondary slot; a step-3 save embeds it and
            // stores the profile it actually wrote back into this slot.
            return settings.getSecondary();
        }
    }

    public final void setSourceProfile(com.aspose.nodejs.barcode.internal.values.ObjectValue value) {
        synchronized (syncRoot) {
            settings.setSecondary(value);
        }
    }

    public final boolean getDirty() {
        // Plain flag accessor with no lock, unlike the header accessors.
        return this.dirty2;
    }

    public final void setDirty2(boolean value) {
        this.dirty2 = value;
    }

    /**
     * Gets the modification date stored in the Exif data.
     * 
     * @param isUtc
     *            Specifies that the return value to be in UTC or local time.
     */
    @Override
    public com.aspose.nodejs.barcode.internal.math.DateTime getModifyDate(boolean isUtc) {
        // Local time is taken from the EXIF DateTime text only when isUtc is false and the text is
        // non-empty; a UTC request always goes to the base implementation.
        if (!isUtc && getExif() != null && !com.aspose.nodejs.barcode.internal.math.StringUtil.isNullOrEmpty(getExif().getDateTime())) {
            // The text must have exactly one space separating a date part and a time part; each
            // part must split on ':' into three fields, as in "a:b:c d:e:f", or an XmpException is
            // thrown.
            String[] segments = com.aspose.nodejs.barcode.internal.math.StringUtil
                .split(getExif().getDateTime(), ' ');

            if (segments.length != 2) {
                throw new com.aspose.nodejs.barcode.internal.mx.XmpException(
                    com.aspose.nodejs.barcode.internal.math.StringUtil.format("Can't parse Exif date {0}",
                        new Object[] { getExif().getDateTime() }));
            }

            String[] dateParts = com.aspose.nodejs.barcode.internal.math.StringUtil.split(segments[0], ':');
            if (dateParts.length != 3) {
                throw new com.aspose.nodejs.barcode.internal.mx.XmpException(
                    com.aspose.nodejs.barcode.internal.math.StringUtil.format("Can't parse Exif date {0}",
                        new Object[] { getExif().getDateTime() }));
            }
            String[] timeParts = com.aspose.nodejs.barcode.internal.math.StringUtil.split(segments[1], ':');
            if (timeParts.length != 3) {
                throw new com.aspose.nodejs.barcode.internal.mx.XmpException(
                    com.aspose.nodejs.barcode.internal.math.StringUtil.format("Can't parse Exif date {0}",
                        new Object[] { getExif().getDateTime() }));
            }

            // The three date fields become year, month and day and the three time fields become
            // hour, minute and second, each parsed by IntFormatter.
            return new com.aspose.nodejs.barcode.internal.math.DateTime(
                com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(dateParts[0]),
                com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(dateParts[1]),
                com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(dateParts[2]),
                com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(timeParts[0]),
                com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(timeParts[1]),
                com.aspose.nodejs.barcode.internal.math.IntFormatter.parse(timeParts[2]));
        } else {
            return super.getModifyDate(isUtc);
        }
    }

    /**
     * Sets the image resolution.
     * 
     * @param horizontal
     *            The horizontal resolution
     * @param vertical
     *            The vertical resolution
     */
    @Override
    public void setResolution(double horizontal, double vertical) {
        // Horizontal is set before vertical; both setters write EXIF and JFIF, so afterwards both
        // headers carry the new values.
        setHorizontalResolution(horizontal);
        setVerticalResolution(vertical);
    }

    @Override
    protected boolean isOperationSupported(int operation) {
        // Operation codes 1 and 2 are always reported as supported here; every other code is
        // decided by the base class.
        switch (operation) {
            case 2:
            case 1:
                return true;
            default:
                return super.isOperationSupported(operation);
        }
    }

    /**
     * Releases all resources used by the Jpeg.
     */
    @Override
    protected void releaseResources() {
        // Thumbnails still attached to the current headers are moved into the disposal list and
        // detached, so the headers no longer point at disposed images.
        if (getExif() != null && getExif().getThumbnail() != null) {
            disposables.add3(getExif().getThumbnail());
            getExif().setThumbnail((com.aspose.nodejs.barcode.internal.imaging2.RasterImage2) null);
        }

        if (getJfif() != null && getJfif().getThumbnail() != null) {
            disposables.add3(getJfif().getThumbnail());
            getJfif().setThumbnail((com.aspose.nodejs.barcode.internal.imaging2.RasterImage2) null);
        }

        // Each queued entry that is a Disposable2 is disposed; entries of other types are skipped
        // without error.
        Iterator iterator = disposables.getIterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.nodejs.barcode.internal.math.Disposable2 object = com.aspose.nodejs.barcode.internal.reflection.TypeUtil
                    .asType(iterator.next(), com.aspose.nodejs.barcode.internal.math.Disposable2.class);
                if (object != null) {
                    object.dispose();
                }
            }
        } finally {
            // The iterator itself is disposed only when it implements Disposable2, and this runs
            // even if disposing an entry threw.
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isType(iterator, com.aspose.nodejs.barcode.internal.math.Disposable2.class)) {
                ((com.aspose.nodejs.barcode.internal.math.Disposable2) iterator).dispose();
            }
        }
        // The base release runs last, after this class's thumbnails are handled.
        super.releaseResources();
    }

    @Override
    protected void refreshMetadata() {
        // When the base class asks for a refresh, the EXIF DateTime is stamped from the current
        // time converted to UTC; a new directory is created if the image had none.
        if (shouldRefreshMetadata()) {
            try {
                com.aspose.nodejs.barcode.internal.exif3.ExifDirectory exif = getExif();
                if (exif == null) {
                    exif = new com.aspose.nodejs.barcode.internal.exif3.ExifDirectory();
                }

                // Year, month, day, hour, minute and second are passed to StringUtil.format to
                // build the stored DateTime text.
                com.aspose.nodejs.barcode.internal.math.DateTime now = com.aspose.nodejs.barcode.internal.math.DateTime.now().toUniversalTime();
                exif.setDateTime(com.aspose.nodejs.barcode.internal.math.StringUtil.format("", new Object[] {
                                now.getYear(),
                                now.getMonth(),
                                now.getDay(),
                                now.getHour(),
                                now.getMinute(),
                                now.getSecond() }
                    )
                );
                // Going through setSourceInfo queues the thumbnail of any directory being
                // replaced; when the same directory is passed back, its own thumbnail is queued as
                // well.
                setSourceInfo(exif);
            } catch (RuntimeException e) {
                // Any RuntimeException is written to the trace log and swallowed, so a metadata
                // failure never stops the save; super.refreshMetadata still runs.
                com.aspose.nodejs.barcode.internal.diagnostics.TraceLog.writeNote(com.aspose.nodejs.barcode.internal.math.StringUtil
                    .concatAll(new String[] { "Exception on WaveletMap.Duplicate: ", e.toString() }));
            }
        }
        super.refreshMetadata();
    }

    /**
     * Serializes an EXIF directory into a complete segment byte array; writeExifSegment copies the
     * result into the output stream.
     */
    static byte[] serializeExif(com.aspose.nodejs.barcode.internal.exif3.ExifDirectory exifData) {
        byte[] data = exifData.serialize();
        // The limit keeps the length field within 16 bits: the largest allowed payload of 65527
        // bytes plus 8 gives 65535, the highest unsigned 16-bit value.
        if (data.length > 65527) {
            throw new com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException(
                "Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }
        // The temporary ByteStream container is always disposed in the finally block, after its
        // bytes have been copied out by toByteArray.
        com.aspose.nodejs.barcode.internal.imaging2.StreamContainer targetStream = new com.aspose.nodejs.barcode.internal.imaging2.StreamContainer(
            new com.aspose.nodejs.barcode.internal.file.ByteStream(), true);
        try {
            SegmentWriter output = new SegmentWriter(targetStream);
            output.write(new byte[] {});
            // The length field is the payload size plus 8, masked to 16 bits and written as an
            // unsigned 16-bit value.
            output.writeUInt16(data.length + 8 & 0xFFFF);
            output.write(new byte[] {});
            output.write(data);
            return targetStream.toByteArray();
        } finally {
            if (targetStream != null) {
                targetStream.dispose();
            }
        }
    }

    static byte[] serializeXmp(com.aspose.nodejs.barcode.internal.xmp.XmpMetadata xmpPacket) {
        // Unlike writeXmpSegment, which skips a null packet, this method throws for one.
        if (xmpPacket == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("");
        }

        String xmpString = xmpPacket.toXmlString();

        // Encode the XMP string data using UTF8 encoding
        byte[] stringData = com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getUTF8().getBytes(xmpString);

        // The +1 covers the '\0' byte that terminates the identifier text concatenated below.
        int stringLen = "".length() + 1;

        // Segment size counts the XML bytes, the two-byte length field itself and the terminated
        // identifier.
        int size = stringData.length + 2 /* Segment length */ + stringLen;
        // Packets above the limit throw BarcodeException, whose message reports the largest
        // allowed size.
        if (size > 65533 - stringLen) {
            throw new com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException(com.aspose.nodejs.barcode.internal.math.StringUtil
                .format("XMP could not be grater than {0} bytes", new Object[] { 65533 - stringLen }));
        }
        int segmentSize = size & 0xFFFF;
        // The identifier is concatenated with a zero character, and its UTF-8 bytes are written
        // between the length field and the XML data.
        String xmpStringData = com.aspose.nodejs.barcode.internal.math.StringUtil.concatObjects(new Object[] { 
            "", '\0' });

        byte[] xmpIdBuf = com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getUTF8().getBytes(xmpStringData);
        // Create a new stream for writing the data.
        StreamContainer targetStream = new com.aspose.nodejs.barcode.internal.imaging2.StreamContainer(
            new com.aspose.nodejs.barcode.internal.file.ByteStream(), true);
        try {
            SegmentWriter output = new SegmentWriter(targetStream);
            output.write(new byte[] {});
            // Field order is length field, terminated identifier, then XML bytes.
            output.writeUInt16(segmentSize & 0xFFFF);
            output.write(xmpIdBuf);
            output.write(stringData);
            return targetStream.toByteArray();
        } finally {
            if (targetStream != null) {
                targetStream.dispose();
            }
        }
    }

    static void writeJpeg(com.aspose.nodejs.barcode.internal.imaging2.RasterImage2 image,
                          com.aspose.nodejs.barcode.internal.file.ColorProfile stream, JfifHeader jfifData,
                          com.aspose.nodejs.barcode.internal.exif3.ExifDirectory exifData,
                          com.aspose.nodejs.barcode.internal.xmp.XmpMetadata xmpPacket,
                          com.aspose.nodejs.barcode.internal.options.ImageOptions options,
                          com.aspose.nodejs.barcode.internal.drawing2.Rect writeRect) {
        // The pieces are written in a fixed order: SOI, header segments, optional ICC and image
        // header, compressed data, EOI. Writing them in any other order changes the layout of the
        // file.
        JpegWriter2 writer = new JpegWriter2(stream);

        // Write SOI marker.
        writeSoiMarker(writer);

        // A resolution set in the options overrides the headers: if EXIF is present only EXIF gets
        // it, as a rational over 1 with unit code 2; otherwise the JFIF density is set.
        if (options.getResolution() != null) {
            if (exifData != null) {
                exifData.setXResolution(new com.aspose.nodejs.barcode.internal.tiff4.LongRational(
                        com.aspose.nodejs.barcode.internal.reflection.TypeUtil
                                .toUInt32(options.getResolution().getHorizontalResolution(), 14),
                        1L));

                exifData.setYResolution(new com.aspose.nodejs.barcode.internal.tiff4.LongRational(
                        com.aspose.nodejs.barcode.internal.reflection.TypeUtil
                                .toUInt32(options.getResolution().getVerticalResolution(), 14),
                        1L));

                exifData.setResolutionUnit(2);
            } else {
                if (jfifData == null) {
                    // The new JFIF header exists only in this local variable; the caller's header
                    // and the image's settings are not updated.
                    jfifData = new JfifHeader();
                }

                jfifData.setXDensity(
                        com.aspose.nodejs.barcode.internal.reflection.TypeUtil
                                .toUInt16(options.getResolution().getHorizontalResolution(), 14));
                jfifData.setYDensity(
                        com.aspose.nodejs.barcode.internal.reflection.TypeUtil
                                .toUInt16(options.getResolution().getVerticalResolution(), 14));
            }
        }

        // Write JFIF segment.
        if (jfifData != null) {
            JfifHeader.writeJfif(jfifData, writer);
        }

        // Write EXIF segment.
        writeExifSegment(writer, exifData);

        // Write XMP segment.
        writeXmpSegment(writer, xmpPacket);

        // The comment segment is written only for a non-empty label, after the XMP segment.
        if (options != null && !com.aspose.nodejs.barcode.internal.math.StringUtil.isNullOrEmpty(options.getLabel())) {
            writeCommentSegment(writer, options.getLabel());
        }

        if (options.getStep() == 2) {
        }

        // Write ICC profile segment.
        if (options.getStep() == 3) {
            com.aspose.nodejs.barcode.internal.file.ColorProfile profile = null;
            if (options.getSecondary() != null) {
                profile = options.getSecondary().getTarget();
            }
            else {
                profile = com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles
                                .getSwopProfile().getTarget();
            }

            // The profile stream is taken from the shared registry and locked while the ICC
            // segment and header are written; the finally block always hands it back through
            // store.
            SharedStream shared = StreamRegistry.getInstance().loadDefault(profile);
            try{
                synchronized (shared.getValue()){
                    ColorProfile iccProfile=null;
                    // The embedded profile comes from the options' secondary profile, then from a
                    // JpegImage's backup profile, then from the SWOP profile.
                    if (options.getSecondary() != null) {
                        iccProfile = options.getSecondary().getTarget();
                    }
                    else{
                        JpegImage jpegImage = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.asType(image, JpegImage.class);

                        if (jpegImage != null && jpegImage.getBackupColorProfile() != null) {
                            iccProfile = jpegImage.getBackupColorProfile().getTarget();
                        } else {
                            iccProfile = ColorProfiles.getSwopProfile().getTarget();
                        }
                    }

                    // The ICC segment and the image header go straight to the raw stream, not
                    // through the JpegWriter2 wrapper.
                    IccProfileSegment.writeIccProfile(iccProfile,stream);

                    ImageHeader imgHeader = new ImageHeader();
                    imgHeader.setCount(100);
                    imgHeader.setRows(0);
                    imgHeader.setCols(0);
                    imgHeader.setMode((byte)0x02);

                    ImageHeader.writeHeader(stream, imgHeader);

                    // The options passed in are changed: the secondary profile becomes the profile
                    // just written and a missing primary becomes sRGB, so later saves with the
                    // same options start from these values.
                    options.setSecondary(new ObjectValue(iccProfile));
                    if (options.getPrimary() == null) {
                        options.setPrimary(ColorProfiles.getSrgbProfile());
                    }
                }
            }
            finally {
                StreamRegistry.getInstance().store(shared);
            }
        } else if (options.getStep() == 4) {

            ImageHeader imgHeader = new ImageHeader();
            imgHeader.setCount(100);
            imgHeader.setRows(0);
            imgHeader.setCols(0);
            imgHeader.setMode((byte)0x00);

            ImageHeader.writeHeader(stream, imgHeader);
        }

        // The encoding mode in the options picks the encoder: 0 and 1 use DCT, 2 lossless, 3
        // JPEG-LS; any other value throws ArgumentException before the EOI marker is written.
        switch (options.getOffset()) {
            case 0:
            case 1:
                writeDctJpeg(image, options, writer, writeRect.copy());
                break;
            case 2:
                writeLosslessJpeg(image, options, writer, writeRect.copy());
                break;
            case 3:
                writeJpegLs(image, options, writer, writeRect.copy());
                break;
            default:
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException();
        }

        // Write JPEG EOI marker.
        writeEoiMarker(writer);
    }

    /**
     * Encodes the image by passes. Each pass builds a ScanPass and ScanDecoder, feeds them the
     * pixels of the image region inside newRect, flushes them, and then picks the next pass from
     * the scan mode the decoder reports.
     */
    public static void writeDctJpeg(com.aspose.nodejs.barcode.internal.imaging2.RasterImage2 res, ImageOptions options,
                                    JpegWriter2 writer, com.aspose.nodejs.barcode.internal.drawing2.Rect newRect) {
        RawDataSettings dataSettings = new RawDataSettings();

        com.aspose.nodejs.barcode.internal.collections2.ObjectList prevScan = null;
        // The bit depth is read unsigned, and only 8 or 12 bits per channel are accepted by
        // createDctColorModel.
        PixelFormat colorModel = createDctColorModel(options.getStep(), options.getBitDepth() & 0xFF);

        // Indicates that we require more passes.
        boolean continueLoop = true;
        // Indicates the first pass.
        int pass = 2;

        // Current state of components
        ComponentStatistics state = null;
        // The encoder works in coordinates local to the target: the rectangle starts at 0,0 and
        // has the size of newRect.
        com.aspose.nodejs.barcode.internal.drawing2.Rect dctRect = new com.aspose.nodejs.barcode.internal.drawing2.Rect(0, 0, newRect.getWidth(), newRect.getHeight());

        // Continue preparing the streams while needed.
        while (continueLoop) {
            ScanPass scan =
                    new ScanPass(dctRect.copy(), options, writer, colorModel, pass, prevScan);
            try {
                ScanDecoder decoder = new ScanDecoder(writer, options,
                    dctRect.copy(), colorModel, scan, pass, state);

                dataSettings.setFormat(colorModel);
                // Only the overlap of the image bounds and newRect is drawn; if they do not
                // overlap, no pixels are fed but the decoder is still flushed and the pass still
                // advances.
                com.aspose.nodejs.barcode.internal.drawing2.Rect tempRect = com.aspose.nodejs.barcode.internal.drawing2.Rect.intersect(res.getBounds().copy(), newRect.copy())
                    .copy();
                if (tempRect.getWidth() > 0 && tempRect.getHeight() > 0) {
                    // The raw path copies stored pixel data directly, and is used only when raw
                    // data exists, the bits per pixel of both formats match and the step is not 3;
                    // otherwise pixels are converted row by row.
                    if (res.isRawDataAvailable()
                            && dataSettings.getFormat().getBitsPerPixel() == res.getPalette().getBitsPerPixel()
                            && options.getStep() != 3) {

                        dataSettings.setPalette((PatternSource) null);
                        dataSettings.setColorTable(res.getSourceInfo());
                        dataSettings.setOffset(res.getBitDepth());
                        dataSettings.setPixelMap(res.getPixelMap());
                        // Bytes per line equal the target width times the channel count; for
                        // example, a 100-pixel-wide target with 3 channels gives 300.
                        dataSettings.setLineSize(newRect.getWidth() * dataSettings.getFormat()
                                .getChannelCount());
                        InterlacedTransform tempRow = new InterlacedTransform(res,
                                dataSettings, newRect.copy(), decoder);
                        try {
                            res.writePixelsRegion(tempRect.copy(), tempRect.copy(), dataSettings, tempRow);
                        } finally {
                            if (tempRow != null) {
                                tempRow.dispose();
                            }
                        }

                    } else {
                        // On the row path a codec wraps the decoder, and the rows may be
                        // transformed before they reach it.
                        JpegCodecBase codec = JpegCodecBase.createCodec(decoder, options);
                        InterlacedRowProcessor row = new InterlacedRowProcessor(res,
                                newRect.copy(), codec, res.getLoadOptions());
                        try {
                            com.aspose.nodejs.barcode.internal.encoding4.LineRenderer transformedRow = row;
                            // A transparent colour is remapped to the background colour here
                            // whenever one is set, without checking hasBackgroundColor.
                            if (res.hasTransparentColor()) {
                                transformedRow = new ValueRemapper(res.getBackgroundColor()
                                        .toArgb(), res.getTransparentColor().toArgb(), row);
                            }
                            // Alpha is blended onto the default colour only when the options
                            // enable it; this wrapper is applied after the transparency remap.
                            if (res.hasAlpha() && options.isEnabled()) {
                                transformedRow = new BackgroundBlender(Color2
                                        .getDefaultColor().toArgb(), transformedRow);
                            }

                            res.drawRow(tempRect.copy(), transformedRow);
                        } finally {
                            if (row != null) {
                                row.dispose();
                            }
                        }
                    }
                }
                // Flush the coder.
                if (decoder != null) {
                    // writeBlocks(true) flushes the pass's pending output, and the decoder's scan
                    // mode then decides the next pass.
                    decoder.writeBlocks(true);
                    // Set next pass.
                    pass = decoder.getScanMode();
                }
                // Pass transitions: 2 saves the component state and moves to 0 when the options
                // are progressive, else to 1; 0 keeps this scan's list for the next pass and moves
                // to 1; 1 ends the loop. If the decoder reports back the mode it was given, a
                // non-progressive save runs passes 2 and 1, and a progressive save runs 2, 0 and
                // 1.
                if (pass == 2) {
                    state = decoder.getSavedState();
                    pass = ScanPass.isProgressive(options) ? 0
                            : 1;
                } else if (pass == 0) {
                    prevScan = scan.getScanList();
                    pass = 1;
                } else if (pass == 1) {
                    continueLoop = false;
                }
            } finally {
                // The scan object is disposed after every pass, including one that fails; its scan
                // list has already been taken when it is needed.
                if (scan != null) {
                    scan.dispose();
                }
            }
            scan = null;
        }
    }

    /**
     * Single-pass counterpart of writeDctJpeg: one PngScanlineDecoder and one LosslessScanDecoder
     * receive the region's pixels through the same raw-or-row choice.
     */
    public static void writeLosslessJpeg(com.aspose.nodejs.barcode.internal.imaging2.RasterImage2 res,
                                         ImageOptions options, JpegWriter2 writer,
                                         com.aspose.nodejs.barcode.internal.drawing2.Rect newRect) {
        RawDataSettings dataSettings = new RawDataSettings();
        // The bit depth is passed as a raw byte; createLosslessColorModel reads it unsigned and
        // accepts only 2 to 8 bits.
        PixelFormat colorModel = createLosslessColorModel(options.getStep(), options.getBitDepth());

        com.aspose.nodejs.barcode.internal.drawing2.Rect dctRect = new com.aspose.nodejs.barcode.internal.drawing2.Rect(0, 0, newRect.getWidth(), newRect.getHeight());

        PngScanlineDecoder png = null;
        try {
            png = new PngScanlineDecoder(dctRect.copy(), options, writer);
            LosslessScanDecoder decoder = new LosslessScanDecoder(writer, colorModel, png);
            dataSettings.setFormat(colorModel);
            com.aspose.nodejs.barcode.internal.drawing2.Rect tempRect = com.aspose.nodejs.barcode.internal.drawing2.Rect.intersect(res.getBounds().copy(), newRect.copy())
                .copy();
            // Unlike the DCT path, nothing is fed for an empty overlap and no flush call is made
            // here.
            if (tempRect.getWidth() > 0 && tempRect.getHeight() > 0) {
                if (res.isRawDataAvailable()
                        && dataSettings.getFormat().getBitsPerPixel() == res.getPalette().getBitsPerPixel()
                        && options.getStep() != 3) {

                    dataSettings.setPalette((PatternSource) null);
                    dataSettings.setColorTable(res.getSourceInfo());
                    dataSettings.setOffset(res.getBitDepth());
                    dataSettings.setPixelMap(res.getPixelMap());
                    dataSettings.setLineSize(newRect.getWidth() * dataSettings.getFormat().getChannelCount());
                    InterlacedTransform tempRow = new InterlacedTransform(res, dataSettings, newRect.copy(), decoder);
                    try {
                        res.writePixelsRegion(tempRect.copy(), tempRect.copy(), dataSettings, tempRow);	
                    } finally {
                        if (tempRow != null) {
                            tempRow.dispose();
                        }						
                    }
                } else {
                    JpegCodecBase codec = JpegCodecBase.createCodec(decoder, options);
    				InterlacedRowProcessor row = new InterlacedRowProcessor(res, newRect.copy(), codec, res.getLoadOptions());
                    try {
                        com.aspose.nodejs.barcode.internal.encoding4.LineRenderer transformedRow = row;

                        // Here a transparent colour is remapped only when a background colour is
                        // also set.
                        if (res.hasTransparentColor() && res.hasBackgroundColor()) {
                            transformedRow = new ValueRemapper(res.getBackgroundColor().toArgb(), res.getTransparentColor().toArgb(),
                                    row);
                        }
                        if (res.hasAlpha() && options.isEnabled()) {
                            transformedRow = new BackgroundBlender(Color2.getDefaultColor().toArgb(), transformedRow);
                        }

                        res.drawRow(tempRect.copy(), transformedRow);			
                    } finally {
                        if (row != null) {
                            row.dispose();
                        }						
                    }
                }
            }
        } finally {
            // The scanline decoder is disposed whether encoding succeeds or fails.
            if (png != null) {
                png.dispose();
            }
        }
    }

    /**
     * Writes the pixels as JPEG-LS: a SymbolParams block is built from the overlap size and the
     * options, and a SymbolWriter receives the pixels through the same raw-or-row choice.
     */
    public static void writeJpegLs(com.aspose.nodejs.barcode.internal.imaging2.RasterImage2 res, ImageOptions options,
                                   JpegWriter2 writer, com.aspose.nodejs.barcode.internal.drawing2.Rect newRect) {
        PixelFormat colorModel = createJpegLsColorModel(options.getStep(), options.getBitDepth());

        com.aspose.nodejs.barcode.internal.drawing2.Rect tempRect = com.aspose.nodejs.barcode.internal.drawing2.Rect.intersect(res.getBounds().copy(), newRect.copy())
            .copy();
        SymbolParams jpeglsImgData = new SymbolParams();

        // The symbol size is the overlap of the image bounds and newRect, so an image smaller than
        // the target gives a smaller symbol.
        jpeglsImgData.setSymbolWidth(tempRect.getWidth());
        jpeglsImgData.setSymbolHeight(tempRect.getHeight());
        // The chunk size, tile count, format and bit depth from the options are copied into the
        // JPEG-LS parameters; renderRegion fills the first two from a source whose source kind is
        // 3.
        jpeglsImgData.setBlockRows(options.getChunkSize());
        jpeglsImgData.setMode(options.getTileCount());
        jpeglsImgData.setHeader(options.getFormat());
        jpeglsImgData.setBitDepth(options.getBitDepth() & 0xFF);
        jpeglsImgData.setChannelCount(colorModel.getChannelCount());

        byte[] h = options.getHeaderBytes();
        byte[] v = options.getTrailerBytes();

        // One sampling factor per channel: the header and trailer bytes from the options give the
        // numerators and denominators, and a missing array defaults every channel to 1. A supplied
        // array shorter than the channel count makes the loop throw
        // ArrayIndexOutOfBoundsException.
        byte[] ndx = new byte[jpeglsImgData.getChannelCount()];
        byte[] ndy = new byte[jpeglsImgData.getChannelCount()];

        for (int i = 0; i < jpeglsImgData.getChannelCount(); ++i) {
            ndx[i] = h == null ? (byte) 1 : h[i];
            ndy[i] = v == null ? (byte) 1 : v[i];
        }

        jpeglsImgData.setScaleNumerators(ndx);
        jpeglsImgData.setScaleDenominators(ndy);

        // computeScaling runs only after both factor arrays are set, because it works from them.
        jpeglsImgData.computeScaling();

        SymbolWriter jpegLsWriter = new SymbolWriter(writer, jpeglsImgData);

        RawDataSettings dataSettings = new RawDataSettings();
        dataSettings.setFormat(colorModel);

        // An empty overlap writes no pixel data at all.
        if (tempRect.getWidth() > 0 && tempRect.getHeight() > 0) {
            if (res.isRawDataAvailable()
                    && dataSettings.getFormat().getBitsPerPixel() == res.getPalette().getBitsPerPixel()
                    && options.getStep() != 3) {

                dataSettings.setPalette((PatternSource) null);
                dataSettings.setColorTable(res.getSourceInfo());
                dataSettings.setOffset(res.getBitDepth());
                dataSettings.setPixelMap(res.getPixelMap());
                dataSettings.setLineSize(newRect.getWidth() * dataSettings.getFormat().getChannelCount());
                InterlacedTransform tempRow = new InterlacedTransform(res, dataSettings, newRect.copy(), jpegLsWriter);
                try {
                    res.writePixelsRegion(tempRect.copy(), tempRect.copy(), dataSettings, tempRow);
                } finally {
                    if (tempRow != null) {
                        tempRow.dispose();
                    }
                }

            } else {
                JpegCodecBase codec = JpegCodecBase.createCodec(jpegLsWriter, options);
                InterlacedRowProcessor row = new InterlacedRowProcessor(res,
                        newRect.copy(), codec, res.getLoadOptions());
                try {
                    com.aspose.nodejs.barcode.internal.encoding4.LineRenderer transformedRow = row;

                    if (res.hasTransparentColor() && res.hasBackgroundColor()) {
                        transformedRow = new ValueRemapper(res.getBackgroundColor()
                                .toArgb(), res.getTransparentColor().toArgb(), row);
                    }
                    if (res.hasAlpha() && options.isEnabled()) {
                        transformedRow = new BackgroundBlender(Color2
                                .getDefaultColor().toArgb(), transformedRow);
                    }

                    res.drawRow(tempRect.copy(), transformedRow);
                } finally {
                    if (row != null) {
                        row.dispose();
                    }
                }
            }
        }
    }

    /**
     * Maps a colour step to a pixel format for DCT encoding: 0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK,
     * 4 RGB. The bit depth is checked before the step, so a bad depth throws NotSupportedException
     * even when the step is also invalid.
     */
    public static PixelFormat createDctColorModel(int imageType, int bitsPerChannel) {
        if (bitsPerChannel != 8 && bitsPerChannel != 12) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Jpeg DCT supports only 8 or 12 bits per channel.");
        }

        switch (imageType) {
            case 0:
                return PixelFormat.createGrayscale(bitsPerChannel);
            case 1:
                return PixelFormat.createYCbCr(bitsPerChannel);
            case 2:
                return PixelFormat.createCmyk(bitsPerChannel);
            case 3:
                return PixelFormat.createYcck(bitsPerChannel);
            case 4:
                return PixelFormat.createRgb(bitsPerChannel);
        }
        // Steps outside 0 to 4 throw ArgumentOutOfRangeException, which names "colorType".
        throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("colorType");
    }

    /**
     * Same step mapping for lossless encoding. The byte is read unsigned, so a byte of -56 counts
     * as 200 and fails the range check.
     */
    public static PixelFormat createLosslessColorModel(int imageType, byte bitsPerChannel) {
        if ((bitsPerChannel & 0xFF) < 2 || (bitsPerChannel & 0xFF) > 16) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Lossless JPEG supports only 2 - 16 bits per channel");
        }
        // Depths of 9 to 16 pass the first check but are rejected here, so only 2 to 8 bits are
        // accepted.
        if ((bitsPerChannel & 0xFF) > 8) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("More than 8 bits per channel is not supported yet.");
        }

        switch (imageType) {
            case 0:
                return PixelFormat.createGrayscale(bitsPerChannel & 0xFF);
            case 1:
                return PixelFormat.createYCbCr(bitsPerChannel & 0xFF);
            case 2:
                return PixelFormat.createCmyk(bitsPerChannel & 0xFF);
            case 3:
                return PixelFormat.createYcck(bitsPerChannel & 0xFF);
            case 4:
                return PixelFormat.createRgb(bitsPerChannel & 0xFF);
        }
        throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("colorType");
    }

    /**
     * Same mapping and the same unsigned 2-to-8-bit limit as the lossless factory, with messages
     * worded for JPEG-LS.
     */
    public static PixelFormat createJpegLsColorModel(int imageType, byte bitsPerChannel) {
        if ((bitsPerChannel & 0xFF) < 2 || (bitsPerChannel & 0xFF) > 16) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("JPEG-LS supports only 2-16 bits per channel");
        }
        if ((bitsPerChannel & 0xFF) > 8) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Only 2-8 bits per channel is supported in JPEG-LS at the moment.");
        }

        switch (imageType) {
            case 0:
                return PixelFormat.createGrayscale(bitsPerChannel & 0xFF);
            case 1:
                return PixelFormat.createYCbCr(bitsPerChannel & 0xFF);
            case 2:
                return PixelFormat.createCmyk(bitsPerChannel & 0xFF);
            case 3:
                return PixelFormat.createYcck(bitsPerChannel & 0xFF);
            case 4:
                return PixelFormat.createRgb(bitsPerChannel & 0xFF);
        }
        throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("colorType");
    }

    @Override
    protected void saveToStream(com.aspose.nodejs.barcode.internal.file.ColorProfile stream) {
        // Metadata is refreshed first so that the EXIF DateTime written to the stream is current.
        refreshMetadata();
        // The image's own settings object is passed, so a step-3 save stores the embedded profile
        // into this image's secondary profile.
        writeJpeg(this, stream, getJfif(), getExif(), getMetadata(), settings, getBounds().copy());
    }

    @Override
    protected void applyRegion(int width1, int height1) {
        // Only the stored size changes; headers and options stay as they are.
        width = width1;
        height = height1;
    }

    public static void writeExifSegment(StreamContainer stream,
                                        com.aspose.nodejs.barcode.internal.exif3.ExifDirectory exif) {
        // A null directory writes nothing; otherwise serializeExif may throw for oversized data
        // before anything reaches the stream.
        if (exif == null) {
            return;
        }

        byte[] buf = serializeExif(exif);
        stream.writeRange(buf, 0, buf.length);
    }

    public static void writeXmpSegment(StreamContainer stream,
                                       com.aspose.nodejs.barcode.internal.xmp.XmpMetadata xmpPacket) {
        // A null packet is skipped here, so serializeXmp's null check is reached only by direct
        // callers.
        if (xmpPacket == null) {
            return;
        }
        byte[] buffer = serializeXmp(xmpPacket);

        stream.writeRange(buffer, 0, buffer.length);
    }

    /**
     * Writes the SOI marker.
     * 
     * @param stream
     *            The output stream.
     */
    public static void writeSoiMarker(StreamContainer stream) {
        // Two bytes are written, the first being (byte) -1, which is 0xFF; writeJpeg calls this
        // before any other segment.
        stream.writeByte((byte) -1);
        stream.writeByte((byte) -40);
    }

    /**
     * Writes the EOI marker.
     * 
     * @param writer
     *            The JPEG writer.
     */
    public static void writeEoiMarker(JpegWriter2 writer) {
        // Also starts with 0xFF; writeJpeg writes this after the compressed data.
        writer.writeByte((byte) -1);
        writer.writeByte((byte) -39);
    }

    /**
     * Write comment segment.
     * 
     * @param stream
     *            The output stream.
     * @param data
     *            The data to write.
     */
    public static void writeCommentSegment(StreamContainer stream, String data) {
        // Null or empty text writes nothing.
        if (com.aspose.nodejs.barcode.internal.math.StringUtil.isNullOrEmpty(data)) {
            return;
        }

        byte[] buf = com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getUTF8().getBytes(data);
        byte[] output;
        StreamContainer pictureData = new StreamContainer(new ByteStream(), true);
        try {
            // length field size + size of the comment
            final int segmentSize = buf.length + 2;
            SegmentWriter writer = new SegmentWriter(pictureData);
            writer.write(new byte[] {});
            writer.writeUInt16(segmentSize & 0xFFFF);

            writer.write(buf);
            // The bytes are copied out before the temporary stream is disposed in finally, then
            // written to the target in one call.
            output = pictureData.toByteArray();
        } finally {
            if (pictureData != null) {
                pictureData.dispose();
            }
        }

        stream.writeRange(output, 0, output.length);
    }

    private void initFromSource(com.aspose.nodejs.barcode.internal.imaging2.ImageWrapper wrapper) {
        // The size is read from the image inside the wrapper, which is then passed to renderRegion
        // as the row source.
        renderRegion(wrapper, wrapper.getImage().getWidth(), wrapper.getImage().getHeight());
    }

    private void renderRegion(com.aspose.nodejs.barcode.internal.encoding4.RowRenderer wrapper, int width1, int height1) {
        // If source is Jpeg, keep jfif and exif headers
        setDataSource(wrapper);
        width = width1;
        height = height1;
        settings = new ImageOptions();

        // When the source is a JPEG encoder, its sampling factors and source kind are copied so
        // that re-saving uses the same encoder branch in writeJpeg.
        JpegEncoder encoder = TypeUtil.asType(wrapper, JpegEncoder.class);

        if (encoder != null) {
            // Source kind 3 matches the JPEG-LS branch of writeJpeg, so the quantizer's chunk size
            // and tile count and the MCU column are kept for writeJpegLs.
            if (encoder.getSourceKind() == 3) {
                settings.setChunkSize(encoder.getState().getQuantizer().chunkSize & 0xFF);
                settings.setTileCount(encoder.getState().getQuantizer().tileCount & 0xFF);
                settings.setMcuColumn(encoder.getState().getMcuColumn());
            }

            JpegComponent[] temp = encoder.getState().getBlockSize().getSegments();
            byte[] h = new byte[temp.length];
            byte[] v = new byte[temp.length];

            // Each component's horizontal and vertical sampling goes into parallel arrays, which
            // writeJpegLs later uses as numerators and denominators.
            for (int i = 0; i < temp.length; i++) {
                h[i] = temp[i].getHorizontalSampling();
                v[i] = temp[i].getVerticalSampling();
            }
            settings.setHeaderBytes(h);
            settings.setTrailerBytes(v);
            settings.setOffset(encoder.getSourceKind());
        }

        // When the wrapped image is itself a JpegImage, its EXIF, comment, JFIF and XMP are
        // carried over into the new settings through that image's getters.
        ImageWrapper imgwrapper = TypeUtil.asType(wrapper, ImageWrapper.class);
        if (imgwrapper != null && imgwrapper.getImage() != null) {
            JpegImage dst = TypeUtil.asType(imgwrapper.getImage(), JpegImage.class);
            if (dst != null) {
                settings.setColorMode(dst.getExif());
                settings.setLabel(dst.clearCache());
                settings.setFilter(dst.getJfif());
                settings.setXmpMetadata(dst.getMetadata());
            }
        }
    }
}
