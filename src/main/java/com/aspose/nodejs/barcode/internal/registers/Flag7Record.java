package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Flag7Record extends HeaderBase
{
	/** 
	 Gets seven-bit unsigned integer value from flags bits 1-7.
	 
	 @return Seven-bit unsigned integer value.
	*/
	public final byte getValue7()
	{
		int flag = 0x00FE;
		int shift = 1;
		// Bits 1-7 are shifted down and bit 0 is excluded; e.g. flags 0x00A5 gives 0x52.
		return (byte)((getFlags() & flag) >> shift);
	}

	/** 
	 Sets seven-bit unsigned integer value to flags bits 1-7.
	 
	 @param value Seven-bit unsigned integer value.
	*/
	public final void setValue7(byte value)
	{
		int flag = 0x00FE;

		{
			int flags = ~flag;
			// Clears bits 1-7 first, so bit 0 and bits 8-15 are kept.
			setFlags((short)(getFlags() & flags));
		}
		// The shift by one and narrowing to byte leave room for only the low seven bits of value
		// in bits 1-7.
		Object valueTemp = (byte)(TypeUtil.toInt32(Byte.valueOf(value), 6) << 1);
		setFlags((short)(getFlags() | (short)(TypeUtil.toInt32(valueTemp, 6))));

	}

	public final boolean isBit0()
	{
		return testFlag(0);
	}

	public final void setBit0(boolean value)
	{
		setFlag(0, value);
	}

	/** 
	 Constructs Flag7Record from existing instance.
	 
	 @param source Existing record instance.
	*/
	public Flag7Record(RecordBase source)
	{
		super(source);
	}
}
