/*
 * Style record that adds one plain integer index, kept in its own field rather than in the flags.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class IndexRecord extends BaseStyle
{
    private int index;

    public IndexRecord(RecordBase src)
    {
        super(src);
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }
}
