package com.aspose.nodejs.barcode.internal.scanning;

/**
 * Holder of an int values array, a float score and an int count.
 */
public class Profile
{
	public int[] values;
	public float score;
	public int count;
}
