package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class for BGR to grayscale with alpha pixel data conversion.
 * 
 */
public class BgrToGrayWithAlpha extends PixelLineConverter {

	/**
	 * Initializes a new instance of the {@link BgrToGrayWithAlpha} class.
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
	public BgrToGrayWithAlpha(int width, int height, int srcLineSize, PixelFormat srcPixelFormat, ImageCodec imageCodec,
			PixelFormat destinationPixelFormat, int destBitsPerPixel) {
		super(width, height, srcLineSize, srcPixelFormat, imageCodec.copy(), destinationPixelFormat, destBitsPerPixel);
	}

	/**
	 * {@inheritDoc}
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
				// Source pixels are 4 bytes in B, G, R, A order; all four are consumed.
				int b = sourceBuffer[sourcePixelPtr++];
				int g = sourceBuffer[sourcePixelPtr++];
				int r = sourceBuffer[sourcePixelPtr++];
				int a = sourceBuffer[sourcePixelPtr++];

				// Weights sum to 1.0, so gray stays within 0..255; the fraction is truncated.
				destinationBuffer[destinationPixelPtr++] = (byte) (0.2126 * (r & 0xFF) + 0.7152 * (g & 0xFF) + 0.0722 * (b & 0xFF));
				// Source alpha is copied unchanged after the gray byte, so output is 2 bytes per
				// pixel.
				destinationBuffer[destinationPixelPtr++] = (byte) a;
			}
		}
	}
}
