package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Gives two byte views, one over the base class index bits and one over the raw low flag byte.
 */
public class ValueRecord extends AbstractIndexedRecord
{
	/** 
	 Gets the index bits as a byte.
	*/
	public final byte getValue()
	{
		return TypeUtil.toByte(Byte.valueOf(getIndexBits()), 6);
	}

	public final void setValue(byte value)
	{
		setIndexBits(value);
	}

	/** 
	 Gets raw 8-bit value from LowByte property.
	*/
	public final byte getRawByte()
	{
		// Bits 0-7 of the flags word, written whole by setRawByte.
		return getLowByte();
	}

	/** 
	 Sets raw 8-bit value to LowByte property.
	 
	 @param value New value.
	*/
	public final void setRawByte(byte value)
	{
		setLowByte(value);
	}

	/** 
	 Constructs ValueRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public ValueRecord(RecordBase source)
	{
		super(source);
	}
}
