/*
 * Style record that keeps an enabled switch as flag 14 in the inherited flag storage and exposes
 * the inherited low byte through getFlags3 and setFlags. It also holds a plain int index and a
 * SystemArray of items.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class AlignedStyle extends BaseStyle
{
	public AlignedStyle(RecordBase registry)
	{
		super(registry);
	}
	
	public final boolean isEnabled()
	{
		return testFlag(14);
	}
	
	public final void setEnabled(boolean value)
	{
	    setFlag(14, value);
	}
	
	public final byte getFlags3()
	{
		return getLowByte();
	}
	
	public final void setFlags(byte value)
	{
		setLowByte(value);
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
	public final SystemArray getItems()
	{
		return this.items;
	}
	
	public final void setItems(SystemArray value)
	{
		this.items = value;
	}	
	private SystemArray items;
}
