/*
 * Replays one record as cubic Bezier curves: the record's low byte selects the pen, its target
 * data becomes points, and the surface draws them.
 */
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
import com.aspose.nodejs.barcode.internal.registers.ValueRecord2;

/**
 * Draws cubic Bezier splines through the record's points with the pen keyed by its low byte.
 */
public class ArrayTableCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final ValueRecord2 command = (ValueRecord2) record;
        // & 0xFF makes the id unsigned, 0 to 255, whatever the higher bits of the value hold.
        final Pen pen = PenConverter.convertPen((Mapping) context.isFillMode(command.getValue() & 0xFF));
        // Bit 11 marks relative points, each an offset from the one before.
        final PointF[] points = PointFConverter.toPointFArray(command.getTarget(), command.isActive(), false);
        // The converted points go to the surface unchanged; this handler does not check how many
        // there are.
        context.getSurface().drawBeziers(pen, points);
    }
}
