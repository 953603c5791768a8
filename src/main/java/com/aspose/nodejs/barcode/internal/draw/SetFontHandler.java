/*
 * Fills a polygon on the recorder's surface. getWidth supplies either the solid ARGB color, when
 * bit 15 is set, or the key for the Fill that is converted into the brush. The vertices are built
 * from getExtent.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emfplus.convert.BrushConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.registers.ExtendedRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class SetFontHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        Brush2 brush;
        final ExtendedRecord command = (ExtendedRecord) record;
        if (command.isBit15()) {
            brush = new SolidBrush(Color2.fromArgb(command.getWidth()));
        } else {
            brush = BrushConverter.convertBrush((Fill) context.isFillMode(command.getWidth()));
        }

        // isBit11 is forwarded as the converter's second argument, so that record bit alone
        // selects how the extent is read. The third argument is always false here.
        final PointF[] points = PointFConverter.toPointFArray(command.getExtent(), command.isBit11(), false);
        // The points are filled in the order the converter returns them.
        context.getSurface().fillPolygon(brush, points);
    }
}
