/*
 * Holds a TIFF tag of field type 10 (SRATIONAL) as an IntRational array, eight bytes per element.
 * Even one rational is larger than the 4-byte value slot, so the data never sits inline. readData
 * always follows the 32-bit offset in the slot, and writeValues writes the array to the data
 * stream and returns its byte length. getLengthInfo and getElementSize report the array and the
 * 8-byte element size to the base type, and writeData throws because this type has no inline form.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

public final class RationalArrayValue2 extends TagValueBase
{
	/**
	 * This is null until it is set or read. A read that fails its bounds check leaves it
	 * unchanged.
	 */
	private com.aspose.nodejs.barcode.internal.tiff4.IntRational[] values;

	public RationalArrayValue2(int tagId)
	{
		super(tagId & 0xffff);
	}

	public final com.aspose.nodejs.barcode.internal.tiff4.IntRational[] getValues()
	{
		return this.values;
	}

	public final void setValues(com.aspose.nodejs.barcode.internal.tiff4.IntRational[] value)
	{
		this.values = value;
	}

	@Override
	public com.aspose.nodejs.barcode.internal.math.SystemArray getLengthInfo()
	{
		// The cast to Object makes Java choose the wrap overload that takes Object.
		return SystemArray.wrap((Object) this.values);
	}

	@Override
	public long getElementSize()
	{
		// An SRATIONAL occupies 8 bytes, as the TIFF field type defines.
		return 8;
	}

	@Override
	public int getType()
	{
		return 10;
	}

	@Override
	public Object getValue()
	{
		return this.values;
	}

	@Override
	public void setValue(Object value)
	{
		// A null value is accepted and clears the values. Any type other than IntRational[] is
		// rejected.
		if (value != null && !com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(value, com.aspose.nodejs.barcode.internal.tiff4.IntRational[].class))
		{
			throw new ArgumentException("Only TiffSRational array is supported.");
		}

		this.values = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(value, com.aspose.nodejs.barcode.internal.tiff4.IntRational[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("dataStream");
		}

		com.aspose.nodejs.barcode.internal.tiff4.IntRational[] arrayToWrite = this.values;
		// A null or empty array is replaced by one default IntRational, so the tag still has data
		// at its offset. In that case the result is 8 bytes.
		if (this.values == null || this.values.length == 0)
		{
			arrayToWrite = new com.aspose.nodejs.barcode.internal.tiff4.IntRational[] { new com.aspose.nodejs.barcode.internal.tiff4.IntRational() };
		}

		dataStream.write(arrayToWrite);
		// The result is the number of bytes written; for example, 3 rationals give 24.
		return SystemArray.wrap((Object) arrayToWrite).getLongLength() * 8;
	}

	@Override
	protected void readData(TiffStreamReader reader, long dataOffset, long dataElements)
	{
		// The slot always holds an offset here, because no rational fits in four bytes.
		long offset = reader.readUInt32(dataOffset) & 0xffffffffL;
		// For example, 2 elements at offset 100 occupy bytes 100 to 115, so the stream length must
		// be at least 116. Otherwise values keeps its prior content.
		if (offset + dataElements * 8L <= reader.getLength())
		{
			this.values = reader.readSRationals(offset, dataElements);
		}
	}

	@Override
	protected com.aspose.nodejs.barcode.internal.tiff4.TiffDataType createCopy()
	{
		return new RationalArrayValue2(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(com.aspose.nodejs.barcode.internal.tiff4.TiffDataType target)
	{
		((RationalArrayValue2) target).values = cloneArray(this.values);
		super.copyAttributesTo(target);
	}

	@Override
	protected void writeData(TiffStreamWriter writer)
	{
		// A rational never fits the 4-byte slot, so this inline write path is not supported.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	/**
	 * This builds a new array of the same length that holds the same element references, so the
	 * IntRational objects themselves are shared. A null input gives null.
	 */
	private static com.aspose.nodejs.barcode.internal.tiff4.IntRational[] cloneArray(com.aspose.nodejs.barcode.internal.tiff4.IntRational[] array)
	{
		com.aspose.nodejs.barcode.internal.tiff4.IntRational[] clonedArray = null;
		if (array != null)
		{
			clonedArray = new com.aspose.nodejs.barcode.internal.tiff4.IntRational[array.length];
			for (long i = 0; i < (long) (array.length); i++)
			{
				clonedArray[(int) i] = array[(int) i];
			}

		}

		return clonedArray;
	}
}
