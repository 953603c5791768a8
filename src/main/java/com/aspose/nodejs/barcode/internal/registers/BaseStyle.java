package com.aspose.nodejs.barcode.internal.registers;

/**
 * Common base for style records; it only passes the registry to Segment.
 */
public abstract class BaseStyle extends Segment
{
	protected BaseStyle(Segment registry)
	{
		super(registry);
	}
}
