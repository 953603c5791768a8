/*
 * Keeps a byte-sized packed value and its high and low four-bit halves in step. Setting the packed
 * value splits it into both halves, and setting either half rewrites only its part of the packed
 * value.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class Nibbles extends Descriptor2
{
private int privatePacked;
	public final int getPacked()
	{
		return privatePacked;
	}
	public final void setPacked(int value)
	{
		privatePacked = value;
		// For example, packed 0x5C gives high 5 and low 12.
		privateHigh = (privatePacked >> 4) & 0xF;
		privateLow = privatePacked & 0xF;
	}
private int privateLow;
	public final int getLow()
	{
		return privateLow;
	}
	public final void setLow(int value)
	{
		privateLow = value;
		privatePacked &= 0xF0;
		privatePacked |= TypeUtil.castToInt((byte)privateLow, 6);
	}
private int privateHigh;
	public final int getHigh()
	{
		return privateHigh;
	}
	public final void setHigh(int value)
	{
		privateHigh = value;
		privatePacked &= 0x0F;
		privatePacked |= TypeUtil.castToInt((byte)(privateHigh << 4), 6);
	}
}
