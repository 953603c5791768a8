package com.aspose.nodejs.barcode.internal.gs1;

import java.util.Arrays;

/**
 * A key for an array of codeword values: equal arrays give equal keys, so callers bucket rows by
 * it and then compare the arrays themselves.
 */
public class ArrayHash
{
	public static long compute(Integer[] values)
	{
		return Arrays.hashCode(values);
	}
}
