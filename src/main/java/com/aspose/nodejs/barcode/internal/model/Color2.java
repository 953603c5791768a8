/*
 * Holds red, green and blue as plain ints; the setters store any value without clamping, so no
 * range such as 0 to 255 is enforced here.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Color2 extends Unit
{
private int privateRed;
	public final int getRed()
	{
		return privateRed;
	}
	public final void setRed(int value)
	{
		privateRed = value;
	}
private int privateGreen;
	public final int getGreen()
	{
		return privateGreen;
	}
	public final void setGreen(int value)
	{
		privateGreen = value;
	}
private int privateBlue;
	public final int getBlue()
	{
		return privateBlue;
	}
	public final void setBlue(int value)
	{
		privateBlue = value;
	}
}
