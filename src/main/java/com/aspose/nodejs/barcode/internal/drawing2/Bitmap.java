/*
 * Bitmap holds one or more decoded or generated pixel frames in the ImageBase frame list and
 * exposes per-pixel access, cropping, format conversion, transparency edits and saving.
 * Constructors either allocate a blank BufferedImage, copy and resize another image, or decode a
 * stream, file or class resource through loadImage. loadImage first captures EXIF segments, then
 * picks a codec by explicit format or stream content, and falls back to drawing a raster when no
 * codec matches. Pixel reads and writes branch on the stored pixel format and are refused while
 * lockManager reports a locked region. getRawFormat derives a format code from the current frame's
 * color model when one must be reported.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.DefaultHints;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.ExifReader;
import com.aspose.nodejs.barcode.internal.exif.ExifValueArray;
import com.aspose.nodejs.barcode.internal.exif.ImageData;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.exif.Segment;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.graphics.BitmapHelper;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.imaging3.DelegatingImage;
import com.aspose.nodejs.barcode.internal.jb.BufferedImageFactory;
import com.aspose.nodejs.barcode.internal.je.ImageCopier;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.pngchunks.Palette;
import com.aspose.nodejs.barcode.internal.locking.BitmapLocker;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferByte;
import java.awt.image.FilteredImageSource;
import java.awt.image.IndexColorModel;
import java.awt.image.RGBImageFilter;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * A bitmap image defined by a matrix of pixels and pixel format
 */
public final class Bitmap extends ImageBase
{
    /**
     * EXIF segments captured by loadImage before decoding; empty until an image is loaded,
     * returned by getFrames and deep-copied element by element when resizing from another Bitmap.
     */
    private Segment[] frames2 = new Segment[0];
    /**
     * Fallback color used by makeTransparentByCorner when the bitmap has zero width or height, so
     * there is no corner pixel to sample.
     */
    private static final Color2 defaultColor = Color2.getDefaultColor().copy();
    /**
     * Format code set by the sized constructors, read from the decoder's "pixelFormat" property
     * while loading, and forced to Format32bppArgb after makeColorTransparent; getRawFormat keeps
     * it for a few formats the color model cannot express.
     */
    protected int pixelFormat = 0;
    /**
     * Tracks regions handed out by lockBits; getPixel and setPixel throw while it reports a lock.
     */
    private final BitmapLocker lockManager = new BitmapLocker(this);

    /**
     * Copies the current frame of original at its own size; the copy is a new 32bpp ARGB buffer,
     * not a shared image.
     */
    public Bitmap(ImageBase original) {
        this(original, original.getSizeF());
    }

    /**
     * The stream is rewound to position 0 before decoding, so earlier reads on it do not shift
     * where decoding starts.
     */
    public Bitmap(ColorProfile stream) {
        this(rewindStream(stream), false, null);
    }

    /**
     * A null name is rejected here with ArgumentNullException before any file is opened.
     */
    public Bitmap(String filename) {
        this(checkFileName(filename), false, null);
    }

    public Bitmap(ImageBase original, Size newSize) {
        this(original, newSize.getWidth(), newSize.getHeight());
    }

    public Bitmap(int width, int height) {
        this(width, height, PixelFormat.Format32bppArgb);
    }

    public Bitmap(ColorProfile stream, boolean useIcm) {
        this(rewindStream(stream), useIcm, null);
    }

    public Bitmap(String filename, boolean useIcm) {
        this(checkFileName(filename), useIcm, null);
    }

    /**
     * Loads an image from a classpath resource resolved relative to the native class of type,
     * letting the content pick the codec because no format is passed.
     */
    public Bitmap(TypeBase type, String resource) {
        Class clazz = type.getNativeType();

        // A null name and a name with no matching resource both raise the same ArgumentException,
        // so callers cannot tell the two apart by type.
        if (resource == null) {
            throw new ArgumentException("Resource '" + resource + "' could not be found in class '" + clazz.toString() + "'");
        }

        InputStream stream = clazz.getResourceAsStream(resource);
        if (stream == null) {
            throw new ArgumentException("Resource '" + resource + "' could not be found in class '" + clazz.toString() + "'");
        }

        // The resource stream is closed in finally, so it is released even when decoding throws.
        try {
            loadImage(new MemoryCacheImageInputStream(stream), null);
        } finally {
            try {
                stream.close();
            } catch (IOException ex) {
                // Nothing more can be done if closing the resource stream fails.
            }
        }
    }

    /**
     * Builds a resized copy of the current frame of original; the EXIF segments are copied as
     * well, but only when original is itself a Bitmap.
     */
    public Bitmap(ImageBase original, int width, int height) {
        super(resizeImage(original, width, height), ImageFormat.getMemoryBmp());
        if (original instanceof Bitmap) {
            frames2 = new Segment[((Bitmap) original).frames2.length];
            for (int i = 0; i < frames2.length; i++) {
                frames2[i] = ((Bitmap) original).frames2[i].copy();
            }
        }
    }

    /**
     * Uses the renderer's DPI for the new frame's resolution.
     */
    public Bitmap(int width, int height, GraphicsRenderer resolution) {
        this(width, height, PixelFormat.Format32bppArgb);

        // This check can only run after the delegated constructor because this(...) must come
        // first, so the image is already allocated when a null renderer or non-positive size is
        // rejected.
        if (resolution == null || width <= 0 || height <= 0) {
            throw new ArgumentException();
        }

        getCurrentFrame().setHorizontalResolution(resolution.getDpiX());
        getCurrentFrame().setVerticalResolution(resolution.getDpiY());
    }

    public Bitmap(int width, int height, int pixelFormat) {
        this(width, height, pixelFormat, false);
    }

    /**
     * Wraps an existing frame directly without reading its pixel format; convertRegion and
     * transformFrame use it to build result bitmaps.
     */
    Bitmap(ImageData frame) {
        super.addFrame(frame, false);
    }

    public Bitmap(Image image, ImageFormat imageType) {
        super(image, imageType);
    }

    Bitmap(int width, int height, boolean dummy) {
        this(width, height, PixelFormat.Format32bppArgb, dummy);
    }

    Bitmap(int width, int height, int pixelFormat, ImageFormat imageType) {
        this(width, height, pixelFormat, false, imageType);
    }

    /**
     * Every sized constructor ends here: the image is created by createImage2 and the requested
     * format code is remembered in the pixelFormat field.
     */
    private Bitmap(int width, int height, int pixelFormat, boolean dummy, ImageFormat imageType) {
        super(createImage2(width, height, pixelFormat, dummy), imageType);
        this.pixelFormat = pixelFormat;
    }

    private Bitmap(int width, int height, int pixelFormat, boolean dummy) {
        this(width, height, pixelFormat, dummy, ImageFormat.getMemoryBmp());
    }

    /**
     * The stream is converted and disposed by JavaImageHelper before decoding; passing a non-null
     * type forces that codec instead of detecting one.
     */
    Bitmap(ColorProfile stream, boolean useIcm, ImageFormat type) {
        MemoryCacheImageInputStream imageStream = new MemoryCacheImageInputStream(JavaImageHelper.streamToStreamAndDispose(stream));
        loadImage(imageStream, type);
    }

    Bitmap(String filename, boolean useIcm, ImageFormat type) {
        FileStream stream = null;
        MemoryCacheImageInputStream imageStream = null;
        try {
            // A missing file surfaces as ArgumentException naming the path rather than as a
            // file-not-found error.
            stream = new FileStream(filename, 3, 1);
        } catch (FileNotFoundException2 ex) {
            throw new ArgumentException("Parameter value is not valid <" + filename + ">");
        }

        try {
            imageStream = new MemoryCacheImageInputStream(JavaImageHelper.streamToStreamAndDispose(stream));
            loadImage(imageStream, type);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Returns the field itself, so changes a caller makes to the array elements are seen by this
     * Bitmap.
     */
    @Override
    public Segment getFrames()[] {
        return frames2;
    }

    private static String checkFileName(String filename) {
        if (filename == null) {
            throw new ArgumentNullException("Value of 'filename' cannot be null");
        }

        return filename;
    }

    /**
     * Returns the same stream after moving it to position 0, so it can be used inline in a
     * this(...) call.
     */
    private static ColorProfile rewindStream(ColorProfile stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }

        stream.setPosition(0L);
        return stream;
    }

    /**
     * Rejects sizes whose pixel count does not fit below Integer.MAX_VALUE; the product is taken
     * in long so it cannot wrap. For example 50000 x 50000 gives 2500000000 and is refused.
     */
    private static BufferedImage createImage2(int width, int height, int pixelFormat, boolean dummy) {
        if (((long) width * (long) height) >= Integer.MAX_VALUE) {
            throw new ArgumentException("Parameter is not valid.");
        }

        return BufferedImageFactory.create(width, height, pixelFormat, dummy);
    }

    /**
     * Decodes a stream into frames; on any failure after a codec is found, the finally block
     * closes the codec and resets the image state.
     */
    private void loadImage(MemoryCacheImageInputStream imageStream, ImageFormat format) {
        boolean valid = false;
        ImageCodec codec = null;
        try {
            //Read EXIF frames from the file stream
            long position = imageStream.getStreamPosition();
            // EXIF is read first and the stream is then sought back to the saved position, so the
            // codec starts from the same place the EXIF reader did.
            frames2 = ExifReader.readExif(imageStream);
            imageStream.seek(position);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        if (format == null) {
            // Detect the codec from the stream content
            codec = ImageCodec.forStream(imageStream);
        } else {
            //Create codec from direct assignment by format
            codec = ImageCodec.forFormat(format);
        }

        // Without a format hint and without a detected codec, the raster fallback is tried; with a
        // hint but no codec, loading fails at once.
        if (codec == null && format == null) {
            // Fall back to loading the stream without a codec
            if (loadRaster(imageStream)) {
                return;
            } else {
                throw new ArgumentException("Error loading file: Unsupported file format", "input");
            }
        } else if (codec == null) {
            throw new ArgumentNullException("ImageCodec was not found for format: " + format.toString());
        }
        //Otherwise codec is found and assigned to the codec variable
        try {
            // The codec reads from the same buffered stream that was rewound after EXIF reading.
            codec.setStream(imageStream);
            if (codec.getFormat().equals(ImageFormat.getIcon()) && format == null) {
                // Read all frames and keep only the last one
                ImageData frame = codec.readFirstFrame();
                ImageData previousFrame = frame;
                while (frame != null) {
                    previousFrame = frame;
                    frame = codec.readNextFrame();
                }
                readPixelFormat(previousFrame);
                super.addFrame(previousFrame, false);
            } else {
                // The first frame is added with false and every later frame with true; only the
                // first frame supplies the pixel format.
                ImageData frame = codec.readFirstFrame();
                readPixelFormat(frame);
                super.addFrame(frame, false);
                frame = codec.readNextFrame();
                //the while cycle will allow multi frames handling
                while (frame != null) {
                    super.addFrame(frame, true);
                    frame = codec.readNextFrame();
                }
            }
            // Sets flag bits in the inherited flags field and marks success, which stops the
            // finally block from calling reset.
            flags |= 0x12000;
            valid = true;
        } catch (IOException2 ex) {
            throw ex;
        } finally {
            if (codec != null) {
                codec.close();
            }
            if (!valid) {
                reset();
            }
        }
    }

    /**
     * Decodes the stream through BarcodeImage and draws it onto a new 32bpp ARGB frame with the
     * default DPI; any exception makes it return false so loadImage reports an unsupported format.
     */
    private boolean loadRaster(MemoryCacheImageInputStream imageStream) {
        try {
            BarcodeImage raster = new BarcodeImage(ColorProfile.fromInputStream(JavaImageHelper.imageInputStreamToInputStream(imageStream)));
            int width = raster.getWidth2();
            int height = raster.getHeight2();
            BufferedImage image = BufferedImageFactory.create(width, height, PixelFormat.Format32bppArgb);
            ImageData currentFrame = new ImageData(
                    image, null, ImageFormat.getMemoryBmp(),
                    GraphicsHelper.getDpiX(), GraphicsHelper.getDpiY(),
                    DefaultHints.getDefault()
            );
            // The frame must be added before creating the renderer, because
            // GraphicsRenderer.fromImage draws into this bitmap's current frame.
            addFrame(currentFrame, false);
            GraphicsRenderer targetGraphic = GraphicsRenderer.fromImage(this);
            targetGraphic.drawImage(raster, 0, 0, width, height);
        } catch (Exception ex) {
            //The image is probably structured badly
            return false;
        }
        return true;
    }

    /**
     * Leaves pixelFormat unchanged when the frame is null or the decoder did not set the
     * "pixelFormat" property.
     */
    private void readPixelFormat(ImageData imageData) {

        if (imageData != null && imageData.getProperty("pixelFormat") != null) {
            pixelFormat = (Integer) imageData.getProperty("pixelFormat");
        }
    }

    private boolean isPixelInBounds(int x, int y) {
        return isInRange(x, y, getWidth2(), getHeight2());
    }

    /**
     * The upper bounds are exclusive: for a 10 x 5 image, (9, 4) is inside and (10, 4) is outside.
     */
    private boolean isInRange(int x, int y, int width, int height) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    /**
     * Saves only the current frame's metadata; the format decides both the output target and
     * whether one frame or the whole frame list is written.
     */
    @Override
    protected void writeFrames(ImageOutputStream stream, ColorProfile file, ImageCodec codec, ExifValueArray exifInfo) {
        ImageData frame = getCurrentFrame();
        frame.getImage().flush();
        writeEncoderParams(exifInfo, frame);

        // TIFF, GIF, JPEG and PNG codecs write to the file handle, every other codec to the image
        // output stream.
        if (codec.getFormat().equals(ImageFormat.getTiff()) || codec.getFormat().equals(ImageFormat.getGif())
                || codec.getFormat().equals(ImageFormat.getJpeg()) || codec.getFormat().equals(ImageFormat.getPng())) {
            codec.setFileStream(file);
        } else {
            codec.setStream(stream);
        }
        // When the inherited saved flag is set, GIF and TIFF append just the current frame to a
        // sequence; otherwise GIF writes a single image and TIFF writes all frames.
        if (codec.getFormat().equals(ImageFormat.getGif())) {
            if (saved) {
                codec.prepareSequence();
                codec.writeFrame(frame);
            } else {
                codec.writeImage(frame);
            }
        } else if (codec.getFormat().equals(ImageFormat.getTiff())) {
            if (saved) {
                codec.prepareSequence();
                codec.writeFrame(frame);
            } else {
                codec.writeAllFrames(getFrameList());
            }
        } else {
            codec.writeAllFrames(getFrameList());
        }
    }

    /**
     * Resize <code>Image</code> class to desired size.
     *
     * @param original Original <code>Image</code> class.
     * @return Resized <code>Image</code>.
     */
    private static Image resizeImage(ImageBase original, int width, int height) {
        // The size check runs before the null check, so an oversized request fails with
        // ArgumentException even when original is null.
        if (((long) width * (long) height) >= Integer.MAX_VALUE) {
            throw new ArgumentException("Parameter is not valid.");
        }

        if (original == null) {
            throw new ArgumentNullException("original");
        }

        // When the size differs, ImageCopier copies the current frame into a new ARGB buffer of
        // the target size; when it matches, the frame is drawn unscaled at the origin into a new
        // ARGB buffer. Either way only the current frame is used.
        boolean notEqual = !(original.getWidth2() == width && original.getHeight2() == height);
        if (notEqual) {
            BufferedImage dest = BufferedImageFactory.create(width, height, PixelFormat.Format32bppArgb);
            ImageCopier imageCopier = new ImageCopier();
            imageCopier.copy((BufferedImage) original.getCurrentFrame().getImage(), dest);
            return dest;
        } else {
            BufferedImage dest = BufferedImageFactory.create(width, height, PixelFormat.Format32bppArgb);
            Graphics2D g = dest.createGraphics();
            g.drawImage(original.getCurrentFrame().getImage(), 0, 0, null);
            g.dispose();
            return dest;
        }
    }

    /**
     * getRGB converts through the image's color model, so the result is non-premultiplied ARGB
     * whatever the storage layout.
     */
    protected Color2 getPixelColor(int x, int y) {
        return Color2.fromArgb(getBufferedImage().getRGB(x, y));
    }

    /**
     * Gets the <see cref="Color2"></see> of the specified pixel in this <see cref="Bitmap"></see>
     * .
     *
     * @param x The x-coordinate of the pixel to retrieve.
     * @param y The y-coordinate of the pixel to retrieve.
     * @return <see cref="Color2"></see> of the specified pixel.
     */
    public Color2 getPixel(int x, int y) {
        // Checks run in order: bounds, then the unsupported 16bpp grayscale format, then an active
        // lock.
        if (!isPixelInBounds(x, y)) {
            throw new ArgumentOutOfRangeException(
                    "x/y (" + x + ", " + y + ") must be non-negative and less than width/height("
                            + this.getWidth2() + "," + this.getHeight2() + ")");
        }

        if (getPixelFormat() == PixelFormat.Format16bppGrayScale) {
            throw new ArgumentException("Parameter is not valid");
        }

        if (isLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int pixelFormat = getPixelFormat();

        if (pixelFormat == PixelFormat.Format16bppArgb1555) {
            // The 16-bit element is masked with 0xffff so a negative short does not sign-extend; a
            // stored value of -1 becomes 0xFFFF before conversion.
            int argb = ((short[]) getBufferedImage().getRaster().getDataElements(x, y, null))[0] & 0xffff;
            int argb32 = PixelFormatConverter.fromArgb1555(argb);
            return Color2.fromArgb(argb32);
        }

        if (pixelFormat == PixelFormat.Format16bppRgb555) {
            int argb = ((short[]) getBufferedImage().getRaster().getDataElements(x, y, null))[0] & 0xffff;
            int argb32 = PixelFormatConverter.fromRgb555(argb);
            return Color2.fromArgb(argb32);
        }

        if (pixelFormat == PixelFormat.Format16bppRgb565) {
            int argb = ((short[]) getBufferedImage().getRaster().getDataElements(x, y, null))[0] & 0xffff;
            int argb32 = PixelFormatConverter.fromRgb565(argb);
            return Color2.fromArgb(argb32);
        }

        // Premultiplied pixels are read raw through a one-pixel lock and divided by alpha. For
        // example alpha 128 gives factor 1.992, so a stored byte of 64 becomes 127.
        if (pixelFormat == PixelFormat.Format32bppPArgb) {
            BitmapData data = lockPixel(x, y, getPixelFormat());
            byte[] bytes = (byte[]) data.getScan0().getHandle().getTarget();
            int alpha = ((int) (bytes[3])) & 0xff;
            float factor = 255f / alpha;
            int b = (int) (factor * (((int) (bytes[2])) & 0xff));
            int g = (int) (factor * (((int) (bytes[1])) & 0xff));
            int r = (int) (factor * (((int) (bytes[0])) & 0xff));
            // The byte at offset 2 is placed in bits 16-23 and the byte at offset 0 in bits 0-7,
            // with alpha from offset 3 on top.
            int color = alpha << 24 | (b << 16) | (g << 8) | r;
            return Color2.fromArgb(color);
        }

        if (pixelFormat == PixelFormat.Format32bppRgb) {
            // The long mask cast to int is 0xFF000000, which forces alpha to 255 for this format
            // and for Format4bppIndexed.
            return Color2.fromArgb((int) (0xffffffffff000000L | getPixelColor(x, y).getRgb()));
        }

        if (pixelFormat == PixelFormat.Format8bppIndexed) {
            return getPixelColor(x, y);
        }

        if (pixelFormat == PixelFormat.Format4bppIndexed) {
            return Color2.fromArgb((int) (0xffffffffff000000L | getPixelColor(x, y).getRgb()));
        }

        // Any format not handled above is read through the color model like Format8bppIndexed.
        return getPixelColor(x, y);
    }

    /**
     * Sets the color of the specified pixel in this <code>Bitmap</code>.
     *
     * @param x     The x-coordinate of the pixel to set.
     * @param y     The y-coordinate of the pixel to set.
     * @param color The <see cref="Color2"></see> to assign to the pixel specified by the <i>x</i>
     *              and <i>y</i> parameters.
     */
    public void setPixel(int x, int y, Color2 color) {
        // Indexed formats are rejected before the bounds check.
        if (ImageBase.isIndexedPixelFormat(getPixelFormat())) {
            throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");
        }
        if (!isPixelInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }

        if (isLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        // Writes take the same format branches as getPixel so a value read back matches what was
        // stored, within the precision of the format.
        int pixelFormat = getPixelFormat();
        BufferedImage image = getBufferedImage();
        int rgb = color.toArgb();
        // For TYPE_INT_RGB the packed int is written straight into the raster instead of going
        // through setRGB.
        if (image.getType() == BufferedImage.TYPE_INT_RGB) {
            image.getRaster().setDataElements(x, y, new int[]{rgb});
        } else if (pixelFormat == PixelFormat.Format16bppArgb1555) {
            image.getRaster().setDataElements(x, y, new short[]{(short) PixelFormatConverter.toArgb1555(rgb)});
        } else if (pixelFormat == PixelFormat.Format16bppRgb555) {
            image.getRaster().setDataElements(x, y, new short[]{(short) PixelFormatConverter.toRgb555(rgb)});
        } else if (pixelFormat == PixelFormat.Format16bppRgb565) {
            image.getRaster().setDataElements(x, y, new short[]{(short) PixelFormatConverter.toRgb565(rgb)});
        } else {
            // setRGB converts the ARGB value through the image's color model for all remaining
            // formats.
            image.setRGB(x, y, rgb);
        }
    }

    /**
     * A full-size crop goes through convertRegion, so every frame is copied, not only the current
     * one.
     */
    @Override
    public Object deepClone() {
        return crop(new Rect(0, 0, getWidth2(), getHeight2()));
    }

    public Bitmap crop(Rect rect) {
        return cropToFormat(rect, getPixelFormat());
    }

    /**
     * Integer rectangle values are widened to floats; transform truncates them back when cropping.
     */
    public Bitmap cropToFormat(Rect rect, int format) {
        return transform(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), format);
    }

    public Bitmap transform(RectangleF rect, int pixelFormat) {
        // A rectangle covering the whole image copies all frames; any smaller rectangle copies
        // only the current frame.
        boolean full = (rect.getX() == 0 && rect.getY() == 0 && rect.getWidth() == this.getWidth2() && rect.getHeight() == this.getHeight2());

        if (full) {
            return convertRegion(rect, pixelFormat);
        } else {
            return transformCopy(rect, pixelFormat);
        }
    }

    /**
     * Builds a new Bitmap frame by frame, using the first converted frame to construct it and
     * appending the rest; returns null if there are no frames.
     */
    private Bitmap convertRegion(RectangleF rect, int pixelFormat) {
        Bitmap newBmp = null;
        for (ImageData frame : getFrameList()) {
            ImageData newFrame = null;
            Image image = frame.getImage();
            // DelegatingImage frames convert themselves; all others are cropped or converted
            // through transformFrame.
            if (image instanceof DelegatingImage) {
                DelegatingImage source = (DelegatingImage) image;
                newFrame = frame.copy(false);
                newFrame.setImage(source.convertTo(pixelFormat));
            } else {
                newFrame = transformFrame(rect, pixelFormat, frame);
            }
            if (newBmp == null) {
                newBmp = new Bitmap(newFrame);
            } else {
                newBmp.addFrame(newFrame, true);
            }
        }

        // The current-frame position is carried over only when the format is unchanged; a
        // converted copy keeps its own default position.
        boolean unchanged = (getPixelFormat() == pixelFormat);

        if (newBmp != null && unchanged) {
            newBmp.getFrameList().setPosition(getFrameList().getPosition());
        }

        return newBmp;
    }

    private Bitmap transformCopy(RectangleF rect, int pixelFormat) {
        ImageData newFrame = transformFrame(rect, pixelFormat, getCurrentFrame());
        return new Bitmap(newFrame);
    }

    /**
     * The same format gives a plain pixel crop; a different format goes through BitmapHelper using
     * a temporary Bitmap around the source frame, and only its current frame is kept.
     */
    private ImageData transformFrame(RectangleF rect, int pixelFormat, ImageData src) {
        boolean unchanged = (getPixelFormat() == pixelFormat);

        if (unchanged) {
            return cropFrame(rect, src);
        }

        return BitmapHelper.cloneBitmapRegion(new Bitmap(src), pixelFormat, Rect.fromRectangleF(rect)).getCurrentFrame();
    }

    private ImageData cropFrame(RectangleF rect, ImageData src) {
        // The float rectangle is truncated to ints, so x = 2.7 crops from column 2.
        BufferedImage image = JavaImageHelper.cloneImage((BufferedImage) src.getImage(), (int) (rect.getX()), (int) (rect.getY()), (int) (rect.getWidth()), (int) (rect.getHeight()));
        ImageData newFrame = src.copy(false);
        newFrame.setImage(image);
        return newFrame;
    }

    /**
     * Synchronized so lock and unlock requests on one Bitmap are handled one at a time by
     * lockManager.
     */
    public synchronized BitmapData lockBits(Rect rect, int flags, int pixelFormat) {
        return lockBits(rect, flags, pixelFormat, false);
    }

    public synchronized BitmapData lockBits(Rect rect, int flags, int pixelFormat, boolean dummy) {

        return lockManager.lockBits(rect, flags, pixelFormat, dummy);
    }

    /**
     * Locks a 1 x 1 rectangle with flag value 1 and unlocks it again at once; the returned data is
     * then read by getPixel after the unlock.
     */
    private BitmapData lockPixel(int x, int y, int pixelFormat) {
        BitmapData bitmapData = lockBits(new Rect(x, y, 1, 1), 1, pixelFormat);
        unlockBits(bitmapData);
        return bitmapData;
    }

    protected synchronized BitmapData lockBitsInto(Rect rect, int flags, int pixelFormat, BitmapData bmpData) {
        throw new NotImplementedException();
    }

    private boolean isLocked() {

        return lockManager.isLocked();
    }

    /**
     * Passes the data returned by lockBits back to lockManager, which ends the lock and clears the
     * isLocked state.
     */
    public synchronized void unlockBits(BitmapData data) {

        lockManager.unlockBits(data);
    }

    /**
     * Makes the color of the lower left pixel of this <code>Bitmap</code> transparent.
     */
    public void makeTransparentByCorner() {
        // For an empty image the default color is tested instead of sampling a pixel.
        Color2 color = defaultColor;

        if (getWidth2() > 0 && getHeight2() > 0) {
            // The lower-left corner is column 0 of the last row, for example (0, 99) on a 100-row
            // image.
            color = getPixel(0, getHeight2() - 1);
        }

        // A corner pixel that is not fully opaque leaves the bitmap unchanged.
        if ((color.getAlpha() & 0xFF) < 255) {
            return;
        }

        makeColorTransparent(color);
    }

    /**
     * Makes the specified color in this <code>Bitmap</code> transparent.
     *
     * @param transparentColor The <see cref="Color2"></see> to make transparent.
     */
    public void makeColorTransparent(Color2 transparentColor) {
        // Icons are detected by comparing format GUIDs and are rejected with
        // InvalidOperationException.
        if (!ImageFormat.getIcon().getGuid().equals(getImageType().getGuid())) {

            final Color transparent = transparentColor.toAwtColor();

            RGBImageFilter riF = new RGBImageFilter() {
                // Alpha is forced to 0xFF on both sides of the comparison, so matching ignores
                // alpha. A pixel 0x80FF0000 matches red and becomes 0x00FF0000, keeping its RGB
                // with zero alpha.
                public final int transparentRgb = transparent.getRGB() | 0xFF000000;

                @Override
                public final int filterRGB(int x, int y, int rgb) {
                    if ((rgb | 0xFF000000) == transparentRgb) { // 0xFF000000 = alpha
                        return 0x00FFFFFF & rgb; // 0x00FFFFFF = rgb
                    }
                    return rgb;
                }

            };
            // The work is done on the current frame only.
            BufferedImage bufferedImage = Bitmap.toBufferedImage(this);

            int width = bufferedImage.getWidth();
            int height = bufferedImage.getHeight();

            BufferedImage outImage = null;
            // The byte-level fast path applies only when the stored format is Format32bppArgb and
            // the image is TYPE_4BYTE_ABGR. Otherwise an AWT filter redraws the image into a new
            // ARGB image.
            if (getPixelFormat() == PixelFormat.Format32bppArgb && bufferedImage.getType() == BufferedImage.TYPE_4BYTE_ABGR) {
                outImage = replaceColor(bufferedImage, width, height, transparent);
            } else {
                FilteredImageSource ip = new FilteredImageSource(bufferedImage.getSource(), riF);
                java.awt.Image outAwtImage = Toolkit.getDefaultToolkit().createImage(ip);
                // The filtered output is drawn into a new TYPE_INT_ARGB image, which is why
                // pixelFormat is set to Format32bppArgb afterwards.
                outImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g2d = outImage.createGraphics();

                g2d.drawImage(outAwtImage, 0, 0, null);
                g2d.dispose();
            }

            // The result is added with the same false flag that loadImage uses for a first frame.
            addFrame(fromImage(outImage).getCurrentFrame(), false);
            pixelFormat = PixelFormat.Format32bppArgb;

        } else {
            throw new InvalidOperationException("The image format of the Bitmap is an icon format");
        }

    }

    //Optimized method of colour removing
    private BufferedImage replaceColor(BufferedImage image, int w, int h, java.awt.Color color) {

        // Reads the raw byte buffer of a TYPE_4BYTE_ABGR image, so the caller must pass only that
        // type. Each pixel takes four consecutive bytes.
        byte[] buffer = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        // The int buffer has one entry per pixel; w * h is computed in int.
        int[] dest = new int[w * h];

        int d = 0;

        // With TYPE_4BYTE_ABGR storage the bytes come as alpha, blue, green, red, so the variables
        // named red, green, blue and alpha hold alpha, blue, green and red respectively.
        for (int i = 0; i < dest.length; i++) {
            int red = buffer[d++] & 0xff;
            int green = buffer[d++] & 0xff;
            int blue = buffer[d++] & 0xff;
            int alpha = buffer[d++] & 0xff;
            // Compares the pixel's blue, green and red bytes with the target color and ignores its
            // alpha; a match becomes fully transparent black, unlike the filter path, which keeps
            // RGB.
            if (green == color.getBlue() && blue == color.getGreen() && alpha == color.getRed()) {
                red = 0;
                green = 0;
                blue = 0;
                alpha = 0;
            }

            // Repacks the bytes as standard ARGB: the alpha byte goes to bits 24-31, red to 16-23,
            // green to 8-15 and blue to 0-7.
            dest[i] = (red << 24) | (alpha << 16) | (blue << 8) | green;
        }
        BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        bufferedImage.setRGB(0, 0, w, h, dest, 0, w);
        return bufferedImage;

    }

    /**
     * Copies each frame rather than rescaling it: each new BufferedImage reuses the color model
     * and premultiplied state with a copied raster, so the pixels are no longer shared. A null
     * array yields null.
     */
    @Override
    protected Image[] resizeFrames(Image[] frames) {
        if (frames == null) {
            return null;
        }
        Image[] result = new Image[frames.length];
        for (int i = 0; i < result.length; i++) {
            Image source = frames[i];
            BufferedImage srcImage = (source instanceof BufferedImage) ? (BufferedImage) source : null;
            if (srcImage != null) {
                result[i] = new BufferedImage(srcImage.getColorModel(), srcImage.copyData(null), srcImage.isAlphaPremultiplied(), null);
            } else {
                // Any frame that is not a BufferedImage stops the whole copy with
                // ArgumentNullException.
                throw new ArgumentNullException("src", StringUtil.format("Unsupported image type '{0}'", new Object[]{source.toString()}));
            }
        }
        return result;

    }

    /**
     * Derives the reported format code from the current frame, checking indexed models first, then
     * CMYK, then the image type, and finally component counts and sizes.
     */
    @Override
    protected int getRawFormat() {
        ColorModel colorModel = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
        int pixelSize = colorModel.getPixelSize();
        if (colorModel instanceof IndexColorModel) {
            // Indexed TIFF frames with fewer than 8 bits per pixel are treated as 8-bit, and PNG
            // frames use the palette header's bit depth.
            if (getImageType().equals(ImageFormat.getTiff()) && pixelSize < 8) {
                // It's possible that the TIFF file don't have information about height pixel bits
                pixelSize = 8;
            } else if (getImageType().equals(ImageFormat.getPng())) {
                ImageData frame = getCurrentFrame();
                // A PNG whose bit depth is not 1, 4 or 8, or which has no palette metadata,
                // continues to the generic checks below.
                if (frame.getMetadata() instanceof Palette) {
                    int indexedBpp = ((Palette) frame.getMetadata()).getHeader().getBitDepth();
                    switch (indexedBpp) {
                        case 1:
                            return PixelFormat.Format1bppIndexed;
                        case 4:
                            return PixelFormat.Format4bppIndexed;
                        case 8:
                            return PixelFormat.Format8bppIndexed;
                    }
                }

            } else {
                if (pixelSize == 8) {
                    return PixelFormat.Format8bppIndexed;
                }
            }

        }

        // A CMYK colour space takes precedence over any format derived from the image type.
        if (colorModel.getColorSpace().getType() == ColorSpace.TYPE_CMYK) {
            return 8207;
        }

        // Maps the BufferedImage type and pixel size to a format code; 0 means no mapping was
        // found.
        int f = toPixelFormat(getBufferedImage().getType(), pixelSize);

        // These checks read the stored pixelFormat field, not f: formats deeper than 32 bits,
        // Format16bppArgb1555 and Format32bppRgb are returned as stored because the image type
        // alone cannot report them.
        if (getChannelDepth(pixelFormat) > 32) {
            return pixelFormat;
        }

        if (pixelFormat == PixelFormat.Format16bppArgb1555) {
            return pixelFormat;
        }
        if (pixelFormat == PixelFormat.Format32bppRgb) {
            return pixelFormat;
        }
        // With no mapping, PNG becomes Format32bppArgb; otherwise 3 components give 24 or 48 bpp
        // RGB, and 4 components give 32 or 64 bpp ARGB, premultiplied if the model is. For example
        // 4 components of 16 bits without premultiplication give Format64bppArgb.
        if (f == 0) {
            if (getImageType().equals(ImageFormat.getPng())) {
                return PixelFormat.Format32bppArgb;
            }

            int[] sizes = colorModel.getComponentSize();

            if (colorModel.getNumComponents() == 3) {
                return sizes[0] == 16 ? PixelFormat.Format48bppRgb : PixelFormat.Format24bppRgb;
            } else if (colorModel.getNumComponents() == 4) {
                if (sizes[0] == 16) {
                    return colorModel.isAlphaPremultiplied() ? PixelFormat.Format64bppPArgb : PixelFormat.Format64bppArgb;
                } else {
                    return colorModel.isAlphaPremultiplied() ? PixelFormat.Format32bppPArgb : PixelFormat.Format32bppArgb;
                }
            } else {
                // Models with neither 3 nor 4 components return 0.
                return f;
            }

        }

        return f;
    }

    /**
     * Returns the associated <code>BufferedImage</code> class for this <code>Bitmap</code>.
     *
     * @return Associated <code>BufferedImage</code> class for this <code>Bitmap</code>.
     */
    public BufferedImage getBufferedImage() {
        // The cast throws ClassCastException if the current frame holds a non-buffered image.
        return (BufferedImage) getCurrentFrame().getImage();
    }

    /**
     * Returns the live image of the current frame, not a copy, so drawing on it changes this
     * Bitmap.
     */
    public static java.awt.image.BufferedImage toBufferedImage(Bitmap src) {

        return (src == null) ? null : src.getBufferedImage();
    }

    public static Bitmap fromImage(java.awt.image.BufferedImage image) {

        return Bitmap.fromImage(image, ImageFormat.getMemoryBmp());
    }

    /**
     * A null image yields null rather than an exception; otherwise the image is wrapped as the
     * frame of a new Bitmap tagged with format.
     */
    public static Bitmap fromImage(java.awt.image.BufferedImage image, ImageFormat format) {

        if (image == null)
        {
            return null;
        }

        return new Bitmap(image, format);
    }
}
