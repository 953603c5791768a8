package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents attribute use declarations.
 */
public class AttributeUseDecl extends ElementDecl {

    private com.aspose.nodejs.barcode.internal.xml.QualifiedName refer;

    /**
     * Initializes a new instance of the AttributeUseDecl class.
     */
    public AttributeUseDecl() {
        // Starts as EMPTY and the setter maps null to EMPTY, so getReferType never returns null.
        refer = com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY;
    }

    /**
     * Represents the refer attribute of the declaration.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "refer")
    public final com.aspose.nodejs.barcode.internal.xml.QualifiedName getReferType() {
        return refer;
    }

    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "refer")
    public final void setReferType(com.aspose.nodejs.barcode.internal.xml.QualifiedName value) {
        refer = value == null ? com.aspose.nodejs.barcode.internal.xml.QualifiedName.EMPTY : value;
    }
}
