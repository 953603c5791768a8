/*
 * Snapshot of a ByteBitmap. The first constructor keeps the caller's bitmap, while copy() wraps a
 * new ByteBitmap built from it.
 */
package com.aspose.nodejs.barcode.internal.snapshots;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

public class BitMatrixSnapshot extends Snapshot
{
	public ByteBitmap matrix;

	public BitMatrixSnapshot(ByteBitmap byteBitmap)
	{
		matrix = byteBitmap;
	}

	public BitMatrixSnapshot(BitMatrixSnapshot source)
	{
		matrix = new ByteBitmap(source.matrix);
	}

	@Override
	public Snapshot copy()
	{
		return new BitMatrixSnapshot(this);
	}
}
