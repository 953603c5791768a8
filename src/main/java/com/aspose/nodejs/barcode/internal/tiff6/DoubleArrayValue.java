/*
 * Holds a TIFF DOUBLE field (type 12) as a double array. Each element takes 8 bytes, so a value
 * never fits the entry's 4-byte value slot. Reading always follows the slot's pointer. Writing
 * always puts an offset in the slot and writes the values through writeValues.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public final class DoubleArrayValue extends TagValueBase
{
	private double[] doubles;

	public DoubleArrayValue(int tagId) {
		super(tagId & 0xFFFF);
	}

	public final double[] getDoubles() {
		return this.doubles;
	}

	public final void setDoubles(double[] doubles) {
		this.doubles = doubles;
	}

	@Override
	public SystemArray getLengthInfo() {
		return SystemArray.wrap(this.doubles);
	}

	@Override
	public int getType() {
		return 12;
	}

	@Override
	public long getElementSize() {
		return 8L;
	}

	@Override
	public Object getValue() {
		return this.doubles;
	}

	@Override
	public void setValue(Object value) {
		if ((value != null) && !TypeUtil.isOfType(value, double[].class)) {
			throw new ArgumentException("Only double array is supported.");
		}

		this.doubles = TypeUtil.cast(value, double[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		double[] data = this.doubles;
		// A null or empty array is written as a single 0.0, so at least 8 bytes are always written
		// and counted; two doubles give 16.
		if ((this.doubles == null) || (this.doubles.length == 0)) { data = new double[1]; }
		dataStream.write(data);

		return SystemArray.wrap(data).getLongLength() * 8L;
	}

	@Override
	protected void readData(TiffStreamReader dataReader, long offset, long count) {
		// The slot is read as an unsigned 32-bit pointer; if pointer + count * 8 passes the stream
		// length, the field keeps its previous value. Example: a count of 3 at pointer 100 needs a
		// stream of at least 124 bytes.
		long pointer = (dataReader.readUInt32(offset) & 0xFFFFFFFFL);
		if (pointer + count * 8 <= dataReader.getLength()) {
			this.doubles = dataReader.readDoubles(pointer, count);
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new DoubleArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(TiffDataType dataType) {
		((DoubleArrayValue)dataType).doubles = ArrayUtils.cloneDoubles(this.doubles);
		super.copyAttributesTo(dataType);
	}

	@Override
	protected void writeData(TiffStreamWriter dataStream) {
		// The inline form exists only for values of at most 4 bytes, which no double meets, so
		// this always throws.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
}
