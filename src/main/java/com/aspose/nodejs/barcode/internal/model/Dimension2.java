/*
 * Stores an integer width and height, and accepts zero or negative values because the setters do
 * no checks.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Dimension2  extends Unit  {

	private int privateWidth;
	public final int getWidth()
	{
		return privateWidth;
	}
	public final void setWidth(int value)
	{
		privateWidth = value;
	}

	private int privateHeight;
	public final int getHeight()
	{
		return privateHeight;
	}
	public final void setHeight(int value)
	{
		privateHeight = value;
	}
}
