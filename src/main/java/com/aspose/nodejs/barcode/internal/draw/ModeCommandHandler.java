/*
 * Passes the record's value to the surface's setPixelOffsetMode, with no range check or conversion
 * in this handler.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.GainField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Sets the pixel offset mode held in the record's flags.
 */
public class ModeCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // Only a GainField is accepted; any other record fails at the cast with a
        // ClassCastException before the mode changes.
        final GainField command = (GainField) record;
        context.getSurface().setPixelOffsetMode(command.getValue());
    }
}
