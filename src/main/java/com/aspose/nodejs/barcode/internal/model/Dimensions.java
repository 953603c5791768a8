/*
 * Holds integer width, height and depth; values are stored as given, with no check for negative
 * sizes, and all start at zero.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Dimensions extends Unit
{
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
private int privateDepth;
	public final int getDepth()
	{
		return privateDepth;
	}
	public final void setDepth(int value)
	{
		privateDepth = value;
	}
}
