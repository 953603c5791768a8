/*
 * A converter whose per-pixel transform decodes the value with PixelFormatConverter.fromRgb555.
 * All other work is inherited from ShortReadConverter.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public class GrayMappedLoader extends ShortReadConverter
{
	public GrayMappedLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected int transform(int pixel)
	{
		return PixelFormatConverter.fromRgb555(pixel);
	}
}
