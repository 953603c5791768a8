/*
 * Opens a raster image from a ColorProfile stream. The stream is wrapped in a StreamContainer at a
 * byte offset and passed to RasterImage.openImage with the given options. The container always
 * goes to StreamDisposer afterwards, even if opening throws.
 */
package com.aspose.nodejs.barcode.internal.imageutils;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public class ImageLoader
{
	public static RasterImage loadImage(ColorProfile input, GraphicsState options)
	{
		return loadImage(input, 0L, options);
	}

	public static RasterImage loadImage(ColorProfile input, long offset, GraphicsState options)
	{
		StreamContainer container = new StreamContainer(input, offset, false);
		try
		{
			return RasterImage.openImage(container, options);
		}
		finally
		{
			StreamDisposer.dispose(container);
		}
	}
}
