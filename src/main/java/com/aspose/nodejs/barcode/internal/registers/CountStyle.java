/*
 * Primary record that carries one integer count on top of what AbstractPrimaryRecord holds.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class CountStyle extends AbstractPrimaryRecord
{
	public CountStyle(RecordBase registry)
	{
	    super(registry);
	}
	
	public final int getCount()
	{
		return this.count;
	}
	
	public final void setCount(int value)
	{
		this.count = value;
	}	
	private int count;
}
