/*
 * Packs several fields into one int word. Bit 0 is the enabled flag, bits 2 to 7 hold a six-bit
 * code, and bits 8 to 15 hold two four-bit halves that are exchanged with a Nibbles object.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Flags extends Descriptor2
{
private int privateBits;
	public final int getBits()
	{
		return privateBits;
	}
	public final void setBits(int value)
	{
		privateBits = value;
	}
	public final boolean getEnabled()
	{
		return (this.getBits() & 0x0001) == 0x0001;
	}
	public final void setEnabled(boolean value)
	{
		if (value)
		{
			this.setBits(this.getBits() | 0x0001);
		}
		else
		{
			this.setBits(this.getBits() & 0xFFFE);
		}
	}
	public final byte getCode()
	{
		return (byte)((this.getBits() & 0x00FC) >> 2);
	}
	public final void setCode(byte value)
	{
		int mask = 0x00FC;
		// Shifts the code into bits 2 to 7 and clears the old code bits first; for example, code 5
		// becomes 0x14 while the enabled bit is kept.
		int tmp = TypeUtil.castToInt(value, 6) << 2;
		this.setBits(this.getBits() & ~mask);
		this.setBits(this.getBits() | (tmp & mask));
	}
	public final Nibbles toNibbles()
	{
		int value = (this.getBits() >> 8) & 0xFF;
		Nibbles nibbles = new Nibbles();
		int lowerNibble = value & 0x0F;
		nibbles.setLow(lowerNibble);
		nibbles.setHigh((value >> 4) & 0x0F);
		return nibbles;
	}
	public final void fromNibbles(Nibbles value)
	{
		int packed = (value.getHigh() << 4 | value.getLow()) << 8;
		// Clears bits 8 to 15 before OR-ing in the new halves; for example, high 3 and low 10 pack
		// to 0x3A00.
		this.setBits(this.getBits() & 0x7FFF00FF);
		this.setBits(this.getBits() | packed);
	}
}
