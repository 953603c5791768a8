/*
 * Turns a pen style word, a width and a fill description into a Java2D stroke and paint, then
 * applies them to a render context's graphics. The low four bits of the style pick the dash
 * pattern, bits 8–11 the end cap and bits 12–15 the join, and bit 16 marks a geometric pen.
 * Cosmetic pens narrower than 2 are not fixedWidth, and apply rescales them against the current
 * transforms. Fill comes from a colour, a TexturePen for pattern kinds, or a Pen made by the
 * FillSpec.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.math.Disposable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.security.InvalidParameterException;

public final class StylePen implements Disposable {
    /**
     * Dash lengths are in units of the line width; the style-based constructor multiplies them by
     * the width for geometric pens, so dashLong at width 4 becomes {72, 24}.
     */
    public static final float[] dashLong = new float[]{18.0F, 6.0F};
    public static final float[] dashDot = new float[]{9.0F, 6.0F, 3.0F, 6.0F};
    public static final float[] dashDotDot = new float[]{9.0F, 3.0F, 3.0F, 3.0F, 3.0F, 3.0F};
    public static final float[] dashShort = new float[]{3.0F, 3.0F};
    static final Stroke thinStroke = new BasicStroke(0.0F);
    static final Color clearColor = new Color(0, 0, 0, 0);
    public static final float miterLimit = 10.0F;
    public static final int STYLE_SOLID = 0;
    public static final int STYLE_DASH = 1;
    public static final int STYLE_DOT = 2;
    public static final int STYLE_DASH_DOT = 3;
    public static final int STYLE_DASH_DOT_DOT = 4;
    public static final int STYLE_NULL = 5;
    public static final int STYLE_INSIDE_FRAME = 6;
    public static final int STYLE_USER = 7;
    public static final int STYLE_ALTERNATE = 8;
    public static final int STYLE_MASK = 15;
    public static final int ENDCAP_ROUND = 0;
    public static final int ENDCAP_SQUARE = 256;
    public static final int ENDCAP_FLAT = 512;
    public static final int ENDCAP_MASK = 3840;
    public static final int JOIN_ROUND = 0;
    public static final int JOIN_BEVEL = 4096;
    public static final int JOIN_MITER = 8192;
    public static final int JOIN_MASK = 61440;
    public static final int TYPE_COSMETIC = 0;
    public static final int TYPE_GEOMETRIC = 65536;
    public static final int TYPE_FLAG = 65536;
    Stroke stroke;
    Paint paint;
    Pen fillPen = null;
    boolean fixedWidth = false;

    /**
     * Builds a stroke from the style alone, with dash lengths left in their raw units. The null
     * style returns an EmptyStroke.
     */
    public static Stroke createStroke(int style, int width) {
        Object pattern = null;
        float miterLimit = 10.0F;
        float[] dashArray;
        switch (style & 15) {
            case 1:
                dashArray = dashLong.clone();
                break;
            case 2:
                dashArray = dashShort.clone();
                break;
            case 3:
                dashArray = dashDot.clone();
                break;
            case 4:
                dashArray = dashDotDot.clone();
                break;
            case 5:
                return new EmptyStroke();
            default:
                dashArray = null;
        }

        int cap;
        int join;
        // A cosmetic pen under width 2 gets butt caps and bevel joins at its given width. Other
        // pens map ENDCAP_SQUARE to CAP_SQUARE, ENDCAP_FLAT to CAP_BUTT and anything else to
        // CAP_ROUND. They map JOIN_BEVEL, JOIN_MITER and anything else to bevel, miter and round,
        // and a width of 0 is raised to 1.
        if ((style & 65536) == 0 && width < 2) {
            cap = 0;
            join = 2;
        } else {
            switch (style & 3840) {
                case 256:
                    cap = 2;
                    break;
                case 512:
                    cap = 0;
                    break;
                default:
                    cap = 1;
            }

            switch (style & '\uf000') {
                case 4096:
                    join = 2;
                    break;
                case 8192:
                    join = 0;
                    break;
                default:
                    join = 1;
            }

            if (width == 0) {
                width = 1;
            }
        }

        return new BasicStroke((float)width, cap, join, miterLimit, dashArray, 0.0F);
    }

    public StylePen(Stroke stroke, Color color) {
        // Wraps a ready stroke and colour, and the given colour becomes the paint. A BasicStroke
        // wider than 1 makes the pen fixedWidth, so apply keeps its width.
        if (stroke instanceof EmptyStroke) {
            this.paint = clearColor;
        } else if (stroke instanceof BasicStroke && ((BasicStroke)stroke).getLineWidth() > 1.0F) {
            this.fixedWidth = true;
        }

        this.stroke = stroke;
        this.paint = color;
    }

    public StylePen(int style, int width, FillSpec spec, int[] entryData, BmpImage pattern) throws RenderException {
        // The null style needs no width or fill: it gets an EmptyStroke and a clear paint.
        if ((style & 15) == 5) {
            this.stroke = new EmptyStroke();
            this.paint = clearColor;
        } else {
            float miterLimit = 10.0F;
            Object styleData = null;
            float[] dashArray;
            switch (style & 15) {
                case 1:
                    dashArray = dashLong.clone();
                    break;
                case 2:
                    dashArray = dashShort.clone();
                    break;
                case 3:
                    dashArray = dashDot.clone();
                    break;
                case 4:
                    dashArray = dashDotDot.clone();
                    break;
                case 7:
                    // User styles take their dash lengths from entryData, and a null array is
                    // rejected with InvalidParameterException.
                    if (entryData == null) {
                        throw new InvalidParameterException("PS_USERSTYLE pen require not null styleEntries array.");
                    }

                    dashArray = new float[entryData.length];
                    float temp = (float)(width > 0 ? width : 1);

                    for(int i = 0; i < entryData.length; ++i) {
                        // Entries are divided by the width, or by 1 when the width is 0 or less.
                        // For a geometric pen the multiply below restores them: entries {6, 2} at
                        // width 3 become 2 and about 0.67, then 6 and 2 again.
                        dashArray[i] = (float)entryData[i] / temp;
                    }
                    break;
                default:
                    dashArray = null;
                    break;
            }

            int cap;
            int join;
            // Cosmetic pens below width 2 paint with the spec's colour and are drawn 1 unit wide
            // with butt caps and bevel joins. They stay non-fixed so that apply rescales them.
            if ((style & 65536) == 0 && width < 2) {
                this.paint = spec.getColor();
                width = 1;
                cap = 0;
                join = 2;
            } else {
                this.fixedWidth = true;
                // Kind 0 paints with the spec's colour and kind 1 paints clear. Kinds 5 to 9
                // require the pattern image and wrap it in a TexturePen; every other kind takes
                // its fill from spec.createFill().
                switch (spec.getKind()) {
                    case 0:
                        this.paint = spec.getColor();
                        break;
                    case 1:
                        this.stroke = thinStroke;
                        this.paint = clearColor;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (pattern == null) {
                            throw new InvalidParameterException("Pattern == null on creating pattern based pen.");
                        }

                        this.fillPen = new TexturePen(pattern.getImage());
                        break;
                    default:
                        this.fillPen = spec.createFill();
                }

                // Scales the dash lengths by the pen width, so dashDot at width 2 becomes {18, 12,
                // 6, 12}.
                if (dashArray != null && width > 0) {
                    for(int i = 0; i < dashArray.length; ++i) {
                        dashArray[i] = dashArray[i] * (float)width;
                    }
                }

                switch (style & 3840) {
                    case 256:
                        cap = 2;
                        break;
                    case 512:
                        cap = 0;
                        break;
                    default:
                        cap = 1;
                }

                switch (style & '\uf000') {
                    case 4096:
                        // a bevel join on a butt cap is drawn as a miter join with limit 1
                        if (cap == 0) {
                            join = 0;
                            miterLimit = 1.0F;
                            break;
                        }
                        join = 2;
                        break;
                    case 8192:
                        join = 0;
                        break;
                    default:
                        join = 1;
                }
            }

            if (width == 0) {
                width = 1;
            }

            // The dash phase is always 0, so every pattern starts with a full dash.
            this.stroke = new BasicStroke((float)width, cap, join, miterLimit, dashArray, 0.0F);
        }
    }

    public void apply(RenderContext2 context) {
        Graphics2D graph = context.getGraphics();
        // Strokes other than BasicStroke, such as EmptyStroke, are set unchanged.
        if (!(this.stroke instanceof BasicStroke)) {
            graph.setStroke(this.stroke);
        } else {
            BasicStroke basicStroke = (BasicStroke)this.stroke;
            float[] actualDashArray = basicStroke.getDashArray();
            float lineWidth = basicStroke.getLineWidth();
            // For non-fixed pens the width is worked out again on each call. If the pen is dashed,
            // the width becomes 1 over the graphics scale, and the dashes are scaled by it. The
            // scale is the square root of the transform's determinant, floored at 1e-4 so a
            // degenerate transform cannot divide by zero. At scale 2 this gives width 0.5 and
            // turns dashes {3,3} into {1.5,1.5}.
            if (!this.fixedWidth) {
                if (actualDashArray != null) {
                    float scaleX = (float)Math.sqrt(Math.abs(graph.getTransform().getDeterminant()));
                    if (scaleX < 1.0E-4F) {
                        scaleX = 1.0E-4F;
                    }

                    lineWidth = 1.0F / scaleX;

                    for(int i = 0; i < actualDashArray.length; ++i) {
                        actualDashArray[i] *= lineWidth;
                    }
                }

                // The width is then multiplied by the scale of the state's own transform, when one
                // is set.
                if (context.getState().transform != null) {
                    lineWidth *= (float)Math.sqrt(Math.abs(context.getState().transform.getDeterminant()));
                }
            }

            // The miter limit always comes from the render state (RenderContext2.setMiterLimit keeps it in lineWidth).
            graph.setStroke(new BasicStroke(lineWidth, basicStroke.getEndCap(), basicStroke.getLineJoin(), context.getState().miterLimit, actualDashArray, basicStroke.getDashPhase()));
        }

        // A fill pen takes precedence over the paint. A Color paint goes through mapColor and any
        // other paint is set as it is; with neither, the graphics keep their current paint.
        if (this.fillPen != null) {
            this.fillPen.apply(context);
        } else if (this.paint != null) {
            if (this.paint instanceof Color) {
                graph.setPaint(context.mapColor((Color)this.paint));
            } else {
                graph.setPaint(this.paint);
            }
        }

    }

    public boolean isFixedWidth() {
        return this.fixedWidth;
    }

    public Paint getPaint() {
        return this.paint;
    }

    /**
     * The pen's colour when it paints with a plain colour; null for any other paint.
     */
    public Color getColor() {
        return this.paint instanceof Color ? (Color) this.paint : null;
    }

    public Object deepClone() {
        // The constructor only seeds the copy. A Color paint is replaced by a new Color with the
        // same components, and fixedWidth is copied over the value the constructor worked out. The
        // stroke object is shared by both pens, while any fill pen is deep-cloned.
        StylePen copy = new StylePen(this.stroke, (Color)this.paint);
        if (this.paint instanceof Color) {
            copy.paint = new Color(((Color)this.paint).getRed(), ((Color)this.paint).getGreen(), ((Color)this.paint).getBlue(), ((Color)this.paint).getAlpha());
        }

        copy.fillPen = this.fillPen != null ? (Pen)this.fillPen.deepClone() : null;
        copy.fixedWidth = this.fixedWidth;
        return copy;
    }
}
