/*
 * Moves the pixels of an area by the given offsets, then fills the uncovered edge bands with a
 * constant color. init copies the area to its shifted position. padEdges then paints a band at the
 * bottom and one at the right of the original area through ConstantFiller.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;

class OffsetPadder implements Initializer
{
	private final RasterImage2 source;
	private final int color;
	private final int offsetX;
	private final int offsetY;

	OffsetPadder(RasterImage2 source, int color, int offsetX, int offsetY)
	{
		this.source = source;
		this.color = color;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public final void init(Rect dim)
	{
		// With both offsets zero there is nothing to move or pad, so the call returns at once.
		if (offsetX == 0 && offsetY == 0)
			return;

		// offsetX is subtracted from Y and offsetY from X. For example, X=10, Y=20, offsetX=5,
		// offsetY=3 gives a destination Rect at 7, 15.
		int x = dim.getX() - offsetY;
		int y = dim.getY() - offsetX;
		Rect dimension = new Rect(x, y, dim.getWidth(), dim.getHeight());

		int[] pixels = source.readPixelValues(dim.copy());
		source.fill(dimension.copy(), pixels);

		padEdges(dim.copy());
	}

	private void padEdges(Rect dim)
	{
		Rect top = Rect.EMPTY.copy();
		Rect.EMPTY.copy();

		int topHeight = dim.getHeight();
		// The bottom band is offsetX rows tall only when offsetX is positive, fits in the area and
		// the area does not start at the top edge. A zero offset gives no band, and any other case
		// fills the whole height.
		if (offsetX > 0 && dim.getTop() > 0 && offsetX <= dim.getHeight())
		{
			topHeight = offsetX;
		}
		else if (offsetX == 0)
		{
			topHeight = 0;
		}

		int sideWidth = dim.getWidth();
		if (offsetY > 0 && dim.getLeft() > 0 && offsetY <= dim.getWidth())
		{
			sideWidth = offsetY;
		}
		else if (offsetY == 0)
		{
			sideWidth = 0;
		}

		ConstantFiller filler = new ConstantFiller(source, color);

		if (topHeight > 0)
		{
			top = new Rect(dim.getX(), dim.getBottom() - topHeight, dim.getWidth(), topHeight);
			AreaSplitter.processArea(top.copy(), filler);
		}

		if (sideWidth > 0)
		{
			Rect side = new Rect(dim.getRight() - sideWidth, dim.getY(), sideWidth, dim.getHeight());
			// When a bottom band was painted, the right band is shortened by topHeight so the
			// shared corner is not painted twice. For example, height 6 with topHeight 2 leaves a
			// side 4 rows tall.
			if (!top.isEmpty() && !side.equals(top.copy()))
			{
				side = new Rect(dim.getRight() - sideWidth, dim.getY(),
						sideWidth, dim.getHeight() - topHeight);
			}

			AreaSplitter.processArea(side.copy(), filler);
		}
	}

}
