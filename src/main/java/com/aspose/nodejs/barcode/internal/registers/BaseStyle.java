package com.aspose.nodejs.barcode.internal.registers;

/**
 * Common base for style records; it only passes the registry to RecordBase.
 */
public abstract class BaseStyle extends RecordBase
{
	protected BaseStyle(RecordBase registry)
	{
		super(registry);
	}
}
