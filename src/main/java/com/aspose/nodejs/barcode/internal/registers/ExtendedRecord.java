package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * Exposes flag bits 15, 14 and 11 of the shared flags word. Width, height and extent are separate
 * fields outside the flags.
 */
public class ExtendedRecord extends BaseStyle
{
	/** 
	 Gets bit #15.
	*/
	public final boolean isBit15()
	{
		return testFlag(15);
	}

	/** 
	 Sets bit #15.
	 
	 @param value New bit value.
	*/
	public final void setBit15(boolean value)
	{
		setFlag(15, value);
	}

	/** 
	 Gets bit #14.
	*/
	public final boolean isBit14()
	{
		return testFlag(14);
	}

	/** 
	 Sets bit #14.
	 
	 @param value New bit value.
	*/
	public final void setBit14(boolean value)
	{
		setFlag(14, value);
	}

	/** 
	 Gets bit #11.
	*/
	public final boolean isBit11()
	{
		return testFlag(11);
	}

	/** 
	 Sets bit #11.
	 
	 @param value New bit value.
	*/
	public final void setBit11(boolean value)
	{
		setFlag(11, value);
	}

	private int width;

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	private int height;

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		// Heights below 3 throw and keep the old value. A new record still starts with height 0
		// until it is set.
		if (value < 3)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		height = value;
	}

	private SystemArray extent;

	public final SystemArray getExtent()
	{
		return extent;
	}

	public final void setExtent(SystemArray value)
	{
		extent = value;
	}

	/** 
	 Constructs ExtendedRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public ExtendedRecord(RecordBase source)
	{
		super(source);
	}
}
