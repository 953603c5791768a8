/*
 * Draws an arc on the surface. The pen comes from an object that the recorder's isFillMode finds
 * under the record's low byte, and the rectangle comes from the record's bounds. The left and
 * right margins are passed as the third and fourth arguments of drawArc.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PenConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.registers.MarginRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Draws an arc of the ellipse bounded by the record's rectangle, from its start angle through its
 * sweep angle, with the pen keyed by its low byte.
 */
public class PatternCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final MarginRecord command = (MarginRecord) record;
        // The low byte masked to 0-255 is the key, so -2 selects 254; the object found must be a
        // Mapping, which PenConverter turns into the Pen.
        final Pen pen = PenConverter.convertPen((Mapping) context.isFillMode(command.getLowByte() & 0xFF));
        // The record's bounds are converted because drawArc here takes a RectangleF.
        final RectangleF rect = RectangleConverter.toRectangleF(command.getBounds());
        context.getSurface().drawArc(pen, rect, command.getLeftMargin(), command.getRightMargin());
    }
}
