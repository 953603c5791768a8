/*
 * Models an element declaration with a name, a selector, a list of field paths, a use name and a
 * default value. The label accessors forward to the name. AttributeUseDecl and LocalElementDecl
 * extend this class.
 */
package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents an element declaration.
 */
public class ElementDecl extends NamedComponent {

    private String name;
    private Selector selector;
    /**
     * Created eagerly and has no setter, so the list object stays fixed for the declaration's life
     * and fields are added through getFieldPaths.
     */
    private SchemaItemList fieldPaths = new SchemaItemList();
    /**
     * Defaults to QualifiedName.EMPTY, but setUse stores null as given, unlike
     * AttributeUseDecl.setReferType, which substitutes EMPTY.
     */
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName use = com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY;
    /**
     * Null until setDefaultValue is called, so callers must treat null as no default.
     */
    private DefaultValue defaultValue = null;

    /**
     * Represents the name attribute of the element declaration.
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
     * Represents the selector element of the declaration.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "selector", type = Selector.class)
    public final Selector getSelector() {
        return selector;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "selector", type = Selector.class)
    public final void setSelector(Selector value) {
        selector = value;
    }

    /**
     * Bound to field items, each typed as Selector by the attribute annotation.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Attribute(elementName = "field", type = Selector.class)
    public final SchemaItemList getFieldPaths() {
        return fieldPaths;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getUse() {
        return use;
    }

    public final void setUse(com.aspose.nodejs.barcode.internal.xml.QualifiedName value) {
        use = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final DefaultValue getDefaultValue() {
        return defaultValue;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setDefaultValue(DefaultValue value) {
        defaultValue = value;
    }

    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public String getLabel() {
        return getName();
    }

    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public void setLabel(String value) {
        setName(value);
    }
}
