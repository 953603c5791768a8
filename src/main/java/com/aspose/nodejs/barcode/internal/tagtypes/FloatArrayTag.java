/*
 * Holds 4-byte floats. A single value fits the 4-byte value field and is read and written inline.
 * Two or more values go to the data area, and the field holds their offset.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public final class FloatArrayTag extends ArrayTag
{
	private float[] data;

	public final float[] getData()
	{
		return data;
	}

	public final void setData(float[] value)
	{
		this.data = value;
	}

	@Override
	public final long getElementSize()
	{
		return 4;
	}

	@Override
	public final SystemArray getDataArray()
	{
		return SystemArray.wrap(data);
	}

	@Override
	public final int getType()
	{
		return 11;
	}

	@Override
	public final Object getValue()
	{
		return data;
	}

	@Override
	public final void setValue(Object value)
	{
		if (value != null && !TypeUtil.isInstanceOf(value, float[].class))
		{
			throw new ArgumentException("Only float array is supported.");
		}

		this.data = TypeUtil.castAs(value, float[].class);
	}

	public FloatArrayTag(int tag)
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

		long length = 0;

		// Only arrays of two or more values are written here, matching ArrayTag.getRawValue. It
		// returns the byte size, for example 12 for 3 floats, or 0 otherwise.
		if (this.data != null && this.data.length > 1)
		{
			dataStream.write(this.data);

			length = TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(this.data.length, 9), 10) * 4, 10);
		}

		return length;
	}

	@Override
	protected void readData(TiffStream dataStream, long length)
	{
		// A count of 1 means the float sits in the value field itself. Any other count, including
		// 0, reads the field as an offset.
		if (TypeUtil.toUInt32(Long.valueOf(length), 10) == 1)
		{
			data = dataStream.readFloats(1);
		}
		else
		{
			dataStream.seek(TypeUtil.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
			this.data = dataStream.readFloats(length);
		}
	}

	@Override
	protected TiffEntry newInstance()
	{
		return new FloatArrayTag(getUnsignedTag());
	}

	@Override
	protected void copyTagTo(TiffEntry target)
	{
		((FloatArrayTag) target).data = ArrayUtil.copyArray(this.data);

		super.copyTagTo(target);
	}

	@Override
	protected void writeArray(TiffStream dataStream)
	{
		dataStream.write(this.data);
		// Padding is 4 minus the written size: one float gets none, and an empty array gets 4 zero
		// bytes. ArrayTag calls this only for those two cases.
		dataStream.write(new byte[4 - (this.data.length * 4)]);
	}
}
