/*
 * Passes the record's count to the recorder's setFontMode; this handler calls nothing on the
 * surface directly.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.CountRecord2;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Opens a container with no mapping, saved under the record's stack index.
 */
public class ValueCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // A record that is not a CountRecord2 fails at this cast with a ClassCastException before
        // setFontMode runs.
        final CountRecord2 command = (CountRecord2) record;
        context.setFontMode(command.getCount());
    }
}
