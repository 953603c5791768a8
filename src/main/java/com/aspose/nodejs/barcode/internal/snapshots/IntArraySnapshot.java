/*
 * The array constructor shares the caller's array, while copy() clones it, so writes to one do not
 * reach the other.
 */
package com.aspose.nodejs.barcode.internal.snapshots;

public class IntArraySnapshot extends Snapshot
{
	public int[] values;

	public IntArraySnapshot(int[] intArray)
	{
		values = intArray;
	}

	public IntArraySnapshot(IntArraySnapshot source)
	{
		values = source.values.clone();
	}

	@Override
	public Snapshot copy()
	{
		return new IntArraySnapshot(this);
	}
}
