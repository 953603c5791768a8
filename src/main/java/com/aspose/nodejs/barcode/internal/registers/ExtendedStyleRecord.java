package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.model.Block;

public class ExtendedStyleRecord extends BaseRecord
{
	/** 
	 Gets bit #15.
	*/
	public final boolean isContinued()
	{
		return testFlag(15);
	}

	/** 
	 Sets bit #15.
	 
	 @param value New bit value.
	*/
	public final void setContinued(boolean value)
	{
		setFlag(15, value);
	}

	/** 
	 Gets value from flags bits 8-14.
	 
	 @return Seven-bit value.
	*/
	public final byte getObjectType()
	{
		// The 0x7f00 mask drops bit 15, so this never overlaps isContinued; e.g. flags 0x8A00 gives
		// 0x0A.
		return (byte)((getFlags() & 0x7f00) >> 8);
	}

	/** 
	 Sets value to flags bits 8-14.
	 
	 @param value Seven-bit value.
	*/
	public final void setObjectType(byte value)
	{

		// Clears bits 8-14 first so old bits don't merge with the new value. Bit 15 and bits 0-7
		// are kept.
		setFlags((short)(getFlags() & ~0x7f00));
		setFlags((short)(getFlags() | (short)(TypeUtil.toInt32(Byte.valueOf(value), 6) << 8)));
	}

	public final byte getObjectId()
	{
		// Bits 0-7, which are disjoint from the seven-bit field at bits 8-14 and from bit 15.
		return getLowByte();
	}

	public final void setObjectId(byte value)
	{
		setLowByte(value);
	}

	private int index;

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	/**
	 * Index and payload are plain fields outside the flags word.
	 */
	private Block payload;

	public final Block getPayload()
	{
		return payload;
	}

	public final void setPayload(Block value)
	{
		payload = value;
	}

	/** 
	 Constructs ExtendedStyleRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public ExtendedStyleRecord(RecordBase source)
	{
		super(source);
	}
}
