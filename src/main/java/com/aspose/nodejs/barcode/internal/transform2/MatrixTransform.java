/*
 * Three-input color lookup table, read from an ICC stream and evaluated by trilinear interpolation
 * over the 8 grid points around an input. It is also the base class of the four-input version.
 * Callers create it through create, then call read or readTable to fill table, then buildOffsets,
 * and only then transform, which needs both table and offsets.
 */
package com.aspose.nodejs.barcode.internal.transform2;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class MatrixTransform
{
	protected byte[] reserved = null; // read from the stream but not used otherwise
	protected byte inputChannels;
	protected byte outputChannels;
	protected byte gridPoints;
	protected byte precision;
	protected float[] table;
	protected int[] offsets;

	public MatrixTransform(byte input, byte output, byte grid, byte precision)
	{
		this.inputChannels = input;
		this.outputChannels = output;
		this.gridPoints = grid;
		this.precision = precision;
		this.table = null;
		this.offsets = null;
	}

	public static MatrixTransform create(byte input, byte output, byte grid, byte precision)
	{
		return ClutFactory.create(input, output, grid, precision);
	}

	public final void read(final IccReader obj)
	{
		// the grid point count is the first byte of the leading 16-byte block
		byte[] reserved = obj.readBytes(16);
		// This byte decides in readTable whether each entry is one or two bytes wide.
		this.precision = obj.readByte();
		this.reserved = obj.readBytes(3);
		
		this.gridPoints = reserved[0];
		this.readTable(obj);
	}

	public final void readTable(IccReader reader)
	{
		// The table holds gridPoints to the power inputChannels grid points, each with
		// outputChannels entries. For example, 17 points, 3 inputs and 3 outputs give 4913 * 3 =
		// 14739 values.
		int tableSize = TypeUtil.castToInt32(MathHelper.pow((this.gridPoints & 0xFF), (this.inputChannels & 0xFF)), 14) * (this.outputChannels & 0xFF);
		// A precision other than 1 or 2 leaves table as it was, which is null for a new transform.
		switch( this.precision)
		{
			case 1:
				this.table = reader.readNormalizedBytes(tableSize);
				break;
			case 2:
				this.table = reader.readNormalizedUInt16s(tableSize);
				break;
		}

	}

	public void buildOffsets()
	{
		// offsets[1], [2] and [4] are the strides of the first, second and third input axes, and
		// entry k sums the strides for the bits set in k to give the 8 cell corners. With 3
		// outputs and 17 grid points the strides are 867, 51 and 3.
		this.offsets = new int[8];
		this.offsets[0] = 0;
		this.offsets[1] = (this.outputChannels & 0xFF) * (this.gridPoints & 0xFF) * (this.gridPoints & 0xFF);
		this.offsets[2] = (this.outputChannels & 0xFF) * (this.gridPoints & 0xFF);
		this.offsets[3] = this.offsets[1] + this.offsets[2];
		this.offsets[4] = (this.outputChannels & 0xFF);
		this.offsets[5] = this.offsets[4] + this.offsets[1];
		this.offsets[6] = this.offsets[4] + this.offsets[2];
		this.offsets[7] = this.offsets[6] + this.offsets[1];
	}

	public void transform(float[] values)
	{
		int i, j;

		// Only the input channels are clamped, in place, before they are scaled onto the grid.
		for(i = 0; i < (this.inputChannels & 0xFF); i++)
		{
			values[i] = NumericUtil.clamp(values[i]);
		}

		byte gridXRef = (byte)((this.gridPoints & 0xFF)  - 1);
		byte gridYRef = (byte)((this.gridPoints & 0xFF)  - 1);
		byte gridZRef = (byte)((this.gridPoints & 0xFF)  - 1);
		float gridX = values[0] * (gridXRef & 0xFF);
		float gridY = values[1] * (gridYRef & 0xFF);
		float gridZ = values[2] * (gridZRef & 0xFF);
		int indexX = TypeUtil.castToInt32(gridX, 13);
		int indexY = TypeUtil.castToInt32(gridY, 13);
		int indexZ = TypeUtil.castToInt32(gridZ, 13);
		float fracX = gridX - indexX;
		float fracY = gridY - indexY;
		float fracZ = gridZ - indexZ;
		int[] index = new int[1];
		index[0] = indexX;
		float[] frac = new float[1];
		frac[0] = fracX;
		MatrixTransform.clampIndex(gridXRef, index, frac);
		indexX = index[0];
		fracX = frac[0];
		index[0] = indexY;
		frac[0] = fracY;
		MatrixTransform.clampIndex(gridYRef, index, frac);
		indexY = index[0];
		fracY = frac[0];
		index[0] = indexZ;
		frac[0] = fracZ;
		MatrixTransform.clampIndex(gridZRef, index, frac);
		indexZ = index[0];
		fracZ = frac[0];
		float fracZi = 1.0f - fracZ;
		float fracYi = 1.0f - fracY;
		float fracXi = 1.0f - fracX;
		// This is where the cell's lower corner starts in the table. Adding offsets[j] and channel
		// i reaches each corner's entry.
		int offset = this.offsets[1] * indexX + this.offsets[2] * indexY + this.offsets[4] * indexZ;
		float[] weights = new float[8];
		weights[0] = fracZi * fracYi * fracXi;
		weights[1] = fracZi * fracYi * fracX;
		weights[2] = fracZi * fracY * fracXi;
		weights[3] = fracZi * fracY * fracX;
		weights[4] = fracZ * fracYi * fracXi;
		weights[5] = fracZ * fracYi * fracX;
		weights[6] = fracZ * fracY * fracXi;
		weights[7] = fracZ * fracY * fracX;

		for(i = 0; i < (this.outputChannels & 0xFF); i++)
		{
			// The sum is kept in double and narrowed to float only for the final clamp.
			double result = 0.0;

			for(j = 0; j < 8; j++)
			{
				result += this.table[offset + this.offsets[j] + i] * weights[j];
			}

			values[i] = NumericUtil.clamp((float)result);
		}

	}

	// keeps an index on the last grid point inside the last cell
	protected static void clampIndex(byte refIndex, int[] index, float[] frac)
	{
		// Only an index exactly equal to refIndex is moved. With 17 grid points refIndex is 16, so
		// index 16 becomes 15 with fraction 1, and the interpolation then puts full weight on grid
		// point 16.
		if (index[0] == (refIndex & 0xFF))
		{
			index[0]--;
			frac[0] = 1.0f;
		}

	}
}
