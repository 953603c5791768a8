/*
 * Returns one tile's pixels for its index, column, row and local rectangle.
 */
package com.aspose.nodejs.barcode.internal.tiling;

public interface RowSource
{
	int[] decodeRow(int index, int x, int y, com.aspose.nodejs.barcode.internal.drawing2.Rect rect);
}
