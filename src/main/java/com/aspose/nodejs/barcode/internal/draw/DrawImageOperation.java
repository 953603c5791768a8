/*
 * Strokes a path for a ParityRecord. It looks up a Mapping and a Table through isFillMode and
 * converts them to a Pen and a GraphicsPath. It then draws the path on the recorder's surface, so
 * both lookups must succeed before anything is drawn.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PathConverter;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PenConverter;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Table;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.registers.ParityRecord;

public class DrawImageOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Draws the record's path with the referenced pen
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		ParityRecord record = (ParityRecord) operation;

		// Long.intValue keeps only the low 32 bits if getParity exceeds int range, so 4294967297
		// would become id 1.
		Mapping pen = (Mapping)ctx.isFillMode(new Long(record.getParity()).intValue());
		// The path id comes from the masked low byte (0 to 255), while the pen id comes from the
		// parity value.
		Table figure = (Table) ctx.isFillMode(record.getLowByte() & 0xFF);

		Pen convertedPen = PenConverter.convertPen(pen);
		GraphicsPath path = PathConverter.convertPath(figure);

		//create pen and path, draw the path using pen
		ctx.getSurface().drawPath(convertedPen, path);
	}
}
