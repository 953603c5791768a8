/*
 * Holds a TIFF SLONG field (type 9), signed 32-bit integers, in an int array. One integer fits the
 * entry's 4-byte value slot and goes there through writeData. Two or more are written by
 * writeValues at a separate location, and their offset fills the slot. readData chooses between
 * the slot and the pointer based on the stored count.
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

public final class SignedIntArrayValue extends TagValueBase
{
	private int[] ints;

	public SignedIntArrayValue(int tagId) {
		super(tagId & 0xFFFF);
	}

	public final int[] getInts() {
		return this.ints;
	}

	public final void setInts(int[] ints) {
		this.ints = ints;
	}

	@Override
	public SystemArray getLengthInfo() {
		return SystemArray.wrap(this.ints);
	}

	@Override
	public long getElementSize() {
		return 4L;
	}

	@Override
	public int getType() {
		return 9;
	}

	@Override
	public Object getValue() {
		return this.ints;
	}

	@Override
	public void setValue(Object value) {
		if ((value != null) && !TypeUtil.isOfType(value, int[].class)) {
			throw new ArgumentException("Only signed integer array is supported.");
		}

		this.ints = TypeUtil.cast(value, int[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long result = 0L;
		long count = this.ints == null ? 0 : SystemArray.wrap(this.ints).getLongLength();
		// Two or more ints mean a raw size above 4, so they are written here and 4 * count is
		// returned, e.g. 3 ints give 12; otherwise the result is 0.
		if ((this.ints != null) && (count > 1)) {
			dataStream.write(this.ints);
			result = 4 * count;
		}
		return result;
	}

	@Override
	protected void readData(TiffStreamReader dataReader, long offset, long count) {
		// A count of 1 reads the value in place. Other counts treat the slot as an unsigned
		// pointer, and the read is skipped, leaving the array unchanged, if pointer + count * 4
		// exceeds the stream length.
		if (count == 1L) {
			this.ints = dataReader.readInt32s(offset, 1L);
		} else {
			long pointer = (dataReader.readUInt32(offset) & 0xFFFFFFFFL);
			if (pointer + count * 4 <= dataReader.getLength()) {
				this.ints = dataReader.readInt32s(pointer, count);
			}
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new SignedIntArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(TiffDataType dataType) {
		((SignedIntArrayValue)dataType).ints = ArrayUtils.copyInts(this.ints);
		super.copyAttributesTo(dataType);
	}

	@Override
	protected void writeData(TiffStreamWriter dataStream) {
		dataStream.write(this.ints);
		// The padding is 4 bytes minus 4 per element: 0 for one int and 4 for an empty array.
		dataStream.write(new byte[(int)(4 - 4 * (SystemArray.wrap(this.ints).getLongLength()))]);
	}
}
