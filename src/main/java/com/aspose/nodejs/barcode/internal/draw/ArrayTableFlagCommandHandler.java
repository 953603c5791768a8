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
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ScalingRecord;

/**
 * Draws a closed cardinal spline through the record's points, with its tension and the pen keyed by
 * its low byte.
 */
public class ArrayTableFlagCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final ScalingRecord command = (ScalingRecord) record;
        final Pen pen = PenConverter.convertPen((Mapping) context.isFillMode(command.getValue() & 0xFF));
        final PointF[] points = PointFConverter.toPointFArray(command.getTarget(), command.isActive(), false);
        // The last argument is the fill mode, which an outline does not use: 0 (alternate).
        context.getSurface().drawClosedCurve(pen, points, command.getRatio(), 0);
    }
}
