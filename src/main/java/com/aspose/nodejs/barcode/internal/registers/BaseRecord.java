package com.aspose.nodejs.barcode.internal.registers;

/**
 * Adds nothing to RecordBase beyond a shared copy-constructor base for subclasses.
 */
public abstract class BaseRecord extends RecordBase
{
	/** 
	 Constructs new record object from existing instance.
	 
	 @param source Existing record instance.
	*/
	protected BaseRecord(RecordBase source)
	{
		super(source);
	}
}
