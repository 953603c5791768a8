/*
 * Represents a TIFF directory entry kept only as its raw parts: the reader it came from, its field
 * type, its count and the 32-bit value field. Only the getters, toString and createCopy return
 * normally. getRawSize, getValue, setValue, writeValues, readData and writeData all throw
 * NotImplementedException. An instance can therefore be listed, printed and copied, but its data
 * cannot be read or written through it.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.UInt32Utils;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffTags;

public final class UndefinedValue extends com.aspose.nodejs.barcode.internal.tiff4.TiffDataType
{
	private final long undefinedValue;
	/**
	 * The copy made by createCopy shares this reader rather than getting a new one.
	 */
	private final TiffStreamReader reader;
	private final long count;
	private final int type;

	public UndefinedValue(TiffStreamReader reader, int type, int tagId, long count, long undefinedValue)
	{
		// Unlike the array value types, this constructor passes the tag id on unmasked; createCopy
		// masks it to 16 bits.
		super(tagId);
		this.reader = reader;
		this.count = count;
		this.type = type;
		this.undefinedValue = undefinedValue;
	}

	@Override
	public long getCount()
	{
		return this.count;
	}

	public final long getUndefinedValue()
	{
		return this.undefinedValue;
	}

	public final TiffStreamReader getReader()
	{
		return this.reader;
	}

	@Override
	public int getType()
	{
		// The stored type is cut to its low 16 bits, the width of a TIFF field type; for example,
		// 0x10003 reports 3.
		return ((type) & 0xffff);
	}

	@Override
	public long getRawSize()
	{
		throw new NotImplementedException();
	}

	@Override
	public Object getValue()
	{
		throw new NotImplementedException();
	}

	@Override
	public void setValue(Object value)
	{
		throw new NotImplementedException();
	}

	@Override
	public long writeValues(TiffStreamWriter writer)
	{
		throw new NotImplementedException();
	}

	@Override
	public String toString()
	{
		// Tag and type are shown by their TiffTags and TiffFieldTypes names, and the count and raw
		// value as unsigned 32-bit numbers.
		return StringUtil.concatAll("Tag: ", EnumFormatter.toName(TiffTags.class, this.getTagId()), " Type: ", EnumFormatter.toName(com.aspose.nodejs.barcode.internal.tiffenums.TiffFieldTypes.class, this.getType()), " Count: ", UInt32Utils.format(this.getCount()), " Undefined value: ", UInt32Utils.format(this.undefinedValue));
	}

	@Override
	protected void readData(TiffStreamReader reader, long dataOffset, long dataElements)
	{
		throw new NotImplementedException();
	}

	@Override
	protected void writeData(TiffStreamWriter writer, long dataOffset)
	{
		throw new NotImplementedException();
	}

	@Override
	protected com.aspose.nodejs.barcode.internal.tiff4.TiffDataType createCopy()
	{
		// The copy keeps the same reader, type, count and raw value, with the tag id cut to 16
		// bits.
		return new UndefinedValue(this.reader, this.type, this.getTagId() & 0xffff, this.count, this.undefinedValue);
	}
}
