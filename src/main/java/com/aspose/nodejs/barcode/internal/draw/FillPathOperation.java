/*
 * Draws connected line segments through the points of a TimingRecord with a single pen. The pen is
 * the Mapping at the record's low byte. getTarget becomes a PointF array, with isActive and
 * isVisible passed as the two conversion flags, and drawLines strokes it.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PenConverter;
import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.registers.TimingRecord;

public class FillPathOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Draws the record's points with its pen
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		TimingRecord record = (TimingRecord) operation;
		// Masking with 0xFF keeps the pen id in 0 to 255.
		Pen pen = PenConverter.convertPen((Mapping) ctx.isFillMode(record.getLowByte() & 0xFF));
		// DrawLabelOperation fixes the third flag at false; here isVisible drives it.
		PointF[] points = PointFConverter.toPointFArray(
				record.getTarget(),
				record.isActive(),
				record.isVisible());

		ctx.getSurface().drawLines(pen, points);
	}
}
