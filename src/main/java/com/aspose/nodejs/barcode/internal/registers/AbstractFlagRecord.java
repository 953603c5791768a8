/*
 * Abstract record type that only passes its source record to RecordBase.
 */
package com.aspose.nodejs.barcode.internal.registers;

public abstract class AbstractFlagRecord extends RecordBase
{
    protected AbstractFlagRecord(RecordBase src)
    {
        super(src);
    }
}
