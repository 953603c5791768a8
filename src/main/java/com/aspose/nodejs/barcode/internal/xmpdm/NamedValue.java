/*
 * Mutable XMP value that carries a name and an integer index, each set and read through plain
 * accessors.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

public final class NamedValue extends XmpValueBase {
    /**
     * Stores the name
     */
    private String name;

    /**
     * Stores the index
     */
    private int index;

    public final String getName() {
        return name;
    }

    public final void setName(final String value) {
        name = value;
    }

    /**
     * Returns 0 until setIndex is called, the default for an int field; getName returns null until
     * setName is called.
     */
    public final int getIndex() {
        return index;
    }

    public final void setIndex(final int value) {
        index = value;
    }

    @Override
    public String toXmpString() {
        throw new NotImplementedException();
    }
}
