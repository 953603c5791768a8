/*
 * Replays one record by combining its rectangle with the surface's clip region.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.FrameRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Combines the clip region with the record's rectangle, in the combine mode from its flags.
 */
public class ColorCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final FrameRecord command = (FrameRecord) record;
        // The frame is converted to a float rectangle first; the record's value is passed on as
        // the combine mode without checking its range.
        context.getSurface().setClip(RectangleConverter.toRectangleF(command.getFrame()), command.getValue());
    }
}
