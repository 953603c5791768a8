/*
 * Fixed-size array of boolean flags whose size is set once at construction and never grows.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

public class FlagSet
{
	
	private boolean[] bits;
	
	public FlagSet(int size)
	{
		// Zero or a negative size is rejected.
		if (size <= 0)
		{
			throw new ArgumentException("Must specify one or more parameters.");
		}
		this.bits = new boolean[size];
	}

	public boolean get(int index)
	{
		return bits[index];
	}

	public void set(int index, boolean value)
	{
		bits[index] = value;
	}

	public void copyTo(FlagSet other)
	{
		// Other receives a clone, so later changes to either set do not reach the other; other
		// takes on this set's size.
		other.bits = bits.clone();
	}
}
