/*
 * Sets the surface's rendering origin to a new Point2, built from the record's first and second
 * values passed to the Point2 constructor in that order.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RangeRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Sets the rendering origin used by hatch brushes and dithering to the record's point.
 */
public class PointCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // Only a RangeRecord is accepted; any other record fails at this cast with a
        // ClassCastException, leaving the origin unchanged.
        final RangeRecord command = (RangeRecord) record;
        context.getSurface().setRenderingOrigin(new Point2(command.getFirst(), command.getSecond()));
    }
}
