/*
 * Text style record with an enabled switch at flag 15 and the inherited low byte exposed as
 * getFlags4 and setFlags. It also holds int left and top margins, an int spacing, an owned
 * FloatRectangle brush, a string and a byte array. Only the brush is created by the constructor,
 * so text and data stay null until they are set.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

public class TextStyle extends BaseStyle
{
	public TextStyle(RecordBase registry)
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
	
	public final byte getFlags4()
	{
		return getLowByte();
	}
	
	public final void setFlags(byte value)
	{
		setLowByte(value);
	}
	
	public final int getLeftMargin()
	{
		return this.leftMargin;
	}
	
	public final void setLeftMargin(int value)
	{
		this.leftMargin = value;
	}	
	private int leftMargin;	
	public final int getTopMargin()
	{
		return this.topMargin;
	}
	
	public final void setTopMargin(int value)
	{
		this.topMargin = value;
	}	
	private int topMargin;	
	public final int getSpacing()
	{
		return this.spacing;
	}
	
	public final void setSpacing(int value)
	{
		this.spacing = value;
	}	
	private int spacing;	
	public final FloatRectangle getBrush()
	{
		return this.brush;
	}	
	private FloatRectangle brush;
	
	/**
	 * Copies into the owned brush, so getBrush keeps returning the same object.
	 */
	public final void copyBrush(FloatRectangle brush)
	{
	    brush.copyTo(this.brush);
	}	
	public final String getText()
	{
		return this.text;
	}
	
	public final void setText(String value)
	{
		this.text = value;
	}	
	private String text;	
	public final byte[] getData()
	{
		return this.data;
	}
	
	/**
	 * Stores the caller's array itself, so later changes to that array show through getData.
	 */
	public final void setData(byte[] value)
	{
		this.data = value;
	}	
	private byte[] data;
}
