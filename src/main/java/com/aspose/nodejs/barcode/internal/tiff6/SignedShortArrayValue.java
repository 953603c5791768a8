/*
 * Holds a TIFF tag of field type 8 (SSHORT) as a short array, two bytes per element. One or two
 * values fit in the 4-byte value slot and are read from and written to it directly. Three or more
 * are stored elsewhere: readData follows a 32-bit offset from the slot, and writeValues writes
 * them to the data stream and reports their byte count. getLengthInfo and getElementSize give the
 * base type the array and the 2-byte element size.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

public final class SignedShortArrayValue extends TagValueBase
{
	private short[] values;

	public SignedShortArrayValue(int tagId)
	{
		super(tagId & 0xffff);
	}

	public final short[] getValues()
	{
		return this.values;
	}

	public final void setValues(short[] value)
	{
		this.values = value;
	}

	@Override
	public com.aspose.nodejs.barcode.internal.math.SystemArray getLengthInfo()
	{
		return SystemArray.wrap(this.values);
	}

	@Override
	public long getElementSize()
	{
		return 2;
	}

	@Override
	public int getType()
	{
		return 8;
	}

	@Override
	public Object getValue()
	{
		return this.values;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(value, short[].class))
		{
			throw new ArgumentException("Only signed short array is supported.");
		}

		// A null value is allowed and clears the array. Only a short[] passes the check above.
		this.values = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(value, short[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("dataStream");
		}

		long writtenBytes = 0;
		long dataElements = this.values == null ? 0 : SystemArray.wrap(this.values).getLongLength();
		// Two or fewer shorts go inline through writeData, so 0 is returned here. For example, 5
		// shorts write 10 bytes.
		if (this.values != null && dataElements > 2)
		{
			dataStream.writeShorts(this.values);
			writtenBytes = dataElements * 2;
		}

		return writtenBytes;
	}

	@Override
	protected void readData(TiffStreamReader reader, long dataOffset, long dataElements)
	{
		if (dataElements <= 2)
		{
			// One or two values are read in place from the slot at dataOffset.
			this.values = reader.readInt16s(dataOffset, dataElements);
		}
		else
		{
			// Read the offset
			long offset = reader.readUInt32(dataOffset) & 0xffffffffL;

			// For example, 3 shorts at offset 40 need a stream length of at least 46. Otherwise
			// values is left as it was.
			if (offset + dataElements * 2L <= reader.getLength())
			{
				this.values = reader.readInt16s(offset, dataElements);
			}
		}
	}

	@Override
	protected com.aspose.nodejs.barcode.internal.tiff4.TiffDataType createCopy()
	{
		return new SignedShortArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(com.aspose.nodejs.barcode.internal.tiff4.TiffDataType target)
	{
		((SignedShortArrayValue) target).values = com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils.cloneShorts(this.values);
		super.copyAttributesTo(target);
	}

	@Override
	protected void writeData(TiffStreamWriter writer)
	{
		writer.writeShorts(this.values);
		// This pads the slot to four bytes: one short gets 2 zero bytes, and two shorts get none.
		writer.write(new byte[(int)(4 - 2 * SystemArray.wrap(values).getLongLength())]);
	}
}
