package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/** 
 Flag record whose flags may only be zero.
*/
public class ZeroStyle extends AbstractFlagRecord
{
	/** 
	 Creates an instance of ZeroStyle class.
	*/
	public ZeroStyle(RecordBase registry)
	{
	    super(registry);
	}
	
	@Override
	public short getFlags()
	{
		return super.getFlags();
	}
	
	@Override
	public void setFlags(short value)
	{
		// Checked before the base setter, so a nonzero value throws and the stored flags stay
		// unchanged.
		if (value != 0) throw new ArgumentOutOfRangeException("value");
	    super.setFlags(value);
	}
}
