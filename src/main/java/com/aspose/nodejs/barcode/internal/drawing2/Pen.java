/*
 * Stores the settings for drawing lines: a brush, a width, a dash style or custom pattern, cap and
 * join codes, a miter limit, compound bands and an affine transform, and turns them into a
 * java.awt.Stroke. Setters check codes and ranges and call checkMutable, so a Pen marked immutable
 * rejects changes. Getters for the brush, transform, custom caps and dash pattern hand out copies.
 * createStrokeInternal is where the settings meet: it scales a dash pattern by the width, picks an
 * effective width and join, combines the pen transform with an optional pre-transform, and passes
 * everything to StrokeFactory. createStrokedShape lets the pen itself be used wherever a Stroke is
 * expected.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.LinearGradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.drawing3.SymbolPaint;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidEnumArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.graphics.MatrixUtils;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.ValueHolder;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Pen holding brush, width, dash, cap, join and transform settings; also usable as a java.awt.Stroke.
 */
public final class Pen implements Disposable, Disposable2, Stroke, Cloneable {
    /**
     * Predefined dash patterns measured in pen widths. createStrokeInternal multiplies each entry
     * by the width, so dashPattern at width 2 gives dashes of 6 and gaps of 2. updateDashArray
     * stores these shared arrays directly, and getDashPattern returns clones so callers cannot
     * change them.
     */
    static float[] dotPattern = {1.0f, 1.0f};
    static float[] dashPattern = {3.0f, 1.0f};
    static float[] dashDotPattern = {3.0f, 1.0f, 1.0f, 1.0f};
    static float[] dashDotDotPattern = {3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Compound bands given as fractions of the width. Empty means a plain single line, and
     * setCompoundArray replaces it with a checked copy.
     */
    private float[] compoundArray = new float[0];
    /**
     * When false, every setter that calls checkMutable throws, and dispose throws as well.
     * deepClone sets it back to true on the copy.
     */
    boolean mutable = true;
    private Brush2 brush;
    private int dashStyle;
    private int dashCap;
    private int startCap;
    private int endCap;
    ShapeOutline customStartCap;
    ShapeOutline customEndCap;
    private int lineJoin;
    private int alignment;
    private Matrix transform;
    private float width;
    private float dashOffset;
    /**
     * Stays null after construction, because the constructor writes dashStyle directly instead of
     * going through updateDashArray. As a result, getDashPattern throws until setDashStyle or
     * setDashPattern has run.
     */
    private ValueHolder<float[]> dashArray;
    private float miterLimit;
    private boolean disposed = false;

    public Pen(Brush2 brush) {
        this(brush, 1.0f);
    }

    public Pen(Color2 color) {
        this(color.copy(), 1.0f);
    }

    public Pen(Color2 color, float width) {
        this(new SolidBrush(color.copy()), width);
    }

    /**
     * Copies the brush through copyBrush, so later changes to the caller's brush do not reach the
     * pen. The transform starts as a new identity matrix and the miter limit starts at 10.
     */
    public Pen(Brush2 brush, float width) {
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }
        this.brush = copyBrush(brush);
        this.width = width;
        dashStyle = 0;
        startCap = 0;
        dashCap = 0;
        endCap = 0;
        alignment = 0;
        lineJoin = 0;
        miterLimit = 10.0f;
        transform = new Matrix();
    }

    /**
     * Maps styles 1 to 4 onto the shared static patterns and style 0 onto an empty array. Style 5
     * keeps whatever custom array is already held, and any other code throws.
     */
    private void updateDashArray(int dashStyle) {
        switch (dashStyle) {
            case 0:
                dashArray = new ValueHolder<>(new float[0]);
                break;
            case 1:
                dashArray = new ValueHolder<>(dashPattern);
                break;
            case 2:
                dashArray = new ValueHolder<>(dotPattern);
                break;
            case 3:
                dashArray = new ValueHolder<>(dashDotPattern);
                break;
            case 4:
                dashArray = new ValueHolder<>(dashDotDotPattern);
                break;
            case 5:
                break;
            default:
                throw new RuntimeException();
        }
        this.dashStyle = dashStyle;
    }

    public int getAlignment() {
        return alignment;
    }

    /**
     * The range is checked before the disposed flag, so an out-of-range code reports an enum error
     * even on a disposed pen.
     */
    public void setAlignment(int value) {
        checkMutable();
        if (value >= 0 && value <= 4) {
            if (!disposed) {
                this.alignment = value;
                return;
            }
            throw new ArgumentException("Pen is already disposed");
        }
        throw new InvalidEnumArgumentException("alignment value");
    }

    public Brush2 getBrush() {
        // Return a copy of the brush
        return (Brush2)brush.deepClone();
    }

    /**
     * Stores the given brush itself, unlike the constructor, which stores a copy.
     */
    public void setBrush(Brush2 value) {
        checkMutable();
        if (value == null) {
            throw new ArgumentNullException("brush");
        }
        brush = value;
    }

    /**
     * SolidBrush and SymbolPaint use their own copy methods; every other brush falls back to
     * deepClone.
     */
    private static Brush2 copyBrush(Brush2 brush) {
        if (brush instanceof SolidBrush) {
            return ((SolidBrush)brush).cloneBrush2();
        }
        
        else if (brush instanceof SymbolPaint) {
            return (Brush2)((SymbolPaint)brush).deepClone();
        }
        return (Brush2)brush.deepClone();
    }

    /**
     * Returns the solid color or the SymbolPaint foreground. Any other brush yields a copy of
     * Color2.defaultColor.
     */
    private static Color2 extractColor(Brush2 brush) {
        if (brush instanceof SolidBrush) {
            return ((SolidBrush)brush).getColor();
        }
        
        else if (brush instanceof SymbolPaint) {
            return ((SymbolPaint)brush).getForeground();
        }
        return Color2.defaultColor.copy();
    }

    public Color2 getColor() {
        return Pen.extractColor(brush);
    }

    public void setColor(Color2 value) {
        checkMutable();
        brush = new SolidBrush(value.copy());
    }

    /**
     * True only for an even-length array with more than two entries, or for two entries other than
     * exactly 0 and 1. For example, {0, 1} is one full-width band and is not compound, while {0,
     * 0.3, 0.7, 1} is.
     */
    public boolean isCompound() {
        float val[] = getCompoundArray();
        if ((val != null) && (val.length > 1) && (val.length % 2 != 1) && ((val.length != 2) || (val[0] != 0 || val[1] != 1))) {
            return true;
        }
        return false;
    }

    public float[] getCompoundArray() {
        return compoundArray;
    }

    /**
     * Entries must be non-decreasing and lie within 0 to 1; because lastEntry starts at 0, a
     * negative first entry also fails. {0.2, 0.1} fails on the second value and {0, 1.5} fails on
     * 1.5. The array is copied, so later edits by the caller have no effect.
     */
    public void setCompoundArray(float[] value) {
        if (value == null) throw new NullReferenceException();
        if ((value.length == 0) || (value.length % 2 == 1)) throw new ArgumentException();
        if(getAlignment() == 1) throw new NotImplementedException();
        float lastEntry = 0f;
        for (float f : value) {
            if (f < lastEntry || f > 1f) throw new ArgumentException();
            lastEntry = f;
        }
        compoundArray = new float[value.length];
        SystemArray.copy(value, 0, compoundArray, 0, value.length);
    }

    /**
     * Throws instead of returning null when no custom end cap is set. Otherwise it returns a deep
     * copy, so the stored shape cannot be changed through the result.
     */
    public ShapeOutline getCustomEndCap() {
        if (customEndCap == null) throw new ArgumentException("customEndCap member is null");
        return copyCustomEndCap();
    }

    /**
     * Calls setEndCap first because setEndCap clears customEndCap; the deep-cloned shape is stored
     * afterwards so that it survives.
     */
    public void setCustomEndCap(ShapeOutline value) {
        checkMutable();
        if (value == null) throw new ArgumentException("Parameter 'value' cannot be null");

        // Set end cap to Custom
        setEndCap(LineCapStyle.CUSTOM);

        // Set custom cap
        customEndCap = (ShapeOutline)value.deepClone();
    }

    public ShapeOutline getCustomStartCap() {
        if (customStartCap == null) throw new ArgumentException("customStartCap member is null");
        return copyCustomStartCap();
    }

    /**
     * Calls setStartCap first because setStartCap clears customStartCap; the deep-cloned shape is
     * stored afterwards so that it survives.
     */
    public void setCustomStartCap(ShapeOutline value) {
        checkMutable();
        if (value == null) throw new ArgumentException("Parameter 'value' cannot be null");

        // Set start cap to Custom
        setStartCap(LineCapStyle.CUSTOM);

        // Set custom cap
        customStartCap = (ShapeOutline)value.deepClone();
    }

    private ShapeOutline copyCustomStartCap() {
        return (customStartCap != null) ? (ShapeOutline)customStartCap.deepClone() : null;
    }

    private ShapeOutline copyCustomEndCap() {
        return (customEndCap != null) ? (ShapeOutline)customEndCap.deepClone() : null;
    }

    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int value) {
        checkMutable();
        // Accepts only dash cap codes 0, 2 and 3, so 1 is rejected.
        if (value == 0 || value == 2 || value == 3)
            dashCap = value;
        else throw new InvalidEnumArgumentException("DashCap value");
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        checkMutable();
        dashOffset = value;
    }

    /**
     * Throws when no dash array has been set yet. Otherwise it returns a clone of the held array.
     */
    public float[] getDashPattern() {
        if (dashArray == null) throw new OutOfMemoryException("dashPattern");
        return dashArray.value.clone();
    }

    /**
     * Any non-empty array of strictly positive lengths switches the style to custom (5). The array
     * is stored as given, not copied, and is later scaled by the width in createStrokeInternal.
     */
    public void setDashPattern(float[] value) {
        checkMutable();
        if (value == null || value.length == 0) throw new ArgumentException("Argument 'value' is invalid");
        for (float val : value)
            if (val <= 0) throw new ArgumentException("Parameter is invalid");
        dashStyle = 5;
        dashArray = new ValueHolder<>(value);
    }

    public int getDashStyle() {
        return dashStyle;
    }

    /**
     * For style 5 with no usable custom array yet, falls back to the single-entry pattern {1},
     * which createStrokeInternal treats as a solid line.
     */
    public void setDashStyle(int value) {
        checkMutable();
        if (value >= 0 && value <= 5) {
            updateDashArray(value);
            if (value == 5 && ((dashArray == null) || (dashArray.value == null) || (dashArray.value.length == 0))) {
                dashArray = new ValueHolder<>(new float[]{1.0f});
            }
        } else {
            throw new InvalidEnumArgumentException("DashStyle value");
        }
    }

    public int getStartCap() {
        return startCap;
    }

    /**
     * Accepts only the listed cap codes. Any accepted code discards a custom start cap shape,
     * which is why setCustomStartCap sets the code before storing its shape.
     */
    public void setStartCap(int value) {
        checkMutable();
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255:
                customStartCap = null;
                startCap = value;
                return;
            default:
                throw new InvalidEnumArgumentException("StartCap value");
        }
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        checkMutable();
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255:
                customEndCap = null;
                endCap = value;
                return;
            default:
                throw new InvalidEnumArgumentException("EndCap value");
        }
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        checkMutable();
        if (value >= 0 && value <= 3)
            lineJoin = value;
        else
            throw new InvalidEnumArgumentException("LineJoin");
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    /**
     * Values below 1 are raised to 1, so 0.5 is stored as 1; larger values are kept as given.
     */
    public void setMiterLimit(float miterLimit) {
        checkMutable();
        if (miterLimit < 1.0f) {
            miterLimit = 1.0f;
        }
        this.miterLimit = miterLimit;
    }

    /**
     * Each test takes a fresh deep copy through getBrush. LinearGradientBrush is checked before
     * GradientBrush, so a brush matching both reports 4; a brush matching none reports 0.
     */
    public int getPenType() {
        if (this.getBrush() instanceof TextureBrush) return 2;
        else if (this.getBrush() instanceof SymbolPaint) return 1;
        else if (this.getBrush() instanceof LinearGradientBrush) return 4;
        else if (this.getBrush() instanceof GradientBrush) return 3;
        return 0;
    }

    public Matrix getTransform() {
        return transform.copy();
    }

    /**
     * Rejects null and non-invertible matrices, then copies the values into the existing
     * transform, so the pen keeps no reference to the caller's matrix.
     */
    public void setTransform(Matrix value) {
        checkMutable();
        if (value == null)
            throw new ArgumentNullException("Value of 'value' cannot be null");
        if (!value.isInvertible())
            throw new ArgumentException("Matrix 'value' must be invertible");
        value.copyTo(transform);
    }

    public float getWidth() {
        return width;
    }

    /**
     * Clamps negative widths to 0, so predefined dash patterns never get negative lengths.
     */
    public float getNonNegativeWidth() {
        return width < 0 ? 0 : width;
    }

    public void setWidth(float value) {
        checkMutable();
        width = value;
    }


    /**
     * Relies on Object.clone for a field-by-field copy, then gives the copy its own transform and
     * puts a cloned array into the dash holder. The brush, compound array and custom cap shapes
     * remain the same objects as in the original. The copy is always mutable.
     */
    public Object deepClone() {
        Pen p = (Pen)copyObject();
        if (p.transform != null)
            p.transform = p.transform.copy();
        if (p.dashArray != null && p.dashArray.value != null)
            p.dashArray.value = p.dashArray.value.clone();
        p.mutable = true;
        return p;
    }

    @Override
    public void dispose() {
        disposeInternal(true);
    }

    /**
     * When called from dispose, throws for an immutable pen; otherwise it sets the disposed flag.
     */
    private void disposeInternal(boolean disposing) {
        if (!mutable && disposing)
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");
        disposed = true;
        if (!disposing) {
            mutable = true;
        }
    }

    public void multiplyTransform(Matrix matrix) {
        multiplyTransformWithOrder(matrix, 0);
    }

    /**
     * Any non-zero order becomes 1, so only 0 and 1 reach Matrix.multiply. The matrix must be
     * non-null and invertible.
     */
    public void multiplyTransformWithOrder(Matrix matrix, int order) {
        if (order != 0)
            order = 1;

        if (matrix == null)
            throw new NullReferenceException("Value of 'matrix' cannot be null");

        if (!matrix.isInvertible())
            throw new ArgumentException("Parameter is not valid", "matrix");

        transform.multiply(matrix, order);
    }

    public void resetTransform() {
        transform.setIdentity();
    }

    public void rotateTransform(float angle) {
        transform.rotate(angle);
    }

    public void rotateTransformWithOrder(float angle, int order) {
        transform.rotate(angle, order);
    }

    public void scaleTransform(float x, float y) {
        transform.scale(x, y);
    }

    public void scaleTransformWithOrder(float x, float y, int order) {
        transform.scale(x, y, order);
    }

    public void translateTransform(float dx, float dy) {
        transform.translate(dx, dy);
    }

    public void translateTransformWithOrder(float dx, float dy, int order) {
        transform.translate(dx, dy, order);
    }

    /**
     * Dash codes other than 2 and 3 become 0. The start and end codes are stored directly, without
     * the checks made in setStartCap and setEndCap.
     */
    public void setCaps(int start, int end, int dash) {
        checkMutable();
        startCap = start;
        endCap = end;
        if (dash == 2 || dash == 3)
            setDashCap(dash);
        else
            setDashCap(0);
    }

    private void checkMutable() {
        if (!mutable)
            throw new ArgumentException("Pen object is immutable");
    }


    /**
     * Builds a stroke with no post transform and mode 0, and lets that stroke produce the outline.
     */
    @Override
    public Shape createStrokedShape(Shape s) {
        return createStroke((AffineTransform)null, 0).createStrokedShape(s);
    }

    /**
     * Pen implements Cloneable, so the catch branch only wraps an unexpected failure.
     */
    protected Object copyObject()   {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Multiplies the width squared by the determinants of the pen transform and of at, since ma*ab
     * - mb*ab equals det(pen)*det(at). For width 2, an identity pen transform and at scaling by 3
     * on both axes, the result is 4 * 1 * 9 = 36.
     */
    double computeStrokeArea(AffineTransform at) {
        AffineTransform dAT = transform.getTransform();
        double mma = dAT.getScaleX();
        double mm = dAT.getShearY();
        double mmb = dAT.getShearX();
        double mmm = dAT.getScaleY();
        double aa = at.getScaleX();
        double a = at.getShearY();
        double b = at.getShearX();
        double bb = at.getScaleY();
        double ma = mma * mmm;
        double mb = mm * mmb;
        double ab = aa * bb - a * b;
        return Math.abs(getWidth() * getWidth() * (ma * ab - mb * ab));
    }/**
     * Creates a stroke from the pen settings and the stored matrix.
     * @param at		post stroke transform
     * @param invertTransformMode		mode passed on to the stroke factory
     * @return		the stroke
     */

    Stroke createStroke(AffineTransform at, int invertTransformMode) {
        return createStrokeInternal(null, at, invertTransformMode, false, false, false, null);
    }/**
     * Creates a stroke from the pen settings and the stored matrix.
     * @param preTransform		pre stroke transform
     * @param postTransform		post stroke transform
     * @param invertTransformMode		mode passed on to the stroke factory
     * @param createFill
     * @param outerstroke
     * @param allowHinting
     * @param graphics
     * @return		the stroke
     */

    Stroke createStrokeInternal(AffineTransform preTransform, AffineTransform postTransform, int invertTransformMode, boolean createFill, boolean outerstroke, boolean allowHinting, GraphicsRenderer graphics) {
        // Predefined styles scale by the non-negative width; for example, style 3 at width 2 gives
        // {6, 2, 2, 2}.
        float[] dashes = null;
        int dashCapStyle = getDashCap();
        switch (getDashStyle()) {
            case 1:
                dashes = new float[dashPattern.length];
                for (int i = 0; i < dashes.length; i++) {
                    dashes[i] = dashPattern[i] * getNonNegativeWidth();
                }
                break;
            case 2:
                dashes = new float[dotPattern.length];
                for (int i2 = 0; i2 < dashes.length; i2++) {
                    dashes[i2] = dotPattern[i2] * getNonNegativeWidth();
                }
                break;
            case 3:
                dashes = new float[dashDotPattern.length];
                for (int i3 = 0; i3 < dashes.length; i3++) {
                    dashes[i3] = dashDotPattern[i3] * getNonNegativeWidth();
                }
                break;
            case 4:
                dashes = new float[dashDotDotPattern.length];
                for (int i4 = 0; i4 < dashes.length; i4++) {
                    dashes[i4] = dashDotDotPattern[i4] * getNonNegativeWidth();
                }
                break;
            // Custom patterns scale by the width, but never by less than 1, and an odd length gets
            // a trailing gap of 0. {2, 1, 1} at width 3 becomes {6, 3, 3, 0}, and at width 0.5
            // becomes {2, 1, 1, 0}. A single entry means no dashes.
            case 5:
                if (dashArray != null) {
                    if (dashArray.value.length == 1) {
                        dashes = null;
                    } else if (dashArray.value.length % 2 != 0) {
                        dashes = new float[(dashArray.value.length + 1)];
                        dashes[dashes.length - 1] = 0.0f;
                    } else {
                        dashes = new float[dashArray.value.length];
                    }
                    float wScale = ((double) getWidth()) < 1.0d ? 1.0f : getWidth();
                    if (dashes != null) {
                        int i = 0;
                        for (int destindex = 0; i < dashArray.value.length; destindex++) {
                            dashes[destindex] = dashArray.value[i] * wScale;
                            i++;
                        }
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            // A solid line has no dashes, so the dash cap is forced to 0.
            case 0:
                dashCapStyle = 0;
                break;
        }
        // Fills use join 0 and the adjusted transform instead of the stored one.
        int joinstyle = !createFill ? getLineJoin() : 0;
        AffineTransform t = transform.getTransform();
        if (!(!createFill)) {
            t = getAdjustedTransform(transform).getTransform();
        }
        // The pre-transform is folded in only for widths below 1. Cloning first leaves the
        // AffineTransform returned by getTransform unchanged.
        if (preTransform != null && !preTransform.isIdentity() && getWidth() < 1.0f) {
            t = (AffineTransform) t.clone();
            t.concatenate(preTransform);
        }
        // Outer strokes use max(width, 1). Otherwise widths of 1 or more are kept, and a thinner
        // width survives only when hinting is allowed and the width is not negative: 0.5 with
        // hinting stays 0.5, 0.5 without hinting becomes 1, and -2 becomes 1 either way.
        return outerstroke ? StrokeFactory.createStroke(getWidth() >= 1.0f ? getWidth() : 1.0f, getStartCap(), getEndCap(), joinstyle, getMiterLimit(), dashes, getDashOffset(), t, postTransform, invertTransformMode) : StrokeFactory.createStroke((float) ((double) getWidth()) >= 1.0d ? getWidth() : (!allowHinting || !(getWidth() >= 0.0f)) ? 1.0f : getWidth(), getStartCap(), getEndCap(), joinstyle, getMiterLimit(), dashes, getDashOffset(), dashCapStyle, t, postTransform, invertTransformMode, graphics);
    }

    /**
     * Scale values whose magnitude lies strictly between 0 and 1 are replaced by 1/(width*scale),
     * while shear and translation are kept. At width 2, a scale of 0.25 becomes 1/(2*0.25) = 2.
     * Zero scales and scales of magnitude 1 or more pass through unchanged.
     */
    public Matrix getAdjustedTransform(Matrix matrix) {
        float[] flt = MatrixUtils.getScale(matrix);
        double localScaleX = (double) flt[0];
        double localScaleY = (double) flt[1];
        double sx = Math.abs(localScaleX);
        double sy = Math.abs(localScaleY);
        if (sx < 1.0d && sx > 0.0d) {
            localScaleX = 1.0d / (((double) getWidth()) * localScaleX);
        }
        if (sy < 1.0d && sy > 0.0d) {
            localScaleY = 1.0d / (((double) getWidth()) * localScaleY);
        }
        float[] tmp = matrix.getElements();
        return new Matrix((float) localScaleX, tmp[1], tmp[2], (float) localScaleY, tmp[4], tmp[5]);
    }
}
