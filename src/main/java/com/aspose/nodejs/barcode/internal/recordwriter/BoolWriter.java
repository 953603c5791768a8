/*
 * Serializes a CounterRecord for output, writing the shared record header through PrimitiveWriter
 * and then its counterValue directly to the stream.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.CounterRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class BoolWriter extends RecordWriter {

	@Override
	public void write(Record record, ByteOutput outputStream) {

		CounterRecord rec = TypeUtil.cast(record, CounterRecord.class);
		PrimitiveWriter.writeBaseRecord(rec, outputStream);
		outputStream.write(rec.counterValue);
	}
}
