/*
 * Upgrades the first record to a TileRecord and fills an array of getIndex ImageCodec entries.
 * Each entry gets x, y, width and height from the profile stream, read as single bytes or as
 * shorts depending on isEnabled.
 */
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
        // The array is created through SystemArray with ImageCodec as its element type and
        // getIndex as its length, then unwrapped to a Java array. A length of zero means neither
        // loop reads anything.
        ImageCodec[] codecs = (ImageCodec[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.typeOf(ImageCodec.class), record.getIndex()));
        int i;
        if (record.isEnabled()) {
            // Compact form: each value is stored as a single byte
            for(i = 0; i < codecs.length; ++i) {
                // Each byte goes through TypeUtil.convert with code 6 before being stored. The
                // read order x, y, width, height must match the stream.
                codecs[i].setX(TypeUtil.convert(reader.readByte(), 6));
                codecs[i].setY(TypeUtil.convert(reader.readByte(), 6));
                codecs[i].setWidth(TypeUtil.convert(reader.readByte(), 6));
                codecs[i].setHeight(TypeUtil.convert(reader.readByte(), 6));
            }
        } else {
            // In the full form, the same four values per entry are read in the same order, each as
            // a short.
            for(i = 0; i < codecs.length; ++i) {
                codecs[i].setX(reader.readShort());
                codecs[i].setY(reader.readShort());
                codecs[i].setWidth(reader.readShort());
                codecs[i].setHeight(reader.readShort());
            }
        }

        record.setTiles(codecs);
        records[0] = record;
        return true;
    }
}
