/*
 * Draws a rectangular MicroQR matrix: fixed patterns, two copies of 18-bit format information, and
 * data bits laid out in two-column zigzag strips. Every placement checks the reserved bitmap,
 * where a nonzero module marks a position that is already fixed. The steps here write only where
 * reserved is zero, while placeAlignmentPattern throws if it finds a position already set, so the
 * order in drawFixedPatterns decides which step owns a module. setModule takes the value, then the
 * row, then the column, while getValue takes x then y. calcPenalty scores every matrix 0.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * Draws RectMicroQR matrix to BitMap representation.
 */
class RectMicroQrMatrix extends EncodingParams
{

    /**
	 * {@inheritDoc }
	 */
    @Override
	protected int terminatorLength(int version)
	{
		// The terminator is 3 bits long for every version.
		return 3;
	}

    /**
	 * {@inheritDoc }
	 */
    @Override
	protected int calcPenalty(ByteBitmap matrix)
	{
		// Every candidate matrix scores the same, 0.
		return 0;
	}

    /**
	 * {@inheritDoc }
	 */
    @Override
    protected void drawFormatAndVersion(EncodeOptions.VersionSpec params, int mask, ByteBitmap matrix, ByteBitmap reserved)
	{

		// Top-left position
		ObjectList<Byte> formatCodewords = buildFormatCodewords(params.level, params.version,
				new int[]
				{
					0, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0, 0, 1, 0
				});

		// Both copies use the same level and version but a different reference array passed to
		// applyPattern. This copy starts at column 8, row 1.
		placeFormatBits(formatCodewords, matrix, reserved, 8, 1);

		// Right-bottom position
		formatCodewords = buildFormatCodewords(params.level, params.version, new int[]
		{
			1, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1, 1, 1, 0, 1, 1
		});
		// The second copy starts 8 columns from the right edge and 6 rows from the bottom. Its 18
		// bits fill 5-row columns, so with no reserved modules in the way it spans 4 columns.
		placeFormatBits(formatCodewords, matrix, reserved, matrix.width - 8, matrix.height - 6);
	}

    /**
	 * {@inheritDoc }
	 */
    @Override
	protected void drawFixedPatterns(EncodeOptions.VersionSpec params, ByteBitmap matrix, ByteBitmap reserved)
	{
		// Order matters. Finder, separators and the extra pattern come first. The 3x3 patterns
		// must run before timing, because placeAlignmentPattern throws on any reserved module. The
		// corner modules and the timing lines then fill only positions still free.
		placeFinderPatterns(matrix, reserved);
		// Extra finder pattern
		drawAlignmentPattern(matrix.width - 5, matrix.height - 5, matrix, reserved);

		placeTimingPatterns(matrix, reserved);
		placeFormatInfo(matrix, reserved);
		drawTimingPatterns(matrix, reserved);

	}

    /**
     * Sets a fixed L shape at the top-right and bottom-left corners. Three dark modules run along
     * the edge to the corner, two dark modules turn along the perpendicular edge, and one light
     * module sits diagonally inward. Each is set only if still free.
     */
    private void placeFormatInfo(ByteBitmap matrix, ByteBitmap reserved)
	{
		// Top right corner
		if (0 == (reserved.getValue(matrix.width - 3, 0) & 0xFF))
			this.setModule(matrix, reserved, 1, 0, matrix.width - 3);
		if (0 == (reserved.getValue(matrix.width - 2, 0) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, 0, matrix.width - 2);
		}
		if (0 == (reserved.getValue(matrix.width - 1, 0) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, 0, matrix.width - 1);
		}
		if (0 == (reserved.getValue(matrix.width - 1, 1) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, 1, matrix.width - 1);
		}
		if (0 == (reserved.getValue(matrix.width - 1, 2) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, 2, matrix.width - 1);
		}
		if (0 == (reserved.getValue(matrix.width - 2, 1) & 0xFF))
		{
			this.setModule(matrix, reserved, 0, 1, matrix.width - 2);
		}

		// Bottom left corner
		if (0 == (reserved.getValue(0, matrix.height - 3) & 0xFF))
			this.setModule(matrix, reserved, 1, matrix.height - 3, 0);
		if (0 == (reserved.getValue(0, matrix.height - 2) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, matrix.height - 2, 0);
		}
		if (0 == (reserved.getValue(0, matrix.height - 1) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, matrix.height - 1, 0);
		}
		if (0 == (reserved.getValue(1, matrix.height - 1) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, matrix.height - 1, 1);
		}
		if (0 == (reserved.getValue(2, matrix.height - 1) & 0xFF))
		{
			this.setModule(matrix, reserved, 1, matrix.height - 1, 2);
		}
		if (0 == (reserved.getValue(1, matrix.height - 2) & 0xFF))
		{
			this.setModule(matrix, reserved, 0, matrix.height - 2, 1);
		}
	}

    private void placeTimingPatterns(ByteBitmap matrix, ByteBitmap reserved)
	{
		// Each pattern's left column is positions[i] - 1, so the 3x3 block is centred on the
		// listed column. It is placed in rows 0 to 2 and again in the bottom three rows.
		int[] positions = getAlignmentPositions(matrix.width);
		for (int i = 0; i < positions.length; i++)
		{
			placeAlignmentPattern(positions[i] - 1, 0, matrix, reserved);
			placeAlignmentPattern(positions[i] - 1, matrix.height - 3, matrix, reserved);
		}
	}

    /**
     * Only widths 27, 43, 59, 77, 99 and 139 are accepted. They map in order to table rows 0 to 5,
     * and any other width throws.
     */
    private int[] getAlignmentPositions(int matrixWidth)
	{
		switch (matrixWidth)
		{
			case 27:
				return RectMicroQrOptions.ALIGNMENT_POSITIONS[0];
			case 43:
				return RectMicroQrOptions.ALIGNMENT_POSITIONS[1];
			case 59:
				return RectMicroQrOptions.ALIGNMENT_POSITIONS[2];
			case 77:
				return RectMicroQrOptions.ALIGNMENT_POSITIONS[3];
			case 99:
				return RectMicroQrOptions.ALIGNMENT_POSITIONS[4];
			case 139:
				return RectMicroQrOptions.ALIGNMENT_POSITIONS[5];
			default:
				throw new BarCodeException("Unsupported number of horizontal modules for RectMicroQR barcode.");
		}
	}

    private void placeAlignmentPattern(int x, int y, ByteBitmap matrix, ByteBitmap reserved)
	{
		// Checks that the pattern table is 3x3 before the fixed 3x3 loops index it.
		if (RectMicroQrOptions.ALIGNMENT_PATTERN[0].length != 3 || RectMicroQrOptions.ALIGNMENT_PATTERN.length != 3)
			throw new BarCodeException("Error. AP LEN.");
		for (int row = 0; row < 3; row++)
		{
			for (int column = 0; column < 3; column++)
			{
				// If the block overlaps anything already reserved, this throws with no message and
				// does not skip the module.
				if (0 != (reserved.getValue(x + column, y + row) & 0xFF))
					throw new BarCodeException();
				this.setModule(matrix, reserved, RectMicroQrOptions.ALIGNMENT_PATTERN[row][column], y + row, x + column);
			}
		}
	}

    /**
     * The top-left finder is always drawn. The horizontal separator goes at row
     * SEPARATOR_HORIZONTAL[0].length - 1, but only when the matrix is taller than 7. The vertical
     * separator goes at column SEPARATOR_VERTICAL.length.
     */
    protected void placeFinderPatterns(ByteBitmap matrix, ByteBitmap reserved)
	{
		int size = matrix.width;
		int maxSize = EncodeOptions.FINDER_PATTERN[0].length;
		// Top-left position
		drawFinderPattern(0, 0, matrix, reserved);

		// Bottom-left position
		if (matrix.height > 7)
			drawSeparatorHorizontal(0, EncodeOptions.SEPARATOR_HORIZONTAL[0].length - 1, matrix, reserved);

		// Top-right position
		drawSeparatorVertical(
				EncodeOptions.SEPARATOR_VERTICAL.length, 0,
				matrix, reserved);
	}

    /**
	 * {@inheritDoc }
	 */
    @Override
	protected void drawTimingPatterns(ByteBitmap matrix, ByteBitmap reserved)
	{
		// dash = (i + 1) % 2 makes index 0 dark, so even positions are dark and odd positions
		// light along all four edges.
		for (int i = 0; i < matrix.width; i++)
		{
			int dash = (i + 1) % 2;

			// Top row
			if (0 == (reserved.getValue(i, 0) & 0xFF))
				this.setModule(matrix, reserved, dash, 0, i);
			// Bottom row
			if (0 == (reserved.getValue(i, matrix.height - 1) & 0xFF))
				this.setModule(matrix, reserved, dash, matrix.height - 1, i);
		}

		int[] positions = getAlignmentPositions(matrix.width);
		for (int i = 0; i < matrix.height; i++)
		{
			int dash = (i + 1) % 2;

			// Left column
			if (0 == (reserved.getValue(0, i) & 0xFF))
				this.setModule(matrix, reserved, dash, i, 0);
			// Right column
			if (0 == (reserved.getValue(matrix.width - 1, i) & 0xFF))
				this.setModule(matrix, reserved, dash, i, matrix.width - 1);
			// Additional separators
			for (int j = 0; j < positions.length; j++)
			{
				// Each alignment column also gets a full-height alternating line, set only in free
				// modules, which links the top and bottom 3x3 blocks.
				if (0 == (reserved.getValue(positions[j], i) & 0xFF))
					this.setModule(matrix, reserved, dash, i, positions[j]);
			}
		}
	}

    /**
	 * {@inheritDoc }
	 */
    @Override
	protected void placeDataBits(ObjectList<Byte> dataCodewords, int mask, ByteBitmap matrix, ByteBitmap reserved)
	{
		// Walks two-column strips from the right. It starts at x = width - 2 and row height - 2,
		// going up, and visits column x and then x - 1 in each row. Rows stay in the range 1 to
		// height - 2, so the top and bottom edge rows are never written. Each entry of
		// dataCodewords is one bit; once they run out, free modules get 0. Every value passes
		// through maskBit at its (k, y) position.
		final int[] offsetHelper = new int[]
		{
			0, 1
		};
		int x, y, k;
		int dir = -1;
		int curByte = 0;
		int ncode = dataCodewords.size();
		int t;
		x = matrix.width - 2;
		y = matrix.height - 2;
		while (x > 0)
		{
			while (y >= 1 && y < matrix.height - 1)
			{
				for (t = 0; t < 2; t++)
				{
					k = x - offsetHelper[t];
					if (0 == (reserved.getValue(k, y) & 0xFF))
					{
						int val = 0;
						if (curByte < ncode)
						{
							val = dataCodewords.get2(curByte) & 0xFF;
							curByte++;
						}
						int bit = maskBit(mask, val, k, y);
						this.setModule(matrix, reserved, bit, y, k);
					}
				}
				y = y + dir;
			}
			dir = -dir;
			x = x - 2;
			// When y leaves the range, the direction flips and y steps back inside. For example,
			// going up, y reaches 0, dir becomes +1 and y becomes 1. For an odd width such as 27
			// the strips are columns 25/24 down to 1/0.
			y = y + dir;
		}
	}

	protected void placeFormatBits(ObjectList<Byte> formatCodewords, ByteBitmap matrix, ByteBitmap reserved,
			int leftOffset, int topOffset)
	{
		int matrixWidth = matrix.width;
		int fLen = formatCodewords.size();
		int counter = 0;
		// Bits are read from last to first. i only decrements when a module is written, so a
		// reserved position is skipped without using up a bit. counter moves down 5 rows and then
		// to the next column. Example: counter 7 means column leftOffset + 1, row topOffset + 2.
		for (int i = fLen - 1; i >= 0; )
		{
			int bit = formatCodewords.get2(i) & 0xFF;
			int column = leftOffset + counter / 5;
			int row = topOffset + counter % 5;
			if (0 == (reserved.getValue(column, row) & 0xFF))
			{
				this.setModule(matrix, reserved, bit, row, column);
				i = i - 1;
			}
			counter++;
		}
	}

	protected ObjectList<Byte> buildFormatCodewords(QRErrorLevel level, int version, int[] maskReference)
	{
		ObjectList<Byte> result = new ObjectList<Byte>();
		int formatIndex = buildFormatIndex(level, version);

		// The 6-bit format index followed by the 12-bit result of encodeBch gives 18 entries, the
		// same length as each reference array.
		int bchCode = encodeBch(formatIndex, 7973);
		result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(formatIndex, 6))));
		result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(bchCode, 12))));
		return applyPattern(result, maskReference);
	}

    protected int buildFormatIndex(QRErrorLevel level, int version)
	{
		int formatLevel;
		// Only levels M (0) and H (1) are accepted; L and Q throw. The index is level << 5 |
		// (version - 1), so H with version 3 gives 32 | 2 = 34.
		switch (level)
		{
			case LEVEL_M:
				formatLevel = 0;
				break;
			case LEVEL_H:
				formatLevel = 1;
				break;
			default:
				throw new BarCodeException("Incorrect error correction level for RectMicroQR barcode.");
		}
		return (formatLevel << 5) | (version - 1);
	}
}
