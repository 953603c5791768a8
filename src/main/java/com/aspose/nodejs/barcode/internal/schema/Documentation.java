/*
 * Holds a schema documentation element: its source URI, its xml:lang value and its content as an
 * array of nodes, each tagged with the attribute or content it maps to. The language setter is the
 * only accessor that does more than store: it runs the input through the built-in XML Schema
 * language datatype and keeps the parsed result.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class Documentation extends SchemaComponent
{
    private String source;
    private String language;
    private com.aspose.nodejs.barcode.internal.xml.Node2[] content;
    /**
     * Looked up once, when the class loads, from the built-in simple types by its XML Schema
     * qualified name.
     */
    private static SimpleType languageAttribute = com.aspose.nodejs.barcode.internal.schema.Geometry.getBuiltInSimpleType(
        new com.aspose.nodejs.barcode.internal.xml.QualifiedName(
            "language",
            "http://www.w3.org/2001/XMLSchema"));
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "source", dataType = "anyURI")
    public final String getSource()
    {
        return source;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "source", dataType = "anyURI")
    public final void setSource(String value)
    {
        source = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "xml:lang")
    public final String getLanguage()
    {
        return language;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "xml:lang")
    public final void setLanguage(String value)
    {
        // No name table or output state is passed, so parsing works from the string alone.
        language = (String)languageAttribute.getDatatype().parseValue(value,
            (com.aspose.nodejs.barcode.internal.xml.StringCodec)null,
            (com.aspose.nodejs.barcode.internal.xml.OutputState)null);
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.LayoutInfo
    @com.aspose.nodejs.barcode.internal.attributes2.NamedValue()
    public final com.aspose.nodejs.barcode.internal.xml.Node2[] getContent()
    {
        return content;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.LayoutInfo
    @com.aspose.nodejs.barcode.internal.attributes2.NamedValue()
    public final void setContent(com.aspose.nodejs.barcode.internal.xml.Node2[] value)
    {
        content = value;
    }
}
