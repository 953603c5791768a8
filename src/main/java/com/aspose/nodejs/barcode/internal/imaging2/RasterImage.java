package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding4.ConvertStage;
import com.aspose.nodejs.barcode.internal.encoding4.Context;
import com.aspose.nodejs.barcode.internal.encoding4.Converter;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.Rasterizer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.mx.MetadataException;
import com.aspose.nodejs.barcode.internal.mx.ProcessingException;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.imageutils.ImageLoader;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * Base for loaded or created images. Size and bounds come from the abstract getWidth and
 * getHeight. The parent link and container are cleared on release.
 */
public abstract class RasterImage extends StreamBackedObject implements Context {
    private RasterImage parent;
    private PatternSource container;
    private Object tag;
    private boolean initialized = false;
    static ImageLoadHandler loadHandler;
    /**
     * Building this list also installs a CompositeLoadHandler over it as loadHandler, so
     * notifyLoaded reaches every handler added to the list.
     */
    static final SyncItemList<ImageLoadHandler> loadHandlers = new SyncItemList<ImageLoadHandler>() {
        {
            loadHandler = new CompositeLoadHandler(this);
        }
    };
    private boolean dirty;

    /**
     Gets a value indicating whether this image has been modified.
     
     @return 
    <c>true</c> if the image has been modified; otherwise,
    <c>false</c>.
     
    */
    public final boolean isDirty() 
    { 
        return dirty;
    }
    public final void setDirty(boolean value) 
    { 
        dirty = value;
    }

    @Override

    public final Rect getBounds() 
    { 
        checkDisposed();
        // Bounds always start at the origin and cover the whole pixel area; a 640 by 480 image
        // gives (0, 0, 640, 480).
        return new Rect(Point2.EMPTY.copy(), getStyle().copy());
    }

    /**
     Gets the size of the image.
    Units are in pixels.
     
     @return 
    A size that specifies the width and height of this image.
     
    */
    @Override
    public final Size getStyle() 
    { 
        checkDisposed();
        return new Size(getWidth(), getHeight());
    }

    /**
     Gets the width of the image.
    Units are in pixels.
     
     @return 
    An int that specifies the width of the image.
     
    */
    @Override
    public abstract int getWidth();

    /**
     Gets the height of the image.
    Units are in pixels.
     
     @return 
    An int that specifies the height of the image.
     
    */
    @Override
    public abstract int getHeight();

    /** 
     Gets a value indicating whether this image represents multiple frames set.
     
     @return 
    <c>true</c> if this image support multi page; otherwise,
    <c>false</c>.
     
    */
    public boolean isMultipage() 
    { 
        return false;
    }
    /**
     Gets the number of frames in the image.
     
     @return 
    An int that specifies the number of frames in the image.
     
    */
    public abstract int getFrameCount();

    /** 
     Sets whether caching is used. Does nothing by default.
     
     @param value 
    The value.
     
    */
    public void setCaching(boolean value) 
    {
    }

    /** 
     Gets the size of the data stored by image object.
     
    */
    public long getDataSize() 
    { 
        return 0L;
    }

    public Color2 getResolution() 
    { 
        return Color2.getDefault();
    }

    public void setResolution(Color2 value) 
    {
    }

    /** 
     Gets a value indicating whether this instance is initialized correctly and can be saved.
     
     @return 
    <c>true</c> if this instance is initialized; otherwise,
    <c>false</c>.
     
    */
    public boolean isInitialized() 
    { 
        return initialized;
    }
    protected void setInitialized(boolean value) 
    { 
        initialized = value;
    }
    /** 
     Gets a value indicating whether the specified file is a supported image file.
     
     @param fileName 
    The source file.
     
     @return 
    <c>true</c> if image format is supported; otherwise,
    <c>false</c>.
     
    */
    public static boolean isImageFile(String fileName) 
    {
        return isImageFile(fileName, null);
    }

    /** 
     Gets a value indicating whether the specified file is a supported image file.
     
     @param fileName 
    The source file.
     
     @param newOptions 
    Loading options (not used for detection).
     
     @return 
    <c>true</c> if image format is supported; otherwise,
    <c>false</c>.
     
    */
    public static boolean isImageFile(String fileName, GraphicsState newOptions) 
    {
        // Detection runs under syncRoot, so concurrent checks through this method are serialised.
        // The file is disposed in finally, even when detection throws.
        synchronized (syncRoot)
        {
            FileStream stream = FileOperations.openFile(fileName, 3, 1, 3);
            try
            {
                return isImageStream(stream);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
    }

    /** 
     Gets a value indicating whether the specified stream contains supported image data.
     
     @param stream 
    Stream with image data.
     
     @return 
    <c>true</c> if image format is supported; otherwise,
    <c>false</c>.
     
    */
    public static boolean isImageStream(ColorProfile stream) 
    {
        return isImageStream(stream, null);
    }

    /** 
     Gets a value indicating whether the specified stream contains supported image data.
     
     @param stream 
    Stream with image data.
     
     @param newOptions 
    Loading options.
     
     @return 
    <c>true</c> if image format is supported; otherwise,
    <c>false</c>.
     
    */
    public static boolean isImageStream(ColorProfile _stream, GraphicsState newOptions) 
    {
        SharedStream stream = null;
        try
        {
            // The stream is wrapped in a registry-managed shared stream. It is handed back with
            // store in finally, whether detection succeeds or throws.
            stream = StreamRegistry.getInstance().loadDefault(_stream);

            return ImageLoaderRegistry.findLoaderFor(stream, newOptions) != null;
        }
        finally
        {

            StreamRegistry.getInstance().store(stream);
        }
    }

    /** 
     Loads the image at the specified index from the specified stream.
     
     @param stream 
    Stream with image data.
     
     @param index 
    Index of the image to load.
     
     @return 
    Loaded image object.
     
    */
    static RasterImage loadImageAt(ColorProfile stream, long index) 
    {
        return loadImageAt(stream, index, null);
    }

    static RasterImage loadImageAt(ColorProfile stream, long index, GraphicsState newOptions) 
    {
        return ImageLoader.loadImage(stream, index, newOptions);
    }

    /** 
     Gets the format of the image.
     
     @param fileName 
    The source file.
     
    */
    public static long getFormatFlags(String fileName)
    {
        FileStream file = FileOperations.openFile(fileName, 3, 1, 1);
        SharedStream stream = StreamRegistry.getInstance().loadDefault(file);

        // Locking on the shared stream's value keeps other users of the same stream out while the
        // format is probed.
        synchronized (stream.getValue())
        {
            try
            {
                return detectFormatFlags(stream);
            }
            finally
            {
                // The stream is closed only when no reference remains, so a stream still in use
                // elsewhere stays open.
                StreamRegistry.getInstance().store(stream);
                if (stream.getRefCount() <= 0)
                    stream.close();
            }
        }
    }

    /**
     * Takes an ImageOperation value. The base class reports every operation as unsupported.
     */
    protected boolean isOperationSupported(int operation) 
    { 
        return false;
    }

    /**
     Detects the file format using provided stream.
     
     @param stream Input stream.
     @return File format code.
     
    */
    public static long detectFormatFlags(ColorProfile stream)
    {
        // Stays zero when no registered loader accepts the stream.
        long result = 0L;
        ConvertStage loader;
        loader = ImageLoaderRegistry.findLoaderFor(stream, null);
        if (loader != null)
        {
            result = loader.getCount();
        }
        return result;
    }

    /** 
     Loads the image from the specified file.
     
     @param fileName 
    The source file.
     
     @return 
    Loaded image object.
     
    */
    public static RasterImage loadImage(String fileName) 
    {
        return loadImage(fileName, null);
    }

    /** 
     Loads the image from the specified file.
     
     @param fileName 
    The source file.
     
     @param newOptions 
    Loading options.
     
     @return 
    Loaded image object.
     
    */
    public static RasterImage loadImage(String fileName, GraphicsState newOptions) 
    {
        return openImage(new StreamContainer(FileOperations.openFile(fileName, 3, 1, 1), true), newOptions);
    }

    /** 
     Loads the image from the specified stream.
     
     @param stream 
    Stream with image data.
     
     @return 
    Loaded image object.
     
    */
    public static RasterImage loadImage(ColorProfile stream) 
    {
        return loadImage(stream, null);
    }

    /** 
     Loads the image from the specified stream.
     
     @param stream 
    Stream with image data.
     
     @param newOptions 
    Loading options.
     
     @return 
    Loaded image object.
     
    */
    public static RasterImage loadImage(ColorProfile stream, GraphicsState newOptions) 
    {
        return ImageLoader.loadImage(stream, newOptions);
    }

    /** 
     Creates a new image using specified options.
     
     @param imageOptions 
    The image options.
     
     @param width 
    The image width.
     
     @param height 
    The image height. 
     
    */
    public static RasterImage createImage(ImageOptionsBase imageOptions, int width, int height) 
    {
        // Checks run in this order: the options, then their encoding source, then width and
        // height. Width and height must each be at least 1.
        if (imageOptions == null)
            throw new ArgumentNullException("imageOptions");
        if (imageOptions.getEncoding() == null)
            throw new ArgumentNullException("imageOptions", "Please specify source for the image creation.");
        if (width <= 0)
            throw new ArgumentOutOfRangeException("width", "Expected positive width value.");
        if (height <= 0)
            throw new ArgumentOutOfRangeException("height", "Expected positive height value.");

        return createImageFromOptions(imageOptions, width, height);
    }

    protected void onContainerChanged(PatternSource oldValue, PatternSource newValue) 
    {
    }

    protected void onContainerChanging(PatternSource oldValue, PatternSource newValue) 
    {
    }

    public final RasterImage getParent() 
    { 
        return parent;
    }
    public final void setParent(RasterImage value) 
    { 
        parent = value;
    }

    public final PatternSource getContainer() 
    { 
        return container;
    }
    public final void setContainer(PatternSource value) 
    {
        // The comparison is by reference, so assigning the current container again runs neither
        // hook. onContainerChanging still sees the old value in the field; onContainerChanged sees
        // the new one.
        if (container != value)
        {
            PatternSource oldValue = container;
            onContainerChanging(oldValue, value);
            container = value;
            onContainerChanged(oldValue, value);
        }
    }

    final Object getTag() 
    { 
        return tag;
    }
    public void setTag(Object value) 
    { 
        tag = value;
    }

    protected RasterImage() 
    {
    }

    protected RasterImage(PatternSource container) 
    {
        this.container = container;
    }

    @Override

    protected void releaseResources() 
    {
        // References are dropped before the base class releases its own resources.
        parent = null;
        container = null;
        super.releaseResources();
    }

    protected static void notifyLoaded(long[] flags, ColorProfile streamContainer) 
    {
        // The flags array is passed in and out, and handlers may replace element 0. Nothing
        // happens when no handler is installed.
        if (loadHandler != null)
        {
            loadHandler.onLoaded(flags, streamContainer);
        }
    }

    protected final Rect clipRectangle(Rect area) 
    {
        // Throws ArgumentException when the area lies completely outside the image.
        return intersectArea(area.copy(), getWidth(), getHeight());
    }

    protected final Rect validatePixels(Rect area, int[] pixels) 
    {
        return validatePixelArea(area.copy(), pixels, getWidth(), getHeight());
    }

    protected RasterImage applyOptions(ImageOptionsBase options) 
    {
        return this;
    }

    final boolean isModifiedInTree() 
    {
        // True when this image or any ancestor along the parent chain is dirty.
        return isDirty() || (parent != null && parent.isModifiedInTree());
    }

    /** 
     Calculate scale from source format
     
     @param width 
    The width to scale.
     
     @param sourceWidth 
    The source width.
     
     @param targetWidth 
    The target width.
     
     @return The scaled <strong>width</strong>.
     
    */
    public static int scaleDimension(int width, int sourceWidth, int targetWidth) 
    {
        // Scales width by targetWidth / sourceWidth in double arithmetic and adds 0.5 before
        // conversion. Example: width 50, sourceWidth 200, targetWidth 100 gives 0.5 * 50 + 0.5 =
        // 25.5.
        return TypeUtil.castDouble(((double)targetWidth) / sourceWidth * width + 0.5, 14);
    }

    public static int scaleDimensionInverse(int width, int sourceWidth, int targetWidth) 
    {
        // Divides by width instead of sourceWidth. Example: width 50, sourceWidth 200, targetWidth
        // 100 gives 2 * 200 + 0.5 = 400.5 before conversion.
        return TypeUtil.castDouble(((double)targetWidth) / width * sourceWidth + 0.5, 14);
    }

    /**
     Rectangle to specify area to be processed
     
     @param rectangle
     @param width
     @param height
     @return Clipped bounds
     
    */
    public static Rect intersectArea(Rect rectangle, int width, int height)
    {
        // A negative width or height counts as its magnitude, so the clip box always runs from (0,
        // 0) to (|width|, |height|).
        Rect bounds = Rect.intersect(rectangle.copy(), new Rect(new Point2(), new Size(MathHelper.abs(width), MathHelper.abs(height)))).copy();

        // An overlap with zero or negative width or height is an error, not an empty result.
        if ((bounds.getWidth() <= 0) || (bounds.getHeight() <= 0))
        {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }
        return bounds;
    }

    /**
     Rectangle to specify area to be processed for given pixels array
     
     @param rectangle
     @param pixels
     @param width
     @param height
     @return Area to process
     
    */
    public static Rect validatePixelArea(Rect rectangle, int[] pixels, int width, int height)
    {
        if (pixels == null)
        {
            throw new ArgumentNullException("pixels");
        }

        Rect area = intersectArea(rectangle.copy(), width, height).copy();
        // The array may be larger than the clipped area but not smaller. A clipped area of 10 by 5
        // needs at least 50 pixels.
        if (pixels.length < area.getWidth() * area.getHeight())
        {
            throw new ProcessingException(StringUtil.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", new Object[] { area.getWidth() * area.getHeight(), pixels.length }));
        }
        return area;
    }

    private static RasterImage createImageFromOptions(ImageOptionsBase options, int width, int height)
    {
        ObjectValue source = TypeUtil.tryCast(options.getEncoding(), ObjectValue.class);
        // Only an ObjectValue source yields a shared lock object. For any other source the lock is
        // a fresh object, so callers are not serialised.
        synchronized (SharedStream.syncRootOf((source != null) ? source.getTarget() : null, new Object()))
        {
            StreamContainer target = options.getEncoding().read();

            try
            {
                Rasterizer creator = ImageCreatorRegistry.getCreator(options);
                if (creator == null)
                {
                    throw new SchemaException("Cannot create a new image. The image file format may be not supported at the moment.");
                }

                RasterImage image = creator.rasterize(target, options, width, height);
                // the image takes over the target stream container
                image.setDataStreamContainer(target);
                return image;
            }
            catch (RuntimeException ex)
            {
                // On any runtime failure the target container is disposed and the cause is wrapped
                // in MetadataException.
                target.dispose();
                throw new MetadataException("Image creation failed.", ex);
            }
        }
    }

    public static RasterImage openImage(StreamContainer streamContainer, GraphicsState newOptions)
    {
        try
        {
            Object timestampParam = null;
            synchronized (streamContainer.getValue())
            {
                Converter timestamp;
                // With allowReuse false, findLoaderFor skips storing the shared stream back into
                // the registry. The same container is then handed to the converter.
                timestamp = ImageLoaderRegistry.createImageLoader(streamContainer.getInnerStream(), newOptions, false);

                if (timestamp == null)
                {
                    throw new SchemaException("Cannot open an image. The image file format may be not supported at the moment.");
                }
                RasterImage image = timestamp.convert(streamContainer, newOptions);
                // the image takes over the source stream container
                image.setDataStreamContainer(streamContainer);
                // Load handlers are notified only for unclipped loads, and only after the image
                // has taken the container. The timestamp travels through a one-element array and
                // is written back to the image.
                if (newOptions == null || !newOptions.isClipped())
                {
                    long[] timestampArray = {image.timestamp};
                    notifyLoaded(timestampArray, streamContainer.getInnerStream());
                    image.timestamp = timestampArray[0];
                }
                // A freshly opened image always reports isInitialized as true.
                image.setInitialized(true);

                return image;
            }
        }
        catch (RuntimeException ex)
        {
            ((StreamRegistry) StreamRegistry.getInstance()).releaseOwner(streamContainer);
            // The container's registry ownership has been released just above. Any runtime failure
            // is reported as SchemaException with the cause kept.
            throw new SchemaException("Image loading failed.", ex);
        }
    }

    public abstract void attach(PatternSource container, boolean attachChildren);

    public ImageOptionsBase createSaveOptions(Object[] data) 
    {
        return null;
    }

    public ImageOptionsBase getDefaultSaveOptions() 
    {
        return null;
    }

    protected String getUnsupportedSaveMessage(ImageOptionsBase saveOptions) 
    {
        return "Cannot save to the specified format as it is not supported at the moment";
    }

    /**
     * Hook run after an image is loaded. The timestamp array is an in-out parameter, and element 0
     * is the value a handler may change.
     */
    abstract static class ImageLoadHandler extends AbstractType {
        public abstract void onLoaded(long[] timestamp, ColorProfile streamContainer);

        public final AsyncHandle runAsync(long[] timestamp, ColorProfile streamContainer, ResultAction asyncCallback, Object asyncState) 
        {
            // Runs onLoaded on a task and stores the same timestamp array as the task result for
            // awaitLoaded to read.
            return Tasks.beginInvoke(new Task(this, asyncCallback, asyncState) {
                @Override

                public void invoke() 
                {
                    ImageLoadHandler.this.onLoaded(timestamp, streamContainer);
                    ImageLoadHandler.this.setResult(timestamp);
                }
            });
        }

        public final void awaitLoaded(long[] timestamp, AsyncHandle asyncResult) 
        {
            // Blocks until the task started by runAsync ends, then copies element 0 of the stored
            // array into the caller's array.
            Tasks.endInvoke(this, asyncResult);
            timestamp[0] = ((long[]) getResult())[0];
        }

    }


    /**
     * Operation ids accepted by isOperationSupported. Each id is paired with a name in the
     * registration below.
     */
    public final static class ImageOperation extends EnumBase {
        public final static int RESIZE = 0;
        public final static int RESIZE_WIDTH_PROPORTIONALLY = 1;
        public final static int RESIZE_HEIGHT_PROPORTIONALLY = 2;
        public final static int FILTER = 3;
        public final static int LOAD_PIXELS = 4;
        public final static int SAVE_PIXELS = 5;
        public final static int CROP = 6;
        public final static int BINARIZE_FIXED = 7;
        public final static int BINARIZE_OTSU = 8;
        public final static int BINARIZE_BRADLEY = 9;
        public final static int GRAYSCALE = 10;
        public final static int ADJUST_BRIGHTNESS = 11;
        public final static int ADJUST_CONTRAST = 12;
        public final static int ADJUST_GAMMA = 13;
        public final static int ROTATE = 14;
        public final static int ROTATE_FLIP = 15;

        private ImageOperation() {
        }

        static {
            register(new SimpleEnumInfo(ImageOperation.class, Integer.class) {
                {
                    addValue("Resize", RESIZE);
                    addValue("ResizeWidthProportionally", RESIZE_WIDTH_PROPORTIONALLY);
                    addValue("ResizeHeightProportionally", RESIZE_HEIGHT_PROPORTIONALLY);
                    addValue("Filter", FILTER);
                    addValue("LoadPixels", LOAD_PIXELS);
                    addValue("SavePixels", SAVE_PIXELS);
                    addValue("Crop", CROP);
                    addValue("BinarizeFixed", BINARIZE_FIXED);
                    addValue("BinarizeOtsu", BINARIZE_OTSU);
                    addValue("BinarizeBradley", BINARIZE_BRADLEY);
                    addValue("Grayscale", GRAYSCALE);
                    addValue("AdjustBrightness", ADJUST_BRIGHTNESS);
                    addValue("AdjustContrast", ADJUST_CONTRAST);
                    addValue("AdjustGamma", ADJUST_GAMMA);
                    addValue("Rotate", ROTATE);
                    addValue("RotateFlip", ROTATE_FLIP);
                }
            });
        }
    }

}
