package com.aspose.nodejs.barcode.internal.schema;

/**
 *  Holds a boolean flag.
 */
public final class FlagHolder
{
	/**
	 * Reads true until setValue is called.
	 */
	private boolean value = true;
	
	/**
	 *  Holds a true value initially.	 
	 */
	public final boolean isValue()
	{
		return this.value;
	}
	public final void setValue(boolean value)
	{
		this.value = value;
	}
}
