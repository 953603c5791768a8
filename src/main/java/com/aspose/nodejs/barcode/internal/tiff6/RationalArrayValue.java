/*
 * Holds a TIFF RATIONAL field (type 5) as an array of LongRational, each written as 8 bytes. No
 * element fits the entry's 4-byte value slot, so the slot always holds an offset. readData follows
 * that offset, and writeValues writes the values at that location. A copy gets a new array that
 * shares the element objects.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public final class RationalArrayValue extends TagValueBase
{
	private LongRational[] rationals;

	public RationalArrayValue(int tagId) {
		super(tagId & 0xFFFF);
	}

	public final LongRational[] getRationals() {
		return this.rationals;
	}

	public final void setRationals(LongRational[] rationals) {
		this.rationals = rationals;
	}

	@Override
	public SystemArray getLengthInfo() {
		return SystemArray.wrap((Object)this.rationals);
	}

	@Override
	public long getElementSize() {
		return 8L;
	}

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public Object getValue() {
		return this.rationals;
	}

	@Override
	public void setValue(Object value) {
		if ((value != null) && !TypeUtil.isOfType(value, LongRational[].class)) {
			throw new ArgumentException("Only TiffRational array is supported.");
		}

		this.rationals = TypeUtil.cast(value, LongRational[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		LongRational[] data = this.rationals;
		// A null or empty array is written as one default LongRational, so at least 8 bytes are
		// written; the result is the element count times 8, e.g. 3 rationals give 24.
		if ((this.rationals == null) || (this.rationals.length == 0)) { data = new LongRational[] { new LongRational() }; }
		dataStream.write(data);

		return SystemArray.wrap((Object)data).getLongLength() * 8L;
	}

	@Override
	protected void readData(TiffStreamReader dataReader, long offset, long count) {
		// The slot is read as an unsigned 32-bit pointer. count rationals need count * 8 bytes
		// from there; if that would pass the stream length, the array is left unchanged.
		long pointer = (dataReader.readUInt32(offset) & 0xFFFFFFFFL);
		if (pointer + count * 8 <= dataReader.getLength()) {
			this.rationals = dataReader.readRationals(pointer, count);
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new RationalArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(TiffDataType dataType) {
		((RationalArrayValue)dataType).rationals = copyRationals(this.rationals);
		super.copyAttributesTo(dataType);
	}

	@Override
	protected void writeData(TiffStreamWriter dataStream) {
		// No rational fits the 4-byte slot, so the inline writer always throws.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	/**
	 * Returns null for null input. Otherwise it returns a new array of the same length holding the
	 * same LongRational references; the elements are not cloned.
	 */
	private static LongRational[] copyRationals(LongRational[] source) {
		LongRational[] copy = null;
		if (source != null) {
			copy = new LongRational[source.length];
			// The index is masked to unsigned 32 bits before the comparison and runs from 0 to
			// length - 1.
			for (long index = 0L; (index & 0xFFFFFFFFL) < (source.length); index++) {
				copy[(int)index] = source[(int)index];
			}
		}
		return copy;
	}
}
