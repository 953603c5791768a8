package com.aspose.nodejs.barcode.internal.registers;

public class FlagRecord extends BaseStyle
{
	/** 
	 Gets eight-bit value from LowByte property.
	*/
	public final byte getByteValue()
	{
		// Uses flags bits 0-7, so it never changes bit 15, and setBit15 never changes this byte.
		return getLowByte();
	}

	/** 
	 Sets eight-bit value to LowByte property.
	 
	 @param value New value.
	*/
	public final void setByteValue(byte value)
	{
		setLowByte(value);
	}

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
	 * The value is a separate field and does not touch the flags word.
	 */
	private int value;

	public final int getValue()
	{
		return value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

	/** 
	 Constructs FlagRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public FlagRecord(RecordBase source)
	{
		super(source);
	}
}
