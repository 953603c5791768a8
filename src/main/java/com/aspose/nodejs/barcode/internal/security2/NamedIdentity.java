/*
 * Immutable Identity holding a name and a type string, neither of which may be null. The
 * one-argument constructor uses an empty type, and hasName is true only for a non-empty name, so
 * an empty name is accepted but reported as absent.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class NamedIdentity implements Identity
{
    private String name;
    private String type;
    public NamedIdentity( String name, String type)
    {
        if ( name == null )
            throw new ArgumentNullException( "name");
        if ( type == null )
            throw new ArgumentNullException( "type");
        
        this.name = name;
        this.type = type;
    }

    public NamedIdentity( String name)
    {
        this( name, StringUtil.EMPTY);
    }
    public String getType()
    {
        return type;
    }
    public String getName()
    {
        return name;
    }
    public boolean hasName()
    {
        return name.length() > 0;
    }
}
