/*
 * Defines an entry built with the byte 14 whose write and writeFields do nothing, so it adds no
 * fields of its own.
 */
package com.aspose.nodejs.barcode.internal.records5;

import com.aspose.nodejs.barcode.internal.entries.HeaderEntry;
import com.aspose.nodejs.barcode.internal.streams.EntryStream;

public class TerminatorRecord extends HeaderEntry {

    public TerminatorRecord(EntryStream stream) {
        super(stream, (byte) 14);
    }

    @Override
    protected void write() {
    }

    @Override
    protected void writeFields() {
    }
}
