package com.aspose.nodejs.barcode.internal.registers;

/**
 * Adds float X and Y, both 0 after construction from a source record.
 */
public class PointRecord extends AbstractIndexedRecord
{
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
	 Constructs PointRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public PointRecord(RecordBase source)
	{
		super(source);
	}
}
