/*
 * Holds a TIFF FLOAT field (type 11) as a float array with 4-byte elements. A single float fills
 * the entry's 4-byte value slot and is stored there directly. Two or more are placed out of line:
 * the slot carries their offset, and writeValues writes them. readData makes the same split based
 * on the stored count.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public final class FloatArrayValue extends TagValueBase
{
	private float[] floats;

	public FloatArrayValue(int tagId) {
		super(tagId & 0xFFFF);
	}

	public final float[] getFloats() {
		return this.floats;
	}

	public final void setFloats(float[] floats) {
		this.floats = floats;
	}

	@Override
	public long getElementSize() {
		return 4L;
	}

	@Override
	public SystemArray getLengthInfo() {
		return SystemArray.wrap(this.floats);
	}

	@Override
	public int getType() {
		return 11;
	}

	@Override
	public Object getValue() {
		return this.floats;
	}

	@Override
	public void setValue(Object value) {
		if ((value != null) && !TypeUtil.isOfType(value, float[].class)) {
			throw new ArgumentException("Only float array is supported.");
		}

		this.floats = TypeUtil.cast(value, float[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long result = 0L;
		long count = this.floats == null ? 0 : SystemArray.wrap(this.floats).getLongLength();
		// A count above 1 matches a raw size above 4 bytes, e.g. 3 floats write 12 bytes; a
		// single-element or null array writes nothing and returns 0.
		if ((this.floats != null) && (count > 1)) {
			dataStream.write(this.floats);
			result = count * 4;
		}
		return result;
	}

	@Override
	protected void readData(TiffStreamReader dataReader, long offset, long count) {
		// Only a count of 1 is read inline; a count of 0 also takes the pointer path and reads no
		// elements. A pointer whose data would run past the stream leaves the field unchanged.
		if (count == 1L) {
			this.floats = dataReader.readFloats(offset, 1L);
		} else {
			long pointer = (dataReader.readUInt32(offset) & 0xFFFFFFFFL);
			if (pointer + count * 4 <= dataReader.getLength()) {
				this.floats = dataReader.readFloats(pointer, count);
			}
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new FloatArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(TiffDataType dataType) {
		((FloatArrayValue)dataType).floats = ArrayUtils.cloneFloats(this.floats);
		super.copyAttributesTo(dataType);
	}

	@Override
	protected void writeData(TiffStreamWriter dataStream) {
		// Runs with at most one float: one float needs 0 padding bytes, and an empty array gets 4
		// zeros.
		dataStream.write(this.floats);
		dataStream.write(new byte[4 - this.floats.length * 4]);
	}
}
