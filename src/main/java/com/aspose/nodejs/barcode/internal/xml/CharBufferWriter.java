/*
 * Sends the characters produced by the CharSink encoding straight to the target XmlWriterBase as
 * raw text.
 */
package com.aspose.nodejs.barcode.internal.xml;

public class CharBufferWriter extends CharSink {
    private XmlWriterBase target;

    public CharBufferWriter(XmlWriterBase target) {
        this.target = target;
    }

    @Override
    public void writeEncodedChars(char[] buffer, int index, int count) {
        target.writeRaw(buffer, index, count);
    }
}
