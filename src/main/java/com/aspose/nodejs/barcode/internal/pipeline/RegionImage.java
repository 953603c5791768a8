/*
 * Rendered pixel bytes of a requested rectangle, with page index and format.
 */
package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class RegionImage
{
	public Rect region = new Rect();
	public int pageIndex;
	public int format;
	public byte[] pixels;
}
