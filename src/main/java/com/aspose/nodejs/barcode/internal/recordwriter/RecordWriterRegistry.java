/*
 * Maps record type codes to the writer that encodes each record kind, and routes every record to
 * its writer. The constructor fills the table once through registerHandlers. writeRecord then
 * looks up record.recordType and hands the record and the output straight to the match.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;

class RecordWriterRegistry {
    /**
     * Keyed by recordType; registerHandlers replaces this instance with a freshly filled table.
     */
    protected ActiveSet<Long, RecordWriter> handlers = new ActiveSet<>();

    public RecordWriterRegistry() {
        registerHandlers();
    }

    /**
     * tryGetValue reports success and passes the value back through the one-element array; a
     * missing type returns null.
     */
    public RecordWriter findHandler(long type) {
        RecordWriter[] result = new RecordWriter[1];
        boolean found = handlers.tryGetValue(type, result);
        RecordWriter handler = result[0];
        return found ? handler : null;
    }

    public void writeRecord(Record record, ByteOutput output) {
        // There is no null check, so a record type with no entry ends in a NullPointerException on
        // the next line.
        RecordWriter handler = findHandler(record.recordType);
        handler.write(record, output);
    }

    /**
     * Each key appears once, so every listed type has exactly one writer; a new record kind needs
     * its own put here with its type code.
     */
    protected void registerHandlers() {
        handlers = new ActiveSet<>();
        handlers.put(14L, new HeaderWriter());
        handlers.put(1L, new PageWriter());
        handlers.put(39L, new ShapeWriter());
        handlers.put(37L, new NoteWriter());
        handlers.put(38L, new PathWriter());
        handlers.put(43L, new DrawWriter());
        handlers.put(84L, new BrushWriter());
        handlers.put(108L, new StreamWriter());
        handlers.put(82L, new ExtendedWriter());
        handlers.put(25L, new TagWriter());
        handlers.put(18L, new NameWriter());
        handlers.put(22L, new BoolWriter());
        handlers.put(24L, new ArrayWriter());
        handlers.put(17L, new StringWriter2());
        handlers.put(19L, new IntWriter());
        handlers.put(3L, new StringWriter());
        handlers.put(4L, new ImageWriter2());
        handlers.put(42L, new ColorWriter());
        handlers.put(36L, new FontWriter());
        handlers.put(35L, new DictWriter());
        handlers.put(95L, new PolygonWriter());
        handlers.put(58L, new FloatWriter());
        handlers.put(86L, new TextWriter());
        handlers.put(87L, new GlyphWriter());
    }
}
