/*
 * Serializes a ValueRecord for output, writing the shared record header through PrimitiveWriter
 * and then its valueCount directly to the stream.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.ValueRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class IntWriter extends RecordWriter {

	@Override
	public void write(Record record, ByteOutput outputStream) {

		ValueRecord rec = TypeUtil.cast(record, ValueRecord.class);
		PrimitiveWriter.writeBaseRecord(rec, outputStream);
		outputStream.write(rec.valueCount);
	}
}
