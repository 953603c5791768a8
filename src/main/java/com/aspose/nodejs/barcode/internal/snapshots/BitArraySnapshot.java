/*
 * Snapshot of a ColorMatrix. The first constructor keeps the caller's matrix, while copy() wraps a
 * new ColorMatrix built from it.
 */
package com.aspose.nodejs.barcode.internal.snapshots;

import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;

public class BitArraySnapshot extends Snapshot
{
	public ColorMatrix bits;


	public BitArraySnapshot(ColorMatrix intMatrix)
	{
		bits = intMatrix;
	}

	public BitArraySnapshot(BitArraySnapshot source)
	{
		bits = new ColorMatrix(source.bits);
	}

	@Override
	public Snapshot copy()
	{
		return new BitArraySnapshot(this);
	}
}
