/*
 * Style record with an enabled switch at flag 14, the inherited low byte exposed as getFlags2 and
 * setFlags, a float width, a range-checked angle and an owned FloatRectangle brush.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

public class RotatedStyle extends BaseStyle
{
	public RotatedStyle(RecordBase registry)
	{
		super(registry);
		brush = new FloatRectangle();
	}
	
	public final boolean isEnabled()
	{
		return testFlag(14);
	}
	
	public final void setEnabled(boolean value)
	{
	    setFlag(14, value);
	}
	
	public final byte getFlags2()
	{
		return getLowByte();
	}
	
	public final void setFlags(byte value)
	{
		setLowByte(value);
	}
	
	public final float getWidth()
	{
		return this.width;
	}
	
	/**
	 * Width has no range check, unlike the angle.
	 */
	public final void setWidth(float value)
	{
		this.width = value;
	}	
	private float width;	
	public final float getAngle()
	{
		return this.angle;
	}
	
	public final void setAngle(float value)
	{
		// Accepts -360 to 360 inclusive: 360 is stored and 360.5 throws. NaN fails both
		// comparisons, so it is stored.
		if (value < -360F || value > 360F) throw new ArgumentOutOfRangeException("value");
		this.angle = value;
	}	
	private float angle;	
	public final FloatRectangle getBrush()
	{
		return this.brush;
	}	
	private FloatRectangle brush;
	
	public final void copyBrush(FloatRectangle brush)
	{
	    brush.copyTo(this.brush);
	}
}
