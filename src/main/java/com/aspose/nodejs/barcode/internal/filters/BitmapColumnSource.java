/*
 * Presents one fixed column of a ByteBitmap as a ByteSampler whose length is the height passed in,
 * not read from the bitmap.
 */
package com.aspose.nodejs.barcode.internal.filters;

class BitmapColumnSource implements ByteSampler
{
	private com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap bitmap;
	private int column;
	private int height;

	public BitmapColumnSource(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap bitmap, int column, int height)
	{
		this.bitmap = bitmap;
		this.height = height;
		this.column = column;
	}


	@Override
	public byte sampleAt(int index)
	{
		// The sample index goes in as the first coordinate and the fixed column as the second.
		return bitmap.getValue(index, column);
	}

	@Override
	public int size()
	{
		return height;
	}

}
