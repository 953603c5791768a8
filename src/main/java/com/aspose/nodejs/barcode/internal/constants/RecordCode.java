/*
 * Gives sixteen consecutive integer codes a typed wrapper compared by value: equals is true only
 * for another RecordCode with the same code, and hashCode returns that code itself, so equal
 * instances always fall into the same hash bucket.
 */
package com.aspose.nodejs.barcode.internal.constants;

public final class RecordCode
{
	private int value;

	private RecordCode(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	@Override
	public int hashCode()
	{
		return this.value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RecordCode))
		{
			return false;
		}

		return this.value == ((RecordCode)obj).value;
	}

	/**
	 * Codes run without gaps from 0x0001 to 0x0010, so each constant's code equals its position in
	 * the list; for example twelve holds 0x000C, which is 12.
	 */
	public static final RecordCode one = new RecordCode(0x0001);
	public static final RecordCode two = new RecordCode(0x0002);
	public static final RecordCode three = new RecordCode(0x0003);
	public static final RecordCode four = new RecordCode(0x0004);
	public static final RecordCode five = new RecordCode(0x0005);
	public static final RecordCode six = new RecordCode(0x0006);
	public static final RecordCode seven = new RecordCode(0x0007);
	public static final RecordCode eight = new RecordCode(0x0008);
	public static final RecordCode nine = new RecordCode(0x0009);
	public static final RecordCode ten = new RecordCode(0x000A);
	public static final RecordCode eleven = new RecordCode(0x000B);
	public static final RecordCode twelve = new RecordCode(0x000C);
	public static final RecordCode thirteen = new RecordCode(0x000D);
	public static final RecordCode fourteen = new RecordCode(0x000E);
	public static final RecordCode fifteen = new RecordCode(0x000F);
	public static final RecordCode sixteen = new RecordCode(0x0010);
}
