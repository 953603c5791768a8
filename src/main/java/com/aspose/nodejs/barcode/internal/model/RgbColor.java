/*
 * Holds red, green and blue as separate ints. The setters do not clamp, so values outside any
 * channel range are stored as given.
 */
package com.aspose.nodejs.barcode.internal.model;

public class RgbColor  extends Unit  {

	private int red;
	public final int getRed()
	{
		return red;
	}
	public final void setRed(int value)
	{
		red = value;
	}

	private int green;
	public final int getGreen()
	{
		return green;
	}
	public final void setGreen(int value)
	{
		green = value;
	}

	private int blue;
	public final int getBlue()
	{
		return blue;
	}
	public final void setBlue(int value)
	{
		blue = value;
	}
}
