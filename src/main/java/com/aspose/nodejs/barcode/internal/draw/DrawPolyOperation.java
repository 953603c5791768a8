/*
 * Outlines a set of rectangles for an AlignedStyle record using one pen. The pen is the Mapping
 * found through the record's low byte, converted by PenConverter. getItems is converted to a
 * RectangleF array that drawRectangles draws in a single call.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PenConverter;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.registers.AlignedStyle;

public class DrawPolyOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Draws the record's rectangles with its pen
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		AlignedStyle record = (AlignedStyle) operation;
		// Masking with 0xFF keeps the pen id in 0 to 255.
		Pen pen = PenConverter.convertPen((Mapping) ctx.isFillMode(record.getLowByte() & 0xFF));

		// Every rectangle in the array is drawn with the same pen.
		RectangleF[] rectangles = RectangleConverter.toRectangleArray(record.getItems());
		ctx.getSurface().drawRectangles(pen, rectangles);
	}
}
