package com.aspose.nodejs.barcode.internal.xml;

/**
 * A processing instruction node: its target (getName) and its data.
 */
public class ProcessingInstruction extends Node2 {
    ProcessingInstruction(String target, String data, Document ownerDocument) {
        super(7, target, data, ownerDocument);
    }

    public String getData() {
        return getValue();
    }
}
