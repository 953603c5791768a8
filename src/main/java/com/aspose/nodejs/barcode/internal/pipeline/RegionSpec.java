/*
 * Request naming a page index and the rectangle to render.
 */
package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class RegionSpec
{
	public Rect region = new Rect();
	public int pageIndex;
}
