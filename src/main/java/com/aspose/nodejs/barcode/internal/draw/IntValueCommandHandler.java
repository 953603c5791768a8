/*
 * Passes the record's count as the only argument to the recorder's restoreDeviceState; the
 * recorder handles the call, not its surface.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.CountRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Restores the graphics state saved under the record's stack index.
 */
public class IntValueCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // A record that is not a CountRecord fails at this cast with a ClassCastException, so
        // nothing is restored.
        final CountRecord command = (CountRecord) record;
        context.restoreDeviceState(command.getCount());
    }
}
