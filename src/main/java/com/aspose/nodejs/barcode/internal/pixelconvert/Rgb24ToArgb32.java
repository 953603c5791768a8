package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Rgb24ToArgb32.
 */
public class Rgb24ToArgb32 extends PixelLineConverter {
    
    /** The Constant bytesPerPixel. */
	private static final int bytesPerPixel = 3;

    /**
     * Initializes a new instance of the Rgb24ToArgb32 class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bitshift value.
     */
    public Rgb24ToArgb32(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift)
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
            // Source lines are srcLineSize bytes apart. dstStride is the destination line stride, and
            // four bytes per pixel means it must be at least 4 * width.
            int dstScrX = dstOffset + lineIndex * dstStride;

            for (int x = 0; x < width; x++)
            {
                // The pixel offset is recomputed from x, three bytes per pixel. Output keeps red,
                // green, blue order and ends with -1, an alpha byte of 0xFF.
                int ptrPixel = linePtr + bytesPerPixel * x;

                r = src[ptrPixel++];
                g = src[ptrPixel++];
                b = src[ptrPixel];

                dst[dstScrX++] = r;
                dst[dstScrX++] = g;
                dst[dstScrX++] = b;
                dst[dstScrX++] = -1;
            }
        }
    }
}
