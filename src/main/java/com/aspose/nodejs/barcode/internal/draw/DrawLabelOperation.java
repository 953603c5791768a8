/*
 * Draws an image into a shape given by points for an AlignmentRecord. The image comes from the
 * recorder through the record's low byte, an optional Settings object through getStartX, and the
 * source region from getFrame. getTarget is turned into a PointF array. With image effects present
 * the effects overload of drawImage is used, otherwise the plain points overload.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.CommonConverter;
import com.aspose.nodejs.barcode.internal.emfplus.convert.ImageConverter;
import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Reference;
import com.aspose.nodejs.barcode.internal.model.Settings;
import com.aspose.nodejs.barcode.internal.registers.AlignmentRecord;

public class DrawLabelOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * The operation retrives image and draw it
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		AlignmentRecord record = (AlignmentRecord) operation;
		// Masking with 0xFF keeps the image id in 0 to 255 even when the byte is negative.
		ImageBase image = ImageConverter.convertImage((Reference)ctx.isFillMode(record.getLowByte() & 0xFF));

		if (record.isVisible())
		{
		}

		Settings imgattr = (Settings)ctx.isFillMode(record.getStartX());
		// A missing Settings object gives null effects and so the overload without effects.
		ImageEffects imageAttributes = imgattr != null ? CommonConverter.convertImageAttributes(imgattr) : null;

		// getStartY is forwarded unchanged as the srcUnit argument.
		int srcUnit = record.getStartY();
		RectangleF srcRect = RectangleConverter.toRectangleF(record.getFrame());

		// isActive drives the second conversion flag and the third is fixed at false;
		// DrawLinesOperation passes true there.
		PointF[] points = PointFConverter.toPointFArray(record.getTarget(), record.isActive(), false);
		if (imageAttributes == null)
		{
			ctx.getSurface().drawImage(image, points, srcRect, srcUnit);
		}
		else
		{
			ctx.getSurface().drawImage(image, points, srcRect, srcUnit, imageAttributes);
		}
	}
}
