/*
 * Describes a pattern by an integer width and height and a Paint2 for its fill. The sizes are not
 * checked, so zero or negative values are kept as given.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 Represents pattern.

*/
public final class Pattern2  extends Primitive  {

	private int privateWidth;
	/**
	 Gets pattern width.

	*/
	public final int getWidth()
	{
		return privateWidth;
	}
	public final void setWidth(int value)
	{
		privateWidth = value;
	}

	private int privateHeight;
	/**
	 Gets pattern height.

	*/
	public final int getHeight()
	{
		return privateHeight;
	}
	public final void setHeight(int value)
	{
		privateHeight = value;
	}

	private Paint2 privatePaint;
	/**
	 Gets pattern fill style.

	*/
	public final Paint2 getPaint()
	{
		return privatePaint;
	}
	public final void setPaint(Paint2 value)
	{
		privatePaint = value;
	}
}
