/*
 * Holds a reference to a global component by qualified name, together with the referenced content
 * group and the complex type that owns it.
 */
package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a reference to a global component.
 */
public class ComponentRef extends ContentModel {

    /**
     * Never null here: it starts as QualifiedName.EMPTY, and setReference turns null into EMPTY,
     * so callers can test against EMPTY instead of null.
     */
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName reference = com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY;
    private ContentParticles particle;
    private ComplexType owner;

    /**
     * Represents the ref attribute.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "ref")
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getReference() {
        return reference;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "ref")
    public final void setReference(com.aspose.nodejs.barcode.internal.xml.QualifiedName value) {
        reference = value == null ? com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY : value;
    }

    /**
     * Represents the referenced particle.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final ContentParticles getParticle() {
        return particle;
    }

    /**
     * No null substitution here: a null particle is stored as given, and getParticle then returns
     * null.
     */
    public final void setParticle(ContentParticles value) {
        particle = value;
    }

    /**
     * Represents the complex type for the current content particle.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final ComplexType getOwner() {
        return owner;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setOwner(ComplexType value) {
        owner = value;
    }
}
