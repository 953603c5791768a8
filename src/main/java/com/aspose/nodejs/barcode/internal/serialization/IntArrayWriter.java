/*
 * A writer step that writes an int array by passing the array it holds, together with the shared
 * step context, to the formatter's writeArray.
 */
package com.aspose.nodejs.barcode.internal.serialization;

class IntArrayWriter extends WriterStep {
    private int[] value;

    public IntArrayWriter(SerializationNode level, int[] value, SerializationNode member) {
        super(level,member);
        this.value = value;
    }

    @Override
    protected void write(SerializationWriter writer) {
        formatter.writeArray(writer, WriterStep.context, this.value);
    }
}
