/*
 * Common base of schema components. It keeps the source position (line, column, source name), a
 * parent link, a lazily built annotation list and a boolean flag, and offers empty hooks that
 * subclasses override. SchemaItemList calls the insert, remove and clear hooks on its owner when
 * items change. copy returns a clone made through shallowCopy.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.serialization.AnnotationList;

public abstract class SchemaComponent implements Cloneable {

    /**
     * Both default to 0 until setLine and setColumn are called.
     */
    private int line = 0;
    private int column = 0;
    private String sourceName;
    private com.aspose.nodejs.barcode.internal.serialization.AnnotationList annotations;
    private SchemaComponent parent;
    private boolean flag;

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final int getLine() {
        return line;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setLine(int value) {
        line = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final int getColumn() {
        return column;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setColumn(int value) {
        column = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final String getSourceName() {
        return sourceName;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setSourceName(String value) {
        sourceName = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final SchemaComponent getParent() {
        return parent;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setParent(SchemaComponent value) {
        parent = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Flag
    public final com.aspose.nodejs.barcode.internal.serialization.AnnotationList getAnnotations() {
        // Created on first read, so this getter never returns null, even after
        // setAnnotations(null).
        if (annotations == null) {
            annotations = new AnnotationList();
        }

        return annotations;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Flag
    public final void setAnnotations(com.aspose.nodejs.barcode.internal.serialization.AnnotationList value) {
        annotations = value;
    }

    /**
     * Default no-op. When this component owns a SchemaItemList, the list calls it for each insert
     * and, paired with onRemove, for each replacement.
     */
    public void onInsert(SchemaItemList sender, Object value) {
    }

    public void onRemove(SchemaItemList sender, Object value) {
    }

    public void onClear(SchemaItemList sender) {
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public String getText() {
        return null;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public void setText(String value) {
    }

    public void onFacets(com.aspose.nodejs.barcode.internal.xml.XmlAttribute[] facets) {
    }

    /**
     * No-op here; AnyAttributeWildcard and AnyElementWildcard override it to store the annotation.
     */
    public void attachAnnotation(Annotation value) {
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public String getLabel() {
        // Null by default; ComplexType, ElementDecl and NotationDecl return their name instead.
        return null;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public void setLabel(String value) {
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final boolean isFlag() {
        return flag;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setFlag(boolean value) {
        flag = value;
    }

    public SchemaComponent copy() {
        // Dispatches to shallowCopy, so a subclass override of shallowCopy, as in ComplexType, is
        // picked up.
        return (SchemaComponent) shallowCopy();
    }

    protected Object shallowCopy() {
        try {
            // The class implements Cloneable, so Object.clone is permitted; the checked exception
            // is rewrapped as IllegalStateException.
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
