package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Class for RGB to YCbCr conversion using fixed-point lookup table.
 * 
 */
public class RgbToYCbCr extends PixelLineConverter {
	/**
	 * Table entries are scaled by 2^16, so each channel sum is shifted right by this amount to get
	 * back an 8-bit value.
	 */
	private static final int fixedPointShift = 16;

	/**
	 * Cr's red weight and Cb's blue weight are both +0.5, so this segment is shared with
	 * crRedTableOffsetCopy; both constants are 0x0500.
	 */
	private static final int crRedTableOffset = 0x0500;

	private static final int crBlueTableOffset = 0x0700;

	private static final int yBlueTableOffset = 0x0200;

	/**
	 * 128 in fixed point (128 << 16), which centres Cb and Cr on 128 so negative chroma still
	 * lands in 0..255.
	 */
	private static final int chromaBias = 0x00800000;

	private static final int cbGreenTableOffset = 0x0400;

	private static final int crGreenTableOffset = 0x0600;

	private static final int yGreenTableOffset = 0x0100;

	/**
	 * One half in fixed point, added once per sum so the final shift rounds instead of truncating.
	 */
	private static final int halfRange = 0x00008000;

	private static final int cbRedTableOffset = 0x0300;

	private static final int crRedTableOffsetCopy = 0x0500;

	/**
	 * Offset in precalculated conversion table for Y value, corresponding to red
	 * color component.
	 */
	private static final int yRedTableOffset = 0;

	/**
	 * Eight segments of 256 entries, one per channel weight, at offsets 0x0000 to 0x0700.
	 */
	private static final int tableSize = 0x0800;

	private final int[] lookupTable;

	private int bytesPerPixel = 4;

	/**
	 * Initializes a new instance of the {@link RgbToYCbCr} class.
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
	public RgbToYCbCr(int width, int height, int srcLineSize, PixelFormat srcPixelFormat, ImageCodec imageCodec,
			PixelFormat destinationPixelFormat, int destBitsPerPixel) {
		super(width, height, srcLineSize, srcPixelFormat, imageCodec.copy(), destinationPixelFormat, destBitsPerPixel);

		// Built once per instance. Y's rounding half rides on the blue entry, and the chroma bias
		// rides on the shared 0.5 entry. Example for white: the Y weights 19595 + 38470 + 7471 =
		// 65536, and 65536*255 + 32768 >> 16 = 255.
		lookupTable = new int[tableSize];
		for (int i = 0; i <= 255; i++) {
			lookupTable[i + yRedTableOffset] = toFixedPoint(0.299) * i;
			lookupTable[i + yGreenTableOffset] = toFixedPoint(0.587) * i;
			lookupTable[i + yBlueTableOffset] = toFixedPoint(0.114) * i + halfRange;
			lookupTable[i + cbRedTableOffset] = -toFixedPoint(0.16874) * i;
			lookupTable[i + cbGreenTableOffset] = -toFixedPoint(0.33126) * i;
			// halfRange - 1 keeps the maximum in range: 32768*255 + 8388608 + 32767 = 16777215,
			// which shifts to 255. A full halfRange would reach 256 and wrap to 0 in the byte
			// cast. The chroma weights sum to zero (-11059 - 21709 + 32768), so gray input gives
			// 128.
			lookupTable[i + crRedTableOffsetCopy] = toFixedPoint(0.5D) * i + chromaBias + halfRange - 1;
			lookupTable[i + crGreenTableOffset] = -toFixedPoint(0.41869) * i;
			lookupTable[i + crBlueTableOffset] = -toFixedPoint(0.08131) * i;
		}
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

				// Source pixels are 4 bytes in R, G, B order with the fourth byte skipped. Output
				// is 3 bytes: Y, Cb, Cr. Bytes are signed, so each one is masked with 0xFF before
				// indexing.
				int r = sourceBuffer[sourcePixelPtr++];
				int g = sourceBuffer[sourcePixelPtr++];
				int b = sourceBuffer[sourcePixelPtr++];
				sourcePixelPtr++;

				destinationBuffer[destinationPixelPtr++] = (byte) ((this.lookupTable[(r & 0xFF) + yRedTableOffset]
						+ this.lookupTable[(g & 0xFF) + yGreenTableOffset]
						+ this.lookupTable[(b & 0xFF) + yBlueTableOffset]) >> fixedPointShift);
				// Cb's blue term reads the shared 0.5 segment, which also carries the chroma bias
				// and rounding.
				destinationBuffer[destinationPixelPtr++] = (byte) ((this.lookupTable[(r & 0xFF) + cbRedTableOffset]
						+ this.lookupTable[(g & 0xFF) + cbGreenTableOffset]
						+ this.lookupTable[(b & 0xFF) + crRedTableOffsetCopy]) >> fixedPointShift);
				destinationBuffer[destinationPixelPtr++] = (byte) ((this.lookupTable[(r & 0xFF) + crRedTableOffset]
						+ this.lookupTable[(g & 0xFF) + crGreenTableOffset]
						+ this.lookupTable[(b & 0xFF) + crBlueTableOffset]) >> fixedPointShift);
			}
		}
	}

	/**
	 * Converts double value to fixed point value.
	 * 
	 * @param value
	 *            value to convert.
	 * @return result value.
	 */
	private static int toFixedPoint(double value) {
		// Adding 0.5 before truncating rounds to nearest only for non-negative inputs, so negative
		// weights are negated after conversion. Example: 0.299 * 65536 = 19595.26, giving 19595.
		return (int) ((value * (1 << fixedPointShift)) + 0.5D);
	}
}
