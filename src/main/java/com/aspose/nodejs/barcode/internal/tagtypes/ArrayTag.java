/*
 * Shared base for entries that hold a primitive array. It derives the entry count and the
 * out-of-line byte size from the subclass's element size and array, then chooses whether the
 * values are written inline or an offset is written in their place.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public abstract class ArrayTag extends TiffEntry
{
	public abstract long getElementSize();

	public abstract SystemArray getDataArray();

	@Override
	public final long getCount()
	{
		long count = 0;

		if (getDataArray() != null)
		{
			count = TypeUtil.toUInt32(getDataArray().getLength(), 9);
		}

		return count;
	}

	@Override
	public final long getRawValue()
	{
		// The result is the total byte size, set to 0 when it fits the 4-byte value field. For
		// example, 3 elements of 4 bytes give 12 and are stored elsewhere, while 1 element gives 4
		// and is reported as 0.
		long rawValue = TypeUtil.toUInt32(TypeUtil.toUInt32(getElementSize(), 10) * TypeUtil.toUInt32(getCount(), 10), 10);

		if (TypeUtil.toUInt32(rawValue, 10) <= 4)
		{
			rawValue = 0;
		}
		return rawValue;
	}

	protected ArrayTag(int tag)
	{
		super(tag);
	}

	@Override
	protected final void writeData(TiffStream dataStream, long offset)
	{
		// values larger than 4 bytes are stored elsewhere and referenced by offset
		if (TypeUtil.toUInt32(this.getRawValue(), 10) > 0)
		{
			dataStream.writeUInt32(offset);
		}
		else
		{
			// A null array still fills the 4-byte field, writing zeros.
			if (this.getDataArray() == null)
			{
				dataStream.writeInt32(0);
			}
			else
			{
				writeArray(dataStream);
			}
		}
	}

	protected abstract void writeArray(TiffStream dataStream);
}
