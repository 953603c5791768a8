/*
 * Path gradient brush built from a path or a point list: it keeps the path with its bounding
 * rectangle and center, and holds start and surround colors, wrap mode, focus, and either a blend
 * of positions and factors or interpolation colors. initialize is the shared reset step: the
 * constructors and the start color, center, colors, interpolation color and focus setters re-run
 * it, with flags choosing which parts return to defaults. The focus setters then rebuild the blend
 * as two or three points, or as a 256- or 511-sample curve from an error function series. Drawing
 * goes through createContext, which wraps the brush in BarcodePaint.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidEnumArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.render2.BarcodePaint;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public final class GradientBrush extends Brush2 {
    /**
     * The primary array holds positions from 0 to 1 along the gradient and the secondary array
     * holds the factor at each position; setBlend requires the first position to be 0 and the last
     * to be 1 whenever there is more than one entry.
     */
    private FloatBuffers blend;
    private Color2 startColor = new Color2();
    private PointF center = new PointF();
    private PointF focusPoint = new PointF();


    private RectangleF alignment = new RectangleF();
    private Color2[] colors;

    /**
     * Starts as a single color and position pair; getBlend returns null while interpolationSet is
     * true, so only one of blend and interpolation colors is exposed at a time.
     */
    private PathData2 interpolationColors;
    /**
     * 4 is also the mode the point-array constructors pass; initialize and setWrapMode accept only
     * values defined on WrapMode.
     */
    private int wrapMode = 4;
    private GraphicsPath path;
    private boolean linear = false;
    private boolean blendSet = false;
    private float focus = 1.f;
    private float scale = 1.f;
    private boolean interpolationSet = false;
    /**
     * Set true by setBlend, including the call from buildBlend. Cleared by setInterpolationColors,
     * and by buildLinearBlend when it replaces non-empty arrays.
     */
    private boolean blendFlag = false;

    public GradientBrush(GraphicsPath path) {

        // The path is deep-cloned, so later edits to the caller's path do not reach the brush; a
        // null path is passed through as null and initialize rejects it. The final false takes the
        // start color from the surround default, not the center default.
        this.initialize((path != null) ? (GraphicsPath) path.deepClone() : null,
                4, true, true, true, true, false);
    }

    public GradientBrush(Point2[] points) {
        this(points, 4);

    }

    public GradientBrush(PointF[] points) {
        this(points, 4);

    }

    public GradientBrush(Point2[] points, int wrapMode) {
        if (points == null) {
            throw new ArgumentNullException("Argument 'points' cannot be null");
        }

        if (points.length < 2) {
            throw new OutOfMemoryException("Gradient points count must be 2 or more");
        }

        // The points are joined as a polyline in a new path, which the brush keeps without
        // cloning; these constructors take the start color from the center default.
        GraphicsPath gp = new GraphicsPath();
        gp.addLines(points);
        this.initialize(gp, wrapMode, true, true, true, true);
    }

    public GradientBrush(PointF[] points, int wrapMode) {
        if (points == null) {
            throw new ArgumentNullException("Argument 'points' cannot be null");
        }

        if (points.length < 2) {
            throw new OutOfMemoryException("Gradient points count must be 2 or more");
        }

        GraphicsPath gp = new GraphicsPath();
        gp.addLines(points);
        this.initialize(gp, wrapMode, true, true, true, true);
    }

    /**
     * Six-flag form that always passes initCenter as true, so a reset of the colors takes the
     * start color from the center default.
     */
    private void initialize(GraphicsPath path, int wrapMode, boolean initColors, boolean initCenterPoint,
                            boolean clean, boolean cleanInterpolation) {
        this.initialize(path, wrapMode, initColors, initCenterPoint, clean, cleanInterpolation, true);

    }

    /**
     * Validates path, bounds and wrap mode, stores them, then resets what the flags select.
     * cleanInterpolation resets the interpolation colors, clean resets the blend, and initColors
     * resets the start and surround colors. initCenterPoint recomputes the center. Every setter
     * passes false for initColors and initCenterPoint, so only constructors touch those.
     */
    private void initialize(GraphicsPath path, int wrapMode, boolean initColors, boolean initCenterPoint,
                            boolean clean, boolean cleanInterpolation, boolean initCenter) {
        if (path == null) {
            throw new ArgumentNullException("Argument path cannot be null");
        }

        if (path.getBounds().isEmpty()) {
            throw new OutOfMemoryException("Argument path cannot be empty");
        }

        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException(
                    "Argument value [" + wrapMode + "] is invalid for Enum type 'wrapMode'");
        }

        this.path = path;
        this.wrapMode = wrapMode;
        // Refreshed on every call, so it always matches the bounds of the stored path.
        this.alignment = path.getBounds();
        if (cleanInterpolation) {
            // Reset to one entry: Color2.fromArgb(0) at position 0.
            interpolationColors = new PathData2(1);
            interpolationColors.getPoints()[0] = (Color2.fromArgb(0));
            interpolationColors.getValues()[0] = 0.0f;
        }
        if (clean) {
            // The default blend is one factor of 1 at position 0, locked once filled.
            blend = new FloatBuffers(1);
            blend.setSecondaryUnchecked(new float[] { 1.0f });
            blend.setPrimaryUnchecked(new float[] { 0.0f });
            blend.lock();
        }
        if (initColors) {
            if (initCenter) {
                Color2.getCenterDefault().copyTo(startColor);
            } else {
                Color2.getSurroundDefault().copyTo(startColor);
            }
            colors = new Color2[] { Color2.getSurroundDefault() };
        }
        // Flattening works on a deep copy so the stored path keeps its curves.
        GraphicsPath copy = (GraphicsPath) path.deepClone();
        copy.flatten();
        PointF[] points = copy.getPoints();
        // The sums start from the current center, which is (0,0) only on a new brush; only the
        // constructors pass true here. Example: flattened points (0,0), (4,0), (4,2) give a center
        // of (8/3, 2/3).
        if (initCenterPoint) {
            // The center is the average of the flattened path points.
            for (int i = 0; i < points.length; i++) {
                this.center.setX(this.center.getX() + points[i].getX());
                this.center.setY(this.center.getY() + points[i].getY());
            }

            this.center.setX(this.center.getX() / points.length);
            this.center.setY(this.center.getY() / points.length);
        }
    }

    @Override
    public Paint toPaint() {
        return this;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        // A new BarcodePaint wraps this brush on every call.
        return new BarcodePaint(this).createPaintContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency() {
        // Reports TRANSLUCENT while the brush is live and OPAQUE once it is disposed.
        return (this.isDisposed()) ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
    }

    public GraphicsPath getPath() {
        // Returns a deep clone, so edits to the result do not change the brush.
        return (GraphicsPath) path.deepClone();
    }

    public FloatBuffers getBlend() {
        // While interpolation colors are in effect there is no blend to report.
        if (this.interpolationSet) {
            return null;
        } else {

            // Lazily builds the one-point default, factor 1 at position 0; unlike the default from
            // initialize, this one is not locked.
            if (blend == null) {
                float[] r2 = { 1 };
                float[] r1 = { 0.0f };
                FloatBuffers newBlend = new FloatBuffers();
                newBlend.setSecondaryUnchecked(r2);
                newBlend.setPrimaryUnchecked(r1);
                blend = newBlend;
            }

            return blend;
        }
    }

    public void setBlend(FloatBuffers value) {
        // Rules: the value is non-null, both arrays have equal length, and with more than one
        // entry the positions run from 0 to 1. Example: positions {0, 0.5, 1} with factors {0, 1,
        // 0} pass, while positions {0.2, 1} fail. A single entry skips the endpoint check.
        if (value == null) {
            throw new NullReferenceException("The blend value cannot be null");
        } else if (value.getPrimary().length != value.getSecondary().length) {
            throw new ArgumentOutOfRangeException("Requested diapason exceeds array size");
        } else if (value.getPrimary().length > 1) {
            if (value.getPrimary()[0] != 0.0f || value.getPrimary()[value.getPrimary().length - 1] != 1.0f) {
                throw new ArgumentException("Parameter's value is invalid");
            }

        }
        // The caller's object itself is stored and locked, and blendFlag records that a blend was
        // set.
        blend = value;
        blend.lock();
        this.blendFlag = true;
    }

    /**
     * Returns the live field object rather than a copy.
     */
    public Color2 getStartColor() {
        return startColor;
    }

    public void setStartColor(Color2 value) {
        // Copying into the existing object keeps references from getStartColor valid; re-running
        // initialize then resets the interpolation colors to their one-entry default.
        value.copyTo(startColor);
        this.initialize(path, wrapMode, false, false, false, true);
    }

    public PointF getCenter() {
        return center;
    }

    public void setCenter(PointF value) {
        // initialize runs with every reset flag off, so it only revalidates the path and refreshes
        // alignment; the given center is kept, not recomputed.
        value.copyTo(center);
        this.initialize(path, wrapMode, false, false, false, false);
    }

    public PointF getFocusPoint() {
        return focusPoint;
    }

    public void setFocusPoint(PointF pt) {
        // Only stores the point; unlike the other setters it does not re-run initialize.
        pt.copyTo(focusPoint);
    }

    public PathData2 getInterpolationColors() {
        // Unless setInterpolationColors was called, each call replaces the field with a new
        // one-entry default, Color2.DEFAULT_COLOR at position 0.
        if (!interpolationSet) {
            float[] r = { 0.f };
            PathData2 blend = new PathData2();
            blend.setPoints(new Color2[] { Color2.DEFAULT_COLOR.copy() });
            blend.setValues(r);
            interpolationColors = blend;
        }

        return interpolationColors;
    }

    public void setInterpolationColors(PathData2 value) {
        // Marks interpolation colors as active, which makes getBlend return null, and clears
        // blendFlag.
        this.interpolationSet = true;
        this.blendFlag = false;
        if (value == null) {
            throw new NullPointerException("The InterpolationColors value cannot be null");
        } else {
            interpolationColors = value;
            // The given object is stored as is; initialize then resets the blend but leaves these
            // colors in place.
            this.initialize(path, wrapMode, false, false, true, false);
        }

    }


    /**
     * Bounds of the path as of the last initialize, returned as the live object.
     */
    public RectangleF getAlignment() {
        return alignment;
    }

    public Color2[] getColors() {
        // With no colors set, the surround default is returned; otherwise each entry is copied, so
        // edits to the result do not reach the brush.
        if (colors == null) {
            return new Color2[] { Color2.getSurroundDefault() };
        } else {
            Color2[] result = new Color2[colors.length];
            for (int i = 0; i < colors.length; i++) {
                result[i] = colors[i].copy();
            }
            return result;
        }
    }

    public void setColors(Color2[] value) {
        // Limits: non-null, non-empty, and no more entries than the path has points.
        if (value == null) {
            throw new NullReferenceException("Argument value cannot be null");
        } else if (value.length == 0) {
            throw new ArgumentException("Argument value cannot be empty");
        } else if (value.length > path.getPointCount()) {

            throw new ArgumentException("Parameter is not valid");
        }

        ObjectList vList = new ObjectList(value.length);
        // fTransparent is the start index of the current trailing run of transparent colors, or
        // value.length while the last color seen is opaque. Example: {opaque A, transparent B,
        // transparent C} ends with fTransparent 1, so index 2 is removed and {A, B} is kept.
        // {transparent B, opaque A} ends at 2 and nothing is removed.
        int fTransparent = (value.length);
        for (int i = 0; i < value.length; i++) {
            if (value[i].isTransparent()) {
                if (fTransparent == value.length) {
                    fTransparent = i;
                }
            } else {
                fTransparent = value.length;
            }
            vList.add3(value[i].copy());
        }
        // Drop the trailing run of transparent colors, keeping its first entry.
        for (int i = value.length - 1; i >= fTransparent + 1; i--) {
            vList.remove(i);
        }
        colors = (Color2[]) vList.toArray(new Color2[vList.size()]);

        // Re-running initialize resets the interpolation colors.
        this.initialize(path, wrapMode, false, false, false, true);
    }

    /**
     * The transform methods below forward to Brush2. multiplyTransform maps to prependTransform,
     * and each Order variant passes its order through unchanged.
     */
    public Matrix getTransform5() {
        return super.getTransform();
    }

    public void setTransform4(Matrix value) {

        super.setTransform(value);
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        // Only validates and stores the mode; path and blend are left as they are.
        if (!EnumBase.isDefined(WrapMode.class, value)) {
            throw new InvalidEnumArgumentException("The value of argument 'value' is invalid for Enum type 'WrapMode'");
        } else {
            wrapMode = value;
        }

    }

    public void multiplyTransform(Matrix matrix) {
        super.prependTransform(matrix);
    }

    public void multiplyTransformOrder(Matrix matrix, int order) {
        super.multiplyTransform(matrix, order);
    }

    public void resetTransform() {
        super.resetTransform();
    }

    public void rotate(float angle) {
        super.rotate(angle);
    }

    public void rotateOrder(float angle, int order) {
        super.rotateWithOrder(angle, order);
    }

    public void translate(float dx, float dy) {
        super.translate(dx, dy);
    }

    public void translateOrder(float dx, float dy, int order) {
        super.translateWithOrder(dx, dy, order);
    }

    /**
     * Focus with scale 1, using the linear two- or three-point blend.
     */
    public void setLinearFocus(float focus) {
        setFocusScale(focus, 1.0f);
    }

    /**
     * Writes a two-point blend when focus is exactly 0 or 1, and a three-point blend otherwise,
     * with factor scale at the focus and 0 at the other ends. Example: focus 0.3 and scale 0.8
     * give positions {0, 0.3, 1} and factors {0, 0.8, 0}. Focus 0 gives {0, 1} and {0.8, 0}; focus
     * 1 gives {0, 1} and {0, 0.8}. It also resets the interpolation colors to a single
     * zero-component color at 0 and returns true.
     */
    private boolean buildLinearBlend(float focus, float scale) {
        this.focus = focus;
        this.scale = scale;

        int rgVSize = 3;
        float f = 0.f;
        rgVSize = (focus == 0 || focus == 1) ? 2 : 3;

        float[] rgV = null;
        float[] pRgV = null;

        // Cleared first so that getBlend returns the blend rather than null.
        this.interpolationSet = false;
        // New arrays are made only when the size differs; otherwise the existing arrays are
        // overwritten in place.
        if ((rgV = getBlend().getPrimary()).length != rgVSize) {
            rgV = new float[rgVSize];
            if (rgV == null) {
                throw new OutOfMemoryException();
            }
            pRgV = new float[rgVSize];
            if (pRgV == null) {
                throw new OutOfMemoryException();
            }

            if (getBlend().getPrimary().length != 0) {
                getBlend().setSecondaryUnchecked(null);
                getBlend().setPrimaryUnchecked(null);

                this.interpolationSet = false;
                this.blendFlag = false;

            }
            getBlend().setSecondaryUnchecked(rgV);
            getBlend().setPrimaryUnchecked(pRgV);
        }
        // Keeps interpolationColors at exactly one entry before index 0 is written below.
        if (this.interpolationColors.getPoints().length != 1) {
            this.interpolationColors.setPoints(new Color2[] { Color2.fromArgb(0) });
            PathData2 data = this.interpolationColors;

            float[] rgs = { 0.0f };
            data.setValues(rgs);
        }
        this.interpolationColors.getPoints()[0] = (Color2.fromComponents(0, 0, 0, 0));
        this.interpolationColors.getValues()[0] = (0.0f);

        // f stays 0, so every end other than the focus gets factor 0; the tests use float
        // equality, so a focus such as 0.999f takes the three-point branch.
        if (focus == 0) {
            getBlend().getPrimary()[0] = focus;
            getBlend().getSecondary()[0] = scale;
            getBlend().getPrimary()[1] = 1.0f;
            getBlend().getSecondary()[1] = (f);
        } else if (focus == 1) {
            getBlend().getPrimary()[0] = 0.0f;
            getBlend().getSecondary()[0] = (f);
            getBlend().getPrimary()[1] = focus;
            getBlend().getSecondary()[1] = scale;
        } else {
            getBlend().getPrimary()[0] = 0.0f;
            getBlend().getSecondary()[0] = (f);
            getBlend().getPrimary()[1] = focus;
            getBlend().getSecondary()[1] = scale;
            getBlend().getPrimary()[2] = 1.0f;
            getBlend().getSecondary()[2] = (f);
        }

        return true;
    }

    private void setLinear(boolean yes) {
        linear = yes;
        blendSet = true;
    }

    public void setFocusScale(float focus, float scale) {
        setFocusScaleChecked(focus, scale, true);
    }

    /**
     * Both values must lie in [0,1]. initialize resets blend and interpolation before
     * buildLinearBlend writes them.
     */
    private void setFocusScaleChecked(float focus, float scale, boolean linear) {
        if (focus > 1 || focus < 0) {
            throw new ArgumentException("Parameter 'focus' is not valid");
        } else if (scale > 1 || scale < 0) {
            throw new ArgumentException("Parameter 'scale' is not valid");
        }
        // setLinear also marks blendSet; buildLinearBlend assigns focus and scale again itself.
        setLinear(linear);
        this.focus = focus;
        this.scale = scale;
        this.initialize(path, wrapMode, false, false, true, true);
        buildLinearBlend(focus, scale);
    }

    public void setFocus(float focus) {
        setFocusScaleBlend(focus, 1.f);
    }

    /**
     * Curve form of setFocusScale: same range checks, marks the brush as not linear, resets blend
     * and interpolation colors, then builds a sampled curve.
     */
    public void setFocusScaleBlend(float focus, float scale) {
        if (focus > 1 || focus < 0) {
            throw new ArgumentException("Parameter 'focus' is not valid");
        } else if (scale > 1 || scale < 0) {
            throw new ArgumentException("Parameter 'scale' is not valid");
        }
        setLinear(false);
        this.focus = focus;
        this.scale = scale;
        this.initialize(path, wrapMode, false, false, true, true);
        buildBlend(focus, scale);
    }

    private void buildBlend(float focus, float scale) {
        this.focus = focus;
        this.scale = scale;

        // Focus 0 or 1 needs one side of the curve, which is 256 samples: two ends plus 254 from
        // one fill. Otherwise both sides give 1 + 254 + 1 + 254 + 1 = 511 samples, with the focus
        // at index 255.
        int len = (focus == 0 || focus == 1) ? 256 : 511;

        float[] bF = new float[len];
        float[] pF = new float[len];
        float order = 2.f;

        int bIndex = 0;

        // Focus 0: position 0 gets factor scale, the falling side fills indexes 1 to 254, and
        // index 255 is position 1 with factor 0.
        if (focus == 0)
        {
            pF[bIndex] = focus;
            bF[bIndex] = scale;

            fillBlendOffset(pF, bF, 0, focus, scale, order);
            pF[len - 1] = 1.0f;
            bF[len - 1] = 0.0f;
        } else if (focus == 1)
        {
            // Focus 1: position 0 with factor 0, the rising side fills 1 to 254, and index 255 is
            // position 1 with factor scale.
            pF[0] = 0.0f;
            bF[0] = 0.0f;
            fillBlendHalf(pF, bF, focus, scale, order);
            pF[len - 1] = focus;
            bF[len - 1] = scale;

        } else
        {
            // Focus between 0 and 1: the rising side fills 1 to 254, and index 255 is the focus
            // with factor scale. The falling side fills 256 to 509, and index 510 is position 1
            // with factor 0.
            pF[0] = 0.0f;
            bF[0] = 0.0f;
            fillBlendHalf(pF, bF, focus, scale, order);
            pF[255] = focus;
            bF[255] = scale;

            fillBlendOffset(pF, bF, 255, focus, scale, order);
            pF[len - 1] = 1.0f;
            bF[len - 1] = 0.0f;
        }

        FloatBuffers fBlend = new FloatBuffers();

        fBlend.setSecondary(bF);
        fBlend.setPrimary(pF);
        // Every branch starts positions at 0 and ends them at 1, as setBlend requires; setBlend
        // then locks the new blend and sets blendFlag.
        this.setBlend(fBlend);

    }

    /**
     * Rising side on [0, focus]: samples i = 1 to 254 sit at position i * focus / 255 on an error
     * function curve with center focus / 2 and sigma focus / (2 * order). The curve is normalized
     * so the factor runs from 0 at position 0 to scale at focus. Because the series is odd around
     * the center, the factor at focus / 2 comes to about scale / 2.
     */
    private void fillBlendHalf(float[] pF, float[] bF, float focus, float scale, float order) {
        int iter = 0;
        // iter ends up as 1, so the first sample sits one step past position 0.
        iter++;
        float sigma = focus / (2.0f * order);
        float mu = focus / 2.0f;
        float offset = focus / 255;
        float pos = iter * offset;
        // ifastFree is the curve value at 0 and ifastFull the rise from 0 to focus; subtracting
        // the first and dividing by the second maps the curve onto 0 to scale.
        float ifastFree = 0.5f * (1.0f + gaussianCdf(0.0f, sigma, mu));
        float ifastFull = 0.5f * (1.0f + gaussianCdf(focus, sigma, mu)) - ifastFree;
        int bIndex = 0;
        for (++bIndex; bIndex < 255; ++bIndex) {
            float ifactor = 0.5f * (1.0f + gaussianCdf(pos, sigma, mu));
            pF[bIndex] = pos;
            bF[bIndex] = scale / ifastFull * (ifactor - ifastFree);
            pos += offset;
        }
    }

    /**
     * Falling side on [focus, 1]: for i = 1 to 254 it writes index pBIndex + i at position focus +
     * i * (1 - focus) / 255. It uses 1 minus the error function, so the factor drops from scale at
     * focus to 0 at 1. In the middle case buildBlend passes pBIndex 255, so the samples land at
     * 256 to 509.
     */
    private void fillBlendOffset(float[] pF, float[] bF, int pBIndex, float focus, float scale, float order) {
        float sigma = (1.0f - focus) / (2.0f * order);
        float mu = (1.0f + focus) / 2.0f;
        float offset = (1 - focus) / 255;
        float pos = (focus + +1 * offset);
        float ifastFree = 0.5f * (1.0f - gaussianCdf(1.0f, sigma, mu));
        float ifastFull = 0.5f * (1.0f - gaussianCdf(focus, sigma, mu)) - ifastFree;
        int bIndex = 0;

        for (++bIndex; bIndex < 255; ++bIndex) {
            float ifactor = 0.5f * (1.0f - gaussianCdf(pos, sigma, mu));

            pF[bIndex + pBIndex] = pos;
            bF[bIndex + pBIndex] = scale / ifastFull * (ifactor - ifastFree);
            pos += offset;
        }
    }

    // Truncated series approximation of the error function at (f - mean) / (sigma * sqrt(2)).
    float gaussianCdf(float f, float sigma, float mean) {
        // With sigma a quarter of the range and mean at its middle, the input stays within ±2/√2,
        // about ±1.41.
        float coef = (float) ((2.0 / Math.sqrt(Math.PI)));
        float functInput = (float) ((f - mean) / sigma / Math.sqrt(2.0));
        // Callers use 0.5 * (1 + result) or 0.5 * (1 - result) and then normalize by differences,
        // so any constant offset in this estimate cancels.
        return coef * (float) (functInput - Math.pow(functInput, 3.0) / 3.0 + Math.pow(functInput, 5.0) / 10.0
                - Math.pow(functInput, 7.0) / 42.0 + Math.pow(functInput, 9.0) / 216.0
                - Math.pow(functInput, 11.0) / 1320.0);
    }

    public void scaleTransform(float sx, float sy) {
        // Applies a scale of sx and sy to the brush transform.
        super.scale(sx, sy);
    }

    public void scaleTransformOrder(float sx, float sy, int order) {
        super.scaleWithOrder(sx, sy, order);
    }

    @Override
    public Object deepClone() {
        // cloneBrush supplies the base copy; the path, interpolation colors, blend, center, start
        // color, alignment and focus point then get their own objects.
        GradientBrush clone = (GradientBrush) cloneBrush();

        if (clone.colors != null) {
            SystemArray.copy(clone.colors, 0, clone.colors, 0, clone.colors.length);
        }

        if (clone.path != null) {
            clone.path = (GraphicsPath) clone.path.deepClone();
        }

        if (this.interpolationColors != null) {
            clone.interpolationColors = new PathData2();
            if (this.interpolationColors.getPoints() != null) {
                // clone() on the points array copies references, not the Color2 objects.
                clone.interpolationColors.setPoints(this.interpolationColors.getPoints().clone());
            }

            if (this.interpolationColors.getValues() != null) {
                clone.interpolationColors.setValues(this.interpolationColors.getValues().clone());
            }
        }

        if (this.blend != null) {
            clone.blend = new FloatBuffers();
            if (this.blend.getSecondary() != null) {
                clone.blend.setSecondaryUnchecked(this.blend.getSecondary().clone());
            }

            if (this.blend.getPrimary() != null) {
                clone.blend.setPrimaryUnchecked(this.blend.getPrimary().clone());
            }

            // The lock state is carried over, so a locked blend stays locked in the clone.
            clone.blend.locked = this.blend.locked;
        }

        clone.center = this.center.copy();
        clone.startColor = this.startColor.copy();

        clone.alignment = this.alignment.copy();
        clone.linear = this.linear;
        // focusPoint is copied, so copyFocusPoint on either brush changes only that brush.
        clone.focusPoint = this.focusPoint.copy();
        clone.blendSet = this.blendSet;
        clone.wrapMode = this.wrapMode;
        clone.interpolationSet = this.interpolationSet;
        clone.blendFlag = this.blendFlag;
        clone.scale = this.scale;
        clone.focus = this.focus;
        return clone;
    }





}
