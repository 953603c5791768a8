/*
 * Splits a requested rectangle along a grid of tiles that are tileSize wide and stride tall. For
 * each overlapped part it asks a RowSource for pixels in tile-local coordinates and paints them
 * into the LineRenderer. When a band spans several tile columns, the parts are assembled into an
 * Int32PixelLoader for the band and painted once; a single column is painted directly. Parts for
 * which the source returns null are skipped.
 */
package com.aspose.nodejs.barcode.internal.tiling;

public class TileSplitter
{
	private final int totalSize;
	private final int tileSize;
	private final int stride;
	private final com.aspose.nodejs.barcode.internal.encoding4.LineRenderer sink;

	public TileSplitter(int totalSize, int tileSize, int stride, com.aspose.nodejs.barcode.internal.encoding4.LineRenderer sink)
	{
		this.totalSize = totalSize;
		this.tileSize = tileSize;
		this.stride = stride;
		this.sink = sink;
	}

	public final void tile(com.aspose.nodejs.barcode.internal.drawing2.Rect rect, RowSource source)
	{
		// Tiles per grid row, rounded up: totalSize 100 with tileSize 64 gives 2. A tile's index
		// is topIndex times this plus leftIndex.
		int widthTiles = (totalSize + tileSize - 1) / tileSize;
		int firstTop = rect.getTop() / stride;
		int lastTop = (rect.getTop() + rect.getHeight() - 1) / stride;
		int firstLeft = rect.getLeft() / tileSize;
		int lastLeft = (rect.getLeft() + rect.getWidth() - 1) / tileSize;
		for (int topIndex = firstTop; topIndex <= lastTop; topIndex++)
		{
			int top = topIndex * stride;
			// Only the first band can start inside its tiles, and only the last band can stop
			// short of stride.
			int rectTop = topIndex == firstTop ? rect.getTop() % stride : 0;
			int rectHeight = topIndex == lastTop ? rect.getBottom() - top - rectTop : stride - rectTop;
			if (lastLeft > firstLeft)
			{
				com.aspose.nodejs.barcode.internal.drawing2.Rect outRect = new com.aspose.nodejs.barcode.internal.drawing2.Rect(rect.getLeft(), top + rectTop, rect.getWidth(), rectHeight);
				com.aspose.nodejs.barcode.internal.imaging2.Int32PixelLoader image = new com.aspose.nodejs.barcode.internal.imaging2.Int32PixelLoader(outRect.copy());
				for (int leftIndex = firstLeft; leftIndex <= lastLeft; leftIndex++)
				{
					int left = leftIndex * tileSize;
					int rectLeft = leftIndex == firstLeft ? rect.getLeft() % tileSize : 0;
					// With tileSize 64, left 50 and width 100: tile 0 gets offset 50 and width 14,
					// tile 1 gets width 64, and tile 2 ends at 150 - 128 = 22, for a total of 100.
					int rectWidth = leftIndex == lastLeft ? rect.getRight() - left - rectLeft : tileSize - rectLeft;
					int tileIndex = topIndex * widthTiles + leftIndex;
					com.aspose.nodejs.barcode.internal.drawing2.Rect tileRect = new com.aspose.nodejs.barcode.internal.drawing2.Rect(rectLeft, rectTop, rectWidth, rectHeight);
					int[] data = source.decodeRow(tileIndex, leftIndex, topIndex, tileRect.copy());
					if (data != null)
					{
						// Offsetting by the tile origin turns the tile-local rectangle into image
						// coordinates before painting.
						tileRect.offset(left, top);
						image.paint(tileRect.copy(), data, tileRect.getLocation().copy(), new com.aspose.nodejs.barcode.internal.drawing2.Point2(tileRect.getRight(), tileRect.getBottom()));
					}
				}
				if (image.getPixels() != null)
				{
					sink.paint(outRect.copy(), image.getPixels(), outRect.getLocation().copy(), new com.aspose.nodejs.barcode.internal.drawing2.Point2(outRect.getRight(), outRect.getBottom()));
				}
			}
			else if (lastLeft == firstLeft)
			{
				int leftIndex = firstLeft;
				{
					int left = leftIndex * tileSize;
					int rectLeft = rect.getLeft() % tileSize;
					int rectWidth = rect.getRight() - left - rectLeft;
					int tileIndex = topIndex * widthTiles + leftIndex;
					com.aspose.nodejs.barcode.internal.drawing2.Rect tileRect = new com.aspose.nodejs.barcode.internal.drawing2.Rect(rectLeft, rectTop, rectWidth, rectHeight);
					int[] data = source.decodeRow(tileIndex, leftIndex, topIndex, tileRect.copy());
					if (data != null)
					{
						tileRect.offset(left, top);
						sink.paint(tileRect.copy(), data, tileRect.getLocation().copy(), new com.aspose.nodejs.barcode.internal.drawing2.Point2(tileRect.getRight(), tileRect.getBottom()));
					}
				}
			}
		}
	}
}
