/*
 * Writes the GroupRecord that DocumentSerializer.createHeader builds and places first in the
 * stream. The fields go out in a fixed order: header, both bounds boxes, header scalars, origin
 * and scale pairs, three body values, then two footer offsets. createHeader does not set unitsX,
 * unitsY, the reserved fields or groupBody, so these are written with whatever values GroupRecord
 * holds after construction.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.GroupRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class PageWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        GroupRecord pageRecord = TypeUtil.cast(record, GroupRecord.class);
        PrimitiveWriter.writeBaseRecord(pageRecord, output);

        PrimitiveWriter.writeBox(pageRecord.groupHeader.pageBounds, output);
        PrimitiveWriter.writeBox(pageRecord.groupHeader.scaledBounds, output);

        output.write(pageRecord.groupHeader.unitsX);
        output.write(pageRecord.groupHeader.unitsY);
        // contentLength and recordCount were already converted by TypeUtil.toBytes in createHeader
        // and are written as they are.
        output.write(pageRecord.groupHeader.contentLength);
        output.write(pageRecord.groupHeader.recordCount);
        output.write(pageRecord.groupHeader.pageIndex);

        output.write(pageRecord.groupHeader.reservedA);
        output.write(pageRecord.groupHeader.reservedB);
        output.write(pageRecord.groupHeader.reservedC);
        output.write(pageRecord.groupHeader.reservedD);

        PrimitiveWriter.writeFixedPair(pageRecord.groupHeader.origin, output);
        PrimitiveWriter.writeFixedPair(pageRecord.groupHeader.scale, output);

        output.write(pageRecord.groupBody.valueA);
        output.write(pageRecord.groupBody.valueB);
        output.write(pageRecord.groupBody.valueC);

        output.write(pageRecord.groupFooter.offsetX);
        output.write(pageRecord.groupFooter.offsetY);
    }
}
