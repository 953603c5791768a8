/*
 * Whitespace facet with ordinal 6, whose fixed flag Facet.setFixed never changes.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class WhiteSpaceFacet extends Facet
{
    public WhiteSpaceFacet()
    {
        setOrdinal(6);
    }
}
