/*
 * Holds a TIFF tag of field type 3 (SHORT) in an int array, so unsigned 16-bit values from 0 to
 * 65535 are kept without sign loss. Two or fewer values sit in the 4-byte value slot, where
 * readData reads them and writeData writes them with padding. More values are read through the
 * 32-bit offset stored in the slot and are written by writeValues to the data stream, which
 * returns their byte count. getLengthInfo and getElementSize pass the array and the 2-byte element
 * size to the base type.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

public final class UnsignedShortArrayValue extends TagValueBase
{
	private int[] values;

	public UnsignedShortArrayValue(int tagId)
	{
		super(tagId & 0xffff);
	}

	public final int[] getValues()
	{
		return this.values;
	}

	public final void setValues(int[] value)
	{
		this.values = value;
	}

	@Override
	public long getElementSize()
	{
		return 2;
	}

	@Override
	public com.aspose.nodejs.barcode.internal.math.SystemArray getLengthInfo()
	{
		return SystemArray.wrap(this.values);
	}

	@Override
	public int getType()
	{
		return 3;
	}

	@Override
	public Object getValue()
	{
		return this.values;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(value, int[].class))
		{
			throw new ArgumentException("Only ushort array is supported.");
		}

		// A null value is accepted and clears the array. Any type other than int[] is rejected
		// above.
		this.values = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(value, int[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("dataStream");
		}

		long writtenBytes = 0;
		long dataElements = this.values != null ? SystemArray.wrap(this.values).getLongLength() : 0;
		// For example, 4 values write 8 bytes. One or two values return 0, because writeData puts
		// them inline.
		if (this.values != null && dataElements > 2)
		{
			dataStream.writeUInt16s(this.values);
			writtenBytes = dataElements * 2;
		}

		return writtenBytes;
	}

	@Override
	protected void readData(TiffStreamReader reader, long dataOffset, long dataElements)
	{
		if (dataElements <= 2)
		{
			// One or two values are taken in place from the slot rather than through an offset.
			this.values = reader.readUInt16s(dataOffset, dataElements);
		}
		else
		{
			// Read the offset
			long offset = reader.readUInt32(dataOffset) & 0xffffffffL;

			// The run must end inside the stream: 3 values at offset 40 need a length of at least
			// 46. Otherwise values is unchanged.
			if (offset + dataElements * 2L <= reader.getLength())
			{
				this.values = reader.readUInt16s(offset, dataElements);
			}
		}
	}

	@Override
	protected com.aspose.nodejs.barcode.internal.tiff4.TiffDataType createCopy()
	{
		return new UnsignedShortArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(com.aspose.nodejs.barcode.internal.tiff4.TiffDataType target)
	{
		((UnsignedShortArrayValue) target).values = com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils.cloneInts(this.values);
		super.copyAttributesTo(target);
	}

	@Override
	protected void writeData(TiffStreamWriter writer)
	{
		writer.writeUInt16s(this.values);
		// The padding fills the slot to four bytes: one value gets 2 zero bytes, and two values
		// get none.
		writer.write(new byte[(int)(4 - 2 * SystemArray.wrap(values).getLongLength())]);

	}
}
