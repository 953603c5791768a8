package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents a pattern facet.
 */
public class PatternFacet extends Facet {
    /**
     * Initializes a new instance of the PatternFacet class.
     */
    public PatternFacet() {
        // Fixed ordinal 10; EnumerationFacet uses 9.
        setOrdinal(10);
    }
}
