/*
 * Lists the kinds of QR segment entries, each with a fixed numeric code from 0 to 7.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

enum SegmentType
{
	Data(0),
	EciHeader(1),
	FNC1_FirstPos(2),
	FNC1_SecondPos(3),
	UtfWithBomHeader(4),
	EciTerminator(5),
	EciData(6),
	StructuredAppendHeader(7);

	/**
	 * Returns a clone so callers can change the array without affecting values().
	 */
	public static SegmentType[] copyValues()
	{
		return values().clone();
	}

	public static SegmentType byName(String name)
	{
		return Enum.valueOf(SegmentType.class, name);
	}
	private final int value;

	SegmentType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
