/*
 * Describes a table block with a count, flags, a capacity, optional descriptor entries and a
 * stream. computeSize works out its byte size and, when padding is needed, replaces the data array
 * with the padding bytes that bring the total to a multiple of four.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

public final class Table extends Block
{
private int count;
// the item count
private short flags;
private SystemArray stream;
private short capacity;
private Descriptor2[] entries;
private byte data[];
	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	}
	public final short getFlags()
	{
		return flags;
	}
	public final void setFlags(short value)
	{
		flags = value;
	}
	public final SystemArray getStream()
	{
		return stream;
	}
	public final void setStream(SystemArray value)
	{
		stream = value;
	}
	public final short getCapacity()
	{
		return capacity;
	}
	public final void setCapacity(short value)
	{
		capacity = value;
	}
	public final Descriptor2[] getEntries()
	{
		return entries;
	}
	public final void setEntries(Descriptor2[] value)
	{
		entries = value;
	}
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
data = value;
	}

		public int computeSize()
		{
			int result = 0;

			// count item
			result += 4;

			// flags item
			result += 4;

			// capacity item
			result += 4;

			if (this.count > 0)
			{
				// Flag 0x0800 is checked before 0x4000: with both set, or with neither, each item
				// takes 8 bytes, and with only 0x4000 set, each takes 4.
				if ((this.flags & 0x0800) > 0)
				{
					result += this.count * 8;
				}
				else if ((this.flags & 0x4000) > 0)
				{
					result += this.count * 4;
				}
				else
				{
					result += this.count * 8;
				}

			}

			if (this.entries != null && this.entries.length > 0)
			{
				result += this.count;
			}

			// pad to a multiple of 4 bytes
			if (result % 4 != 0)
			{
				// Example: count 3 with only 0x4000 gives 12 + 12 = 24, and entries add 3 to make
				// 27, so 1 padding byte brings the total to 28; when no padding is needed, data is
				// left unchanged.
				this.data = new byte[4 - result % 4];
				if (this.data != null)
				{
					result += this.data.length;
				}

			}

			return result;
		}
}
