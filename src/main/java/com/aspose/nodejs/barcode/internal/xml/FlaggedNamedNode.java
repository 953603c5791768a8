/*
 * Keeps a node name together with schema state so nodes can be told apart by both. Three state
 * values are packed into one flags byte: the node type, an empty-element bit and a read-only bit.
 * Value type, collection type and one payload slot sit beside it, and the slot holds either
 * attribute info or element info. The constructor copies all of these from a SchemaInfo, and
 * matches checks a SchemaInfo against the same fields.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.schema.CollectionTypeInfo;
import com.aspose.nodejs.barcode.internal.schema.ElementDeclaration2;
import com.aspose.nodejs.barcode.internal.schema.ElementInfo;
import com.aspose.nodejs.barcode.internal.schema.SchemaInfo;
import com.aspose.nodejs.barcode.internal.schema.ValueTypeInfo;

public final class FlaggedNamedNode extends NamedNode {
    /**
     * Bits 0-1 hold the node type (nodeTypeMask 3), bit 2 is emptyElementFlag (4) and bit 3 is
     * readOnlyFlag (8); the getters and matches read these bits with literal masks.
     */
    private byte flags;

    private ValueTypeInfo valueType;

    private CollectionTypeInfo collectionType;

    /**
     * Holds one object; the two info getters recover it by type cast, so only the getter whose
     * type fits returns it and the other returns null.
     */
    private Object payload;

    private static final byte nodeTypeMask = 3;

    private static final byte emptyElementFlag = 4;

    private static final byte readOnlyFlag = 8;

    public FlaggedNamedNode(String localName, String namespaceUri, String prefix, int hash, Document document, NamedNode parent, SchemaInfo state) {
        super(localName, namespaceUri, prefix, hash, document, parent);

        setNodeType(state.getNodeType());
        setEmptyElement(state.isEmptyElement());
        setReadOnly(state.isReadOnly());

        valueType = state.getValueType();
        collectionType = state.getCollectionType();
        // Attribute info is stored when present, so element info is kept only when the state has
        // no attribute info.
        payload = (state.getAttributeInfo() != null) ? ((Object) ((Object) state.getAttributeInfo())) : ((Object) ((Object) state.getElementInfo()));
    }

    @Override
    public int getNodeType() {
        // Reports 0 while the owning document has schema info disabled, even though the stored
        // type bits stay unchanged.
        return (owner.isSchemaInfoEnabled()) ? ((int) (this.flags & 0xFF & 0x3)) : 0;
    }

    @Override
    public boolean isEmptyElement() {
        return (((this.flags & 0xFF) & 4) != 0);
    }

    @Override
    public boolean isReadOnly() {
        return (((this.flags & 0xFF) & 8) != 0);
    }

    @Override
    public ValueTypeInfo getValueType() {
        return this.valueType;
    }

    @Override
    public CollectionTypeInfo getCollectionType() {
        return this.collectionType;
    }

    @Override
    public ElementDeclaration2 getAttributeInfo() {
        return TypeUtil.castOrNull(this.payload, ElementDeclaration2.class);
    }

    @Override
    public ElementInfo getElementInfo() {
        return TypeUtil.castOrNull(this.payload, ElementInfo.class);
    }

    public final void setNodeType(int nodeType) {
        // Clears the low two bits (-4 is ...11111100) and ORs in nodeType; e.g. flags 13 (0b1101:
        // read-only, empty, type 1) with nodeType 2 becomes 14 (0b1110).
        this.flags = (byte) ((this.flags & 0xFF & (byte) -4) | (byte) nodeType & 0xFF);
    }

    public final void setEmptyElement(boolean emptyElement) {
        if (emptyElement) {
            this.flags = (byte) ((this.flags & 0xFF) | 0x4);
        } else {
            // 0xFFFFFFFB has every bit set but bit 2, so only the empty-element bit is cleared.
            this.flags = (byte) ((this.flags & 0xFF) & 0xFFFFFFFB);
        }
    }

    public final void setReadOnly(boolean isReadOnly) {
        if (isReadOnly) {
            this.flags = (byte) ((this.flags & 0xFF) | 0x8);
        } else {
            this.flags = (byte) ((this.flags & 0xFF) & 0xFFFFFFF7);
        }
    }

    @Override
    public boolean matches(SchemaInfo state) {
        // Returns false for a null state; value type, collection type and both infos are compared
        // by reference, and the payload goes through the same casts as the getters so each info is
        // checked against its own slot.
        return (state != null && state.getNodeType() == (

                (this.flags & 0xFF) & 0x3) && state.isEmptyElement() == ((

                (this.flags & 0xFF) & 0x4) != 0) && state

                .isReadOnly() == ((

                (this.flags & 0xFF) & 0x8) != 0) && state

                .getValueType() == this.valueType && state

                .getCollectionType() == this.collectionType && state

                .getAttributeInfo() == TypeUtil.castOrNull(this.payload, ElementDeclaration2.class) && state

                .getElementInfo() == TypeUtil.castOrNull(this.payload, ElementInfo.class));
    }
}
