/*
 * Builds a grid of dark and light modules for a GS1 string and keeps the variant that scores best.
 * For each of four masks, buildCodewords turns the mask and text into values below 113,
 * appendErrorCodewords adds Reed-Solomon check values over the field from getGf113, and
 * placeModules writes the mask bits, codeword bit patterns and padding onto the cells where row
 * plus column is even. computePenalty then rates each grid, higher being better. When the best
 * rating is at most half the cell count, corner-forced copies of all four grids are rated too.
 * Every candidate goes into one list, so the winner is returned by its index.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.nodejs.barcode.internal.reedsolomon.field.PrimeGenericGF;
import com.aspose.nodejs.barcode.internal.codewords.CodewordTables;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.util.Arrays;

class BestMaskSelector {
	/**
	 * Score for a grid whose edge has no dark checked cell; it is one above Integer.MIN_VALUE, so
	 * an all-invalid run still beats the starting maximum and selects mask 0.
	 */
	private static final int INVALID_PENALTY = -2147483647;

	/**
	 * Expects rows and columns of at least 2, since the corner writes use rows - 2 and columns - 2
	 * as indexes. Results index 0 to 3 hold the plain grids for masks 0 to 3, in loop order.
	 */
	public static boolean[][] encodeBestMatrix(String gs1CodeWithVersion, int columns, int rows) {
		int MIN_MASK = 0;
		int MAX_MASK = 4;

		ObjectList results = new ObjectList<>();
		int maxPenalty = Integer.MIN_VALUE;
		int maskWithMaxPenalty = -1;

		for (int mask = MIN_MASK; mask < MAX_MASK; mask++) {
			int[] codewords = appendErrorCodewords(buildCodewords(mask, gs1CodeWithVersion));
			boolean[][] matrix = placeModules(mask, codewords, columns, rows);
			results.add((Object) matrix);

			int penalty = computePenalty(matrix);
			// Strict greater-than keeps the lowest mask on ties.
			if (penalty > maxPenalty) {
				maxPenalty = penalty;
				maskWithMaxPenalty = mask;
			}
		}

		// Example: a 12 by 12 grid has the threshold 144 / 2 = 72, so the corner variants are
		// tried only when no plain grid scored above 72.
		if (maxPenalty <= rows * columns / 2) {
			for (int mask = MIN_MASK; mask < MAX_MASK; mask++) {
				// клонируем матрицу в результаты
				boolean[][] clone = new boolean[((boolean[][]) results.get(mask)).length][];

				// Rows are copied one by one so the plain grid at index mask stays as placeModules
				// built it.
				for (int i = 0; i < clone.length; i++) {
					clone[i] = Arrays.copyOf(((boolean[][]) results.get(mask))[i], ((boolean[][]) results.get(mask))[i].length);
				}
				
				// The six cells forced dark are the six corner cells that placeModules fills from
				// the last six bits, for the odd-row and even-row layouts respectively.
				if (rows % 2 == 1) {
					clone[0][0] = true;
					clone[rows - 1][0] = true;
					clone[1][columns - 1] = true;
					clone[rows - 2][columns - 1] = true;
					clone[0][columns - 2] = true;
					clone[rows - 1][columns - 2] = true;
				} else {
					clone[rows-2][0] = true;
					clone[rows-2][columns-1] = true;
					clone[rows-1][1] = true;
					clone[rows-1][columns-2] = true;
					clone[0][0] = true;
					clone[0][columns-1] = true;
				}
				// Clones are appended after the four plain grids, so the clone of mask m lands at
				// index m + 4.
				results.add((Object) clone);

				int penalty = computePenalty(clone);
				if (penalty > maxPenalty) {
					maxPenalty = penalty;
					maskWithMaxPenalty = mask + MAX_MASK; // index in results which match mask
				}
			}
		}

		return (boolean[][]) results.get(maskWithMaxPenalty);
	}

	/**
	 * Adds numEC = 3 + (n - 1) / 2 check values to n data values; for n = 9 that is 3 + 4 = 7,
	 * giving 16 values. Data and check values are interleaved across blocks: block b owns
	 * positions b, b + B, b + 2B and so on, where B is the block count.
	 */
	private static int[] appendErrorCodewords(int[] codewords) {
		GaloisField gf = PrimeGenericGF.getGf113();
		ReedSolomonEncoder rse = new ReedSolomonEncoder(gf);

		// number of error correction codewords
		int numEC = 3 + (codewords.length - 1) / 2;

		int[] codewordsWithEC = new int[codewords.length + numEC];
		SystemArray.copy(SystemArray.wrap(codewords), SystemArray.wrap(codewordsWithEC), codewords.length);

		// Ceiling of the total length divided by gf.getSize() - 1, so no block, data plus check
		// values, is longer than gf.getSize() - 1.
		int numberOfBlocks = (codewords.length + numEC + gf.getSize() - 2) / (gf.getSize() - 1);

		// разделяем данные в блоках для кодирования
		for (int block = 0; block < numberOfBlocks; block++) {
			// smallBlockSize counts data positions congruent to block modulo B and largeBlockSize
			// counts all positions; with one block, smallBlockSize = n and largeBlockSize = n +
			// numEC.
			int smallBlockSize = (codewords.length - block + numberOfBlocks - 1) / numberOfBlocks;
			int largeBlockSize = (codewords.length + numEC - block + numberOfBlocks - 1) / numberOfBlocks;
			int currentBlockDataWithErrorCorrectionLength = largeBlockSize;

			int[] currentBlockDataWithEC = new int[currentBlockDataWithErrorCorrectionLength];
			for (int i = 0; i < smallBlockSize; i++) {
				// Gathers the block's data values from their interleaved positions; the tail of
				// the array starts at zero for encode to fill.
				currentBlockDataWithEC[i] = codewords[block + ((i * numberOfBlocks))];
			}

			// кодируем данные
			rse.encode(currentBlockDataWithEC, largeBlockSize - smallBlockSize);

			// вставляем обратно в массив петлей через всю строку
			for (int i = smallBlockSize; i < currentBlockDataWithErrorCorrectionLength; i++) {
				// Copies only the check values, from smallBlockSize onward, back at the same
				// interleaved stride; the data values were already copied in full before the loop.
				codewordsWithEC[block + ((i * numberOfBlocks))] = currentBlockDataWithEC[i];
			}
		}

		return codewordsWithEC;
	}

	// Penalty score of a placed matrix; the higher the better
	public static int computePenalty(boolean[][] matrix) {
		// Combines four terms: p1, the weakest of the four edges; horPenalty and verPenalty for
		// runs of light interior columns and rows; and the square of the count of isolated checked
		// cells. Assumes at least one row, with matrix[row][col] read with row as the first index.
		int rows = matrix.length;
		int columns = matrix[0].length;
		int horPenalty = scoreColumnRuns(matrix);
		int verPenalty = scoreRowRuns(matrix);

		// The left edge scan reads only even rows. Example: dark cells at rows 0, 2 and 4 give a
		// span of 4 plus a count of 3, so length 7 and p1 = columns * 7.
		int p1Finder = 0;
		int firstRow = -1;
		int lastRow = -1;

		// left finder pattern
		for (int row = 0; row < rows; row += 2) {
			if (matrix[row][0]) {
				if (firstRow < 0) {
					firstRow = row;
				}

				lastRow = row;
				p1Finder++;
			}
		}

		if (p1Finder == 0) {
			return INVALID_PENALTY;
		}

		int totalFinderPatternLength = (lastRow - firstRow) + p1Finder;
		int p1 = columns * totalFinderPatternLength;

		// The right edge scans from row rows & 1, which is row 1 when rows is odd; lastRow needs
		// no reset because a nonzero count always rewrote it.
		p1Finder = 0;
		firstRow = -1;

		// right finder pattern
		for (int row = rows & 1; row < rows; row += 2) {
			if (matrix[row][columns - 1]) {
				if (firstRow < 0) {
					firstRow = row;
				}

				lastRow = row;
				p1Finder++;
			}
		}

		if (p1Finder == 0) {
			return INVALID_PENALTY;
		}

		totalFinderPatternLength = (lastRow - firstRow) + p1Finder;
		p1 = Math.min(p1, columns * totalFinderPatternLength);

		// top finder pattern
		p1Finder = 0;
		// Top and bottom edges reuse lastRow for the last dark column and scale by rows instead of
		// columns; p1 keeps the smallest of the four products.
		int firstCol = -1;

		for (int col = 0; col < columns; col += 2) {
			if (matrix[0][col]) {
				if (firstCol < 0) {
					firstCol = col;
				}

				lastRow = col;
				p1Finder++;
			}
		}

		if (p1Finder == 0) {
			return INVALID_PENALTY;
		}

		totalFinderPatternLength = (lastRow - firstCol) + p1Finder;
		p1 = Math.min(p1, rows * totalFinderPatternLength);

		// bottom finder pattern
		p1Finder = 0;
		firstCol = -1;

		// Starts at column columns & 1, mirroring the right edge's row offset.
		for (int col = columns & 1; col < columns; col += 2) {
			if (matrix[rows - 1][col]) {
				if (firstCol < 0) {
					firstCol = col;
				}

				lastRow = col;
				p1Finder++;
			}
		}

		if (p1Finder == 0) {
			return INVALID_PENALTY;
		}

		totalFinderPatternLength = (lastRow - firstCol) + p1Finder;
		p1 = Math.min(p1, rows * totalFinderPatternLength);

		// count isolated positions
		int spreadPenaltyDeficit = 0;

		// Here row runs over the second index and col over the first, both through getModule, and
		// only cells whose two indexes sum to even are visited. A cell adds to the deficit when
		// all four diagonal neighbours are light and either it is light or it is dark with all
		// four cells two steps away light.
		for (int row = 0; row < columns; row++) {
			for (int col = row & 1; col < rows; col += 2) {
				boolean pixel = getModule(matrix, col - 1, row - 1);
				pixel |= getModule(matrix, col + 1, row - 1);
				pixel |= getModule(matrix, col - 1, row + 1);
				pixel |= getModule(matrix, col + 1, row + 1);

				if (pixel) {
					continue;
				}

				if (getModule(matrix, col, row)) {
					pixel = getModule(matrix, col - 2, row);
					pixel |= getModule(matrix, col, row - 2);
					pixel |= getModule(matrix, col + 2, row);
					pixel |= getModule(matrix, col, row + 2);

					if (!pixel) {
						spreadPenaltyDeficit++;
					}

					continue;
				}

				spreadPenaltyDeficit++;
			}
		}

		// Example: p1 = 120, deficit 3, horPenalty 0 and verPenalty 12 give 120 - 9 - 0 - 12 = 99.
		return (p1 
				- (spreadPenaltyDeficit * spreadPenaltyDeficit) 
				- horPenalty 
				- verPenalty);
	}

	/**
	 * x is the first index and y the second; any position outside the grid reads as light, which
	 * lets the neighbour checks run on border cells without their own bounds tests.
	 */
	public static boolean getModule(boolean[][] matrix, int x, int y) {
		if (x < 0 || y < 0 || x >= matrix.length || y >= matrix[0].length) {
			return false;
		}

		return matrix[x][y];
	}

	/**
	 * Scans interior columns only; a run of k adjacent light columns scores matrix.length to the
	 * power k. Example: with 10 rows, two light neighbours add 10 * 10 = 100, while a single light
	 * column adds 10.
	 */
	public static int scoreColumnRuns(boolean[][] matrix) {
		int columnRun = 0;
		int p2 = 0;

		for (int column = 1; column < matrix[0].length - 1; column++) {
			if (isColumnLight(matrix, column)) {
				if (columnRun == 0) {
					columnRun = matrix.length;
				} else {
                    columnRun *= matrix.length;
				}
			} else {
				p2 += columnRun;
				columnRun = 0;
			}
		}

		// Flushes a run that reaches the last interior column.
		p2 += columnRun;
		return p2;
	}

	/**
	 * Same scoring for interior rows, with the row length as the base.
	 */
	public static int scoreRowRuns(boolean[][] matrix) {
		int rowRun = 0;
		int p2 = 0;

		for (int row = 1; row < matrix.length - 1; row++) {
			if (isRowLight(matrix, row)) {
				if (rowRun == 0) {
					rowRun = matrix[0].length;
				} else {
                    rowRun *= matrix[0].length;
				}
			} else {
				p2 += rowRun;
				rowRun = 0;
			}
		}

		p2 += rowRun;

		return p2;
	}

	/**
	 * Checks only the cells where row plus column is even, the cells placeModules fills; row 3
	 * checks columns 1, 3, 5 and so on.
	 */
	public static boolean isRowLight(boolean[][] matrix, int row) {
		for (int col = row & 1; col < matrix[0].length; col += 2) {
			if (matrix[row][col]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Same test for a column, checking only rows of matching parity.
	 */
	public static boolean isColumnLight(boolean[][] matrix, int column) {
		for (int row = column & 1; row < matrix.length; row += 2) {
			if (matrix[row][column]) {
				return false;
			}
		}

		return true;
	}

	// массив данных кодированных сообщений
	private static int[] buildCodewords(int mask, String gs1CodeWithVersion) {
		// Codeword 0 is the mask itself; each later one is the character code plus index times the
		// mask's factor, modulo 113, so it stays in 0 to 112 for use as an index into
		// CODEWORD_BITS. At index 0 the factor drops out, so 'A' (65) stays 65. mask must be a
		// valid index into MASK_FACTORS.
		int step = CodewordTables.MASK_FACTORS[mask];
		int[] codewords = new int[gs1CodeWithVersion.length() + 1];
		codewords[0] = mask;

		for (int codewordIndex = 0; codewordIndex < gs1CodeWithVersion.length(); codewordIndex++) {
			codewords[codewordIndex + 1] = (gs1CodeWithVersion.charAt(codewordIndex) + (codewordIndex * step)) % 113;
		}

		return codewords;
	}

	private static boolean[][] placeModules(int mask, int[] codewordsWithEC, int columns, int rows) {
		MutableStringBuilder encodedBits = new MutableStringBuilder();

		// mask as two bits
		encodedBits.append(StringUtil.padLeft(ObjectConverter.asString(mask, 2), 2, '0'));

		// The mask goes first as two binary digits, so mask 2 becomes "10"; codeword 0 is skipped
		// below because its value is already in those two bits.
		String[] modulePatterns = CodewordTables.CODEWORD_BITS;

		// пропускаем первое значение codewords
		for (int wordIndex = 1; wordIndex < codewordsWithEC.length; wordIndex++) {
			encodedBits.append(modulePatterns[codewordsWithEC[wordIndex]]);
		}

		int totalNumberOfBits = encodedBits.getLength();

		// добавляем 1 биты, если это нужно
		for (int ind = 0; ind < ((columns * rows) / 2) - totalNumberOfBits; ind++) {
			// Pads with '1' up to columns * rows / 2 characters, one per checked cell; a 10 by 12
			// grid takes 60. When the bits already reach that count, nothing is added.
			encodedBits.append('1');
		}

		// isEven holds when rows is odd. The grid is then filled row by row from the bottom,
		// otherwise column by column from the left.
		boolean isEven = (rows % 2 == 1);
				
		boolean[][] matrix = new boolean[rows][columns];
		int index = 0;
		// The last six characters feed the six corner cells, read at componentsIdx +
		// matchCornerNumber; corner cells do not advance the sequential index.
		int componentsIdx = encodedBits.getLength() - 6;
		int matchCornerNumber = -1;

		if (isEven) {
		// fill row by row
		for (int rowNumber = 0; rowNumber < rows; rowNumber++) {
			// In this branch rowNumber counts from the bottom and is written to matrix row rows -
			// 1 - rowNumber; only cells with rowNumber + columnNumber even take the next
			// sequential bit.
			for (int columnNumber = 0; columnNumber < columns; columnNumber++) {
				if (rowNumber == rows - 1 && columnNumber == columns-2) {
					matchCornerNumber = 0;
				}
				else if (rowNumber == 0 && columnNumber == columns-2) {
					matchCornerNumber = 1;
				}
				else if (rowNumber == rows-2 && columnNumber == columns-1) {
					matchCornerNumber = 2;
				}
				else if (rowNumber == 1 && columnNumber == columns-1) {
					matchCornerNumber = 3;
				}
				else if (rowNumber == rows-1 && columnNumber == 0) {
					matchCornerNumber = 4;
				}
				else if (rowNumber == 0 && columnNumber == 0) {
					matchCornerNumber = 5;
				}

				if (matchCornerNumber >= 0) {
					matrix[rows - 1 - rowNumber][columnNumber] = encodedBits.charAtLegacy(componentsIdx + matchCornerNumber) == '1';
					matchCornerNumber = -1;
				} else if ((rowNumber + columnNumber) % 2 == 0) {
					matrix[rows - 1 - rowNumber][columnNumber] = encodedBits.charAtLegacy(index) == '1';
					index++;
				}
			}
		}
		} else {
		// fill column by column
		for (int columnNumber = columns-1; columnNumber >= 0; columnNumber--) {
			// In this branch columnNumber runs from the right but is written to matrix column
			// columns - 1 - columnNumber, so matrix column 0 is filled first; the corner cases are
			// tested in the loop's own coordinates.
			for (int rowNumber = 0; rowNumber < rows; rowNumber++) {
				if (rowNumber == rows-2 && columnNumber == 0) {
					matchCornerNumber = 0;
				}
				else if (rowNumber == rows-2 && columnNumber == columns-1) {
					matchCornerNumber = 1;
				}
				else if (rowNumber == rows-1 && columnNumber == 1) {
					matchCornerNumber = 2;
				}
				else if (rowNumber == rows-1 && columnNumber == columns-2) {
					matchCornerNumber = 3;
				}
				else if (rowNumber == 0 && columnNumber == 0) {
					matchCornerNumber = 4;
				}
				else if (rowNumber == 0 && columnNumber == columns-1) {
					matchCornerNumber = 5;
				}

				if (matchCornerNumber >= 0) {
					matrix[rowNumber][columns - 1 - columnNumber] = encodedBits.charAtLegacy(componentsIdx + matchCornerNumber) == '1';
					matchCornerNumber = -1;
				} else if ((rowNumber + columnNumber) % 2 == 0) {
					matrix[rowNumber][columns - 1 - columnNumber] = encodedBits.charAtLegacy(index) == '1';
					index++;
				}
			}
		}
		}
	
		return matrix;
	}
}
