/*
 * Converts a block of pixels to the converter's destination format and passes the converted buffer
 * to the next processor, together with copies of the region, origin and size.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

class PixelFormatConverter implements PixelRowProcessor
{
	private final PixelLineConverter converter;
	private final PixelRowProcessor next;
	
	public PixelFormatConverter(PixelLineConverter converter, PixelRowProcessor next)
	{
		this.converter = converter;
		this.next = next;
	}

	@Override
	public void process(ImageCodec image, byte[] src, IntPoint origin, IntPoint size)
	{
		// The buffer holds whole bytes per destination pixel times width times height. For
		// example, 24 bits per pixel over a 10 by 2 region gives 3*10*2 = 60 bytes.
		byte[] converted = new byte[(converter.destFormat.getBitsPerPixel() / 8) * image.getWidth() * image.getHeight()];
		// Both the source and the target buffers are used from offset 0.
		converter.convert(image.copy(), src, 0, converted, 0);
		next.process(image.copy(), converted, origin.copy(), size.copy());
	}

	@Override
	public void processWithContext(ImageCodec image, byte[] src, IntPoint origin, IntPoint size,
			ColorOptions colorOptions)
	{
		throw new NotImplementedException();
	}
}
