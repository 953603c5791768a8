package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class Argb32ToBilevel.
 */
public class Argb32ToBilevel extends PalettePackerBase{
	
	/** The bit buffer. */
	private byte bitBuffer;
	
	/**
	 * Initializes a new instance of the Argb32ToBilevel class.
	 *
	 * @param width the pixel width.
	 * @param height the pixel height.
	 * @param srcLineSlize size of the src line slize.
	 * @param srcPixelFormat the src pixel format.
	 * @param srcCodec the src codec.
	 * @param dstPixelFormat the target (destination) pixel format.
	 * @param nativeFormat the native pixel format.
	 * @param palette the palette.
	 * @param resetBitShift the reset bitshift value.
	 */
	public Argb32ToBilevel(int width, int height, int srcLineSlize, PixelFormat srcPixelFormat, ImageCodec srcCodec, PixelFormat dstPixelFormat, int nativeFormat, PaletteSource palette, int resetBitShift) {
		// srcCodec must not be null, because its pixel format is read here.
		super(width, height, srcLineSlize, srcPixelFormat, srcCodec.copy(), dstPixelFormat, nativeFormat, palette,resetBitShift);
	}
	
	
	/* (non-Javadoc)
	 * @see com.aspose.nodejs.barcode.internal.pixelconvert.PalettePackerBase#packRow(byte[], int, int, int, int, byte[], int, int, int)
	 */
	@Override
	protected void packRow(byte[] srcBuffer, int srcX, int srcY, int width, int lines, byte[] dstBuffer, int dstX, int dstY, int resetBitShift) {
		int bIndex;
		int rgb;

		for (int lineIndex = 0; lineIndex < lines; lineIndex++)
		{
			int linePtr = srcX + srcLineSize * lineIndex;
			int dstScrX = dstX + lineIndex * dstY;			
			
			// Indices are packed from bit resetBitShift downward, destBitsPerPixel bits at a time.
			int bitPos = resetBitShift;
			int ptrPixel = linePtr;
			for (int x = 0; x < width; x++)
			{
				int pixelPtr = ptrPixel;
				byte b = srcBuffer[pixelPtr++];
				byte g = srcBuffer[pixelPtr++];
				byte r = srcBuffer[pixelPtr];
				
				// Alpha is forced to 255 whatever the source holds, so the palette lookup always
				// sees an opaque colour.
				rgb = 255 << 24;
				rgb |= (r & 0xFF) << 16;
		        rgb |= (g & 0xFF) << 8;
		        rgb |= (b & 0xFF);
		        
				bIndex = this.palette.getIndex(rgb);

				// an index past the palette range falls back to the overflow index
				if (bIndex > maxIndex) bIndex = overflowIndex;					
					
				// bitBuffer is a field, so it must be 0 when a line starts. The flush below makes
				// sure of that, because the last pixel of every line always flushes.
				bitBuffer |= (byte)(bIndex << bitPos);
				bitPos -= destBitsPerPixel;

				// copy result 
				if (bitPos < 0 || x + 1 == width)
				{
					bitPos = this.resetBitShift;
					dstBuffer[dstScrX++] = bitBuffer;
					bitBuffer = 0;
				}
				ptrPixel += bytesPerPixel;
			}
		}
	}
}
