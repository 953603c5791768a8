/*
 * Turns a buffer of consecutive raw image rows into PNG-filtered rows and sends them one at a time
 * to the sink. Each output row is rowBytes + 1 bytes long with the filter type in its first byte,
 * and it is tagged with a one-row rectangle at that row's y. process walks the rows from top to
 * bottom, and applyFilter dispatches on the type fixed at construction. Every filter reads the
 * current row and the row above from the same buffer at multiples of rowBytes, so the buffer must
 * hold bounds.getHeight() rows of rowBytes bytes each.
 */
package com.aspose.nodejs.barcode.internal.png2;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

public class PngFilter implements PixelRowProcessor {
	private final PixelRowProcessor sink;
	/**
	 * Expected row count; process compares it with the rectangle height to decide whether row 0 is
	 * filtered.
	 */
	private final int height;
	/**
	 * Distance in bytes back to the left neighbour used by Sub, Average and Paeth.
	 */
	private final int bytesPerPixel;
	private final int filterType;
	/**
	 * Bytes per unfiltered row, excluding the type byte. It is also the stride between rows in the
	 * input buffer.
	 */
	private final int rowBytes;

	public PngFilter(PixelRowProcessor sink, int rowBytes, int height, int bytesPerPixel, int filterType) {
		this.sink = sink;
		this.rowBytes = rowBytes;
		this.height = height;
		this.bytesPerPixel = bytesPerPixel;
		this.filterType = filterType;

	}

	public PixelRowProcessor getSink() {
		return this.sink;
	}

	@Override
	public void process(ImageCodec bounds, byte[] row, IntPoint startPoint, IntPoint endPoint) {
		// When the configured height differs from the rectangle height, row 0 is sent with type 0
		// and only later rows use the configured filter. Otherwise every row, row 0 included, uses
		// it.
		if (this.height != bounds.getHeight()) {
			byte[] rf = this.filterNone(row, 0);
			this.sink.process(new ImageCodec(0, 0, this.rowBytes, 1), rf, startPoint.copy(), endPoint.copy());

			for (int l = 1; l < bounds.getHeight(); l++) {
				byte[] f = this.applyFilter(row, l);

				this.sink.process(new ImageCodec(0, l, this.rowBytes, 1), f, startPoint.copy(), endPoint.copy());
			}
		} else {
			// Rows must be filtered in ascending order only for the sink's sake; each filter reads
			// the unfiltered buffer, so results do not depend on earlier rows' output.
			for (int l = 0; l < bounds.getHeight(); l++) {
				byte[] f = this.applyFilter(row, l);

				this.sink.process(new ImageCodec(0, l, this.rowBytes, 1), f, startPoint.copy(), endPoint.copy());
			}
		}
	}

	@Override
	public void processWithContext(ImageCodec rect, byte[] rows, IntPoint startPoint, IntPoint endPoint,
			ColorOptions options) {
		// Only the plain process path is supported; this form throws on every call.
		throw new NotImplementedException();
	}

	/**
	 * Builds candidate rows and keeps the one whose bytes after the type byte have the smallest
	 * unsigned sum. None is the starting pick, and a candidate must be strictly smaller to replace
	 * it, so ties keep the lower slot. The comparison covers slots 0 through 3, and slot 3 ends up
	 * holding the Paeth row because it is assigned last.
	 */
	private byte[] chooseFilter(byte[] currentLine, int nLine) {
		byte[][] filterTypes = new byte[5][];

		filterTypes[PNG_FILTER_NONE] = filterNone(currentLine, nLine);
		filterTypes[PNG_FILTER_SUB] = filterSub(currentLine, nLine);
		filterTypes[PNG_FILTER_UP] = filterUp(currentLine, nLine);
		filterTypes[PNG_FILTER_AVERAGE] = filterAverage(currentLine, nLine);
		// the Paeth result takes the average slot
		filterTypes[PNG_FILTER_AVERAGE] = filterPaeth(currentLine, nLine);

		// Sum the filtered bytes of each candidate
		// Select best line
		int selectedLineSum = 0;
		int selectedLineType = 0;

		// Index 0 is the type byte and is skipped. The mask counts each byte as 0..255, so 0xF0
		// adds 240, not -16.
		for (int k = 1; k < filterTypes[0].length; k++)
			selectedLineSum += (filterTypes[0][k] & 0xFF);

		for (int i = 1; i < PNG_FILTER_AVERAGE + 1; i++) {
			int sum = 0;

			for (int k = 1; k < filterTypes[i].length; k++)
				sum += (filterTypes[i][k] & 0xFF);

			if (sum < selectedLineSum) {
				selectedLineSum = sum;
				selectedLineType = i;
			}
		}

		return filterTypes[selectedLineType];
	}

	/**
	 * Average predicts each byte as half the sum of its left neighbour and the byte above, and
	 * treats any neighbour outside the image as 0.
	 */
	private byte[] filterAverage(byte[] currentLine, int nLine) {
		final int rowBytes = this.rowBytes;
		final int bpp = this.bytesPerPixel;

		byte[] result = new byte[rowBytes + 1];
		result[0] = PNG_FILTER_AVERAGE;

		if (nLine == 0) {
			System.arraycopy(currentLine, 0, result, 1, bpp);

			for (int i = bpp; i < rowBytes; i++) {
				// The byte cast wraps the difference modulo 256. For example, current 10 with left
				// 100 gives 10 - 50 = -40, which is stored as 216.
				result[i + 1] = (byte) ((currentLine[i] & 0xFF) - ((currentLine[i - bpp] & 0xFF) / 2));
			}
		} else {
			// The first pixel of a later row has no left neighbour, so only half the byte above is
			// subtracted; 200 above gives a predictor of 100.
			for (int i = 0; i < bpp; i++) {
				result[i + 1] = (byte) ((currentLine[nLine * rowBytes + i] & 0xFF)
						- ((currentLine[rowBytes * (nLine - 1) + i] & 0xFF) / 2));
			}

			// Integer division floors the sum, so left 3 and above 4 give a predictor of 3.
			for (int i = bpp; i < rowBytes; i++)
				result[i + 1] = (byte) ((currentLine[nLine * rowBytes + i] & 0xFF) - (((currentLine[nLine * rowBytes + i - bpp]
						& 0xFF) + (currentLine[rowBytes * (nLine - 1) + i] & 0xFF)) / 2));
		}

		return result;
	}

	/**
	 * Maps the configured type to a filter; a type outside 0..5 throws ArgumentOutOfRangeException
	 * when the first row is filtered with it.
	 */
	private byte[] applyFilter(byte[] rows, int r) {
		switch (this.filterType) {
		case PNG_FILTER_CHOOSE:
			return chooseFilter(rows, r);
		case PNG_FILTER_NONE:
			return filterNone(rows, r);
		case PNG_FILTER_SUB:
			return filterSub(rows, r);
		case PNG_FILTER_UP:
			return filterUp(rows, r);
		case PNG_FILTER_AVERAGE:
			return filterAverage(rows, r);
		case PNG_FILTER_PAETH:
			return filterPaeth(rows, r);
		}

		throw new ArgumentOutOfRangeException();
	}

	private byte[] filterNone(byte[] currentLine, int nLine) {
		byte[] result = new byte[this.rowBytes + 1];

		// Copies row nLine verbatim after the type byte; arraycopy throws if the buffer is shorter
		// than (nLine + 1) * rowBytes.
		System.arraycopy(currentLine, nLine * this.rowBytes, result, 1, this.rowBytes);

		result[0] = PNG_FILTER_NONE;

		return result;

	}

	/**
	 * Paeth subtracts whichever of left, above and diagonal is closest to left + above - diagonal,
	 * and treats neighbours outside the image as 0.
	 */
	private byte[] filterPaeth(byte[] currentLine, int r) {
		final int rowBytes = this.rowBytes;
		final int bpp = this.bytesPerPixel;

		byte[] result = new byte[rowBytes + 1];

		result[0] = PNG_FILTER_PAETH;

		if (r == 0) {
			for (int i = 0; i < bpp; i++) {
				// On row 0, the first bytes predict 0 and the rest predict their left neighbour,
				// because with above and diagonal both 0 the left distance is 0.
				int zeroline = PaethPredictor.predict((byte) 0, (byte) 0, (byte) 0) & 0xFF;
				result[i + 1] = (byte) ((currentLine[i] & 0xFF) - zeroline);
			}

			for (int i = bpp; i < rowBytes; i++) {
				byte l = currentLine[r * rowBytes + i - bpp];
				int zeroline = PaethPredictor.predict(l, (byte) 0, (byte) 0) & 0xFF;
				result[i + 1] = (byte) ((currentLine[i] & 0xFF) - zeroline);
			}
		} else {
			// For the first pixel of later rows, left and diagonal are 0, so the predictor returns
			// the byte above; if that byte is 0, the result is also 0.
			for (int i = 0; i < bpp; i++) {
				byte prevl = currentLine[(r - 1) * rowBytes + i];
				result[i + 1] = (byte) ((currentLine[r * rowBytes + i] & 0xFF)
						- (PaethPredictor.predict((byte) 0, prevl, (byte) 0) & 0xFF));
			}

			// Example: left 50, above 60, diagonal 55 gives p = 55 with distances 5, 5 and 0, so
			// the diagonal wins and 55 is subtracted.
			for (int i = bpp; i < rowBytes; i++) {
				byte l = currentLine[r * rowBytes + i - bpp];
				byte prevl = currentLine[(r - 1) * rowBytes + i];
				byte s = currentLine[(r - 1) * rowBytes + i - bpp];
				result[i + 1] = (byte) ((currentLine[r * rowBytes + i] & 0xFF)
						- (PaethPredictor.predict(l, prevl, s) & 0xFF));
			}
		}

		return result;
	}

	/**
	 * Sub copies the first bpp bytes and subtracts from each later byte the byte one pixel to its
	 * left in the same row; with bpp 3, byte 5 subtracts byte 2.
	 */
	private byte[] filterSub(byte[] currentLine, int nLine) {
		final int rowBytes = this.rowBytes;
		final int bpp = this.bytesPerPixel;

		byte[] result = new byte[rowBytes + 1];

		for (int i = 0; i < bpp; i++) {
			result[i + 1] = currentLine[rowBytes * nLine + i];
		}

		for (int i = bpp; i < rowBytes; i++) {
			result[i + 1] = (byte) ((currentLine[rowBytes * nLine + i] & 0xFF)
					- (currentLine[rowBytes * nLine + i - bpp] & 0xFF));
		}

		result[0] = PNG_FILTER_SUB;

		return result;
	}

	private byte[] filterUp(byte[] currentLine, int nLine) {
		final int rowBytes = this.rowBytes;

		byte[] result = new byte[rowBytes + 1];

		result[0] = PNG_FILTER_UP;

		// Row 0 has no row above, so it is copied as None does but still tagged as type 2.
		if (nLine != 0) {
			for (int i = 0; i < rowBytes; i++) {
				result[i + 1] = (byte) ((currentLine[i + rowBytes * nLine] & 0xFF)
						- (currentLine[i + rowBytes * (nLine - 1)] & 0xFF));
			}
		} else {
			System.arraycopy(currentLine, nLine * rowBytes, result, 1, rowBytes);
		}

		return result;
	}

	private static final int PNG_FILTER_NONE = 0x00;
	private static final int PNG_FILTER_SUB = 0x01;
	private static final int PNG_FILTER_UP = 0x02;
	private static final int PNG_FILTER_AVERAGE = 0x03;
	private static final int PNG_FILTER_PAETH = 0x04;
	/**
	 * Values 0..4 are the PNG type bytes written into rows; 5 only asks for per-row selection and
	 * is never written, since chooseFilter returns a row tagged 0..4.
	 */
	private static final int PNG_FILTER_CHOOSE = 0x05;
}
