/*
 * Four-input variant of the lookup table. It keeps the inherited reading and table layout but uses
 * sixteen corner offsets and blends the sixteen grid points around the input with weights built
 * from the four fractional positions. As in the base class, computeOffsets must run before
 * interpolate, and the results overwrite the input array in place.
 */
package com.aspose.nodejs.barcode.internal.icc2;

class ColorLookupTable4D extends ColorLookupTable
	{
		public ColorLookupTable4D(byte inputChannels, byte outputChannels, byte gridPoints, byte bitsPerSample)
		{
			super(inputChannels, outputChannels, gridPoints, bitsPerSample);
		}

		public void computeOffsets()
		{
			// [0][0][0][0]
			// [0][0][0][1] = c
			// [0][0][1][0] = c * GridPoints
			// [0][0][1][1] = c * GridPoints + c
			// [0][1][0][0] = c * GridPoints * GridPoints
			// [0][1][0][1] = c * GridPoints * GridPoints + c
			// [0][1][1][0] = c * GridPoints * GridPoints + c * GridPoints
			// [0][1][1][1] = c * GridPoints * GridPoints + c * GridPoints + c
			// [1][0][0][0] = c * GridPoints * GridPoints * GridPoints
			// [1][0][0][1] = c * GridPoints * GridPoints * GridPoints + c
			// [1][0][1][0] = c * GridPoints * GridPoints * GridPoints + c * GridPoints
			// [1][0][1][1] = c * GridPoints * GridPoints * GridPoints + c * GridPoints + c
			// [1][1][0][0] = c * GridPoints * GridPoints * GridPoints + c * GridPoints * GridPoints
			// [1][1][0][1] = c * GridPoints * GridPoints * GridPoints + c * GridPoints * GridPoints + c
			// [1][1][1][0] = c * GridPoints * GridPoints * GridPoints + c * GridPoints * GridPoints + c * GridPoints
			// [1][1][1][1] = c * GridPoints * GridPoints * GridPoints + c * GridPoints * GridPoints + c * GridPoints + c

			this.offsets = new int[16];

			this.offsets[0] = 0;
			// Strides are offsets[1] for the first input, offsets[2] for the second, offsets[4]
			// for the third and offsets[8] for the fourth. Every other entry sums the strides of
			// its set bits. With 3 outputs and 9 points the strides are 2187, 243, 27 and 3, and
			// offsets[15] = 2460.
			this.offsets[1] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6);
			this.offsets[2] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6);
			this.offsets[3] = this.offsets[2] + this.offsets[1];
			this.offsets[4] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6);
			this.offsets[5] = this.offsets[4] + this.offsets[1];
			this.offsets[6] = this.offsets[4] + this.offsets[2];
			this.offsets[7] = this.offsets[4] + this.offsets[3];
			this.offsets[8] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6);
			this.offsets[9] = this.offsets[8] + this.offsets[1];
			this.offsets[10] = this.offsets[8] + this.offsets[2];
			this.offsets[11] = this.offsets[8] + this.offsets[3];
			this.offsets[12] = this.offsets[8] + this.offsets[4];
			this.offsets[13] = this.offsets[8] + this.offsets[5];
			this.offsets[14] = this.offsets[8] + this.offsets[6];
			this.offsets[15] = this.offsets[8] + this.offsets[7];
		}

		public void interpolate(float[] values)
		{
			// All four dimensions share one grid size, so each last index is gridPoints - 1.
			byte x = (byte)(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) - 1);
			byte y = (byte)(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) - 1);
			byte z = (byte)(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) - 1);
			byte w = (byte)(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) - 1);

			// With 9 points, an input of 0.25 scales to 2.0, giving index 2 and fraction 0. An
			// input of 1 scales to 8, which clampGridIndex turns into index 7 with fraction 1.
			float fx = values[0] * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toFloat(x, 6);
			float fy = values[1] * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toFloat(y, 6);
			float fz = values[2] * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toFloat(z, 6);
			float fw = values[3] * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toFloat(w, 6);

			// Integer part
			int ix = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(fx, 13);
			int iy = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(fy, 13);
			int iz = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(fz, 13);
			int iw = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(fw, 13);

			// Fractional part
			float rx = fx - ix;
			float ry = fy - iy;
			float rz = fz - iz;
			float rw = fw - iw;

			int[] ixRef = {ix};
			float[] rxRef = {rx};
			clampGridIndex(x, ixRef, rxRef);
			ix = ixRef[0];
			rx = rxRef[0];

			int[] iyRef = {iy};
			float[] ryRef = {ry};
			clampGridIndex(y, iyRef, ryRef);
			iy = iyRef[0];
			ry = ryRef[0];

			int[] izRef = {iz};
			float[] rzRef = {rz};
			clampGridIndex(z, izRef, rzRef);
			iz = izRef[0];
			rz = rzRef[0];

			int[] iwRef = {iw};
			float[] rwRef = {rw};
			clampGridIndex(w, iwRef, rwRef);
			iw = iwRef[0];
			rw = rwRef[0];

			// Base entry of the cell: each index times its input's stride, summed.
			int index = ix * this.offsets[1] + iy * this.offsets[2] + iz * this.offsets[4] + iw * this.offsets[8];

			// Weight t belongs to corner t: bit 0 selects rx, bit 1 ry, bit 2 rz and bit 3 rw,
			// matching the order of offsets. The sixteen weights sum to 1.
			float[] weights = {
					(1f - rw) * (1f - rz) * (1f - ry) * (1f - rx),
					(1f - rw) * (1f - rz) * (1f - ry) * (rx),
					(1f - rw) * (1f - rz) * (ry) * (1f - rx),
					(1f - rw) * (1f - rz) * (ry) * (rx),
					(1f - rw) * (rz) * (1f - ry) * (1f - rx),
					(1f - rw) * (rz) * (1f - ry) * (rx),
					(1f - rw) * (rz) * (ry) * (1f - rx),
					(1f - rw) * (rz) * (ry) * (rx),

					rw * (1f - rz) * (1f - ry) * (1f - rx),
					rw * (1f - rz) * (1f - ry) * (rx),
					rw * (1f - rz) * (ry) * (1f - rx),
					rw * (1f - rz) * (ry) * (rx),
					rw * (rz) * (1f - ry) * (1f - rx),
					rw * (rz) * (1f - ry) * (rx),
					rw * (rz) * (ry) * (1f - rx),
					rw * (rz) * (ry) * (rx)
			};

			// Each output channel is read at the same relative position in all sixteen corners,
			// and the weighted sum is clamped to 0..1.
			for (int i = 0; i < com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6); i++)
			{
				float tmp = 0;
				for (int t = 0; t < 16; t++)
				{
					// The table must hold gridPoints^4 * outputChannels entries, such as 9^4 * 3 =
					// 19683, for the top corner of the last cell to be in range.
					tmp += table[index + this.offsets[t] + i] * weights[t];
				}
				values[i] = IccUtils.clamp01(tmp);
			}
		}
	}
