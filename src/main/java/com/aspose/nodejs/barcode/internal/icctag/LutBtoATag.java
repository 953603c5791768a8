/*
 * Reads a lookup-table tag whose elements are located by offsets. read() takes the header and five
 * offsets. For each nonzero offset it seeks there and fills one slot of LutTag: B curves, matrix,
 * mid curves, CLUT and A curves, in that order. An element whose offset is zero is never created,
 * so its getter returns null.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

class LutBtoATag extends LutTag
{
	@Override
	public void read(IccReader reader)
	{
		// The offsets count from the tag start, so the position must be recorded before the header
		// is read.
		final long tagStart = reader.position();

		type = (int) reader.readUInt32();
		validateType();
		reserved = reader.readUInt32();
		inputChannels = reader.readByte();
		outputChannels = reader.readByte();
		// Skips two reserved bytes.
		reader.readUInt16();

		// Each offset is masked to its low 32 bits before use.
		final long[] offsets = reader.readUInt32s(5);
		if ((offsets[0] & 0xFFFFffffL) != 0)
		{
			reader.seek(tagStart + (offsets[0] & 0xFFFFffffL));
			readCurves(getOrCreateBCurves(), reader);
		}

		if ((offsets[1] & 0xFFFFffffL) != 0)
		{
			reader.seek(tagStart + (offsets[1] & 0xFFFFffffL));
			// Twelve fixed-point values are read for the matrix here, against nine in Lut8Tag.
			getOrCreateMatrix(reader.readFixed16s(12));
		}
		if ((offsets[2] & 0xFFFFffffL) != 0)
		{
			reader.seek(tagStart + (offsets[2] & 0xFFFFffffL));
			readCurves(getOrCreateMidCurves(), reader);
		}

		if ((offsets[3] & 0xFFFFffffL) != 0)
		{
			reader.seek(tagStart + (offsets[3] & 0xFFFFffffL));
			// Passes 0 for grid points and precision, and then leaves the CLUT to read its own
			// data.
			getOrCreateClut((byte) 0, (byte) 0).read(reader);
		}
		if ((offsets[4] & 0xFFFFffffL) != 0)
		{
			reader.seek(tagStart + (offsets[4] & 0xFFFFffffL));
			readCurves(getOrCreateACurves(), reader);
		}
	}

	protected void validateType()
	{
		if (type != IccTagType.lutBtoAType)
			throw new ColorProfileException();
	}

	private static void readCurves(ToneCurve[] curves, IccReader reader)
	{
		for (byte ch = 0; (ch & 0xFF) < curves.length; ch++)
		{
			final long curveStart = reader.position();
			// Reads the curve's type and then seeks back, so the curve's own read sees the full
			// header and checks it.
			int curveType = (int) reader.readUInt32();
			reader.seek(curveStart);
			if (curveType != IccTagType.curveType && curveType != IccTagType.parametricCurveType)
			{
				throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
			}
			curves[ch & 0xFF] = (ToneCurve) Tag.create(curveType);
			// The next channel's curve is read from wherever this read stopped, so the curves are
			// taken as lying one after another in the stream.
			curves[ch & 0xFF].read(reader);
		}
	}
}
