/*
 * Reads a Properties2 whose fields are each present only when their flag bit is set. Bits are
 * tested from 0x0001 up to 0x1000 in a fixed order that matches the stream layout. A clear bit
 * leaves its field at the default and consumes nothing, so flags 0 read no bytes at all.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Properties2;

class OptionalFieldsReader {
    public OptionalFieldsReader(int flags) {
        this.flags = flags;
    }

    public final Properties2 read(BinaryReader reader) {
        Properties2 result = new Properties2();
        // Example: flags 0x0006 skip the matrix and read a start cap and then an end cap, eight
        // bytes in all.
        if ((flags & 0x0001) > 0) {
            result.setTransform(MatrixReader.readMatrix(reader));
        }

        if ((flags & 0x0002) > 0) {
            result.setStartCap(reader.readInt32());
        }

        if ((flags & 0x0004) > 0) {
            result.setEndCap(reader.readInt32());
        }

        if ((flags & 0x0008) > 0) {
            result.setLineJoin(reader.readInt32());
        }

        // Miter limit and dash offset are read as single-precision floats; the other scalar fields
        // are int32.
        if ((flags & 0x0010) > 0) {
            result.setMiterLimit(reader.readSingle());
        }

        if ((flags & 0x0020) > 0) {
            result.setDashStyle(reader.readInt32());
        }

        if ((flags & 0x0040) > 0) {
            result.setDashCap(reader.readInt32());
        }

        if ((flags & 0x0080) > 0) {
            result.setDashOffset(reader.readSingle());
        }

        if ((flags & 0x0100) > 0) {
            result.setDashPattern(ValueReader.read(reader));
        }

        if ((flags & 0x0200) > 0) {
            result.setAlignment(reader.readInt32());
        }

        if ((flags & 0x0400) > 0) {
            result.setCompoundArray(ItemReader.read(reader));
        }

        if ((flags & 0x0800) > 0) {
            result.setCustomStartCap(GroupReader.read(reader));
        }

        if ((flags & 0x1000) > 0) {
            result.setCustomEndCap(SizedRecordReader2.read(reader));
        }

        return result;
    }

    private final int flags;
}
