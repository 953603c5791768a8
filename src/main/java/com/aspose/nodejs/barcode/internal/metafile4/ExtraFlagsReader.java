/*
 * Reads a Container2 whose optional parts depend on a flags word given at construction. Bit 0x2
 * adds a matrix as the palette, and bits 0x4, 0x8 and 0x10 decide what fills the two-slot items
 * array.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Container2;
import com.aspose.nodejs.barcode.internal.model.Samples;

class ExtraFlagsReader {
    public ExtraFlagsReader(int flags) {
        this.flags = flags;
    }

    public final Container2 read(BinaryReader reader) {
        Container2 result = new Container2();
        if ((flags & 0x2) > 0) {
            result.setPalette(MatrixReader.readMatrix(reader));
        }

        // Slots left unread stay null; when 0x4 and 0x8 are both set, nothing is read into either
        // slot.
        Samples[] items = new Samples[2];

        // Example: flags 0x18 (0x8 and 0x10 set, 0x4 clear) reads two transforms, slot 0 then slot
        // 1, while 0x8 alone fills only slot 1.
        if ((flags & 0x4) == 0) {
            if ((flags & 0x8) == 0) {
                if ((flags & 0x10) == 0) {
                } else {
                    items[0] = TransformReader.readTransform(reader);
                }
            } else if ((flags & 0x10) == 0) {
                items[1] = TransformReader.readTransform(reader);
            } else {
                items[0] = TransformReader.readTransform(reader);
                items[1] = TransformReader.readTransform(reader);
            }
        } else if ((flags & 0x8) == 0) {
            if ((flags & 0x10) == 0) {
                items[0] = HeaderReader2.readHeader(reader);
            } else {
                items[0] = TransformReader.readTransform(reader);
            }
        }

        result.setItems(items);
        return result;
    }

    private final int flags;
}
