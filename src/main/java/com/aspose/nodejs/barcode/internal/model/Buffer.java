/*
 * Holds an int array with an offset and a length, as a Node2; setting the data also sets the
 * length to the array's size.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

public final class Buffer extends Node2
{
private int privateOffset;
	public final int getOffset()
	{
		return privateOffset;
	}
	public final void setOffset(int value)
	{
		privateOffset = value;
	}
private int privateLength;
	public final int getLength()
	{
		return privateLength;
	}
	public final void setLength(int value)
	{
		privateLength = value;
	}
private int data[];
	public final int[] getData()
	{
		// Returns a new array filled by SystemArray.copy rather than the stored reference.
		int[] rv = new int[data.length];
		SystemArray.copy(data, rv, data.length);
		return rv;
	}
	public final void setData(int[] value)
	{
data = value;
		setLength(value.length);
	}
}
