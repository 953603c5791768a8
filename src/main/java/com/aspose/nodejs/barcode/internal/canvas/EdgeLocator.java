/*
 * Finds, over one or more init calls, the first row and then the leftmost column that hold a pixel
 * different from the background color. The row index is kept in left and the column index in top.
 * Both start at -1 and are only ever lowered, so later areas can only move them up or to the left.
 * reset returns both to -1.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.OverflowException2;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;

public class EdgeLocator extends ScannerBase
{
	private int left = -1;
	private int top = -1;

	EdgeLocator(RasterImage2 source, int color)
	{
		super(source, color);
	}

	@Override
	boolean isComplete()
	{
		return left != -1 && top != -1;
	}

	final int getLeft()
	{
		return left;
	}

	final int getTop()
	{
		return top;
	}

	@Override
	public void init(Rect dim)
	{
		if (!isComplete() ||
				dim.getX() < top ||
				dim.getY() < this.left)
		{
			int[] buffer = source.readPixelValues(dim.copy());

			int scanLeft = -1;
			int scanTop = -1;
			int width = dim.getWidth();
			int height = dim.getHeight();
			int y;

			if (!isComplete() || dim.getY() < this.left)
			{
				if (isComplete())
				{
					// Once a row is known, rows at or below it cannot lower it, so the scan is cut
					// off there. For example, Y=10 and height 20 with left=15 keeps 5 rows when
					// getBottom is Y plus height.
					if (dim.getBottom() > this.left)
					{
						height -= dim.getBottom() - this.left;
					}
				}

				for (y = 0; y < height; ++y)
				{
					for (int x = 0; x < width; ++x)
					{
						if (buffer[x + y * width] != color)
						{
							scanLeft = y;
							scanTop = x;
							break;
						}
					}

					if (scanLeft != -1 || scanTop != -1)
					{
						break;
					}
				}
			}

			// The row scan sets both values together, so they are either both found or both -1.
			// Any other pairing raises OverflowException2.
			if (scanTop != -1 && scanLeft != -1 || scanLeft == scanTop)
			{
				y = dim.getHeight();
				// After the first differing row is found, columns to the left of the hit are
				// searched from that row down to the area's bottom, because a later row may start
				// further left. For example, a hit at row 1, column 2 followed by a differing
				// pixel at row 2, column 0 gives column 0.
				if (scanTop != -1 && scanLeft < y - 1 && (!isComplete() || dim.getX() < top))
				{
					int colOff = scanTop + dim.getX();
					if (isComplete())
					{
						if (colOff > top)
						{
							scanTop -= colOff - top;
						}
					}

					boolean matchFound = false;

					for (int x = 0; x < scanTop; ++x)
					{
						for (int y1 = scanLeft; y1 < y; ++y1)
						{
							if (buffer[x + y1 * width] != color)
							{
								scanTop = x;
								matchFound = true;
								break;
							}
						}

						if (matchFound)
						{
							break;
						}
					}
				}

				if (scanTop >= 0 && scanLeft >= 0)
				{
					// Area-relative indices are converted to image coordinates by adding the area
					// origin, and the smaller of the stored and new values is kept.
					int cl = scanLeft + dim.getY();
					if (this.left == -1 || this.left > cl)
					{
						this.left = cl;
					}

					int ct = scanTop + dim.getX();
					if (top == -1 || top > ct)
					{
						top = ct;
					}
				}
			}
			else
			{
				throw new OverflowException2("Result is not valid, algorithm must be corrected");
			}
		}
	}

	@Override
	void reset()
	{
		left = -1;
		top = -1;
	}

}
