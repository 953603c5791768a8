/*
 * Holds integer X, Y and Z coordinates as a Primitive node; each setter stores its value
 * unchecked, and all three start at zero.
 */
package com.aspose.nodejs.barcode.internal.model;

public final class Coords extends Primitive
{
private int privateX;
	public final int getX()
	{
		return privateX;
	}
	public final void setX(int value)
	{
		privateX = value;
	}
private int privateY;
	public final int getY()
	{
		return privateY;
	}
	public final void setY(int value)
	{
		privateY = value;
	}
private int privateZ;
	public final int getZ()
	{
		return privateZ;
	}
	public final void setZ(int value)
	{
		privateZ = value;
	}
}
