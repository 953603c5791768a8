/*
 * Checks whether a sampled module grid has the shape and border statistics of a valid symbol, and
 * converts between the two grid formats used for this. ByteBitmap holds one byte per pixel, where
 * any nonzero value counts as dark, and BitMatrix is addressed as (row, column). Both entry paths
 * first convert to a ByteBitmap of 0/1 values and then run four checks, stopping at the first
 * failure: a size lookup, an overall dark ratio between 0.3 and 0.8, a mostly dark L-shaped edge,
 * and an alternating pattern on the two opposite edges. validateMatrix and validateWithAlignment
 * differ only in which size table they consult.
 */
package com.aspose.nodejs.barcode.internal.decode;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.datamatrix.SymbolSize;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.symbol.Version;

/**
 * Verifies datamatrix bounds detection result
 */
public class MatrixValidator {
	/**
	 * Inverts pixel colors of bitmap
	 *
	 * @param source Bitmap
	 * @return Inverted bitmap
	 */
	public static ByteBitmap invert(ByteBitmap source) {
		// The result holds only 0 and 1: zero pixels become 1 and every nonzero value becomes 0,
		// so both 1 and 255 map to 0.
		ByteBitmap bitMatrix = new ByteBitmap(source.width, source.height);
		for (int y = 0; y < bitMatrix.height; y++) {
			for (int x = 0; x < bitMatrix.width; x++) {
				int value = source.getValue(x, y) & 0xff;
				if (0 == value) {
					bitMatrix.setValue(x, y, (byte) 1);
				} else {
					bitMatrix.setValue(x, y, (byte) 0);
				}
			}
		}
		return bitMatrix;
	}

	/**
	 * Converts regular bitmap to textmap data format
	 *
	 * @param source Bitmap
	 * @return Textmap
	 */
	public static BitMatrix toGridBits(ByteBitmap source) {
		BitMatrix bitMatrix = new BitMatrix(source.width, source.height);
		for (int y = 0; y < source.height; y++) {
			for (int x = 0; x < source.width; x++) {
				int value = source.getValue(x, y) & 0xff;
				if (0 != value) {
					// BitMatrix takes the row first, so pixel (x, y) is stored at (y, x).
					bitMatrix.set(y, x);
				} else {
					bitMatrix.unset(y, x);
				}
			}
		}
		return bitMatrix;
	}

	/**
	 * Converts textmap to common used bitmap format with byte per pixel
	 *
	 * @param source Textmap
	 * @return Bitmap
	 */
	public static ByteBitmap toBitMatrix(BitMatrix source) {
		ByteBitmap bitMatrix = new ByteBitmap(source.getWidth(), source.getHeight());
		for (int y = 0; y < source.getHeight(); y++) {
			for (int x = 0; x < source.getWidth(); x++) {
				// The pixel is reset to 0 before the test, so every output pixel ends as exactly 0
				// or 1.
				bitMatrix.setValue(x, y, (byte) 0);
				if (source.get(y, x)) {
					bitMatrix.setValue(x, y, (byte) 1);
				}
			}
		}
		return bitMatrix;
	}

	/**
	 * Determines if region represented in direct bitmap is valid
	 *
	 * @param gridBits Region mask
	 * @return Result of a check
	 */
	public static boolean isValidGrid(BitMatrix gridBits) {
		return validateMatrix(toBitMatrix(gridBits));
	}

	/**
	 * If the size check passes in either orientation, the three statistical checks follow. A
	 * failure in any of them ends the check.
	 */
	public static boolean validateMatrix(ByteBitmap bitMatrix) {
		if (!hasFinderPattern(bitMatrix))
			return false;

		if (!hasBalancedDarkLight(bitMatrix))
			return false;

		if (!hasDarkTopEdge(bitMatrix))
			return false;

		if (!hasBalancedSides(bitMatrix))
			return false;
		return true;
	}

	public static boolean validateGrid(BitMatrix gridBits) {
		return validateWithAlignment(toBitMatrix(gridBits));
	}

	/**
	 * Same chain as validateMatrix, except the size must be accepted by SymbolSize.ofSquare in
	 * (height, width) order only.
	 */
	public static boolean validateWithAlignment(ByteBitmap bitMatrix) {
		if (!hasAlignmentPattern(bitMatrix)) {
			return false;
		}

		if (!hasBalancedDarkLight(bitMatrix)) {
			return false;
		}

		if (!hasDarkTopEdge(bitMatrix)) {
			return false;
		}

		if (!hasBalancedSides(bitMatrix)) {
			return false;
		}
		return true;
	}

	protected static boolean hasAlignmentPattern(ByteBitmap bitMatrix) {
		return null != SymbolSize.ofSquare(bitMatrix.height, bitMatrix.width);
	}

	protected static boolean hasFinderPattern(ByteBitmap bitMatrix) {
		// The lookup is retried with the dimensions swapped, so a transposed grid such as 12x26
		// versus 26x12 also passes.
		Version version = Version.findVersion(bitMatrix.height, bitMatrix.width);
		if (version == null)
			version = Version.findVersion(bitMatrix.width, bitMatrix.height);
		return null != version;
	}

	protected static boolean hasBalancedDarkLight(ByteBitmap bitMatrix) {
		Pair<Integer, Integer> bc = countDarkLight(bitMatrix);
		// For an empty bitmap, side is 0 and balance is NaN. Both comparisons then fail, so the
		// check returns false. With 100 pixels and 45 dark, balance is 0.45, which passes.
		int side = bc.first + bc.second;

		double balance = (double) bc.first / side;

		if (0.3 <= balance && balance <= 0.8)
			return true;
		return false;
	}

	protected static Pair<Integer, Integer> countDarkLight(ByteBitmap bitMatrix) {
		int darkCount = 0;
		int lightCount = 0;
		for (int y = 0; y < bitMatrix.height; y++) {
			for (int x = 0; x < bitMatrix.width; x++) {
				if (0 != (bitMatrix.getValue(x, y) & 0xff)) {
					darkCount++;
				} else
					lightCount++;
			}
		}
		return new Pair<>(darkCount, lightCount);
	}

	protected static boolean hasDarkTopEdge(ByteBitmap bitMatrix) {
		Pair<Integer, Integer> bc = countTopEdge(bitMatrix);
		int side = bc.first + bc.second;
		double balance = (double) bc.first / side;
		if (0.7 <= balance)
			return true;
		return false;
	}

	protected static Pair<Integer, Integer> countTopEdge(ByteBitmap bitMatrix) {
		int darkCount = 0;
		int lightCount = 0;
		// Counts column x=0 over all rows, then row y=height-1 from x=1, so the shared corner is
		// counted once. A 10x10 grid gives 19 pixels, and at least 14 must be dark, since 0.7 * 19
		// = 13.3.
		for (int y = 0; y < bitMatrix.height; y++) {
			if (0 != (bitMatrix.getValue(0, y) & 0xff))
				darkCount++;
			else
				lightCount++;
		}
		for (int x = 1; x < bitMatrix.width; x++) {
			if (0 != (bitMatrix.getValue(x, bitMatrix.height - 1) & 0xff))
				darkCount++;
			else
				lightCount++;
		}
		return new Pair<>(darkCount, lightCount);
	}

	protected static boolean hasBalancedSides(ByteBitmap bitMatrix) {
		Pair<Integer, Integer> bc = countSides(bitMatrix);

		// bc.second is the number of pixels scanned rather than a light count, so this guards the
		// division when nothing was scanned.
		if (0 == bc.second)
			return false;
		double balance = (double) bc.first / bc.second;
		if (0.7 <= balance)
			return true;
		return false;
	}

	protected static Pair<Integer, Integer> countSides(ByteBitmap bitMatrix) {
		int counter = 0;
		int side = 0;
		// Along row y=0, pixels at even x are expected to be dark and pixels at odd x light. Each
		// pixel that fits this pattern adds to counter.
		for (int x = 0; x < bitMatrix.width; x++) {
			side++;
			byte value = bitMatrix.getValue(x, 0);
			if (0 == x % 2 && 0 != (value & 0xff))
				counter++;
			if (0 != x % 2 && 0 == (value & 0xff))
				counter++;
		}
		// Walks column x=width-1 from row height-1 up to row 1, because row 0's last pixel was
		// already scored. Even steps are expected dark. A 10x10 grid scores 19 pixels, and at
		// least 14 must match.
		for (int y = 0; y < bitMatrix.height - 1; y++) {
			side++;
			byte value = bitMatrix.getValue(bitMatrix.width - 1, bitMatrix.height - 1 - y);
			if (0 == y % 2 && 0 != (value & 0xff))
				counter++;
			if (0 != y % 2 && 0 == (value & 0xff))
				counter++;
		}
		return new Pair<>(counter, side);
	}
}
