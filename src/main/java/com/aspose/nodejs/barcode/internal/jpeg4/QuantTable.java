package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.jpegutil.ZigZagOrder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 Represents quantization table (64-element array of values).
*/
public class QuantTable extends AnnotatedBase
{
	public int[] quantValues;
	/**
	 * High nibble is the precision (0 means 8-bit values, otherwise 16-bit), low nibble is the
	 * table index.
	 */
	public byte tableInfo;

	/**
	 Gets the element size of quantization table.
	*/
	public final byte getPrecision()
	{
		return (byte)(((tableInfo & 0xff) >> 4) & 0xff);
	}

	public final void setPrecision(byte value)
	{
		// Precision is ORed in without clearing the old nibble, so it only takes effect on a zero
		// high nibble.
		tableInfo = (byte)((tableInfo & 0xff) | ((value & 0xff) << 4));
	}

	/**
	 * Gets the index of quantization table as it is used in component descriptor. 
	 */
	public final byte getIndex()
	{
		return (byte)((tableInfo & 0xff) & 0x0f);
	}

	public final void setIndex(byte value)
	{
		tableInfo = (byte)((tableInfo & 0xff) & 0xf0 | (value & 0xff));
	}

	/**
	 Scales quantization table.
	
	 @param index Index of quantization table.
	 @param standardTable Source quantization table.
	 @param quality Quality percentage.
	 @param eightBit Whether values are limited to 255 instead of 65535.
	 @return Quantization table scaled by quality parameter.
	*/
	public static QuantTable scaleTable(byte index, byte[] standardTable, int quality, boolean eightBit)
	{
		QuantTable table = new QuantTable();
		table.setIndex(index);
		table.setPrecision((byte)0);
		int[] array = new int[64];
		for (int i = 0; i < 64; i++)
		{
			// Rounded percentage: 16 at quality 50 gives (800 + 50) / 100 = 8. Results are kept at
			// least 1 and at most 255 or 65535.
			int scale = ((standardTable[i] & 0xff) * quality + 50) / 100;
			if (scale <= 0)
			{
				scale = 1;
			}

			if (eightBit)
			{
				if (scale > 255)
				{
					scale = 255;
				}
			}
			else
			{
				if (scale > 65535)
				{
					scale = 65535;
				}

				if (scale > 255)
				{
					table.setPrecision((byte)1);
				}
			}

			array[i] = scale & 0xffff;
		}

		table.quantValues = array;
		return table;
	}

	/**
	 Reads quantization tables definitions.
	
	 @return Array of tables with 64-element arrays.
	*/
	public static QuantTable[] readTables(MarkerReader reader)
	{
		ObjectList tables = new ObjectList();
		int[] tempOut_length = {0};
		reader.readUnsignedShort(tempOut_length);
		int length = tempOut_length[0];
		// Starts at 2 because the length counts its own bytes. Each table then consumes 65 bytes
		// (8-bit) or 129 bytes (16-bit) until the length is used up.
		int readed = 2;
		while (readed < length)
		{
			QuantTable table = new QuantTable();
			int[] tempOut_tableInfo = {0};
			reader.readUnsignedByte(tempOut_tableInfo);
			table.tableInfo = (byte)tempOut_tableInfo[0];
			readed++;
			int[] quantTable = new int[64];
			if ((table.getPrecision() & 0xff) == 0)
			{
				for (int i = 0; i < 64; i++)
				{
					int[] tempOut_8bit = {0};
					reader.readUnsignedByte(tempOut_8bit);
					int _8bit = tempOut_8bit[0];
					readed++;
					// Values arrive in zigzag order and are stored at their natural positions.
					quantTable[ZigZagOrder.getOrder()[i]] = _8bit & 0xffff;
				}
			}
			else
			{
				for (int i = 0; i < 64; i++)
				{
					int[] tempOut_16bit = {0};
					reader.readUnsignedShort(tempOut_16bit);
					int _16bit = tempOut_16bit[0];
					readed += 2;
					quantTable[ZigZagOrder.getOrder()[i]] = _16bit & 0xffff;
				}
			}

			table.quantValues = quantTable;
			tables.addItem(table.copy());
		}

		return ((QuantTable[])tables.toArray(new QuantTable[0]));
	}

	/**
	 Writes array of tables to the stream.
	
	 @param tables Tables to write.
	*/
	static void writeTables(JpegWriter2 writer, QuantTable[] tables)
	{
		writer.writeByte((byte)0xff);//0xFFDB=DQT Define Quantization Table
		writer.writeByte((byte)0xdb);//0xFFDB=DQT Define Quantization Table
		int length = 2;
		for (QuantTable table : tables)
		{
			// Adds 65 or 129 per table, so a single 8-bit table gives 67.
			length = (length & 0xffff) + ((65 + (64 * (table.getPrecision() & 0xff))) & 0xffff) & 0xffff;
		}

		writer.writeShort(length);
		for (QuantTable table : tables)
		{
			writer.writeByte(table.tableInfo);
			int[] quantTable = table.quantValues;
			if ((table.getPrecision() & 0xff) == 0)
			{
				for (int i = 0; i < 64; i++)
				{
					// Written back in zigzag order; the byte cast keeps only the low 8 bits.
					writer.writeByte((byte)quantTable[ZigZagOrder.getOrder()[i]]);
				}
			}
			else
			{
				for (int i = 0; i < 64; i++)
				{
					writer.writeShort(quantTable[ZigZagOrder.getOrder()[i]]);
				}
			}
		}
	}

	/**
	Copies the fields of the current QuantTable object into another; the values array is shared.
	
	@param o QuantTable object to receive the copy.
	*/
	public void copyTo(QuantTable o)
	{
		QuantTable t = o == null ? new QuantTable() : o;
		t.tableInfo = this.tableInfo;
		t.quantValues = this.quantValues;
	}

	/**
	Creates a copy of the current QuantTable object that shares the values array.
	
	@return QuantTable.
	*/
	public QuantTable copy()
	{
		QuantTable t = new QuantTable();
		copyTo(t);
		return t;
	}

	/**
	Creates a copy of the current QuantTable object as object.
	*/
	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameValues(QuantTable q)
	{
		return q.tableInfo == tableInfo && TypeUtils.areEqual(q.quantValues, quantValues);
	}

	/**
	Compare.
	
	@param obj QuantTable object to compare.
	@return true if current object is equal to given; otherwise false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (TypeUtils.areSame(null, obj))
		{
			return false;
		}

		if (TypeUtils.areSame(this, obj))
		{
			return true;
		}

		if (!(obj instanceof QuantTable))
		{
			return false;
		}

		return sameValues((QuantTable)obj);
	}

	public static boolean equalTables(QuantTable hdrTable, QuantTable existingTable)
	{
		return hdrTable.equals(existingTable);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyTo((QuantTable)o);
	}

}
