/*
 * Offsets the surface clip through translateClip, using the x and y read from a PointRecord.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.PointRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Offsets the clip region by the record's horizontal and vertical distances.
 */
public class RectFillCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        // A record of any other type fails at this cast with a ClassCastException before the clip
        // is moved.
        final PointRecord command = (PointRecord) record;
        context.getSurface().translateClip(command.getX(), command.getY());
    }
}
