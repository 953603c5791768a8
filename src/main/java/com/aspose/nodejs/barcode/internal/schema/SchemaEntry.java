package com.aspose.nodejs.barcode.internal.schema;

/**
 * Holds a schema together with its target namespace and info.
 */

public final class SchemaEntry {
    /**
     * The namespace key the entry was stored under. addAll reuses it as the key in the target
     * collection.
     */
    private String name;
    private SchemaInfo info;
    /**
     * Null for entries added from parsed info without a schema.
     */
    private XmlSchema schema;

    /**
     * Gets / Sets the Targetnamespace
     */
    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    /**
     * Gets / Sets the XmlSchemaInfo
     */
    public final SchemaInfo getInfo() {
        return this.info;
    }

    public final void setInfo(SchemaInfo value) {
        this.info = value;
    }

    /**
     * Gets / Sets the XmlSchema
     */
    public final XmlSchema getSchema() {
        return schema;
    }

    public final void setSchema(XmlSchema value) {
        this.schema = value;
    }
}
