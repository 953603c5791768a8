package com.aspose.nodejs.barcode.internal.scanning;

/**
 * Mutable holder of two ints, both starting at zero.
 */
public class IntPair
{
	public int first = 0;
	public int second = 0;
}
