package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class CmykToGray8.
 */
public class CmykToGray8 extends PixelLineConverter{

	/**
     * Initializes a new instance of the CmykToGray8 class.
     *
     * @param width the pixel width.
     * @param height the pixel height.
     * @param srcLineSlize size of the src line slize.
     * @param srcPixelFormat the src pixel format.
     * @param srcCodec the src codec.
     * @param dstPixelFormat the target (destination) pixel format.
     * @param resetBitShift the reset bit shift value.
     */
	public CmykToGray8(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift) {
        // srcCodec must not be null, because its pixel format is read here.
        super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(),dstPixelFormat,resetBitShift);
	}
	
	 /* (non-Javadoc)
 	 * @see com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter#convertLine(byte[], int, int, int, int, byte[], int, int)
 	 */
 	@Override
     protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride) {
		
        for(int lineIndex = 0; lineIndex < lines; lineIndex++) {
			int linePtr = srcOffset + srcLineSize * lineIndex;
			int dstScrX = dstOffset + lineIndex * dstStride;			
			
			int ptrPixel = linePtr;
			double c = 0, m = 0, y = 0, k = 0;
			double red, green, blue;
			for (int x = 0; x < width; x++) {
				// Each pixel takes four source bytes. Every byte is inverted here and inverted
				// back below, so red works out to byte0 * byte3 / 255. For example, 255 and 128
				// give about 128.
				c = 1.0 - (src[ptrPixel++] & 0xFF) / 255.0;
				m = 1.0 - (src[ptrPixel++] & 0xFF) / 255.0;
				y = 1.0 - (src[ptrPixel++] & 0xFF) / 255.0;
				k = 1.0 - (src[ptrPixel++] & 0xFF) / 255.0;
				
				red = MathHelper.max(0d, MathHelper.min(255d,255d * (1.0 - c) * (1.0 - k)));
				green = MathHelper.max(0d, MathHelper.min(255d, 255.0 * (1.0 - m) * (1.0 - k)));
				blue = MathHelper.max(0d, MathHelper.min(255d, 255 * (1.0 - y) * (1.0 - k))); 
			
                // The weights add up to 1, so the result stays within 0..255. The cast truncates
                // rather than rounds.
                double temp = 0.2126 * red + 0.7152 * green + 0.0722 * blue;
                dst[dstScrX++] = (byte) temp;
                // The second byte of every destination pixel is always 0xFF, so each output pixel
                // takes two bytes.
                dst[dstScrX++] = -1;
			}
		}
	}
}
