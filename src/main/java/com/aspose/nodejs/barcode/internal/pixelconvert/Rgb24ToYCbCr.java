package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Rgb24ToYCbCr.
 */
public class Rgb24ToYCbCr extends PixelLineConverter {
    
    /** The Constant shiftBits. */
	private static final int shiftBits = 16;
    
    /** The Constant crRedOffset. */
	private static final int crRedOffset = 5 << 8;
    
    /** The Constant crBlueOffset. */
	private static final int crBlueOffset = 7 << 8;
    
    /** The Constant yBlueOffset. */
	private static final int yBlueOffset = 2 << 8;
    
    /** The Constant chromaBias. */
	private static final int chromaBias = 128 << 16;
    
    /** The Constant cbGreenOffset. */
	private static final int cbGreenOffset = 4 << 8;
    
    /** The Constant crGreenOffset. */
	private static final int crGreenOffset = 6 << 8;
    
    /** The Constant yGreenOffset. */
	private static final int yGreenOffset = 1 << 8;
    
    /** The Constant rounding. */
	private static final int rounding = 1 << (shiftBits - 1);
    
    /** The Constant cbRedOffset. */
	private static final int cbRedOffset = 3 << 8;
    
    /** The Constant cbBlueOffset. */
	private static final int cbBlueOffset = 5 << 8;
    
    /** The Constant yRedOffset. */
	private static final int yRedOffset = 0;
    
    /** The Constant tableSize. */
	private static final int tableSize = 256 << 3; // 256 * 8

    /** The lookup table. */
    private final int[] lookupTable = new int[tableSize];

    /**
     * Initializes a new instance of the Rgb24ToYCbCr class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bitshift value.
     */
    public Rgb24ToYCbCr(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift)
    {
        super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(),dstPixelFormat,resetBitShift);
        //init lookup table

        for (int i = 0; i <= 255; i++)
        {
        	// The eight 256-entry slices hold 16.16 fixed-point products. The Y weights become
        	// 19595 + 38470 + 7471 = 65536, so white gives (255 * 65536 + 32768) >> 16 = 255.
        	// rounding is added once, in the blue slice, to round to nearest.
        	lookupTable[i + yRedOffset] = toFixed16(0.299) * i;
        	lookupTable[i + yGreenOffset] = toFixed16(0.587) * i;
        	lookupTable[i + yBlueOffset] = toFixed16(0.114) * i + rounding;
        	// The Cb weights sum to -11059 - 21709 + 32768 = 0, and likewise for Cr, so any grey
        	// gives (chromaBias + rounding - 1) >> 16 = 128.
        	lookupTable[i + cbRedOffset] = -toFixed16(0.16874) * i;
        	lookupTable[i + cbGreenOffset] = -toFixed16(0.33126) * i;
        	// Slice 5 also serves as Cr's red term, because crRedOffset equals cbBlueOffset and
        	// both weights are 0.5. The -1 keeps the largest sum at 16777215, which shifts to 255.
        	// Without it the sum would be 16777216, giving 256, which wraps to byte 0.
        	lookupTable[i + cbBlueOffset] = toFixed16(0.5) * i + chromaBias + rounding - 1;//rounding constant
        	lookupTable[i + crGreenOffset] = -toFixed16(0.41869) * i;
        	lookupTable[i + crBlueOffset] = -toFixed16(0.08131) * i;
        }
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
            int dstScrX = dstOffset + lineIndex * dstStride;

            int ptrPixel = linePtr;

            for (int x = 0; x < width; x++)
            {
                r = src[ptrPixel++];
                g = src[ptrPixel++];
                b = src[ptrPixel++];

                // Every three-term sum stays between 0 and 16777215, so the arithmetic shift
                // always yields 0..255 before the byte cast.
                dst[dstScrX++] = (byte)((lookupTable[(0xff & r) + yRedOffset] +
                    lookupTable[(0xff & g) + yGreenOffset] +
                    lookupTable[(0xff & b) + yBlueOffset]) >> shiftBits);
                dst[dstScrX++] = (byte)((lookupTable[(0xff & r) + cbRedOffset] +
                    lookupTable[(0xff & g) + cbGreenOffset] +
                    lookupTable[(0xff & b) + cbBlueOffset]) >> shiftBits);

                dst[dstScrX++] = (byte)((lookupTable[(0xff & r) + crRedOffset] +
                    lookupTable[(0xff & g) + crGreenOffset] +
                    lookupTable[(0xff & b) + crBlueOffset]) >> shiftBits);
            }
        }
    }

    /**
     * To fixed16.
     *
     * @param d the d
     * @return int
     */
    private static int toFixed16(double d)
    {
        // This rounds d to 16 fractional bits. For example, 0.299 * 65536 = 19595.26, which
        // becomes 19595.
        return (int)(d * (1 << 16) + 0.5);
    }
}
