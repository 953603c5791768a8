/*
 * Record of type 58 and size 12, carrying one float that defaults to 0.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class FloatRecord extends Record {
    public float floatValue = 0.0f;

    public FloatRecord() {
        super(58L, 12);
    }

    public FloatRecord(float f) {
        this();
        this.floatValue = f;
    }
}
