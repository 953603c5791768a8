/*
 * Narrows the inherited flags setter so any non-zero value throws before the base field is
 * touched, while reading is passed straight to the base.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/** 
 Record whose Flags field must be zero.
*/
public class ShortFlagRecord extends AbstractFlagRecord
{
	@Override
	public short getFlags()
	{
		return super.getFlags();
	}

	@Override
	public void setFlags(short value)
	{
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		super.setFlags(value);
	}

	public ShortFlagRecord(RecordBase source)
	{
		super(source);
	}
}
