/*
 * Holds a float sample array with a count kept apart from its length, and subclasses add indices
 * or weights.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Samples  extends Node2  {

	private float[] samples;
	public final float[] getSamples()
	{
		return samples;
	}
	public final void setSamples(float[] value)
	{
		samples = value;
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
