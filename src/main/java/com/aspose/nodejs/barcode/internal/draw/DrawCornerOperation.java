/*
 * Draws an image for a FinderRecord. The image and an optional Settings object are fetched from
 * the recorder through isFillMode, and the record's footer and header become the source and
 * destination rectangles. When Settings yields image effects, the destination is passed as three
 * corner points to the drawImage overload that takes effects. Otherwise the plain rectangle
 * overload is used.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.CommonConverter;
import com.aspose.nodejs.barcode.internal.emfplus.convert.ImageConverter;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Reference;
import com.aspose.nodejs.barcode.internal.model.Settings;
import com.aspose.nodejs.barcode.internal.registers.FinderRecord;

public class DrawCornerOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Draws the record's image into its destination rectangle
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		FinderRecord record = (FinderRecord) operation;
		// The & 0xFF reads the low byte as 0 to 255, so a byte of -1 becomes id 255 rather than a
		// negative id.
		ImageBase image = ImageConverter.convertImage((Reference)ctx.isFillMode(record.getLowByte() & 0xFF));

		Settings imgattr = (Settings)ctx.isFillMode(record.getIndex());
		// A null Settings lookup leaves imageAttributes null, which selects the rectangle overload
		// below.
		ImageEffects imageAttributes = imgattr != null ? CommonConverter.convertImageAttributes(imgattr) : null;

		// getCount is forwarded unchanged as the srcUnit argument of both drawImage calls.
		int srcUnit = record.getCount();
		// The footer gives the region taken from the image, and the header gives where it lands on
		// the surface.
		RectangleF srcRect = RectangleConverter.toRectangleF(record.getFooter());
		RectangleF destRect = RectangleConverter.toRectangleF(record.getHeader());
		if (imageAttributes == null)
		{
			ctx.getSurface().drawImage(image, destRect, srcRect, srcUnit);
		}
		else
		{
			// The attributes overload takes points, so destRect becomes three of its corners:
			// top-left, top-right, bottom-left, in that order.
			PointF[] destination = new PointF[]
			{
					new PointF(destRect.getLeft(), destRect.getTop()),
					new PointF(destRect.getRight(), destRect.getTop()),
					new PointF(destRect.getLeft(), destRect.getBottom()),
			};

			ctx.getSurface().drawImage(image, destination, srcRect, srcUnit, imageAttributes);
		}
	}
}
