/*
 * A converter whose per-pixel transform decodes the value with PixelFormatConverter.fromRgb565.
 * The rest of the behavior is inherited from ShortReadConverter.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public class InvertedGrayLoader extends ShortReadConverter
{
	public InvertedGrayLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected int transform(int pixel)
	{
		return PixelFormatConverter.fromRgb565(pixel);
	}
}
