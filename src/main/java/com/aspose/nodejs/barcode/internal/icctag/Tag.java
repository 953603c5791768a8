/*
 * Base for ICC tag readers: holds the common type and reserved header fields, and creates tag
 * instances by type signature through TagFactory.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;

public abstract class Tag
{
    
    protected int type;
    protected long reserved;
    
    public static Tag create(int tagType)
    {
        return TagFactory.createTag(tagType);
    }

    /**
     * Each implementation reads the type first and calls validateType before reading the rest.
     */
    public abstract void read(IccReader reader);
    
    protected abstract void validateType();
}
