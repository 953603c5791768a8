package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * Exposes flag bits 15 and 14 of the shared flags word. Offset, length and data are separate
 * fields outside the flags.
 */
public class AttributeRecord extends BaseStyle
{
	/** 
	 Gets bit #15.
	*/
	public final boolean isBit15()
	{
		return testFlag(15);
	}

	/** 
	 Sets bit #15.
	 
	 @param value New bit value.
	*/
	public final void setBit15(boolean value)
	{
		setFlag(15, value);
	}

	/** 
	 Gets bit #14.
	*/
	public final boolean isBit14()
	{
		return testFlag(14);
	}

	/** 
	 Sets bit #14.
	 
	 @param value New bit value.
	*/
	public final void setBit14(boolean value)
	{
		setFlag(14, value);
	}

	private int offset;

	public final int getOffset()
	{
		return offset;
	}

	public final void setOffset(int value)
	{
		offset = value;
	}

	private int length2;

	public final int getLength()
	{
		return length2;
	}

	/**
	 * Pairs with getLength; both use the same field.
	 */
	public final void setLength2(int value)
	{
		length2 = value;
	}

	private SystemArray data;

	public final SystemArray getData()
	{
		return data;
	}

	public final void setData(SystemArray value)
	{
		data = value;
	}

	/** 
	 Constructs AttributeRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public AttributeRecord(RecordBase source)
	{
		super(source);
	}
}
