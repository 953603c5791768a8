/*
 * Holds 8-byte floating-point values. A single element already exceeds the 4-byte value field, so
 * getRawValue is non-zero for any non-empty array. Such arrays are written to the data area and
 * referenced by offset.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public final class DoubleArrayTag extends ArrayTag
{
	private double[] data;

	public final double[] getData()
	{
		return data;
	}

	public final void setData(double[] value)
	{
		this.data = value;
	}

	@Override
	public final SystemArray getDataArray()
	{
		return SystemArray.wrap(data);
	}

	@Override
	public final int getType()
	{
		return 12;
	}

	@Override
	public final long getElementSize()
	{
		return 8;
	}

	@Override
	public final Object getValue()
	{
		return data;
	}

	@Override
	public final void setValue(Object value)
	{
		if (value != null && !TypeUtil.isInstanceOf(value, double[].class))
		{
			throw new ArgumentException("Only double array is supported.");
		}

		this.data = TypeUtil.castAs(value, double[].class);
	}

	public DoubleArrayTag(int tag)
	{
		super(tag);
	}

	@Override
	public long readValue(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		double[] values = data;

		// A null or empty array is written as one 0.0, so something is always written. The
		// returned size follows what was written: 3 values give 24 bytes, and an empty array gives
		// 8.
		if (this.data == null || this.data.length == 0)
		{
			values = new double[] { 0 };
		}

		dataStream.write(values);

		return TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(values.length, 9), 10) * 8, 10);
	}

	@Override
	protected void readData(TiffStream dataStream, long length)
	{
		// The value field is always read as an offset, whatever the length.
		dataStream.seek(TypeUtil.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);

		data = dataStream.readDoubles(length);
	}

	@Override
	protected TiffEntry newInstance()
	{
		return new DoubleArrayTag(getUnsignedTag());
	}

	@Override
	protected void copyTagTo(TiffEntry target)
	{
		((DoubleArrayTag) target).data = ArrayUtil.copyArray(this.data);

		super.copyTagTo(target);
	}

	@Override
	protected void writeArray(TiffStream dataStream)
	{
		// A non-empty array never reaches here, because its raw size exceeds 4 and writeData
		// writes the offset instead.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
}
