/*
 * Fills a graphics path on the recorder's surface. The brush comes from getMode, as a solid ARGB
 * color when isEnabled is true or as a converted Fill otherwise. The path comes from a Table keyed
 * by the record's low byte.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emfplus.convert.BrushConverter;
import com.aspose.nodejs.barcode.internal.emfplus.convert.PathConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.model.Table;
import com.aspose.nodejs.barcode.internal.registers.ModeStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class SetStyleHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        Brush2 brush;
        final ModeStyle command = (ModeStyle) record;
        if (command.isEnabled()) {
            brush = new SolidBrush(Color2.fromArgb(command.getMode()));
        } else {
            brush = BrushConverter.convertBrush((Fill) context.isFillMode(command.getMode()));
        }

        final Table pathObject = (Table) context.isFillMode(command.getLowByte() & 0xFF);
        // A missing Table ends the record with nothing drawn. The brush has already been built by
        // then, so a failing Fill lookup still throws first.
        if (pathObject == null) {
            return;
        }

        final GraphicsPath path = PathConverter.convertPath(pathObject);
        // Winding rule 1 is set after conversion, so it replaces whatever rule the converted path
        // held.
        path.setWindingRule(1);
        context.getSurface().fillPath(brush, path);
    }
}
