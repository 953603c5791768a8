package com.aspose.nodejs.barcode.internal.stroke3;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;

/**
 * Wrapper around a Pen that tracks stroke-related parameters.
 */
public class StrokeSettings {

    private final Pen style;
    private final float width;
    private final float minWidth;

    /**
     * @param style    the stroke style (pen)
     * @param minWidth the minimum stroke width
     */
    public StrokeSettings(Pen style, float minWidth) {
        // The width clamp below and any later cap edits act on the cloned pen.
        this.style = (Pen) style.deepClone();
        this.minWidth = minWidth;
        // The width is recorded before clamping. For example, pen 0.5 with min 1 keeps original
        // 0.5 but style width 1.
        this.width = this.style.getWidth();
        if(this.style.getWidth() < this.minWidth) {
            this.style.setWidth(minWidth);
        }
    }

    /**
     * Returns the Pen representing the underlying stroke style.
     */
    public Pen getStyle() {
        return style;
    }

    /**
     * Returns the effective stroke width, which is the maximum of the Pen's
     * Width and the minimum width.
     */
    public float getEffectiveWidth() {
        // Because the constructor clamps, this equals the style width unless the pen is later set
        // below minWidth.
        return Math.max(style.getWidth(), minWidth);
    }

    /**
     * Returns the original stroke width as specified by the Pen.
     */
    public float getOriginalWidth() {
        return this.width;
    }

    /**
     * Returns a positive stroke width, using the original width if positive,
     * otherwise defaulting to 1.0.
     */
    public float getPositiveWidth() {
        // Uses the unclamped original width, so zero or negative gives 1.0.
        return width > 0 ? width : 1.0f;
    }

    /**
     * Returns the minimum stroke width.
     */
    public float getMinWidth() {
        return minWidth;
    }
}
