package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a minimum length facet.
 */
public class MinLengthFacet extends Facet {
    /**
     * Initializes a new instance of the MinLengthFacet class.
     */
    public MinLengthFacet() {
        // Fixed ordinal 7; MaxLengthFacet uses 8.
        setOrdinal(7);
    }
}
