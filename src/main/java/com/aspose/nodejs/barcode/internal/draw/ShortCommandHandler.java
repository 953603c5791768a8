/*
 * Passes the record's value to the surface's setInterpolationMode, with no range check or
 * conversion in this handler.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.ModeField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Sets the interpolation mode held in the record's flags.
 */
public class ShortCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // Only a ModeField is accepted; any other record fails at this cast with a
        // ClassCastException before the mode changes.
        final ModeField command = (ModeField) record;
        context.getSurface().setInterpolationMode(command.getValue());
    }
}
