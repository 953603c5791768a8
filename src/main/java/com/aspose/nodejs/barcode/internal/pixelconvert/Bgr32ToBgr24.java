package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class for BGR32 to BGR24 pixel data conversion.
 * 
 */
public class Bgr32ToBgr24 extends PixelLineConverter {

	private static final int bytesPerPixel = 4;

	/**
	 * Initializes a new instance of the {@link Bgr32ToBgr24} class.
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
	public Bgr32ToBgr24(int width, int height, int srcLineSize, PixelFormat srcPixelFormat, ImageCodec imageCodec,
			PixelFormat destinationPixelFormat, int destBitsPerPixel) {
		super(width, height, srcLineSize, srcPixelFormat, imageCodec.copy(), destinationPixelFormat, destBitsPerPixel);
	}

	/**
	 * Converts the specified buffer to BGR24
	 * 
	 * @param sourceBuffer
	 *            The source buffer.
	 * @param sourceIndex
	 *            The index.
	 * @param sourceBitOffset
	 *            Start index of row in destination buffer.
	 * @param rowLength
	 *            Length of each row.
	 * @param rowCount
	 *            Count of rows.
	 * @param destinationBuffer
	 *            The destination buffer.
	 * @param destinationStart
	 *            The start index.
	 * @param destinationBytesPerRow
	 *            The bytes per row.
	 */

	@Override
	protected void convertLine(byte[] sourceBuffer, int sourceIndex, int sourceBitOffset, int rowLength, int rowCount,
			byte[] destinationBuffer, int destinationStart, int destinationBytesPerRow) {

		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int sourceRowStart = sourceIndex + (this.srcLineSize * rowIndex);
			int destinationRowStart = destinationStart + (rowIndex * destinationBytesPerRow);
			// Pixels are written back to back from the row start, so any padding after the last
			// pixel of a destination row is left untouched.
			int destinationPixelPtr = destinationRowStart;
			for (int pixelIndex = 0; pixelIndex < rowLength; pixelIndex++) {

				// Source stride is 4 bytes and destination stride is 3. The fourth source byte is
				// dropped, and the channel order is kept as is.
				int sourcePixelStart = (pixelIndex * bytesPerPixel) + sourceRowStart;

				byte b = sourceBuffer[sourcePixelStart++];
				byte g = sourceBuffer[sourcePixelStart++];
				byte r = sourceBuffer[sourcePixelStart];
				
				// Source format is blue-green-red
				// Destination format is blue-green-red

				// Blue component
				destinationBuffer[destinationPixelPtr++] = b;

				// Green component
				destinationBuffer[destinationPixelPtr++] = g;

				// Red component
				destinationBuffer[destinationPixelPtr++] = r;
			}
		}
	}
}
