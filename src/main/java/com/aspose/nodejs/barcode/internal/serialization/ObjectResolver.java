/*
 * Writes and reads one object through serialization info, a descriptor scope and a type node.
 */
package com.aspose.nodejs.barcode.internal.serialization;

public interface ObjectResolver {
    void write(Object obj, SerializationInfo wrapper, ObjectDescriptor scope);

    Object read(Object obj, SerializationInfo wrapper, ObjectDescriptor scope, TypeNode channel);
}
