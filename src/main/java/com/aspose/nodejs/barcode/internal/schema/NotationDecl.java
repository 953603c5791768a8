/*
 * Models a notation declaration with a name and public and system identifiers, each bound to its
 * schema attribute by annotation. It also keeps a block name as a marker property. Label reads and
 * writes go straight to the name.
 */
package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents the notation declaration.
 */
public class NotationDecl extends NamedComponent {

    private String name;
    /**
     * Both identifiers stay null until their setters run, and nothing ties one to the other.
     */
    private String publicId;
    private String systemId;
    /**
     * Starts as QualifiedName.EMPTY. setBlock stores null unchanged, so getBlock can return null
     * after such a call.
     */
    private com.aspose.nodejs.barcode.internal.xml.QualifiedName block = com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY;

    /**
     * Represents the name attribute of the notation declaration.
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
     * Represents the public attribute of the notation declaration.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "public")
    public final String getPublicId() {
        return publicId;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "public")
    public final void setPublicId(String value) {
        publicId = value;
    }

    /**
     * Represents the system attribute of the notation declaration.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "system")
    public final String getSystemId() {
        return systemId;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "system")
    public final void setSystemId(String value) {
        systemId = value;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getBlock() {
        return block;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public final void setBlock(com.aspose.nodejs.barcode.internal.xml.QualifiedName value) {
        block = value;
    }

    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public String getLabel() {
        // Label and name share one field, so setLabel renames the declaration.
        return getName();
    }

    @Override
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public void setLabel(String value) {
        // Forwards to setName, so a label write takes the same path as a name write.
        setName(value);
    }
}
