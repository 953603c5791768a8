package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ExternalException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.DefaultHints;
import com.aspose.nodejs.barcode.internal.exif.ElementList;
import com.aspose.nodejs.barcode.internal.exif.EncoderParamId;
import com.aspose.nodejs.barcode.internal.exif.ExifValue;
import com.aspose.nodejs.barcode.internal.exif.ExifValueArray;
import com.aspose.nodejs.barcode.internal.exif.ImageCodecInfo;
import com.aspose.nodejs.barcode.internal.exif.ImageData;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.exif.Palette;
import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.exif.Segment;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.graphics.BitmapHelper;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.reflection.ValueHolder;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Represents a base class for bitmap and metafile;
 */
public abstract class ImageBase implements Disposable, Disposable2
{
	/**
	 * Represents the image flags.
	 */
	@TypeAnnotation
	public static final class Flags extends EnumBase
	{
        public static final int None = 0;

        public static final int Scalable = 1;

        public static final int HasAlpha = 2;

        public static final int HasTranslucent = 4;

        public static final int PartiallyScalable = 8;

        public static final int ColorSpaceRgb = 16;

        public static final int ColorSpaceCmyk = 32;

        public static final int ColorSpaceGray = 64;

        public static final int ColorSpaceYcbcr = 128;

        public static final int ColorSpaceYcck = 256;

        public static final int HasRealDpi = 4096;

        public static final int HasRealPixelSize = 8192;

        public static final int ReadOnly = 65536;

        public static final int Caching = 131072;

        public static final int Layered = 262144;

        static
        {
            register(new FlagEnumInfo(Flags.class, Integer.class)
            {
                {
                    addValue("ImageFlagsNone", 0L);
                    addValue("ImageFlagsScalable", 1L);
                    addValue("ImageFlagsHasAlpha", 2L);
                    addValue("ImageFlagsHasTranslucent", 4L);
                    addValue("ImageFlagsPartiallyScalable", 8L);
                    addValue("ImageFlagsColorSpaceRGB", 16L);
                    addValue("ImageFlagsColorSpaceCMYK", 32L);
                    addValue("ImageFlagsColorSpaceGRAY", 64L);
                    addValue("ImageFlagsColorSpaceYCBCR", 128L);
                    addValue("ImageFlagsColorSpaceYCCK", 256L);
                    addValue("ImageFlagsHasRealDPI", 4096L);
                    addValue("ImageFlagsHasRealPixelSize", 8192L);
                    addValue("ImageFlagsReadOnly", 65536L);
                    addValue("ImageFlagsCaching", 131072L);
                }
            });
        }
	}

	/**
	 * Defines an interface to check before performing (long calculation) operation. It can return
	 * false to stop operation.
	 */
	@ApiAnnotation
	public static interface Checkable
	{
		/**
		 * Checks whether the operation may go on.
		 * @return Returns false if needs to stop operation
		 */
        public boolean isValid();
	}

    private final ElementList frames = new ElementList();

    /**
     * Releases the pixel data of every frame and forgets the frames.
     */
    @Override
    public void dispose()
    {
        for (ImageData frame : frames) {
            if (frame.getImage() != null) {
                frame.getImage().flush();
            }
        }
        frames.clear();
    }

    public void reset()
    {
        frames.clear();
    }

    protected int flags = 0;

    protected boolean saved = false;

    private ImageCodec saveContext = null;

    private ImageOutputStream outputStream = null;

    private ColorProfile sourceFile = null;

    private boolean closeSourceFile = false;

    protected void initialize()
    {
    }

	/**
	 * Called when the saved state changes. Does nothing by default.
	 * @param source New saved state.
	 */
    protected void onSavedChanged(boolean source)
    {
    }

	/**
	 * Instantiates a new instance of the {@link ImageBase} class without frames.
	 */
    protected ImageBase()
    {
    }

	/**
	 * Instantiates a new instance of the {@link ImageBase} class.
	 * @param image Java image.
	 */
    protected ImageBase(java.awt.Image image)
    {
        this(image, ImageFormat.getDefault());
    }

	/**
	 * Initializes a new instance of the {@link com.aspose.nodejs.barcode.internal.drawing2.ImageBase} class. 
	 */
    protected ImageBase(java.awt.Image image, ImageFormat format)
    {
        // The frame takes its resolution from the image's "dpiX" and "dpiY" properties, or the
        // default DPI where these are missing.
        addFrame(new ImageData(image, null, format, readDpi(image, "dpiX"),
                readDpi(image, "dpiY"),
                DefaultHints.getDefault()), false);
    }

	/**
	 * Read DPI values embedded in native image
	 * @return Returns float value of DPI
	 */
    private float readDpi(java.awt.Image image, String key)
    {
        Object value = image.getProperty(key, null);
        // A property that is missing, undefined or not a Float gives the default DPI rather than
        // an error.
        if (value == null || java.awt.Image.UndefinedProperty.equals(value) || !(value instanceof Float))
        {
            return GraphicsHelper.getDefaultDpi();
        }
        else
        {
            return ((Float) value).floatValue();
        }
    }

	/**
	 * Add frame to multiframe bitmap
	 */
    protected void addFrame(ImageData data, boolean append)
    {
        // With append false the list is cleared first, so the new frame becomes the only frame.
        if (!append)
        {
            this.getFrameList().clear();
        }
        this.getFrameList().append(data);
    }

	/**
	 * Holds a user collection of bitmap data.
	 * @return Returns {@link com.aspose.nodejs.barcode.internal.exif.ElementList}.
	 */
    public ElementList getFrameList()
    {
        return frames;
    }

	/**
	 * Gets current image frame
	 * @return Returns {@link com.aspose.nodejs.barcode.internal.exif.ImageData}.
	 */
    public ImageData getCurrentFrame()
    {
        return this.getFrameList().current();
    }

    /**
     * Create image instance from file.
     * @param path Path to the image.
     * @return Returns {@link ImageBase} instance.
     */
    public static ImageBase open(String path)
    {
        return openFile(path, false);
    }

    /**
     * Create image instance from file.
     * @param path Path to the image.
     * @param loadAll Load all frames.
     * @return Returns {@link ImageBase} instance.
     */
    public static ImageBase openFile(String path, boolean loadAll)
    {
        // The checks run in order: null throws ArgumentNullException, an empty path
        // ArgumentException, and a missing file FileNotFoundException2.
        if (null == path)
        {
            throw new ArgumentNullException();
        }
        if (path.length() == 0)
        {
            throw new ArgumentException();
        }
        if (!FileOperations.fileExists(path))
        {
            throw new FileNotFoundException2(path);
        }

        if (isMetafile(path))
        {
            return new BarcodeImage(path);
        }
        else
        {
            return new Bitmap(path, loadAll);
        }
    }

	/**
	 * Open bitmap or metafile
	 */
    public static ImageBase openStream(ColorProfile stream)
    {
        return openStream(stream, false);
    }

	/**
	 * Open bitmap or metafile
	 * @param MultiFrame Passed on to the bitmap
	 * @return Returns {@link ImageBase}.
	 */
    public static ImageBase openStream(ColorProfile stream, boolean MultiFrame)
    {
        // The multi-frame flag is passed on as the third overload's second argument, which reaches
        // the Bitmap constructor.
        return openStream(stream, MultiFrame, true);
    }

	/**
	 * Open bitmap or metafile
	 * @param useEmbeddedColorManagement Passed on to the bitmap
	 * @param validateImageData Not used
	 * @return Returns {@link ImageBase}.
	 */
    public static ImageBase openStream(ColorProfile stream, boolean useEmbeddedColorManagement,
                                   boolean validateImageData)
    {
        if (JavaImageHelper.checkMetafile(stream))
        {
            return new BarcodeImage(stream);
        }
        else
        {
            return new Bitmap(stream, useEmbeddedColorManagement);
        }
    }

	/**
	 * Process stream to find out image type
	 * @return Returns true if current stream is metafile
	 */
    private static boolean isMetafile(String streamSrc)
    {
        FileStream stream = null;
        try
        {
            stream = new FileStream(streamSrc, 3, 1);

            return JavaImageHelper.checkMetafile(stream);
        }
        catch (FileNotFoundException2 ex)
        {
            return false;
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }

	/**
	 * Creates a deep copy of this image.
	 */
    public abstract Object deepClone();

    public static int getChannelDepth(int pixelFormat)
    {
        // According to the definition channel depth equals to 0 if it is
        // not documented in pixelformat
        if ((pixelFormat & 0xFF00) > 0)
        {
            return (pixelFormat >> 8) & 0xFF;
        }
        else
        {
            return 0;
        }
    }

	/**
	 * Returns whether the pixel format flag 0x10000 (PixelFormat.Indexed) is set.
	 */
    public static boolean isIndexedPixelFormat(int pixelFormat)
    {
        return (pixelFormat & PixelFormat.Indexed) != 0;
    }

	/**
	 * Returns whether the pixel format flag 0x40000 is set.
	 */
    public static boolean hasLayeredFlag(int flags)
    {
        // 0x40000 is 262144, the same bit as Flags.Layered.
        return (flags & 0x40000) != 0;
    }

	/**
	 * Returns whether the pixel format flag 0x80000 is set.
	 */
    public static boolean hasMultiFrameFlag(int flags)
    {
		return (flags & 0x80000) != 0;
    }

	/**
	 * Returns whether the pixel format flag 0x200000 is set.
	 */
    public static boolean hasHeaderFlag(int flags)
    {
		return (flags & 0x200000) != 0;
    }

	/**
	 * Returns whether the pixel format flag 0x100000 is set.
	 */
    public static boolean hasPaddingFlag(int flags)
    {
		return (flags & 0x100000) != 0;
    }

	/**
	 * Gets the bounds of the image; the page unit receives 2.
	 */
    public RectangleF getBounds(ValueHolder<Integer> pageUnit)
    {
        // The page unit is always set to 2 before the bounds are built.
        pageUnit.value = 2;
        return new RectangleF(0, 0, getWidth2(), getHeight2());
    }

	/**
	 * Gets the bounds of the image; the first array element receives the page unit 2.
	 */
    public RectangleF getBounds(int[] pageUnit)
    {
        // The array must have at least one element, otherwise an ArrayIndexOutOfBoundsException is
        // thrown before anything is returned.
        pageUnit[0] = 2;
        return new RectangleF(0, 0, getWidth2(), getHeight2());
    }

	/**
	 * Not implemented.
	 */
    public ExifValueArray getThumbnail(NativeHandle thumbnail)
    {
        throw new NotImplementedException();
    }

	/**
	 * Checks that the given dimension is supported and returns the number of frames.
	 */
    public int appendFrame(DefaultHints imageFile)
    {
        // Nothing is added here; the call only validates the format and returns the current frame
        // count.
        checkFormatSupported(imageFile);
        return this.getFrameList().size();
    }

	/**
	 * Not implemented.
	 */
    public Segment getFrameInfo(int index)
    {
        throw new NotImplementedException();
    }

	/**
	 * Not implemented.
	 */
    public void setActiveFrame(int index)
    {
        throw new NotImplementedException();
    }

	/**
	 * Rotates, flips, or rotates and flips the {@link ImageBase}.
	 * @param rotateFlip Code from 0 to 7 that specifies the type of rotation and/or flip to apply
	 * to the image.
	 */
    public void rotateFlip(int rotateFlip)
    {
        // Only raster frames can be transformed; code 0 returns before building any transform, and
        // codes outside 0 to 7 throw ArgumentException.
        if (!(getCurrentFrame().getImage() instanceof BufferedImage))
        {
            throw new NotImplementedException("Only raster formats are supported");
        }

        AffineTransform tx;
        switch (rotateFlip)
        {
            case 0:
                return;
            case 4:
                // Scaling x by -1 and then translating by -width maps a pixel at x to width - x,
                // which keeps the result inside the image bounds.
                tx = AffineTransform.getScaleInstance(-1, 1);
                tx.translate(-getWidth2(), 0);
                break;
            case 6:
                tx = AffineTransform.getScaleInstance(1, -1);
                tx.translate(0, -getHeight2());
                break;
            case 2:
                // Negating both axes amounts to a 180 degree turn; the translation brings both
                // coordinates back into range.
                tx = AffineTransform.getScaleInstance(-1, -1);
                tx.translate(-getWidth2(), -getHeight2());
                break;
            case 7:
                tx = AffineTransform.getRotateInstance(Math.PI / 2);
                tx.scale(-1, 1);
                tx.translate(-getWidth2(), -getHeight2());
                break;
            case 5:
                tx = AffineTransform.getRotateInstance(Math.PI / 2);
                tx.scale(1, -1);
                break;
            case 1:
                tx = AffineTransform.getRotateInstance(Math.PI / 2);
                tx.translate(0, -getHeight2());
                break;
            case 3:
                tx = AffineTransform.getRotateInstance(-Math.PI / 2);
                tx.translate(-getWidth2(), 0);
                break;
            default:
                throw new ArgumentException();
        }
        AffineTransformOp filter = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
        // The transformed image replaces the current frame only; other frames are unchanged.
        getCurrentFrame().setImage(filter.filter((BufferedImage) getCurrentFrame().getImage(), null));
    }

    /**
     * Helper method for saveTo to add frames
     *
     * @param writer image writer handle
     * @param stream in which image write frames
     */
    protected abstract void writeFrames(ImageOutputStream writer, ColorProfile stream, ImageCodec codec,
                                                                                   ExifValueArray encoderParams);

	/**
	 * Save the {@link ImageBase} to the specified stream, with the specified codec and parameters.
	 * @param stream The stream where the image will be saved.
	 * @param format The {@link ImageCodecInfo} of the encoder.
	 * @param encoderParams An {@link ExifValueArray} that specifies parameters for the image codec.
	 */
    public void saveTo(ColorProfile stream, ImageCodecInfo format, ExifValueArray encoderParams)
    {
        if (format == null)
        {
            throw new ArgumentNullException("encoder", "Value cannot be null.");
        }
        // Parameter value 18 switches on multi-step saving: the writer, the stream and the codec
        // stay open after this call so that later saveWithParams calls can add frames. Without it
        // everything is flushed, finished and the codec disposed here.
        saved = hasCompressionParam(encoderParams);
        ImageCodec codec = ImageCodec.fromGuid(format.getGuid());
        codec.setFlag(saved);
        try
        {
            MemoryCacheImageOutputStream writer = new MemoryCacheImageOutputStream(stream.getOutputStream());
            writeFrames(writer, stream, codec, encoderParams);
            writer.flush();
            stream.flush();

            if (saved)
            {
                outputStream = writer;
                sourceFile = stream;
                closeSourceFile = false;
                saveContext = codec;
            }
        }
        catch (IOException ex)
        {
            throw new IOException2(ex.getMessage(), ex);
        }
        finally
        {
            // The codec is disposed only when the save is not kept open; a kept codec is released
            // by saveWithParams when it receives parameter value 20.
            if (saveContext != codec)
            {
                saved = false;
                codec.dispose();
            }
        }
    }

	/**
	 * Save the {@link ImageBase} to the specified file, with the specified codec and parameters.
	 * @param file The file where the image will be saved.
	 * @param format The {@link ImageCodecInfo} of the encoder.
	 * @param encoderParams An {@link ExifValueArray} that specifies parameters for the image codec.
	 */
    public void saveTo(String file, ImageCodecInfo format, ExifValueArray encoderParams)
    {
        ColorProfile stream = new FileStream(file, 2);
        try
        {
            saveTo(stream, format, encoderParams);
        }
        finally
        {
            // The file stream stays open while a multi-step save is pending, because saveTo kept a
            // reference to it. Closing it here would break later saveWithParams calls; it is
            // closed when the multi-step save ends.
            if (sourceFile != stream)
            {
                stream.close();
            }
            else
            {
                closeSourceFile = true;
            }
        }
    }

	/**
	 * Saves this image to the specified file in its own format
	 * @param path Place to save
	 */
    public void saveAs(String path)
    {
        saveAs(path, getImageType());
    }

	/**
	 * Saves this image to the specified {@link ColorProfile} in the specified format
	 * @param dst Place to save
	 * @param format Image format
	 */
    public void saveAs(ColorProfile dst, ImageFormat format)
    {
        saveAsInternal(dst, format, true);
    }

	/**
	 * Delegate for @see saveAs without check for codec's valid received by generate codec by Image Format
	 * @param dst Place to save
	 * @param format Image format
	 */
    private void saveAsInternal(ColorProfile dst, ImageFormat format)
    {
        saveAsInternal(dst, format, false);
    }

	/**
	 * Saves this image to the specified {@link ColorProfile} in the specified format.
	 * @param dst Stream for saving
	 * @param format Image format
	 * @param checkCodec Flag if we should check for codec's validity
	 */
    private void saveAsInternal(ColorProfile dst, ImageFormat format, boolean checkCodec)
    {
        final ImageCodecInfo info = ImageCodec.codecFor(ImageCodec.guidOf(format));
        // Only the public saveAs checks that the codec found has the requested id. A null codec is
        // not rejected here; saveTo then throws ArgumentNullException for the encoder.
        if (checkCodec && info != null &&
                (!info.getCodecId().equals(ImageCodec.guidOf(format))))
        {
            throw new ArgumentNullException("codec not found (" + format.getGuid().toString() + ") codec="
                + info.getCodecName() + ":" + info.getFormatDesc());
        }

        saveTo(dst, info, (ExifValueArray) null);
    }

	/**
	 * Sets the resolution for this {@link ImageBase}.
	 * @param horizontalResolution The horizontal resolution, in dots per inch, of this {@link ImageBase}.
	 * @param verticalResolution The vertical resolution, in dots per inch, of this {@link ImageBase}.
	 */
    public void setResolution(float horizontalResolution, float verticalResolution)
    {
        // The NaN checks are separate because a comparison such as NaN <= 0 is false, so NaN would
        // otherwise pass.
        if (horizontalResolution <= 0 || verticalResolution <= 0
            || ((new Float(horizontalResolution)).isNaN()) || ((new Float(verticalResolution)).isNaN()))
        {
            throw new ArgumentException("Parameter is not valid");
        }

        getCurrentFrame().setHorizontalResolution(horizontalResolution);
        getCurrentFrame().setVerticalResolution(verticalResolution);

        // After an explicit resolution the image always reports HasRealDpi, including BMP images,
        // which computeFlags never marks by itself.
        this.flags |= Flags.HasRealDpi;
    }

	/**
	 * Saves this image to the specified file with the specified format
	 * @param filePath Path to file
	 * @param format Format representation holder
	 * @see com.aspose.nodejs.barcode.internal.exif.ImageFormat
	 */
    public void saveAs(String filePath, ImageFormat format)
    {
        ColorProfile dst = null;
        try
        {
            dst = new FileStream(filePath, 2);
            saveAsInternal(dst, format);
        }
        finally
        {
            if (dst != null)
            {
                dst.close();
            }
        }
    }

	/**
	 * Saves this {@link ImageBase} to the previously specified file using the specified encoder and parameters.
	 * @param encoderParams An {@link ExifValueArray} that specifies parameters used by the image encoder.
	 */
    public void saveWithParams(ExifValueArray encoderParams)
    {
        // Both overloads require a preceding saveTo that passed parameter value 18; otherwise they
        // throw InvalidOperationException.
        if (encoderParams == null)
        {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
        if (!saved)
        {
            throw new InvalidOperationException("Save method should be called before");
        }

        // Parameter value 20 ends the multi-step save. The codec is reset, and the finally block
        // then disposes it and flushes, closes and finishes the kept streams. Any other call needs
        // the parameter its format expects and writes the current frame.
        boolean last = hasQualityParam(encoderParams);
        try
        {
            if (last)
            {
                saveContext.reset();
            }
            else if (supportsParams(saveContext, encoderParams))
            {
                ImageData frame = getCurrentFrame();
                writeEncoderParams(encoderParams, frame);

                saveContext.write(frame);
            }
            else
            {
                throw new ArgumentException("Parameter is not valid.", "encoderParams");
            }
        }
        finally
        {
            if (last)
            {
                saveContext.setFlag(false);
                saveContext.dispose();
                saveContext = null;
                saved = false;
                if (outputStream != null)
                {
                    // IO errors while flushing or closing are reported after the codec and stream
                    // references are cleared and the finish step has run.
                    ImageOutputStream writer = outputStream;
                    outputStream = null;
                    try
                    {
                        try
                        {
                            writer.flush();
                        }
                        finally
                        {
                            writer.close();
                        }
                    }
                    catch (IOException ex)
                    {
                        throw new IOException2(ex.getMessage(), ex);
                    }
                    finally
                    {
                        try
                        {
                            sourceFile.flush();
                        }
                        catch (IOException2 ex)
                        {
                        }
                        finally
                        {
                            if (closeSourceFile)
                            {
                                sourceFile.close();
                            }
                            sourceFile = null;
                            closeSourceFile = false;
                        }
                    }
                }
            }
        }
    }

	/**
	 * Saves this {@link ImageBase} to an additional frame, using the specified encoder and parameters.
	 * @param img The Image object to be saved to the file.
	 * @param encoderParams An {@link ExifValueArray} that specifies parameters used by the image encoder.
	 */
    public void saveWithParams(ImageBase img, ExifValueArray encoderParams)
    {
        if (img == null)
        {
            throw new ArgumentNullException("image");
        }
        if (encoderParams == null)
        {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
        if (!saved)
        {
            throw new InvalidOperationException("Save method should be called before");
        }

        if (supportsParams(saveContext, encoderParams))
        {
            ElementList list = img.getFrameList();
            // An image without frames writes nothing, but its parameters must still be valid for
            // the format.
            if (list != null && list.size() > 0)
            {
                ImageData frame = list.current();
                writeEncoderParams(encoderParams, frame);
                saveContext.write(frame);
            }
        }
        else
        {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
    }

	/**
	 * Checks if the values contain the save flag parameter with value 18
	 */
    private boolean hasCompressionParam(ExifValueArray qualityValues)
    {
        return hasEncoderParam(qualityValues, 18);
    }

    private boolean supportsParams(ImageCodec saveContext, ExifValueArray params)
    {
        // Each format accepts further frames only with its own parameter value: TIFF needs 23,
        // JPEG 21 and GIF 22. Every other format returns false, so the callers throw
        // ArgumentException.
        if (saveContext.getFormat().equals(ImageFormat.getTiff()))
        {
            return hasColorDepthParam(params);
        }
        else if (saveContext.getFormat().equals(ImageFormat.getJpeg()))
        {
            return hasTransformParam(params);
        }
        else if (saveContext.getFormat().equals(ImageFormat.getGif()))
        {
            return hasLuminanceParam(params);
        }

        return false;
    }

	/**
	 * Checks if the values contain the save flag parameter with value 20
	 */
    private boolean hasQualityParam(ExifValueArray qualityValues)
    {
        return hasEncoderParam(qualityValues, 20);
    }

    private boolean hasColorDepthParam(ExifValueArray encoderParams)
    {
        return hasEncoderParam(encoderParams, 23);
    }

    private boolean hasTransformParam(ExifValueArray encoderParams)
    {
        return hasEncoderParam(encoderParams, 21);
    }

    private boolean hasLuminanceParam(ExifValueArray encoderParams)
    {
        return hasEncoderParam(encoderParams, 22);
    }

	/**
	 * Check if value in values array has param with id PARAM_ID and the given value
	 */
    private boolean hasEncoderParam(ExifValueArray qualityValues, int paramValue)
    {
        boolean hasQuality = false;
        if (qualityValues != null && qualityValues.getValues() != null)
        {
            // The loop does not stop at a match, so a null element anywhere in the array throws,
            // even after the wanted value was found. A null array or null values returns false.
            for (ExifValue child : qualityValues.getValues())
            {
                if (child == null)
                {
                    throw new ArgumentNullException("param can't be null");
                }
                else if (child.getDirectory().equals(EncoderParamId.PARAM_ID) && child.getValue() == paramValue)
                {
                    hasQuality = true;
                }
            }
        }

        return hasQuality;
    }

	/**
	 * Stores pixel format, resolution and encoder parameters as properties of the frame
	 */
    protected void writeEncoderParams(ExifValueArray encoderParams, ImageData accessor)
    {
        int pixelFormat = this.getPixelFormat();
        accessor.setProperty("pixelFormat", Integer.valueOf(pixelFormat));
        // The bits-per-pixel property holds the channel depth from the pixel format, which is 0
        // when the format carries none.
        accessor.setProperty("bitspPixel", Integer.valueOf(getChannelDepth(pixelFormat)));
        accessor.setProperty("dpiX", getDpiX());
        accessor.setProperty("dpiY", getDpiY());

        if (encoderParams != null)
        {
            // Each parameter is stored as a four-element array: directory GUID, value, type and
            // count, in that order.
            ExifValue[] values = encoderParams.getValues();
            Object[] params = new Object[values.length];

            int i = 0;
            for (ExifValue val : values)
            {
                params[i++] = new Object[]{val.getDirectory().getHandle(),
                        val.getValue(),
                        val.getType(),
                        val.getCount()};
            }
            accessor.setProperty("encoderParameters", params);
        }
    }

	/**
	 * Checks that the given dimension is supported and selects the frame at the index
	 */
    public int removeFrame(DefaultHints imageFile, int index)
    {
        checkFormatSupported(imageFile);
        // The frame at index is selected as current and nothing is removed. An index outside 0 to
        // size-1 throws ExternalException.
        if (index >= 0 && index < this.getFrameList().size())
        {
            this.getFrameList().setPosition(index);
            return 0;
        }
        throw new ExternalException("A generic error occurred in GDI+.");
    }

	/**
	 * Not implemented.
	 */
    public void setFrameInfo(Segment info)
    {
        throw new NotImplementedException();
    }

	/**
	 * Returns Image's flags
	 */
    public int getImageFlags()
    {
        if (this.getImageType().isRaster())
        {
            return this.computeFlags();
        }
        else if (this.getImageType().isVector())
        {
            // Vector images report a fixed set of bits: Layered, ReadOnly, HasAlpha and Scalable.
            return Flags.Layered | Flags.ReadOnly | Flags.HasAlpha | Flags.Scalable;
        }
        else
        {
            // nor raster nor vector Image.
            throw new IllegalStateException("unknown type of image");
        }
    }

    private int getColorSpaceType(ColorModel cm)
    {
        // For the rgb() format, a 24-bit RGB colour model (space type 5) is reported as type 3, so
        // computeFlags marks it ColorSpaceYcbcr rather than ColorSpaceRgb.
        if (getImageType().equals(ImageFormat.getJpeg()))
        {
            // 24-bit RGB images of this format are reported as colour space type 3
            int ct = cm.getColorSpace().getType();
            if (ct == 5 && cm.getPixelSize() == 24)
            {
                return 3;
            }
        }

        return cm.getColorSpace().getType();
    }

    private int computeFlags()
    {
        // This cast requires a BufferedImage in the current frame; getImageFlags calls it only for
        // raster formats.
        BufferedImage bitmapImage = (BufferedImage) getCurrentFrame().getImage();
        final ColorModel cm = bitmapImage.getColorModel();
        // The type values are java.awt.color.ColorSpace constants: 9 CMYK, 6 GRAY, 3 YCbCr, 5 RGB.
        // Other types add no colour-space bit.
        int type = getColorSpaceType(cm);

        // Bits are ORed into the flags field and never cleared, so they build up across calls and
        // keep any HasRealDpi set by setResolution.
        if (type == 9)
        {
            flags |= Flags.ColorSpaceCmyk;
        }
        else if (type == 6)
        {
            flags |= Flags.ColorSpaceGray;
        }
        else if (type == 3)
        {
            flags |= Flags.ColorSpaceYcbcr;
        }
        else if (type == 5)
        {
            flags |= Flags.ColorSpaceRgb;
        }

        if (cm.hasAlpha())
        {
            flags |= Flags.HasAlpha;
        }

        // BMP images never get HasRealDpi from their stored resolution; other formats get it when
        // either resolution is above 0.
        if (!getImageType().equals(ImageFormat.getBmp()) && (getCurrentFrame().getHorizontalResolution() > 0
            || getCurrentFrame().getVerticalResolution() > 0))
        {
            flags |= Flags.HasRealDpi;
        }

        if (getImageType().equals(ImageFormat.getJpeg()))
        {
            flags |= Flags.PartiallyScalable;
        }
        return flags;
    }

	/**
	 * Gets the frame format handles of this {@link ImageBase}.
	 */
    public NativeHandle[] getFrameFormats()
    {
        return new NativeHandle[]{getCurrentFrame().getColorSpace().getHandle()};
    }

	/**
	 * Gets the height of the image.
	 */
    public int getHeight2()
    {
        java.awt.Image image = getCurrentFrame().getImage();
        return image.getHeight(null);
    }

	/**
	 * Gets the horizontal resolution, in pixels per inch, of this image
	 */
    public float getDpiX()
    {
        // Resolutions of 1 or below, including 0 and negative values, are reported as the default
        // DPI.
        if (getCurrentFrame().getHorizontalResolution() <= 1)
        {
            return GraphicsHelper.getDefaultDpi();
        }
        return getCurrentFrame().getHorizontalResolution();
    }

	/**
	 * Gets the color palette that is used by this {@link ImageBase}.
	 * @return Returns the {@link Palette} that is used by this {@link ImageBase}.
	 */
    public Palette getPalette()
    {
        if (!(getCurrentFrame().getImage() instanceof BufferedImage))
        {
            throw new NotImplementedException("Only raster formats are supported");
        }

        BufferedImage image = (BufferedImage) getCurrentFrame().getImage();

        ColorModel colorModel = image.getColorModel();

        if (colorModel instanceof IndexColorModel)
        {
            IndexColorModel indexColorModel = (IndexColorModel) colorModel;
            return buildPalette(indexColorModel);
        }
        else if (getPixelFormat() == PixelFormat.Format8bppIndexed)
        {
            return Palette.createGrayscale(256);
        }
        else
        {
            return Palette.createUnowned();
        }
    }

    private Palette buildPalette(IndexColorModel indexColorModel)
    {
        int pixelFormat = this.getPixelFormat();
        // Format1bppIndexed in the memory format gets palette flags 0 and skips the calculation
        // below.
        if (pixelFormat == PixelFormat.Format1bppIndexed &&
            ImageFormat.getMemoryBmp().equals(getCurrentFrame().getFormat()))
        {
            return Palette.of(0, readColors(indexColorModel));
        }
        else
        {
            // Bit 1 is set for an alpha colour model whose pixel format has flag Alpha, bit 2 for
            // Format1bppIndexed, and bit 4 for any format other than Format1bppIndexed and
            // Format4bppIndexed. For example, Format8bppIndexed without alpha gives 4.
            int paletteFlags = 0
                | (indexColorModel.hasAlpha()
                && PixelFormat.hasFlag(pixelFormat, PixelFormat.Alpha)
                ? 1 : 0)
                | (pixelFormat == PixelFormat.Format1bppIndexed
                ? 2 : 0)
                | (pixelFormat != PixelFormat.Format1bppIndexed && pixelFormat != PixelFormat.Format4bppIndexed
                ? 4 : 0);

            return Palette.of(paletteFlags, readColors(indexColorModel));
        }
    }

    private Color2[] readColors(IndexColorModel indexColorModel)
    {
        Color2[] result = new Color2[indexColorModel.getMapSize()];
        for (int i = 0; i < result.length; i++)
        {
            // getRGB returns the entry as packed ARGB, so alpha is kept.
            result[i] = Color2.fromArgb(indexColorModel.getRGB(i));
        }
        return result;
    }

	/**
	 * Sets the color palette for this {@link ImageBase}.
	 * @param palette A {@link Palette} that specifies the color palette for this {@link ImageBase}.
	 */
    public void applyPalette(Palette palette)
    {
        if (!(getCurrentFrame().getImage() instanceof BufferedImage))
        {
            throw new NotImplementedException("Only raster formats are supported");
        }

        BufferedImage image = (BufferedImage) getCurrentFrame().getImage();
        ColorModel colorModel = image.getColorModel();

        if (colorModel instanceof IndexColorModel)
        {
            final IndexColorModel icm = (IndexColorModel) colorModel;
            remapPalette(palette, image, icm);
        }
    }

    private void remapPalette(Palette palette, BufferedImage image, IndexColorModel icm)
    {
        boolean paletteHasTransparentEntries = hasTransparentEntry(palette);
        int componentsAmmount = icm.getNumComponents();

        // add an alpha component when the palette has transparent entries
        if (componentsAmmount < 4 && paletteHasTransparentEntries)
        {
            componentsAmmount += 1;
        }

        byte[] rgb = new byte[componentsAmmount * icm.getMapSize()];
        for (int i = 0; i < icm.getMapSize(); i++)
        {
            // Palette entries repeat when the colour map is larger, e.g. a 2-entry palette fills a
            // 4-entry map as 0,1,0,1. An empty palette makes the modulo throw ArithmeticException.
            Color2 color = palette.getEntries()[i % palette.getEntries().length];
            rgb[i * componentsAmmount] = (byte) color.red();
            rgb[i * componentsAmmount + 1] = (byte) color.green();
            rgb[i * componentsAmmount + 2] = (byte) color.blue();

            if (componentsAmmount > 3)
            {
                rgb[i * componentsAmmount + 3] = (byte) color.alpha();
            }
        }

        // The new model reads at most getMapSize() entries from rgb, so palette entries beyond
        // the current colour map are not used.
        IndexColorModel model = new IndexColorModel(icm.getPixelSize(),
                Math.min(palette.getEntries().length, icm.getMapSize()), rgb, 0,
                paletteHasTransparentEntries || icm.hasAlpha());
        replaceImage(image, model);
    }

    private void replaceImage(BufferedImage image, IndexColorModel model)
    {
        BufferedImage indexedImage = new BufferedImage(image.getWidth(null), image.getHeight(null),
                fromPixelFormat(getPixelFormat()), model);

        // Drawing goes through colour, so each pixel is matched to the new model by colour rather
        // than keeping its old index.
        Graphics2D g = indexedImage.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();

        getCurrentFrame().setImage(indexedImage);
    }

    private boolean hasTransparentEntry(Palette palette)
    {
        for (Color2 c : palette.getEntries())
        {
            if (c.alpha() == 0)
            {
                return true;
            }
        }
        return false;
    }

	/**
	 * Gets the dimensions of the {@link ImageBase}.
	 */
    public SizeF getSize()
    {
        return new SizeF(getWidth2(), getHeight2());
    }

	/**
	 * Helper abstract method to resize all {@link java.awt.Image} objects stored inside this Image
	 * @param newImages Images in array
	 * @return Resized array of {@link java.awt.Image}
	 */
    protected abstract java.awt.Image[] resizeFrames(java.awt.Image[] newImages);

    protected abstract int getRawFormat();

	/**
	 * Gets the pixel format for this {@link ImageBase}.
	 */
    public int getPixelFormat()
    {
        return getRawFormat();
    }

	/**
	 * Not implemented.
	 */
    public int[] getRawPixels()
    {
        throw new NotImplementedException();
    }

	/**
	 * Not implemented.
	 */
    public Segment[] getFrames()
    {
        throw new NotImplementedException();
    }

	/**
	 * Gets the format of this {@link ImageBase}.
	 */
    public ImageFormat getImageType()
    {
        return getCurrentFrame().getFormat();
    }

	/**
	 * Gets the size of this image
	 */
    public Size getSizeF()
    {
        return new Size(getWidth2(), getHeight2());
    }

	/**
	 * Gets the vertical resolution, in pixels per inch, of this image.
	 */
    public float getDpiY()
    {
        if (getCurrentFrame().getVerticalResolution() <= 1)
        {
            return GraphicsHelper.getDefaultDpi();
        }

        return getCurrentFrame().getVerticalResolution();
    }

	/**
	 * Gets the width, in pixels, of this image
	 * @return Returns the width, in pixels, of this image
	 */
    public int getWidth2()
    {
        java.awt.Image image = getCurrentFrame().getImage();
        return image.getWidth(null);
    }

	/**
	 * Resize {@link ImageBase}
	 * @param newWidth New width
	 * @param newHeight New Height
	 * @param check Not used
	 * @param id Not used
	 * @return Returns the resized image
	 */
    public ImageBase resize(int newWidth, int newHeight, Checkable check, LongKey id)
    {
        // Negative sizes and a positive width with zero height throw OutOfMemoryException; check
        // and id are ignored.
        if (newWidth < 0 || newHeight < 0 || (newWidth > 0 && newHeight == 0))
        {
            throw new OutOfMemoryException();
        }

        java.awt.Image newImage = getCurrentFrame().getImage().getScaledInstance(newWidth, newHeight,
                java.awt.Image.SCALE_DEFAULT);
        // The scaled image is wrapped with this image's format and raw pixel format; this image is
        // not changed.
        return BitmapHelper.wrapImage(newImage, getImageType(), getRawFormat());
    }

    private void checkFormatSupported(DefaultHints imageFile)
    {
        for (DefaultHints supportedFormats : getSupportedFormats())
        {
            // Format support is matched by native handle identity against the list for the image's
            // format.
            if (NativeHandle.isSame(imageFile.getHandle(), supportedFormats.getHandle()))
            {
                return;
            }
        }
        throw new ExternalException("A generic error occurred in GDI+.");
    }

    private DefaultHints[] getSupportedFormats()
    {
        ImageFormat format = getImageType();
        // TIFF accepts the default hints, JPEG only the alternate ones, and GIF all three; other
        // formats accept the defaults.
        if (format.equals(ImageFormat.getTiff()))
        {
            return new DefaultHints[]{DefaultHints.getDefault()};
        }
        else if (format.equals(ImageFormat.getJpeg()))
        {
            return new DefaultHints[]{DefaultHints.alternate()};
        }
        else if (format.equals(ImageFormat.getGif()))
        {
            return new DefaultHints[]{DefaultHints.getDefault(), DefaultHints.alternate(), DefaultHints.extended()};
        }
        return new DefaultHints[]{DefaultHints.getDefault()};
    }

    // Maps a BufferedImage type to a pixel format code
    protected static int toPixelFormat(int colorSpaceType, int bitDepth)
    {
        // The case labels are BufferedImage type constants. Several map to one code, so the
        // mapping does not always round-trip: TYPE_INT_ARGB (2) gives Format32bppArgb, which
        // fromPixelFormat turns into TYPE_4BYTE_ABGR (6). Unknown types give 0.
        switch (colorSpaceType)
        {
            case BufferedImage.TYPE_INT_RGB:
                return PixelFormat.Format32bppRgb;
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_4BYTE_ABGR:
                return PixelFormat.Format32bppArgb;
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                return PixelFormat.Format32bppPArgb;
            case BufferedImage.TYPE_3BYTE_BGR:
                return PixelFormat.Format24bppRgb;
            case BufferedImage.TYPE_USHORT_565_RGB:
                return PixelFormat.Format16bppRgb565;
            case BufferedImage.TYPE_USHORT_555_RGB:
                return PixelFormat.Format16bppRgb555;
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                return PixelFormat.Format8bppIndexed;
            case BufferedImage.TYPE_USHORT_GRAY:
                return PixelFormat.Format16bppGrayScale;
            case BufferedImage.TYPE_BYTE_BINARY:
                // TYPE_BYTE_BINARY splits by bit depth: 1 gives Format1bppIndexed, 8 gives
                // Format8bppIndexed, and any other depth gives Format4bppIndexed.
                if (bitDepth == 1)
                {
                    return PixelFormat.Format1bppIndexed;
                }
                else if (bitDepth == 8)
                {
                    return PixelFormat.Format8bppIndexed;
                }
                else
                {
                    return PixelFormat.Format4bppIndexed;
                }
            default:
                return 0;
        }
    }

    public static int fromPixelFormat(int pixelFormat)
    {
        switch (pixelFormat)
        {
            case PixelFormat.Format16bppRgb555:
                return BufferedImage.TYPE_USHORT_555_RGB;
            case PixelFormat.Format16bppRgb565:
                return BufferedImage.TYPE_USHORT_565_RGB;
            case PixelFormat.Format24bppRgb:
                return BufferedImage.TYPE_3BYTE_BGR;
            case PixelFormat.Format32bppRgb:
                return BufferedImage.TYPE_INT_RGB;
            case PixelFormat.Format1bppIndexed:
            case PixelFormat.Format4bppIndexed:
                return BufferedImage.TYPE_BYTE_BINARY;
            case PixelFormat.Format8bppIndexed:
                return BufferedImage.TYPE_BYTE_INDEXED;
            case PixelFormat.Format32bppPArgb:
                return BufferedImage.TYPE_4BYTE_ABGR_PRE;
            case PixelFormat.Format16bppGrayScale:
                return BufferedImage.TYPE_USHORT_GRAY;
            case PixelFormat.Format32bppArgb:
                return BufferedImage.TYPE_4BYTE_ABGR;
            // Unknown codes, including 0 from toPixelFormat, fall back to TYPE_INT_ARGB.
            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }

    private static BufferedImage toBufferedImage(java.awt.Image image)
    {
        if (image == null)
        {
            return null;
        }

        // A BufferedImage is returned as the same instance; other images are drawn into a new
        // TYPE_INT_ARGB image of the same size.
        if (image instanceof BufferedImage)
        {
            return (BufferedImage)image;
        }

        // This code ensures that all the pixels in the image are loaded into the image
        BufferedImage bimage = new BufferedImage(image.getWidth(null), image.getHeight(null),
            BufferedImage.TYPE_INT_ARGB);

        // Draw the image on to the buffered image (will force it to load)
        Graphics2D graphics = bimage.createGraphics();
        try
        {
            graphics.drawImage(image, 0, 0, null);
        }
        finally
        {
            graphics.dispose();
        }

        return bimage;
    }


	/**
	 * Returns the native Java image of the current frame of the given image
	 * @param image Image to unwrap, may be null
	 * @return Java's native image representation of image data
	 */
    public static java.awt.Image getNativeImage(ImageBase image)
    {
        // A null image gives null, not an exception.
        if (image == null)
        {
            return null;
        }
        return image.getCurrentFrame().getImage();
    }

	/**
	 * Wraps the given {@link java.awt.Image} in the {@link ImageBase} representing a {@link Bitmap}.
	 * @param image Image to wrap.
	 */
    public static ImageBase wrap(java.awt.Image image)
    {
        return Bitmap.fromImage(toBufferedImage(image));
    }

}
