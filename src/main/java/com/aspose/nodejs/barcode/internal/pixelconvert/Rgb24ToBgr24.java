package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Rgb24ToBgr24.
 */
public class Rgb24ToBgr24 extends PixelLineConverter {
    
    /** The Constant bytesPerPixel. */
	private static final int bytesPerPixel = 3;

    /**
     * Initializes a new instance of the Rgb24ToBgr24 class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bitshift value.
     */
    public Rgb24ToBgr24(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift)
    {
        // srcCodec must not be null, because its pixel format is read here.
        super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(),dstPixelFormat,resetBitShift);
    }

    /* (non-Javadoc)
     * @see com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter#convertLine(byte[], int, int, int, int, byte[], int, int)
     */
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride) {
        byte b, g, r;

        for (int lineIndex = 0; lineIndex < lines; lineIndex++)
        {
            int linePtr = srcOffset + srcLineSize * lineIndex;
            // Source lines are srcLineSize bytes apart and destination lines dstStride bytes apart.
            // Each pixel takes three bytes on both sides, so dstStride must be at least 3 * width.
            int dstScrX = dstOffset + lineIndex * dstStride;

            int ptrPixel = linePtr;

            for (int x = 0; x < width; x++)
            {
                // Source bytes arrive as red, green, blue. Writing them back in reverse order
                // gives blue, green, red.
                r = src[ptrPixel++];
                g = src[ptrPixel++];
                b = src[ptrPixel++];

                dst[dstScrX++] = b;
                dst[dstScrX++] = g;
                dst[dstScrX++] = r;
            }
        }
    }
}
