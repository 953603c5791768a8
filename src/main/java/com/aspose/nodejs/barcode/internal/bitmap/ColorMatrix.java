/*
 * Stores an image as packed ARGB ints in one row-major array indexed y * width + x, readable as
 * ArgbColor or Color2. The plain accessors assume in-range coordinates. Checked variants drop
 * out-of-range writes and return a fixed default on reads (white for ArgbColor,
 * Color2.defaultColor() for Color2), and Or variants return the caller's default; the Point2 forms
 * do the same using the point's x and y. toByteMatrix flattens the matrix into a grey-level
 * ByteBitmap.
 */
package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class ColorMatrix {
    public int[] data;
    public int width;
    public int height;

    /**
     * Returns a new ArgbColor each call, so changing it does not write back into data.
     */
    public final ArgbColor getColor(int x, int y) {
        return new ArgbColor(data[y * width + x]);
    }

    public final void setColor(int x, int y, ArgbColor value) {
        // Only the int is stored; later changes to the passed ArgbColor do not reach the matrix.
        data[y * width + x] = value.argb;
    }

    /**
     * Unchecked: x equal to width with y inside the matrix writes the first pixel of the next row.
     */
    public final void setArgb(int x, int y, int value) {
        data[y * width + x] = value;
    }

    public ColorMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        // Every entry starts as 0, which is fully transparent black.
        this.data = new int[this.width * this.height];
    }

    public ColorMatrix(int width, int height, ArgbColor initialValue) {
        this.width = width;
        this.height = height;
        this.data = new int[this.width * this.height];
        for (int offset = 0; offset < this.data.length; offset++) {
            this.data[offset] = initialValue.argb;
        }
    }

    public ColorMatrix(ColorMatrix other) {
        this.width = other.width;
        this.height = other.height;
        // Cloning an int array gives an independent array, so the two matrices can change
        // separately.
        this.data = other.data.clone();
    }

    public Color2 getValue(int x, int y) {
        return Color2.fromArgb(data[y * width + x]);
    }

    public void setValue(int x, int y, Color2 value) {
        data[y * width + x] = value.toArgb();
    }

    public Color2 getValueChecked(int x, int y) {
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return Color2.defaultColor();
        return Color2.fromArgb(data[y * width + x]);
    }

    public Color2 getValueOr(int x, int y, Color2 default_value) {
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return default_value;
        return Color2.fromArgb(data[y * width + x]);
    }

    public void setValueChecked(int x, int y, Color2 value) {
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return;
        data[y * width + x] = value.toArgb();
    }

    public ArgbColor getColorChecked(int x, int y) {
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return ArgbColor.white();
        return new ArgbColor(data[y * width + x]);
    }

    public ArgbColor getColorOr(int x, int y, ArgbColor default_value) {
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return default_value;
        return new ArgbColor(data[y * width + x]);
    }

    public void setColorChecked(int x, int y, ArgbColor color) {
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return;
        data[y * width + x] = color.argb;
    }

    public Color2 getValueAt(Point2 point) {
        int y = point.getY();
        int x = point.getX();
        return Color2.fromArgb(data[y * width + x]);
    }

    public void setValueAt(Point2 point, Color2 value) {
        int y = point.getY();
        int x = point.getX();
        data[y * width + x] = value.toArgb();
    }

    public Color2 getValueAtChecked(Point2 point) {
        int y = point.getY();
        int x = point.getX();
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return Color2.defaultColor();
        return Color2.fromArgb(data[y * width + x]);
    }

    public Color2 getValueAtOr(Point2 point, Color2 default_value) {
        int y = point.getY();
        int x = point.getX();
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return default_value;
        return Color2.fromArgb(data[y * width + x]);
    }

    public ArgbColor getColorAtChecked(Point2 point) {
        int y = point.getY();
        int x = point.getX();
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return ArgbColor.white();
        return new ArgbColor(data[y * width + x]);
    }

    public void setValueAtChecked(Point2 point, Color2 value) {
        int y = point.getY();
        int x = point.getX();
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return;
        data[y * width + x] = value.toArgb();
    }

    public ArgbColor getColorAtOr(Point2 point, ArgbColor default_value) {
        int y = point.getY();
        int x = point.getX();
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return default_value;
        return new ArgbColor(data[y * width + x]);
    }

    public void setColorAtChecked(Point2 point, ArgbColor color) {
        int y = point.getY();
        int x = point.getX();
        if (!(0 <= x && x < width && 0 <= y && y < height)) // out
            return;
        data[y * width + x] = color.argb;
    }

    public static ByteBitmap toByteMatrix(ColorMatrix input) {
        ByteBitmap result = new ByteBitmap(input.width, input.height);
        byte[] outData = result.data;
        int[] inData = input.data;

        for (int y = 0; y < result.height; y++)
            for (int x = 0; x < result.width; x++) {
                // Both arrays are indexed with result.width, which equals input.width.
                int pix = inData[y * result.width + x];
                // Same blend as ArgbColor.getGray: the RGB average is darkened in proportion to
                // alpha, as if drawn over white. Opaque 0xFF808080 averages to 128, and 255 - (127
                // * 255 / 255) = 128; alpha 0 gives 255 whatever the RGB.
                int grey = 255 - ((255 - (((pix >> 16) & 255) + ((pix >> 8) & 255) + (pix & 255)) / 3) * ((pix >> 24) & 255) / 255);
                outData[y * result.width + x] = (byte) grey;
            }

            return result;
    }

}
