/*
 * Serializes a LongRecord for output, writing the shared record header through PrimitiveWriter and
 * then its longValue directly to the stream.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.LongRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class StringWriter2 extends RecordWriter {

	@Override
	public void write(Record record, ByteOutput outputStream) {

		LongRecord rec = TypeUtil.cast(record, LongRecord.class);
		PrimitiveWriter.writeBaseRecord(rec, outputStream);
		outputStream.write(rec.longValue);
	}
}
