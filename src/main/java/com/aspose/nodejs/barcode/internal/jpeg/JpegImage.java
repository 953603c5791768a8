/*
 * Models a JPEG raster whose width and height live in its own fields, while comment, EXIF
 * directory, JFIF header, color type and ICC profiles are kept in a JpegOptions object. Saving
 * runs saveData into the static writeJpeg, which emits the start marker, optional JFIF, EXIF and
 * comment segments, Adobe and ICC data for some color types, the encoded pixels and finally the
 * end marker. Integer color types map to PixelFormat through toColorType, and the pixel-format
 * constructor maps its argument onto those color types. Resolution getters prefer EXIF rationals
 * over JFIF densities, and both resolution setters always throw.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.scanning3.ConfigException;
import com.aspose.nodejs.barcode.internal.dispatch.JpegEncoder;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imagecache.PixelCache;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImageProxy;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ValueReplaceFilter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.stream.StreamSource;
import com.aspose.nodejs.barcode.internal.tiff.TiffDirectory;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;

public final class JpegImage extends RasterCache {
    private int height; // height of the image in pixels
    private JpegOptions metadata; // image options
    private int width; // width of the image in pixels

    /**
     * Kept on the image itself, separate from the options' RGB profile that getIccProfile and
     * setIccProfile use.
     */
    private StreamSource rgbProfile;
    private StreamSource embeddedProfile;
    /**
     * Only stored and returned by its own accessors; nothing else in this class reads or sets it.
     */
    private boolean updated;

    /** Initializes a new instance of the {@link JpegImage} class.
        @param width The width in pixels.
        @param height The height in pixels. */
    public JpegImage(int width, int height) {
        // Supplies fresh options, so metadata is non-null for images built this way.
        this(new JpegOptions(), width, height);
    }

    /** Initializes a new instance of the {@link JpegImage} class.
        @param metadata The JPEG options.
        @param width The width in pixels.
        @param height The height in pixels. */
    public JpegImage(JpegOptions metadata, int width, int height) {
        this.metadata = metadata;
        this.width = width;
        this.height = height;
    }

    /** Initializes a new instance of the {@link JpegImage} class.
        @param width The width in pixels.
        @param height The height in pixels.
        @param pixels Initializes image pixels data. */
    public JpegImage(int width, int height, int[] pixels) {
        this(width, height);
        // getWidth and getHeight already hold the values stored by the delegated constructor; the
        // image's palette is copied onto the cache before the cache is applied.
        PixelCache pixelCache = new PixelCache(getWidth(), getHeight(), pixels);
        pixelCache.setPalette(this.getPalette());
        this.applyCache(pixelCache);
    }

    public JpegImage(int width, int height, int pixelFormat, BitmapWriter writer) {
        // Must run before the switch: initialize replaces metadata with new options, and the cases
        // below write the color type into them.
        this.initialize(writer, width, height);
        // Maps pixel-format codes to color types: 0 to 0, 3 to 1, 4 to 2, 1 to 4 and 5 to 3, which
        // toColorType reads as grayscale, YCbCr, CMYK32, RGB24 and YCCK. Any other value throws
        // after the delegate and size are already set.
        switch (pixelFormat) {
            case 0:
                this.metadata.setColorType(0);
                break;
            case 3:
                this.metadata.setColorType(1);
                break;
            case 4:
                this.metadata.setColorType(2);
                break;
            case 1:
                this.metadata.setColorType(4);
                break;
            case 5:
                this.metadata.setColorType(3);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }

    public JpegOptions getMetadata() {
        return metadata;
    }

    /** Gets the bits per pixel.
        @return The bits per pixel. */
    @Override
    public int getPixelBitCount() {
        // Rounds the format's bit count down to whole bytes: 24 bits gives 3 bytes and returns 24,
        // while a 12-bit count would give 1 byte and return 8.
        return 8 * (this.getPixelFormat().getBitsPerPixel() / 8);
    }

    public String getComment() {
        return metadata.getComment();
    }

    public void setComment(String value) {
        metadata.setComment(value);
    }

    public TiffDirectory getExifData() {
        return metadata.getMetadata();
    }

    public void setExifData(TiffDirectory value) {
        metadata.setMetadata(value);
    }

    /** Gets the height of the image in pixels (read-only).
        @return The height of the image in pixels. */
    @Override
    public int getHeight() {
        return this.height;
    }

    /** Gets horizontal resolution of the image in dpi.
        @return The dpi value. */
    @Override
    public double getHorizontalResolution() {
        // EXIF is used only when both X and Y resolution are present, even though only X is read;
        // otherwise the JFIF X density is returned, or 0 when there is no JFIF header.
        if ((this.getExifData() != null) && (this.getExifData().getXResolution() != null) && (
                this.getExifData().getYResolution() != null)) {
            return this.getExifData().getXResolution().toDouble();
        }

        return ((this.getJfif() != null) ? this.getJfif().getXDensity() : 0);
    }

    /** Sets horizontal resolution of image in dpi.
        @param value The new dpi value. */
    @Override
    public void setHorizontalResolution(double value) {
        // Always throws; resolution is changed by editing the JFIF header or EXIF directory
        // instead.
        throw new ConfigException("Use Jfif or ExifData for storing resolution.");
    }

    public JfifHeader getJfif() {
        return metadata.getJfif();
    }

    public void setJfif(JfifHeader value) {
        metadata.setJfif(value);
    }

    /** Gets pixel data format for image processing.
        @return The pixel data format of the image. */
    @Override
    public PixelFormat getPixelFormat() {
        // Throws ArgumentOutOfRangeException if the options hold a color type outside 0 to 4.
        return toColorType(metadata.getColorType());
    }

    /** Gets vertical resolution of image in dpi.
        @return The dpi value. */
    @Override
    public double getVerticalResolution() {
        // Same rule as the horizontal getter: both EXIF values must be present before EXIF Y is
        // returned, else the JFIF Y density or 0.
        if ((this.getExifData() != null) && (this.getExifData().getXResolution() != null) && (
                this.getExifData().getYResolution() != null)) {
            return this.getExifData().getYResolution().toDouble();
        }

        return ((this.getJfif() != null) ? this.getJfif().getYDensity() : 0);
    }

    /** Sets vertical resolution of the image in dpi.
        @param value The new dpi value. */
    @Override
    public void setVerticalResolution(double value) {
        throw new BarcodeException("Use Jfif or ExifData for storing resolution.");
    }

    /** Gets the width of the image in pixels (read-only).
        @return The width of the image in pixels. */
    @Override
    public int getWidth() {
        return this.width;
    }

    /** Gets or sets the RGB ICC profile that CMYK and YCCK samples are converted to
        @return ICC profile stream */
    public StreamSource getRgbProfile() {
        return this.rgbProfile;
    }

    public void setRgbProfile(StreamSource value) {
        this.rgbProfile = value;
    }

    /** Gets or sets the ICC profile embedded in the JPEG stream
        @return ICC profile stream */
    public StreamSource getEmbeddedProfile() {
        return this.embeddedProfile;
    }

    public void setEmbeddedProfile(StreamSource value) {
        this.embeddedProfile = value;
    }

    /** Gets or sets the ICC profile stream of the options. */
    public StreamSource getIccProfile() {
        // Reads the options' RGB profile, which writeJpeg fills in for color type 3, not the
        // rgbProfile field of this image.
        return this.metadata.getRgbProfile();
    }

    public void setIccProfile(StreamSource value) {
        this.metadata.setRgbProfile(value);
    }

    public StreamSource getCmykProfile() {
        return this.metadata.getCmykProfile();
    }

    public void setCmykProfile(StreamSource value) {
        this.metadata.setCmykProfile(value);
    }

    public boolean isUpdated() {
        return this.updated;
    }

    public void setUpdated(boolean value) {
        this.updated = value;
    }

    /**
     * Does nothing without EXIF data. Orientation values 1 to 8 each pick a rotateFlip code, with
     * 1 leaving pixels as they are; any other value, including 0, throws before the orientation is
     * reset.
     */
    public void applyOrientation() {
        if (this.getExifData() != null) {
            switch (this.getExifData().getOrientation()) {
                case 1:
                    break;
                case 2:
                    this.rotateFlip(4);
                    break;
                case 3:
                    this.rotateFlip(12);
                    break;
                case 4:
                    this.rotateFlip(8);
                    break;
                case 5:
                    this.rotateFlip(5);
                    break;
                case 6:
                    this.rotateFlip(1);
                    break;
                case 7:
                    this.rotateFlip(9);
                    break;
                case 8:
                    this.rotateFlip(13);
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            // After the reset a second call takes the case 1 branch and changes nothing.
            this.getExifData().setOrientation(1);
        }
    }

    static byte[] buildExifSegment(TiffDirectory value) {
        byte[] segmentData = value.serialize();
        // The segment's 16-bit length counts its own 2 bytes, the 6 identifier bytes and the data,
        // so 65527 bytes of data give 65527 + 8 = 65535, the largest value that fits.
        if (segmentData.length > 65527) {
            throw new ConfigException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }
        ByteStream bytes = new ByteStream();
        JpegOutputStream writer = new JpegOutputStream(bytes);

        // 0xFF 0xE1 is the JPEG APP1 marker, followed by the length, the six identifier bytes and
        // the serialized directory, all assembled in memory and returned as one array.
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xE1);
        writer.writeShort(TypeUtil.toShort(segmentData.length + 8, 9));
        writer.writeBytes(new byte[]{0x45, 0x78, 0x69, 0x66, 0x00, 0x00});
        writer.writeBytes(segmentData);
        return bytes.toArray();
    }

    /**
     * Writes in a fixed order: start marker, JFIF, EXIF, comment, then ICC chunks plus an Adobe
     * marker for color type 3 or an Adobe marker alone for color type 4, then the pixels and the
     * end marker. The padding and color type 3 steps also change the arguments passed in.
     */
    static void writeJpeg(RasterImage image, ColorProfile dataStream, JfifHeader jfif, TiffDirectory exifData,
            JpegOptions metadata) {
        JpegOutputStream stream = new JpegOutputStream(dataStream);
        JpegImage.writeSoi(stream);

        // When padding is set, its X and Y become the resolution: written into the EXIF directory
        // passed in, with resolution unit 2, if there is one, otherwise into the JFIF densities.
        if (metadata.getPadding() != null) {
            if (exifData != null) {
                exifData.setXResolution(
                        new LongRational(TypeUtil.toLong(metadata.getPadding().getX(), 14), 1L));
                exifData.setYResolution(
                        new LongRational(TypeUtil.toLong(metadata.getPadding().getY(), 14), 1L));
                exifData.setResolutionUnit(2);
            } else {
                if (jfif == null) {
                    // A header created here lives only in this call; it is not stored back into
                    // the options.
                    jfif = new JfifHeader();
                }
                jfif.setXDensity(TypeUtil.toShort(metadata.getPadding().getX(), 14));
                jfif.setYDensity(TypeUtil.toShort(metadata.getPadding().getY(), 14));
            }
        }

        // JFIF comes before EXIF; writeExif returns without writing when exifData is null.
        if (jfif != null) {
            JfifHeader.writeHeader(jfif, stream);
        }
        writeExif(stream, exifData);

        if ((metadata != null) && (!StringUtil.isNullOrEmpty(metadata.getComment()))) {
            writeComment(stream, metadata.getComment());
        }

        // Color type 3 uses the options' CMYK profile or the default one, writing it as ICC chunks
        // and then an Adobe marker with transform 2, both straight to dataStream rather than
        // through the wrapper.
        if (metadata.getColorType() == 3) {
            ColorProfile profile = metadata.getCmykProfile() != null ? metadata.getCmykProfile().getSource() : IccProfileHelper.getDefaultCmykProfile().getSource();
            IccProfile.writeChunks(profile, dataStream);

            AdobeMarker marker = new AdobeMarker();
            marker.setVersion(100);
            marker.setFlags0(0);
            marker.setFlags1(0);
            marker.setTransform((byte) 2);

            AdobeMarker.write(dataStream, marker);

            // Leaves the options holding the profile just written, plus a default RGB profile if
            // none was set.
            metadata.setCmykProfile(new StreamSource(profile));
            if (metadata.getRgbProfile() == null) {
                metadata.setRgbProfile(IccProfileHelper.getDefaultRGBProfile());
            }
        }

        // Color type 4 gets an Adobe marker with transform 0 and no ICC data.
        if (metadata.getColorType() == 4) {
            AdobeMarker marker = new AdobeMarker();
            marker.setVersion(100);
            marker.setFlags0(0);
            marker.setFlags1(0);
            marker.setTransform((byte) 0);
            AdobeMarker.write(dataStream, marker);
        }

        RawDataSettings settings = new RawDataSettings();
        PixelFormat colorType = toColorType(metadata.getColorType());

        // The encoder writes into the same wrapper as the markers; the block decoder is built
        // around the encoder, and the converter below is created from that decoder.
        JpegEncoder encoder = new JpegEncoder(image.getBitmapData(), metadata, stream, colorType);

        ImageBlockDecoder decodingHelper = new ImageBlockDecoder(stream, metadata, image, colorType, encoder);

        settings.setPixelFormat(colorType);
        ColorConverter converter = ColorConverter.create(decodingHelper, metadata);

        // Supported images other than color type 3 are processed raw with the image's default
        // pixel format, depth and color space; the row size is width times whole bytes per pixel,
        // e.g. 100 pixels at 24 bits gives 300. Color type 3 always takes one of the converter
        // paths.
        if (image.isSupported() && metadata.getColorType() != 3) {
            settings.setDataSource((PaletteSource) null);
            settings.setPixelFormat(image.getDefaults().getPixelFormat());
            settings.setPixelDepth(image.getDefaults().getPixelDepth());
            settings.setColorSpace(image.getDefaults().getColorSpace());
            settings.setRowSize(image.getWidth() * (settings.getPixelFormat().getBitsPerPixel() / 8));
            image.process(image.getBitmapData(), settings, decodingHelper);
        } else if (image.hasTransparentColor()) {
            ValueReplaceFilter rop = new ValueReplaceFilter(image.getTransparentColor(), image.getBackgroundArgb(), converter);
            image.write(image.getBitmapData(), rop);
        } else {
            image.write(image.getBitmapData(), converter);
        }

        JpegImage.writeEoi(stream);
    }

    public static PixelFormat toColorType(int value) {
        PixelFormat result = null;
        // Color type codes: 0 grayscale, 1 YCbCr, 2 CMYK32, 3 YCCK, 4 RGB24; anything else throws.
        switch (value) {
            case 0:
                result = PixelFormat.grayscale();
                break;
            case 1:
                result = PixelFormat.yCbCr();
                break;
            case 2:
                result = PixelFormat.cmyk32();
                break;
            case 3:
                result = PixelFormat.ycck();
                break;
            case 4:
                result = PixelFormat.rgb24();
                break;
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }

        return result;
    }

    /** Save JPEG image.
        @param dataStream JPEG stream to save image to. */
    @Override
    protected void saveData(ColorProfile dataStream) {
        // Passes the JFIF header, EXIF directory and options this image currently holds; writeJpeg
        // may change the EXIF resolution and the options' profiles.
        writeJpeg(this, dataStream, this.getJfif(), this.getExifData(), this.metadata);
    }

    @Override
    protected void setSize(int width, int height) {
        // Only the stored dimensions change; no pixel data is touched here.
        this.width = width;
        this.height = height;
    }

    public static void writeExif(OffsetStream stream, TiffDirectory exifData) {
        if (exifData == null) {
            return;
        }

        // The whole segment is built before writing, so an oversize directory throws before any of
        // its bytes reach the stream.
        byte[] buffer = JpegImage.buildExifSegment(exifData);
        stream.writeRange(buffer, 0, buffer.length);
    }

    public static void writeSoi(OffsetStream stream) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xD8);
    }

    public static void writeEoi(JpegOutputStream stream) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xD9);
    }

    private static void writeComment(OffsetStream stream, String comment) {
        if (StringUtil.isNullOrEmpty(comment)) {
            return;
        }
        // Text is encoded as UTF-8, so the length counts bytes, not characters: é takes 2 bytes
        // and gives a length field of 4, while abc gives 5.
        byte[] bytes = TextEncoding.getUTF8().getBytes(comment);
        ByteStream segment = new ByteStream();
        JpegOutputStream writer = new JpegOutputStream(segment);

        // 0xFF 0xFE is the JPEG comment marker; the segment is built in memory and written as one
        // range.
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xFE);
        writer.writeShort(TypeUtil.toShort(bytes.length + 2, 9)); // including length of itself
        writer.writeBytes(bytes);

        byte[] buffer = segment.toArray();
        stream.writeRange(buffer, 0, buffer.length);
    }

    private void initFrom(RasterImageProxy proxy) {
        // Takes the size from the proxy's raster, which must be non-null here.
        this.initialize(proxy, proxy.getRaster().getWidth(), proxy.getRaster().getHeight());
    }

    private void initialize(BitmapWriter stream, int width, int height) {
        this.setDelegate(stream);
        this.width = width;
        this.height = height;

        // Any options set earlier are replaced by fresh ones after the delegate and size are
        // stored.
        this.metadata = new JpegOptions();

        // When the source is a proxy over another JpegImage, its EXIF directory, comment and JFIF
        // header carry over; its color type and ICC profiles do not.
        RasterImageProxy proxy = TypeUtil.safeCast(stream, RasterImageProxy.class);
        if ((proxy != null) && (proxy.getRaster() != null)) {
            JpegImage jpegImage = TypeUtil.safeCast(proxy.getRaster(), JpegImage.class);
            if (jpegImage != null) {
                this.metadata.setMetadata(jpegImage.getExifData());
                this.metadata.setComment(jpegImage.getComment());
                this.metadata.setJfif(jpegImage.getJfif());
            }
        }
    }
}
