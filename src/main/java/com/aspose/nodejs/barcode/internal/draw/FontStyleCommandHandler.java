/*
 * Sets the surface clip from a region: the record's value, masked to its low byte, selects an
 * object through isFillMode, RegionConverter turns it into a Region, and that region's path goes
 * to setClip with the record's index.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.convert.RegionConverter;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.CompositeBox;
import com.aspose.nodejs.barcode.internal.registers.ColorIndexField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Combines the clip region with the region object keyed by the record's low byte, in the combine
 * mode from its flags.
 */
public class FontStyleCommandHandler implements RecordHandler {
    @Override
    public void execute(
            final RecordBase record,
            final EmfRecorder context,
            final Metafile file
    ) throws RenderException {
        final ColorIndexField command = (ColorIndexField) record;
        // Here the value is the lookup key and the index is the second setClip argument, the
        // reverse of the path-based clip handler; the object found must be a CompositeBox, e.g.
        // value 0x1FF selects 255.
        final Region region = RegionConverter.convertRegion((CompositeBox) context.isFillMode(command.getValue() & 0xFF));
        context.getSurface().setClip(region.getPath(), command.getIndex());
    }
}
