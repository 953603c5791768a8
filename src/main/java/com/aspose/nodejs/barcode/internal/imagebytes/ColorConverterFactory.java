/*
 * Chooses an ImageBytesConverter from the options' step and the image's BufferedImage type: step 0
 * takes gray or byte-indexed images, step 1 picks one of four YCbCr converters by pixel layout,
 * steps 2 and 3 depend only on CMYK support in the environment, and step 4 produces plain RGB
 * bytes. Unsupported pairs fall through to a null result, so callers must check for null.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public class ColorConverterFactory {


	public static ImageBytesConverter createConverter(BufferedImage img, ImageOptions imageOptions){
		switch (imageOptions.getStep())
		{
			case 0:
				if (img.getType() == BufferedImage.TYPE_BYTE_GRAY) {
					return new GrayBytesConverter();
				}
				else if (img.getType() == BufferedImage.TYPE_BYTE_INDEXED && img.getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE) {
					return new GrayBytesConverter();
				}
				break;

			case 1:
				if ( (img.getType() == BufferedImage.TYPE_INT_RGB) || (img.getType() == BufferedImage.TYPE_INT_ARGB) )
				{
					return new IntRgbYccConverter();
				}
				else if (img.getType() == BufferedImage.TYPE_INT_BGR)
				{
					return new IntBgrYccConverter();
				}
				else if (img.getType() == BufferedImage.TYPE_3BYTE_BGR)
				{
					return new ByteYccConverter();
				}
				else if (img.getType()== BufferedImage.TYPE_4BYTE_ABGR)
				{
					return new IntYccTransformConverter();
				}
				break;

			case 2:
			case 3:
				// The image type is not consulted here; without CMYK support the result is null.
				if (JavaImageHelper.isEnvSupportPureCmyk()) return new CmykBytesConverter();
				else return null;

			case 4:
				if (img.getType() == BufferedImage.TYPE_3BYTE_BGR)
				{
					return new BgrSwapConverter();
				}
				else if (img.getType() == BufferedImage.TYPE_INT_RGB)
				{
					return new IntRgbConverter();
				}
				break;

			default:
				// A step outside 0 to 4 throws instead of returning null.
				throw new ArgumentOutOfRangeException("dstColorType");
		}

		return null;
	}
}
