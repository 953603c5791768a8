/*
 * Handles a record by calling resetTransform on the recorder itself rather than on its surface,
 * reading no field of the record.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.BitRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Resets the world transform. The record carries no data.
 */
public class FlushCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // No field is read, but the cast still rejects any record that is not a BitRecord with a
        // ClassCastException before the reset.
        final BitRecord command = (BitRecord) record;
        context.resetTransform();
    }
}
