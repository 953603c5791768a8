/*
 * Abstract record type that only passes its source record to RecordBase.
 */
package com.aspose.nodejs.barcode.internal.registers;

public abstract class AbstractPrimaryRecord extends RecordBase
{
    protected AbstractPrimaryRecord(RecordBase src)
    {
        super(src);
    }
}
