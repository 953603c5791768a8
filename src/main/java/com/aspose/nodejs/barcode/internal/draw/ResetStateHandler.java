package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class ResetStateHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // Restores the surface to its own current state, taken with save(). The record's contents
        // are not read.
        context.getSurface().restore(context.getSurface().save());
    }
}
