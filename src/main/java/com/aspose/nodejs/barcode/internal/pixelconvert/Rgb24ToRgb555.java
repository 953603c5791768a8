package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Rgb24ToRgb555.
 */
public class Rgb24ToRgb555 extends PixelLineConverter
{
    
    /** The Constant mask5Bit. */
	private static final int mask5Bit = 31;
    
    /** The Constant bytesPerPixel. */
	private static final int bytesPerPixel = 3;

    /**
     * Initializes a new instance of the Rgb24ToRgb555 class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bitshift value.
     */
    public Rgb24ToRgb555(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift)
    {
        // srcCodec must not be null, because its pixel format is read here.
        super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(),dstPixelFormat,resetBitShift);
    }

    /* (non-Javadoc)
     * @see com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter#convertLine(byte[], int, int, int, int, byte[], int, int)
     */
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride) {
        int color, ptrPixel;

        for (int lineIndex = 0; lineIndex < lines; lineIndex++)
        {
            int linePtr = srcOffset + srcLineSize * lineIndex;
            // Source lines are srcLineSize bytes apart. dstStride is the destination line stride and
            // must be at least 2 * width.
            int dstScrX = dstOffset + lineIndex * dstStride;

            for (int x = 0; x < width; x++)
            {
                ptrPixel = linePtr + bytesPerPixel * x;

                // Dividing by 255/31 and rounding maps 0..255 onto 0..31, so 128 gives 16. The
                // first source byte fills bits 0-4, the second 5-9 and the third 10-14. Bit 15 is
                // always 0.
                color = ((int)((src[ptrPixel++] & 0xff) / 8.225806451612904 + 0.5) & mask5Bit);
                color |= ((int)((src[ptrPixel++] & 0xff) / 8.225806451612904 + 0.5) & mask5Bit) << 5;
                color |= ((int)((src[ptrPixel] & 0xff) / 8.225806451612904 + 0.5) & mask5Bit) << 10;

                // The low byte is written first, so 0x7C00 becomes 0x00, 0x7C.
                dst[dstScrX++] = (byte)(color & 0xff);
                color >>= 8;
                dst[dstScrX++] = (byte)(color & 0xff);
            }
        }
    }
}
