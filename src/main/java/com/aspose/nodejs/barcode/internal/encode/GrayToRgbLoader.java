/*
 * A converter whose transform always throws UnsupportedOperationException, so any inherited path
 * that transforms a pixel fails for this format.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public class GrayToRgbLoader extends ShortReadConverter
{
	public GrayToRgbLoader(Bitmap image, LockRegion lockedRegion, BitmapData info)
	{
		super(image, lockedRegion, info);
	}

	@Override
	protected int transform(int pixel)
	{
		throw new UnsupportedOperationException("Operation converting Grayscale to RGB is not supported");
	}
}
