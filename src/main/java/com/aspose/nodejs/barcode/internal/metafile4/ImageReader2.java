/*
 * Reads a Mapping whose trailing brush entry is sized by what remains of a known record size after
 * the info, marker and style header.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Mapping;

public class ImageReader2 {
    public ImageReader2(int size) {
        this.size = size;
    }

    private final int size;

    public final Mapping read(BinaryReader reader) {
        Mapping result = new Mapping();
        long base = reader.getBaseStream().getPosition();
        result.setInfo(IntegerReader.read(reader));
        result.setMarker(reader.readInt32());
        result.setStyle(BitmapHeaderReader.read(reader));
        // The style header has flag-dependent optional fields, so the bytes used are measured from
        // the stream. For example, size 60 with 28 bytes read leaves 32 for the brush entry.
        int delta = this.size - (int) (reader.getBaseStream().getPosition() - base);
        result.setTarget(new BrushEntryReader(delta).readBrushEntry(reader));
        return result;
    }
}
