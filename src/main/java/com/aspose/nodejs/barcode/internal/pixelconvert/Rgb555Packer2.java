package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class for RGB to RGB555 pixel data conversion, that is 16bpp RGB with 5
 * bits per component.
 * 
 */
public class Rgb555Packer2 extends PixelLineConverter {
	private static final int channelMask = (1 << 5) - 1;
	private static final int bytesPerPixel = 4;

	/**
	 * Initializes a new instance of the {@link Rgb555Packer2} class.
	 * 
	 * @param width
	 *            width in pixels.
	 * @param height
	 *            height in pixels.
	 * @param srcLineSize
	 *            source line size.
	 * @param srcPixelFormat
	 *            source pixel format.
	 * @param imageCodec
	 *            desired image codec.
	 * @param destinationPixelFormat
	 *            destination pixel format.
	 * @param destBitsPerPixel
	 *            destination bits per pixel.
	 */
	public Rgb555Packer2(int width, int height, int srcLineSize, PixelFormat srcPixelFormat, ImageCodec imageCodec,
			PixelFormat destinationPixelFormat, int destBitsPerPixel) {
		super(width, height, srcLineSize, srcPixelFormat, imageCodec.copy(), destinationPixelFormat, destBitsPerPixel);
	}

	/**
	 * Packs 32 bpp ARGB colors from given line to 16bpp RGB colors with 5
	 * bits per component.
	 * 
	 * @param sourceBuffer
	 *            row colors to pack.
	 * @param sourceIndex
	 *            zero-based byte index in row to start reading data from.
	 * @param sourceBitOffset
	 *            zero-based byte index of pixel in row to start reading data from.
	 * @param rowLength
	 *            length of the original row in pixels.
	 * @param rowCount
	 *            rows to process.
	 * @param destinationBuffer
	 *            buffer to write bytes to.
	 * @param destinationStart
	 *            index inside row to start writing to.
	 * @param destinationBytesPerRow
	 *            destination row length in bytes.
	 */
	@Override
	protected void convertLine(byte[] sourceBuffer, int sourceIndex, int sourceBitOffset, int rowLength, int rowCount,
			byte[] destinationBuffer, int destinationStart, int destinationBytesPerRow) {
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int sourceRowStart = sourceIndex + (this.srcLineSize * rowIndex);
			int destinationRowStart = destinationStart + (rowIndex * destinationBytesPerRow);
			int destinationPixelPtr = destinationRowStart;
			for (int pixelIndex = 0; pixelIndex < rowLength; pixelIndex++) {
				// Source pixels are 4 bytes read in B, G, R order; the fourth byte is ignored.
				int sourcePixelPtr = (pixelIndex * bytesPerPixel) + sourceRowStart;
				int b = sourceBuffer[sourcePixelPtr++];
				int g = sourceBuffer[sourcePixelPtr++];
				int r = sourceBuffer[sourcePixelPtr];
				
				// Scales 0..255 to 0..31, rounding by +0.5 below. Example: 128 / 8.2258 = 15.56,
				// which becomes 16; 255 becomes 31.
				double red = (r & 0xFF) / 8.225806451612904D; // 255/31
				double green = (g & 0xFF) / 8.225806451612904D; // 255/31
				double blue = (b & 0xFF) / 8.225806451612904D; // 255/31
				
				int red2 = (channelMask & (0x1F & (int) (red + 0.5D)));
				int green2 = (channelMask & (0x1F & (int) (green + 0.5D)));
				int blue2 = (channelMask & (0x1F & (int) (blue + 0.5D)));
				
				// Blue occupies bits 0-4, green bits 5-9 and red bits 10-14; bit 15 stays 0.
				int b0 = blue2 | (green2 << 5) | (red2 << (5 + 5)) ; 
				// Little-endian, low byte first. Example: white is 0x7FFF, written as 0xFF then
				// 0x7F.
				destinationBuffer[destinationPixelPtr++] = (byte) (b0 & (0xFF));
				destinationBuffer[destinationPixelPtr++] = (byte) ((b0 & (0xFF00)) >> 8);
			}
		}
	}
}
