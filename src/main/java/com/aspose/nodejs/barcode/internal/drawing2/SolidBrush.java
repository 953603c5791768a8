package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Paint;
import java.awt.Transparency;

/**
 * Defines a {@link Brush2} of a single color.
 */
public final class SolidBrush extends Brush2 {
    /**
     * A boolean value indicating if this brush can be modified or not.
     */
    boolean modifiable = true;

    @Override
    public Paint toPaint() {
        return color.toPaint();
    }

    @Override
    public int getTransparency() {
        // A disposed brush reports OPAQUE without building a Paint.
        if (this.isDisposed()) {
            return Transparency.OPAQUE;
        }
        return this.toPaint().getTransparency();
    }

    /**
     * Gets a {@link Color2} structure that defines the color of this {@link SolidBrush} .
     *
     * @return
     */
    public Color2 getColor() {
        // Returns the held Color2 itself, not a copy.
        return this.color;
    }

    /**
     * Overwrites this brush's color with value, and throws when the brush is not modifiable.
     */
    public void setColor(Color2 value) {
        if (this.modifiable) {
            value.copyTo(this.color);
            return;
        }
        throw new ArgumentException("This SolidBrush object can't be modified.");
    }

    /**
     * Initializes a new instance of the {@link SolidBrush} class with the specified {@link Color2} .
     *
     * @param color
     */
    public SolidBrush(Color2 color) {
        // The color is copied into this brush's own Color2, so later changes to the argument do
        // not affect it.
        color.copyTo(this.color);
    }

    @Override
    public Object deepClone() {
        if (isDisposed()) {
            throw new ArgumentException("Parameter is invalid.");
        }
        Color2 color = this.color.copy();
        // The clone's name is set to the ARGB value in hexadecimal.
        color.name = StringUtil.format("{0:x}", color.toArgb());
        return new SolidBrush(color);
    }

    /**
     * Creates an identical copy of this {@link Brush2} object.
     *
     * @return
     */
    public SolidBrush cloneBrush2() {
        if (isDisposed()) {
            throw new ArgumentException("Parameter is invalid.");
        }
        return new SolidBrush(this.color.copy());
    }

    /**
     * Checks possibility of changing internal object.
     */
    @Override
    protected void setDisposed(boolean value) {
        // A brush that is not modifiable cannot be disposed.
        if (this.modifiable == false && value == true) {
            throw new ArgumentException("This SolidBrush object can't be modified.");
        }
        markDisposed();
    }

    private final Color2 color = new Color2();
}
