package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Rgb24ToGray8.
 */
public class Rgb24ToGray8 extends PixelLineConverter {
	
	/** The Constant mask5Bit. */
	private static final int mask5Bit = 31;
	
	/** The Constant bytesPerPixel. */
	private static final int bytesPerPixel = 3;

	/**
	 * Initializes a new instance of the Rgb24ToGray8 class.
	 *
	 * @param width the pixel width.
	 * @param height the pixel height.
	 * @param srcLineSlize size of the src line slize.
	 * @param srcPixelFormat the src pixel format.
	 * @param srcCodec the src codec.
	 * @param dstPixelFormat the target (destination) pixel format.
	 * @param resetBitShift the reset bitshift value.
	 */
	public Rgb24ToGray8(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int resetBitShift) {
		// srcCodec must not be null, because its pixel format is read here.
		super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(),dstPixelFormat,resetBitShift);
	}

	/* (non-Javadoc)
	 * @see com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter#convertLine(byte[], int, int, int, int, byte[], int, int)
	 */
	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int lines, byte[] dst, int dstOffset, int dstStride) {
		byte b, g, r;
		for (int lineIndex = 0; lineIndex < lines; lineIndex++) {
			int linePtr = srcOffset + srcLineSize * lineIndex;
			int dstScrX = dstOffset + lineIndex * dstStride;			
			
			int ptrPixel = linePtr;
			
			for (int x = 0; x < width; x++) {
				// The first source byte is weighted 0.0722 and the third 0.2126.
				b = src[ptrPixel++];
				g = src[ptrPixel++];
				r = src[ptrPixel++];

				// The weights add up to 1, so the result stays within 0..255. The cast truncates,
				// giving one destination byte per pixel.
				double temp = 0.2126 * (r & 0xFF) + 0.7152 * (g & 0xFF) + 0.0722 * (b & 0xFF);
                dst[dstScrX++] = (byte) temp;
			}
		}
	}
}
