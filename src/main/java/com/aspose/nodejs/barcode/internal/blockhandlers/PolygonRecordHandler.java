/*
 * Upgrades the first record to a HeaderRecord by reading a fixed sequence from the profile stream:
 * four bytes, three shorts, two more bytes and a matrix color space. An options block follows only
 * when isVisible is true.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.MatrixReader;
import com.aspose.nodejs.barcode.internal.metafile4.PaletteReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.HeaderRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PolygonRecordHandler extends RecordParser {
    public PolygonRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        HeaderRecord record = new HeaderRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // Each byte is boxed and passed through TypeUtil.toByte with code 6. The byte fields must
        // be read in exactly this order.
        record.setFormat(TypeUtil.toByte(Byte.valueOf(reader.readByte()), 6));
        record.setRevision(TypeUtil.toByte(Byte.valueOf(reader.readByte()), 6));
        record.setDepth(TypeUtil.toByte(Byte.valueOf(reader.readByte()), 6));
        record.setChannels(TypeUtil.toByte(Byte.valueOf(reader.readByte()), 6));
        record.setWidth(reader.readShort());
        record.setHeight(reader.readShort());
        record.setStride(reader.readShort());
        record.setCompression(TypeUtil.toByte(Byte.valueOf(reader.readByte()), 6));
        record.setInterlace(TypeUtil.toByte(Byte.valueOf(reader.readByte()), 6));
        record.setColorSpace(MatrixReader.readMatrix(reader));
        // isVisible is checked after the color space is read, so options, when present, follow the
        // matrix in the stream. Otherwise setOptions is not called.
        if (record.isVisible()) {
            record.setOptions(PaletteReader.read(reader));
        }

        records[0] = record;
        return true;
    }
}
