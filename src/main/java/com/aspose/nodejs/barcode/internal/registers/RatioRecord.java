/*
 * Value record holding one float ratio; bit 13 of the inherited flags can be read here but has no
 * setter.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class RatioRecord extends AbstractValueRecord
{
	public final boolean isBit13()
	{
		return testFlag(13);
	}

	private float ratio;

	public final float getRatio()
	{
		return ratio;
	}

	public final void setRatio(float value)
	{
		ratio = value;
	}

	public RatioRecord(RecordBase source)
	{
		super(source);
	}
}
