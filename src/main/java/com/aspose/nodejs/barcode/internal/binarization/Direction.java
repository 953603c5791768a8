/*
 * Names the four edge orientations plus Unknown, each with an index from 0 to 4 that callers use
 * as a slot in four-element arrays.
 */
package com.aspose.nodejs.barcode.internal.binarization;

public enum Direction
{
    Horizontal (0),
	Angle45 (1),
	Vertical (2),
	Angle135 (3),
    Unknown (4);

    private int index;
    
    /**
     * Returns an array the caller may change freely.
     */
    public static Direction[] copyValues()
    {
        return values().clone();
    }
    
    public static Direction parse(String value)
    {
        // The name must match a constant exactly, such as "Angle45"; any other string makes
        // valueOf throw IllegalArgumentException.
        return valueOf(Direction.class, value);
    }

    private Direction(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return this.index;
    }

}
