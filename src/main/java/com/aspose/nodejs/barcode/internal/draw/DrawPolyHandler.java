/*
 * Fills a set of rectangles on the recorder's surface for one record. The brush is a solid color
 * when the record's bit 15 is set; otherwise it comes from the Fill that context.isFillMode
 * returns for the same offset value. The rectangles come from the record's data.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emfplus.convert.BrushConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.registers.AttributeRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class DrawPolyHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        Brush2 brush;
        final AttributeRecord command = (AttributeRecord) record;
        // The offset value serves either as the ARGB color or as the key passed to
        // context.isFillMode. In the second case the result must be a Fill, or the cast throws
        // ClassCastException.
        if (command.isBit15()) {
            brush = new SolidBrush(Color2.fromArgb(command.getOffset()));
        } else {
            brush = BrushConverter.convertBrush((Fill) context.isFillMode(command.getOffset()));
        }

        final RectangleF[] rectangles = RectangleConverter.toRectangleArray(command.getData());
        context.getSurface().fillRectangles(brush, rectangles);
    }
}
