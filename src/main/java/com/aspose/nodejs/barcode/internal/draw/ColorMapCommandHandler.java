/*
 * Replays one record by turning its stored matrix data into a transform and handing it to the
 * recorder.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.CommonConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.ColorSpaceRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Replaces the world transform with the record's matrix.
 */
public class ColorMapCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final ColorSpaceRecord command = (ColorSpaceRecord) record;
        // The conversion runs before the recorder is touched, so the recorder receives a finished
        // matrix rather than the raw record fields.
        context.playTo(CommonConverter.convertMatrix(command.getColorSpace()));
    }
}
