package com.aspose.nodejs.barcode.internal.registers;

public class TotalRecord extends AbstractPrimaryRecord
{
	/**
	 * One Int32 outside the flags word, 0 after construction from a source record.
	 */
	private int total;

	/** 
	 Gets whole value.
	 
	 @return Whole value.
	*/
	public final int getTotal()
	{
		return total;
	}

	/** 
	 Sets whole value.
	 
	 @param value New whole value.
	*/
	public final void setTotal(int value)
	{
		total = value;
	}

	/** 
	 Constructs TotalRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public TotalRecord(RecordBase source)
	{
		super(source);
	}
}
