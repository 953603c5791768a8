/*
 * Finds the extent of pixels that differ from a background color by running two scanners over the
 * same area. An EdgeLocator supplies left and top, and a BoundsTracker supplies right and bottom.
 * The second scan runs only after the first has found something, and the result counts as complete
 * only when both scanners are.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;

public class BorderScanner extends ScannerBase
{
	private final BoundsTracker columnScanner;
	private final EdgeLocator rowScanner;

	BorderScanner(RasterImage2 source, int color)
	{
		super(source, color);
		columnScanner = new BoundsTracker(source, color);
		rowScanner = new EdgeLocator(source, color);
	}

	@Override
	boolean isComplete()
	{
		return rowScanner.isComplete() && columnScanner.isComplete();
	}

	final int getLeft()
	{
		return rowScanner.getLeft();
	}

	final int getTop()
	{
		return rowScanner.getTop();
	}

	final int getRight()
	{
		return columnScanner.getRight();
	}

	final int getBottom()
	{
		return columnScanner.getBottom();
	}

	@Override
	public void init(Rect dim)
	{
		AreaSplitter.processArea(dim.copy(), rowScanner);
		if (rowScanner.isComplete())
		{
			// The BoundsTracker pass is skipped when the found left is not below Y plus height
			// minus one and the found top is not below X plus width minus one.
			if ((getLeft() < dim.getY() + dim.getHeight() - 1 || getTop() < dim.getX() + dim.getWidth() - 1))
			{
				AreaSplitter.processArea(dim.copy(), columnScanner);
			}
		}
	}

	@Override
	void reset()
	{
		rowScanner.reset();
		columnScanner.reset();
	}

}
