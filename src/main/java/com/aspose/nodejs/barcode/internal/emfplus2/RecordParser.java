/*
 * Defines the contract that every record parser follows, together with the shared header reader.
 * readRecord pulls the fixed header off the stream, and then a subclass's parseRecords reads the
 * body that follows it. Parsers return their result by replacing element 0 of a one-element array,
 * so a parser can swap the generic header record for a richer subtype.
 */
package com.aspose.nodejs.barcode.internal.emfplus2;

import com.aspose.nodejs.barcode.internal.metafile.EmfPlusRecordType;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Base class for Emf+ record parsers.
 */
public abstract class RecordParser {
    /**
     * Expects record[0] to hold a header already filled by readRecord, with the stream positioned
     * just after that header; a true result means the caller keeps record[0].
     */
    public abstract boolean parseRecords(RecordBase[] record, ColorProfile stream);

    /**
     * Reads the common record header; returns false when the record type is not a known Emf+ type.
     */
    public static boolean readRecord(RecordBase record, ColorProfile emfPlusStream){
        boolean flag = true;
        BinaryReader binaryReader = new BinaryReader(emfPlusStream);
        short type=binaryReader.readShort();
        if (EnumBase.isDefined(TypeUtil.typeOfClass(EmfPlusRecordType.class), type)) {
            record.setType(type);
        }
        else{
            flag= false;
        }
        // Flags, length and extra are read even for an unknown type, so the stream still moves
        // past the whole header of two shorts and two ints.
        record.setFlags(binaryReader.readShort());
        record.setLength(binaryReader.readInt());
        record.setExtra(binaryReader.readInt());
        return flag;
    }
}
