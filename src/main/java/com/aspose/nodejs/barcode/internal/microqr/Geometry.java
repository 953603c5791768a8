package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.FloodFill;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.QuadTransforms;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Static geometry helpers for finder pattern based detection
 */
public class Geometry {
    /**
     * Refine axes based on detected line
     * 
     * @param state Detection state
     * @param line Line to use for refinement
     * @return Spacing structure whose axis A is the one closest to the line
     */
    public static Spacing refineAxes(DetectionState state, Line line) {
        // The copy shares the axis Line objects with history; only center is a new point.
        Spacing result = new Spacing(state.history);
        // Without axes in history, horizontal and vertical lines through the center are used,
        // while the spacings still come from history.
        if (state.history.axisA == null) {
            result.axisA = GeometryUtils.lineThroughPointSafe(0.0, state.history.center);
            result.axisB = GeometryUtils.lineThroughPointSafe(Math.PI / 2, state.history.center);
        }
        
        Line axisA = result.axisA;
        float angleDistA = (float) GeometryUtils.normalizedAngleDifference(line.getAngle(), axisA.getAngle());
        Line axisB = result.axisB;
        float angleDistB = (float) GeometryUtils.normalizedAngleDifference(line.getAngle(), axisB.getAngle());

        // Axis A ends up as the axis closest in angle to line; on a tie the axes are swapped.
        if (angleDistA < angleDistB) {
            return result;
        }
        return result.swapAxes();
    }
    
    /**
     * Refine axes based on points
     * 
     * @param state Detection state
     * @param t0 First point
     * @param t1 Second point
     * @return Spacing structure with refined axes and spacing
     */
    public static Spacing refineAxesBetween(DetectionState state,  PointF t0,  PointF t1) {
        Line line = new Line(t0, t1);
        return refineAxes(state, line);
    }
    
    /**
     * Build corners from spacing
     * 
     * @param spacing Spacing structure
     * @param r Scale factor
     * @return Quad with calculated corners
     */
    public static FloatQuad buildCorners(Spacing spacing, double r) {
        return buildCornersAt(spacing, spacing.center, r);
    }
    
    /**
     * Build corners at specific point with scale factor
     * 
     * @param spacing Spacing structure
     * @param p Center point
     * @param r Scale factor
     * @return Quad with calculated corners
     */
    public static FloatQuad buildCornersAt(Spacing spacing, PointF p, double r) {
        // Create perpendicular lines through edge midpoints
        Line ab = spacing.axisA;  // Axis A
        Line ad = spacing.axisB;  // Axis B
        float sp0 = (float) spacing.spacingA;   // Spacing in first direction
        float sp1 = (float) spacing.spacingB;   // Spacing in second direction

        // Calculate corner points at edges
        FloatSegment Line = GeometryUtils.offsetPointPair(sp0 * r / 2.0, ab, p);   // Points along first axis
        FloatSegment ok = GeometryUtils.offsetPointPair(sp1 * r / 2.0, ad, p);    // Points along second axis

        // Find intersections of perpendicular lines through corner points
        // First corner
        Line al = GeometryUtils.lineThroughPointSafe(ad.getAngle(), Line.start);
        Line ak = GeometryUtils.lineThroughPointSafe(ab.getAngle(), ok.start);
        PointF t0 = GeometryUtils.intersectLines(al, ak).getFloatPoint();

        // Second corner
        Line aj = GeometryUtils.lineThroughPointSafe(ad.getAngle(), Line.end);
        PointF t1 = GeometryUtils.intersectLines(aj, ak).getFloatPoint();

        // Third corner
        Line ai = GeometryUtils.lineThroughPointSafe(ab.getAngle(), ok.end);
        PointF t2 = GeometryUtils.intersectLines(aj, ai).getFloatPoint();

        // Fourth corner
        Line ah = GeometryUtils.lineThroughPointSafe(ad.getAngle(), Line.start);
        PointF t3 = GeometryUtils.intersectLines(ah, ai).getFloatPoint();

        // Check winding order and return appropriately oriented quad
        if (GeometryUtils.isCounterClockwise(t0, t1, t2)) {
            return new FloatQuad(t0, t1, t2, t3);
        } else {
            return new FloatQuad(t0, t3, t2, t1);
        }
    }
    
    /**
     * Build corners with default spacing
     * 
     * @param state Detection state
     * @return Quad with calculated corners
     */
    public static FloatQuad buildCornersDefault(DetectionState state) {
        // This gives nine module widths centered on the finder, 4.5 modules to each side.
        double sd = 9.0; // Default scale factor
        return buildCornersAt(state.history, state.history.center, sd);
    }
    
    /**
     * Build corners with custom scale factor
     * 
     * @param state Detection state
     * @param scale Scale factor
     * @return Quad with calculated corners
     */
    public static FloatQuad buildCornersScaled(DetectionState state, double scale) {
        return buildCornersAt(state.history, state.history.center, scale);
    }
    
    /**
     * Align frame to best matching corner
     * 
     * @param t0 Point for alignment
     * @param quad Source quad
     * @return Frame with aligned corners
     */
    public static Frame alignFrame(PointF t0, FloatQuad quad) {
        Frame al = new Frame();
        double distance = Integer.MAX_VALUE;
        int index = -1;
        
        // The corner index doubles as a rotation count, so getPoint order must match rotateQuad's
        // top-left, top-right, bottom-right, bottom-left order.
        for (int i = 0; i < quad.count(); i++) {
            double ak = GeometryUtils.distance(t0, quad.getPoint(i));
            if (ak < distance) {
                distance = ak;
                index = i;
            }
        }

        // Shifting forward index times moves the nearest corner to topLeft. With no corners, index
        // stays -1 and nothing is rotated.
        FloatQuad rotated = rotateQuad(quad, index, true);
        // Values are copied into the frame's own points, so later edits to the frame do not reach
        // the quad's points.
        rotated.topLeft.copyTo(al.topLeft);
        rotated.topRight.copyTo(al.topRight);
        rotated.bottomRight.copyTo(al.bottomRight);
        rotated.bottomLeft.copyTo(al.bottomLeft);
        return al;
    }
    
    /**
     * Calculate symbol dimensions from detected finders
     * 
     * @param finderA First finder marker
     * @param finderB Second finder marker
     * @param finderC Third finder marker
     * @return Estimated dimensions and module size
     */
    public static Estimate estimateMetrics(DetectionState finderA, DetectionState finderB, DetectionState finderC) {
        Estimate metrics = new Estimate();
        
        Module al = estimateModule(finderA, finderB);
        // finderA is the shared corner; B and C each lie along one side from it.
        Module metricsC = estimateModule(finderA, finderC);
        float dimensionA = al.dimension;
        float dimensionC = metricsC.dimension;
        
        // Average the two estimates for symmetry
        float averageDimension = (dimensionA + dimensionC) / 2.0f;
        
        // Calculate module sizes in both directions
        Module metricsX = moduleFromDimension(averageDimension, finderA.history.center, finderB.history.center);
        Module metricsY = moduleFromDimension(averageDimension, finderA.history.center, finderC.history.center);
        
        // The shared dimension is divided back over each side, so moduleX and moduleY can differ
        // while the dimension stays the same. Example: estimates of 20.6 and 21.4 give 21.
        metrics.dimension = averageDimension;
        metrics.moduleX = metricsX.moduleSize;
        metrics.moduleY = metricsY.moduleSize;
        
        return metrics;
    }
    
    /**
     * Estimate view sizes in direction between two points
     * 
     * @param t0 Start point
     * @param t1 End point
     * @return Estimated dimensions and module size
     */
    public static Module estimateModule(DetectionState t0, DetectionState t1) {
        Module result = new Module();
        
        // Calculate distance between finder centers
        double distance = GeometryUtils.distance(t0.history.center, t1.history.center);
        double moduleSize;

        // Refine axes in both finders
        Spacing spacing0 = refineAxesBetween(t0, t0.history.center, t1.history.center);
        Spacing spacing1 = refineAxesBetween(t1, t0.history.center, t1.history.center);
        
        // Average spacings for more stable results
        moduleSize = (spacing0.spacingA + spacing1.spacingA) / 2.0;

        // Calculate dimension (finder centers lie 7 modules inside the full width)
        result.dimension = (float) (distance / moduleSize) + 7.0f;
        result.moduleSize = (float) moduleSize;
        
        return result;
    }
    
    /**
     * Calculate module metrics from dimension
     * 
     * @param dimension Symbol dimension
     * @param p0 First end point
     * @param p1 Second end point
     * @return Module metrics
     */
    public static Module moduleFromDimension(float dimension, PointF p0, PointF p1) {
        Module module = new Module();
        module.dimension = dimension;
        // Inverse of estimateModule with an inclusive distance: 139 px at dimension 21 gives 140 /
        // 14 = 10 px. A dimension of 7 divides by zero.
        module.moduleSize = (float) ((GeometryUtils.distance(p0, p1) + 1.0) / (dimension - 7.0));
        return module;
    }
    
    /**
     * Check if finders are correctly positioned relative to each other
     * 
     * @param points Detection points with finder data
     * @return true if finders are correctly positioned
     */
    public static boolean isPlausibleFinderSet(DetectionPoints points) {
        // 0.08726646 rad is 5 degrees; it bounds both the angle error at anchorA and the
        // side-length mismatch.
        float k = 0.08726646f; // Angle and ratio tolerance (~5 degrees)
        float j = 0.05f;       // Diagonal ratio tolerance
        
        // Check if angle at main finder is approximately 90 degrees
        double angleDiff = MathHelper.abs(Math.PI / 2 - GeometryUtils.unsignedAngleAtVertex(
            points.anchorA.history.center, 
            points.anchorB.history.center, 
            points.anchorC.history.center));
        
        // Get spacing for horizontal finder comparison
        Spacing al = refineAxesBetween(points.anchorA, points.anchorA.history.center, points.anchorB.history.center);
        Spacing ak = refineAxesBetween(points.anchorB, points.anchorA.history.center, points.anchorB.history.center);
        float ad = (float) (al.spacingA + ak.spacingA) / 2f;
        // One is added to center distances so that they count pixels inclusively.
        float ag = (float) GeometryUtils.distance(points.anchorA.history.center, points.anchorB.history.center) + 1f;
        
        // Get spacing for vertical finder comparison
        Spacing af = refineAxesBetween(points.anchorA, points.anchorA.history.center, points.anchorC.history.center);
        Spacing ai = refineAxesBetween(points.anchorC, points.anchorA.history.center, points.anchorC.history.center);
        float ah = (float) (af.spacingA + ai.spacingA) / 2f;
        float ae = (float) GeometryUtils.distance(points.anchorA.history.center, points.anchorC.history.center) + 1f;

        // Calculate diagonal distance
        float bb = (float) GeometryUtils.distance(points.anchorB.history.center, points.anchorC.history.center) + 1f;
        
        // Calculate projected dimensions using measured module sizes
        float ac = MathHelper.max(ad, ah);
        float ab = ag / ad * ac;
        float aa = ae / ah * ac;

        // Calculate ratio difference (should be close for square)
        float ratio = MathHelper.abs(ab - aa) / MathHelper.max(ab, aa);
        
        // Calculate diagonal difference (Pythagorean theorem check)
        float diagonalDiff = (float) MathHelper.sqrt(ag * ag + ae * ae);
        // The B to C distance must be within 5% of the hypotenuse: legs of 101 give 142.8, so it
        // must lie between about 135.7 and 150.3.
        float diagonalRatio = MathHelper.abs(diagonalDiff - bb) / MathHelper.max(diagonalDiff, bb);

        // Check all criteria
        boolean z = true;
        // Any single failed criterion rejects the set.
        if (k < angleDiff) {
            z = false;
        }
        if (k < ratio) {
            z = false;
        }
        if (j < diagonalRatio) {
            z = false;
        }

        return z;
    }
    
    /**
     * Find connected components of zero pixels in a binary image
     * 
     * @param image Binary image
     * @return List of connected components
     */
    public static ObjectList<Component> findComponents(ByteBitmap2 image) {
        ObjectList<Component> components = new ObjectList<Component>();
        byte[] d = image.getPixels();
        int q = image.getWidth();

        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < q; x++) {
                // Pixels are row-major with a stride equal to the width.
                int k = y * q + x;
                if (d[k] == 0) {
                    // The seed is marked before filling and the fill is given value 1, so the
                    // image is changed in place and no pixel can start a second component. The
                    // width * height limit lets one component cover the whole image.
                    d[k] = 1;
                    Component component = new Component();

                    // Flood fill to find connected pixels
                    ObjectList<Point2> t = new ObjectList<Point2>();
                    t.addItem(new Point2(x, y));
                    FloodFill.spreadBytes(image, t, (byte) 1, false, component.points, image.getWidth() * image.getHeight());

                    component.centroid = GeometryUtils.centroid(component.points).getFloatPoint();
                    component.bounds = new BoundingBox(component.points);
                    components.addItem(component);
                }
            }
        }

        return components;
    }
    
    /**
     * Match finders from light and dark components
     * 
     * @param offset Offset coordinates
     * @param ple Source image
     * @param spacing Module spacing
     * @return List of finder marks
     */
    public static ObjectList<Marker> matchFinders(Point2 offset, ByteBitmap ple, Spacing spacing) {
        ObjectList<Marker> result = new ObjectList<Marker>();
        // Component search writes 1 into the pixels it visits, so each call works on the bitmap
        // returned by its own zeroBytes call.
        ObjectList<Component> white = findComponents(FloodFill.zeroBytes(ple, (byte) 0));
        ObjectList<Component> black = findComponents(FloodFill.zeroBytes(ple, (byte) 0xFF));

        // Calculate maximum distance between finder components
        float distance = (float) MathHelper.min(spacing.spacingA, spacing.spacingB) * 0.5f;
        if (distance < 1.5f) {
            distance = 1.5f;
        }

        for (int i = 0; i < black.size(); i++) {
            Component al = black.getItem(i);
            Pair<Double, Double> ak = measureComponent(spacing, al);
            
            // Check if component matches finder ring (3x in both dimensions)
            float al0 = MathHelper.abs((float) (ak.first - (float) spacing.spacingA * 3f));
            float ak0 = al0 / ((float) spacing.spacingA * 3f);
            float al1 = MathHelper.abs((float) (ak.second - (float) spacing.spacingB * 3f));
            float ak1 = al1 / ((float) spacing.spacingB * 3f);

            // A dark ring is rejected only when one axis misses three modules by both more than 3
            // px and more than 44%. For spacing 2 the target is 6 px, so 9 passes and 10 (4 px,
            // 67%) fails.
            if ((3f < al0 && 0.44f < ak0) || (3f < al1 && 0.44f < ak1)) {
                continue;
            }

            Component aj = null;

            // Find corresponding white component (1x in both dimensions)
            for (int j = 0; j < white.size(); j++) {
                Component t = white.getItem(j);
                // visited lets each light component pair with at most one dark ring, and the first
                // fitting one in range is taken, not the closest.
                if (!t.visited) {
                    if (distance < GeometryUtils.distance(al.centroid, t.centroid)) {
                        continue;
                    }
                    ak = measureComponent(spacing, t);
                    al0 = MathHelper.abs((float) (ak.first - (float) spacing.spacingA));
                    ak0 = al0 / (float) spacing.spacingA;
                    al1 = MathHelper.abs((float) (ak.second - (float) spacing.spacingB));
                    ak1 = al1 / (float) spacing.spacingB;
                    // Same test for a one-module center, with 2 px and 52% limits. A component of
                    // fewer than two points measures 0 and still passes when the spacing is 2 px
                    // or less.
                    if ((2f < al0 && 0.52f < ak0) || (2f < al1 && 0.52f < ak1)) {
                        continue;
                    }
                    aj = t;
                    break;
                }
            }

            if (null != aj) {
                aj.visited = true;
                Marker mark = new Marker();
                // The marker is the midpoint of the two centroids, shifted by offset from local
                // bitmap coordinates into the caller's coordinates.
                mark.point = new PointF(
                    offset.getX() + (al.centroid.getX() + aj.centroid.getX()) / 2f, 
                    offset.getY() + (al.centroid.getY() + aj.centroid.getY()) / 2f
                );
                result.addItem(mark);
            }
        }

        return result;
    }
    
    /**
     * Measure component at current spacing
     * 
     * @param al Axis aligned spacing
     * @param component Component to measure
     * @return Size of the component in both axes
     */
    private static Pair<Double, Double> measureComponent(Spacing al, Component component) {
        // A single point has no extent, so both sizes are reported as zero.
        if (component.points.size() < 2) {
            return new Pair<Double, Double>(0.0, 0.0);
        }

        // Check if axes are near perpendicular and spacings are non-trivial
        if (MathHelper.abs(al.axisB.getAngle() - al.axisA.getAngle()) > 1.3962634015954636 && al.spacingA > 2 && al.spacingB > 2) {
            // Use the axis-aligned bounding box
            Rect ao = component.bounds.toRect();
            double j = GeometryUtils.normalizedAngleDifference(al.axisA.getAngle(), 0.0);
            double i = GeometryUtils.normalizedAngleDifference(al.axisB.getAngle(), 0.0);
            // Axis A takes the box width when it is closer to horizontal than axis B, otherwise it
            // takes the height.
            if (j < i) {
                return new Pair<Double, Double>((double) ao.getWidth(), (double) ao.getHeight());
            } else {
                return new Pair<Double, Double>((double) ao.getHeight(), (double) ao.getWidth());
            }
        }
        else {
            // Otherwise, calculate the distance between the most extreme tangent points
            Point2 [] t = component.points.toArray(new Point2 [0]);

            // Horizontal
            FloatSegment h = GeometryUtils.projectedExtremes(al.axisA, t);
            double ar0 = GeometryUtils.distance(h.start, h.end);

            // Vertical
            FloatSegment af = GeometryUtils.projectedExtremes(al.axisB, t);
            double aq0 = GeometryUtils.distance(af.start, af.end);

            // One pixel is added because the distance runs between pixel centers: extremes 4 px
            // apart span 5 pixels.
            return new Pair<Double, Double>(ar0 + 1.0, aq0 + 1.0);
        }
    }
    
    /**
     * Build edge lines
     * 
     * @param state Finder detection state
     * @param line Calculated axis
     * @param line2 Second calculated axis
     * @param isHorizontal true to keep the given lines instead of the refined axes
     * @return Set of edge lines
     */
    public static LineSet buildEdgeLines(DetectionState state,  Line line, Line line2, boolean isHorizontal) {
        LineSet lines = new LineSet();
        Spacing spacing = refineAxes(state, line);
        
        // Determine which axes to use
        if (isHorizontal) {
            lines.lineA = line;
            lines.lineB = line2;
        } else {
            lines.lineA = spacing.axisA;
            lines.lineB = spacing.axisB;
        }
        
        lines.lengthA = spacing.spacingA;
        lines.lengthB = spacing.spacingB;
        
        return lines;
    }
    
    /**
     * Create a quad from 4 points
     * 
     * @param t0 Base point
     * @param t1 First direction point
     * @param t2 Second direction point
     * @param t3 Diagonal direction point
     * @param moduleX X module spacing
     * @param moduleY Y module spacing
     * @return Quad
     */
    public static FloatQuad quadFromPoints(   PointF t0,    PointF t1,    PointF t2,    PointF t3, float moduleX, float moduleY) {
        // Calculate initial spacings in both directions
        double ab = GeometryUtils.distance(t0, t1) + 1;
        double am = GeometryUtils.distance(t0, t2) + 1;
        double aa = GeometryUtils.distance(t0, t3) + 1;

        // Create lines from the base point
        Line al = new Line(t0, t1);
        Line ak = new Line(t0, t2);
        Line aj = new Line(t0, t3);

        // Adjust points to match ideal module spacing
        PointF t4 = GeometryUtils.nearestOffsetPoint(al, ab / moduleX * moduleY, t0, t1, true);
        PointF t5 = GeometryUtils.nearestOffsetPoint(ak, am / moduleX * moduleY, t0, t2, true);
        PointF t6 = GeometryUtils.nearestOffsetPoint(aj, aa / moduleX * moduleY, t0, t3, true);

        // Same perimeter order as quadFromDetection: t0, first direction, diagonal, second
        // direction.
        return new FloatQuad(t0, t4, t6, t5);
    }
    
    /**
     * Create a quad from detection state
     * 
     * @param state Detection state
     * @param t0 Base point
     * @param t1 First direction point
     * @param t2 Second direction point
     * @param t3 Diagonal direction point
     * @param moduleX Module count along the first direction
     * @param moduleY Module count along the second direction
     * @return Quad
     */
    public static FloatQuad quadFromDetection(DetectionState state,    PointF t0,    PointF t1,    PointF t2,    PointF t3, float moduleX, float moduleY) {
        Line ab = new Line(t0, t1);
        Line am = new Line(t0, t2);

        Spacing al = refineAxes(state, ab);
        float ak = (float) al.spacingA;
        float aj = (float) al.spacingB;

        // moduleX and moduleY are module counts here, multiplied by each axis's pixel spacing: 11
        // modules at 4 px give a 44 px side.
        PointF t4 = GeometryUtils.nearestOffsetPoint(ab, ak * moduleX, t0, t1, true);
        PointF t5 = GeometryUtils.nearestOffsetPoint(am, aj * moduleY, t0, t2, true);

        Line ai = new Line(t0, t3);
        // The diagonal from t0 is the third side of the triangle whose angle at t4 is pi minus the
        // angle at t0, as in a parallelogram. Sides of 44 at a right angle give about 62.2 px.
        double ah = GeometryUtils.thirdSide(ak * moduleX, aj * moduleY, Math.PI - GeometryUtils.unsignedAngleAtVertex(t0, t4, t5));
        PointF aa = GeometryUtils.nearestOffsetPoint(ai, ah, t0, t3, true);

        // The order t0, t4, diagonal, t5 walks the perimeter, so the quad does not cross itself.
        return new FloatQuad(t0, t4, aa, t5);
    }
    
    /**
     * Sample grid quad (identify barcode corners on grid)
     * 
     * @param image Source bitmap
     * @param state Detection state
     * @param t0 Top-left finder point
     * @param t1 Top-right finder point
     * @param t2 Bottom-left finder point
     * @param dimensionX Horizontal dimension
     * @param dimensionY Vertical dimension
     * @return Bounding quad for barcode
     */
    public static FloatQuad sampleGridQuad(ByteBitmap image, DetectionState state,    PointF t0,    PointF t1,    PointF t2,    int dimensionX, int dimensionY) {
        // Calculate threshold for local binarization
        byte radiusBound = Thresholder2.computeThreshold(image, new IntQuad(buildCornersDefault(state)), 20);
        // The threshold above comes from the 9-module square around the finder; here axis A is the
        // axis closest to the t0 to t1 direction, and ad is stepped toward t2.
        Spacing al = refineAxes(state, new Line(t0, t1));
        
        float aj = (float) al.spacingA;
        float ah = (float) al.spacingB;
        Line ae = al.axisA;
        Line ad = al.axisB;
        
        // Trace edges of the barcode to find boundaries
        PointF ar0 = GeometryUtils.nearestOffsetPoint(ae.getAngle(), 10000.0, state.history.center, t1, true);
        PointF ao = GeometryUtils.nearestOffsetPoint(ad.getAngle(), 10000.0, state.history.center, t2, true);

        // Stepping starts at the finder center, which is module 3 from the outer edge, so
        // dimensionX - 4 one-module steps toward t1 land on the center of the last module: for
        // dimension 11, 3 + 7 reaches module 10.
        PointF tw = traceEdge(image, state.history.center, ar0, ae, ad, aj, ah, dimensionX - 4, radiusBound);
        PointF aq0 = traceEdge(image, state.history.center, ao, ad, ae, ah, aj, dimensionY - 4, radiusBound);

        ar0 = GeometryUtils.nearestOffsetPoint(ae.getAngle(), 10000.0, state.history.center, t1, false);
        ao = GeometryUtils.nearestOffsetPoint(ad.getAngle(), 10000.0, state.history.center, t2, false);
        // Three steps away from t1 reach module 0, the outermost module center on the finder side.
        PointF ar1 = traceEdge(image, state.history.center, ar0, ae, ad, aj, ah, 3, radiusBound);
        PointF aq1 = traceEdge(image, state.history.center, ao, ad, ae, ah, aj, 3, radiusBound);

        Line ap = GeometryUtils.lineThroughPointSafe(ae.getAngle(), aq1);
        Line aa = GeometryUtils.lineThroughPointSafe(ae.getAngle(), aq0);
        Line as = GeometryUtils.lineThroughPointSafe(ad.getAngle(), ar1);
        Line ak0 = GeometryUtils.lineThroughPointSafe(ad.getAngle(), tw);
        
        // These lines pass through outermost module centers, so this quad lies half a module
        // inside the symbol's outer edge.
        FloatQuad ak = new FloatQuad(GeometryUtils.quadFromLines(ap, ak0, aa, as, false));

        // Half of a module's diagonal
        double aj1 = MathHelper.sqrt(
            MathHelper.pow(GeometryUtils.distance(ak.topLeft, ak.topRight)    / (dimensionX - 1), 2.0)
            + MathHelper.pow(GeometryUtils.distance(ak.topLeft, ak.bottomLeft) / (dimensionY - 1), 2.0)
        ) / 2.0;
        // Example: centers 100 px apart across dimension 11 give 10 px modules, and half the
        // diagonal is sqrt(200) / 2, about 7.07 px. A dimension of 1 divides by zero.
        return QuadTransforms.transform(ak, aj1);
    }
    
    /**
     * Trace grid edge
     */
    public static   PointF traceEdge(ByteBitmap bmp, 
                             PointF center, 
                             PointF an, 
                             Line ay, Line ax, double moduleX, double moduleY, int count, byte radiusBound) {

        PointF ad = null;
        int i = 0;
        // A zero threshold is replaced by 0x80; the mask reads the byte as unsigned, so values
        // from 128 to 255, stored as negative bytes, are kept.
        if ((radiusBound & 255) == 0)
            radiusBound = (byte)0x80;
        PointF ab = center.copy();

        // Each step moves one module from the last corrected point, so each correction carries
        // into the next step; a count of zero or less returns a copy of center.
        for (i = 0; i < count; i++)
        {
            PointF ac = GeometryUtils.nearestOffsetPoint(ay.getAngle(), moduleX, ab, an, true);
            ad = stepEdge(bmp, ac, ay, ax, moduleX, moduleY, radiusBound);
            ab = ad;
        }

        return ab;    
    }
    
    private static   PointF stepEdge(ByteBitmap bmp, 
                         PointF source, 
                         Line ay, Line ax, 
                         double moduleX, double moduleY, byte radiusBound) {

    	PointF am = new PointF();
    	
        // The point is first re-centered along the stepping axis, then across it along the other
        // axis.
        am = ProbeEdge(bmp, moduleX, ay, source, radiusBound);
        am = ProbeEdge(bmp, moduleY, ax, am, radiusBound);
        
        return am;
    }
    
    
    private static   PointF ProbeEdge(ByteBitmap bmp, 
                        double size, Line ay, 
                         PointF source, byte radiusBound) {
        
    	PointF al;
        PointF ak;
        Point2 j;
        Point2 i;
        
        double ah = ay.getAngle();
        // The probe reaches 0.8 of the given module size to each side of source.
        FloatSegment ag = GeometryUtils.offsetPointPair(size * 0.8, ah, source);

        j = findEdgeHit(bmp, source, ag.start, radiusBound);
        i = findEdgeHit(bmp, source, ag.end, radiusBound);
        
        // With no transition on either side, the point stays where it is.
        if ( j.isEmpty() && i.isEmpty() )
        {
            return source.copy();
        }

        ak = new PointF();
        if (Point2.notEquals(j, Point2.EMPTY) && Point2.notEquals(i, Point2.EMPTY))
        {
            ak = GeometryUtils.midpointOfPoints(j, i);
        }
        else if (Point2.notEquals(j, Point2.EMPTY))
        {
            // With only one hit, the estimate is placed half a module plus half a pixel from that
            // edge, back toward source: 5.5 px for a 10 px module.
            ak = GeometryUtils.nearestOffsetPoint(ah, (size + 1.0) / 2, Point2.toPointF(j), source, true);
        }
        else
        {
            ak = GeometryUtils.nearestOffsetPoint(ah, (size + 1.0) / 2, Point2.toPointF(i), source, true);
        }

        // Moving only halfway to the estimate damps the correction, so a single noisy hit shifts
        // the point by half its offset.
        al = GeometryUtils.midpoint(source, ak);

        return al;
    }
    
    private static Point2 findEdgeHit(ByteBitmap bmp,
                                   PointF source,    PointF target, byte radiusBound ) {
        
        Point2 edgeHit = Point2.EMPTY.copy();
        
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(
                Binarizer2.threshold(
                        LineRasterizer.sampleLine(bmp, GeometryUtils.toPoint2(source), GeometryUtils.toPoint2(target),
                                (byte)0xFF
                        ), 
                        radiusBound
                ).data);
        
        // A single run means no color change along the probe. Otherwise the start of the second
        // run is the first transition pixel from source. An EMPTY point marks no hit.
        if( runs.size() > 1 )
        {
            edgeHit = LineRasterizer.pointAlongLine(
                GeometryUtils.toPoint2(source)
                , GeometryUtils.toPoint2(target)
                , runs.get(1).start
                );
        }
        return edgeHit;
    }
    
    /**
     * Rotate quad by specified number of corners
     * 
     * @param source Source quad
     * @param count Number of corners to rotate
     * @param direction True to shift corners forward, false to shift them backward
     * @return Rotated quad
     */
    public static FloatQuad rotateQuad(FloatQuad source, int count, boolean direction) {
        PointF[] corners = new PointF[4];
        
        // Initialize with source corners
        corners[0] = source.topLeft;
        corners[1] = source.topRight;
        corners[2] = source.bottomRight;
        corners[3] = source.bottomLeft;
        
        // Rotate corners
        for (int i = 0; i < count; i++) {
            PointF[] rotated = new PointF[4];
            if (!direction) {
                rotated[0] = corners[3];       // New top-left = old bottom-left
                rotated[1] = corners[0];       // New top-right = old top-left
                rotated[2] = corners[1];       // New bottom-right = old top-right
                rotated[3] = corners[2];       // New bottom-left = old bottom-right
            } else {
                rotated[0] = corners[1];       // New top-left = old top-right
                rotated[1] = corners[2];       // New top-right = old bottom-right
                rotated[2] = corners[3];       // New bottom-right = old bottom-left
                rotated[3] = corners[0];       // New bottom-left = old top-left
            }
            corners = rotated;
        }
        
        return new FloatQuad(corners[0], corners[1], corners[2], corners[3]);
    }
    
    /**
     * Scan a line for runs of black and white
     */
    private static ObjectList<List<MatrixUtil.Run>> scanLineRuns(Point2 t0, Point2 t1, ByteBitmap image) {
        ObjectList<List<MatrixUtil.Run>> results = new ObjectList<List<MatrixUtil.Run>>();
        
        // Sample the line from the source image
        byte[] runs = Binarizer2.sauvolaBinarize(LineRasterizer.sampleLine(image,
            t0, t1, (byte) 0xFF)).data;
        List<MatrixUtil.Run> runsSet = MatrixUtil.runLengthEncode(runs);
        
        // Add raw runs
        results.add(runsSet);
        
        // Add smoothed runs if they differ from raw runs
        List<MatrixUtil.Run> smoothed = MatrixUtil.smoothRuns(runsSet, 1, true);
        // The smoothed list is kept only when smoothing changed the run count, so each scan adds
        // one or two lists.
        if (smoothed.size() != runsSet.size()) {
            results.add(smoothed);
        }
        
        // Calculate scaling factor between sampled line and actual length
        double distance = (GeometryUtils.distance(t0, t1) + 1.0);
        // Runs are stretched when the sample is shorter than the pixel length, and never shrunk:
        // 50 px over 25 samples gives factor 2, so a run of 3 becomes 6. The int cast truncates.
        double factor = MathHelper.max(1.0, distance / runs.length);
        
        // Scale run lengths to account for sampling resolution
        for (int i = 0; i < results.size(); i++) {
            List<MatrixUtil.Run> runList = results.getItem(i);
            for (int j = 0; j < runList.size(); j++) {
                MatrixUtil.Run run = runList.get(j);
                run.length = (int) (factor * run.length);
            }
        }
        
        return results;
    }
    
    /**
     * Scan sampled line and return sets of runs of black and white
     */
    public static List<List<MatrixUtil.Run>> scanSegmentRuns(   PointF t0,    PointF t1, double radius, ByteBitmap image) {
        List<List<MatrixUtil.Run>> results = new ArrayList<List<MatrixUtil.Run>>();
        
        // Shift coordinates by half a pixel
        PointF a = new PointF(t0.getX() - 0.5f, t0.getY() - 0.5f);
        PointF am = new PointF(t1.getX() - 0.5f, t1.getY() - 0.5f);
        Point2 aa = GeometryUtils.toPoint2(a);
        Point2 aj = GeometryUtils.toPoint2(am);
        
        // Sample base line
        Line ac = new Line(a, am);
        // Each scan adds one or two lists, so a position in results does not identify which line
        // it came from.
        ObjectList<List<MatrixUtil.Run>> scan = scanLineRuns(aa, aj, image);
        results.addAll(scan);
        
        // Sample additional offset lines to catch edge cases
        Line ab = GeometryUtils.lineThroughPoint(ac.getAngle(), a);
        double ak = radius * 0.4;
        
        // Create offset points perpendicular to base line
        FloatSegment ai = GeometryUtils.offsetPointPair(1.0, ab, a);
        Point2 ah = GeometryUtils.toPoint2(ai.start);
        Point2 ag = GeometryUtils.toPoint2(ai.end);
        
        FloatSegment af = GeometryUtils.offsetPointPair(1.0, GeometryUtils.lineThroughPoint(ac.getAngle(), am), am);
        Point2 ae = GeometryUtils.toPoint2(af.start);
        Point2 ad = GeometryUtils.toPoint2(af.end);
        
        // Add scans for parallel lines
        scan = scanLineRuns(aa, aj, image);
        results.addAll(scan);
        
        scan = scanLineRuns(ah, ae, image);
        results.addAll(scan);
        
        scan = scanLineRuns(ah, ad, image);
        results.addAll(scan);
        
        scan = scanLineRuns(ag, ae, image);
        results.addAll(scan);
        
        scan = scanLineRuns(ag, ad, image);
        results.addAll(scan);
        
        return results;
    }
    
    public static double averageScale(DetectionState s) {
        // Mean of the two axis spacings, in pixels per module.
        return (s.history.spacingA + s.history.spacingB) / 2.0;
    }
    
    /**
     * Calculate average module size
     */
    private static double averageScaleOf(DetectionPoints t) {
        double tl = averageScale(t.anchorA);
        double al = averageScale(t.anchorB);
        double ak = averageScale(t.anchorC);
        return (tl + al + ak) / 3.0;
    }
    
    /**
     * Check if scale is sufficient for detection
     */
    public static boolean isSufficientScale(DetectionPoints dponts) {
        double t0 = 2.1;
        double localScale = averageScaleOf(dponts);
        // Finder sets need a mean module size of at least 2.1 px and results need 2.3 px, so a 2.2
        // px set passes here but fails isDetectionValid and isResultValid.
        if (localScale < t0)
            return false;
        return true;
    }
    
    /**
     * Validate overall detection quality
     */
    public static boolean isDetectionValid(DetectionResult2 t0) {
        if (averageScale(t0.matrix) < 2.3) {
            return false;
        }
        return true;
    }
    
    /**
     * Validate result quality
     */
    public static boolean isResultValid(DetectionResult3 t0) {
        double scale = averageScale(t0.image);
        if (scale < 2.3)
            return false;
        return true;
    }
    
    /**
     * Rectangular frame for detection
     */
    public static class Frame {
    	public PointF topLeft;
    	public PointF topRight;
    	public PointF bottomLeft;
    	public PointF bottomRight;
    	
    	public Frame() {
    		topLeft = new PointF(0.0f, 0.0f);
    		topRight = new PointF(0.0f, 0.0f);
    		bottomLeft = new PointF(0.0f, 0.0f);
    		bottomRight = new PointF(0.0f, 0.0f);
    	}
    }
    
    /**
     * Connected component in the image
     */
    public static class Component implements ItemProvider {
        // Points belonging to the component
        public ObjectList<Point2> points = new ObjectList<Point2>();
        public PointF centroid = new PointF(0.0f, 0.0f);
        public BoundingBox bounds = null;
        /**
         * Set by matchFinders once a light component has been paired.
         */
        public boolean visited = false;
        
        @Override
        public Point2 getPoint() {
            return GeometryUtils.toPoint2(centroid);
        }
    }
    
    /**
     * Marker point
     */
    public static class Marker {
    	public PointF point;
    	public ObjectList<Point2> points;
    	public BoundingBox bounds;

        public Marker () {
            this.point = new PointF(0.0f, 0.0f);
            points = new ObjectList<Point2>();
            bounds = null;
        }

    }
    
    /**
     * Rectilinear spacing between finder markers
     */
    public static class Spacing {
    	public Line axisA = null;
    	public Line axisB = null;
    	public double spacingA = 0;
    	public double spacingB = 0;
    	public PointF center;
 
        public Spacing() {
            center = new PointF();
        }        

        public Spacing(Spacing prototype) {
            center = new PointF();
            prototype.center.copyTo(center);
            // Axes are shared by reference; center and the spacing values are copied.
            axisA = prototype.axisA;
            axisB = prototype.axisB;
            spacingA = prototype.spacingA;
            spacingB = prototype.spacingB;
        }
        
        /**
         * Swap axes A & B with their corresponding spacing
         */
        public Spacing swapAxes() {
            Spacing instance = new Spacing();
            this.center.copyTo(instance.center);
            instance.axisA = axisB;
            instance.axisB = axisA;
            instance.spacingA = spacingB;
            instance.spacingB = spacingA;
            return instance;
        }
    }
    
    /**
     * Module properties
     */
    static class Module {
    	public float dimension;
    	public float moduleSize;
        public Module() {
            dimension = 0;
            moduleSize = 0;
        }
    }
    
    /**
     * Symbol dimensions and module metrics estimate
     */
    static class Estimate {
    	public float dimension;
    	public float moduleX;
    	public float moduleY;
        public Estimate() {
            dimension = 0;
            moduleX = 0;
            moduleY = 0;
        }
    }
    
    /**
     * Set of edge lines for grid detection
     */
    static class LineSet {
    	public double lengthA = 0;
    	public Line lineA = null;
    	public double lengthB = 0;
    	public Line lineB = null;
        public LineSet() {
        }
    }
}
