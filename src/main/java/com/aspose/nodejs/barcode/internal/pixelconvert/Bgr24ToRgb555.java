package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Bgr24ToRgb555.
 */
public class Bgr24ToRgb555 extends PixelLineConverter {
    
    /** The Constant mask5Bit. */
	private static final int mask5Bit = 31;
    
    /** The Constant bytesPerPixel. */
	private static final int bytesPerPixel = 3;
    
    /**
     * Initializes a new instance of the Bgr24ToRgb555 class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bitshift value.
     */
    public Bgr24ToRgb555(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift)
    {
        // srcCodec must not be null, because its pixel format is read here and handed to the base
        // class.
        super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(),dstPixelFormat,resetBitShift);
    }

    /* (non-Javadoc)
     * @see com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter#convertLine(byte[], int, int, int, int, byte[], int, int)
     */
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride) {
        int color;
        byte b, g, r;

        for (int lineIndex = 0; lineIndex < lines; lineIndex++)
        {
            // Source lines are srcLineSize bytes apart. dstStride serves as the destination line stride
            // and must be at least 2 * width.
            int linePtr = srcOffset + srcLineSize * lineIndex;
            int dstScrX = dstOffset + lineIndex * dstStride;

            for (int x = 0; x < width; x++)
            {
                int ptrPixel = linePtr + bytesPerPixel * x;

                b = src[ptrPixel++];
                g = src[ptrPixel++];
                r = src[ptrPixel++];

                // Dividing by 255/31 and rounding maps 0..255 onto 0..31, so 255 gives 31 and 128
                // gives 16. Red fills bits 0-4, green bits 5-9 and blue bits 10-14. Bit 15 is
                // always 0.
                color = ((int)((r & 0xff) / 8.225806451612904 + 0.5) & mask5Bit);
                color |= ((int)((g & 0xff) / 8.225806451612904 + 0.5) & mask5Bit) << 5;
                color |= ((int)((b & 0xff) / 8.225806451612904 + 0.5) & mask5Bit) << 10;

                // The low byte is written first, so pure red (0x001F) becomes 0x1F, 0x00.
                dst[dstScrX++] = (byte)(color & 0xff);
                color >>= 8;
                dst[dstScrX++] = (byte)(color & 0xff);
            }
        }
    }

}
