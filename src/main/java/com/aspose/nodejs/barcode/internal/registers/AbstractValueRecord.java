/*
 * Abstract record type that only passes its source record to RecordBase.
 */
package com.aspose.nodejs.barcode.internal.registers;

public abstract class AbstractValueRecord extends RecordBase
{
    protected AbstractValueRecord(RecordBase src)
    {
        super(src);
    }
}
