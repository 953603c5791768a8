/*
 * Builds a complete record stream from the caller's records and writes it to a ColorProfile stream
 * in one piece. serialize copies the records, appends a CountRecord, then asks createHeader for a
 * GroupRecord that summarizes all of them and puts it first. Each record is encoded through the
 * shared static RecordWriterRegistry into an in-memory buffer. Only the finished byte array
 * reaches the target stream.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.attributes.UnitConverter;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.records.PointRecord;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records2.CountRecord;
import com.aspose.nodejs.barcode.internal.records2.GroupRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class DocumentSerializer {
    /**
     * Static, so every serializer instance dispatches through the same table of writers keyed by
     * record type.
     */
    protected static RecordWriterRegistry registry = new RecordWriterRegistry();

    public void serialize(ColorProfile stream, RenderContext2 context, ObjectList<Record> records) {
        // The added count and header records go into this new list, so the caller's list is not
        // changed by serialize.
        ObjectList<Record> allRecords = new ObjectList<>();

        allRecords.addRange((Iterable) records);

        // The CountRecord has to be in the list before createHeader runs, because the header's
        // total size and record count are computed from this list.
        CountRecord countRecord = new CountRecord();
        allRecords.addItem(countRecord);

        GroupRecord groupRecord = createHeader(context, allRecords);
        // Inserted at index 0 so the header is written first; createHeader already added one to
        // its record count for this header.
        allRecords.insert(0, groupRecord);

        ByteStream bs = new ByteStream();
        ByteOutput output = new ByteOutput(bs);

        Iterator iterator = allRecords.getIterator();
        while (iterator.hasNext()) {
            Record record = (Record) iterator.next();
            registry.writeRecord(record, output);
        }

        // Flushed before toArray so the array holds everything written through output.
        output.flush();

        byte[] bytes = bs.toArray();
        // Only a FileStream has its length set to the exact byte count before the write; other
        // streams just receive the bytes.
        if (stream instanceof FileStream) {
            stream.setLength(bytes.length);
        }
        stream.write(bytes, 0, bytes.length);
    }

    protected GroupRecord createHeader(RenderContext2 context, ObjectList<Record> records) {
        // Fixed page extent. It feeds the converted size, is stored as origin, and is the source
        // extent for scaledBounds.
        Size pageSize = new Size(7680, 4320);

        Size calculatedSize = new Size(UnitConverter.scaleToMillimeters(pageSize.getWidth(), context.dpi),
                UnitConverter.scaleToMillimeters(pageSize.getHeight(), context.dpi));

        // The converted size times 1000, used both for scaledBounds and as the footer offsets; a
        // converted width of 50 gives 50000.
        Size scaledSize = new Size(calculatedSize.getWidth() * 1000, calculatedSize.getHeight() * 1000);

        GroupRecord pageRecord = new GroupRecord();
        // Inclusive pixel bounds: a 200 by 100 pixel image gives the box 0, 0, 199, 99.
        pageRecord.groupHeader.pageBounds = new RectRecord(0, 0, context.pixelWidth - 1, context.pixelHeight - 1);

        // Derived from the same inclusive pixel extent, together with the fixed page size and the
        // scaled size.
        pageRecord.groupHeader.scaledBounds = new RectRecord(0, 0,
                UnitConverter.scaleToCentimeters((double) (context.pixelWidth - 1), (double) pageSize.getWidth(),
                        (double) scaledSize.getWidth()),
                UnitConverter.scaleToCentimeters((double) (context.pixelHeight - 1), (double) pageSize.getHeight(),
                        (double) scaledSize.getHeight()));

        // Covers the header's own recordSize plus every record in the list, including the
        // CountRecord that serialize appended.
        int totalSize = pageRecord.recordSize + sumRecordSizes(records);
        pageRecord.groupHeader.contentLength = TypeUtil.toBytes(totalSize, 9);
        // Plus one to count this header, which serialize inserts after this method returns.
        pageRecord.groupHeader.recordCount = TypeUtil.toBytes(records.size() + 1, 9);
        // The cast keeps only the low 16 bits of context.flags.
        pageRecord.groupHeader.pageIndex = (short) context.flags;

        pageRecord.groupHeader.origin = new PointRecord(pageSize.copy());
        pageRecord.groupHeader.scale = new PointRecord(calculatedSize.copy());
        pageRecord.groupFooter.offsetX =  TypeUtil.toBytes(scaledSize.getWidth(), 9);
        pageRecord.groupFooter.offsetY =  TypeUtil.toBytes(scaledSize.getHeight(), 9);

        return pageRecord;
    }

    /**
     * Adds up each record's recordSize in int arithmetic; an empty list gives 0.
     */
    protected int sumRecordSizes(ObjectList<Record> recordList) {
        int total = 0;
        Iterator iterator = recordList.getIterator();
        while (iterator.hasNext()) {
            total += ((Record) iterator.next()).recordSize;
        }
        return total;
    }
}
