/*
 * Keeps a raster image's pixels in a pixel cache and performs whole-image operations by building a
 * new cache and installing it as the image's delegate. Rotations and flips first run the current
 * pixels through a transform buffer, then copy that buffer into a fresh cache through a row
 * loader. The buffer is an int array, a byte array or a stream, picked from the static cache mode.
 * Resize, dithering and region extraction fill the new cache directly through callbacks. Each
 * operation builds the replacement fully before applyCache swaps it in, and disposes a partial
 * cache when a step throws. The static cache mode and pixel limit are shared by all instances and
 * are read when a buffer is allocated or a region is loaded.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineConsumer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineReader;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.dither.DitherBase;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.imagecache.PixelCache;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Subclasses must implement setSize, which applyCache calls with the installed cache's dimensions,
 * and may override onCacheApplied to react after a swap.
 */
public abstract class RasterCache extends RasterImage {
    /**
     * Shared by every instance; each RotateBase reads it in its constructor, so a change affects
     * only transforms created afterwards.
     */
    private static int cacheMode = CacheMode.REGULAR_MODE;
    /**
     * Zero by default; while it is zero or negative, RowLoader applies no limit.
     */
    private static int maxPixels;

    protected RasterCache() {
    }

    protected RasterCache(PaletteSource palette) {
        super(palette);
    }

    public static int getCacheMode() {
        return cacheMode;
    }

    /**
     * Not validated: in RotateBase any value other than the regular and byte-array constants ends
     * in the stream branch.
     */
    public static void setCacheMode(int value) {
        cacheMode = value;
    }

    public static int getMaxPixels() {
        return maxPixels;
    }

    /**
     * Checked against the area of each region RowLoader fills, not against the whole image.
     */
    public static void setMaxPixels(int value) {
        maxPixels = value;
    }

    @Override
    public final boolean isCached() {
        // Becomes true once applyCache has installed a PixelCache as the delegate.
        return TypeUtil.isInstanceOf(getDelegate(), PixelCache.class);
    }

    @Override
    public final void clearPixels() {
        // With null pixels, storePixels copies the current delegate into a new cache when the
        // image is not cached yet. When it is already cached, nothing happens.
        storePixels(ImageCodec.getDefault().toRegion(), (int[]) null);
    }

    @Override
    public final void setPixel(int x, int y, int argb) {
        setPixel2(x, y, argb);
    }

    @Override
    public final void rotateFlip(int rotateFlipType) {
        // Values 0 and 14 return at once, before any buffer is allocated.
        if (rotateFlipType ==  14 || rotateFlipType ==  0) {
            return;
        }

        RotateBase transform = null;
        try {
            // The first four case pairs pass height and width swapped, so their buffers have the
            // source's dimensions transposed. The last three pairs keep width and height.
            switch (rotateFlipType) {
                case  3:
                case  13:
                    transform = new RotateFlip90CwFlipX(getHeight(), getWidth());
                    break;
                case  1:
                case  15:
                    transform = new RotateFlip90Cw(getHeight(), getWidth());
                    break;
                case  5:
                case  11:
                    transform = new RotateFlip270Cw(getHeight(), getWidth());
                    break;
                case  7:
                case  9:
                    transform = new RotateFlip270CwFlipX(getHeight(), getWidth());
                    break;
                case  4:
                case  10:
                    transform = new RotateFlip180FlipX(getWidth(), getHeight());
                    break;
                case  2:
                case  12:
                    transform = new RotateFlip180(getWidth(), getHeight());
                    break;
                case  6:
                case  8:
                    transform = new RotateFlip270(getWidth(), getHeight());
                    break;
                default:
                    // Any other value throws before a transform exists, so the finally block sees
                    // null and disposes nothing.
                    throw new  CodecException("Unsupported rotate flip operation.");
            }

            // The inherited write feeds the current pixels into the transform's write, which
            // scatters them into its buffer. renderTransformed then copies that buffer into a new
            // cache. The transform is disposed in finally only after the new cache is installed.
            write(getBitmapData().toRegion(), transform);
            renderTransformed(transform.getWidth(), transform.getHeight(), transform);
        } finally {
            if (transform != null)
                transform.dispose();
        }
    }

    /**
     * The resampled pixels go into a new cache of the new size, which replaces the delegate only
     * if the pass succeeds.
     */
    public void resize(int newWidth, int newHeight, int resizeType) {
        checkDisposed();

        // The target cache takes the new size and the current palette; the old delegate stays in
        // use until applyCache.
        final PixelCache cache = new PixelCache(newWidth, newHeight);
        Resampler resampler = null;
        try {
            cache.setPalette(getPalette());
            resampler = Resampler.create(resizeType, getWidth(), getHeight(), newWidth, newHeight, new ScanlineReader() {
                @Override
                public void read(ImageCodec area, int[] pixels, IntPoint start, IntPoint end) {
                    // The resampler calls back once per output block, and each block is stored at
                    // its own rectangle in the new cache.
                    cache.setPixelRegion(area.copy(), pixels);
                }
            });
            readPixelsWith(getBitmapData(), resampler);
        } catch (RuntimeException error) {
            cache.dispose();
            throw error;
        } finally {
            if (resampler != null) {
                resampler.dispose();
            }
        }

        // Reached only after a successful pass, once the resampler has been disposed in finally.
        applyCache(cache);
    }

    @Override
    public void applyEffect(float angle, boolean expandCanvas, int fillColor) {
        checkDisposed();

        RotateBase transform = null;
        try {
            // Maps any angle into the range 0 to 360; for example -90 becomes 270 and 450 becomes
            // 90.
            float clampedAngle = RotateArbitrary.normalizeAngle(angle);

            // After normalizing, only zero is below the smallest positive float, so whole turns
            // such as 360 or -720 return here. transform is still null, so finally skips disposal.
            if (clampedAngle < Float.MIN_VALUE) {
                return;
            }

            // With expandCanvas the buffer takes the rotated bounding-box size; without it the
            // source size is kept and pixels that land outside are clipped.
            transform = RotateArbitrary.create(getWidth(), getHeight(), clampedAngle, expandCanvas, fillColor);

            write(getBitmapData().toRegion(), transform);
            renderTransformed(transform.getWidth(), transform.getHeight(), transform);
        } finally {
            if (transform != null)
                transform.dispose();
        }
    }

    @Override
    public void clearRegion(ImageCodec rectangle) {
        checkDisposed();

        // Empty rectangles and any negative coordinate or size are rejected before the bounds
        // check.
        if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0
                || rectangle.getHeight() < 0) {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }

        if (!getBitmapData().contains(rectangle.toRegion())) {
            throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
        }

        PixelCache cache = null;
        try {
            // The rectangle's pixels are copied into a cache of the rectangle's size at origin 0,0
            // and installed. The image then has only that content and size: for a rectangle
            // 10,20,30,40 on a 100x100 image, the result is 30x40 and its pixel 0,0 is the old
            // 10,20.
            cache = new PixelCache(rectangle.getWidth(), rectangle.getHeight());
            int[] pixels = getPixelRegion(rectangle.toRegion());
            cache.storePixels(new ImageCodec(IntPoint.empty().copy(), rectangle.getSize().copy()),
                    pixels);

        } catch (RuntimeException e) {
            if (cache != null) {
                cache.dispose();
            }

            throw new  CodecException("Can't clone cache image.", e);
        }

        applyCache(cache);
    }

    @Override
    public void loadPixelsAt(int x, int y, PaletteSource palette) {
        checkDisposed();

        PixelCache cache = null;

        try {
            // The dither writes into a cache of the same size through the row adapter. x, y and
            // the palette go to DitherBase.create unchanged.
            cache = new PixelCache(getWidth(), getHeight());
            RowWriterAdapter writer = new RowWriterAdapter(cache);
            DitherBase dither = DitherBase.create(x, y, palette, getWidth(), getHeight(),
                    getBitmapData().toRegion(), writer);
            write(getBitmapData().toRegion(), dither);
        } catch (RuntimeException e) {
            if (cache != null) {
                cache.dispose();
            }

            // Wrapped in a CodecException; the partial cache is disposed first and the current
            // delegate stays.
            throw new  CodecException("Can't perform dithering.", e);
        }

        applyCache(cache);
    }

    /**
     * The consumer collects stored blocks into its own cache and installs it on the owner only
     * when complete is called.
     */
    ScanlineConsumer newConsumer(int width, int height) {
        return new CacheConsumer(this, width, height);
    }

    /**
     * Called by applyCache after the delegate is replaced, so the stored size follows the
     * installed cache.
     */
    protected abstract void setSize(int width, int height);

    /**
     * Runs last in applyCache, after both the delegate and the size have changed.
     */
    protected void onCacheApplied() {
    }

    @Override
    protected final void storePixels(ImageCodec interest, int[] pixels) {
        // Not cached yet: a cache is built and installed. With pixels for a region covering the
        // whole image, only those pixels are stored. Otherwise the current delegate is copied in whole
        // first and pixels, if any, are laid over it.
        if (!TypeUtil.isInstanceOf(getDelegate(), PixelCache.class)) {
            PixelCache cache = null;
            try {
                cache = new PixelCache(getWidth(), getHeight());
                cache.setPalette(getPalette());


                // Fast path: when pixels cover a region inside the bounds with the image's full
                // width and height, the old delegate is never read. For a 100x80 image and a
                // 100x80 region, the pixels go straight into the new cache.
                if (ImageCodec.isWithin(interest, getBitmapData()) && pixels != null
                        && interest.getWidth() == getWidth() && interest.getHeight() == getHeight()) {
                    cache.storePixels(interest.toRegion(), pixels);
                } else {
                    RowWriterAdapter rowWriter = new RowWriterAdapter(cache);
                    // The whole current delegate is copied first, so areas not covered by pixels
                    // keep their content. A null pixels array leaves a plain copy.
                    readPixelsDelegated(getBitmapData().toRegion(), rowWriter);

                    if (pixels != null) {
                        cache.storePixels(interest.toRegion(), pixels);
                    }
                }
            } catch (RuntimeException error) {
                // The partial cache is disposed and the same exception rethrown without wrapping.
                if (cache != null) {
                    cache.dispose();
                }

                throw error;
            }

            applyCache(cache);
        } else if (pixels != null) {
            PixelCache cache = TypeUtil.castTo(getDelegate(), PixelCache.class);
            cache.storePixels(interest.toRegion(), pixels);
        }
    }

    @Override
    protected void onPaletteChanging(PaletteSource prevPalette, PaletteSource newPalette) {
        // The cache's palette is updated before the base handler runs, so both hold the new
        // palette.
        if (TypeUtil.isInstanceOf(getDelegate(), PixelCache.class)) {
            PixelCache cache = TypeUtil.castTo(getDelegate(), PixelCache.class);
            cache.setPalette(newPalette);
        }

        super.onPaletteChanging(prevPalette, newPalette);
    }

    /**
     * A null cache clears the delegate but leaves the size unchanged; the hook runs in both cases.
     */
    protected void applyCache(PixelCache cache) {
        setDelegate((BitmapWriter) cache);
        if (cache != null) {
            setSize(cache.getWidth(), cache.getHeight());
        }
        onCacheApplied();
    }

    private void renderTransformed(int width, int height, RotateBase transform) {
        // The cache gets the transform buffer's dimensions, which RowLoader relies on when it uses
        // the cache width as the buffer's row stride.
        PixelCache cache = new PixelCache(width, height);
        try {
            cache.setPalette(getPalette());
            RowLoader loader = new RowLoader(transform, cache);
            // The area splitter hands regions of the full rectangle to RowLoader.initialize, which
            // copies each region out of the transform buffer.
            AreaSplitter.processWhole(new ImageCodec(0, 0, width, height), loader);
        } catch (RuntimeException err) {
            cache.dispose();
            throw err;
        }

        applyCache(cache);
    }

    /**
     * Owns its cache until complete. Afterwards the owner does, and the nulled field keeps
     * releaseResources from disposing the installed cache. If it is released without complete, the
     * partial cache is disposed.
     */
    private static class CacheConsumer extends AbstractOptions implements ScanlineConsumer {
        private final RasterCache owner;

        private PixelCache cache;

        public CacheConsumer(RasterCache owner, int width, int height) {
            this.cache = new PixelCache(width, height);
            this.owner = owner;
        }

        @Override
        public void accept(int[] pixels, ImageCodec rectangle, IntPoint location, IntPoint inputOffset) {
            // Each block is stored at its rectangle; the location and offset arguments are not
            // used.
            cache.storePixels(rectangle.toRegion(), pixels);
        }

        @Override
        public void complete() {
            owner.applyCache(cache);
            cache = null;
        }

        @Override
        protected void releaseResources() {
            if (cache != null) {
                cache.dispose();
            }

            super.releaseResources();
        }
    }

    private static class RotateArbitrary extends RotateBase {
        private final float angle;  // in rad
        private final int fillValue;

        private RotateArbitrary(int width, int height, double angle, int fillValue) {
            super(width, height);
            this.angle = TypeUtil.toFixedFloat(angle * Math.PI / 180, 14); // converting to rad
            this.fillValue = fillValue;
        }

        public static RotateArbitrary create(int srcWidth, int srcHeight, float angle, boolean expandCanvas, int fillValue) {
            if (expandCanvas) {
                int destWidth, destHeight;
                Size immutableTempVar = rotatedSize(srcWidth, srcHeight, angle).copy();
                destWidth = immutableTempVar.getWidth();
                destHeight = immutableTempVar.getHeight();
                return new RotateArbitrary(destWidth, destHeight, angle, fillValue);
            } else {
                return new RotateArbitrary(srcWidth, srcHeight, angle, fillValue);
            }
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstWidth = getWidth();
            int dstHeight = getHeight();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            // Start index of each source row, so the lookup below avoids a multiply per pixel.
            int[] rows = rowOffsets(srcWidth, srcHeight);

            // Integer halves; for a width of 5 the center column is 2, and the destination center
            // maps exactly onto the source center.
            int dstCenterX = dstWidth / 2;
            int dstCenterY = dstHeight / 2;
            int srcCenterX = srcWidth / 2;
            int srcCenterY = srcHeight / 2;

            // Computed once per call. At 90 degrees, sin is -1 and cos is about 0, so one step
            // right in the destination reads one row up in the source.
            double sin = MathHelper.sin(-angle);
            double cos = MathHelper.cos(-angle);

            // Branches are tested in the same order RotateBase allocates in, so only the buffer
            // that exists is written.
            if (dstPixels != null) {
                int index = 0;
                for (int y = 0; y < dstHeight; y++) {
                    int vy = y - dstCenterY;
                    for (int x = 0; x < dstWidth; x++) {
                        int vx = x - dstCenterX;
                        int sx = TypeUtil.toFixedInt(
                                MathHelper.roundToEven(cos * vx - sin * vy + srcCenterX), 14);
                        int sy = TypeUtil.toFixedInt(
                                MathHelper.roundToEven(sin * vx + cos * vy + srcCenterY), 14);
                        if (sx >= 0 && sx < srcWidth && sy >= 0 && sy < srcHeight) {
                            dstPixels[index++] = pixels[rows[sy] + sx];
                        } else {
                            dstPixels[index++] = fillValue;
                        }
                    }
                }
            } else if (dstBytes != null) {
                int index = 0;
                // Fill value packed once per call and copied for each outside pixel.
                byte[] fill = PixelPacker.toBytes(fillValue);
                for (int y = 0; y < dstHeight; y++) {
                    int vy = y - dstCenterY;
                    for (int x = 0; x < dstWidth; x++) {
                        int vx = x - dstCenterX;
                        int sx = TypeUtil.toFixedInt(
                                MathHelper.roundToEven(cos * vx - sin * vy + srcCenterX), 14);
                        int sy = TypeUtil.toFixedInt(
                                MathHelper.roundToEven(sin * vx + cos * vy + srcCenterY), 14);

                        if (sx >= 0 && sx < srcWidth && sy >= 0 && sy < srcHeight) {
                            // Four bytes per pixel, so the byte offset is the pixel index shifted
                            // left by 2.
                            PixelPacker.pack(pixels[rows[sy] + sx], dstBytes, index << 2);
                        } else {
                            ArrayCopy.copy(fill, 0, dstBytes, index << 2, 4);
                        }

                        index++;
                    }
                }
            } else {
                int index = 0;
                // The stream branch seeks and writes four bytes per pixel. These bytes come from
                // getBytes2, which RowLoader reads back with readInt32.
                byte[] fill = ByteConverter.getBytes2(fillValue);
                for (int y = 0; y < dstHeight; y++) {
                    int vy = y - dstCenterY;
                    for (int x = 0; x < dstWidth; x++) {
                        int vx = x - dstCenterX;
                        int sx = TypeUtil.toFixedInt(
                                MathHelper.roundToEven(cos * vx - sin * vy + srcCenterX), 14);
                        int sy = TypeUtil.toFixedInt(
                                MathHelper.roundToEven(sin * vx + cos * vy + srcCenterY), 14);

                        byte[] bytes;
                        if (sx >= 0 && sx < srcWidth && sy >= 0 && sy < srcHeight) {
                            bytes = ByteConverter.getBytes2(pixels[rows[sy] + sx]);
                        } else {
                            bytes = fill;
                        }

                        getStream().seek((index << 2), 0);
                        getStream().writeRange(bytes, 0, 4);
                        index++;
                    }
                }
            }
        }

        /**
         * Whole turns are added or removed until the value lies in the range 0 to 360; for example
         * -30 becomes 330 and 725 becomes 5.
         */
        public static float normalizeAngle(float value) {
            if (value < 0) {
                do {
                    value += 360;
                } while (value < 0);
            } else {
                while (value >= 360) {
                    value -= 360;
                }
            }

            return value;
        }

        /**
         * Folds an angle from 0 to 360 into 0 to 90 with the same bounding box: 120 and 300 both
         * become 60, and 200 becomes 160 and then 20.
         */
        private static float foldAngle(float angle) {
            float tempAngle = angle <= 180 ? angle : 360 - angle;
            return tempAngle > 90 ? 180 - tempAngle : tempAngle;
        }

        /**
         * Bounding box of a rotated rectangle. For 100x50 at 30 degrees, sin is 0.5 and cos about
         * 0.866, giving a width near 111.6 and a height near 93.3 before conversion to int.
         */
        private static Size rotatedSize(int original_width, int original_height, float angleDegree) {
            float angleRad = TypeUtil.toFixedFloat(foldAngle(angleDegree) * Math.PI / 180, 14); //converting angle degree to radians

            int trans_height = TypeUtil.toFixedInt(MathHelper.abs(original_width * MathHelper.sin(angleRad) + original_height * MathHelper.cos(angleRad)), 14);
            int trans_width = TypeUtil.toFixedInt(MathHelper.abs(original_width * MathHelper.cos(angleRad) + original_height * MathHelper.sin(angleRad)), 14);

            return new Size(trans_width, trans_height);
        }

        /**
         * Row y starts at y times width; for width 4 the table is 0, 4, 8 and so on.
         */
        private static int[] rowOffsets(int width, int height) {
            int[] rows = new int[height];
            int offset = 0;
            for (int y = 0; y < rows.length; y++) {
                rows[y] = offset;
                offset += width;
            }

            return rows;
        }
    }

    /**
     * Sends source point x,y to W-1-x, H-1-y in a buffer of the same size. For W=4 and H=3, source
     * 0,0 lands at index 3+2*4=11, the last pixel.
     */
    private static class RotateFlip180 extends RotateBase {
        public RotateFlip180(int width, int height) {
            super(width, height);
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstHeight = getHeight();
            int dstWidth = getWidth();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();
            int index = 0;
            // The interest position is added to each local coordinate, so blocks can arrive in any
            // order and still land in the right place.
            int startY = interest.getY();
            int startX = interest.getX();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            if (dstPixels != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        dstPixels[(dstWidth - 1 - (x + startX)) + (dstHeight - 1 - (y + startY)) * dstWidth] =
                                pixels[index++];
                    }
                }
            } else if (dstBytes != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        PixelPacker.pack(
                                pixels[index++], dstBytes,
                                ((dstWidth - 1 - (x + startX)) + (dstHeight - 1 - (y + startY)) * dstWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        getStream().seek(
                                ((dstWidth - 1 - (x + startX)) + (dstHeight - 1 - (y + startY)) * dstWidth) * 4,
                                0);
                        getStream().writeRange(ByteConverter.getBytes2(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Sends source point x,y to x, H-1-y, reversing the order of rows while each row keeps its
     * left-to-right order.
     */
    private static class RotateFlip270 extends RotateBase {
        public RotateFlip270(int width, int height) {
            super(width, height);
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstHeight = getHeight();
            int dstWidth = getWidth();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();
            int index = 0;
            int startY = interest.getY();
            int startX = interest.getX();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            if (dstPixels != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        dstPixels[(x + startX) + (dstHeight - 1 - (y + startY)) * dstWidth] = pixels[index++];
                    }
                }
            } else if (dstBytes != null)// use byte[] buffer
            {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        PixelPacker.pack(
                                pixels[index++], dstBytes,
                                ((x + startX) + (dstHeight - 1 - (y + startY)) * dstWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        getStream().seek(
                                ((x + startX) + (dstHeight - 1 - (y + startY)) * dstWidth) * 4,
                                0);
                        getStream().writeRange(ByteConverter.getBytes2(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Sends source point x,y to W-1-x, y, reversing each row in place.
     */
    private static class RotateFlip180FlipX extends RotateBase {
        public RotateFlip180FlipX(int width, int height) {
            super(width, height);
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstHeight = getHeight();
            int dstWidth = getWidth();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();
            int index = 0;
            int startY = interest.getY();
            int startX = interest.getX();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            if (dstPixels != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        dstPixels[(dstWidth - 1 - (x + startX)) + (y + startY) * dstWidth] = pixels[index++];
                    }
                }
            } else if (dstBytes != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        PixelPacker.pack(
                                pixels[index++], dstBytes,
                                ((dstWidth - 1 - (x + startX)) + (y + startY) * dstWidth) * 4);

                    }
                }
            } else {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        getStream().seek(
                                ((dstWidth - 1 - (x + startX)) + (y + startY) * dstWidth) * 4,
                                0);
                        getStream().writeRange(ByteConverter.getBytes2(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with source height as W and source width as H. It sends x,y to column y, row H-1-x:
     * for a 4x3 source, 0,0 lands at 0,3, the bottom-left corner of the 3x4 result.
     */
    private static class RotateFlip90CwFlipX extends RotateBase {
        public RotateFlip90CwFlipX(int width, int height) {
            super(width, height);
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstHeight = getHeight();
            int dstWidth = getWidth();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();
            int index = 0;
            int startY = interest.getY();
            int startX = interest.getX();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            if (dstPixels != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        dstPixels[(y + startY) + (dstHeight - 1 - (x + startX)) * dstWidth] =
                                pixels[index++];
                    }
                }
            } else if (dstBytes != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        PixelPacker.pack(
                                pixels[index++], dstBytes,
                                ((y + startY) + (dstHeight - 1 - (x + startX)) * dstWidth) * 4);

                    }
                }
            } else {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        getStream().seek(
                                ((y + startY) + (dstHeight - 1 - (x + startX)) * dstWidth) * 4,
                                0);
                        getStream().writeRange(ByteConverter.getBytes2(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Sends source point x,y to column W-1-y, row H-1-x in the transposed buffer. For a 4x3
     * source, 0,0 lands at 2,3, the bottom-right corner.
     */
    private static class RotateFlip270CwFlipX extends RotateBase {
        public RotateFlip270CwFlipX(int width, int height) {
            super(width, height);
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstHeight = getHeight();
            int dstWidth = getWidth();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();
            int index = 0;
            int startY = interest.getY();
            int startX = interest.getX();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            if (dstPixels != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        dstPixels[(dstWidth - 1 - (y + startY)) + (dstHeight - 1 - (x + startX)) * dstWidth] =
                                pixels[index++];
                    }
                }
            } else if (dstBytes != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        PixelPacker.pack(
                                pixels[index++], dstBytes,
                                ((dstWidth - 1 - (y + startY)) + (dstHeight - 1 - (x + startX)) * dstWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        getStream().seek(
                                ((dstWidth - 1 - (y + startY)) + (dstHeight - 1 - (x + startX)) * dstWidth) * 4,
                                0);
                        getStream().writeRange(ByteConverter.getBytes2(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Sends source point x,y to column W-1-y, row x in the transposed buffer. For a 4x3 source,
     * 0,0 lands at 2,0, the top-right corner.
     */
    private static class RotateFlip90Cw extends RotateBase {
        public RotateFlip90Cw(int width, int height) {
            super(width, height);
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstWidth = getWidth();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();
            int index = 0;
            int startY = interest.getY();
            int startX = interest.getX();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            if (dstPixels != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        dstPixels[(dstWidth - 1 - (y + startY)) + (x + startX) * dstWidth] =
                                pixels[index++];
                    }
                }
            } else if (dstBytes != null) {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        PixelPacker.pack(
                                pixels[index++], dstBytes,
                                ((dstWidth - 1 - (y + startY)) + (x + startX) * dstWidth) * 4);
                    }
                }

            } else {
                for (int y = 0; y < srcHeight; y++) {
                    for (int x = 0; x < srcWidth; x++) {
                        getStream().seek(
                                ((dstWidth - 1 - (y + startY)) + (x + startX) * dstWidth) * 4,
                                0);
                        getStream().writeRange(ByteConverter.getBytes2(pixels[index++]), 0, 4);
                    }
                }

            }
        }
    }

    /**
     * Sends source point x,y to column y, row x, so the buffer is the source transposed and 0,0
     * stays in place.
     */
    private static class RotateFlip270Cw extends RotateBase {
        public RotateFlip270Cw(int width, int height) {
            super(width, height);
        }

        @Override
        public void write(ImageCodec interest, int[] pixels, IntPoint location, IntPoint inputOffset) {
            int dstWidth = getWidth();
            int srcWidth = interest.getWidth();
            int srcHeight = interest.getHeight();
            int index = 0;
            int startY = interest.getY();
            int startX = interest.getX();

            int[] dstPixels = getPixels();
            byte[] dstBytes = getBytes();
            if (dstPixels != null) {
                for (int y = 0; y < srcHeight; y++) {
                    int py2 = (y + startY);
                    for (int x = 0; x < srcWidth; x++) {
                        dstPixels[py2 + (x + startX) * dstWidth] = pixels[index++];
                    }
                }
            } else if (dstBytes != null) {
                for (int y = 0; y < srcHeight; y++) {
                    int py2 = (y + startY);
                    for (int x = 0; x < srcWidth; x++) {
                        PixelPacker.pack(
                                pixels[index++], dstBytes,
                                (py2 + (x + startX) * dstWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < srcHeight; y++) {
                    int py2 = (y + startY);
                    for (int x = 0; x < srcWidth; x++) {
                        getStream().seek((py2 + (x + startX) * dstWidth) * 4, 0);
                        getStream().writeRange(ByteConverter.getBytes2(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Holds the destination buffer for one transform. The constructor leaves exactly one of
     * pixels, bytes or stream usable, and each write method and RowLoader tests them in the same
     * order.
     */
    private abstract static class RotateBase extends AbstractOptions implements ScanlineWriter {
        private final int width;
        private final int height;

        private OffsetStream stream = null;
        private int[] pixels = null;
        private byte[] bytes = null;

        protected RotateBase(int width, int height) {
            this.width = width;
            this.height = height;

            // Pixel count of the destination; the byte-array and stream forms use four bytes per
            // pixel.
            int count = width * height;

            // Only regular mode tries an int array.
            if (RasterCache.cacheMode == CacheMode.REGULAR_MODE) {
                pixels = allocInts(count);
            }

            // The int array is either not wanted or failed to allocate. In regular mode a failure
            // goes straight to a stream, because bytes are tried only in byte-array mode.
            if (pixels == null) {
                int bufferLen = count * 4;

                if (RasterCache.cacheMode == CacheMode.BYTE_ARRAY_MODE) {
                    bytes = allocBytes(bufferLen);
                }

                // Stream fallback for stream mode, unknown mode values and failed byte-array
                // allocation.
                if (bytes == null) {
                    stream = ImageAllocator.allocate((long) bufferLen);
                    stream.rewind();
                }
            }
        }

        public int[] getPixels() {
            return pixels;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public OffsetStream getStream() {
            return stream;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public abstract void write(ImageCodec interest, int[] pixels, IntPoint location,
                                   IntPoint inputOffset);

        @Override
        protected void releaseResources() {
            // Only the stream needs explicit disposal; the arrays are plain heap memory.
            if (stream != null) {
                stream.dispose();
            }

            super.releaseResources();
        }

        /**
         * Returns null instead of throwing on OutOfMemoryError, so the constructor can fall back
         * to another storage form.
         */
        private static int[] allocInts(int length) {
            int[] buffer = null;
            try {
                buffer = new int[length];
            } catch (OutOfMemoryError err) {
            }

            return buffer;
        }

        private static byte[] allocBytes(int length) {
            byte[] buffer = null;
            try {
                buffer = new byte[length];
            } catch (OutOfMemoryError err) {
            }

            return buffer;
        }
    }

    /**
     * Copies one region at a time from a transform buffer into the target cache. Both have the
     * same width, so buffer offsets are region coordinates times the cache width.
     */
    private static class RowLoader implements RowInitializer {
        private final RotateBase source;
        private final PixelCache cache;

        public RowLoader(RotateBase source, PixelCache cache) {
            this.source = source;
            this.cache = cache;
        }

        @Override
        public void initialize(ImageCodec interest) {
            // Guards each region against the limit: with maxPixels 1000, a 40x30 region of 1200
            // pixels throws while a 20x30 region passes.
            if (getMaxPixels() > 0
                    && interest.getWidth() * interest.getHeight() > getMaxPixels()) {
                throw new OutOfMemoryException();
            }

            int interestWidth = interest.getWidth();
            int interestHeight = interest.getHeight();
            int rectStartX = interest.getX();
            int rectStartY = interest.getY();
            int cacheWidth = cache.getWidth();
            int cacheHeight = cache.getHeight();
            int[] pixels;

            if (source.getPixels() != null) {
                // A region that is not the whole cache is gathered row by row into its own array.
                // The whole cache is stored straight from the source array without a copy.
                if (rectStartX != 0 || rectStartY != 0 || interestWidth != cacheWidth
                        || interestHeight != cacheHeight) {
                    pixels = new int[interestWidth * interestHeight];
                    int[] sourcePixels = source.getPixels();
                    for (int y = 0; y < interestHeight; y++) {
                        // offY indexes the compact region array, and cacheY is the start of the
                        // matching row in the full-width buffer.
                        int offY = y * interestWidth;
                        int cacheY = (y + rectStartY) * cacheWidth;
                        for (int x = 0; x < interestWidth; x++) {
                            pixels[x + offY] = sourcePixels[(x + rectStartX) + cacheY];
                        }
                    }

                    cache.storePixels(interest.toRegion(), pixels);
                } else {
                    cache.storePixels(interest.toRegion(), source.getPixels());
                }
            } else if (source.getBytes() != null) {
                pixels = new int[interestWidth * interestHeight];
                byte[] buffer = source.getBytes();
                for (int y = 0; y < interestHeight; y++) {
                    int offY = y * interestWidth;
                    int cacheY = (y + rectStartY) * cacheWidth;
                    for (int x = 0; x < interestWidth; x++) {
                        // Each pixel is unpacked from its four-byte slot at the same offset the
                        // transform packed it to.
                        pixels[x + offY] = PixelPacker.unpack(buffer, ((x + rectStartX) + cacheY) * 4);
                    }
                }

                cache.storePixels(interest.toRegion(), pixels);
            } else {
                byte[] buffer = new byte[4];
                pixels = new int[interestWidth * interestHeight];
                // The transform stream's full content is copied into a byte array and wrapped in a
                // new stream on each call. The new stream is disposed in finally.
                OffsetStream stream = new OffsetStream(new ByteStream(source.getStream().toByteArray()));
                try {
                    for (int y = 0; y < interestHeight; y++) {
                        int offY = y * interestWidth;
                        int cacheY = (y + rectStartY) * cacheWidth;
                        for (int x = 0; x < interestWidth; x++) {
                            int offA = ((x + rectStartX) + cacheY) * 4;
                            int index = x + offY;

                            stream.seek(offA, 0);
                            // A short read means the buffer holds fewer bytes than the region
                            // needs, and processing stops with a CodecException.
                            if (stream.readBytes(buffer) != buffer.length) {
                                throw new  CodecException("Cannot read color data. Unable to continue execution.");
                            }

                            pixels[index] = ByteConverter.readInt32(buffer, 0);
                        }
                    }
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }

                cache.storePixels(interest.toRegion(), pixels);
            }
        }
    }

    /**
     * Int constants for the static cache mode, registered with EnumBase under display names; the
     * private constructor prevents instances.
     */
    public final static class CacheMode extends EnumBase {
        public final static int REGULAR_MODE = 0;
        public final static int BYTE_ARRAY_MODE = 1;
        public final static int STREAM_MODE = 2;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo((CacheMode.class), (Integer.class)) {
                {
                    {
                        addValue("RegularMode", REGULAR_MODE);
                        addValue("ByteArrayMode", BYTE_ARRAY_MODE);
                        addValue("StreamMode", STREAM_MODE);
                    }
                }
            });
        }

        private CacheMode() {
        }
    }
}
