/*
 * Lists the four Han Xin error levels, L1 to L4 holding codes 0 to 3; HanXinSettings defaults to
 * L1.
 */
package com.aspose.barcode.generation;

/**
 * Han Xin error correction levels.
 */
public enum HanXinErrorLevel
{
    L1(0),
    L2(1),
    L3(2),
    L4(3);

    private final int value;

    private HanXinErrorLevel(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
