/*
 * Marks a range by an integer start and end, and nothing keeps start at or before end.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Span  extends Node2  {

	private int start;
	public final int getStart()
	{
		return start;
	}
	public final void setStart(int value)
	{
		start = value;
	}

	private int end;
	public final int getEnd()
	{
		return end;
	}
	public final void setEnd(int value)
	{
		end = value;
	}
}
