/*
 * Declares one call that produces a RasterImage from a StreamContainer, ImageOptionsBase and an
 * int width and height; RasterStage hands out instances of it.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public interface Rasterizer
{
	RasterImage rasterize(StreamContainer stream, ImageOptionsBase options, int width, int height);
}
