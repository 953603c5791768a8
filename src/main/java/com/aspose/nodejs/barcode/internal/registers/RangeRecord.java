/*
 * Header record holding a pair of integers, first and second, in plain fields. Nothing orders them
 * or checks them against each other.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class RangeRecord extends HeaderBase
{
    private int first;
    private int second;

    public RangeRecord(RecordBase src)
    {
        super(src);
    }

    public final int getFirst()
    {
        return first;
    }

    public final void setFirst(int value)
    {
        first = value;
    }

    public final int getSecond()
    {
        return second;
    }

    public final void setSecond(int value)
    {
        second = value;
    }
}
