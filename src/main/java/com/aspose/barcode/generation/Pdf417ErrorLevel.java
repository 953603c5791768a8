/*
 * Lists the nine PDF417 error correction levels. Each constant's code equals its level, from
 * LEVEL_0 as 0 up to LEVEL_8 as 8.
 */
package com.aspose.barcode.generation;

/**
 * PDF417 error correction levels.
 */
public enum Pdf417ErrorLevel
{
    LEVEL_0(0),
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_6(6),
    LEVEL_7(7),
    LEVEL_8(8);

    private final int value;

    private Pdf417ErrorLevel(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }
}
