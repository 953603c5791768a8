/*
 * Reverses PNG row filtering in place on a buffer of rows, each starting with a filter type byte,
 * and returns the reconstructed bytes without those type bytes. Rows are processed from top to
 * bottom because Up, Average and Paeth read the row above, which must already be reconstructed.
 * Sub, Average and Paeth also read the already reconstructed byte bytesPerPixel to the left in the
 * same row.
 */
package com.aspose.nodejs.barcode.internal.png2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class PngUnfilter {
	private int rowLength = 0;
	private int bytesPerPixel = 0;

	public PngUnfilter(int pixelRowSize, int bitDepth, int channels) {
		// Sub-byte depths count as one byte per pixel; for example, 16-bit RGB gives 2 * 3 = 6,
		// and 4-bit gray gives 1.
		this.bytesPerPixel = (bitDepth >= 8 ? (bitDepth >> 3) : 1) * channels;
		// Includes the type byte at the start of each row.
		this.rowLength = pixelRowSize + 1;
	}

	public byte[] unfilter(byte[] filtered) {
		ByteStream builder = new ByteStream();

		// Integer division drops any trailing partial row.
		int rows = filtered.length / rowLength;

		for (int i = 0; i < rows; i++) {
			byte filter = filtered[rowLength * i];

			if ((filter & 0xFF) == 0) {
			} else {
				// Type 0 falls through unchanged; any other value outside 1..4 throws
				// ArgumentException and stops the whole call.
				switch (filter) {
				case PNG_FILTER_SUB:
					unfilterSub(filtered, i, rowLength);
					break;

				case PNG_FILTER_UP:
					unfilterUp(filtered, i, rowLength);
					break;

				case PNG_FILTER_AVERAGE:
					unfilterAverage(filtered, i, rowLength);
					break;

				case PNG_FILTER_PAETH:
					unfilterPaeth(filtered, i, rowLength);
					break;

				default:
					throw new ArgumentException();
				}
			}

			// Skips the type byte, so the output holds rows * (rowLength - 1) bytes.
			builder.write(filtered, i * rowLength + 1, rowLength - 1);
		}

		return builder.toArray();
	}

	private void unfilterAverage(byte[] pixels, int nLine, int rowLength) {
		if (nLine == 0) {
			// On row 0 the first pixel predicts 0 and is left as is; each later byte adds half of
			// its reconstructed left neighbour.
			for (int i = 1 + this.bytesPerPixel; i < rowLength; i++) {
				byte beside = pixels[nLine * rowLength + i - this.bytesPerPixel];

				pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF)
						+ (int) MathHelper.floor((beside & 0xFF) / 2.0));
			}
		} else {
			// The first pixel of a later row adds half the byte above; floor of a non-negative
			// value over 2.0 equals integer halving, so 201 adds 100.
			for (int i = 1; i <= this.bytesPerPixel; i++) {
				pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF)
						+ (int) MathHelper.floor((pixels[(nLine - 1) * rowLength + i] & 0xFF) / 2.0));
			}

			for (int i = 1 + this.bytesPerPixel; i < rowLength; i++) {
				byte beside = pixels[nLine * rowLength + i - this.bytesPerPixel];
				byte above = pixels[(nLine - 1) * rowLength + i];

				pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF)
						+ (int) MathHelper.floor(((beside & 0xFF) + (above & 0xFF)) / 2.0));
			}
		}
	}

	/**
	 * Adds the Paeth predictor of left, above and diagonal, with neighbours outside the image
	 * taken as 0.
	 */
	private void unfilterPaeth(byte[] pixels, int nLine, int rowLength) {
		if (nLine == 0) {
			pixels[0] = (byte) ((pixels[0] & 0xFF)
					+ (PaethPredictor.predict((byte) 0, (byte) 0, (byte) 0) & 0xFF));

			// With above and diagonal both 0, predict returns the left byte, so row 0 decodes the
			// same way Sub does.
			for (int i = 1 + this.bytesPerPixel; i < rowLength; i++) {
				byte beside = pixels[nLine * rowLength + i - this.bytesPerPixel];

				pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF)
						+ (PaethPredictor.predict(beside, (byte) 0, (byte) 0) & 0xFF));
			}
		} else {
			// With left and diagonal 0, predict returns the byte above, so the first pixel decodes
			// the same way Up does.
			for (int i = 1; i <= this.bytesPerPixel; i++) {
				byte above = pixels[(nLine - 1) * rowLength + i];

				pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF)
						+ (PaethPredictor.predict((byte) 0, above, (byte) 0) & 0xFF));
			}

			for (int i = 1 + this.bytesPerPixel; i < rowLength; i++) {
				byte beside = pixels[nLine * rowLength + i - this.bytesPerPixel];
				byte above = pixels[(nLine - 1) * rowLength + i];
				byte corner = pixels[(nLine - 1) * rowLength + i - this.bytesPerPixel];

				pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF)
						+ (PaethPredictor.predict(beside, above, corner) & 0xFF));
			}
		}
	}

	/**
	 * Each byte adds its already reconstructed left neighbour; the first bpp bytes stay as stored.
	 * Example: with bpp 1, stored bytes 10, 5 decode to 10, 15.
	 */
	private void unfilterSub(byte[] pixels, int nLine, int rowLength) {
		for (int i = 1 + this.bytesPerPixel; i < rowLength; i++) {
			byte beside = pixels[nLine * rowLength + i - this.bytesPerPixel];

			pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF) + (beside & 0xFF));
		}
	}

	private void unfilterUp(byte[] pixels, int nLine, int rowLength) {
		// Row 0 stays as stored, because the row above counts as all zeros.
		if (nLine != 0) {
			for (int i = 1; i < rowLength; i++) {
				byte above = pixels[(nLine - 1) * rowLength + i];

				pixels[nLine * rowLength + i] = (byte) ((pixels[nLine * rowLength + i] & 0xFF) + (above & 0xFF));
			}
		}
	}

	private static final int PNG_FILTER_SUB = 0x01;
	private static final int PNG_FILTER_UP = 0x02;
	private static final int PNG_FILTER_AVERAGE = 0x03;
	private static final int PNG_FILTER_PAETH = 0x04;
}
