/*
 * Turns an object record into a stored Block. One of nine readers, chosen by the record's object
 * type, reads the body, and the result becomes the record's payload and an entry in the source's
 * object map. Objects too large for one record arrive as continued chunks. parseRecords gathers
 * these in a per-object ByteStream held by the source and parses only once the buffer reaches the
 * announced total size. parseCachedObject uses the same dispatch without buffering; a continued
 * chunk instead looks up the object already stored under the same key and passes it to the type 5
 * reader.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.metafile4.BrushEntryReader;
import com.aspose.nodejs.barcode.internal.metafile4.ExtendedRecordReader;
import com.aspose.nodejs.barcode.internal.metafile4.HeaderReader;
import com.aspose.nodejs.barcode.internal.metafile4.ImageBodyReader;
import com.aspose.nodejs.barcode.internal.metafile4.ImageDataReader;
import com.aspose.nodejs.barcode.internal.metafile4.ImageObjectReader;
import com.aspose.nodejs.barcode.internal.metafile4.ImageReader2;
import com.aspose.nodejs.barcode.internal.metafile4.RecordReader;
import com.aspose.nodejs.barcode.internal.metafile4.PathReader;
import com.aspose.nodejs.barcode.internal.model.Block;
import com.aspose.nodejs.barcode.internal.model.Reference;
import com.aspose.nodejs.barcode.internal.registers.ExtendedStyleRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ObjectRecordParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        ExtendedStyleRecord extendedStyleRecord = new ExtendedStyleRecord(record[0]);
        BinaryReader binaryReader = new BinaryReader(emfPlusStream);
        int extra;
        int partialSize;
        // For a continued chunk, the header's extra field holds this chunk's data size, including
        // a 4-byte total-size int that comes first in the body.
        if (extendedStyleRecord.isContinued()) {
            extendedStyleRecord.setIndex(extendedStyleRecord.getExtra());
            // Example: a header extra of 64 gives 60 bytes of object data in this chunk once the
            // 4-byte total has been read.
            partialSize = extendedStyleRecord.getIndex() - 4;

            // The extra field is overwritten with the object's total size, which the buffered
            // length is compared against below.
            extendedStyleRecord.setExtra(binaryReader.readInt());
            extra = extendedStyleRecord.getExtra();

            // Buffers are keyed by the low 8 bits of the object id, and the first chunk for a key
            // creates an empty ByteStream.
            if (!extendedStyleRecord.getSource().getObjectBuffers().containsKey((extendedStyleRecord.getObjectId()&0xff))) {
                extendedStyleRecord.getSource().getObjectBuffers().put((extendedStyleRecord.getObjectId()&0xff),new ByteStream());
            }
            ColorProfile s = extendedStyleRecord.getSource().getObjectBuffers().get((extendedStyleRecord.getObjectId()&0xff));
            // Rejects a chunk size that is negative, as when the extra field is under 4, or one
            // that runs past the end of the record stream, before any array is allocated.
            if (partialSize < 0 || partialSize > emfPlusStream.getLength() - emfPlusStream.getPosition()) {
                throw new BarcodeException("Object data size is out of stream bounds.");
            }
            byte[] bytes = new byte[partialSize];
            binaryReader.read(bytes, 0 , bytes.length);
            s.write(bytes, 0, bytes.length);

            // While the object is incomplete, the record is kept without a payload being set here,
            // and nothing is added to the object map. Example: with a total of 100 and chunks of
            // 60 and then 40, the method returns here after the first chunk and assembles the
            // object after the second.
            if (s.getLength() < extra) {
                record[0] = extendedStyleRecord;
                return true;
            } else {
                //End of the multiblock object.
                extendedStyleRecord.getSource().getObjectBuffers().remove((extendedStyleRecord.getObjectId() & 0xff));
                // From here on, the whole buffered object is parsed, so its total size becomes the
                // bound for the length check below.
                partialSize = extra;

                // Rewinding the buffer and pointing both the reader and emfPlusStream at it makes
                // the position arithmetic after the switch measure bytes read from the buffer, not
                // from the record stream.
                s.seek(0, 0);
                binaryReader = new BinaryReader(s);
                emfPlusStream = s;
            }
        } else {
            // A single-record object uses the header's extra field as both its data size and its
            // total size.
            partialSize = extendedStyleRecord.getExtra();
            extra = partialSize;
        }

        long pos = emfPlusStream.getPosition();
        Block obj;
        // Object types 1 to 9 each select a reader; type 0 and any other value throw, so no
        // payload is stored for them.
        switch (extendedStyleRecord.getObjectType()) {
            case 0:
                throw new BarcodeException("The object is not a valid object.");
            case 1:
                obj = new BrushEntryReader(extra).readBrushEntry(binaryReader);
                break;
            case 2:
                obj = new ImageReader2(extra).read(binaryReader);
                break;
            case 3:
                obj = PathReader.read(binaryReader);
                break;
            case 4:
                obj = ImageBodyReader.readImageBody(binaryReader);
                break;
            case 5:
                // The image data reader receives both sizes, and here it gets a null Reference,
                // unlike in parseCachedObject.
                obj = new ImageDataReader(null,partialSize,extra).read(binaryReader);
                break;
            case 6:
                obj = HeaderReader.read(binaryReader);
                break;
            case 7:
                obj = ExtendedRecordReader.readExtendedRecord(binaryReader);
                break;
            case 8:
                obj = ImageObjectReader.read(binaryReader);
                break;
            case 9:
                obj = RecordReader.read(binaryReader);
                break;
            default:
                throw new BarcodeException(StringUtil.concatAll(new String[]{"Unknown object type: ", IntFormatter.toString(extendedStyleRecord.getObjectType())}));
        }

        extendedStyleRecord.setPayload(obj);
        // Bytes actually consumed by the chosen reader, measured on whichever stream it read.
        int realLength = (int) (emfPlusStream.getPosition() - pos);


        // Reading past the declared size is an error, while leftover bytes only log a note when
        // more than 4 remain. Example: with a partialSize of 60, reading 54 bytes logs a note and
        // reading 57 does not.
        if (realLength > partialSize) {
            throw new BarcodeException("Stream position is out of object bounds.");
        }

        //report left data
        TraceLog.writeNoteIf(partialSize - realLength > 4, StringUtil.concatAll(new String[]{TypeUtils.getTypeOf(this).getName(),
                        " Unparsed data remains in the stream. PartialSize = ", IntFormatter.toString(partialSize), ", ReadedBytes = ",
                IntFormatter.toString(realLength)}));

        // Objects are stored under TypeUtil.extractBits(objectId, 6), which is a different key
        // expression from the buffer map's low-8-bit mask.
        extendedStyleRecord.getSource().getObjects().put(TypeUtil.extractBits( extendedStyleRecord.getObjectId() , 6), obj);
        record[0] = extendedStyleRecord;

        return true;
    }
    /**
     * Uses the same dispatch as parseRecords but without chunk buffering. A continued chunk is
     * parsed in place from the record stream, and any object already stored under the same key is
     * handed to the type 5 reader.
     */
    public boolean parseCachedObject(RecordBase[] record, ColorProfile emfPlusStream) {
        ExtendedStyleRecord extendedStyleRecord = new ExtendedStyleRecord(record[0]);
        BinaryReader binaryReader = new BinaryReader(emfPlusStream);
        int extra;
        int partialSize;
        Block obj=null;
        if (extendedStyleRecord.isContinued()) {
            extendedStyleRecord.setIndex(extendedStyleRecord.getExtra());
            // As above, the chunk's data size excludes the 4-byte total that is read next.
            partialSize = extendedStyleRecord.getIndex() - 4;

            extendedStyleRecord.setExtra(binaryReader.readInt());
            extra = extendedStyleRecord.getExtra();

            // When no object is stored under this key, obj stays null and the type 5 reader
            // receives null.
            if (extendedStyleRecord.getSource().getObjects().containsKey(TypeUtil.extractBits(extendedStyleRecord.getObjectId(), 6))) {
                obj = extendedStyleRecord.getSource().getObjects().get(TypeUtil.extractBits( extendedStyleRecord.getObjectId() , 6));
            }
        } else {
            partialSize = extendedStyleRecord.getExtra();
            extra = partialSize;
        }

        long pos = emfPlusStream.getPosition();
        Block obj2;
        switch (extendedStyleRecord.getObjectType()) {
            case 0:
                throw new BarcodeException("The object is not a valid object.");
            case 1:
                obj2 = new BrushEntryReader(extra).readBrushEntry(binaryReader);
                break;
            case 2:
                obj2 = new ImageReader2(extra).read(binaryReader);
                break;
            case 3:
                obj2 = PathReader.read(binaryReader);
                break;
            case 4:
                obj2 = ImageBodyReader.readImageBody(binaryReader);
                break;
            case 5:
                // The stored Block must be a Reference or null here; otherwise the cast throws
                // ClassCastException.
                obj2 = new ImageDataReader((Reference)obj,partialSize,extra).read(binaryReader);
                break;
            case 6:
                obj2 = HeaderReader.read(binaryReader);
                break;
            case 7:
                obj2 = ExtendedRecordReader.readExtendedRecord(binaryReader);
                break;
            case 8:
                obj2 = ImageObjectReader.read(binaryReader);
                break;
            case 9:
                obj2 = RecordReader.read(binaryReader);
                break;
            default:
                throw new BarcodeException(StringUtil.concatAll(new String[]{"Unknown object type: ", IntFormatter.toString(extendedStyleRecord.getObjectType())}));
        }

        extendedStyleRecord.setPayload(obj2);
        int realLength = (int) (emfPlusStream.getPosition() - pos);


        // realLength is measured on the record stream, so it bounds only the bytes of this chunk.
        if (realLength > partialSize) {
            throw new BarcodeException("Stream position is out of object bounds.");
        }

        //report left data
        TraceLog.writeNoteIf(partialSize - realLength > 4,
                StringUtil.concatAll(new String[]{TypeUtils.getTypeOf(this).getName(), " Unparsed data remains in the stream. PartialSize = ",
                IntFormatter.toString(partialSize), ", ReadedBytes = " ,IntFormatter.toString(realLength)}));

        // The new object is stored under the same key used for the lookup above, so a later
        // continued chunk receives it.
        extendedStyleRecord.getSource().getObjects().put( TypeUtil.extractBits( extendedStyleRecord.getObjectId() , 6), obj2);
        record[0] = extendedStyleRecord;

        return true;
    }

}
