/*
 * Mutable holder for four integer rectangle edges, each read and written through its own getter
 * and setter.
 */
package com.aspose.nodejs.barcode.internal.imaging;

public class Bounds {
    /**
     * No order between left and right or top and bottom is enforced, and all four start at 0.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
