package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class for 32bpp BGR to grayscale with full alpha pixel data conversion.
 * 
 */
public class BgrToGrayFullAlpha extends PixelLineConverter {
	private static final int bytesPerPixel = 4;

	/**
	 * Initializes a new instance of the {@link BgrToGrayFullAlpha} class.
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
	public BgrToGrayFullAlpha(int width, int height, int srcLineSize, PixelFormat srcPixelFormat,
			ImageCodec imageCodec, PixelFormat destinationPixelFormat, int destBitsPerPixel) {
		super(width, height, srcLineSize, srcPixelFormat, imageCodec.copy(), destinationPixelFormat, destBitsPerPixel);
	}

	/**
	 * Converts given line to target pixel format.
	 * 
	 * @param sourceBuffer
	 *            row values to convert.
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
			int sourcePixelPtr = sourceRowStart;
			int destinationPixelPtr = destinationRowStart;
			for (int pixelIndex = 0; pixelIndex < rowLength; pixelIndex++) {
				// Source pixels are 4 bytes in B, G, R order; the fourth (alpha) byte is skipped.
				int b = sourceBuffer[sourcePixelPtr++];
				int g = sourceBuffer[sourcePixelPtr++];
				int r = sourceBuffer[sourcePixelPtr++];
				sourcePixelPtr++;

				// Luma weights 0.2126, 0.7152 and 0.0722 sum to 1.0, so the result stays within
				// 0..255 and survives the byte cast. The fraction is truncated, not rounded.
				destinationBuffer[destinationPixelPtr++] = (byte) (0.2126 * (r & 0xFF) + 0.7152 * (g & 0xFF) + 0.0722 * (b & 0xFF));
				// Alpha is always written fully opaque, whatever the source's fourth byte holds;
				// output is 2 bytes per pixel.
				destinationBuffer[destinationPixelPtr++] = (byte) 0xFF;
			}
		}
	}
}
