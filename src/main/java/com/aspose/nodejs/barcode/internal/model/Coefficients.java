/*
 * Holds a float array and a separate count; the setters do not tie them together, so the count
 * need not match the array length.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Coefficients extends Node2
{
private float privateValues[];
	public final float[] getValues()
	{
		return privateValues;
	}
	public final void setValues(float[] value)
	{
		privateValues = value;
	}
private int privateCount;
	public final int getCount()
	{
		return privateCount;
	}
	public final void setCount(int value)
	{
		privateCount = value;
	}
}
