/*
 * A writer step that writes one object member by passing it, together with the shared step
 * context, to the formatter's writeMember.
 */
package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.metadata.MemberInfo;

class FieldWriter extends WriterStep {
    public MemberInfo member;

    public FieldWriter(SerializationNode node, MemberInfo member, SerializationNode scope) {
        super(node, scope);
        this.member = member;
    }

    @Override
    protected void write(SerializationWriter writer) {
        formatter.writeMember(writer, this.member, WriterStep.context);
    }
}
