package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.attributes2.Attribute;
import com.aspose.nodejs.barcode.internal.attributes2.FooterInfo;

/**
 * Extends the complex type (Extension).
 */
public class ComplexContentExtension extends ContentDerivation {

    /**
     * Null until set. The element names group, choice, all and sequence map to the listed particle
     * types.
     */
    private Particle particle;
    /**
     * Starts empty, so getAttributes never returns null unless setAttributes is given null.
     */
    private SchemaItemList attributes = new SchemaItemList();
    /**
     * Null when the type declares no anyAttribute.
     */
    private AnyAttribute anyAttribute;
    /**
     * Never null: it starts as EMPTY, and setBase maps null to EMPTY.
     */
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName baseType = com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY;

    /**
     * The base type name from which the complex type is derived.
     */

    @FooterInfo(name = "base")
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getBase() {
        return this.baseType;
    }

    /**
     * Gets or sets The base type name from which the complex type is derived.
     */
    @FooterInfo(name = "base")
    public final void setBase(com.aspose.nodejs.barcode.internal.xml.QualifiedName value) {
        // Null becomes QualifiedName.EMPTY, so callers can compare against EMPTY instead of
        // checking for null.
        this.baseType = value == null ? com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY : value;
    }

    /**
     * The content model of the complex type.
     */
    @Attribute.Items(
            {@Attribute(name = "group", type = ComponentRef.class),
                    @Attribute(name = "choice", type = XmlChoice.class),
                    @Attribute(name = "all", type = XmlAll.class),
                    @Attribute(name = "sequence", type = XmlSequence.class)})
    public final Particle getParticle() {
        return this.particle;
    }

    /**
     * Gets or sets The content model of the complex type.
     */
    @Attribute.Items(
            {@Attribute(name = "group", type = ComponentRef.class),
                    @Attribute(name = "choice", type = XmlChoice.class),
                    @Attribute(name = "all", type = XmlAll.class),
                    @Attribute(name = "sequence", type = XmlSequence.class)})
    public final void setParticle(Particle value) {
        this.particle = value;
    }

    /**
     * The attributes and attribute groups of the complex type.
     */
    @Attribute.Items(
            {@Attribute(name = "attribute", type = AttributeDeclaration.class),
                    @Attribute(name = "attributeGroup", type = AttributeGroupRef.class)})
    public final SchemaItemList getAttributes() {
        // Returns the stored list itself, so adding to it changes this extension.
        return this.attributes;
    }

    /**
     * A container for any attributes that appear after the regular set of attributes.
     */
    @Attribute(name = "anyAttribute")
    public final AnyAttribute getAnyAttribute() {
        return this.anyAttribute;
    }

    @Attribute(name = "anyAttribute")
    public final void setAnyAttribute(AnyAttribute value) {
        this.anyAttribute = value;
    }

    public final void setAttributes(SchemaItemList items) {
        // Stores the given reference as is. Unlike setBase, a null argument is kept.
        this.attributes = items;
    }
}
