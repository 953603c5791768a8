/*
 * Hands out sequential positions from 0. maxPosition records how many positions were handed out so
 * far, and subclasses read it.
 */
package com.aspose.nodejs.barcode.internal.xslt;

public abstract class NumberedNode extends TemplateNode
{
	protected int maxPosition;
	private int counter;

	public final int nextPosition()
	{
		int result = this.counter++;

		if (maxPosition < counter)
		{
			maxPosition = counter;
		}

		return result;
	}

	public final void setLimit(int value)
	{
	}
}
