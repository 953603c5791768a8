/*
 * Fills a region on the recorder's surface. The brush is a solid ARGB color from getValue when bit
 * 15 is set, else the converted Fill keyed by getValue. The region comes from a second lookup
 * keyed by the record's low byte, so one record names both a brush and a shape.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emfplus.convert.BrushConverter;
import com.aspose.nodejs.barcode.internal.emfplus.convert.RegionConverter;
import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.CompositeBox;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.registers.FlagRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;

public class SetBrushHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        Brush2 brush;
        Region region;
        final FlagRecord command = (FlagRecord) record;
        if (command.isBit15()) {
            brush = new SolidBrush(Color2.fromArgb(command.getValue()));
        } else {
            brush = BrushConverter.convertBrush((Fill) context.isFillMode(command.getValue()));
        }

        // The low byte of the record keys the CompositeBox that defines the filled area. Its
        // conversion yields the region argument.
        final CompositeBox fill = (CompositeBox) context.isFillMode(command.getLowByte() & 0xFF);
        region = RegionConverter.convertRegion(fill);
        context.getSurface().fillRegion(brush, region);
    }
}
