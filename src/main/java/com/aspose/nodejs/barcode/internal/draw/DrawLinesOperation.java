/*
 * Fills a closed curve through the points of a LayoutStyle record. getSize5 is read either as an
 * ARGB colour for a solid brush or as the id of a Fill object, depending on isEnabled. isItalic
 * picks fill mode 1 or 0, and getRatio is passed on as the last argument of fillClosedCurve.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.BrushConverter;
import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.registers.LayoutStyle;

public class DrawLinesOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Fills the area given by the record's points with its brush
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		LayoutStyle record = (LayoutStyle) operation;
		// With isEnabled true, getSize5 is a colour, e.g. 0xFF000000 gives opaque black; otherwise
		// the same number is looked up as an object id.
		Brush2 brush = record.isEnabled() ? (Brush2) new SolidBrush(Color2.fromArgb(record.getSize5()))
				: BrushConverter.convertBrush((Fill)ctx.isFillMode(record.getSize5()));

		// Only 0 and 1 are produced, chosen solely by isItalic.
		int fillMode = record.isItalic() ? 1 : 0;

		// The third flag is true here, unlike the image handlers, which pass false.
		PointF[] points = PointFConverter.toPointFArray(
				record.getRange(),
				record.isUnderline(),
				true);

		ctx.getSurface().fillClosedCurve(brush, points, fillMode, record.getRatio());
	}
}
