package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a local element declaration.
 */
public class LocalElementDecl extends ElementDecl {
}
