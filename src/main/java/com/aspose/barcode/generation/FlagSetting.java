package com.aspose.barcode.generation;

/**
 * Holds one mutable boolean flag, which starts false.
 */
public class FlagSetting
{
	public boolean isEnabled()
	{
		return this.enabled;
	}
	
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
	
	private boolean enabled;
}
