/*
 * Holds an integer point with X and Y coordinates and no range checks.
 */
package com.aspose.nodejs.barcode.internal.model;

public class IntPoint  extends Unit  {

	private int x;
	public final int getX()
	{
		return x;
	}
	public final void setX(int value)
	{
		x = value;
	}

	private int y;
	public final int getY()
	{
		return y;
	}
	public final void setY(int value)
	{
		y = value;
	}
}
