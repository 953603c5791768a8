package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.SizeRecord;

/**
 * Translates the world transform by the record's horizontal and vertical offsets.
 */
public class FlagPairCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final SizeRecord command = (SizeRecord) record;
        // Bit 13 set applies the offset after the current transform (append = 1), clear before it.
        context.getSurface().translateTransform(command.getWidth(), command.getHeight(), command.isCentered() ? 1 : 0);
    }
}
