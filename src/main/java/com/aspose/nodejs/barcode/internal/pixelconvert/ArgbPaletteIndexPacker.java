package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class to pack palette indexes from 32 bpp ARGB component order.
 * 
 */
public class ArgbPaletteIndexPacker extends PalettePackerBase {
	private byte pendingByte;

	/**
	 * Initializes a new instance of the {@link ArgbPaletteIndexPacker} class.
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
	public ArgbPaletteIndexPacker(int width, int height, int srcLineSize, PixelFormat srcPixelFormat,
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

			for (int pixelIndex = 0; pixelIndex < rowLength; pixelIndex++) {
				// bytesPerPixel is srcBitsPerPixel / 8, for example 4 at 32 bpp.
				int sourcePixelPtr = (pixelIndex * bytesPerPixel) + sourceRowStart;
				int b = sourceBuffer[sourcePixelPtr++];
				int g = sourceBuffer[sourcePixelPtr++];
				int r = sourceBuffer[sourcePixelPtr++];
				int a = sourceBuffer[sourcePixelPtr];
				// Bytes B, G, R, A are assembled into 0xAARRGGBB for the palette lookup; masking
				// keeps sign bits from spreading.
				int argb = ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
				int index = this.palette.getIndex(argb);
				
				// Indexes above the slot's range are replaced so they cannot spill into
				// neighbouring bit slots.
				if (index > this.maxIndex) {
					index = overflowIndex;
				}

				// The index goes into its slot, most significant slot first. Example at 4 bpp:
				// index 3 at shift 4, then index 5 at shift 0, make 0x35.
				pendingByte = (byte)((byte)(pendingByte & (0xFF)) | (byte) ((byte)(index << bitShift) & (0xFF)));
						
				bitShift -= this.destBitsPerPixel;
				// Flushes when the byte is full or at row end. A partial final byte is written
				// with its unused low bits zero, so pendingByte is always 0 between rows.
				if ((bitShift < 0) || (pixelIndex + 1 == rowLength)) {
					bitShift = this.resetBitShift;
					destinationBuffer[destinationPixelPtr++] = pendingByte;
					pendingByte = 0;
				}
			}
		}
	}
}
