/*
 * Style record with an enabled switch at flag 15, the inherited low byte exposed as getFlags5 and
 * setFlags, and a plain int mode.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class ModeStyle extends BaseStyle
{
	public ModeStyle(RecordBase registry)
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
	
	public final byte getFlags5()
	{
		return getLowByte();
	}
	
	public final void setFlags(byte value)
	{
		setLowByte(value);
	}
	
	public final int getMode()
	{
		return this.mode;
	}
	
	public final void setMode(int value)
	{
		this.mode = value;
	}	
	private int mode;
}
