/*
 * Holds a 32-bit ARGB raster in one of three backings chosen at construction: an int array with
 * one element per pixel, a byte array with four bytes per pixel via PixelPacker, or an
 * OffsetStream from ImageAllocator. allocatePixels picks the backing from the allocator's mode,
 * the static cache mode, and whether array allocation succeeds. storePixels writes a rectangular
 * region into whichever backing exists. The nested PixelCacheLoader, installed as delegate by both
 * constructors, reads a region back the same way and passes it to a ScanlineWriter. Both
 * directions use row-major layout: pixel (x, y) sits at index y * width + x, or four times that in
 * bytes.
 */
package com.aspose.nodejs.barcode.internal.imagecache;

import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorIndexCache;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageAllocator;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TileFactory;

/**
 
 Image that stores ARGB color values.
*/
public final class PixelCache extends RasterImage {
    /**
     
     Represents mode for color storage in cached image.
    */
    public static final class CacheMode extends EnumBase {
        /**
         
         Use regular integer array when possible.
        */
        public static final int RegularMode = 0;
        /**
         
         Use byte array when possible.
        */
        public static final int ByteArrayMode = 1;
        /**
         
         Always use buffer.
        */
        public static final int StreamMode = 2;


        /**
         * The private constructor leaves CacheMode as a holder of int constants; modes travel as
         * plain ints, as getMode and setMode show.
         */
        private CacheMode() {
        }

        static {
            // The names and numbers registered here must stay in step with the three constants
            // above.
            EnumBase.register(new EnumBase.SimpleEnumInfo(CacheMode.class, Integer.class) {
                {
                    addValue("RegularMode", (long)0);
                    addValue("ByteArrayMode", (long)1);
                    addValue("StreamMode", (long)2);
                }
            });
        }
    }

    /**
     
     Number of bytes per pixel in the image.
    */
    private static final int BYTES_PER_PIXEL = 4;

    /**
     * This field is static and shared by every instance. Only allocatePixels reads it, during the
     * first constructor, so a change affects caches built afterwards, not existing ones.
     */
    private static int mode = CacheMode.RegularMode;
    /**
     
     Image width.
    */
    private final int width;
    /**
     
     Image height.
    */
    private final int height;
    /**
     * Packed pixel bytes, four per pixel at offset (y * width + x) * 4. Set only in ByteArrayMode,
     * when the int array was not used and this allocation succeeded.
     */
    private byte[] byteBuffer;
    /**
     
     Image pixels.
    */
    private int[] pixels;
    /**
     * Used when neither array is set. It is addressed with the same byte offsets as byteBuffer and
     * is seeked before every read or write, so its prior position never matters.
     */
    private OffsetStream stream;

    /**
     
     Gets or sets the cache mode for all instances of the <see cref="com.aspose.nodejs.barcode.internal.imagecache.PixelCache ">PixelCache</see> class.
     Values can be set between <see cref="CacheMode.RegularMode ">RegularMode</see> and <see cref="CacheMode.StreamMode ">StreamMode</see>.
     Data is stored in the <see cref="com.aspose.nodejs.barcode.internal.imagecache.PixelCache.pixels ">pixels</see> array or
     the <see cref="byteBuffer ">byteBuffer</see> when possible.
     Default is <see cref="CacheMode.RegularMode ">RegularMode</see>.
    */
    public static int getMode() {
        return mode;
    }

    /**
     * No range check is made; the new value is first used by the next allocatePixels call.
     */
    public static void setMode(int value) {
        mode = value;
    }

    /**
     
     Initializes a new instance of the PixelCache class.

     @param width Cache <b>width</b>.
     @param height Cache <b>height</b>.
    */
    public PixelCache(int width, int height) {
        // width and height must be assigned before allocatePixels, which sizes the backing from
        // their product.
        this.width = width;
        this.height = height;

        allocatePixels();
        // The loader keeps a reference to this cache and reads whichever backing allocatePixels
        // chose.
        setDelegate(new PixelCacheLoader(this));
    }

    /**
     
     Initializes a new instance of the PixelCache class.

     @param width Cache <b>width</b>.
     @param height Cache <b>height</b>.
     @param pixels Cache <b>pixels</b>.
    */
    public PixelCache(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        // The caller's array becomes the backing directly, without allocation, so the cache mode
        // is ignored here. storePixels then writes into that same array, and region copies index
        // it up to width * height - 1.
        this.pixels = pixels;
        setDelegate(new PixelCacheLoader(this));
    }

    /**
     
     Gets the image width.

     @return The image width.
    */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     
     Gets the image height.

     @return The image height.
    */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     
     Gets the bits-per-pixel.

     @return The bits-per-pixel.
    */
    @Override
    public int getPixelBitCount() {
        // Matches BYTES_PER_PIXEL: four 8-bit values per pixel.
        return 32;
    }

    /**
     
     Gets the value, which determines that raster image is indexed.

     @return The value, which determines that raster image is indexed.
    */
    @Override
    public boolean isIndexed() {
        throw new NotImplementedException();
    }

    /**
     
     Loads the pixels at.

     @param left The left.
     @param top The top.
     @param palette The palette.
    */
    @Override
    public void loadPixelsAt(int left, int top, PaletteSource palette) {
        throw new NotImplementedException();
    }

    public void flush() {
        throw new NotImplementedException();
    }

    /**
     * The cache holds its pixels itself.
     */
    @Override
    public boolean isCached() {
        return true;
    }

    /**
     
     Sets the color of fill.

     @param value The color of fill.
    */
    @Override
    public void setFillValue(int value) {
        throw new NotImplementedException();
    }

    @Override
    public void rotate(float angle) {
        throw new NotImplementedException();
    }

    /**
     
     Clears the image region.

     @param codec The codec.
    */
    @Override
    public final void clearRegion(ImageCodec codec) {
        throw new NotImplementedException();
    }

    /**
     
     Crops the specified left.

     @param left The left.
     @param top The top.
     @param width The width.
     @param height The height.
    */
    @Override
    public void crop(int left, int top, int width, int height) {
        throw new NotImplementedException();
    }

    /**
     
     Ensures the capacity.

     @param profile The profile.
    */
    @Override
    protected void saveData(ColorProfile profile) {
        throw new NotImplementedException();
    }

    /**
     
     Saves the pixels.

     @param target The target.
     @param pixelsToSave The pixels to save.
    */
    @Override
    public void storePixels(ImageCodec target, int[] pixelsToSave) {
        // target is overwritten with the codec that Canvas.intersectWithPixels returns for this
        // width and height. So the left, top, width and height read below describe that result,
        // not necessarily the region passed in.
        ImageCodec contents = Canvas.intersectWithPixels(target.copy(), pixelsToSave, this.width, this.height);

        contents.copyTo(target);

        // pixelsToSave is consumed from index 0, regionWidth pixels per row, rows in order.
        int left = target.getLeft();
        int rowWidth = target.getWidth();
        int top = target.getTop();
        int regionHeight = target.getHeight();
        int regionWidth = target.getWidth();

        // A region that starts at column 0 and spans the full width is one contiguous run, so it
        // is written in one pass. With width 100, top 3 and two rows, it covers indices 300 to
        // 499.
        if ((left == 0) && (rowWidth == this.width)) {
            if (this.pixels != null) {
                System.arraycopy(pixelsToSave, 0, this.pixels, top * rowWidth, rowWidth * regionHeight);
            }
            else if (this.byteBuffer != null) {
                // Same contiguous run for the byte backing, packing each pixel into four bytes
                // starting at top * width * 4.
                int sourceOffset = 0;
                int finalIndex = rowWidth * regionHeight;
                int pixelDataOffset = (top * rowWidth) * BYTES_PER_PIXEL;

                for (int index = 0; index < finalIndex; index++) {
                    int pixel = pixelsToSave[sourceOffset++];
                    PixelPacker.pack(pixel, this.byteBuffer, pixelDataOffset);
                    pixelDataOffset += BYTES_PER_PIXEL;
                }
            }
            else {
                // Stream backing packs pixels into a scratch buffer and writes it in chunks. step
                // rounds the buffer length down to whole pixels so no chunk splits a pixel; a
                // buffer under four bytes holds no pixel and raises OutOfMemoryException.
                int totalBytes = rowWidth * regionHeight * BYTES_PER_PIXEL;
                byte[] buffer = MemoryUtils.allocateBytes(totalBytes);
                int step = (buffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                if (step == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }

                int streamPosition = top * rowWidth * BYTES_PER_PIXEL;
                int sourceOffset = 0;
                int destOffset = 0;
                while (totalBytes > 0) {
                    // totalBytes and step are both multiples of four, so every chunk is too. With
                    // totalBytes 1000 and a 400-byte buffer, the chunks are 400, 400 and 200.
                    int chunk = MathHelper.min(step, totalBytes);

                    // Here sourceOffset counts bytes inside buffer and restarts per chunk, while
                    // destOffset counts pixels taken from pixelsToSave across all chunks.
                    sourceOffset = 0;
                    while (sourceOffset < chunk) {
                        int pixel = pixelsToSave[destOffset++];
                        PixelPacker.pack(pixel, buffer, sourceOffset);
                        sourceOffset += BYTES_PER_PIXEL;
                    }

                    // Each chunk is written at its own absolute byte offset, which advances by the
                    // chunk size.
                    getStream().seek(streamPosition, 0);
                    getStream().writeRange(buffer, 0, chunk);

                    streamPosition += chunk;
                    totalBytes -= chunk;
                }
            }
        }
        else {
            if (this.pixels != null) {
                // A partial-width region is not contiguous, so each row is copied separately. The
                // destination advances by the full image width and the source by the region width:
                // with width 100, left 10, top 2 and region width 5, rows land at 210..214,
                // 310..314 and so on.
                int pixelOffset = top * this.width + left;
                int sourceOffset = 0;
                int length = regionWidth;

                for (int y = 0; y < regionHeight; y++) {
                    System.arraycopy(pixelsToSave, sourceOffset, this.pixels, pixelOffset, length);
                    pixelOffset += this.width;
                    sourceOffset += length;
                }
            }
            else if (this.byteBuffer != null) {
                int sourceOffset = 0;

                for (int y = 0; y < regionHeight; y++) {
                    // Byte offset of this row's first pixel, recomputed per row from the (y *
                    // width + x) * 4 layout.
                    int pixelDataOffset = ((y + top) * this.width + left) * BYTES_PER_PIXEL;
                    for (int x = 0; x < regionWidth; x++) {
                        int pixel = pixelsToSave[sourceOffset++];
                        PixelPacker.pack(pixel, this.byteBuffer, pixelDataOffset);
                        pixelDataOffset += BYTES_PER_PIXEL;
                    }
                }
            }
            else {
                // The scratch buffer is sized for one region row, because rows sit width * 4 bytes
                // apart in the stream and cannot be written in one go.
                int bytesPerRow = regionWidth * BYTES_PER_PIXEL;
                byte[] buffer = MemoryUtils.allocateBytes(bytesPerRow);
                int step = (buffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                if (step == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }

                int sourceOffset = 0;
                for (int y = 0; y < regionHeight; y++) {
                    int totalBytes = bytesPerRow;
                    // Each row starts at its own byte offset, and the chunks within the row follow
                    // consecutively from there.
                    int streamPosition = ((y + top) * this.width + left) * BYTES_PER_PIXEL;
                    int bytes = 0;
                    while (totalBytes > 0) {
                        int chunk = MathHelper.min(totalBytes, step);
                        bytes = 0;
                        while (bytes < chunk) {
                            int pixel = pixelsToSave[sourceOffset++];
                            PixelPacker.pack(pixel, buffer, bytes);
                            bytes += BYTES_PER_PIXEL;
                        }

                        getStream().seek(streamPosition, 0);
                        getStream().writeRange(buffer, 0, chunk);

                        streamPosition += chunk;
                        totalBytes -= chunk;
                    }
                }
            }
        }
    }

    private OffsetStream getStream() {
        return this.stream;
    }

    private void setBuffer(OffsetStream value) {
        this.stream = value;
    }

    /**
     
     Allocates the pixels memory.
    */
    private void allocatePixels() {
        int length = this.width * this.height;

        // With allocation mode 1 the cache is always stream backed, whatever the cache mode.
        if (ImageAllocator.getAllocationMode() == 1) {
            setBuffer(ImageAllocator.allocate(length * BYTES_PER_PIXEL));
            return;
        }

        try {
            if (mode != CacheMode.RegularMode) {
                throw new OutOfMemoryException();
            }
            // The int array is tried only in RegularMode. An OutOfMemoryError from this allocation
            // is swallowed and leaves pixels null, so the byte-array step below runs.
            this.pixels = new int[length];
        }
        catch (OutOfMemoryError error) {
        }

        if (this.pixels == null) {
            int totalBytes = length * BYTES_PER_PIXEL;

            try {
                if (mode != CacheMode.ByteArrayMode) {
                    throw new OutOfMemoryException();
                }
                // The byte array is tried only in ByteArrayMode, with the same handling of
                // OutOfMemoryError. If it stays null, a stream from ImageAllocator becomes the
                // backing.
                this.byteBuffer = new byte[totalBytes];
            }
            catch (OutOfMemoryError error) {
            }

            if (this.byteBuffer == null) {
                setBuffer(ImageAllocator.allocate(totalBytes));
            }
        }
    }

    /**
     
     Pixel cache loader.
    */
    private static class PixelCacheLoader implements BitmapWriter {
        /**
         
         Owner image.
        */
        private final PixelCache owner;

        /**
         
         Initializes a new instance of the
         <see cref="com.aspose.nodejs.barcode.internal.imagecache.PixelCache.PixelCacheLoader ">PixelCacheLoader</see> class.

         @param owner The owner.
        */
        public PixelCacheLoader(PixelCache owner) {
            // The loader reads the owner's private backing fields directly, so it sees each write
            // storePixels has made.
            this.owner = owner;
        }

        /**
         
         Gets a value indicating whether this
         <see cref="com.aspose.nodejs.barcode.internal.imagecache.PixelCache.PixelCacheLoader ">PixelCacheLoader</see> is supported.

         @return Always <b>false</b>.
        */
        @Override
        public boolean isSupported() {
            return false;
        }

        /**
         
         Gets the default.

         @return The default.
        */
        @Override
        public RawDataSettings getDefaults() {
            throw new NotImplementedException();
        }

        /**
         
         Writes the pixels of the source region to the writer.

         @param source The source.
         @param writer The writer.
        */
        @Override
        public void write(ImageCodec source, ScanlineWriter writer) {
            // Pixel count of the requested region, which is also the length of the result array.
            int supportedColorCount = source.getWidth() * source.getHeight();

            // Check if we support a color count that big
            if ((TileFactory.getMaxPixels() > 0) && (supportedColorCount > TileFactory.getMaxPixels())) {
                // A non-positive TileFactory.getMaxPixels() disables this check; otherwise a
                // larger region fails before the result array is allocated.
                throw new OutOfMemoryException();
            }

            int left = source.getLeft();
            int rowWidth = source.getWidth();
            int top = source.getTop();
            int rowHeight = source.getHeight();
            // rowHeight and regionHeight hold the same value; rowHeight is the one passed to the
            // writer.
            int regionHeight = source.getHeight();
            int regionWidth = source.getWidth();
            int[] pixels = new int[supportedColorCount];

            // Mirrors storePixels: a full-width region starting at column 0 is read as one
            // contiguous run from top * width.
            if ((left == 0) && (rowWidth == this.owner.width)) {
                if (this.owner.pixels != null) {
                    System.arraycopy(this.owner.pixels, top * rowWidth, pixels, 0, rowWidth * regionHeight);
                }
                else if (this.owner.byteBuffer != null) {
                    int result = rowWidth * regionHeight;
                    int streamPosition = (top * rowWidth) * BYTES_PER_PIXEL;

                    for (int index = 0; index < result; index++)
                    {
                        int pixel = PixelPacker.unpack(this.owner.byteBuffer, streamPosition);
                        pixels[index] = pixel;

                        streamPosition += BYTES_PER_PIXEL;
                    }
                }
                else {
                    // The stream read mirrors storePixels: chunks hold whole pixels, and a buffer
                    // under four bytes raises OutOfMemoryException. A short readInto raises
                    // CodecException instead of yielding partial pixels.
                    int totalBytes = rowWidth * regionHeight * BYTES_PER_PIXEL;
                    byte[] buffer = MemoryUtils.allocateBytes(totalBytes);
                    int step = (buffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                    if (step == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    }

                    int pixelOffset = 0;
                    int streamPosition = top * rowWidth * BYTES_PER_PIXEL;
                    while (totalBytes > 0) {
                        int chunk = MathHelper.min(totalBytes, step);

                        this.owner.getStream().seek(streamPosition, 0);
                        if (this.owner.getStream().readInto(buffer, 0, chunk) != chunk) {
                            throw new CodecException("Cannot read the cached color data. Cannot continue execution.");
                        }

                        // step is set to the size just read so the unpack loop converts exactly
                        // those bytes. It only shrinks on the final chunk, after which totalBytes
                        // is 0 and the loop ends.
                        step = chunk;
                        streamPosition += chunk;
                        totalBytes -= chunk;

                        int bytes = 0;
                        while (bytes < step) {
                            int pixel = PixelPacker.unpack(buffer, bytes);
                            pixels[pixelOffset++] = pixel;
                            bytes += BYTES_PER_PIXEL;
                        }
                    }
                }
            }
            else {
                if (this.owner.pixels != null) {
                    // Despite its name, streamPosition here is an index into the owner's int
                    // array, advanced by the full image width per row.
                    int streamPosition = top * this.owner.width + left;
                    int pixelsOffset = 0;
                    int length = regionWidth;

                    for (int y = 0; y < regionHeight; y++) {
                        System.arraycopy(this.owner.pixels, streamPosition, pixels, pixelsOffset, length);

                        streamPosition += this.owner.width;
                        pixelsOffset += length;
                    }
                }
                else if (this.owner.byteBuffer != null) {
                    int pixelsOffset = 0;

                    for (int y = 0; y < regionHeight; y++) {
                        // Byte offset of this row's first pixel in the owner's byte buffer.
                        int streamPosition = ((y + top) * this.owner.width + left) * BYTES_PER_PIXEL;
                        for (int x = 0; x < regionWidth; x++) {
                            int pixel = PixelPacker.unpack(this.owner.byteBuffer, streamPosition);
                            pixels[pixelsOffset++] = pixel;

                            streamPosition += BYTES_PER_PIXEL;
                        }
                    }
                }
                else {
                    int bytesPerRow = regionWidth * BYTES_PER_PIXEL;
                    byte[] buffer = MemoryUtils.allocateBytes(bytesPerRow);
                    int step = (buffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                    if (step == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    }

                    int pixelOffset = 0;
                    for (int y = 0; y < regionHeight; y++) {
                        // step is restored to the full buffer size for each row, because the
                        // previous row's last chunk may have shrunk it. With a 16-byte buffer and
                        // 40-byte rows, each row reads 16, 16 and 8 bytes.
                        step = (buffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                        int totalBytes = bytesPerRow;
                        int streamPosition = ((y + top) * this.owner.width + left) * BYTES_PER_PIXEL;
                        while (totalBytes > 0) {
                            int chunk = MathHelper.min(totalBytes, step);

                            this.owner.getStream().seek(streamPosition, 0);
                            if (this.owner.getStream().readInto(buffer, 0, chunk) != chunk) {
                                throw new CodecException("Cannot read the cached color data. Cannot continue execution.");
                            }

                            step = chunk;
                            streamPosition += chunk;
                            totalBytes -= chunk;

                            int bytes = 0;
                            while (bytes < step) {
                                int pixel = PixelPacker.unpack(buffer, bytes);
                                pixels[pixelOffset++] = pixel;
                                bytes += BYTES_PER_PIXEL;
                            }
                        }
                    }
                }
            }

            // Pixels are remapped through the palette only when the owner has one, and only after
            // all rows are gathered.
            if (this.owner.getPalette() != null) {
                applyPalette(pixels);
            }

            // The writer receives a copy of the region codec, the gathered pixels, the region's
            // location, and its width and height packed as an IntPoint.
            writer.write(source.copy(), pixels, source.getLocation(), new IntPoint(rowWidth, rowHeight));
        }

        /**
         
         Process pixels from a codec; not supported.

         @param source Pixel data source.
         @param rawDataSettings Requested pixel data layout.
         @param rowSink Target object for pixel row processing.
        */
        @Override
        public void process(ImageCodec source, RawDataSettings rawDataSettings, PixelRowProcessor rowSink) {
            throw new NotImplementedException();
        }

        /**
         
         Applies the palette.

         @param pixels The pixels.
        */
        private void applyPalette(int[] pixels) {
            // One ColorIndexCache is built per call and reused for every pixel. Each pixel is
            // replaced by what palette.getAlpha returns for the index colorCache.getIndex gives
            // it.
            PaletteSource palette = this.owner.getPalette();
            ColorIndexCache colorCache = new ColorIndexCache(palette);

            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                pixels[i] = palette.getAlpha(colorCache.getIndex(pixel));
            }
        }
    }
}
