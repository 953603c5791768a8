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
        // Restores the surface to the state at its own current state index. The record's contents
        // are not read.
        context.getSurface().restoreState(context.getSurface().getStateIndex());
    }
}
