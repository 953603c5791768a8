/*
 * Holds a sampled grid of output channel values and maps three inputs to outputs by trilinear
 * interpolation. Instances come from create, which picks this class or the four-input subclass by
 * input count. read, or readTable alone, fills the table, and computeOffsets must run before
 * interpolate, which indexes the table through the offsets. The table holds outputChannels values
 * per grid point.
 */
package com.aspose.nodejs.barcode.internal.icc2;

class ColorLookupTable
	{
		protected byte inputChannels;
		protected byte outputChannels;
		/**
		 * One grid size serves every input dimension.
		 */
		protected byte gridPoints;
		protected byte precision;

		// Reserved bytes read after the precision byte
		protected byte[] reserved = null;

		// Table entries read as fractions
		protected float[] table;

		/**
		 * Distance in table entries from a cell's base corner to each of its corners. Bit 0 of the
		 * corner number steps the first input, bit 1 the second and bit 2 the third.
		 */
		protected int[] offsets;

		public static ColorLookupTable create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)

		{
			// The factory throws for any input count other than 3 or 4.
			return ColorLookupTableFactory.create(inputChannels, outputChannels, gridPoints, precision);
		}

		public ColorLookupTable(byte inputChannels, byte outputChannels, byte gridPoints, byte bitsPerSample)

		{
			this.inputChannels = inputChannels;
			this.outputChannels = outputChannels;
			this.gridPoints = gridPoints;
			this.precision = bitsPerSample;
			this.table = null;
			this.offsets = null;
		}

		public void read(IccReader reader)

		{
			// Sixteen grid-size bytes are read, but only the first is kept, so every dimension
			// gets its size.
			byte[] gridPointRaw = reader.readBytes(16);
			precision = reader.readByte();
			reserved = reader.readBytes(3);

			gridPoints = gridPointRaw[0];

			readTable(reader);
		}

		public void readTable(IccReader reader)

		{
			// gridPoints raised to inputChannels, times outputChannels: 17 points, 3 inputs and 3
			// outputs give 4913 * 3 = 14739 entries.
			int numTableEntries = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(Math.pow(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toDouble(gridPoints, 6), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toDouble(inputChannels, 6)), 14) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6);

			// Precision 2 reads 16-bit fractions and 1 reads byte fractions; any other value
			// leaves table as it was.
			switch (precision)
			{
				case 2:
					this.table = reader.readUInt16Fractions(numTableEntries);
					break;
				case 1:
					this.table = reader.readByteFractions(numTableEntries);
					break;
				default:
					break;
			}
		}

		public void computeOffsets()

		{
			// [0][0][0]
			// [0][0][1] = c
			// [0][1][0] = c * GridPoints
			// [0][1][1] = c * GridPoints + c
			// [1][0][0] = c * GridPoints * GridPoints
			// [1][0][1] = c * GridPoints * GridPoints + c
			// [1][1][0] = c * GridPoints * GridPoints + c * GridPoints
			// [1][1][1] = c * GridPoints * GridPoints + c * GridPoints + c

			this.offsets = new int[8];

			this.offsets[0] = 0;
			// With 3 outputs and 17 points, offsets[1] = 867, offsets[2] = 51 and offsets[4] = 3,
			// so offsets[7] = 921.
			this.offsets[1] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6);
			this.offsets[2] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6) * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6);
			this.offsets[3] = this.offsets[1] + this.offsets[2];
			this.offsets[4] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6);
			this.offsets[5] = this.offsets[4] + this.offsets[1];
			this.offsets[6] = this.offsets[4] + this.offsets[2];
			this.offsets[7] = this.offsets[6] + this.offsets[1];
		}

		public void interpolate(float[] values)

		{
			for (int i = 0; i < com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(inputChannels, 6); i++)
			{
				// Inputs are clamped to 0..1 first so the scaled position cannot leave the grid.
				values[i] = IccUtils.clamp01(values[i]);
			}

			byte x = (byte)(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) - 1);
			byte y = (byte)(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) - 1);
			byte z = (byte)(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(gridPoints, 6) - 1);

			// Scaling by gridPoints - 1 maps 0 to the first point and 1 to the last. With 17
			// points an input of 0.5 gives 8.0, index 8 and fraction 0.
			float fx = values[0] * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toFloat(x, 6);
			float fy = values[1] * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toFloat(y, 6);
			float fz = values[2] * com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toFloat(z, 6);

			// Integer part
			int ix = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(fx, 13);
			int iy = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(fy, 13);
			int iz = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(fz, 13);

			// Fractional part
			float rx = fx - ix;
			float ry = fy - iy;
			float rz = fz - iz;

			int[] ixRef = {ix};
			float[] rxRef = {rx};
			// An input of 1 with 17 points lands on index 16, the last point. It is moved to 15
			// with fraction 1, so the +1 corners stay inside the table.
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

			int index = ix * this.offsets[1] + iy * this.offsets[2] + iz * this.offsets[4];

			// Weight t belongs to corner t: rx goes with bit 0, ry with bit 1 and rz with bit 2.
			// The eight weights sum to 1.
			float[] weights = {
					(1f - rz) * (1f - ry) * (1f - rx),
					(1f - rz) * (1f - ry) * (rx),
					(1f - rz) * (ry) * (1f - rx),
					(1f - rz) * (ry) * (rx),
					(rz) * (1f - ry) * (1f - rx),
					(rz) * (1f - ry) * (rx),
					(rz) * (ry) * (1f - rx),
					(rz) * (ry) * (rx)
			};

			// Results overwrite values in place. This works because every input has already been
			// turned into indices and weights.
			for (int i = 0; i < com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(outputChannels, 6); i++)
			{
				double tmp = 0.0;
				for (int t = 0; t < 8; t++)
				{
					tmp += table[index + this.offsets[t] + i] * weights[t];
				}
				values[i] = IccUtils.clamp01((float)tmp);
			}
		}

		// An index on the last grid point is moved back one cell with a full fraction
		protected static void clampGridIndex(byte grid, int[] index, float[] fraction)

		{
			// Only an index exactly equal to the last grid point is changed. The one-element
			// arrays carry the new index and fraction back to the caller.
			if (index[0] == com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(Byte.valueOf(grid), 6))
			{
				index[0]--;
				fraction[0] = 1.0f;
			}
		}
	}
