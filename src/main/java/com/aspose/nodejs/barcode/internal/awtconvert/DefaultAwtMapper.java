/*
 * Converts AWT composites, strokes and paints into internal record codes, dash patterns and
 * brushes by exact class match, so a subclass of AlphaComposite, BasicStroke, Color, TexturePaint
 * or GradientPaint falls through to null just like an unknown type. Stroke conversion first
 * translates the join and end cap constants. It then chooses a solid, a named or a custom dash
 * pattern from the dash array. The mapper holds no fields, and callers share the single object in
 * INSTANCE because the constructor is package-private.
 */
package com.aspose.nodejs.barcode.internal.awtconvert;

import com.aspose.nodejs.barcode.internal.bitmap2.StylePen;
import com.aspose.nodejs.barcode.internal.constants.LayoutFlags;
import com.aspose.nodejs.barcode.internal.constants.LineKind;
import com.aspose.nodejs.barcode.internal.constants.RecordCode;
import com.aspose.nodejs.barcode.internal.constants.ScriptFlags;
import com.aspose.nodejs.barcode.internal.graphics2.Brush;
import com.aspose.nodejs.barcode.internal.graphics2.DashPattern;
import com.aspose.nodejs.barcode.internal.util2.GeometryUtils;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.TexturePaint;

public final class DefaultAwtMapper implements AwtMapper {
    /**
     * Shared instance; since the class keeps no state, one object can serve every caller.
     */
    public static final DefaultAwtMapper INSTANCE = new DefaultAwtMapper();

    DefaultAwtMapper() {
    }

    @Override
    public RecordCode toCompositeRule(Composite comp) {
        // getClass().equals rather than instanceof: only an exact AlphaComposite maps to
        // RecordCode.thirteen, and its rule and alpha are not inspected; any other composite
        // yields null, and a null argument throws NullPointerException.
        if (comp.getClass().equals(AlphaComposite.class)) {
            return RecordCode.thirteen;
        }
        return null;
    }

    @Override
    public DashPattern toStrokeStyle(Stroke stroke) {
        if (stroke.getClass().equals(BasicStroke.class)) {
            BasicStroke strokeColor = (BasicStroke) stroke;
            LayoutFlags jointStyle = null;
            // Each of the three AWT join constants maps to one LayoutFlags value; any other value
            // leaves jointStyle null, and the null is passed on as is.
            switch (strokeColor.getLineJoin()) {
                case BasicStroke.JOIN_BEVEL:
                    jointStyle = LayoutFlags.vertical;
                    break;
                case BasicStroke.JOIN_MITER:
                    jointStyle = LayoutFlags.none;
                    break;
                case BasicStroke.JOIN_ROUND:
                    jointStyle = LayoutFlags.fixedPitch;
                    break;
            }
            ScriptFlags startCap= null;
            // Only the end cap is read; its three AWT values map to ScriptFlags, otherwise
            // startCap stays null.
            switch (strokeColor.getEndCap()) {
                case BasicStroke.CAP_BUTT:
                    startCap = ScriptFlags.bidiOverride;
                    break;
                case BasicStroke.CAP_ROUND:
                    startCap = ScriptFlags.none;
                    break;
                case BasicStroke.CAP_SQUARE:
                    startCap = ScriptFlags.rightToLeft;
                    break;
            }
            float[] pattern = strokeColor.getDashArray();
            // A null or empty dash array means a continuous line, so the width is rounded to the
            // nearest int (1.5 becomes 2) and a solid pattern is built.
            if (pattern == null || pattern.length == 0) {
                return DashPattern.createSolid(Math.round(strokeColor.getLineWidth()), startCap, jointStyle);
            } else {
                int strokeW = Math.round(strokeColor.getLineWidth());
                LineKind lineCap= null;
                // The dash array is compared with the four StylePen presets in order; the first
                // equal one selects a LineKind, and a named pattern is created after the chain.
                if (GeometryUtils.floatArraysEqual(pattern, StylePen.dashLong)){
                    lineCap = LineKind.first;
                }else if (GeometryUtils.floatArraysEqual(pattern, StylePen.dashShort)){
                    lineCap = LineKind.second;
                }else if (GeometryUtils.floatArraysEqual(pattern, StylePen.dashDot)){
                    lineCap = LineKind.third;
                }else if (GeometryUtils.floatArraysEqual(pattern, StylePen.dashDotDot)) {
                    lineCap = LineKind.fourth;
                }else {
                    // No preset matched: each dash length is rounded separately, e.g. {3.4f, 1.6f}
                    // becomes {3, 2}, and a custom pattern is returned at once.
                    int[] dashArray = new int[pattern.length];
                    float lineWidth = strokeColor.getLineWidth();
                    for (int i=0;i<pattern.length;i++) {
                        dashArray[i] = Math.round(pattern[i]);
                    }
                    return DashPattern.createCustom(Math.round(strokeColor.getLineWidth()), dashArray, startCap,jointStyle);
                }
                return DashPattern.createNamed(strokeW,lineCap,startCap,jointStyle);

            }
        }
        return null;
    }

    @Override
    public Brush toPaintStyle(Paint paint) {
        // Exact class checks again: a plain Color becomes a solid brush, while subclasses of Color
        // are not recognized and fall through to null.
        if (paint.getClass().equals(Color.class)) {
            return Brush.newSolid((Color) paint);
        } else if (paint.getClass().equals(TexturePaint.class)) {
            TexturePaint texture = (TexturePaint) paint;
            // The texture brush takes the image and the integer bounds of the anchor rectangle,
            // which enclose any fractional anchor.
            return Brush.newTexture(texture.getImage(), texture.getAnchorRect().getBounds());
        } else if (paint.getClass().equals(GradientPaint.class)) {
            GradientPaint grad = (GradientPaint) paint;
            // Both gradient end points are rounded to ints, e.g. (10.5, 3.2) becomes (11, 3), and
            // each keeps its color.
            return Brush.newGradient(
                    (int) Math.round(grad.getPoint1().getX()), (int) Math.round(grad.getPoint1().getY()), grad.getColor1(),
                    (int) Math.round(grad.getPoint2().getX()), (int) Math.round(grad.getPoint2().getY()), grad.getColor2());
        }
        // Any other Paint type yields null, as does a subclass of the three handled types.
        return null;
    }
}
