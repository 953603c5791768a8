/*
 * Reads an object record whose payload type is named by a GUID. The GUID, a length field and the
 * payload bytes come from the profile stream. The payload is then decoded from its own in-memory
 * reader by one of eleven readers, picked by the GUID's position in knownGuids, and the resulting
 * Unit is stored as the record's table. An unlisted GUID ends parsing with a BarcodeException.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.guid.Guid;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.metafile4.BrushReader;
import com.aspose.nodejs.barcode.internal.metafile4.ColorTripleReader;
import com.aspose.nodejs.barcode.internal.metafile4.FlagReader;
import com.aspose.nodejs.barcode.internal.metafile4.MatrixReader2;
import com.aspose.nodejs.barcode.internal.metafile4.PairReader;
import com.aspose.nodejs.barcode.internal.metafile4.PenReader2;
import com.aspose.nodejs.barcode.internal.metafile4.QuadReader;
import com.aspose.nodejs.barcode.internal.metafile4.RangeReader;
import com.aspose.nodejs.barcode.internal.metafile4.SizeReader;
import com.aspose.nodejs.barcode.internal.metafile4.TripleReader;
import com.aspose.nodejs.barcode.internal.metafile4.TripleReader2;
import com.aspose.nodejs.barcode.internal.model.Unit;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.NamedRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;

public class ObjectGuidRecordHandler extends RecordParser {
    /**
     * Each entry's position in this table is its case number in the switch below. Entries must not
     * be reordered, and a new entry needs a matching case.
     */
    private static final StringIndex knownGuids = new StringIndex("{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
            "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}", "{537E597D-251E-48DA-9664-29CA496B70F8}",
            "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}", "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
            "{718F2615-7933-40E3-A511-5F68FE14DD74}", "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
            "{99C354EC-2A31-4F3A-8C34-17A803B33A25}", "{74D29D05-69A4-4266-9549-3CC52836B632}",
            "{63CBF3EE-C526-402C-8F71-62C540BF5142}", "{1077AF00-2848-4441-9489-44AD4C2D7A2C}");

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        NamedRecord record = new NamedRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // Java evaluates constructor arguments left to right, so the int, the two shorts and the
        // tail are consumed in stream order.
        record.setName(new Guid(reader.readInt(), reader.readShort(), reader.readShort(), reader.readGuidTail()));
        record.setLength3(reader.readInt());
        // Reads as many bytes as getLength reports. After this, the profile stream is past the
        // payload, however much of it the type-specific reader later consumes.
        record.setData(reader.readBytes(record.getLength()));
        // The object payload is parsed from its own buffer, chosen by the object's GUID
        BinaryReader dataReader = new BinaryReader(new ByteStream(record.getData()));
        Unit table;
        try {
            // Matching is on the GUID's string form, so it depends on toString producing the same
            // braced text as the table entries.
            switch (knownGuids.indexOf(record.getName().toString())) {
                case 0:
                    table = FlagReader.readFlags(dataReader);
                    break;
                case 1:
                    table = RangeReader.readRange(dataReader);
                    break;
                case 2:
                    table = TripleReader2.readTriple(dataReader);
                    break;
                case 3:
                    table = ColorTripleReader.readColorTriple(dataReader);
                    break;
                case 4:
                    table = QuadReader.readQuad(dataReader);
                    break;
                case 5:
                    table = MatrixReader2.read(dataReader);
                    break;
                case 6:
                    table = TripleReader.read(dataReader);
                    break;
                case 7:
                    table = BrushReader.read(dataReader);
                    break;
                case 8:
                    table = PenReader2.readPen(dataReader);
                    break;
                case 9:
                    table = SizeReader.readSize(dataReader);
                    break;
                case 10:
                    table = PairReader.readPair(dataReader);
                    break;
                // Any result without a case, such as for a GUID missing from the table, throws
                // with the GUID in the message. In that case setTable and the store to slot 0 are
                // never reached.
                default:
                    throw new BarcodeException(StringUtil.concatObjects(new Object[]{"Unknown ObjectGuid: ", record.getName()}));
            }
        } finally {
            // This runs after a successful read or a thrown exception, so the payload reader is
            // closed either way.
            if (dataReader != null) {
                dataReader.close();
            }
        }
        record.setTable(table);
        records[0] = record;
        return true;
    }
}
