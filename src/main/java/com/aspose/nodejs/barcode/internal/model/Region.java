/*
 * Holds a Link2 bounds reference and an integer count; the count is set separately and is not
 * derived from the bounds.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Region extends Node2
{
private Link2 privateBounds;
	public final Link2 getBounds()
	{
		return privateBounds;
	}
	public final void setBounds(Link2 value)
	{
		privateBounds = value;
	}
private int privateCount;
	public final int getCount()
	{
		return privateCount;
	}
	public final void setCount(int value)
	{
		privateCount = value;
	}
}
