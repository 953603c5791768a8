package com.aspose.nodejs.barcode.internal.serialization;

/**
 * Callback that receives one object on each visit call.
 */
public interface ObjectVisitor {
    void visit(Object obj);
}
