/*
 * Sets the surface clip from a path: a key from the record selects an object through the
 * recorder's isFillMode, PathConverter turns it into a GraphicsPath, and setClip receives that
 * path with the record's value.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PathConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Table;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ValueRecord;

/**
 * Combines the clip region with the path object keyed by the record's low byte, in the combine mode
 * from its flags.
 */
public class FontCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final ValueRecord command = (ValueRecord) record;
        // Masking with 0xFF keeps the key in 0-255, so a raw byte of -1 selects 255; the object
        // found must be a Table or the cast throws.
        final GraphicsPath path = PathConverter.convertPath((Table) context.isFillMode(command.getRawByte() & 0xFF));
        context.getSurface().setClip(path, command.getValue());
    }
}
