package com.aspose.nodejs.barcode.internal.constrainedexecution;

/** 
 Abstract base class for objects with a reliable finalizer.
 
*/
public abstract class ReliableObject
{
	@ReliabilityAttribute(corruption = 3, reliability = 1)
	protected ReliableObject()
	{
	}

	/**
	 * Marked as never corrupting state (3) and succeeding (2). It only calls super.
	 */
	@Override
	@ReliabilityAttribute(corruption = 3, reliability = 2)
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
}
