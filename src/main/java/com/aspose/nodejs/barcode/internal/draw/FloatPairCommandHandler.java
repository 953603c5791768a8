/*
 * Handles one record by setting two page properties on the recorder's drawing surface: the page
 * unit from the record's index and the page scale from its scale value.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ScaleRecord;

/**
 * Sets the page unit from the record's flags and its page scale.
 */
public class FloatPairCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // A record that is not a ScaleRecord fails at this cast with a ClassCastException, before
        // either surface setting changes.
        final ScaleRecord command = (ScaleRecord) record;
        context.getSurface().setPageUnit(command.getIndex());
        context.getSurface().setPageScale(command.getScale());
    }
}
