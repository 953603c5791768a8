/*
 * Outlines an ellipse for a GridRecord. The pen is the Mapping found through the record's low
 * byte, converted by PenConverter. The record's header, converted to a RectangleF, bounds the
 * ellipse passed to drawEllipse.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PenConverter;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.registers.GridRecord;

public class SetBrushOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Draws into the record's rectangle with its pen
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		GridRecord record = (GridRecord) operation;
		// Masking with 0xFF keeps the pen id in 0 to 255.
		Pen pen = PenConverter.convertPen((Mapping) ctx.isFillMode(record.getLowByte() & 0xFF));
		RectangleF rect = RectangleConverter.toRectangleF(record.getHeader());
		ctx.getSurface().drawEllipse(pen, rect);
	}
}
