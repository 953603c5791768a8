/*
 * Holds two 16-bit values from ints or from a point's x and y; each record counts four bytes, and
 * sizeOf multiplies that by an array's length, three records giving 12.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class ShortPairRecord extends BaseRecord {

    public short width;

    public short height;

    private final static int recordSize = 2 * Short.BYTES;

    public ShortPairRecord () {
        width = 0;
        height = 0;
    }

    /**
     * Casting to short keeps only the low 16 bits, so 70000 becomes 4464.
     */
    public ShortPairRecord (int width, int height) {
        this.width = (short)width;
        this.height = (short)height;
    }

    public  ShortPairRecord (Point2 location) {
        this.width = (short)location.getX();
        this.height = (short)location.getY();
    }

    public static int sizeOf (ShortPairRecord [] list) {
        return recordSize * list.length;
    }

    @Override
    public int size () {
        return recordSize ;
    }
}
