package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.CoordRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Scales the world transform by the record's horizontal and vertical factors.
 */
public class TripleFlagCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final CoordRecord command = (CoordRecord) record;
        // Bit 13 set applies the scale after the current transform (append = 1), clear before it.
        context.getSurface().scaleTransform(command.getX(), command.getY(), command.isBit13() ? 1 : 0);
    }
}
