/*
 * Record of type 36 with a fixed size of 36, holding a BoundsData and a frameWidth that defaults
 * to 4.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.records.BoundsData;

public class FrameRecord extends Record {
    private static final int HEADER_SIZE = 36;
    public BoundsData frameRect = new BoundsData();
    public long frameWidth = 4;

    public FrameRecord() {
        super(36L, 36);
    }

    public FrameRecord(BoundsData boundsData, long j) {
        this();
        // Stores a new BoundsData built from the argument, not the argument itself.
        this.frameRect = new BoundsData(boundsData);
        this.frameWidth = j;
    }
}
