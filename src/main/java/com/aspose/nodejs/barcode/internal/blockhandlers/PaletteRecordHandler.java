package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.TileRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PaletteRecordHandler extends RecordParser {
    public PaletteRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        TileRecord record = new TileRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        ImageCodec[] codecs = (ImageCodec[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(ImageCodec.class), record.getIndex()));
        int i;
        if (record.isEnabled()) {
            // Compact form: each value is stored as a single byte
            for(i = 0; i < codecs.length; ++i) {
                codecs[i].setFirst(TypeUtil.convertTo(Byte.valueOf(reader.readByte()), 6));
                codecs[i].setSecond(TypeUtil.convertTo(Byte.valueOf(reader.readByte()), 6));
                codecs[i].setThird(TypeUtil.convertTo(Byte.valueOf(reader.readByte()), 6));
                codecs[i].setFourth(TypeUtil.convertTo(Byte.valueOf(reader.readByte()), 6));
            }
        } else {
            for(i = 0; i < codecs.length; ++i) {
                codecs[i].setFirst(reader.readShort());
                codecs[i].setSecond(reader.readShort());
                codecs[i].setThird(reader.readShort());
                codecs[i].setFourth(reader.readShort());
            }
        }

        record.setTiles(codecs);
        records[0] = record;
        return true;
    }
}
