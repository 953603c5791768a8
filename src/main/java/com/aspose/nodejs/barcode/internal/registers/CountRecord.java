package com.aspose.nodejs.barcode.internal.registers;

public class CountRecord extends AbstractPrimaryRecord
{
	/**
	 * One Int32 outside the flags word, 0 after construction from a source record.
	 */
	private int count;

	/** 
	 Gets whole value.
	 
	 @return Whole value.
	*/
	public final int getCount()
	{
		return count;
	}

	/** 
	 Sets whole value.
	 
	 @param value New whole value.
	*/
	public final void setCount(int value)
	{
		count = value;
	}

	/** 
	 Constructs CountRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public CountRecord(RecordBase source)
	{
		super(source);
	}
}
