/*
 * Fills one rectangle on the recorder's surface. The brush is a solid ARGB color from getIndex
 * when isEnabled is true; otherwise it is the Fill that context.isFillMode returns for getIndex,
 * converted by BrushConverter. The bounds come from getBrush through RectangleConverter.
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
import com.aspose.nodejs.barcode.internal.registers.BrushStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class SetColorHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        Brush2 brush;
        final BrushStyle command = (BrushStyle) record;
        // getIndex is read in both branches, so the same value is either the color itself or a
        // lookup key, never both at once.
        if (command.isEnabled()) {
            brush = new SolidBrush(Color2.fromArgb(command.getIndex()));
        } else {
            brush = BrushConverter.convertBrush((Fill) context.isFillMode(command.getIndex()));
        }
        final RectangleF bounds = RectangleConverter.toRectangleF(command.getBrush());
        context.getSurface().fillRectangle(brush, bounds);
    }
}
