/*
 * Pairs a float array with a separate count, and the count is not tied to the array's length.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Coefficients2  extends Node2  {

	private float[] values;
	public final float[] getValues()
	{
		return values;
	}
	public final void setValues(float[] value)
	{
		values = value;
	}

	private int count;
	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	}
}
