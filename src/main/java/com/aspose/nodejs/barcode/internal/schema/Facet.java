/*
 * Base for a schema facet, holding its value string, a fixed flag and an ordinal that each
 * subclass sets; WhiteSpaceFacet sets 6. setFixed checks the runtime type before storing the flag,
 * so some facet kinds keep fixed at false.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class Facet extends AnnotatedComponent
{
    private String value;
    private boolean fixed;
    private int ordinal;
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "value")
    public final String getValue()
    {
        return value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "value")
    public final void setValue(String value)
    {
        this.value = value;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "fixed")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(required = false, kind = boolean.class)
    public boolean isFixed()
    {
        return this.fixed;
    }
    
    @com.aspose.nodejs.barcode.internal.attributes2.FooterInfo(name = "fixed")
    @com.aspose.nodejs.barcode.internal.metadata.DefaultValue(required = false, kind = boolean.class)
    public void setFixed(boolean value)
    {
        // These facet kinds ignore the fixed flag
        if (TypeUtil.is(this, WhiteSpaceFacet.class) || TypeUtil.is(this, PatternFacet.class)) { }
        else
        {
            // Reached for every other facet kind. Whitespace and pattern facets therefore keep
            // fixed at its initial false, whatever is passed.
            this.fixed = value;
        }
    }
    
    public final int getOrdinal()
    {
        return ordinal;
    }
    
    public final void setOrdinal(int value)
    {
        ordinal = value;
    }
}
