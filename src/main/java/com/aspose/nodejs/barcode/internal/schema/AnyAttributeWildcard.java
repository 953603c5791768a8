package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents an attribute wildcard.
 */
public class AnyAttributeWildcard extends SchemaReference {

    private Annotation annotation;

    /**
     * Initializes a new instance of the AnyAttributeWildcard class.
     */
    public AnyAttributeWildcard() {
        // Fixed order value 1; AnyElementWildcard sets 2.
        setOrder(1);
    }

    /**
     * Gets the annotation element of the attribute wildcard.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "annotation", type = Annotation.class)
    public final Annotation getAnnotation() {
        return annotation;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "annotation", type = Annotation.class)
    public final void setAnnotation(Annotation value) {
        annotation = value;
    }

    /**
     * Writes the same field as setAnnotation; the last call wins.
     */
    @Override
    public void attachAnnotation(Annotation value) {
        annotation = value;
    }
}
