/*
 * Style record with enabled (flag 15) and visible (flag 14) switches, an index, and a
 * FloatRectangle brush that it creates and keeps.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

public class BrushStyle extends BaseStyle
{
	public BrushStyle(RecordBase registry)
	{
		super(registry);
		brush = new FloatRectangle();
	}
	
	public final boolean isEnabled()
	{
		return testFlag(15);
	}
	
	public final void setEnabled(boolean value)
	{
	    setFlag(15, value);
	}
	
	public final boolean isVisible()
	{
		return testFlag(14);
	}
	
	public final void setVisible(boolean value)
	{
	    setFlag(14, value);
	}
	
	public final int getIndex()
	{
		return this.index;
	}
	
	public final void setIndex(int value)
	{
		this.index = value;
	}	
	private int index;	
	public final FloatRectangle getBrush()
	{
		return this.brush;
	}	
	private FloatRectangle brush;
	
	/**
	 * Writes the argument's values into the brush created in the constructor, so getBrush keeps
	 * returning that same object.
	 */
	public final void copyBrush(FloatRectangle brush)
	{
	    brush.copyTo(this.brush);
	}
}
