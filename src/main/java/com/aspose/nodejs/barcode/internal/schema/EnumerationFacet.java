package com.aspose.nodejs.barcode.internal.schema;

/**
 * Represents an enumeration facet.
 */
public class EnumerationFacet extends Facet {
    /**
     * Initializes a new instance of the EnumerationFacet class.
     */
    public EnumerationFacet() {
        // Fixed ordinal 9; PatternFacet uses 10.
        setOrdinal(9);
    }
}
