/*
 * Chooses the Alignment that turns a path direction into stroke offsets, from the pen's compound
 * array, transform, alignment and caps and from the path's shape. The public entry points lead
 * into selectMapper, buildWithFallback and buildScaled. Each of these reads the pen transform and
 * picks the plain mapper for identity, a per-axis scaled one when shear is zero, or a
 * coefficient-based one otherwise. Paths passing isSingleSegment take turning-aware mappers
 * oriented by isLeftTurn. All methods are static and share no state.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.solver.QMath;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;

public class ShapeBuilder {
    /**
     * Half of getPositiveWidth() when useWidth is true, otherwise half of the style width. This is
     * the radius given to the mappers and to the conic coefficients.
     */
    private static float halfExtent(StrokeSettings settings, boolean useWidth) {
        return useWidth ? settings.getPositiveWidth() / 2.0f : settings.getStyle().getWidth() / 2;
    }

    public static Alignment buildMapper(StrokeSettings settings, GraphicsPath path) {
        return selectMapper(settings, path, false);
    }

    private static Alignment selectMapper(StrokeSettings settings, GraphicsPath path, boolean useWidth) {
        if (isDashPattern(settings.getStyle()) == true) {
            return buildSegmentMappers(settings, useWidth);
        } else {
            return buildWithFallback(settings, path, useWidth);
        }
    }

    /**
     * Builds one mapper per compound band and combines them with the unbanded mapper from
     * buildStandard. The mapper kind is chosen once from the pen transform, so every band of a
     * stroke gets the same kind.
     */
    private static Alignment buildSegmentMappers(StrokeSettings settings, boolean useWidth) {
        java.util.List<Alignment> mappers = new java.util.ArrayList<Alignment>();
        float  radius = halfExtent(settings, useWidth);
        final java.awt.geom.AffineTransform transformation = com.aspose.nodejs.barcode.internal.drawing3.Matrix.toAffineTransform(settings.getStyle().getTransform());
        final float a = (float) transformation.getScaleX();
        final float b = (float) transformation.getScaleY();
        final float c = (float) transformation.getShearX();
        final float d = (float) transformation.getShearY();
        // Exactly one of identity, justScale or coefficients ends up set. coefficients stays null
        // unless shear is present, and only the InterpolatedMapper branch reads it.
        boolean identity = false;
        boolean justScale = false;
        com.aspose.nodejs.barcode.internal.solver.ConicCoefficients coefficients = null;
        if (a == 1 && b == 1 && c == 0 && d == 0) {
            identity = true;
        } else if (c == 0 && d == 0) {
            justScale = true;
        } else {
            // Arguments go in as scaleX, shearX, shearY, scaleY, which is the row order of the 2x2
            // part of the transform.
            coefficients = com.aspose.nodejs.barcode.internal.solver.ConicCoefficients.create(radius, a, c, d, b);
        }
        final float[] v = settings.getStyle().getCompoundArray();
        // dash start points are here: v[0], v[2], v[4]...
        for (int i = 0; i < v.length - 1; i += 1) {
            // Only even indices start a band, so [0, 0.3, 0.7, 1] yields the bands (0, 0.3) and
            // (0.7, 1). The bound v.length - 1 keeps v[i + 1] in range.
            if (i % 2 != 0) {
                continue;
            }
            final float start = v[i];
            final float end = v[i + 1];
            PathAlignment pathAlignment = null;
            if (identity) {
                pathAlignment = new RotationAlignment(radius, start, end);
            } else if (justScale) {
                pathAlignment = new ScaledCircleMapper(radius, start, end, a, b);
            } else {
                pathAlignment = new InterpolatedMapper(start, end, coefficients);
            }
            mappers.add(pathAlignment);
        }
        return new CompoundAlignment(buildStandard(settings), mappers);
    }

    public static Alignment buildAtStart(StrokeSettings settings, GraphicsPath path) {
        return buildForCode(settings, settings.getStyle().getStartCap(), true, path);
    }

    public static Alignment buildAtEnd(StrokeSettings settings, GraphicsPath path) {
        return buildForCode(settings, settings.getStyle().getEndCap(), false, path);
    }

    /**
     * Cap codes with bits 4 to 7 clear use the body's mappers at half the style width. Code 1 goes
     * through selectMapper, so dash patterns apply; the other codes go through buildWithFallback.
     * Any other code ignores the pen transform, and its radius comes from the positive width by
     * default.
     */
    private static Alignment buildForCode(StrokeSettings settings, int cap, boolean atStart, GraphicsPath path) {
        boolean shouldHalve = false;
        if ((cap & 0xf0) == 0) {
            if (cap == 1) {
                return selectMapper(settings, path, shouldHalve);
            }
            return buildWithFallback(settings, path, shouldHalve);
        } else {
            boolean flag = true;
            // Code 255 reads the custom cap object. A filled cap switches the radius to the style
            // width. If the cap cannot be read, flag stays true.
            if (cap == 255) {
                try {
                    flag = !(atStart ? settings.getStyle().getCustomStartCap() : settings.getStyle().getCustomEndCap()).isFilled();
                }
                catch (ArgumentException ax) {
                    // the custom cap cannot be read: keep the default
                }
            }
            float radius = halfExtent(settings, flag);
            // Paths passing isSingleSegment get a FlipAlignment oriented by isLeftTurn. All others
            // get a ScaledAlignment; neither of these reads the pen transform.
            if (isSingleSegment(settings.getStyle(), path)) {
                boolean isAnticlockwise = isLeftTurn(path);
                return new FlipAlignment(radius, isAnticlockwise);
            }
            return new ScaledAlignment(radius);
        }
    }

    public static Alignment buildDefault(StrokeSettings settings, GraphicsPath path) {
        return buildWithFallback(settings, path, false);
    }

    /**
     * Paths passing isSingleSegment take the turning-aware mappers from buildTransformed, and all
     * others take the mappers from buildScaled.
     */
    private static Alignment buildWithFallback(StrokeSettings settings, GraphicsPath path, boolean useWidth) {
        if (isSingleSegment(settings.getStyle(), path)) {
            boolean isAnticlockwise = isLeftTurn(path);
            return buildTransformed(settings, isAnticlockwise, useWidth);
        }
        return buildScaled(settings, useWidth);
    }

    private static Alignment buildAligned(StrokeSettings settings, boolean isAnticlockwise) {
        return buildTransformed(settings, isAnticlockwise, false);
    }

    // <summary>
    // Initialize the transform to a FlipAlignment, a ScaledEdgeMapper or a MirroredMapper.
    // </summary>
    private static Alignment buildTransformed(StrokeSettings settings, boolean isAnticlockwise, boolean useWidth) {
        float radius = halfExtent(settings, useWidth);
        final java.awt.geom.AffineTransform transformation = com.aspose.nodejs.barcode.internal.drawing3.Matrix.toAffineTransform(settings.getStyle().getTransform());
        final float a = (float) transformation.getScaleX();
        final float b = (float) transformation.getScaleY();
        final float c = (float) transformation.getShearX();
        final float d = (float) transformation.getShearY();
        // Any non-identity transform, including a pure mirror such as scaleX = -1, leaves the
        // FlipAlignment branch. Zero shear then selects ScaledEdgeMapper; otherwise coefficients
        // are built for MirroredMapper.
        if (a != 1 || b != 1 || c != 0 || d != 0) {
            if (c == 0f && d == 0f) {
                return new ScaledEdgeMapper(radius, isAnticlockwise, a, b);
            }
            com.aspose.nodejs.barcode.internal.solver.ConicCoefficients coefficients = com.aspose.nodejs.barcode.internal.solver.ConicCoefficients.create(radius, a, c, d, b);
            return new MirroredMapper(isAnticlockwise, coefficients);
        } else {
            return new FlipAlignment(radius, isAnticlockwise);
        }
    }

    // <summary>
    // Initialize the transform to a ScaledAlignment, a ScaleMapper or a TransformMapper.
    // </summary>
    private static Alignment buildScaled(StrokeSettings settings, boolean useWidth) {
        float radius = halfExtent(settings, useWidth);
        final java.awt.geom.AffineTransform transformation = com.aspose.nodejs.barcode.internal.drawing3.Matrix.toAffineTransform(settings.getStyle().getTransform());
        final float a = (float) transformation.getScaleX();
        final float b = (float) transformation.getScaleY();
        final float c = (float) transformation.getShearX();
        final float d = (float) transformation.getShearY();
        // This test uses absolute scales, so a mirror-only transform such as scaleX = -1, scaleY =
        // 1 with no shear still gets ScaledAlignment. scaleX 2, scaleY 1 with no shear gives
        // ScaleMapper(radius, 2, 1).
        if (Math.abs(a) != 1 || Math.abs(b) != 1 || c != 0 || d != 0) {
            if (c == 0 && d == 0) {
                return new ScaleMapper(radius, a, b);
            }
            com.aspose.nodejs.barcode.internal.solver.ConicCoefficients coefficients = com.aspose.nodejs.barcode.internal.solver.ConicCoefficients.create(radius, a, c, d, b);
            return new TransformMapper(coefficients);
        }
        return new ScaledAlignment(radius);
    }

    /**
     * Mapper for the unbanded body at half the style width, whatever width choice the caller made
     * elsewhere. buildSegmentMappers uses it as the base of each compound alignment.
     */
    public static Alignment buildStandard(StrokeSettings settings) {
        return buildScaled(settings, false);
    }

    /**
     * True only when the pen alignment value is 1, the pen has no dash pattern and no figure of
     * the path is open. These are the only cases in which callers compute isLeftTurn.
     */
    private static boolean isSingleSegment(Pen pen, GraphicsPath path) {
        if (pen.getAlignment() != 1 || ShapeBuilder.isDashPattern(pen)) {
            return false;
        }
        if (path.hasOpenFigures()) {
            return false;
        }
        return true;
    }

    /**
     * A pattern needs a non-null array of even length, at least 2, that is not exactly [0, 1]. So
     * [0, 1] and odd-length arrays such as [0, 0.5, 1] count as plain strokes, while [0, 0.3, 0.7,
     * 1] counts as a pattern.
     */
    public static boolean isDashPattern(Pen pen) {
        float[] compoundArray = pen.getCompoundArray();
        return compoundArray != null && compoundArray.length > 1 && compoundArray.length % 2 != 1 && (compoundArray.length != 2 || compoundArray[0] != 0 || compoundArray[1] != 1);
    }

    // Compares the first two tangent directions found along the path.
    private static boolean isLeftTurn(GraphicsPath graphicsPath) {
        // The path must give two directions, meaning one curve or two line segments. If it does
        // not, dir1 or dir2 stays null and the path is not counted as a left turn.
        java.awt.geom.PathIterator pi = graphicsPath.getInternalPath().getPathIterator(null);
        float curX = 0;
        float curY = 0;
        PointF dir1 = null;
        PointF dir2 = null;
        while (!pi.isDone()) {
            float[] coordinates = new float[6];
            switch (pi.currentSegment(coordinates)) {
                case java.awt.geom.PathIterator.SEG_CLOSE: {
                    break;
                }
                case java.awt.geom.PathIterator.SEG_CUBICTO: {
                    float x1 = coordinates[0];
                    float y1 = coordinates[1];
                    float x2 = coordinates[2];
                    float y2 = coordinates[3];
                    float x3 = coordinates[4];
                    float y3 = coordinates[5];
                    // The start tangent runs to the first control point that differs from the
                    // start. For example, start (0,0) with x1 = (0,0) and x2 = (5,5) gives (5,5).
                    float lowerDx = x1 - curX;
                    float lowerDy = y1 - curY;
                    if (lowerDx == 0 && lowerDy == 0) {
                        lowerDx = x2 - curX;
                        lowerDy = y2 - curY;
                        if (lowerDx == 0 && lowerDy == 0) {
                            lowerDx = x3 - curX;
                            lowerDy = y3 - curY;
                        }
                    }
                    // The end tangent is measured from the last point before the end that differs
                    // from it, stepping back through x1 and then the start.
                    float upperDx = x3 - x2;
                    float upperDy = y3 - y2;
                    if (upperDx == 0 && upperDy == 0) {
                        upperDx = x3 - x1;
                        upperDy = y3 - y1;
                        if (upperDx == 0 && upperDy == 0) {
                            upperDx = x3 - curX;
                            upperDy = y3 - curY;
                        }
                    }
                    // A single curve supplies both directions, its start and end tangents. After a
                    // line has set dir1, a curve only sets dir2, from its end tangent.
                    if (dir1 == null) {
                        dir1 = new PointF(lowerDx, lowerDy);
                        dir2 = new PointF(upperDx, upperDy);
                    } else {
                        dir2 = new PointF(upperDx, upperDy);
                    }
                    curX = x3;
                    curY = y3;
                    break;
                }
                case java.awt.geom.PathIterator.SEG_QUADTO: {
                    float x1 = coordinates[0];
                    float y1 = coordinates[1];
                    float x2 = coordinates[2];
                    float y2 = coordinates[3];
                    float lowerDx = x1 - curX;
                    float lowerDy = y1 - curY;
                    if (lowerDx == 0 && lowerDy == 0) {
                        lowerDx = x2 - curX;
                        lowerDy = y2 - curY;
                    }
                    float upperDx = x2 - x1;
                    float upperDy = y2 - y1;
                    if (upperDx == 0 && upperDy == 0) {
                        upperDx = x2 - curX;
                        upperDy = y2 - curY;
                    }
                    if (dir1 == null) {
                        dir1 = new PointF(lowerDx, lowerDy);
                        dir2 = new PointF(upperDx, upperDy);
                    } else {
                        dir2 = new PointF(upperDx, upperDy);
                    }
                    curX = x2;
                    curY = y2;
                    break;
                }
                case java.awt.geom.PathIterator.SEG_LINETO: {
                    float x2 = coordinates[0];
                    float y2 = coordinates[1];
                    // The first line sets dir1 and the next segment that gives a direction sets
                    // dir2. For example, moveTo (0,0), lineTo (10,0), lineTo (10,10) gives dir1
                    // (10,0) and dir2 (0,10).
                    PointF dir = new PointF((x2 - curX), (y2 - curY));
                    if (dir1 == null) {
                        dir1 = dir;
                    } else {
                        dir2 = dir;
                    }
                    curX = x2;
                    curY = y2;
                    break;
                }
                case java.awt.geom.PathIterator.SEG_MOVETO: {
                    curX = coordinates[0];
                    curY = coordinates[1];
                    break;
                }
            }
            // Stops as soon as both directions are known, before advancing, so later segments are
            // never read.
            if(dir1 != null && dir2 != null){
                break;
            }
            pi.next();
        }
        if (dir1 == null || dir2 == null) {
            return false;
        }
        return QMath.isLeftTurn(dir1.getX(), dir1.getY(), dir2.getX(), dir2.getY());
    }

    /**
     * Copies the boxed point types into a byte array and builds a GraphicsPath from the points and
     * their type codes, matched by index.
     */
    private static GraphicsPath toPath(final java.util.List<PointF> points, final java.util.List<Byte> pointTypes) {
        final byte[] types = new byte[pointTypes.size()];
        for (int i = 0; i < types.length; ++i) {
            types[i] = pointTypes.get(i);
        }
        return new GraphicsPath(points.toArray(new PointF[points.size()]), types);
    }

}
