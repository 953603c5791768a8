/*
 * Holds an element wildcard's namespace text and its optional annotation, with accessors whose
 * attribute annotations name the schema items they bind to. The constructor sets order 2, where
 * the attribute wildcard uses 1.
 */
package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents an element wildcard with a namespace attribute.
 */
public class AnyElementWildcard extends SchemaReference {

    private String namespace;
    private Annotation annotation;

    /**
     * Initializes a new instance of the AnyElementWildcard class.
     */
    public AnyElementWildcard() {
        setOrder(2);
    }

    /**
     * Represents the namespace attribute.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "namespace", dataType = "anyURI")
    public final String getNamespace() {
        return namespace;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "namespace", dataType = "anyURI")
    public final void setNamespace(String value) {
        namespace = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "annotation", type = Annotation.class)
    public final Annotation getAnnotation() {
        return annotation;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "annotation", type = Annotation.class)
    public final void setAnnotation(Annotation value) {
        annotation = value;
    }

    @Override
    public void attachAnnotation(Annotation value) {
        // Overrides the base no-op hook so that an attached annotation lands in the same field
        // that getAnnotation reads, replacing any earlier one.
        annotation = value;
    }
}
