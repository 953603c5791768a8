/*
 * Four-input color lookup table that interpolates between the 16 grid points around an input,
 * weighting each point by the product of its fractional distances along all four axes.
 * buildOffsets must run before transform, because transform reads the strides and corner offsets
 * that buildOffsets fills. The table must already be loaded through the base class. The first
 * input axis varies slowest in the table and the fourth fastest, with all output channels stored
 * together at each grid point.
 */
package com.aspose.nodejs.barcode.internal.transform2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class Clut4Transform extends MatrixTransform
{

	public Clut4Transform(byte input, byte output, byte grid, byte precision)
	{
		super(input, output, grid, precision);
	}

	@Override
	public void buildOffsets()
	{
		// offsets[1], [2], [4] and [8] are the strides of the first to fourth input axes. Any
		// other entry k is the sum of the strides for the bits set in k, which gives the 16 cell
		// corners. With 3 outputs and 17 grid points the strides are 14739, 867, 51 and 3.
		this.offsets = new int[16];
		this.offsets[0] = 0;
		this.offsets[1] = (this.outputChannels & 0xFF) * (this.gridPoints & 0xFF) * (this.gridPoints & 0xFF) * (this.gridPoints & 0xFF);
		this.offsets[2] = (this.outputChannels & 0xFF) * (this.gridPoints & 0xFF) * (this.gridPoints & 0xFF);
		this.offsets[3] = this.offsets[2] + this.offsets[1];
		this.offsets[4] = (this.outputChannels & 0xFF)* (this.gridPoints & 0xFF);
		this.offsets[5] = this.offsets[4] + this.offsets[1];
		this.offsets[6] = this.offsets[4] + this.offsets[2];
		this.offsets[7] = this.offsets[4] + this.offsets[3];
		this.offsets[8] = (this.outputChannels & 0xFF);
		this.offsets[9] = this.offsets[8] + this.offsets[1];
		this.offsets[10] = this.offsets[8] + this.offsets[2];
		this.offsets[11] = this.offsets[8] + this.offsets[3];
		this.offsets[12] = this.offsets[8] + this.offsets[4];
		this.offsets[13] = this.offsets[8] + this.offsets[5];
		this.offsets[14] = this.offsets[8] + this.offsets[6];
		this.offsets[15] = this.offsets[8] + this.offsets[7];
	}

	@Override
	public void transform(float[] values)
	{
		int i, j;

		byte gridWRef = (byte)((this.gridPoints & 0xFF)  - 1);
		byte gridXRef = (byte)((this.gridPoints & 0xFF)  - 1);
		byte gridYRef = (byte)((this.gridPoints & 0xFF)  - 1);
		byte gridZRef = (byte)((this.gridPoints & 0xFF)  - 1);

		float gridW = com.aspose.nodejs.barcode.internal.math2.NumericUtil.clamp(values[0]) * (gridWRef & 0xFF);
		float gridX = com.aspose.nodejs.barcode.internal.math2.NumericUtil.clamp(values[1]) * (gridXRef & 0xFF);
		float gridY = com.aspose.nodejs.barcode.internal.math2.NumericUtil.clamp(values[2]) * (gridYRef & 0xFF);
		float gridZ = com.aspose.nodejs.barcode.internal.math2.NumericUtil.clamp(values[3]) * (gridZRef & 0xFF);
		// The integer part picks the lower grid point of the cell and the remainder is the
		// position inside it. With 17 grid points an input of 0.5 scales to 8.0, which gives index
		// 8 and fraction 0.
		int indexW = TypeUtil.castToInt32(gridW, 13);
		int indexX = TypeUtil.castToInt32(gridX, 13);
		int indexY = TypeUtil.castToInt32(gridY, 13);
		int indexZ = TypeUtil.castToInt32(gridZ, 13);
		float fracW = gridW - indexW;
		float fracX = gridX - indexX;
		float fracY = gridY - indexY;
		float fracZ = gridZ - indexZ;

		// One-element arrays let clampIndex update the index and fraction in place. An input
		// scaled to 16 out of 17 points becomes index 15 with fraction 1, so the corner one step
		// further stays inside the table.
		int[] index = new int[1];
		index[0] = indexW;
		float[] frac = new float[1];
		frac[0] = fracW;
		MatrixTransform.clampIndex(gridWRef, index, frac);
		indexW = index[0];
		fracW = frac[0];

		index[0] = indexX;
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
		float fracWi = 1.0f - fracW;

		int offset = this.offsets[1] * indexW + this.offsets[2] * indexX + this.offsets[4] * indexY + this.offsets[8] * indexZ;

		// Bit 0 of a weight's position selects fracW over its inverse, bit 1 selects fracX, bit 2
		// fracY and bit 3 fracZ, matching offsets, so the 16 weights sum to one.
		float[] weights = new float[16];
		weights[0] = fracZi * fracYi * fracXi * fracWi;
		weights[1] = fracZi * fracYi * fracXi * fracW;
		weights[2] = fracZi * fracYi * fracX * fracWi;
		weights[3] = fracZi * fracYi * fracX * fracW;
		weights[4] = fracZi * fracY * fracXi * fracWi;
		weights[5] = fracZi * fracY * fracXi * fracW;
		weights[6] = fracZi * fracY * fracX * fracWi;
		weights[7] = fracZi * fracY * fracX * fracW;
		weights[8] = fracZ * fracYi * fracXi * fracWi;
		weights[9] = fracZ * fracYi * fracXi * fracW;
		weights[10] = fracZ * fracYi * fracX * fracWi;
		weights[11] = fracZ * fracYi * fracX * fracW;
		weights[12] = fracZ * fracY * fracXi * fracWi;
		weights[13] = fracZ * fracY * fracXi * fracW;
		weights[14] = fracZ * fracY * fracX * fracWi;
		weights[15] = fracZ * fracY * fracX * fracW;

		// Outputs overwrite values from index 0, so values needs at least four entries and at
		// least as many as there are output channels.
		for(i = 0; i < (this.outputChannels & 0xFF); i++)
		{
			float result = 0.0f;

			for(j = 0; j < 16; j++)
			{
				result += this.table[offset + this.offsets[j] + i] * weights[j];
			}

			values[i] = com.aspose.nodejs.barcode.internal.math2.NumericUtil.clamp(result);
		}

	}
}
