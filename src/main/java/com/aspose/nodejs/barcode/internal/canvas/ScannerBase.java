/*
 * A common base for the area scanners. It holds the image to read and the background color, and
 * each subclass reports when its result is complete and can clear it with reset.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;

abstract class ScannerBase implements Initializer
{
	protected final RasterImage2 source;
	protected final int color;

	protected ScannerBase(RasterImage2 source, int color)
	{
		this.source = source;
		this.color = color;
	}

	abstract boolean isComplete();

	@Override
	public abstract void init(Rect dim);

	abstract void reset();
}
