package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class to pack palette indexes from 24 bpp RGB component order.
 * 
 */
class RgbPaletteIndexPacker extends PalettePackerBase {
	/// <summary>
	/// The stored value for current byte.
	/// </summary>
	private byte pendingByte;

	/**
	 * Initializes a new instance of the {@link RgbPaletteIndexPacker} class.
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
	 * @param destinationPalette
	 *            the destination palette.
	 * @param overflowIndex
	 *            index to use in case, when finding index of a missing palette
	 *            entry.
	 */
	public RgbPaletteIndexPacker(int width, int height, int srcLineSize, PixelFormat srcPixelFormat,
			ImageCodec imageCodec, PixelFormat destinationPixelFormat, int destBitsPerPixel,
			PaletteSource destinationPalette, int overflowIndex) {
		super(width, height, srcLineSize, srcPixelFormat, imageCodec.copy(), destinationPixelFormat, destBitsPerPixel,
				destinationPalette, overflowIndex);
	}

	/**
	 * Packs pixel indexes in destination palette from given line to target pixel
	 * format.
	 * 
	 * @param sourceBuffer
	 *            row colors to pack index.
	 * @param sourceIndex
	 *            zero-based byte index in row to start reading data from.
	 * @param destinationIndex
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
	 * @param initialShift
	 *            initial bit shift.
	 */
	@Override
	protected void packRow(byte[] sourceBuffer, int sourceIndex, int destinationIndex, int rowLength, int rowCount,
			byte[] destinationBuffer, int destinationStart, int destinationBytesPerRow, int initialShift) {
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int sourceRowStart = sourceIndex + (this.srcLineSize * rowIndex);
			int destinationRowStart = destinationStart + (rowIndex * destinationBytesPerRow);
			int destinationPixelPtr = destinationRowStart;
			int bitShift = initialShift;
			
			// Source is read as 3 contiguous bytes per pixel in R, G, B order; bytesPerPixel is not
			// used as the stride here.
			int sourcePixelPtr = sourceRowStart;
			for (int pixelIndex = 0; pixelIndex < rowLength; pixelIndex++) {
				int red = sourceBuffer[sourcePixelPtr++] & 0xFF;
				int green = sourceBuffer[sourcePixelPtr++] & 0xFF;
				int blue = sourceBuffer[sourcePixelPtr++] & 0xFF;
				// Built as 0xAARRGGBB with alpha forced to 0xFF. Example: (255, 0, 0) gives
				// 0xFFFF0000.
				int argb /* uint32 */ = 0;

				// set alpha to 1.0
				argb |= 255 << 24;
				argb |= red << 16;
				argb |= green << 8;
				argb |= blue;

				int index = this.palette.getIndex(argb);
				// Indexes above the slot's range are replaced so they cannot spill into
				// neighbouring bit slots.
				if (index > this.maxIndex) {
					index = this.overflowIndex;
				}
				
				// The index goes into its slot, most significant slot first. Example at 1 bpp:
				// indexes 1, 0, 1 fill bits 7, 6 and 5, giving 0xA0.
				pendingByte = (byte)((byte)(pendingByte & (0xFF)) | (byte) ((byte)(index << bitShift) & (0xFF)));
						
				bitShift -= this.destBitsPerPixel;
				// Flushes when the byte is full or at row end. A partial last byte keeps zeros in
				// its unused low bits, and pendingByte returns to 0 between rows.
				if ((bitShift < 0) || (pixelIndex + 1 == rowLength)) {
					bitShift = this.resetBitShift;
					destinationBuffer[destinationPixelPtr++] = pendingByte;
					pendingByte = 0;
				}
			}
		}
	}
}
