/*
 * Holds three integer components, X, Y and Z, each set independently with no range checks.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Vector3  extends Unit  {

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

	private int z;
	public final int getZ()
	{
		return z;
	}
	public final void setZ(int value)
	{
		z = value;
	}
}
