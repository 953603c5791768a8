package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emfplus.convert.CommonConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.StyleRecord;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

/**
 * Multiplies the surface transform by the record's matrix. Bit 13 chooses the order passed along with it.
 */
public class SetOverprintHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final StyleRecord command = (StyleRecord) record;
        final boolean append = command.isBit13();
        // Bit 13 set gives order 1 (append) and clear gives 0 (prepend).
        final int order = append ? 1 : 0;
        context.getSurface().multiplyTransform(CommonConverter.convertMatrix(command.getFont()), order);
    }
}
