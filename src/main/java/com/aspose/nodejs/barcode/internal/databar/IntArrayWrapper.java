/*
 * Wraps an int array and copies its values, in order, into a new IntList.
 */
package com.aspose.nodejs.barcode.internal.databar;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

public class IntArrayWrapper
{
	public int[]  values;

	public IntArrayWrapper(int[] values)
	{
		// Stores the caller's array itself, not a copy.
		this.values = values;
	}

	public IntList toList()
	{
		IntList list = new IntList();
		for (int value : values) {
			list.add(value);
		}
		return list;
	}
}
