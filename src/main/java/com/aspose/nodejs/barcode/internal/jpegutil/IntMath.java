package com.aspose.nodejs.barcode.internal.jpegutil;

/**
 * Integer rounding used to size blocks, MCUs and padded rows.
 */
public final class IntMath
{
	private IntMath()
	{
	}

	/**
	 * Divides and rounds the quotient up: 17 / 8 gives 3.
	 */
	public static int ceilDiv(int value, int divisor)
	{
		return (value + divisor - 1) / divisor;
	}

	/**
	 * Rounds value up to the next multiple of step: 17 with step 8 gives 24.
	 */
	public static int alignUp(int value, int step)
	{
		return ceilDiv(value, step) * step;
	}

	/**
	 * Divides by 2 to the power bits, rounding to the nearest: 11 with 2 bits gives 3.
	 */
	public static int roundShift(int value, int bits)
	{
		return (value + (1 << (bits - 1))) >> bits;
	}
}
