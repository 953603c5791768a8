/*
 * Value record carrying an x and y float pair; bit 13 of the inherited flags can be read here but
 * has no setter.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class CoordRecord extends AbstractValueRecord
{
	/**
	 * True when flags bit 13, mask 0x2000, is set.
	 */
	public final boolean isBit13()
	{
		return testFlag(13);
	}

	private float x;

	public final float getX()
	{
		return x;
	}

	public final void setX(float value)
	{
		x = value;
	}

	private float y;

	public final float getY()
	{
		return y;
	}

	public final void setY(float value)
	{
		y = value;
	}

	/** 
	 Constructs CoordRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public CoordRecord(RecordBase source)
	{
		super(source);
	}
}
