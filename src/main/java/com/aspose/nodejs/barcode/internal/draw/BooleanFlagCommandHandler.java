package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RatioRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Rotates the world transform by the record's angle in degrees.
 */
public class BooleanFlagCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final RatioRecord command = (RatioRecord) record;
        // Bit 13 set applies the rotation after the current transform (append = 1), clear before it.
        context.getSurface().rotateTransform(command.getRatio(), command.isBit13() ? 1 : 0);
    }
}
