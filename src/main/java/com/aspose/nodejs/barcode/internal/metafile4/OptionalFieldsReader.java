package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Properties2;

class OptionalFieldsReader {
    public OptionalFieldsReader(int flags) {
        this.flags = flags;
    }

    public final Properties2 read(BinaryReader reader) {
        Properties2 result = new Properties2();
        if ((flags & 0x0001) > 0) {
            result.setPalette(MatrixReader.readMatrix(reader));
        }

        if ((flags & 0x0002) > 0) {
            result.setAlign(reader.readInt32());
        }

        if ((flags & 0x0004) > 0) {
            result.setIndent(reader.readInt32());
        }

        if ((flags & 0x0008) > 0) {
            result.setColumns(reader.readInt32());
        }

        if ((flags & 0x0010) > 0) {
            result.setSpacing(reader.readSingle());
        }

        if ((flags & 0x0020) > 0) {
            result.setRowCount(reader.readInt32());
        }

        if ((flags & 0x0040) > 0) {
            result.setPadding(reader.readInt32());
        }

        if ((flags & 0x0080) > 0) {
            result.setWeight(reader.readSingle());
        }

        if ((flags & 0x0100) > 0) {
            result.setCoefficients(ValueReader.read(reader));
        }

        if ((flags & 0x0200) > 0) {
            result.setOffset(reader.readInt32());
        }

        if ((flags & 0x0400) > 0) {
            result.setSource(ItemReader.read(reader));
        }

        if ((flags & 0x0800) > 0) {
            result.setRegion(GroupReader.read(reader));
        }

        if ((flags & 0x1000) > 0) {
            result.setAnchor(SizedRecordReader2.read(reader));
        }

        return result;
    }

    private final int flags;
}
