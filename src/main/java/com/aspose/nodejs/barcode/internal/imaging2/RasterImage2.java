/*
 * Abstract raster image that serves pixels through a Renderer kept in a RendererHolder. When no
 * renderer is bound, getRasterCache installs a DefaultImageData that routes reads back to
 * fetchPixels and processRaw, which split the area with AreaSplitter and hand out freshly filled
 * buffers. Reads clip the requested area and render through that cache, and several of them wrap
 * the consumer in AlphaUnpremultiplyFilter when filtering is on. Writes go through writeInternal
 * under syncRoot to a DirectWriter that calls the subclass's storePixels. getModifyDate combines
 * the file timestamp with the XMP basic schema.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Painter;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.SegmentRenderer;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.file.FileInfo;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.imageutils.ObjectDisposer;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.rendering.BitmapWriter;
import com.aspose.nodejs.barcode.internal.xmpbasic.XmpBasicProperties;
import com.aspose.nodejs.barcode.internal.xmpbasic.XmpBasicSchema;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmp.XmpHeader;
import com.aspose.nodejs.barcode.internal.xmp.XmpMeta;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;
import com.aspose.nodejs.barcode.internal.xmp.XmpPacketTrailer;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;

import java.awt.image.BufferedImage;

public abstract class RasterImage2 extends RasterImage implements Painter,
        RowRenderer {

    /**
     * Created in initialize; holds whichever Renderer is currently bound and is the object passed
     * to ObjectDisposer.attach on bind and release.
     */
    private RendererHolder holder;
    private com.aspose.nodejs.barcode.internal.encoding4.Combiner settings;
    private com.aspose.nodejs.barcode.internal.encoding4.BlockTransformer sourceInfo;
    /**
     * Not used as a depth here: getFormat copies it into the layout's offset.
     */
    private int bitDepth;
    protected XmpMetadata metadata;
    private boolean updateMetadata = false;
    private boolean filtered = false;
    private boolean enabled = true;
    /**
     * Strategy that writeInternal hands every write to; initialize sets it to DirectWriter, so
     * writes end in storePixels.
     */
    private SampleWriter writer;

    protected RasterImage2() {
        initialize();
    }

    protected RasterImage2(PatternSource source) {
        super(source);
        initialize();
    }

    public boolean getFiltered() {
        return filtered;
    }

    public void setFiltered(boolean value) {
        filtered = value;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean getUpdateMetadata() {
        return updateMetadata;
    }

    public void setUpdateMetadata(boolean value) {
        updateMetadata = value;
    }

    public XmpMetadata getMetadata() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();

    }

    public void setMetadata(XmpMetadata value) {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();

    }

    public final com.aspose.nodejs.barcode.internal.encoding4.Combiner getSettings() {
        return settings;
    }

    public final void setSettings(com.aspose.nodejs.barcode.internal.encoding4.Combiner value) {
        settings = value;
    }

    public final com.aspose.nodejs.barcode.internal.encoding4.BlockTransformer getSourceInfo() {
        return sourceInfo;
    }

    public final void setSourceInfo(com.aspose.nodejs.barcode.internal.encoding4.BlockTransformer value) {
        sourceInfo = value;
    }

    public final int getBitDepth() {
        return bitDepth;
    }

    public final void setBitDepth(int value) {
        bitDepth = value;
    }

    @Override
    public final RawDataSettings getFormat() {

        // Takes the layout from the current cache and sets the pixel map, offset and color table
        // on it from this object's fields before returning it.
        RawDataSettings rawDataSettings = getRasterCache().getLayout();
        rawDataSettings.setPixelMap(settings);
        rawDataSettings.setOffset(bitDepth);
        rawDataSettings.setColorTable(sourceInfo);
        return rawDataSettings;
    }

    public PixelFormat getPalette() {
        return PixelFormat.getRgbIndexed1Bpp();
    }

    public int getRowPadding() {
        return 0;
    }

    @Override
    public final boolean isReady() {
        // Forces initialization first, so readiness reflects the cache after any lazy loading
        // rather than before it.
        ensureInitialized();
        return getRasterCache().hasContent();
    }

    public double getHorizontalResolution() {
        return 96;
    }

    public void setHorizontalResolution(double value) {
    }

    public double getVerticalResolution() {
        return 96;
    }

    public void setVerticalResolution(double value) {
    }

    public boolean isPremultiplied() {
        return false;
    }

    public void setPremultiplied(boolean value) {
    }

    public boolean isTransparent() {
        return false;
    }

    public com.aspose.nodejs.barcode.internal.drawing2.Color2 getBackgroundColor() {
        return com.aspose.nodejs.barcode.internal.drawing2.Color2.DEFAULT;
    }

    public void setBackgroundColor(com.aspose.nodejs.barcode.internal.drawing2.Color2 value) {
    }

    protected final RowRenderer getNativeImage() {
        return getRasterCache().getPage();
    }

    /**
     * Null is refused here, so this path can only bind content and never clears the cache.
     */
    protected final void setNativeImage(RowRenderer value) {
        if (value == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("value");
        }
        setImageData(value);
    }

    public PatternSource getSource() {
        if (getContainer() != null) {
            return getContainer();
        }
        return null;
    }

    /**
     * Replaces the container only when one is already set; with no container it returns false and
     * leaves the state unchanged.
     */
    public boolean trySetSource(PatternSource source) {
        boolean result = getContainer() != null;
        if (result) {
            setContainer(source);
        }
        return result;
    }

    /**
     * Lazily binds a DefaultImageData when nothing is bound, so the result is never the empty
     * holder; that default reads pixels back through this image's own fetchPixels.
     */
    public Renderer getRasterCache() {
        if (holder.getRenderer() == null) {
            setImageData(new RasterImage2.DefaultImageData(this));
        }
        return holder.getRenderer();
    }

    /**
     * Gets the modify date of the image.
     *
     * @param preferFileSystem When set to false, then instantly it tries to get
     *                         the value from the XMP metadata otherwise it tries to get from the
     *                         file date.
     */
    public DateTime getModifyDate(boolean preferFileSystem) {
        // Stays empty unless the file timestamp is read, and the fallback at the end relies on
        // that emptiness.
        String modifyDateStr = StringUtil.EMPTY;
        boolean usedFileSystem = false;
        try {
            // File lookup errors are only logged, so a missing or unreadable file falls through to
            // the XMP lookup.
            try {
                String fileName = getFilePath();
                if (!StringUtil.isNullOrEmpty(fileName)
                        && FileOperations.fileExists(fileName)) {
                    FileInfo file = new FileInfo(fileName);
                    file.refresh();
                    modifyDateStr = file.getLastWriteTime().toString("G");
                    usedFileSystem = true;
                }
            } catch (RuntimeException exn) {
                // ignore
                TraceLog.writeNote(StringUtil.concatAll(
                        "Exception on RasterImage.GetModifyDate: ",
                        exn.toString()));
            }

            // With preferFileSystem set and a file found, the file date wins; otherwise XMP is
            // tried first and the file date is used only as a fallback.
            if (preferFileSystem && usedFileSystem) {
                return DateTime.parse(modifyDateStr);
            }

            XmpMetadata metadata = getMetadata();
            if (metadata != null) {
                for (XmpSchema s : metadata.getPackages()) {
                    XmpBasicSchema b = TypeUtil
                            .tryCast(s, XmpBasicSchema.class);
                    if ((b != null) && b.hasProperty(XmpBasicProperties.MODIFY_DATE)) {
                        try {
                            // The property may hold a DateTime or a string; a failed cast means it
                            // is parsed as text instead.
                            return TypeUtil.<DateTime>cast(b.getProperty(XmpBasicProperties.MODIFY_DATE), DateTime.class);
                        } catch (ClassCastException ignored) {
                            return DateTime.parse((String)b.getProperty(XmpBasicProperties.MODIFY_DATE));
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure in the lookup, including parse or metadata errors, is rethrown
            // as an XmpException that keeps the cause.
            throw new XmpException("Couldn't get the last modified date for the image",
                    e);
        }

        if (!StringUtil.isNullOrEmpty(modifyDateStr)) {
            return DateTime.parse(modifyDateStr);
        } else {
            // Reached when neither XMP nor the file system produced a date.
            throw new XmpException("Couldn't get the last modified date for the image");
        }
    }


    /**
     * Each sub-area that AreaSplitter produces goes to RowReader, which paints a buffer of fill
     * values rather than stored pixels.
     */
    public final void fetchPixels(Rect area, LineRenderer consumer) {
        RowReader rowReader = new RowReader(this, consumer);
        AreaSplitter.processArea(area.copy(), rowReader);
    }

    public final void processRaw(Rect area, BufferRenderer consumer,
                                 RawDataSettings layout) {
        RowWriter target = new RowWriter(this, consumer, layout);
        AreaSplitter.processArea(area.copy(), target);
    }

    public final int[] createIntBuffer(Rect area) {

        int[] buffer = null;
        // The fill value is the container's state at index 0 when a container exists, otherwise
        // the ARGB of the default color.
        int fillWith = com.aspose.nodejs.barcode.internal.drawing2.Color2.DEFAULT
                .toArgb();
        if (getContainer() != null)
            fillWith = getContainer().getStateAt(0);

        try {
            // The product is taken in long before narrowing; for example, a 100 by 50 area gives
            // 5000 entries.
            int pixCount = (int) (((long) area.getWidth()) * area.getHeight());
            buffer = new int[pixCount];
        } catch (OverflowException ex) {
            throw new com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException();
        }
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = fillWith;
        }
        return buffer;
    }

    public final byte[] createByteBuffer(Rect area, RawDataSettings layout) {
        if (layout == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("rawDataSettings");
        }

        long bufferSize;
        // A full-width area uses the layout's line size per row. Otherwise the row spans from the
        // byte holding the first bit to the byte holding the last.
        if (area.getX() == 0 && area.getRight() == getWidth()) {
            bufferSize = layout.getLineSize();
        } else {
            int pixelSize = layout.getFormat().getBitsPerPixel();
            int byteCountRaw = pixelSize * area.getX();

            // Example with 1 bit per pixel, x 3 and right 12: left is 3/8 = 0, right is (12+7)/8 =
            // 2, so each row takes 2 bytes, and a height of 4 yields 8 bytes.
            int left = byteCountRaw / 8;
            byteCountRaw = pixelSize * area.getRight();
            int right = (byteCountRaw + 7) / 8;
            bufferSize = right - left;
        }
        bufferSize *= area.getHeight();

        byte[] bufferByte;
        try {
            bufferByte = new byte[(int) bufferSize];
        } catch (OverflowException ex) {
            throw new com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException();
        }
        return bufferByte;
    }

    public final int getPixelValue(int x, int y) {
        ensureInitialized();
        Rect rect = new Rect(x, y, 1, 1);
        Int32PixelLoader consumer = new Int32PixelLoader(
                rect.copy());
        fetchIntoCache(rect.copy(), consumer);

        // A read that yields no pixels is reported as an XmpException instead of returning a
        // value.
        if (consumer.getPixels() == null || consumer.getPixels().length == 0)
            throw new XmpException(
                    "Cannot get pixel in evaluation mode. " + "Please set license first.");
        return consumer.getPixels()[0];
    }

    public final com.aspose.nodejs.barcode.internal.drawing2.Color2 getPixelColor(int x, int y) {
        return com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(getPixelValue(x, y));
    }

    public final void setPixelValue(int x, int y, int argb) {
        writeInternal(new Rect(x, y, 1, 1), new int[]{argb});
    }

    public final void setPixelColor(int x, int y, com.aspose.nodejs.barcode.internal.drawing2.Color2 argb) {
        writeInternal(new Rect(x, y, 1, 1), new int[]{argb.toArgb()});
    }

    /**
     * <p>
     * Gets the line Color array from the image.
     *
     * @param line The line.
     * @return The array of Color2 instance.
     */
    public final Color2[] getRowColors(int line) {
        return ArgbUtils.fromIntArray(getRowValues(line));
    }

    /**
     * <p>
     * Gets the array of the images raw values.
     *
     * @param line The line.
     * @return Raw values of the specified line.
     */
    public final int[] getRowValues(int line) {
        ensureInitialized();
        // One full-width row; unlike readPixelValues, no alpha unpremultiply filter is applied
        // here even when filtering is on.
        Rect rect = new Rect(0, line, getWidth(), 1);
        Int32PixelLoader consumer = new Int32PixelLoader(
                rect.copy());
        fetchIntoCache(rect.copy(), consumer);
        return consumer.getPixels();
    }

    /**
     * <p>
     * Sets the row colors.
     *
     * @param line   Line index.
     * @param colors Colors to set.
     */
    public final void setRowColors(int line, Color2[] colors) {
        setRowValues(line, ArgbUtils.toIntArray(colors));
    }

    /**
     * <p>
     * Sets the row values.
     *
     * @param line   Line index.
     * @param values Values to set.
     */
    public final void setRowValues(int line, int[] values) {
        ensureInitialized();
        writeInternal(new Rect(0, line, getWidth(), 1), values);
    }

    @Override
    public final void drawRow(Rect area, LineRenderer consumer) {
        ensureInitialized();
        LineRenderer target = consumer;
        // When filtering is on, pixels pass through AlphaUnpremultiplyFilter before the caller's
        // consumer sees them.
        if (getFiltered()) {
            target = new AlphaUnpremultiplyFilter(target);
        }
        fetchIntoCache(area.copy(), target);
    }

    public final void streamPixelsTo(final Rect area,
                                     SegmentRenderer segmentHandler) {
        ensureInitialized();
        // Converts each painted int buffer into Color2 values before forwarding the segment.
        LineRenderer renderer = new ForwardingSink(segmentHandler);
        if (getFiltered()) {
            renderer = new AlphaUnpremultiplyFilter(renderer);
        }
        fetchIntoCache(area.copy(), renderer);
    }


    public final int[] readPixelValues(Rect area) {
        ensureInitialized();
        Int32PixelLoader consumer = new Int32PixelLoader(
                area.copy());
        LineRenderer target = consumer;
        if (getFiltered()) {
            target = new AlphaUnpremultiplyFilter(target);
        }
        fetchIntoCache(area.copy(), target);
        return consumer.getPixels();
    }

    public final long[] readPixelLongs(Rect area) {
        ensureInitialized();
        // Reads 64-bit values with no filter, whatever getFiltered returns.
        Int64PixelLoader consumer = new Int64PixelLoader(area.copy());
        fetchIntoCache(area.copy(), consumer);
        return consumer.getPixels();
    }

    public final Color2[] readPixelColors(Rect area) {
        return ArgbUtils.fromIntArray(readPixelValues(area));
    }

    @Deprecated
    public final com.aspose.nodejs.barcode.internal.imaging2.Color2[] readLegacyColors(Rect area) {
        ensureInitialized();
        Int32PixelLoader consumer = new Int32PixelLoader(
                area.copy());
        LineRenderer target = consumer;
        if (getFiltered()) {
            target = new AlphaUnpremultiplyFilter(target);
        }
        fetchIntoCache(area.copy(), target);
        int[] rgb = consumer.getPixels();
        com.aspose.nodejs.barcode.internal.imaging2.Color2[] bmpColors = null;
        // A null pixel array yields null rather than an empty color array.
        if (rgb != null) {
            bmpColors = com.aspose.nodejs.barcode.internal.imaging2.Color2
                    .fromArgbArray(rgb);
        }
        return bmpColors;
    }

    public final int[] readSampleValues(Rect area) {
        ensureInitialized();
        Int32PixelLoader consumer = new Int32PixelLoader(
                area.copy());
        LineRenderer target = consumer;
        if (getFiltered()) {
            target = new AlphaUnpremultiplyFilter(target);
        }
        fetchIntoCache(area.copy(), target);
        int[] rgb = consumer.getPixels();
        int[] cmyk = null;
        if (rgb != null) {
            // The ARGB read is converted to CMYK values; a null read stays null.
            cmyk = ColorConversion.rgbToCmyk(rgb);
        }
        return cmyk;
    }

    @Override
    public final void render(Rect area, RawDataSettings layout,
                             BufferRenderer consuner) {
        ensureInitialized();
        // Zero or negative width or height is rejected rather than rendered as nothing.
        if (area.getWidth() > 0 && area.getHeight() > 0) {
            getRasterCache().renderLayout(area.copy(), layout,
                    consuner);
            return;
        }
        throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
                "The rectangle is empty or width and height is negative. Cannot proceed.");
    }

    public final void render(Rect area, Rect selection,
                             RawDataSettings layout, BufferRenderer consuner) {
        ensureInitialized();
        // The common part of both rectangles replaces the requested area.
        Rect.intersect(area.copy(), selection.copy()).copyTo(area);
        if (area.getWidth() > 0 && area.getHeight() > 0) {
            getRasterCache().renderLayout(area.copy(), layout,
                    consuner);
            return;
        }
        throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
                "The rectangle has no common processing area. Cannot proceed.");
    }

    public final void writeRawBytes(byte[] buffer, int size, Rect dstRect,
                                    RawDataSettings layout) {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    @Override
    public final void fill(Rect area, int[] buffer) {
        Rect r = area.copy();
        writeInternal(r.copy(), buffer);
    }

    public BufferedImage toBufferedImage() {
        return Bitmap.toBufferedImage(createBitmap());
    }

    Bitmap createBitmap() {
        Bitmap b = new Bitmap(getWidth(), getHeight());
        // Reads the whole bounds through readPixelValues, so filtering applies, and writes them
        // with the current container.
        BitmapWriter.writePixels(b, readPixelValues(getBounds().copy()), getBounds().copy(), getContainer());
        return b;
    }

    @Deprecated
    public final void writeLegacyColors(Rect area, com.aspose.nodejs.barcode.internal.imaging2.Color2[] legacy) {
        fill(area.copy(), com.aspose.nodejs.barcode.internal.imaging2.Color2.toIntArray(legacy));
    }

    public final void writeSampleValues(Rect area, int[] cmyka) {
        // The values pass through ColorConversion.invertColors before being stored through fill.
        fill(area.copy(), ColorConversion.invertColors(cmyka));
    }

    public void setResolution(double horzRes, double vertRes) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(PatternSource source, boolean transferBuffers) {
        // To keep the pixels, the whole image is read under the old container and written back
        // after the swap. All of this runs under syncRoot inside one begin/end operation pair.
        if (transferBuffers) {
            synchronized (syncRoot) {
                try {
                    beginOperation(true);

                    Rect b = getBounds().copy();
                    int[] buf = readPixelValues(b.copy());
                    setContainer(source);
                    fill(b.copy(), buf);
                }
                finally {
                    endOperation(true);
                }
            }
        } else {
            setContainer(source);
        }
    }

    public final void applyImageData(RowRenderer value) {
        setImageData(value);
    }

    @Override
    protected boolean isOperationSupported(int operationCode) {
        if (operationCode == 0x3)
            return true;
        else
            return super.isOperationSupported(operationCode);
    }

    protected void refreshMetadata() {
        // Runs only when updateMetadata is set. It creates metadata with a new id when none
        // exists, reuses the first basic schema or adds one, and stamps the current time; any
        // runtime failure is only logged.
        if (getUpdateMetadata()) {
            try {
                XmpMetadata mdt = getMetadata();
                if (mdt == null) {
                    XmpHeader h = new XmpHeader(NativeHandle.newId().toString());
                    XmpPacketTrailer t = new XmpPacketTrailer(true);
                    XmpMeta m = new XmpMeta();
                    mdt = new XmpMetadata(h, t, m);
                }

                XmpBasicSchema schema = null;
                for (XmpSchema s : mdt.getPackages()) {
                    schema = TypeUtil.tryCast(s, XmpBasicSchema.class);
                    if (schema != null)
                        break;
                }

                if (schema == null) {
                    schema = new XmpBasicSchema();
                    mdt.addPackage(schema);
                }

                schema.setModifyDate(DateTime.now().toDate());
                setMetadata(mdt);
            } catch (RuntimeException exn) {
                TraceLog.writeNote(StringUtil.concatAll(
                        "Exception on RasterImage.UpdateMetadata: ",
                        exn.toString()));
            }
        }
    }

    /**
     * To be overriden by the implementers.
     */
    protected abstract void storePixels(Rect rect, int[] buffer);

    @Override
    protected void releaseResources() {
        releaseCache();
    }

    /**
     * Called by both constructors, so every instance has a holder and a writer before any read or
     * write.
     */
    private void initialize() {
        holder = new RendererHolder(this);
        enabled = true;
        writer = new RasterImage2.DirectWriter();
    }

    /**
     * Binds the renderer through ObjectDisposer; clearCache makes the same call with null to
     * release it.
     */
    public void setImageData(RowRenderer value) {
        ObjectDisposer.attach(holder,value);
    }

    /**
     * Remove the cached rasterized memory buffer, if any used for it.
     */
    private void releaseCache() {
        // The unbind runs only when a renderer is bound; base cleanup runs in every case.
        if (holder.getRenderer() != null) {
            clearCache();
        }
        super.releaseResources();
    }

    private void clearCache() {
        ObjectDisposer.attach(holder, null);
    }

    private void fetchIntoCache(Rect area, LineRenderer consumer) {
        ensureInitialized();
        // The area is trimmed to the image bounds in place, so the renderer never receives a
        // request outside the image.
        clipRectangle(area.copy()).copyTo(area);
        Renderer cache = getRasterCache();
        cache.renderPage(area.copy(), consumer);
    }

    private void writeInternal(Rect rect, int[] buffer) {
        synchronized (syncRoot) {
            // The support check for operation code 5 decides whether begin/endOperation take the
            // lock, and the same flag is passed to both.
            boolean lockTaken = isOperationSupported(5);
            try {
                beginOperation(lockTaken);
                ensureInitialized();
                // Marks the image initialized after ensureInitialized, so writing counts as
                // initializing it.
                setInitialized(true);
                Rect area = rect.copy();
                writer.writeSamples(this, area.copy(), buffer);
            } finally {
                endOperation(lockTaken);
            }
        }
    }

    private static class ForwardingSink implements LineRenderer {

        private final SegmentRenderer target;

        public ForwardingSink(SegmentRenderer target) {
            this.target = target;
        }

        @Override
        public final void paint(Rect area, int[] buffer, Point2 location,
                                Point2 layout) {
            target.paintSegments(area.copy(),
                    ArgbUtils.fromIntArray(buffer),
                    location.copy(), layout.copy());
        }
    }

    /**
     * Initializer for raw reads: for each sub-area it allocates a zeroed byte buffer sized by
     * createByteBuffer and passes it on with the area's top-left and bottom-right corners.
     */
    private static class RowWriter implements Initializer {
        private final BufferRenderer destination;
        private final RawDataSettings settings;
        private final RasterImage2 owner;

        public RowWriter(RasterImage2 owner,
                         BufferRenderer destination, RawDataSettings template) {
            this.owner = owner;
            this.destination = destination;
            this.settings = template;

        }

        @Override
        public final void init(Rect rect) {
            byte[] buffer = owner.createByteBuffer(rect.copy(), settings);
            destination.writeTo(
                    rect.copy(),
                    buffer,
                    rect.getLocation().copy(),
                    new Point2(rect.getRight(), rect
                            .getBottom()));
        }
    }

    /**
     * Initializer for pixel reads: for each sub-area it paints a fill-value buffer to the
     * consumer, then requests a garbage collection when BufferUtils is enabled.
     */
    private static class RowReader implements com.aspose.nodejs.barcode.internal.encoding4.Initializer {
        private final LineRenderer consumer;
        private final RasterImage2 owner;

        public RowReader(RasterImage2 owner, LineRenderer consumer) {
            this.owner = owner;
            this.consumer = consumer;
        }

        @Override
        public final void init(Rect rect) {
            int[] buffer = owner.createIntBuffer(rect.copy());
            consumer.paint(rect.copy(), buffer, rect.getLocation().copy(),
                    new Point2(rect.getRight(), rect
                            .getBottom()));
            if (BufferUtils.isEnabled()) {
                MemoryHelper.collectGarbage();
            }
        }

    }

    /**
     * Fallback renderer that always reports ready and describes rows as 32-bit RGB; for example, a
     * width of 300 gives a line size of 1200 bytes, computed in long before narrowing.
     */
    private static class DefaultImageData implements RowRenderer {

        private final RasterImage2 owner;

        public DefaultImageData(RasterImage2 owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isReady() {
            return true;
        }

        @Override
        public final RawDataSettings getFormat() {
            RawDataSettings s = new RawDataSettings();
            s.setFormat(PixelFormat.getRgb32Bpp());
            s.setLineSize((int) (owner.getWidth() * 4L));

            return s;
        }

        @Override
        public final void drawRow(Rect area, LineRenderer consumer) {
            owner.fetchPixels(area.copy(), consumer);
        }

        @Override
        public final
        void render(Rect rect, RawDataSettings layout,
                    BufferRenderer writer) {
            owner.processRaw(rect.copy(), writer, layout);
        }
    }

    /**
     * Default SampleWriter; it hands a copy of the rectangle and the caller's buffer straight to
     * storePixels.
     */
    private static class DirectWriter extends SampleWriter {
        @Override
        public void writeSamples(RasterImage2 owner, Rect rect, int[] buffer) {
            owner.storePixels(rect.copy(), buffer);
        }
    }

}
