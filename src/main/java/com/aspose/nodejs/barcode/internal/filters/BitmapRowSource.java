/*
 * Presents one fixed row of a ByteBitmap as a ByteSampler of the given length, reading samples
 * through getSafe rather than getValue.
 */
package com.aspose.nodejs.barcode.internal.filters;

class BitmapRowSource implements ByteSampler
{

	private final com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap bitmap;
	private final int length;
	private final int row;

	public BitmapRowSource(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap bitmap, int row, int length)
	{
		this.bitmap = bitmap;
		this.length = length;
		this.row = row;
	}

	@Override
	public byte sampleAt(int index)
	{
		// The row goes first and the sample index second, the reverse of the column source's
		// order.
		return bitmap.getSafe(row, index);
	}

	@Override
	public int size()
	{
		return length;
	}

}
