/*
 * Style record with four switches in the inherited flag storage: enabled at 15, visible at 14,
 * italic at 13 and underline at 11. It also holds an int size read back through getSize5, a float
 * ratio, a count and a SystemArray range. Each of these is a plain field whose setter stores the
 * value without checks.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class LayoutStyle extends BaseStyle
{
	public LayoutStyle(RecordBase registry)
	{
		super(registry);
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
	
	public final boolean isItalic()
	{
		return testFlag(13);
	}
	
	public final void setItalic(boolean value)
	{
	    setFlag(13, value);
	}
	
	public final boolean isUnderline()
	{
		return testFlag(11);
	}
	
	public final void setUnderline(boolean value)
	{
	    setFlag(11, value);
	}
	
	public final int getSize5()
	{
		return this.size;
	}
	
	/**
	 * Pairs with getSize5, and any int, negative ones included, is stored unchanged.
	 */
	public final void setSize(int value)
	{
		this.size = value;
	}	
	private int size;	
	public final float getRatio()
	{
		return this.ratio;
	}
	
	public final void setRatio(float value)
	{
		this.ratio = value;
	}	
	private float ratio;	
	public final int getCount()
	{
		return this.count;
	}
	
	public final void setCount(int value)
	{
		this.count = value;
	}	
	private int count;	
	public final SystemArray getRange()
	{
		return this.range;
	}
	
	public final void setRange(SystemArray value)
	{
		this.range = value;
	}	
	private SystemArray range;
}
