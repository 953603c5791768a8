/*
 * Base for schema components that point at another schema document. It holds the schemaLocation
 * and id attributes, a linked Schema object, a namespace map, an order value and extra attributes.
 * The component's text is its id, so getText and setText read and write identifier. Extra
 * attributes reach one shared array through both setAnnotations and onFacets, and whichever runs
 * last wins.
 */
package com.aspose.nodejs.barcode.internal.schema;

public abstract class SchemaReference extends SchemaComponent
{
    private String schemaLocation;
    private com.aspose.nodejs.barcode.internal.math.Uri namespaceMap;
    private Schema targetNamespace;
    private String identifier;
    /**
     * Read by getAnnotations2 but written by setAnnotations and onFacets; the getter and setter
     * names differ.
     */
    private com.aspose.nodejs.barcode.internal.xml.XmlAttribute[] annotations2;
    /**
     * Plain int, 0 until setOrder runs; it carries no attribute annotation here.
     */
    private int order;
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "schemaLocation", dataType = "anyURI")
    public final String getSchemaLocation()
    {
        return schemaLocation;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "schemaLocation", dataType = "anyURI")
    public final void setSchemaLocation(String value)
    {
        schemaLocation = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final Schema getTargetNamespace()
    {
        return targetNamespace;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final void setTargetNamespace(Schema value)
    {
        targetNamespace = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "id", dataType = "ID")
    public final String getIdentifier()
    {
        return identifier;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "id", dataType = "ID")
    public final void setIdentifier(String value)
    {
        identifier = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.SettingsInfo
    public final com.aspose.nodejs.barcode.internal.xml.XmlAttribute[] getAnnotations2()
    {
        return annotations2;
    }
    @com.aspose.nodejs.barcode.internal.attributes2.SettingsInfo
    public final void setAnnotations(com.aspose.nodejs.barcode.internal.xml.XmlAttribute[] value)
    {
        annotations2 = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final com.aspose.nodejs.barcode.internal.math.Uri getNamespaceMap()
    {
        return namespaceMap;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public final void setNamespaceMap(com.aspose.nodejs.barcode.internal.math.Uri value)
    {
        namespaceMap = value;
    }
    
    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public String getText()
    {
        return getIdentifier();
    }
    
    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public void setText(String value)
    {
        setIdentifier(value);
    }
    
    @Override
    public void onFacets(com.aspose.nodejs.barcode.internal.xml.XmlAttribute[] facets)
    {
        // Replaces annotations2 entirely; attributes set earlier are not merged in.
        this.annotations2 = facets;
    }
    
    public final int getOrder()
    {
        return order;
    }
    public final void setOrder(int value)
    {
        order = value;
    }
}
