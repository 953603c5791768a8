/*
 * Holds an IntList anchor and a float x and y position, each changeable through its setter; the
 * list is stored by reference exactly as given.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

class PlacedItem
{
	private IntList anchor;
	public IntList getAnchor()
	{
		return anchor;
	}
	public void setAnchor(IntList value)
	{
		anchor = value;
	}

	private float x;
	public float getX()
	{
		return x;
	}
	public void setX(float value)
	{
		x = value;
	}
	private float y;
	public float getY()
	{
		return y;
	}
	public void setY(float value)
	{
		y = value;
	}

	public PlacedItem(IntList anchor, float x, float y)
	{
		this.anchor = anchor;
		this.x = x;
		this.y = y;
	}
}
