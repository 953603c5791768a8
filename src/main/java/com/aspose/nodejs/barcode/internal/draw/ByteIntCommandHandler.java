package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.ExtendedStyleRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Stores the record's object in the recorder under the id in its low byte, for later records to
 * look up.
 */
public class ByteIntCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final ExtendedStyleRecord command = (ExtendedStyleRecord) record;
        // A continued object has no payload until its last chunk has been read.
        if (command.getPayload() != null) {
            context.putObject(command.getObjectId() & 0xFF, command.getPayload());
        }
    }
}
