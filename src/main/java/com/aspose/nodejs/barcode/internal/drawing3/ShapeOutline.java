package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * A custom line cap: a fill path or a stroke path drawn at the end of a line, in units of the pen
 * width, with the tip at the origin and the line running up the negative y axis.
 */
public class ShapeOutline implements Disposable, Disposable2 {
    protected GraphicsPath fillPath;
    protected GraphicsPath strokePath;
    /**
     * The base cap that the custom cap stands on.
     */
    protected int lineMode;
    /**
     * The base inset: how far the cap reaches back along the line, in pen widths.
     */
    protected float baseInset;
    protected float scaleFactor = 1.0F;
    protected float originX;
    protected float originY;
    protected int joinType;

    protected ShapeOutline() {
    }

    public ShapeOutline(GraphicsPath fillPath, GraphicsPath strokePath) {
        this.fillPath = fillPath;
        this.strokePath = strokePath;
    }

    protected void reset() {
        fillPath = null;
        strokePath = null;
        lineMode = 0;
        baseInset = 0.0F;
        scaleFactor = 1.0F;
        originX = 0.0F;
        originY = 0.0F;
        joinType = 0;
    }

    /**
     * Copies every setting of source into target; the paths are copied, not shared.
     */
    protected static void copyState(ShapeOutline source, ShapeOutline target) {
        target.fillPath = source.fillPath == null ? null : (GraphicsPath) source.fillPath.deepClone();
        target.strokePath = source.strokePath == null ? null : (GraphicsPath) source.strokePath.deepClone();
        target.lineMode = source.lineMode;
        target.baseInset = source.baseInset;
        target.scaleFactor = source.scaleFactor;
        target.originX = source.originX;
        target.originY = source.originY;
        target.joinType = source.joinType;
    }

    public Object deepClone() {
        ShapeOutline clone = new ShapeOutline();
        copyState(this, clone);
        return clone;
    }

    public GraphicsPath getFillPath() {
        return fillPath;
    }

    public GraphicsPath getPath() {
        return strokePath;
    }

    public boolean hasStrokePath() {
        return strokePath != null;
    }

    /**
     * Whether the cap is drawn filled; only the arrow cap can be.
     */
    public boolean isFilled() {
        return false;
    }

    public int getLineMode() {
        return lineMode;
    }

    public void setLineMode(int value) {
        lineMode = value;
    }

    public float getBaseInset() {
        return baseInset;
    }

    public void setBaseInset(float value) {
        baseInset = value;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float value) {
        scaleFactor = value;
    }

    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int value) {
        joinType = value;
    }

    @Override
    public void dispose() {
        fillPath = null;
        strokePath = null;
    }
}
