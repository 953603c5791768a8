/*
 * Holds a width and height as ints, from explicit values or from a point's x and y. Each record
 * counts eight bytes, and sizeOf gives eight times an array's length, zero for an empty array.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class SizeRecord extends BaseRecord {

    public int width;

    public int height;

    private final static int recordSize = 2 * Integer.BYTES;

    public SizeRecord () {
        width = 0;
        height = 0;
    }

    public SizeRecord (int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * x becomes width and y becomes height; LabelRecord stores its anchor offset this way.
     */
    public  SizeRecord (Point2 location) {
        this.width = location.getX();
        this.height = location.getY();
    }

    public static int sizeOf (SizeRecord [] list) {
        return recordSize * list.length;
    }

    @Override
    public int size () {
        return recordSize ;
    }
}
