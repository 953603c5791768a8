/*
 * Passes the value read by getValue7 to the surface's setSmoothingMode, with no range check or
 * conversion in this handler.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.Flag7Record;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Sets the smoothing mode held in bits 1-7 of the record's flags.
 */
public class LevelCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // Only a Flag7Record is accepted; any other record fails at the cast with a
        // ClassCastException before the mode changes.
        final Flag7Record command = (Flag7Record) record;
        context.getSurface().setSmoothingMode(command.getValue7());
    }
}
