package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.datamatrix3.DecodeState;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import com.aspose.nodejs.barcode.internal.micropdf417.EciHelper;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.results.MatrixResult;
import com.aspose.nodejs.barcode.internal.symbol.Version;

/**
 * Decodes the module grid of an ECC 200 Data Matrix symbol (ISO/IEC 16022): the grid is a whole
 * symbol, row by row, finder pattern on the left and bottom, a set module dark. The codewords are
 * read from the data regions in the standard placement, corrected block by block and decoded.
 */
public class MatrixDecoder
{
	private boolean[][] mapping;
	private boolean[][] read;
	private int numRows;
	private int numColumns;

	/**
	 * Returns null when the grid has no symbol size, a block cannot be corrected (unless tolerant,
	 * which keeps that block's data as read) or the data does not decode.
	 */
	public MatrixResult decode(BitMatrix bits, boolean tolerant)
	{
		int rows = bits.getHeight();
		int columns = bits.getWidth();
		Version version = Version.findVersion(rows, columns);
		if (version == null)
		{
			return null;
		}
		int regionRows = version.getRegionWidth();
		int regionColumns = version.getRegionHeight();
		int regionsDown = rows / (regionRows + 2);
		int regionsAcross = columns / (regionColumns + 2);
		numRows = regionsDown * regionRows;
		numColumns = regionsAcross * regionColumns;
		mapping = new boolean[numRows][numColumns];
		read = new boolean[numRows][numColumns];
		for (int r = 0; r < numRows; r++)
		{
			int symbolRow = (r / regionRows) * (regionRows + 2) + r % regionRows + 1;
			for (int c = 0; c < numColumns; c++)
			{
				int symbolColumn = (c / regionColumns) * (regionColumns + 2) + c % regionColumns + 1;
				mapping[r][c] = bits.get(symbolRow, symbolColumn);
			}
		}

		int blockCount = 0;
		int dataCount = 0;
		for (int i = 0; i < version.getRows(); i++)
		{
			blockCount += version.getXCoord(i);
			dataCount += version.getXCoord(i) * version.getYCoord(i);
		}
		int eccPerBlock = version.getColumns();
		int[] raw = readCodewords(dataCount + blockCount * eccPerBlock);

		// Codeword p of the stream belongs to block p % blockCount, data codewords first.
		int[][] blocks = new int[blockCount][];
		int[] filled = new int[blockCount];
		for (int b = 0; b < blockCount; b++)
		{
			int blockData = dataCount / blockCount + (b < dataCount % blockCount ? 1 : 0);
			blocks[b] = new int[blockData + eccPerBlock];
		}
		for (int p = 0; p < raw.length; p++)
		{
			int b = p % blockCount;
			blocks[b][filled[b]++] = raw[p];
		}
		ReedSolomonDecoder corrector = new ReedSolomonDecoder(GaloisField.getDataMatrixField());
		for (int b = 0; b < blockCount; b++)
		{
			int[] corrected = corrector.decode(blocks[b], eccPerBlock);
			if (corrected == null && !tolerant)
			{
				return null;
			}
			if (corrected != null)
			{
				blocks[b] = corrected;
			}
		}
		byte[] data = new byte[dataCount];
		for (int p = 0; p < dataCount; p++)
		{
			data[p] = (byte) blocks[p % blockCount][p / blockCount];
		}

		DecodeState state = new DecodeState();
		MutableStringBuilder text = state.decode(new BitReader(data));
		if (text == null)
		{
			return null;
		}
		MatrixResult result = new MatrixResult(BarcodeTypes.DATA_MATRIX, EciHelper.applyEci(text.toString()));
		// The structured append header (symbol position, symbol count, file ID) and reader programming.
		result.barcodeId = state.getMode();
		result.barcodesCount = state.getPosition();
		result.fileId = state.getRemaining();
		result.readerProgramming = state.isReaderProgramming();
		return result;
	}

	private int[] readCodewords(int count)
	{
		int[] result = new int[count];
		int index = 0;
		int row = 4;
		int column = 0;
		boolean corner1 = false;
		boolean corner2 = false;
		boolean corner3 = false;
		boolean corner4 = false;
		do
		{
			if (row == numRows && column == 0 && !corner1)
			{
				result[index++] = readCorner(new int[] { numRows - 1, 0, numRows - 1, 1, numRows - 1, 2, 0, numColumns - 2,
						0, numColumns - 1, 1, numColumns - 1, 2, numColumns - 1, 3, numColumns - 1 });
				row -= 2;
				column += 2;
				corner1 = true;
			}
			else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2)
			{
				result[index++] = readCorner(new int[] { numRows - 3, 0, numRows - 2, 0, numRows - 1, 0, 0, numColumns - 4,
						0, numColumns - 3, 0, numColumns - 2, 0, numColumns - 1, 1, numColumns - 1 });
				row -= 2;
				column += 2;
				corner2 = true;
			}
			else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3)
			{
				result[index++] = readCorner(new int[] { numRows - 1, 0, numRows - 1, numColumns - 1, 0, numColumns - 3,
						0, numColumns - 2, 0, numColumns - 1, 1, numColumns - 3, 1, numColumns - 2, 1, numColumns - 1 });
				row -= 2;
				column += 2;
				corner3 = true;
			}
			else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4)
			{
				result[index++] = readCorner(new int[] { numRows - 3, 0, numRows - 2, 0, numRows - 1, 0, 0, numColumns - 2,
						0, numColumns - 1, 1, numColumns - 1, 2, numColumns - 1, 3, numColumns - 1 });
				row -= 2;
				column += 2;
				corner4 = true;
			}
			else
			{
				// Up and to the right, then down and to the left.
				do
				{
					if (row < numRows && column >= 0 && !read[row][column] && index < count)
					{
						result[index++] = readUtah(row, column);
					}
					row -= 2;
					column += 2;
				}
				while (row >= 0 && column < numColumns);
				row += 1;
				column += 3;
				do
				{
					if (row >= 0 && column < numColumns && !read[row][column] && index < count)
					{
						result[index++] = readUtah(row, column);
					}
					row += 2;
					column -= 2;
				}
				while (row < numRows && column >= 0);
				row += 3;
				column += 1;
			}
		}
		while ((row < numRows || column < numColumns) && index < count);
		return result;
	}

	private int readUtah(int row, int column)
	{
		return readCorner(new int[] { row - 2, column - 2, row - 2, column - 1, row - 1, column - 2, row - 1, column - 1,
				row - 1, column, row, column - 2, row, column - 1, row, column });
	}

	/**
	 * Eight (row, column) pairs, most significant bit first. Positions outside the mapping wrap
	 * around as the placement rules say.
	 */
	private int readCorner(int[] positions)
	{
		int value = 0;
		for (int i = 0; i < positions.length; i += 2)
		{
			int row = positions[i];
			int column = positions[i + 1];
			if (row < 0)
			{
				row += numRows;
				column += 4 - ((numRows + 4) & 7);
			}
			if (column < 0)
			{
				column += numColumns;
				row += 4 - ((numColumns + 4) & 7);
			}
			read[row][column] = true;
			value = (value << 1) | (mapping[row][column] ? 1 : 0);
		}
		return value;
	}
}
