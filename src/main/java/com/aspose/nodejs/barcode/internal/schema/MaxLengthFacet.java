package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a maximum length facet.
 */
public class MaxLengthFacet extends Facet {
    /**
     * Initializes a new instance of the MaxLengthFacet class.
     */
    public MaxLengthFacet() {
        // Fixed ordinal 8; MinLengthFacet uses 7.
        setOrdinal(8);
    }
}
