package com.aspose.nodejs.barcode.internal.jpeg4;

import java.util.Arrays;

/**
 Calculates array hash values.
*/
public class ArrayHasher
{
	/**
	 Gets short array hash code.
	
	 @param array The array to calculate hash.
	 @return Hash value.
	*/
	public static long hashShorts(short[] array)
	{
		// Arrays.hashCode returns an int, widened here; a null array gives 0.
		return Arrays.hashCode(array);
	}
}
