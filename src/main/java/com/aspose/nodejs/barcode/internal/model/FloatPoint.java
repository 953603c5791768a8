/*
 * Holds a point as two float coordinates, X and Y, with no bounds or rounding applied.
 */
package com.aspose.nodejs.barcode.internal.model;

public class FloatPoint  extends Unit  {

	private float privateX;
	public final float getX()
	{
		return privateX;
	}
	public final void setX(float value)
	{
		privateX = value;
	}

	private float privateY;
	public final float getY()
	{
		return privateY;
	}
	public final void setY(float value)
	{
		privateY = value;
	}
}
