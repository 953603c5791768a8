package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents an abstract base type for a group particle.
 */
public abstract class ContentParticles extends ContentModel {

    /**
     * Represents the children elements of the group particle.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public abstract SchemaItemList getChildren();

    /**
     * Each group kind implements this; ComplexType maps choice, all and sequence elements onto
     * this type.
     */
    public abstract void setChildren(SchemaItemList value);
}
