/*
 * Reads one chunk of bitmap bytes into a Link. With no header given, it reads two int32 indices
 * and starts a label buffer sized from height minus 8; otherwise it keeps appending to the given
 * header's label.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.FixedBuffer;
import com.aspose.nodejs.barcode.internal.model.Link;

class BitmapDataReader {
    public BitmapDataReader(Link header, int width, int height) {
        this.height = height;
        this.header = header;
        this.width = width;
    }

    private final Link header;
    private final int width;
    private final int height;

    public final Link read(BinaryReader reader) {

        Link result;
        int width;
        if (header == null) {
            result = new Link();
            result.setSourceIndex(reader.readInt32());
            result.setTargetIndex(reader.readInt32());
            // Subtracting 8 matches the 8 bytes taken by the two int32 values just read, so width
            // counts the remaining bytes of this chunk.
            width = this.width - 8;
            int height = this.height - 8;
            result.setLabel(new FixedBuffer(height));
        } else {
            result = header;
            width = this.width;
        }

        if (result.getLabel().append(reader.readBytes(width))) {
        }

        return result;
    }
}
