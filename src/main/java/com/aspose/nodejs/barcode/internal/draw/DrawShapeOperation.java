/*
 * Draws an arc for a RotatedStyle record. The pen comes from the Mapping at the record's low byte,
 * and getBrush gives the bounding rectangle. getWidth and getAngle are passed, in that order, as
 * the last two arguments of drawArc.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PenConverter;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.registers.RotatedStyle;

public class DrawShapeOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Draws a figure bounded by the record's rectangle with its pen
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		RotatedStyle record = (RotatedStyle) operation;
		// Masking with 0xFF keeps the pen id in 0 to 255.
		Pen pen = PenConverter.convertPen((Mapping) ctx.isFillMode(record.getLowByte() & 0xFF));
		// getBrush is read as a rectangle here and bounds the arc.
		RectangleF rect = RectangleConverter.toRectangleF(record.getBrush());

		ctx.getSurface().drawArc(pen, rect, record.getWidth(), record.getAngle());
	}
}
