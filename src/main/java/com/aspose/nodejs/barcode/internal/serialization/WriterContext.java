/*
 * Shared state of a write pass: the serializer options, the current descriptor scope and type
 * node, and member values read or written by ColorProfile key.
 */
package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public interface WriterContext {
    SerializerOptions getOptions();

    void setOptions(SerializerOptions options);

    ObjectDescriptor getScope();

    void setScope(ObjectDescriptor scope);

    TypeNode getNode();

    void setNode(TypeNode node);

    Object readMember(ColorProfile member);

    void  writeMember(ColorProfile member, Object value);
}
