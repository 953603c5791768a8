package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PenConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Mapping;
import com.aspose.nodejs.barcode.internal.registers.LayoutRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Draws a cardinal spline through the record's points, over the given number of segments from the
 * given offset, with its tension and the pen keyed by its low byte.
 */
public class ArrayTableTripleCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final LayoutRecord command = (LayoutRecord) record;
        final Pen pen = PenConverter.convertPen((Mapping) context.isFillMode(command.getValue() & 0xFF));
        final PointF[] points = PointFConverter.toPointFArray(command.getTarget(), false, false);
        context.getSurface().drawCurve(pen, points, command.getOffset(), command.getRunLength(), command.getScale());
    }
}
