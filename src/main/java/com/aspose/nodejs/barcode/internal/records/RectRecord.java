/*
 * Holds an integer rectangle as left, top, right and bottom edges, and always reports 16 bytes.
 * Built from a Rect, right and bottom are inclusive: x 10 with width 5 gives left 10, right 14.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;

public class RectRecord extends BaseRecord {

    public int left;

    public int top;

    public int right;

    public int bottom;

    public RectRecord (){
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
    }

    public RectRecord (int left, int top, int right, int bottom){
        this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
    }

    /**
     * A zero-width or zero-height Rect yields right or bottom one less than left or top, as the
     * point-anchored LabelRecord clip does.
     */
    public RectRecord (Rect other){
        left = other.getX();
        top = other.getY();
        right = other.getX() + other.getWidth() - 1;
        bottom = other.getY() + other.getHeight() - 1;
    }

    /**
     * The float rectangle is converted to a Rect and normalized first, then the Rect constructor
     * applies the inclusive edges.
     */
    public RectRecord (RectangleF rect) {
        this (Rect.fromRectangleF(rect.copy()).normalize());
    }

    @Override
    public int size () {
        return 4 * Integer.BYTES;
    }
}
