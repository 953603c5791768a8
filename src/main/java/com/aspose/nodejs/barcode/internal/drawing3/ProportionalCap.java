/*
 * V-shaped cap outline: from the base corners (±width/2, -height), two lines meet at the origin,
 * with an optional notch line from the right base corner back toward the middle. Width, height and
 * inset setters rebuild the path only when the value changes, and the width and height setters
 * also refresh baseInset first. setClosed only stores the flag, so the path for a new mode appears
 * on the next rebuild.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * Cap shape whose base inset holds the height-to-width ratio. Closed caps build fillPath; open
 * caps build strokePath.
 */
public class ProportionalCap extends ShapeOutline implements Disposable, Disposable2 {
    private float height;
    private boolean closed;
    private float width;
    private float insetWidth;

    /**
     * Copies the shared ShapeOutline state first; when the source is also a ProportionalCap, its
     * fields go through the setters, which rebuild for each changed width, height or inset.
     */
    ProportionalCap(final ShapeOutline shape) {
        copyState(shape, this);
        if (shape instanceof ProportionalCap) {
            final ProportionalCap shape2 = (ProportionalCap) shape;
            this.setWidth(shape2.getWidth());
            this.setHeight(shape2.getHeight());
            this.setClosed(shape2.isClosed());
            this.setInsetWidth(shape2.getInsetWidth());
        }
    }

    public ProportionalCap(final float width, final float height) {
        this(width, height, true);
    }

    /**
     * reset2 clears inherited state and sets defaults before the fields are assigned; then the
     * ratio and the path for the given size are built.
     */
    public ProportionalCap(final float width, final float height, final boolean fill) {
        super();
        this.reset2();
        this.width = width;
        this.height = height;
        this.closed = fill;
        this.updateRatio();
        this.rebuildPath();
    }

    public float getHeight() {
        return this.height;
    }

    private void updateRatio() {
        // Float division: width 4 and height 2 give 0.5, and width 0 gives Infinity, or NaN when
        // height is also 0.
        this.baseInset = this.height / this.width;
    }

    public void setHeight(final float height) {
        if (height != this.height) {
            this.height = height;
            this.updateRatio();
            this.rebuildPath();
        }
    }

    public boolean isClosed() {
        return this.closed;
    }

    public void setClosed(final boolean value) {
        this.closed = value;
    }

    @Override
    public boolean isFilled() {
        return this.closed;
    }

    public float getInsetWidth() {
        return this.insetWidth;
    }

    public void setInsetWidth(final float value) {
        if (value != this.insetWidth) {
            this.insetWidth = value;
            this.rebuildPath();
        }
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(final float value) {
        if (value != this.width) {
            this.width = value;
            this.updateRatio();
            this.rebuildPath();
        }
    }

    /**
     * Restores ShapeOutline defaults, then sets lineMode 3, a unit baseInset and scaleFactor, and
     * a closed cap of zero size with no inset.
     */
    void reset2() {
        super.reset();
        this.lineMode = 3;
        this.baseInset = 1.0F;
        this.scaleFactor = 1.0F;
        this.closed = true;
        this.insetWidth = 0.0F;
        this.width = 0.0F;
        this.height = 0.0F;
    }

    @Override
    public Object deepClone() {
        // The constructor builds a path from width, height and closed before copyState overlays
        // the inherited state; insetWidth is assigned directly, so no rebuild runs for it.
        final ProportionalCap clone = new ProportionalCap(this.width, this.height, this.closed);
        copyState(this, clone);
        clone.insetWidth = this.insetWidth;
        return clone;
    }

    private void rebuildPath() {
        // Only the path for the current mode is replaced; the other path field keeps what it held.
        if (this.closed) {
            this.fillPath = this.buildClosedPath();
        } else {
            this.strokePath = this.buildOpenPath();
        }
    }

    /**
     * Example: width 4, height 2 and inset 0.5 trace (-2, -2) to (0, 0) to (2, -2), then to (0,
     * -1.5), and close back to (-2, -2). With inset 0 the closing line runs straight along the
     * base.
     */
    private GraphicsPath buildClosedPath() {
        final float hw = this.width * 0.5F;
        final float h = this.height;
        final float inset = this.insetWidth;
        final GraphicsPath path = new GraphicsPath();
        final float dx1 = -hw;
        final float dx2 = 0.0F;
        final float dx3 = hw;
        final float dx4 = 0.0F;
        final float dx5 = 0.0F;
        final float dx6 = 0.0F;
        final float dx7 = 0.0F;
        final float dx8 = -h;
        final float dx10 = -h;
        path.addLine(dx1, dx8, dx2, dx7);
        path.addLine(dx4, dx6, dx3, dx10);
        if (inset != 0.0F) {
            final float dx11 = hw;
            final float dx12 = -h;
            final float dx13 = -h + inset;
            path.addLine(dx11, dx12, dx5, dx13);
        }
        path.closePath();
        return path;
    }

    /**
     * Same two sides as the closed form, left open and without the inset line.
     */
    private GraphicsPath buildOpenPath() {
        final float hw = this.width * 0.5F;
        final float h = this.height;
        final GraphicsPath path = new GraphicsPath();
        final float dx1 = -hw;
        final float dx2 = 0.0F;
        final float dx3 = hw;
        final float dx4 = 0.0F;
        final float dx6 = 0.0F;
        final float dx7 = 0.0F;
        final float dx8 = -h;
        final float dx10 = -h;
        path.addLine(dx1, dx8, dx2, dx7);
        path.addLine(dx4, dx6, dx3, dx10);
        return path;
    }
}
