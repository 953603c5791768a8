/*
 * Adds an IntArrayRecord to ExtendedTextRecord, so size is the parent size plus the array's, which
 * is 8 bytes while the array stays empty as both constructors leave it.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.attributes.Font2;

public class FullTextRecord extends ExtendedTextRecord {

    public IntArrayRecord detail;

    public FullTextRecord () {
        detail = new IntArrayRecord();
    }

    public FullTextRecord (Font2 font) {
        super(font);
        detail = new IntArrayRecord();
    }

    @Override
    public int size () {
        return super.size() + detail.size();
    }
}
