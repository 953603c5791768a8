/*
 * Reads a Bundle whose parts depend on a flags word given at construction. Bit 0x2 adds a matrix
 * palette, 0x4 or 0x8 picks one sample, and 0x40 adds style metrics, read in that order.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Bundle;
import com.aspose.nodejs.barcode.internal.model.Samples;

class ObjectFlagsReader {
    public ObjectFlagsReader(int flags) {
        this.flags = flags;
    }

    public final Bundle read(BinaryReader reader) {
        Bundle result = new Bundle();
        if ((flags & 2) == 2) {
            result.setPalette(MatrixReader.readMatrix(reader));
        }

        Samples sample = null;
        // A sample is read only when exactly one of 0x4 and 0x8 is set; both set or both clear
        // leave the item null.
        if (((flags & 4) != 0) && ((flags & 8) == 0)) {
            sample = HeaderReader2.readHeader(reader);
        } else if (((flags & 4) == 0) && ((flags & 8) != 0)) {
            sample = TransformReader.readTransform(reader);
        }
        result.setItem(sample);
        if ((flags & 0x40) == 0x40) {
            result.setMetrics(StyleReader.read(reader));
        }
        return result;
    }

    private final int flags;
}
