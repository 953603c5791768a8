/*
 * Holds one result: its location, text, raw bytes and bounds, set through setters, plus a length
 * and values that only have getters here. copyRange is a static helper for cutting byte slices.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class CodeResult {
    Point location;
    String text = null;
    byte[] data = null;
    int length;
    Rectangle bounds;
    int[] values;

    /**
     * Copies count bytes, starting at index from, into a new array. For example, b = {1,2,3,4,5},
     * from = 1 and count = 3 give {2,3,4}. A range past the end of b throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] copyRange(byte[] b, int from, int count) throws RenderException {
        byte[] res = new byte[count];

        for(int i = 0; i < count; ++from) {
            res[i] = b[from];
            ++i;
        }

        return res;
    }

    public CodeResult() {
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return this.location;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBounds(Rectangle value) {
        this.bounds = value;
    }

    public Rectangle getBounds() {
        return this.bounds;
    }

    /**
     * The array is stored as given, so later changes the caller makes to it show through getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getLength() {
        return this.length;
    }

    public int[] getValues() {
        return this.values;
    }
}
