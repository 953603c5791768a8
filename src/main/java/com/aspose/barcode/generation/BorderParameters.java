package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.dv.s;
import com.aspose.nodejs.barcode.internal.mv.e;

/**
 * Delineates border parameters that include border visibility, size, and color.
 */
public class BorderParameters {
    /**
     * Gets border visibility.
     */
    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    private boolean visible;
    /**
     * Gets the size of the border
     */
    public Measurement getWidth() {
        return this.width;
    }

    public void setWidth(Measurement value) {
        this.width = value;
    }

    private Measurement width;

    BorderParameters() {
    }

    // border width in pixels, or zero when the border is hidden
    int getPixelWidth() {
        // Hidden borders give 0 without reading the width, which may still be null then.
        return getVisible() ? getWidth().getPx() : 0;
    }

    // hash of the border state
    int computeHash() {
        // Each step multiplies the running int by -1521134295, wrapping on overflow, then adds the
        // next term, so field order matters. Width must be non-null.
        return (((-897378922 * -1521134295 + s.a(getVisible())) * -1521134295 + getWidth().hashCode()) * -1521134295 + getDashStyle().hashCode()) * -1521134295 + getColor().hashCode();
    }

    public String toString() {
        return cr.a("{0}; {1}; {2}; Visible: {3}", new Object[]{getWidth(), e.a(getDashStyle()),
                e.a(getColor()), e.a(Boolean.valueOf(getVisible()))});
    }

    /**
     * Gets border dash style.
     */
    public BorderDashStyle getDashStyle() {
        return this.dashStyle;
    }

    public void setDashStyle(BorderDashStyle value) {
        this.dashStyle = value;
    }

    private BorderDashStyle dashStyle = BorderDashStyle.SOLID;

    /**
     * Gets border color.
     */
    public java.awt.Color getColor() {
        return new java.awt.Color(this.color.getRGB());
    }

    public void setColor(java.awt.Color value) {
        // The one-int Color constructor drops alpha, so stored colors are always opaque; null
        // throws.
        this.color = new java.awt.Color(value.getRGB());
    }

    private java.awt.Color color = new java.awt.Color(0);
}
