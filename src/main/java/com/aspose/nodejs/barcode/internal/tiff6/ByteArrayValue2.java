/*
 * Holds a TIFF tag of field type 7 (UNDEFINED) as a raw byte array and moves it between a TIFF
 * stream and memory. Up to four bytes sit in the entry's 4-byte value slot: readData takes them
 * from the slot, writeData pads them into it, and writeValues writes nothing. Longer arrays live
 * elsewhere in the stream: readData follows a 32-bit offset stored in the slot, writeValues emits
 * the bytes and returns their count, and writeData stores the offset the caller passes in.
 * getRawSize reports 0 or the byte count to match this split.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

public final class ByteArrayValue2 extends com.aspose.nodejs.barcode.internal.tiff4.TiffDataType
{
	private byte[] values;

	public ByteArrayValue2(int tagId)
	{
		// Only the low 16 bits of the tag id are kept, since TIFF tag numbers are 16-bit; for
		// example, 0x1010E becomes 0x010E.
		super(tagId & 0xffff);
	}

	public final byte[] getValues()
	{
		return this.values;
	}

	public final void setValues(byte[] value)
	{
		this.values = value;
	}

	@Override
	public long getCount()
	{
		// A null array counts as zero elements. The mask leaves a non-negative array length
		// unchanged.
		long count = 0;
		if (this.values != null)
		{
			count = this.values.length & 0xffffffffL;
		}

		return count;
	}

	@Override
	public int getType()
	{
		return 7;
	}

	@Override
	public long getRawSize()
	{
		long count = this.getCount();
		// Example: 4 bytes give 0 because they fit in the value slot, and 5 bytes give 5.
		return (count & 0xffffffffL) <= 4 ? 0 : count;
	}

	@Override
	public Object getValue()
	{
		return this.values;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(value, byte[].class))
		{
			throw new ArgumentException("Only byte array is supported.");
		}

		this.values = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(value, byte[].class);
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
		// Arrays of four or fewer bytes are written inline by writeData, so nothing goes to the
		// data stream and 0 is returned.
		if (this.values != null && dataElements > 4)
		{
			dataStream.write(this.values);
			writtenBytes = dataElements;
		}

		return writtenBytes;
	}

	@Override
	protected void readData(TiffStreamReader reader, long dataOffset, long dataElements)
	{
		if (dataElements <= 4)
		{
			// Short data is read in place from the slot at dataOffset, not through an offset.
			this.values = reader.readBytes(dataOffset, dataElements);
		}
		else
		{
			// Read the offset
			long offset = reader.readUInt32(dataOffset) & 0xffffffffL;
			// The data is read only if the whole run lies inside the stream. Otherwise values
			// keeps its previous content.
			if (offset + dataElements <= reader.getLength())
			{
				this.values = reader.readBytes(offset, dataElements);
			}
		}
	}

	@Override
	protected void writeData(TiffStreamWriter writer, long offset)
	{
		if ((this.getCount() & 0xffffffffL) > 4)
		{
			// The offset should have been written
			writer.writeUInt32(offset & 0xffffffffL);
		}
		else if (this.values != null)
		{
			// This pads the slot to exactly four bytes; for example, a 3-byte array is followed by
			// one zero byte.
			writer.write(this.values);
			writer.write(new byte[4 - this.values.length]);
		}
		else
		{
			// A null array still fills the slot with four zero bytes, so the entry keeps its fixed
			// size.
			writer.write(new byte[4]);
		}
	}

	@Override
	protected com.aspose.nodejs.barcode.internal.tiff4.TiffDataType createCopy()
	{
		// This creates an empty instance with the same tag id; copyAttributesTo then fills in the
		// values.
		return new ByteArrayValue2(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(com.aspose.nodejs.barcode.internal.tiff4.TiffDataType target)
	{
		((ByteArrayValue2) target).values = com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils.cloneBytes(this.values);
		super.copyAttributesTo(target);
	}
}
