package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class for RGB to CMYK pixel data conversion.
 * 
 */
public class RgbToCmyk2 extends PixelLineConverter {

	/**
	 * Initializes a new instance of the {@link RgbToCmyk2} class.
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
	public RgbToCmyk2(int width, int height, int srcLineSize, PixelFormat srcPixelFormat, ImageCodec imageCodec,
			PixelFormat destinationPixelFormat, int destBitsPerPixel) {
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
				// Source pixels are 4 bytes in R, G, B order; the fourth byte is skipped and not
				// carried to the output.
				int r = sourceBuffer[sourcePixelPtr++];
				int g = sourceBuffer[sourcePixelPtr++];
				int b = sourceBuffer[sourcePixelPtr++];
				sourcePixelPtr++;

				// Inverted, normalized components in 0.0..1.0; the 0xFF mask undoes Java's signed
				// bytes.
				double cyan = 1.0 - ((double) (r & 0xFF) / 255.0);
				double magenta = 1.0 - ((double) (g & 0xFF) / 255.0);
				double yellow = 1.0 - ((double) (b & 0xFF) / 255.0);

				// Extract Black
				double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0, cyan), magenta), yellow);

				// Convert CMYK (0.0-1.0) to CMYK (0-255)
				if (MathHelper.abs(k - 1.0) < 0.001D) {
					// Near-pure black: 1 - k would be close to zero, so the colours are set to 0
					// and only K carries the value.
					cyan = magenta = yellow = 0; 
				} else {
					// Removes the black share and rescales the rest to 0..1. Example: pure blue
					// (0, 0, 255) gives c=1, m=1, y=0, k=0, written as 255, 255, 0, 0.
					cyan = (cyan - k) / (1 - k);
					magenta = (magenta - k) / (1 - k);
					yellow = (yellow - k) / (1 - k);
				}

				// Clamped to 0..255 and truncated, not rounded. Output is 4 bytes per pixel (C, M,
				// Y, K), and 255 is stored as byte -1.
				destinationBuffer[destinationPixelPtr++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * cyan));
				destinationBuffer[destinationPixelPtr++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * magenta));
				destinationBuffer[destinationPixelPtr++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * yellow));
				destinationBuffer[destinationPixelPtr++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * k));
			}
		}
	}
}
