package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Bgr24ToYCbCr.
 */
public class Bgr24ToYCbCr extends PixelLineConverter {
    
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
	private static final int crGreenOffset =  6 << 8;
    
    /** The Constant yGreenOffset. */
	private static final int yGreenOffset = 1  << 8;
    
    /** The Constant rounding. */
	private static final int rounding = 1 << (shiftBits - 1);
    
    /** The Constant cbRedOffset. */
	private static final int cbRedOffset = 3 << 8;
    
    /** The Constant cbBlueOffset. */
	private static final int cbBlueOffset = 5 << 8;
    
    /** The Constant yRedOffset. */
	private static final int yRedOffset = 0;
    
    /** The Constant tableSize. */
	private static final int tableSize = 256 * 8;

    /** The lookup table. */
    private final int[] lookupTable = new int[tableSize];

    /**
     * Initializes a new instance of the Bgr24ToYCbCr class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bitshift value.
     */
    public Bgr24ToYCbCr(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift)
    {
        // srcCodec must not be null, because its pixel format is read here.
        super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(), dstPixelFormat,resetBitShift);
        //init lookup table

        for (int i = 0; i <= 255; i++)
        {
        	// The eight 256-entry slices hold 16.16 fixed-point products. The Y weights become
        	// 19595 + 38470 + 7471 = 65536, so equal channels of value v give v back. rounding is
        	// added once, in the blue slice.
        	lookupTable[i + yRedOffset] = toFixed16(0.299) * i;
        	lookupTable[i + yGreenOffset] = toFixed16(0.587) * i;
        	lookupTable[i + yBlueOffset] = toFixed16(0.114) * i + rounding;
        	// The Cb and Cr weights each sum to 0, so any grey gives (chromaBias + rounding - 1)
        	// >> 16 = 128.
        	lookupTable[i + cbRedOffset] = -toFixed16(0.16874) * i;
        	lookupTable[i + cbGreenOffset] = -toFixed16(0.33126) * i;
        	// crRedOffset equals cbBlueOffset, so this slice also supplies Cr's red term, since
        	// both weights are 0.5. The -1 caps the largest sum at 16777215, which gives 255
        	// instead of wrapping to 0.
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

        int scan0Scr = srcOffset;
        // destination index runs on across lines from the start of dst
        int scan0Dst = 0;
        
        for (int lineIndex = 0; lineIndex < lines; lineIndex++)
        {
            // line n starts at srcLineSize * n past the source start offset srcOffset.
            int linePtr = scan0Scr + srcLineSize * lineIndex;
            
            int scr = linePtr;
            
           
            for (int x = 0; x < width ; x++)
            {
                // Bytes are read as blue, green, red and then fed to the red, green and blue table
                // slices.
                b = src[scr++];
                g = src[scr++];
                r = src[scr++];

                // Y
                dst[scan0Dst++] = (byte)((lookupTable[(0xff & r) + yRedOffset] +
                    		lookupTable[(0xff & g) + yGreenOffset] +
                    		lookupTable[(0xff & b) + yBlueOffset]) >> shiftBits);
                // Cb
                dst[scan0Dst++] = (byte)((lookupTable[(0xff & r) + cbRedOffset] +
                    		lookupTable[(0xff & g) + cbGreenOffset] +
                    		lookupTable[(0xff & b) + cbBlueOffset]) >> shiftBits);
                // Cr
                dst[scan0Dst++] = (byte)((lookupTable[(0xff & r) + crRedOffset] +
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
        // This rounds d to 16 fractional bits. For example, 0.5 gives 32768 and 0.114 gives 7471.
        return (int)(d * (1 << 16) + 0.5);
    }
}
