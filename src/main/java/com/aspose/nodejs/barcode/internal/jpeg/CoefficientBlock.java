/*
 * Holds one block of Limits.BLOCK_SIZE 16-bit values, allocated zeroed at construction. getValues
 * and setValues hand over the array reference itself, so edits through either side show in the
 * other.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.jpegutil.Limits;

//////////////////////////////////////////////////////////////////////////
// Coefficient Block
public class CoefficientBlock {
    private short[] values;


    public short[] getValues() {
        return this.values;
    }


    public void setValues(short[] value) {
        this.values = value;
    }


    public short getValue(int i) {
        return this.values[i];
    }


    public void setValue(int i, short value) {
        this.values[i] = value;
    }

    public CoefficientBlock() {
        this.values = new short[Limits.BLOCK_SIZE];
    }
}
