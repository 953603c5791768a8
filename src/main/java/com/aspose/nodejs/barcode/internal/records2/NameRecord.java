/*
 * Record of type 35 with a fixed size of 32. It holds a new BoundsData built from the given one,
 * or a default one.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.records.BoundsData;

public class NameRecord extends Record {
    private static final int HEADER_SIZE = 32;
    public BoundsData nameValue = new BoundsData();

    public NameRecord() {
        super(35L, 32);
    }

    public NameRecord(BoundsData boundsData) {
        this();
        this.nameValue = new BoundsData(boundsData);
    }
}
