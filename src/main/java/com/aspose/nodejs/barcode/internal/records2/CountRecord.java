/*
 * Record of type 14 and size 20. countTotal is initialised after the superclass constructor runs,
 * so it is derived from recordSize 20.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CountRecord extends Record {
    public long countA = 0;
    public long countB = 0;
    public long countTotal = TypeUtil.convert(this.recordSize, 9);

    public CountRecord() {
        super(14L, 20);
    }
}
