/*
 * Fills a pie shape on the recorder's surface. The brush is a solid ARGB color from getIndex when
 * isEnabled is true; otherwise it is the Fill keyed by getIndex, converted by BrushConverter. The
 * bounding rectangle comes from getBrush.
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
import com.aspose.nodejs.barcode.internal.registers.OffsetStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class DrawRectHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        Brush2 brush;
        // The cast throws ClassCastException if the record is of any other type.
        final OffsetStyle command = (OffsetStyle) record;
        if (command.isEnabled()) {
            brush = new SolidBrush(Color2.fromArgb(command.getIndex()));
        } else {
            brush = BrushConverter.convertBrush((Fill) context.isFillMode(command.getIndex()));
        }

        final RectangleF rectangle = RectangleConverter.toRectangleF(command.getBrush());
        // The rectangle is unpacked into x, y, width and height. The record's getOffsetX and
        // getOffsetY values follow as the last two arguments of fillPie and are passed on
        // unchanged.
        context.getSurface().fillPie(
                brush,
                rectangle.getX(),
                rectangle.getY(),
                rectangle.getWidth(),
                rectangle.getHeight(),
                command.getOffsetX(),
                command.getOffsetY());
    }
}
