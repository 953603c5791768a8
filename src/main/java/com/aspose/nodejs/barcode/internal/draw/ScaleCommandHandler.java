/*
 * Fills the whole surface through clear, using a color built from the record's index taken as a
 * packed ARGB int.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.IndexRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Clears the whole surface to the record's ARGB color.
 */
public class ScaleCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final IndexRecord command = (IndexRecord) record;
        // fromArgb stores the int unchanged as a value color with alpha in the top byte, e.g.
        // 0xFF00FF00 clears to opaque green and 0x0000FF00 to fully transparent green.
        context.getSurface().clear(Color2.fromArgb(command.getIndex()));
    }
}
