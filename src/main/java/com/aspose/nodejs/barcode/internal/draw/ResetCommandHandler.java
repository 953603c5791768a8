/*
 * Calls resetClip on the surface; the record is cast to ImageRecord, but none of its fields is
 * read.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.ImageRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Resets the clip region to infinite. The record carries no data.
 */
public class ResetCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // The cast rejects any record that is not an ImageRecord with a ClassCastException before
        // the clip is reset.
        final ImageRecord command = (ImageRecord) record;
        context.getSurface().resetClip();
    }
}
