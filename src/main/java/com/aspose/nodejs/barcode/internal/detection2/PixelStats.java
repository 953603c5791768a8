package com.aspose.nodejs.barcode.internal.detection2;

/**
 * Accumulated data of pixel set
 * */
public class PixelStats {
	/**
	 * Count of pixels less than or equal to center value
	 * */
	public int lightCount;
	/**
     * Count of pixels greater than center value
	 * */
	public int darkCount;
	/**
     * Sum of X coordinates
	 * */
	public int sumX;
	/**
     * Sum of Y coordinates
	 * */
	public int sumY;

	private int originX;
	private int originY;

	/**
     * X of rectangle's outset top-right point
	 * */
	public int getOriginX()
	{
		return originX;
	}
	public void setOriginX(int value)
	{
		originX = value;
	}

	/**
     * Y of rectangle's outset top-right point
	 * */
	public int getOriginY()
	{
		return originY;
	}
	public void setOriginY(int value)
	{
		originY = value;
	}

	/**
     * Accumulates pixel information
	 * @param luminance Pixel luma
	 * */
	public void accumulate(byte luminance, int x, int y)
	{
		// Coordinates are summed for every pixel, so sumX divided by lightCount plus darkCount
		// gives the mean X.
		sumX += x;
		sumY += y;
		// Masking reads the byte as 0 to 255; a value of exactly 128 counts as light.
		if ((luminance & 0xff) > 128)
			darkCount++;
		else
			lightCount++;
	}
}
