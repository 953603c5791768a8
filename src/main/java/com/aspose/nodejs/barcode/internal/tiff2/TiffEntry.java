package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.tagfactory.TagFactoryRegistry;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffUnknownValue;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;

/**
 * One 12-byte entry of a TIFF directory: tag, field type, count, and the value itself or the
 * offset of the value when it takes more than 4 bytes.
 */
public abstract class TiffEntry implements Comparable<TiffEntry>
{
	private int tag;

	protected TiffEntry(int tag)
	{
		this.tag = tag;
	}

	public final int getTag()
	{
		return this.tag;
	}

	public final int getUnsignedTag()
	{
		return this.tag & 0xFFFF;
	}

	/**
	 * Directories list their entries in ascending tag order.
	 */
	@Override
	public int compareTo(TiffEntry other)
	{
		return Integer.compare(getUnsignedTag(), other.getUnsignedTag());
	}

	public abstract int getType();

	public abstract long getCount();

	/**
	 * The size of the value in bytes when it is stored at an offset, 0 when it fits the entry.
	 */
	public abstract long getRawValue();

	/**
	 * The size of the value at its offset, padded to a 4-byte boundary.
	 */
	public final long getUnsignedValue()
	{
		return (getRawValue() + 3) & ~3L;
	}

	/**
	 * Whether the entry holds any value, and so is written to a directory.
	 */
	public final boolean isValueOffset()
	{
		return getCount() > 0;
	}

	public abstract Object getValue();

	public abstract void setValue(Object value);

	/**
	 * Writes the value that is stored at an offset and returns the number of bytes written.
	 */
	public abstract long readValue(TiffStream dataStream);

	/**
	 * Writes the entry: tag, type and count, then the value or the offset where it is stored.
	 */
	public final void write(TiffStream dataStream, long offset)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		dataStream.writeUInt16(getUnsignedTag());
		dataStream.writeUInt16(getType());
		dataStream.writeUInt32(getCount());
		writeData(dataStream, offset);
	}

	/**
	 * Reads the entry at the current position. A field type that no factory knows keeps its raw
	 * value field in a TiffUnknownValue.
	 */
	public static TiffEntry read(TiffStreamReader dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		int tag = dataStream.readUInt16();
		int type = dataStream.readUInt16();
		long count = dataStream.readUInt32();
		TiffEntry entry = TagFactoryRegistry.createTag(type, tag);
		if (entry == null)
		{
			return new TiffUnknownValue(dataStream, type, tag, count, dataStream.readUInt32());
		}

		entry.readData(dataStream, count);
		return entry;
	}

	public TiffEntry deepCopy()
	{
		TiffEntry copy = newInstance();
		copyTagTo(copy);
		return copy;
	}

	protected abstract void writeData(TiffStream dataStream, long offset);

	protected abstract void readData(TiffStream dataStream, long count);

	protected abstract TiffEntry newInstance();

	protected void copyTagTo(TiffEntry target)
	{
		target.tag = this.tag;
	}
}
