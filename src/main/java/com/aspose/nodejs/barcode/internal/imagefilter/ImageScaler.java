/*
 * Smooths a bitmap before it is drawn at a reduced size by a scale-only Matrix. scale3 reads the
 * matrix's scale factors and returns the bitmap untouched when there is no downscaling or a factor
 * is zero. Otherwise it turns each factor into a radius of 1/|scale| for the smoother chosen by
 * pickSmoother. All blur smoothers except AspMsGaussianSmoother turn those radii into odd kernel
 * sizes through kernelSize. The two area-average smoothers ignore the radii, resample the bitmap
 * to its scaled size and remove that scale magnitude from the matrix itself.
 */
package com.aspose.nodejs.barcode.internal.imagefilter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.BitmapLockMode;
import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.je.ImageCopier;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Note: relies on fact that Matrix is supposed to contain scale transformations only
 */
public class ImageScaler
{
    /**
     * Each constant maps to one Smoother implementation in pickSmoother.
     */
    public enum SmootherAlgorithm
    {

        ASPOSE_MS_GAUSSIAN,

        FAST_GAUSSIAN,

        SLIDES_GAUSSIAN,

        SHARED_GAUSSIAN,

        SVG_GAUSSIAN,

        AWT_CONVOLVE_GAUSSIAN_1D,

        AWT_CONVOLVE_GAUSSIAN_2D,
        AWT_AREA_AVG_SCALE_SMOOTHER,
        ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER,
    }

    public Bitmap scale3(Bitmap b, Matrix m, SmootherAlgorithm smoother)
    {
        final float realScaleX = (float) m.getTransform().getScaleX(), realScaleY = (float) m.getTransform().getScaleY();

        // Example: 0.004 becomes 0.01 and -0.004 becomes -0.01, capping the radius at 100; an
        // exact 0 passes through unchanged and is caught below.
        float scaleX = realScaleX, scaleY = realScaleY;
        //clamp very small scales to a magnitude of 0.01
        if (scaleX < 0 && scaleX > -0.01)
            scaleX = Math.min(scaleX, -0.01f);
        else if (scaleX > 0 && scaleX < 0.01)
            scaleX = Math.max(scaleX, 0.01f);
        if (scaleY < 0 && scaleY > -0.01)
            scaleY = Math.min(scaleY, -0.01f);
        else if (scaleY > 0 && scaleY < 0.01)
            scaleY = Math.max(scaleY, 0.01f);

        final float asx = Math.abs(scaleX);
        final float asy = Math.abs(scaleY);
        // Both axes must be at least 1 in magnitude to skip; if only one axis shrinks, smoothing
        // still runs and the other axis gets a radius of 1 or less.
        if (asx >= 1 && asy >= 1)
        {//no downscaling, nothing to smooth
            return b;
        }

        if (asx == 0 || asy == 0)
        {//degenerate scale
            return b;
        }

        // The radii are reciprocal scales: 0.25 gives 4, and 0.5 gives 2.
        return pickSmoother(smoother).smooth(b, m, 1f / asx, 1f / asy);
    }

    Smoother pickSmoother(SmootherAlgorithm smoother)
    {
        // A new smoother is made on each call. A null value fails in the switch with a
        // NullPointerException, and all nine constants have a case, so the throw is reached only
        // for a constant added without one.
        switch (smoother)
        {
            case ASPOSE_MS_GAUSSIAN:
                return new AspMsGaussianSmoother();
            case FAST_GAUSSIAN:
                return new FastGaussianSmoother();
            case SLIDES_GAUSSIAN:
                return new SlidesGaussianSmoother();
            case SHARED_GAUSSIAN:
                return new SharedGaussianSmoother();
            case SVG_GAUSSIAN:
                return new SvgGaussianSmoother();
            case AWT_CONVOLVE_GAUSSIAN_1D:
                return new AwtConvolve1dSmoother();
            case AWT_CONVOLVE_GAUSSIAN_2D:
                return new AwtConvolve2dSmoother();
            case AWT_AREA_AVG_SCALE_SMOOTHER:
                return new AwtAreaAverageSmoother();
            case ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER:
                return new MsAreaAverageSmoother();
        }
        throw new IllegalArgumentException("Not processed smootherAlgo [" + smoother + "]");
    }

    private static int kernelSize(final float sigma)
    {//kernel size of ceil(2 * sigma)
        // Example: sigma 4 gives 8, which is bumped to 9; sigma 1.5 gives 3 unchanged.
        int bSize = (int) Math.ceil(sigma * 2);
        if (bSize % 2 == 0)
        {//keep the size odd
            bSize++;
        }
        return bSize;
    }

    private static int maxKernelSize(final float sigmaX, final float sigmaY)
    {
        return Math.max(kernelSize(sigmaX), kernelSize(sigmaY));
    }

    private static double sigmaFor(final int bSize)
    {
        // Example: size 9 gives 5/3, about 1.67; size 3 gives 2/3.
        return (((bSize + 1)) / 2) / 3.0;//integer division before the double division
    }

    private static void copyPixels(Bitmap src, Bitmap dst)
    {
        Rect rect = new Rect(0, 0, src.getWidth2(), src.getHeight2());
        // src is locked in dst's pixel format so that one byte count, |stride| times height,
        // serves both locks; the two bitmaps must have the same width and height.
        BitmapData srcData = src.lockBits(rect, BitmapLockMode.ReadWrite, dst.getPixelFormat());
        byte[] bytes = new byte[MathHelper.abs(srcData.getStride()) * src.getHeight2()];
        System.arraycopy(
                (byte[]) srcData.getScan0().getBuffer().getArray(), 0,
                bytes, 0,
                bytes.length
        );
        // The bytes are held in a local array so that src is unlocked before dst is locked.
        src.unlockBits(srcData);

        BitmapData dstData = dst.lockBits(rect, BitmapLockMode.ReadWrite, dst.getPixelFormat());
        System.arraycopy(
                bytes, 0,
                (byte[]) dstData.getScan0().getBuffer().getArray(), 0,
                bytes.length
        );
        dst.unlockBits(dstData);
    }


    /**
     * 2d
     */
    static class AwtConvolve2dSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float radiusX, float radiusY)
        {
            // Each axis gets its own kernel size and sigma; the matrix is not used.
            final int kernelWidth = kernelSize(radiusX);
            final int kernelHeight = kernelSize(radiusY);
            double sigma = sigmaFor(kernelWidth);
            double sigma1 = sigmaFor(kernelHeight);

            return Bitmap.fromImage(ConvolutionFilter.convolve2d(
                    Bitmap.toBufferedImage(b),
                    kernelWidth, kernelHeight,
                    sigma, sigma1
            ));
        }
    }

    /**
     * 1d
     */
    static class AwtConvolve1dSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float radiusX, float radiusY)
        {
            // Uses the same sizes and sigmas as the 2d smoother, passed to the one-dimensional
            // convolution instead.
            final int kernelWidth = kernelSize(radiusX);
            final int kernelHeight = kernelSize(radiusY);
            double sigma = sigmaFor(kernelWidth);
            double sigma1 = sigmaFor(kernelHeight);

            return Bitmap.fromImage(ConvolutionFilter.convolve1d(
                    Bitmap.toBufferedImage(b),
                    kernelWidth, kernelHeight,
                    sigma, sigma1
            ));
        }
    }

    /**
     * SVG_GAUSSIAN
     */
    static class SvgGaussianSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float radiusX, float radiusY)
        {
            // One kernel, sized for the larger radius, is used on both axes.
            final int size = maxKernelSize(radiusX, radiusY);
            double sigma = sigmaFor(size);
            return GaussianBlur2.blur(
                    b,
                    GaussianBlur2.createGaussianKernel(size, sigma)
            );
        }
    }

    /**
     * SHARED_GAUSSIAN: lookup-table Gaussian filter.
     */
    static class SharedGaussianSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float radiusX, float radiusY)
        {
            // The kernel size becomes GaussianFilter's radius: a radius of 4 gives size 9 and a
            // filter of 9*2+1 = 19 taps.
            final int size = maxKernelSize(radiusX, radiusY);

            return new GaussianFilter(size).blur(b);
        }
    }

    /**
     * SLIDES_GAUSSIAN: sliding window filter.
     */
    static class SlidesGaussianSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float radiusX, float radiusY)
        {
            Bitmap b2 = b;
            // copyPixels does the conversion by locking the source in the new bitmap's format.
            if (b2.getPixelFormat() != PixelFormat.Format32bppArgb)
            {//convert to 32bpp ARGB first
                Bitmap b3 = new Bitmap(b2.getWidth2(), b2.getHeight2(), PixelFormat.Format32bppArgb);
                copyPixels(b2, b3);
                b2 = b3;
            }

            return SlidingWindowFilter.filter(b2, maxKernelSize(radiusX, radiusY));
        }
    }


    /**
     * FAST_GAUSSIAN: stack blur.
     */
    static class FastGaussianSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float radiusX, float radiusY)
        {
            Bitmap b2;
            // Other formats are copied into a new bitmap, with alpha only if the source format
            // carries the Alpha flag; the two accepted formats are deep-cloned instead, so
            // StackBlur works on a copy.
            if (b.getPixelFormat() != PixelFormat.Format32bppArgb && b.getPixelFormat() != PixelFormat.Format24bppRgb)
            {//convert to 32bpp ARGB (2498570) or 24bpp RGB (137224)

                final boolean withAlpha = (b.getPixelFormat() & PixelFormat.Alpha) != 0;
                b2 = new Bitmap(b.getWidth2(), b.getHeight2(), withAlpha ? PixelFormat.Format32bppArgb : PixelFormat.Format24bppRgb);
                copyPixels(b, b2);
            }
            else
            {
                b2 = (Bitmap) b.deepClone();
            }

            // sigma is derived from the kernel size as in the other smoothers.
            final int size = maxKernelSize(radiusX, radiusY);
            double sigma = sigmaFor(size);
            StackBlur.blur(b2, sigma, 1);

            return b2;
        }
    }

    /**
     * ASPOSE_MS_GAUSSIAN: separable Gaussian blur on per-pixel channel data.
     */
    static class AspMsGaussianSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float radiusX, float radiusY)
        {
            //image with same size
            Bitmap b2;
            // Bitmaps whose format has the layered flag are redrawn onto a fresh 32bpp ARGB bitmap
            // and others are deep-cloned, so the output is a separate bitmap.
            if (ImageBase.hasLayeredFlag(b.getPixelFormat()))
            {//redraw onto a 32bpp ARGB copy
                b2 = new Bitmap(b.getWidth2(), b.getHeight2(), PixelFormat.Format32bppArgb);
                GraphicsRenderer.fromImage(b2).drawImage(b, new Point2(0, 0));
            }
            else
            {
                b2 = (Bitmap) b.deepClone();
            }

            //receive channels from b
            final int SIZE = b.getWidth2();
            final int HEIGHT = b.getHeight2();
            // rawData is indexed [x][y][channel] with channels A, R, G, B, matching GaussianBlur's
            // first index for the X radius. The radii are passed to it unchanged, and it derives
            // its own odd kernel sizes from them.
            final int[][][] rawData = new int[SIZE][HEIGHT][4];
            for (int i = 0; i < SIZE; i++)
            {
                for (int j = 0; j < HEIGHT; j++)
                {
                    final Color2 cc = b.getPixel(i, j);
                    rawData[i][j][0] = cc.getA() & 0xFF;
                    rawData[i][j][1] = cc.getR() & 0xFF;
                    rawData[i][j][2] = cc.getG() & 0xFF;
                    rawData[i][j][3] = cc.getB() & 0xFF;
                }
            }

            //Blur!
            GaussianBlur.blur(rawData, radiusX, radiusY);

            //write channels to b2
            for (int i = 0; i < SIZE; i++)
            {
                for (int j = 0; j < HEIGHT; j++)
                {
                    // Channels are read from b but written to b2, and the blurred values stay
                    // within 0..255 because they are weighted averages of byte values.
                    b2.setPixel(i, j, Color2.fromArgb(
                            rawData[i][j][0],
                            rawData[i][j][1],
                            rawData[i][j][2],
                            rawData[i][j][3]
                    ));
                }
            }

            return b2;
        }
    }


    static abstract class AbstractScaleSmoother implements Smoother
    {
        @Override
        public Bitmap smooth(Bitmap b, Matrix m, float sx, float sy)
        {//resample to the scaled size and remove the scale from the matrix

            // sx and sy are ignored; the scale is read again from the matrix, without scale3's
            // 0.01 clamp.
            final float col = (float) m.getTransform().getScaleX();
            final float row = (float) m.getTransform().getScaleY();
            // For a scale-only matrix this leaves a scale of +1 or -1 on each axis, and the change
            // is visible to the caller of scale3.
            m.getTransform().scale(1.0 / Math.abs(col), 1.0 / Math.abs(row));
            // Example: a 200-pixel width at scale 0.3 gives 60; a result that rounds to 0 is
            // raised to 1.
            final int width = Math.max(1, Math.round(b.getWidth2() * Math.abs(col)));
            final int height = Math.max(1, Math.round(b.getHeight2() * Math.abs(row)));
            return scaleTo(b, width, height);
        }

        protected abstract Bitmap scaleTo(Bitmap b, int width, int height);
    }

    static class MsAreaAverageSmoother extends AbstractScaleSmoother
    {
        @Override
        protected Bitmap scaleTo(Bitmap b, int width, int height)
        {
            // The target is a four-byte ABGR image of the scaled size, filled from the source by
            // ImageCopier.
            final BufferedImage dist = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
            ImageCopier avg = new ImageCopier();
            avg.copy(Bitmap.toBufferedImage(b), dist);
            return Bitmap.fromImage(dist);
        }
    }

    static class AwtAreaAverageSmoother extends AbstractScaleSmoother
    {
        @Override
        protected Bitmap scaleTo(Bitmap b, int width, int height)
        {
            // AWT produces the smoothed scaled image, which is then drawn onto a new 32bpp ARGB
            // bitmap at the origin.
            final Image out2 = Bitmap.toBufferedImage(b).getScaledInstance(width, height, Image.SCALE_SMOOTH);
            Bitmap out3 = new Bitmap(width, height, PixelFormat.Format32bppArgb);
            Graphics2D g2d = Bitmap.toBufferedImage(out3).createGraphics();
            g2d.drawImage(out2, 0, 0, null);
            g2d.dispose();
            return out3;
        }
    }

    interface Smoother
    {
        /**
         * Implementations receive the reciprocal scales from scale3 as the two floats, despite the
         * parameter names; the area-average smoothers ignore them.
         */
        Bitmap smooth(Bitmap b, Matrix matrix, float doubleScaleX, float doubleScaleY);
    }
}
