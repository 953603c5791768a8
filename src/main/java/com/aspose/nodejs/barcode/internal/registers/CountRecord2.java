/*
 * Primary record that adds one integer count, held in its own field apart from the inherited
 * record state.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class CountRecord2 extends AbstractPrimaryRecord
{
    private int count;

    public CountRecord2(RecordBase src)
    {
        super(src);
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }
}
