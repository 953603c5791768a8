package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Shared layout values for packing palette indexes of destBitsPerPixel bits, several to a
 * destination byte.
 */
public abstract class PalettePackerBase extends PixelLineConverter {
	/**
	 * The maximum index used in destination palette.
	 */
	protected final int maxIndex;

	/**
	 * The destination palette to find indexes in.
	 */
	protected final PaletteSource palette;

	/**
	 * The index to use in case, when finding index of a missing palette entry.
	 */
	protected final int overflowIndex;

	/**
	 * The bit shift to reset palette pixel (offset to apply before writing to the
	 * next pixel).
	 */
	protected final int resetBitShift;

	/**
	 * The number of pixels of the source line to pack to destination pixel.
	 */
	protected final int pixelsPerRow;

	/**
	 * The bytes per pixel of the source line to pack to destination pixel.
	 */
	protected final int bytesPerPixel;

	/**
	 * The number of pixels of destination line to pack all pixels of source pixel.
	 */
	protected final int pixelsPerByte;

	protected PalettePackerBase(int width, int height, int srcLineSize, PixelFormat srcPixelFormat,
			ImageCodec imageCodec, PixelFormat destinationPixelFormat, int destBitsPerPixel,
			PaletteSource destinationPalette, int overflowIndex) {
		super(width, height, srcLineSize, srcPixelFormat, imageCodec.copy(), destinationPixelFormat, destBitsPerPixel);

		// A palette is required only for depths up to 8 bits; above that, a null palette passes
		// this check.
		if ((this.destBitsPerPixel <= 8) && (destinationPalette == null)) {
			throw new ArgumentNullException("destinationPalette");
		}

		this.palette = destinationPalette;
		// Largest index that fits one slot, for example 15 at 4 bpp or 1 at 1 bpp.
		this.maxIndex = (int) MathHelper.pow(2.0, this.destBitsPerPixel) - 1;
		this.overflowIndex = overflowIndex;
		// Integer division, so the depth must be nonzero. Examples: 1 bpp gives 8, 4 bpp gives 2
		// and 8 bpp gives 1. Depths above 8 give 0, and the modulo in convertLine would then
		// throw.
		this.pixelsPerByte = 8 / this.destBitsPerPixel;
		this.pixelsPerRow = this.srcBitsPerPixel / this.destBitsPerPixel;
		// Bytes per source pixel, for example 4 at 32 bpp; subclasses use it as the source pixel
		// stride.
		this.bytesPerPixel = this.srcBitsPerPixel / 8;
		// Shift of the highest slot in a byte, where every new byte starts; for example 4 at 4 bpp
		// or 7 at 1 bpp.
		this.resetBitShift = 8 - this.destBitsPerPixel;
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
		// truncated remainder
		int bitOffset = sourceBitOffset / this.srcBitsPerPixel % this.pixelsPerByte;
		// Turns the slot position within a byte into a shift counted from the high end. Example
		// with a 32 bpp source at 4 bpp: sourceBitOffset 32 gives 32/32 % 2 = 1, so offset 0 and
		// shift 0 (the low nibble); sourceBitOffset 0 gives shift 4.
		int offset = this.pixelsPerByte - bitOffset - 1;

		// Pack given line to the buffer
		this.packRow(sourceBuffer, sourceIndex, sourceBitOffset, rowLength, rowCount, destinationBuffer,
				destinationStart, destinationBytesPerRow, offset * this.destBitsPerPixel);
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
	protected abstract void packRow(byte[] sourceBuffer, int sourceIndex, int destinationIndex, int rowLength,
			int rowCount, byte[] destinationBuffer, int destinationStart, int destinationBytesPerRow, int initialShift);
}
