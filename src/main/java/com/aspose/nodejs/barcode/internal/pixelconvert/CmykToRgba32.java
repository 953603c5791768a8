package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToRgba32 extends PixelLineConverter
{
    /**
     * Initializes a new instance of the CMYK to RGBA32 class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bit shift value.
     */
    public CmykToRgba32(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift)
    {
        // srcCodec must not be null, because its pixel format is read here.
        super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(),dstPixelFormat,resetBitShift);
    }
    
    /**
     * Convert array from one named pixel format to another named pixel format.
     *
     * @param src Source pixel array, three bytes per pixel.
     * @param srcOffset Offset of the first pixel inside the source array.
     * @param srcBitOffset Not used.
     * @param dstWidth Number of pixels per line.
     * @param dstHeight Number of lines.
     * @param dst Destination pixel array.
     * @param dstOffset Offset of the first pixel inside the destination array.
     * @param dstStride Length of one destination line in bytes.
     */
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dst, int dstOffset, int dstStride)
    {
        for (int lineIndex = 0; lineIndex < dstHeight; lineIndex++)
        {
            // Each source pixel takes three bytes and each destination pixel four. dstStride must
            // therefore be at least 4 * dstWidth.
            int linePtr = srcOffset + srcLineSize * lineIndex;
            int dstScrX = dstOffset + lineIndex * dstStride;

            int ptrPixel = linePtr;
            double c, m, y, k;
            double cPrime, mPrime, yPrime;
            for (int x = 0; x < dstWidth; x++)
            {
                c = 1.0 - (src[ptrPixel++] & 0xFF) / 255.0;
                m = 1.0 - (src[ptrPixel++] & 0xFF) / 255.0;
                y = 1.0 - (src[ptrPixel++] & 0xFF) / 255.0;
                // k is the smallest of the three inverted channels, so it lies in 0..1.
                k = MathHelper.min(MathHelper.min(MathHelper.min(1.0, y), m), c);
                // Because k moves in steps of 1/255, this branch is taken only when all three
                // source bytes are 0. Zeroing the primes avoids dividing by 1 - k = 0.
                if (MathHelper.abs(k - 1) < 0.001)
                {
                    cPrime = 0;
                    mPrime = 0;
                    yPrime = 0;
                }
                else
                {
                    cPrime = (c - k) / (1 - k);
                    mPrime = (m - k) / (1 - k);
                    yPrime = (y - k) / (1 - k);
                }
                // Output order is yPrime, mPrime, cPrime, then k. For example, source 255, 0, 0
                // gives k = 0 and writes 255, 255, 0, 0. The casts truncate.
                dst[dstScrX++] = (byte)(MathHelper.max(0d, MathHelper.min(255d, 255.0 * yPrime)));
                dst[dstScrX++] = (byte)(MathHelper.max(0d, MathHelper.min(255d, 255.0 * mPrime)));
                dst[dstScrX++] = (byte)(MathHelper.max(0d, MathHelper.min(255d, 255 * cPrime)));
                dst[dstScrX++] = (byte)(MathHelper.max(0d, MathHelper.min(255d, 255 * k)));
            }
        }       
    }
    
   
}
