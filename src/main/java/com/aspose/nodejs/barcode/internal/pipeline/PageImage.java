/*
 * Pixel bytes of one rendered page region, with stride, format and index.
 */
package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.drawing2.Size;

public class PageImage
{
	public byte[] pixels;
	public Size size = new Size();
	public int stride;
	public int format;
	public int pageIndex;
}
