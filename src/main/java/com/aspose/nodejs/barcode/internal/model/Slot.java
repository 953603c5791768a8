/*
 * Wraps a node payload at an integer offset, and sizes itself by the payload's type.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Slot  extends Node2  {

	private Node2 privatePayload;
	public final Node2 getPayload()
	{
		return privatePayload;
	}
	public final void setPayload(Node2 value)
	{
		privatePayload = value;
	}

	private int privateOffset;
	public final int getOffset()
	{
		return privateOffset;
	}
	public final void setOffset(int value)
	{
		privateOffset = value;
	}

	/**
	 * Starts at 4 and adds the payload's own size for a ValueReference or BinaryOperation, or a
	 * flat 16 for any other payload. A slot with no payload has size 4.
	 */
	public int computeSize()
	{
		int result = 4;
		if (getPayload() != null)
		{
			if (getPayload() instanceof ValueReference)
			{
				result += ((ValueReference)getPayload()).computeSize();
			}
			else if (getPayload() instanceof BinaryOperation)
			{
				result += ((BinaryOperation)getPayload()).computeSize();
			}
			else
			{
				result += 16;
			}
		}

		return result;
	}
}
