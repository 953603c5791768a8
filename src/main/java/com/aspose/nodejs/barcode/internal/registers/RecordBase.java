/*
 * Holds the common header of a record: a source RenderState fixed at construction, a 16-bit type,
 * 16-bit flags, a size and an extra int, plus helpers that read and write one flag bit or the low
 * or high flag byte. Each subclass is built through the copy constructor, which takes every header
 * field from an existing record, so a record already read can be turned into a more specific kind
 * without losing its header.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.state.RenderState;
import com.aspose.nodejs.barcode.internal.emfplus.EmfPlusRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RecordBase extends EmfPlusRecord
{
	/**
	 * Fixed at construction and passed on unchanged by the copy constructor.
	 */
	private final RenderState source;

	public final RenderState getSource()
	{
		return source;
	}

	private short type;

	public final short getType2()
	{
		return type;
	}

	public final void setType(short value)
	{
		type = value;
	}

	private short flags;

	public short getFlags()
	{
		return flags;
	}

	public void setFlags(short value)
	{
		flags = value;
	}

	private int length;

	/**
	 * Reports the length field written by setLength and copied by the copy constructor.
	 */
	@Override
	public int getSize()
	{
		return length;
	}

	public void setLength(int value)
	{
		length = value;
	}

	private int extra;

	public int getExtra()
	{
		return extra;
	}

	public void setExtra(int value)
	{
		extra = value;
	}

	/** 
	 Constructs RecordBase for the given source.
	 
	 @param source Record source.
	*/
	public RecordBase(RenderState source)
	{
		this.source = source;
	}

	/** 
	 Constructs RecordBase from existing instance.
	 
	 @param source Existing record instance.
	*/
	public RecordBase(RecordBase source)
	{
		this(source.getSource());
		setType(source.getType2());
		// Fields are assigned directly rather than through setFlags or setLength, so subclass
		// overrides of those setters are not run while copying.
		flags = source.getFlags();
		length = source.getSize();
		extra = source.getExtra();
	}

	/** 
	 Gets byte value for first 8 flags bits.
	*/
	final byte getFlagsLow()
	{
		return (byte)(flags & 0xFF);
	}

	final void setFlagsLow(byte value)
	{
		// Clears bits 0-7 first so only the low byte changes and bits 8-15 keep their value.
		flags &= ~0xFF;
		flags |= TypeUtil.toInt32(value, 6);
	}

	final byte getFlagsHigh()
	{
		// Masks bits 8-15 and shifts them down; e.g. flags 0x4001 gives 0x40.
		return (byte)((flags & 0xFF00) >> 8);
	}

	final void setFlagsHigh(byte value)
	{
		// Keeps only the low byte before placing value in bits 8-15.
		flags &= 0xFF;
		flags |= (short)(TypeUtil.toInt32(value, 6) << 8);
	}

	/** 
	 Checks flag by index.
	 
	 @param index Flag index.
	 @return Flag value.
	*/
	final boolean testFlag(int index)
	{
		boolean result = false;
		int flag = 1 << index;
		// All bits of the mask must be set; with a one-bit mask this is a plain bit test, e.g.
		// flags 0x8000 with index 15 gives true.
		if ((flags & flag) == flag)
		{
			result = true;
		}

		return result;
	}

	public final byte getLowByte()
	{
		return (byte)(flags & 0xFF);
	}

	final void setFlag(int index, boolean value)
	{
		int flag = 1 << index;
		short flags = getFlags();
		// Sets or clears one bit; the int result is narrowed back to short, so bit 15 survives as
		// the sign bit.
		int i = (value) ? flags | flag : flags & ~flag;
		this.flags = (short) i;
	}

	final void setLowByte(byte value)
	{

		flags &= ~0xFF;
		flags |= TypeUtil.toInt32(value, 6);
	}

	/**
	 * Widens the short type to int, so a type with bit 15 set comes back negative.
	 */
	@Override
	public int getType()
	{
		return getType2();
	}
}
