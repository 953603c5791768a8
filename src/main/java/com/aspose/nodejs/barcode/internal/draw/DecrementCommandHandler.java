package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.LevelField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Sets the compositing quality held in the record's flags.
 */
public class DecrementCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final LevelField command = (LevelField) record;
        // The record counts the qualities from 1 (default), the surface from 0.
        context.getSurface().setCompositingQuality(command.getValue() - 1);
    }
}
