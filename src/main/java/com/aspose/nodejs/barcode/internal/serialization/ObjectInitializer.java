/*
 * Callback that fills an object's state from serialization info within a scope.
 */
package com.aspose.nodejs.barcode.internal.serialization;

public interface ObjectInitializer {
    void initialize(SerializationInfo wrapper, ObjectDescriptor scope);
}
