/*
 * Applies a small integer-weight kernel to an 8-bit or a short-valued image for a given number of
 * passes. Each convolve copies the image into a larger buffer framed by a border filled with
 * defaultFill, so kernel reads near the edge never leave the array. It then writes each weighted,
 * scaled sum into a second buffer of the same shape and swaps the two between passes. The interior
 * is finally copied out into an image of the original size. Kernel holds its weights row-major
 * with a float scale applied to each sum.
 */
package com.aspose.nodejs.barcode.internal.imageproc;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

class ConvolutionFilter {

    /**
     * Weights are stored row-major at y*width+x; scale multiplies the weighted sum before
     * rounding.
     */
    static public class Kernel {

        public Kernel(int w, int h) {
            width_ = w;
            height_ = h;
            weights_ = new int[width_ * height_];
        }

        public Kernel(int w, int h, int defaultValue) {
            width_ = w;
            height_ = h;
            weights_ = new int[width_ * height_];
            // A new int array is already all zero, so a zero default needs no fill.
            if (defaultValue == 0)
                return;
            for (int i = 0; i < weights_.length; i++)
                weights_[i] = defaultValue;
        }

        // the weights array is indexed as [x][y]
        public Kernel(int w, int h, int[][] weights, float scale) {
            width_ = w;
            height_ = h;
            weights_ = new int[width_ * height_];
            scale_ = scale;
            // Copies the [x][y] input into row-major storage; the three shared kernels below are
            // symmetric, so their orientation does not matter.
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    set(x, y, weights[x][y]);
        }

        public int get(int x, int y) {
            return weights_[y * width_ + x];
        }

        public void set(int x, int y, int v) {
            weights_[y * width_ + x] = v;
        }

        public int getWidth() {
            return width_;
        }

        public int getHeight() {
            return height_;
        }

        public int[] getWeights() {
            return weights_;
        }

        public float getScale() {
            return scale_;
        }

        public void setScale(float s) {
            scale_ = s;
        }

        protected int[] weights_;
        protected int width_, height_;
        protected float scale_ = 1f;
    }

    /**
     * Weights sum to 10 and scale is 0.1, so a flat area keeps its value: 100 everywhere gives
     * 1800-800=1000, times 0.1 is 100.
     */
    public static Kernel sharpenKernel = new Kernel(3, 3,
            new int[][]{
                    {-1, -1, -1},
                    {-1, 18, -1},
                    {-1, -1, -1},
            }, 0.1f);

    /**
     * Weights sum to zero, so a flat area maps to 0 and only curvature gives a response.
     */
    public static Kernel blurKernel = new Kernel(3, 3,
            new int[][]{
                    {1, 2, 1},
                    {2, -12, 2},
                    {1, 2, 1},
            }, 0.5f);

    /**
     * Weights sum to zero with scale 1, so flat areas give 0.
     */
    public static Kernel edgeKernel = new Kernel(3, 3,
            new int[][]{
                    {-1, -1, -1},
                    {-1, 8, -1},
                    {-1, -1, -1},
            }, 1f);

    public static ByteBitmap convolve(ByteBitmap bitmap, Kernel kernel, int iterations, byte defaultFill) {
        ByteBitmap bmIn, bmOut;
        // The border is the full kernel size, more than the half-width a kernel read reaches past
        // the edge.
        int border = MathHelper.max(kernel.getWidth(), kernel.getHeight());
        // Both buffers start with the same fill; only interior pixels are ever written, so the
        // border keeps defaultFill across swaps. A fill of -1 reads as 255 once masked.
        bmIn = new ByteBitmap(bitmap.width + 2 * border, bitmap.height + 2 * border, defaultFill);

        bmOut = new ByteBitmap(bitmap.width + 2 * border, bitmap.height + 2 * border, defaultFill);
        final int bitmapWidth = bitmap.width;
        final int bitmapHeight = bitmap.height;
        final byte[] imageData = bitmap.data;
        final byte[] bmInData = bmIn.data;

        // x0..x1 walk one source row while off is that row's start in the padded buffer; with
        // width 4 and border 3 the padded width is 10 and row 0 lands at offset 33.
        for (int y = 0, x0, x1 = bitmapWidth * y + 0, x2 = bitmapWidth * y + bitmapWidth, off = (y + border) * bmOut.width + border; y < bitmapHeight; y++, off += bmOut.width) {
            x0 = x1;
            x1 = x2;
            x2 += bitmapWidth;
            for (int x = x0, x1off = off; x < x1; x++, x1off++)
                bmInData[x1off] = imageData[x];
        }
        for (int i = 0; i < iterations; i++) {
            final int[] weights = kernel.getWeights();
            final byte[] tileData = bmIn.data;
            for (int y = 0; y < bitmap.height; y++) {
                for (int x = 0; x < bitmap.width; x++) {
                    // Moves into padded coordinates for the kernel read, then undoes it at the end
                    // of the body so the loop counters still run over the source size.
                    y += border;
                    x += border;
                    int y0 = y - kernel.getHeight() / 2;
                    int x0 = x - kernel.getWidth() / 2;
                    int mask = 0;
                    // Index of the kernel window's top-left cell in the padded buffer.
                    int yx0 = y0 * bmIn.width + x0;
                    for (int mY = 0; mY < kernel.getHeight(); mY++, yx0 += bmIn.width) {
                        for (int mX = 0; mX < kernel.getWidth(); mX++) {
                            // Masking reads the byte as an unsigned 0..255 value.
                            final int p = (tileData[mX + yx0] & 255);
                            mask += p * weights[mY * kernel.getWidth() + mX];
                        }
                    }
                    // Adding 0.99 makes positive sums round up: for the sharpen kernel with centre
                    // 101 and neighbours 100, 1018*0.1=101.8 becomes 102. Negative results are
                    // clamped to 0 below.
                    mask = (int) (mask * kernel.getScale() + 0.99);
                    if (mask < 0)
                        mask = 0;
                    if (255 < mask)
                        mask = 255;
                    bmOut.setValue(x, y, (byte) mask);
                    y -= border;
                    x -= border;
                }
            }

            // After the swap bmIn holds the latest pass, so the next pass reads it and the final
            // copy uses it; with zero iterations it is still the padded input.
            ByteBitmap swap = bmIn;
            bmIn = bmOut;
            bmOut = swap;
        }
        // Replaces the scratch buffer with an unpadded image that receives the interior.
        bmOut = new ByteBitmap(bitmap.width, bitmap.height);

        final byte[] imageInData = bmIn.data;
        final byte[] imageOutData = bmOut.data;

        for (int y = 0, x0, x1 = bitmapWidth * y + 0, x2 = bitmapWidth * y + bitmapWidth, off = (y + border) * bmIn.width + border; y < bitmapHeight; y++, off += bmIn.width) {
            x0 = x1;
            x1 = x2;
            x2 += bitmapWidth;
            for (int x = x0, x1off = off; x < x1; x++, x1off++)
                imageOutData[x] = imageInData[x1off];
        }

        return bmOut;
    }

    /**
     * Same padding, pass and swap scheme over shorts, but sums are not clamped to 0..255.
     */
    public static FloatBitmap2 convolve(FloatBitmap2 bitmap, Kernel kernel, int iterations, short defaultFill) {
        FloatBitmap2 bmIn, bmOut;

        int border = MathHelper.max(kernel.getWidth(), kernel.getHeight());
        bmIn = new FloatBitmap2(bitmap.getWidth() + 2 * border, bitmap.getHeight() + 2 * border, defaultFill);

        bmOut = new FloatBitmap2(bitmap.getWidth() + 2 * border, bitmap.getHeight() + 2 * border, defaultFill);
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final short[] imageData = bitmap.getValues();
        final short[] bmInData = bmIn.getValues();

        for (int y = 0, x0, x1 = bitmapWidth * y + 0, x2 = bitmapWidth * y + bitmapWidth, off = (y + border) * bmOut.getWidth() + border; y < bitmapHeight; y++, off += bmOut.getWidth()) {
            x0 = x1;
            x1 = x2;
            x2 += bitmapWidth;
            for (int x = x0, x1off = off; x < x1; x++, x1off++)
                bmInData[x1off] = imageData[x];
        }
        for (int i = 0; i < iterations; i++) {
            final int[] weights = kernel.getWeights();
            final short[] tileData = bmIn.getValues();
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    y += border;
                    x += border;
                    int y0 = y - kernel.getHeight() / 2;
                    int x0 = x - kernel.getWidth() / 2;
                    int mask = 0;
                    int yx0 = y0 * bmIn.getWidth() + x0;
                    for (int mY = 0; mY < kernel.getHeight(); mY++, yx0 += bmIn.getWidth()) {
                        for (int mX = 0; mX < kernel.getWidth(); mX++) {
                            mask += (int) tileData[mX + yx0] * weights[mY * kernel.getWidth() + mX];
                        }
                    }
                    // Adds 0.5 before the cast, so a positive sum of 3 times 0.5 gives 2; values
                    // outside the short range wrap.
                    short shortMask = (short) (mask * kernel.getScale() + 0.5f);
                    bmOut.setValue(x, y, shortMask);
                    y -= border;
                    x -= border;
                }
            }

            FloatBitmap2 swap = bmIn;
            bmIn = bmOut;
            bmOut = swap;
        }


        bmOut = new FloatBitmap2(bitmap.getWidth(), bitmap.getHeight());

        final short[] imageInData = bmIn.getValues();
        final short[] imageOutData = bmOut.getValues();

        for (int y = 0, x0, x1 = bitmapWidth * y + 0, x2 = bitmapWidth * y + bitmapWidth, off = (y + border) * bmIn.getWidth() + border; y < bitmapHeight; y++, off += bmIn.getWidth()) {
            x0 = x1;
            x1 = x2;
            x2 += bitmapWidth;
            for (int x = x0, x1off = off; x < x1; x++, x1off++)
                imageOutData[x] = imageInData[x1off];
        }
        return bmOut;
    }
}
