/*
 * Adapts a CharWriter to the CharSink type by passing each writeChars call through with the same
 * buffer, index and count.
 */
package com.aspose.nodejs.barcode.internal.xml;

public class CharWriterAdapter extends CharSink {
    private CharWriter writer;

    public CharWriterAdapter(CharWriter writer) {
        this.writer = writer;
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {
        this.writer.writeChars(buffer, index, count);
    }
}
