/*
 * Joins a source index to a target index and carries a FixedBuffer label; the indices are stored
 * unchecked, so nothing here keeps them non-negative or in range.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Link extends Primitive2
{
private int privateSourceIndex;
	public final int getSourceIndex()
	{
		return privateSourceIndex;
	}
	public final void setSourceIndex(int value)
	{
		privateSourceIndex = value;
	}
private int privateTargetIndex;
	public final int getTargetIndex()
	{
		return privateTargetIndex;
	}
	public final void setTargetIndex(int value)
	{
		privateTargetIndex = value;
	}
private FixedBuffer privateLabel;
	public final FixedBuffer getLabel()
	{
		return privateLabel;
	}
	public final void setLabel(FixedBuffer value)
	{
		privateLabel = value;
	}
}
