/*
 * Style record with visible (flag 14) and enabled (flag 15) switches, a float x and y offset, an
 * index, and a FloatRectangle brush it creates once and keeps.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

public class OffsetStyle extends BaseStyle
{
	public OffsetStyle(RecordBase registry)
	{
		super(registry);
		// Created up front because copyBrush writes into it and no setter replaces it.
		brush = new FloatRectangle();
	}
	
	public final boolean isVisible()
	{
		return testFlag(14);
	}
	
	public final void setVisible(boolean value)
	{
	    setFlag(14, value);
	}
	
	public final boolean isEnabled()
	{
		return testFlag(15);
	}
	
	public final void setEnabled(boolean value)
	{
	    setFlag(15, value);
	}
	
	public final float getOffsetX()
	{
		return this.offsetX;
	}
	
	public final void setOffsetX(float value)
	{
		this.offsetX = value;
	}	
	private float offsetX;	
	public final float getOffsetY()
	{
		return this.offsetY;
	}
	
	public final void setOffsetY(float value)
	{
		this.offsetY = value;
	}	
	private float offsetY;	
	public final FloatRectangle getBrush()
	{
		return this.brush;
	}	
	private FloatRectangle brush;
	
	/**
	 * Fills the owned brush from the argument, which must not be null because copyTo is called on
	 * it.
	 */
	public final void copyBrush(FloatRectangle brush)
	{
	    brush.copyTo(this.brush);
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
}
