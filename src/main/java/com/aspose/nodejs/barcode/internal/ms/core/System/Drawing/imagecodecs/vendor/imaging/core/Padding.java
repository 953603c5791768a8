package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * The horizontal (X) and vertical (Y) resolution that image options carry, in dots per inch.
 */
public class Padding
{
	private final double x;
	private final double y;

	public Padding(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}
}
