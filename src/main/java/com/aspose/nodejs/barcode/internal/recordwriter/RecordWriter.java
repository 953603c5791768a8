/*
 * Base for the per-type encoders that RecordWriterRegistry picks by a record's recordType.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;

abstract class RecordWriter {
    public abstract void write(Record record, ByteOutput output);
}
