package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.BoxRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Opens a container that maps the record's source rectangle onto its destination rectangle in the
 * unit from its flags, saved under the record's stack index.
 */
public class GradientCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final BoxRecord command = (BoxRecord) record;
        context.saveClip(
                command.getCount(),
                RectangleConverter.toRectangleF(command.getFirst()),
                RectangleConverter.toRectangleF(command.getSecond()),
                command.getSixBitField());
    }
}
