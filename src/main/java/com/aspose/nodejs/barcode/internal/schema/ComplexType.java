/*
 * Models a complex type: its name, one content group (choice, all or sequence), a derivation name,
 * a base type, a content-model base and an integer flag set. The label accessors inherited from
 * the component base map straight onto the name. Copying clones the object, then replaces the
 * content group with its own copy when CopyHelper allows it, and resets the content-model base.
 */
package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a complex type element.
 */
public class ComplexType extends NamedComponent implements Cloneable {

    private String name;
    private ContentParticles content;
    private ContentModel contentBase;
    /**
     * Starts as QualifiedName.EMPTY rather than null, so getDerivation returns a non-null value
     * until setDerivation stores something else.
     */
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName derivation = com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY;
    private ComplexType baseType;
    private int flags;

    /**
     * Represents the name attribute of the complex type element.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "name")
    public final String getName() {
        return name;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "name")
    public final void setName(String value) {
        name = value;
    }

    /**
     * Represents the content model group: choice, all or sequence.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Attribute.List(value = {@com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "choice", type = ChoiceGroup.class), @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "all", type = AllGroup.class), @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "sequence", type = SequenceGroup.class)})
    public final ContentParticles getContent() {
        return content;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Attribute.List(value = {@com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "choice", type = ChoiceGroup.class), @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "all", type = AllGroup.class), @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "sequence", type = SequenceGroup.class)})
    public final void setContent(ContentParticles value) {
        content = value;
    }

    /**
     * Represents the type of derivation.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getDerivation() {
        return derivation;
    }

    /**
     * Represents an abstract base model type.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final ContentModel getContentBase() {
        return contentBase;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setContentBase(ContentModel value) {
        contentBase = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final ComplexType getBaseType() {
        return baseType;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setBaseType(ComplexType value) {
        baseType = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final int getFlags() {
        return flags;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setFlags(int value) {
        flags = value;
    }

    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public String getLabel() {
        // Label and name share one field, so renaming through either path shows through both.
        return getName();
    }

    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public void setLabel(String value) {
        setName(value);
    }

    public final void setDerivation(com.aspose.nodejs.barcode.internal.xml.QualifiedName value) {
        derivation = value;
    }

    @Override
    public SchemaComponent copy() {
        // Copies with no context, so null is passed through to CopyHelper for the content group.
        return copyWith(null);
    }

    public final SchemaComponent copyWith(CopyContext context) {
        // The clone supplies every field. Only content and contentBase are reassigned afterwards.
        ComplexType result = (ComplexType) shallowCopy();

        // When CopyHelper.isCopyable says no, the clone keeps the source's content group as is.
        if (CopyHelper.isCopyable(content, context)) {
            result.content = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.asType(CopyHelper.copy(content, context), ContentParticles.class);
        }
        // The copy never keeps the source's content-model base: it is reset to ContentModel.EMPTY
        // whatever the source held.
        result.contentBase = com.aspose.nodejs.barcode.internal.schema.ContentModel.EMPTY;
        return result;
    }

    @Override
    protected Object shallowCopy() {
        try {
            // Wraps the checked CloneNotSupportedException in IllegalStateException, so copy and
            // copyWith need no throws clause.
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
