package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.geom.PathPoint;
import com.aspose.nodejs.barcode.internal.geom.PointPair;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates a series of connected lines and curves.
 * @remarks The default flatness for the conversion of curve segments into line segments is 0.25.
 */
public final class GraphicsPath extends com.aspose.nodejs.barcode.internal.drawing2.NativeWrapper implements Disposable
{
    
    
    // 
    // Wrapped native path
    // 
    public com.aspose.nodejs.barcode.internal.geom.GraphicsPath getInternalPath()
    {
        // The wrapped object is the internal path type passed to super by the private
        // constructors.
        return (com.aspose.nodejs.barcode.internal.geom.GraphicsPath) getInner();
    }
    
    // 
    // Fill mode as passed by the caller
    // 
    private int windingRule = 0;
    
    // 
    // Defines if adding next object should start new figure
    // 
    private boolean newFigureFlag = true;
    
    // 
    // Cached PathData, rebuilt when the path is dirty
    // 
    private PathData pathData;
    
    /**
     * Initializes a new instance of the class.
     */
    public GraphicsPath() {
        this(0);
    }
    
    /**
     * Initializes a new instance of the class.
     * @param fillMode A member of the enumeration that determines how the interior of this  is filled.
     */
    public GraphicsPath(int fillMode) {
        this(new com.aspose.nodejs.barcode.internal.geom.GraphicsPath());
        // Only 0 and 1 are passed to the internal path. Any other value is stored only in
        // windingRule, and the internal path's mode is left unchanged.
        if (fillMode == 0 || fillMode == 1)
            getInternalPath().setFillMode(com.aspose.nodejs.barcode.internal.geom.GraphicsPath.fromWindingRule(fillMode));
        windingRule = fillMode;
        pathData = new PathData(getInternalPath());
    }
    
    /**
     * Initializes a new instance of the  class with the specified arrays of points and types.
     * @param pts An array of  structures that represents the points through which the path is constructed.
     * @param types Paired with the  parameter, this parameter specifies the type of each point in pts. Because this parameter is a byte array type, you specify a type by adding a value from the  enumeration to a value form the  enumeration.
     */
    public GraphicsPath(com.aspose.nodejs.barcode.internal.drawing2.Point2[] pts, byte[] types) {
        this(pts, types, 0);
    }
    
    /**
     * Initializes a new instance of the  class with the specified arrays of points and types.
     * @param pointF An array of  structures that represents the points through which the path is constructed.
     * @param types Paired with the  parameter, this parameter specifies the type of each point in pts. Because this parameter is a byte array type, you specify a type by adding a value from the  enumeration to a value form the  enumeration.
     */
    public GraphicsPath(PointF[] pointF, byte[] types) {
        this(pointF, types, 0);
    }
    
    /**
     * Initializes a new instance of the  class with the specified arrays of points and types.
     * @param pts An array of  structures that represents the points through which the path is constructed.
     * @param types Paired with the  parameter, this parameter specifies the type of each point in pts. Because this parameter is a byte array type, you specify a type by adding a value from the  enumeration to a value form the  enumeration.
     * @param fillMode
     */
    public GraphicsPath(com.aspose.nodejs.barcode.internal.drawing2.Point2[] pts, byte[] types, int fillMode) {
        this(PathPoint.of(pts), types, fillMode);
    }
    
    /**
     * Initializes a new instance of the  class with the specified arrays of points and types.
     * @param points 
     * @param types
     * @param fillMode
     */
    public GraphicsPath(PointF[] points, byte[] types, int fillMode) {
        this(PathPoint.of(points), types, fillMode);
    }
    
    /**
     * Initializes a new instance of the  class with the specified arrays of points and types.
     * @param pts An array of  structures that represents the points through which the path is constructed.
     * @param types Paired with the  parameter, this parameter specifies the type of each point in pts. Because this parameter is a byte array type, you specify a type by adding a value from the  enumeration to a value form the  enumeration.
     */
    GraphicsPath(PathPoint[] pts, byte[] types, int fillMode) {
        this(new com.aspose.nodejs.barcode.internal.geom.GraphicsPath());
        getInternalPath().setFillMode(com.aspose.nodejs.barcode.internal.geom.GraphicsPath.fromWindingRule(fillMode));
        setPathData(pts, types);
        // The private constructor built the cache from the still-empty path, so it is rebuilt
        // after setPathData has filled it.
        pathData = new PathData(getInternalPath());
    }
    
    /**
     * Initializes a new instance of the class.
     */
    private GraphicsPath(com.aspose.nodejs.barcode.internal.geom.GraphicsPath path) {
        super(path);
        this.pathData = new PathData(path);
    }
    
    private GraphicsPath(GeneralPath path) {
        super(new com.aspose.nodejs.barcode.internal.geom.GraphicsPath(path));
        this.pathData = new PathData(path);
    }
    
    @Override
    public Object deepClone() {
        // The private constructor builds the cached PathData from the cloned path. The flags are
        // copied so the clone starts or continues figures exactly as this path would.
        GraphicsPath copy = new GraphicsPath((com.aspose.nodejs.barcode.internal.geom.GraphicsPath) getInternalPath().deepClone());
        copy.dirty = dirty;
        copy.windingRule = windingRule;
        copy.newFigureFlag = newFigureFlag;
        return copy;
    }
    
    /**
     * Both branches yield windingRule. A differing internal mode returns it directly, and an equal
     * one returns the same number. windingRule can also hold values other than 0 and 1 that the
     * int constructor did not pass to the internal path.
     */
    public int getWindingRule() {
        int fillMode = getInternalPath().getFillMode();
        if (fillMode != windingRule)
            return windingRule;
        switch (fillMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return fillMode;
        }
    }
    
    public void setWindingRule(int value) {
        if (value < 0 || value > 1)
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidEnumArgumentException("value");
        getInternalPath().setFillMode(com.aspose.nodejs.barcode.internal.geom.GraphicsPath.fromWindingRule(value));
        windingRule = value;
    }
    
    /**
     * Gets the  object associated with this .
     */
    public PathData getPathData() {
        // The cache is rebuilt only after a change has set dirty. A deep clone is returned, so
        // callers may edit the result without changing the path. Every getPointCount, getPoints
        // and getPointTypes call pays for that copy.
        if (dirty) {
            pathData = new PathData(getInternalPath());
            dirty = false;
        }
        return (PathData) pathData.deepClone();
    }
    
    /**
     * Gets an array of  structures that represents the points that make up the path.
     * @return An array of  structures that represents the points of the path.
     */
    public PointF[] getPoints() {
        // An empty path throws here instead of returning an empty array.
        if (getPointCount() < 1) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Parameter is invalid");
        }
        return getPathData().getPoints();
    }
    
    /**
     * Gets an array of points types that specifies the type of each corresponding point in the path.
     * @return Byte array that represents the types of the corresponding points in the  array.
     */
    public byte[] getPointTypes() {
        // An empty path throws here as well.
        if (getPathData().getPointTypes().length < 1) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Parameter is invalid");
        }
        return getPathData().getPointTypes();
    }
    
    /**
     * Gets the number of elements in the associated with this .
     * @return The number of elements in the  and .
     */
    public int getPointCount() {
        return getPathData().getPoints().length;
    }
    
    /**
     * Adds an elliptical arc to the current figure.
     * @param rect The bounding rectangle that defines the ellipse from which the arc is drawn.
     * @param startAngle The starting angle of the arc measured in degrees clockwise from the x-axis.
     * @param sweepAngle The angle between startAngle and the endpoint of the arc, measured clockwise in degrees.
     */
    public void addArc(Rect rect, float startAngle, float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }
    
    /**
     * Adds an elliptical arc to the current figure.
     * @param rect The bounding rectangle that defines the ellipse from which the arc is drawn.
     * @param startAngle The starting angle of the arc measured in degrees clockwise from the x-axis.
     * @param sweepAngle The angle between startAngle and the endpoint of the arc, measured clockwise in degrees.
     */
    public void addArc(RectangleF rect, float startAngle, float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }
    
    /**
     * Adds an elliptical arc to the current figure.
     * @param x The x-coordinate of the upper-left corner of the rectangular region that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the rectangular region that defines the ellipse.
     * @param width The width of the rectangular region that defines the ellipse.
     * @param height The height of the rectangular region that defines the ellipse.
     * @param startAngle The starting angle of the arc measured in degrees clockwise from the x-axis.
     * @param sweepAngle The angle between startAngle and the endpoint of the arc, measured clockwise in degrees.
     */
    public void addArc(int x, int y, int width, int height, float startAngle, float sweepAngle) {
        addArc((float)x, (float)y, (float)width, (float)height, startAngle, sweepAngle);
    }
    
    /**
     * Adds an elliptical arc to the current figure.
     * @param x The x-coordinate of the upper-left corner of the rectangular region that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the rectangular region that defines the ellipse.
     * @param width The width of the rectangular region that defines the ellipse.
     * @param height The height of the rectangular region that defines the ellipse.
     * @param startAngle The starting angle of the arc measured in degrees clockwise from the x-axis.
     * @param sweepAngle The angle between startAngle and the endpoint of the arc, measured clockwise in degrees.
     */
    public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath arc = createArc(x, y, width, height, startAngle, sweepAngle, false);
        // takeNewFigureFlag is read and cleared here. The first arc after a new-figure request
        // starts its own figure, and later arcs join the current figure.
        getInternalPath().appendPath(arc.getInternalPath(), !takeNewFigureFlag());
        // For a non-circular quarter arc starting at 90 or 270, a zero-length cubic is appended at
        // the current point. The outline is unchanged, but the path gains three points.
        if (width != height && (startAngle == 270.0f || startAngle == 90.0f) && sweepAngle == 90.0f) {
            PointF last = getInternalPath().getCurrentPoint();
            if (last != null) {
                getInternalPath().cubicTo(last.getX(), last.getY(), last.getX(), last.getY(), last.getX(), last.getY());
            }
        }
        dirty = true;
    }
    
    /**
     * Maps an angle measured from the center of the bounding box to the parametric angle that
     * Arc2D expects for an ellipse. ratio is (width / height) squared, and the first-quadrant
     * value comes from tan(t) = sqrt(ratio) * tan(angle). The quadrant and whole turns of the
     * input are then restored. For width 2 and height 1 (ratio 4), 45 becomes about 63.43. With
     * ratio 1 the angle comes back unchanged, so 135 stays 135 and -400 stays -400.
     */
    static double adjustAngle(double ratio, double angle) {
        double tan = Math.tan(Math.toRadians(angle));
        double hypotenuse = ratio * (tan * tan) + 1;
        double coRadians = Math.toDegrees(Math.acos(1.0 / Math.sqrt(hypotenuse)));
        // The quadrant comes from the absolute whole degrees. Quadrant 0 keeps the acos result, 1
        // mirrors it about 180, 2 adds 180 and 3 mirrors it about 360. For 135 the acos step gives
        // 45, and quadrant 1 turns that into 135.
        switch ((Math.abs((int)angle) / 90) & 3) {
            case 1:
                coRadians = 180 - coRadians;
                break;
            case 2:
                coRadians = 180 + coRadians;
                break;
            case 3:
                coRadians = 360 - coRadians;
                break;
        }
        if (angle < 0)
            coRadians = -coRadians;
        // Integer division keeps only complete turns. 400 adds 360 and 359 adds nothing. -400 adds
        // -360 after the sign has been restored.
        return coRadians + ((int)angle) / 360 * 360;
    }
    
    /**
     * Adds a Bezier curve to the current figure.
     * @param pt1 The starting  structure that represents the starting point of the curve.
     * @param pt2 The first  structure that represents the first control point for the curve.
     * @param pt3 The second  structure that represents the second control point for the curve.
     * @param pt4 The ending  structure that represents the endpoint of the curve.
     */
    public void addBezier(com.aspose.nodejs.barcode.internal.drawing2.Point2 pt1, com.aspose.nodejs.barcode.internal.drawing2.Point2 pt2, com.aspose.nodejs.barcode.internal.drawing2.Point2 pt3, com.aspose.nodejs.barcode.internal.drawing2.Point2 pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }
    
    /**
     * Adds a Bezier curve to the current figure.
     * @param pt1 The starting  structure that represents the starting point of the curve.
     * @param pt2 The first  structure that represents the first control point for the curve.
     * @param pt3 The second  structure that represents the second control point for the curve.
     * @param pt4 The ending  structure that represents the endpoint of the curve.
     */
    public void addBezier(PointF pt1, PointF pt2, PointF pt3, PointF pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }
    
    /**
     * Adds a Bezier spline to the current figure.
     * @param x1 The x-coordinate of the starting point of the curve.
     * @param y1 The y-coordinate of the starting point of the curve.
     * @param x2 The x-coordinate of the first control point of the curve.
     * @param y2 The y-coordinate of the first control point of the curve.
     * @param x3 The x-coordinate of the second control point of the curve.
     * @param y3 The y-coordinate of the second control point of the curve.
     * @param x4 The x-coordinate of the endpoint of the curve.
     * @param y4 The y-coordinate of the endpoint of the curve.
     */
    public void addBezier(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        addBezier((float)x1, (float)y1, (float)x2, (float)y2, (float)x3, (float)y3, (float)x4, (float)y4);
    }
    
    /**
     * Adds a Bezier spline to the current figure.
     * @param x1 The x-coordinate of the starting point of the curve.
     * @param y1 The y-coordinate of the starting point of the curve.
     * @param x2 The x-coordinate of the first control point of the curve.
     * @param y2 The y-coordinate of the first control point of the curve.
     * @param x3 The x-coordinate of the second control point of the curve.
     * @param y3 The y-coordinate of the second control point of the curve.
     * @param x4 The x-coordinate of the endpoint of the curve.
     * @param y4 The y-coordinate of the endpoint of the curve.
     */
    public void addBezier(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        CubicCurve2D.Float curve = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
        getInternalPath().appendShape(curve, !takeNewFigureFlag());
        dirty = true;
    }
    
    /**
     * Adds a sequence of connected Bezier curves to the current figure.
     * @param pts An array of  structures that represents the points that define the curve. The number of points in the array should be a multiple of 3 plus 1 more (4, 7, 10, and so on).
     */
    private void addBeziers(PathPoint[] pts) {
        if (pts == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("points");
        // Lengths 4, 7 and 10 pass; lengths 5 and 6 are rejected.
        if (pts.length < 4 || ((pts.length % 3) != 1))
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("points");
        // The first curve goes through addBezier, which honours a pending new-figure request. Each
        // further group of three points continues from the previous end point.
        addBezier(pts[0].getX().floatValue(), pts[0].getY().floatValue(), pts[1].getX().floatValue(), pts[1].getY().floatValue(), pts[2].getX().floatValue(), pts[2].getY().floatValue(), pts[3].getX().floatValue(), pts[3].getY().floatValue());
        for (int i = 4; i < pts.length; i += 3) {
            getInternalPath().cubicTo(pts[i].getX().floatValue(), pts[i].getY().floatValue(), pts[i + 1].getX().floatValue(), pts[i + 1].getY().floatValue(), pts[i + 2].getX().floatValue(), pts[i + 2].getY().floatValue());
        }
    }
    
    /**
     * Adds a sequence of connected Bezier curves to the current figure.
     * @param pts An array of  structures that represents the points that define the curve. The number of points in the array should be a multiple of 3 plus 1 more (4, 7, 10, and so on).
     */
    public void addBeziers(com.aspose.nodejs.barcode.internal.drawing2.Point2[] pts) {
        addBeziers(PathPoint.of(pts));
    }
    
    /**
     * Adds a sequence of connected Bezier curves to the current figure.
     * @param points An array of  structures that represents the points that define the curve. The number of points in the array should be a multiple of 3 plus 1 more (4, 7, 10, and so on).
     */
    public void addBeziers(PointF[] points) {
        addBeziers(PathPoint.of(points));
    }
    
    /**
     * Adds an ellipse to this path.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle.
     * @param width The width of the bounding rectangle.
     * @param height The height of the bounding rectangle.
     */
    public void addEllipse(float x, float y, float width, float height) {
        java.awt.geom.Ellipse2D.Float ellipse = new java.awt.geom.Ellipse2D.Float(x, y, width, height);
        // The ellipse is always added as a separate figure, and the flag makes the next addition
        // start a new one as well.
        getInternalPath().appendShape(ellipse, false);
        newFigureFlag = true;
        dirty = true;
    }
    
    /**
     * Adds an ellipse to this path.
     * @param rect The bounding rectangle of the ellipse.
     */
    public void addEllipse(RectangleF rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
    
    /**
     * Adds an ellipse to this path.
     * @param rect The bounding rectangle of the ellipse.
     */
    public void addEllipse(Rect rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
    
    /**
     * Adds an ellipse to this path.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle.
     * @param width The width of the bounding rectangle.
     * @param height The height of the bounding rectangle.
     */
    public void addEllipse(int x, int y, int width, int height) {
        addEllipse((float)x, (float)y, (float)width, (float)height);
    }
    
    /**
     * Adds a line segment to this path.
     * @param x1 The x-coordinate of the starting point.
     * @param y1 The y-coordinate of the starting point.
     * @param x2 The x-coordinate of the endpoint.
     * @param y2 The y-coordinate of the endpoint.
     */
    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D.Float l = new Line2D.Float(x1, y1, x2, y2);
        getInternalPath().appendShape(l, !takeNewFigureFlag());
        dirty = true;
    }
    
    /**
     * Adds a line segment to this path.
     * @param pt1 The first  structure that represents the starting point.
     * @param pt2 The second  structure that represents the endpoint.
     */
    public void addLine(com.aspose.nodejs.barcode.internal.drawing2.Point2 pt1, com.aspose.nodejs.barcode.internal.drawing2.Point2 pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }
    
    /**
     * Adds a line segment to this path.
     * @param pt1 The first  structure that represents the starting point.
     * @param pt2 The second  structure that represents the endpoint.
     */
    public void addLine(PointF pt1, PointF pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }
    
    /**
     * Adds a line segment to this path.
     * @param x1 The x-coordinate of the starting point.
     * @param y1 The y-coordinate of the starting point.
     * @param x2 The x-coordinate of the endpoint.
     * @param y2 The y-coordinate of the endpoint.
     */
    public void addLine(int x1, int y1, int x2, int y2) {
        addLine((float)x1, (float)y1, (float)x2, (float)y2);
    }
    
    /**
     * Adds a line segment to the current figure.
     * @param points An array of  structures that represents the points to connect.
     */
    private void addLines(PathPoint[] points) {
        if (points == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'points' cannot be null");
        if (points.length == 0)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'points' cannot be empty");
        // A new figure, or an empty path, starts with a move to the first point. Otherwise the
        // first point is joined by a line, unless it equals the current point, so no zero-length
        // segment is added.
        if (takeNewFigureFlag() || getInternalPath().isEmpty()) {
            getInternalPath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        } else {
            {
                if (points[0].getX().floatValue() != getCurrentPoint().getX() || points[0].getY().floatValue() != getCurrentPoint().getY())
                    getInternalPath().lineTo(points[0].getX().floatValue(), points[0].getY().floatValue());
            }
        }
        for (int i = 1; i < points.length; ++i) {
            getInternalPath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }
        dirty = true;
    }
    
    /**
     * Adds a line segment to the current figure.
     * @param points An array of  structures that represents the points to connect.
     */
    public void addLines(com.aspose.nodejs.barcode.internal.drawing2.Point2[] points) {
        addLines(PathPoint.of(points));
    }
    
    /**
     * Adds a line segment to the current figure.
     * @param points An array of  structures that represents the points to connect.
     */
    public void addLines(PointF[] points) {
        addLines(PathPoint.of(points));
    }
    
    /**
     * Adds the outline of a pie shape to this path.
     * @param x The x-coordinate of the upper-left corner of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param y The y-coordinate of the upper-left corner of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param width The width of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param height The height of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the starting point of the arc defining the pie shape.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to ending point of the arc.
     */
    public void addPie(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // The pie arc from createArc ends with a line to the ellipse center, so the center is the
        // last stored point.
        GraphicsPath arc = createArc(x, y, width, height, startAngle, sweepAngle, true);
        PointF[] points = arc.getPoints();
        byte[] types = arc.getPointTypes();
        PointF endPoint = points[points.length - 1];
        // Shifting the points right by one puts the center first and overwrites its old last slot.
        // The result is the center, then the arc start, then the arc's cubic points. The type
        // array is not shifted: index 0 stays a move, index 1 becomes a line from the center to
        // the arc start, and the remaining entries stay cubic.
        for (int i = types.length - 1; i >= 1; i--) {
            points[i] = points[i - 1];
        }
        points[0] = endPoint;
        types[1] = 1;
        // 0x83 is cubic type 3 plus the 0x80 close flag that setPathData reads. The figure
        // therefore closes from the arc end back to the center.
        types[types.length - 1] = (byte) 0x83;
        if (startAngle == 0.0f && (sweepAngle % 360.0f) == 0.0f) {
            points[0].setX((int)(y + height / 2.0f));
            points[1].setX(points[0].getY());
            points[points.length - 1].setX(points[0].getY());
        }
        // The pie is appended unconnected. The flag is then set so the next addition starts its
        // own figure.
        getInternalPath().appendPath(new GraphicsPath(points, types).getInternalPath(), false);
        newFigureFlag = true;
        dirty = true;
    }
    
    private static GraphicsPath createArc(float x, float y, float width, float height, float startAngle, float sweepAngle, boolean isPie) {
        GraphicsPath result = new GraphicsPath();
        double scale = width / height;
        scale *= scale;
        // Both ends are converted separately and the sweep is their difference, so on a
        // non-circular ellipse the sweep given to Arc2D can differ from sweepAngle. For width 2
        // and height 1, start 0 with sweep 45 gives a converted sweep of about 63.43.
        double sa = adjustAngle(scale, (double)startAngle);
        double ea = adjustAngle(scale, (double)(startAngle + sweepAngle));
        double swa = ea - sa;
        // A converted sweep of a full turn or more closes the figure. It is capped at 360 so the
        // outline is not traced twice.
        boolean close = swa >= 360.0;
        swa = Math.min(swa, 360.0);
        double segment = 90.0;
        if (swa <= segment) {
            // Arc2D counts angles counter-clockwise, so start and sweep are negated to get the
            // clockwise direction used by this API.
            Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -sa, -swa, isPie ? Arc2D.PIE : Arc2D.OPEN);
            result.getInternalPath().appendShape(arc, false);
        } else {
            // split long arcs into quarter segments
            boolean connectArc = true;
            double curSweep = segment;
            // Each pass emits one 90-degree piece from the current start. Only the first piece
            // keeps its moveTo; later pieces continue from the previous end point. A converted
            // sweep of 200 gives pieces of 90, 90 and then a final 20.
            while (swa > segment) {
                Shape arc = new Arc2D.Double(x, y, width, height, -sa, -curSweep, Arc2D.OPEN);
                appendShape(result, arc, connectArc);
                connectArc = false;
                sa += segment;
                swa -= segment;
            }
            // Only the last piece carries the PIE closure, so the line to the center and the close
            // come after all the quarter arcs.
            Shape arc = new Arc2D.Double(x, y, width, height, -sa, -swa, isPie ? Arc2D.PIE : Arc2D.OPEN);
            appendShape(result, arc, connectArc);
        }
        if (close) {
            result.closePath();
        }
        result.dirty = true;
        return result;
    }
    
    /**
     * When connectArc is true the shape's moveTo is kept. When it is false the moveTo is dropped,
     * so the segments continue from gp's current point. All other segment types are copied as they
     * are.
     */
    private static void appendShape(GraphicsPath gp, Shape shape, boolean connectArc) {
        PathIterator iter = shape.getPathIterator(null);
        double[] coords = new double[6];
        while (!iter.isDone()) {
            int type = iter.currentSegment(coords);
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    if (connectArc) {
                        gp.getInternalPath().moveTo(coords[0], coords[1]);
                    }
                    break;
                case PathIterator.SEG_LINETO:
                    gp.getInternalPath().lineTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    gp.getInternalPath().quadTo(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    gp.getInternalPath().cubicTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    gp.getInternalPath().closePath();
                    break;
            }
            iter.next();
        }
        gp.dirty = true;
    }
    
    /**
     * Adds the outline of a pie shape to this path.
     * @param rect A  structure that represents the rectangle that bounds the ellipse from which the pie shape comes.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the starting point of the arc defining the pie shape.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to ending point of the arc.
     */
    public void addPie(Rect rect, float startAngle, float sweepAngle) {
        addPie((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight(), startAngle, sweepAngle);
    }
    
    /**
     * Adds the outline of a pie shape to this path.
     * @param x The x-coordinate of the upper-left corner of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param y The y-coordinate of the upper-left corner of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param width The width of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param height The height of the rectangular region that defines the ellipse from which the pie shape comes.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the starting point of the arc defining the pie shape.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to ending point of the arc.
     */
    public void addPie(int x, int y, int width, int height, float startAngle, float sweepAngle) {
        addPie((float)x, (float)y, (float)width, (float)height, startAngle, sweepAngle);
    }
    
    /**
     * Adds a polygon to this path.
     * @param pts An array of  structures that represents the vertices of the polygon.
     */
    private void addPolygon(PathPoint[] pts) {
        if (pts == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("points");
        if (pts.length < 3)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Invalid parameter used.");
        getInternalPath().moveTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());
        for (int i = 1; i < pts.length; i++) {
            // With more than three points, a last point equal to the first is dropped because
            // closePath draws that edge. [A, B, C, A] becomes A, B, C plus a close, while a
            // three-point [A, B, A] is kept as it is.
            if (pts.length > 3 && i == pts.length - 1 && pts[i].equalsPoint(pts[0])) {
                continue;
            }
            getInternalPath().lineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
        }
        getInternalPath().closePath();
        newFigureFlag = true;
        dirty = true;
    }
    
    /**
     * Adds a polygon to this path.
     * @param pts An array of  structures that represents the vertices of the polygon.
     */
    public void addPolygon(com.aspose.nodejs.barcode.internal.drawing2.Point2[] pts) {
        addPolygon(PathPoint.of(pts));
    }
    
    /**
     * Adds a polygon to this path.
     * @param points An array of  structures that represents the vertices of the polygon.
     */
    public void addPolygon(PointF[] points) {
        addPolygon(PathPoint.of(points));
    }
    
    /**
     * Adds a rectangle to this path.
     * @param x The x-coordinate of the upper-left corner of the rectangle.
     * @param y The y-coordinate of the upper-left corner of the rectangle.
     * @param width The width of the rectangle.
     * @param height The height of the rectangle.
     */
    public void addRectangle(float x, float y, float width, float height) {
        // A zero or negative width or height adds nothing and leaves the new-figure request and
        // the dirty flag untouched. Otherwise the rectangle always starts its own closed figure
        // with a move.
        if (width > 0 && height > 0) {
            getInternalPath().moveTo(x, y);
            getInternalPath().lineTo(x + width, y);
            getInternalPath().lineTo(x + width, y + height);
            getInternalPath().lineTo(x, y + height);
            getInternalPath().closePath();
            newFigureFlag = true;
            dirty = true;
        }
    }
    
    /**
     * Adds a rectangle to this path.
     * @param rect A  structure that represents the rectangle to add.
     */
    public void addRectangle(RectangleF rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
    
    /**
     * Adds a rectangle to this path.
     * @param rect A  structure that represents the rectangle to add.
     */
    public void addRectangle(Rect rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
    
    /**
     * Adds a series of rectangles to this path.
     * @param rects An array of  structures that represents the rectangles to add.
     */
    public void addRectangles(Rect[] rects) {
        if (rects == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'rects' cannot be null");
        if (rects.length == 0)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'rects' cannot be empty");
        // Each rectangle becomes its own closed figure. Entries with no area are skipped by
        // addRectangle without an error.
        for (Rect rect : rects) addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
    
    /**
     * Adds a series of rectangles to this path.
     * @param rects An array of  structures that represents the rectangles to add.
     */
    public void addRectangles(RectangleF[] rects) {
        if (rects == null) throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'rects' cannot be null");
        if (rects.length == 0) throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'rects' cannot be empty");
        for (RectangleF rect : rects) addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
    
    /**
     * Adds the specified  to this path.
     * @param addingPath The  to add to this path.
     * @param connect true to connect the first figure of the added path with the last figure of this path; otherwise, false.
     */
    public void addPath(GraphicsPath addingPath, boolean connect) {
        if (addingPath == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'addingPath' cannot be null");
        // takeNewFigureFlag is called first, so a pending new-figure request is always used up
        // here. Connection is also refused when either path is empty.
        if (takeNewFigureFlag() || getInternalPath().isEmpty() || addingPath.getInternalPath().isEmpty()) {
            connect = false;
        }
        getInternalPath().appendPath(addingPath.getInternalPath(), connect);
        dirty = true;
    }
    
    /**
     * Gets the last point of this path.
     */
    public PointF getCurrentPoint() {
        return getInternalPath().getCurrentPoint();
    }
    
    /**
     * Clears this path.
     */
    public void clear() {
        // Any pending new-figure request is left as it is.
        getInternalPath().clear();
        dirty = true;
    }
    
    /**
     * Returns the bounding rectangle for this path.
     * @return A  structure that represents a rectangle that bounds this path.
     */
    public RectangleF getBounds() {
        return getBounds((Matrix) null, (com.aspose.nodejs.barcode.internal.drawing2.Pen) null);
    }
    
    /**
     * Returns the bounding rectangle for this path, using the specified transformation or an optional pen.
     * @param matrix A  that specifies a transformation to be performed before calculating the bounds of this path. This transformation matrix does not change this path.
     * @return A  structure that represents the bounds of this path, including the effect of a matrix transformation.
     */
    public RectangleF getBounds(Matrix matrix) {
        return getBounds(matrix, null);
    }
    
    /**
     * Returns the bounding rectangle for this path, using the specified transformation or an optional pen.
     * @param matrix A  that specifies a transformation to be performed before calculating the bounds of this path. This transformation matrix does not change this path.
     * @param pen A  object that determines the width of the path for the bounding rectangle calculation. If pen is not null, the bounding rectangle includes half the width of the pen stroke.
     * @return A  structure that represents the bounds of this path, including the effect of a matrix transformation.
     */
    public RectangleF getBounds(Matrix matrix, com.aspose.nodejs.barcode.internal.drawing2.Pen pen) {
        
        // The bounds come from all stored points, including Bezier control points, so they can be
        // larger than the drawn curve.
        PointF[] points = getPathData().getPoints();
        if (points.length <= 0)
            return RectangleF.EMPTY.copy();
        
        float xMin = points[0].getX();
        float yMin = points[0].getY();
        float xMax = xMin;
        float yMax = yMin;
        for (int i = 1; i < points.length; i++) {
            if (points[i].getX() < xMin) xMin = points[i].getX();
            if (points[i].getY() < yMin) yMin = points[i].getY();
            if (points[i].getX() > xMax) xMax = points[i].getX();
            if (points[i].getY() > yMax) yMax = points[i].getY();
        }
        if (pen != null) {
            // The bounds grow by half the pen width, but never by less than 0.5. Width 4 grows
            // each side by 2, and width 0.2 grows each side by 0.5.
            float res = Math.max(pen.getWidth(), 1.0f) / 2.0f;
            xMin -= res;
            yMin -= res;
            xMax += res;
            yMax += res;
        }
        // The box itself is transformed and its axis-aligned hull is returned. Under rotation this
        // is the hull of the rotated box, not of the rotated points.
        if (matrix != null && !matrix.isIdentity()) {
            Rectangle2D.Float rc = new Rectangle2D.Float(xMin, yMin, xMax - xMin, yMax - yMin);
            Rectangle2D rb = matrix.getTransform().createTransformedShape(rc).getBounds2D();
            return new RectangleF((float)rb.getX(), (float)rb.getY(), (float)rb.getWidth(), (float)rb.getHeight());
        }
        return RectangleF.fromLTRB(xMin, yMin, xMax, yMax);
    }
    
    /**
     * Applies the specified transformation to this path.
     * @param matrix A  that represents the transformation to apply.
     */
    public void transform(Matrix matrix) {
        if (matrix == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("matrix");
        getInternalPath().transform(matrix.getTransform());
        dirty = true;
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param pt The Point to test.
     */
    public boolean isVisible(com.aspose.nodejs.barcode.internal.drawing2.Point2 pt) {
        return isVisible(pt.getX(), pt.getY(), (com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer) null);
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param pt The PointF to test.
     */
    public boolean isVisible(PointF pt) {
        return isVisible(pt.getX(), pt.getY(), (com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer) null);
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     */
    public boolean isVisible(int x, int y) {
        return isVisible(x, y, (com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer) null);
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     */
    public boolean isVisible(float x, float y) {
        return isVisible(x, y, (com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer) null);
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param pt The Point to test.
     * @param graphics A  that represents a drawing surface.
     */
    public boolean isVisible(com.aspose.nodejs.barcode.internal.drawing2.Point2 pt, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        return isVisible(pt.getX(), pt.getY(), graphics);
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param pt The PointF to test.
     * @param graphics A  that represents a drawing surface.
     */
    public boolean isVisible(PointF pt, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        return isVisible(pt.getX(), pt.getY(), graphics);
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param graphics A  that represents a drawing surface.
     */
    public boolean isVisible(int x, int y, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        // The graphics argument does not reach the float overload, and that overload does not use
        // it either.
        return isVisible((float)x, (float)y, (com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer) null);
    }
    
    /**
     * Indicates whether the specified point is contained within this path.
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param graphics A  that represents a drawing surface.
     */
    public boolean isVisible(float x, float y, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        // the point is tested at whole pixel coordinates
        return getInternalPath().contains(Math.round(x), Math.round(y));
    }
    
    /**
     * Resets this path.
     */
    public void reset() {
        getInternalPath().reset();
        dirty = true;
    }
    
    /**
     * Adds a closed cardinal spline to this path.
     * @param points An array of  structures that represents the points that define the spline.
     */
    public void addClosedCurve(com.aspose.nodejs.barcode.internal.drawing2.Point2[] points) {
        addClosedCurve(points, 0.5f);
    }
    
    /**
     * Adds a closed cardinal spline to this path.
     * @param points An array of  structures that represents the points that define the spline.
     */
    public void addClosedCurve(PointF[] points) {
        addClosedCurve(points, 0.5f);
    }
    
    private void addClosedCurve(PathPoint[] points, float tension) {
        if (points == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'points' cannot be null");
        if (points.length < 3)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'points' is not valid");
        // coordinates are filled from the end: first two points, all points in order, then the last point
        int index = (points.length + 3) * 2;
        // For points A, B, C the array ends up as C, A, B, C, A, B. That is six pairs, or (3 + 3)
        // * 2 = 12 floats.
        float[] coords = new float[index];
        coords[--index] = points[1].getY().floatValue();
        coords[--index] = points[1].getX().floatValue();
        coords[--index] = points[0].getY().floatValue();
        coords[--index] = points[0].getX().floatValue();
        for (int i = points.length - 1; i >= 0; i--) {
            coords[--index] = points[i].getY().floatValue();
            coords[--index] = points[i].getX().floatValue();
        }
        coords[--index] = points[points.length - 1].getY().floatValue();
        coords[--index] = points[points.length - 1].getX().floatValue();
        // This curve is never connected to the current figure. appendCurve moves to A and draws A
        // to B, B to C and C back to A. The outer C and B serve only as tangent neighbours, so the
        // join at A stays smooth.
        appendCurve(coords, false, tension);
        closePath();
        dirty = true;
    }
    
    /**
     * Adds a closed cardinal spline to this path.
     * @param points An array of  structures that represents the points that define the spline.
     * @param tension The bending of the curve.
     */
    public void addClosedCurve(com.aspose.nodejs.barcode.internal.drawing2.Point2[] points, float tension) {
        addClosedCurve(PathPoint.of(points), tension);
    }
    
    /**
     * Adds a closed cardinal spline to this path.
     * @param points An array of  structures that represents the points that define the spline.
     * @param tension The bending of the curve.
     */
    public void addClosedCurve(PointF[] points, float tension) {
        addClosedCurve(PathPoint.of(points), tension);
    }
    
    /**
     * Adds a spline curve to the current figure.
     * @param points An array of  structures that represents the points that define the curve.
     */
    public void addCurve(com.aspose.nodejs.barcode.internal.drawing2.Point2[] points) {
        addCurve(points, 0.5f);
    }
    
    /**
     * Adds a spline curve to the current figure.
     * @param points An array of  structures that represents the points that define the curve.
     */
    public void addCurve(PointF[] points) {
        addCurve(points, 0.5f);
    }
    
    private void addCurve(PathPoint[] points, float tension) {
        if (points == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'points' cannot be null");
        addCurve(points, 0, points.length - 1, tension);
    }
    
    /**
     * Adds a spline curve to the current figure.
     * @param points An array of  structures that represents the points that define the curve.
     * @param tension The bending of the curve.
     */
    public void addCurve(com.aspose.nodejs.barcode.internal.drawing2.Point2[] points, float tension) {
        addCurve(PathPoint.of(points), tension);
    }
    
    /**
     * Adds a spline curve to the current figure.
     * @param points An array of  structures that represents the points that define the curve.
     * @param tension The bending of the curve.
     */
    public void addCurve(PointF[] points, float tension) {
        addCurve(PathPoint.of(points), tension);
    }
    
    private void addCurve(PathPoint[] points, int offset, int numberOfSegments, float tension) {
        if (points == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'points' cannot be null");
        if (points.length < 2)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'points' is not valid");
        if (numberOfSegments <= 0)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'numberOfSegments' is not valid");
        if (offset < 0)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'offset' is not valid");
        if (offset + numberOfSegments >= points.length)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'offset' or 'numberOfSegments' is not valid");
        int count = numberOfSegments + 1;
        // The array holds numberOfSegments + 1 on-curve points plus one neighbour on each side.
        // Two segments therefore need five pairs, or 10 floats.
        int index = count * 2 + 4;
        float[] coords = new float[index];
        int last = offset + count;
        if (last == points.length) {
            // the curve ends at the last point, which is repeated as the trailing neighbour
            last--;
            coords[--index] = points[last].getY().floatValue();
            coords[--index] = points[last].getX().floatValue();
        }
        // The array is filled backwards from the point after the last on-curve point. With offset
        // 1, one segment and points P0 to P3, the array is P0, P1, P2, P3. The curve runs from P1
        // to P2, with P0 and P3 acting only as neighbours.
        for (; index > 0 && last >= 0; last--) {
            coords[--index] = points[last].getY().floatValue();
            coords[--index] = points[last].getX().floatValue();
        }
        // This is reached only when the curve starts at index 0 and the points ran out before pair
        // 0. The first point is then repeated as its own leading neighbour. For the whole array P0
        // to P2 the result is P0, P0, P1, P2, P2.
        if (index > 0) {
            coords[1] = points[0].getY().floatValue();
            coords[0] = points[0].getX().floatValue();
        }
        // takeNewFigureFlag is evaluated first, so a pending request is used up even when the path
        // is empty. An empty path is never connected to.
        appendCurve(coords, !takeNewFigureFlag() && !getInternalPath().isEmpty(), tension);
    }
    
    /**
     * Adds a spline curve to the current figure.
     * @param points An array of  structures that represents the points that define the curve.
     * @param offset The index of the first point to use.
     * @param numberOfSegments The number of segments to draw.
     * @param tension The bending of the curve.
     */
    public void addCurve(com.aspose.nodejs.barcode.internal.drawing2.Point2[] points, int offset, int numberOfSegments, float tension) {
        addCurve(PathPoint.of(points), offset, numberOfSegments, tension);
    }
    
    /**
     * Adds a spline curve to the current figure.
     * @param points An array of  structures that represents the points that define the curve.
     * @param offset The index of the first point to use.
     * @param numberOfSegments The number of segments to draw.
     * @param tension The bending of the curve.
     */
    public void addCurve(PointF[] points, int offset, int numberOfSegments, float tension) {
        addCurve(PathPoint.of(points), offset, numberOfSegments, tension);
    }
    
    // coords holds x,y pairs; the first and last pair are only neighbours used for the tangents
    private void appendCurve(float[] coords, boolean connect, float tension) {
        // This is a cardinal spline. Each on-curve point gets control points before and after it
        // at tension / 3 times the vector between its neighbours. With the default tension 0.5 the
        // scale is 1/6, so neighbours differing by (12, 6) place the control points (2, 1) either
        // side of the point.
        float scale = tension / 3.0f;
        if (connect) {
            // When connecting, a line is added only if the first on-curve point differs from the
            // current point, so no zero-length segment appears.
            if (coords[2] != getCurrentPoint().getX() || coords[3] != getCurrentPoint().getY())
                getInternalPath().lineTo(coords[2], coords[3]);
        } else {
            getInternalPath().moveTo(coords[2], coords[3]);
        }
        float dx = coords[4] - coords[0];
        float dy = coords[5] - coords[1];
        float cx1 = coords[2] + scale * dx;
        float cy1 = coords[3] + scale * dy;
        // The loop stops two pairs before the end. The last pair is only read as a neighbour, and
        // the curve ends on the second-to-last pair.
        int end = coords.length - 4;
        for (int i = 2; i < end; i += 2) {
            float tx = coords[i + 4] - coords[i];
            float ty = coords[i + 5] - coords[i + 1];
            float cx2 = coords[i + 2] - scale * tx;
            float cy2 = coords[i + 3] - scale * ty;
            getInternalPath().cubicTo(cx1, cy1, cx2, cy2, coords[i + 2], coords[i + 3]);
            cx1 = coords[i + 2] + scale * tx;
            cy1 = coords[i + 3] + scale * ty;
        }
        dirty = true;
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, com.aspose.nodejs.barcode.internal.drawing2.Point2 origin, StringFormat format) {
        // Overloads taking an origin have no layout box, so they pass positive infinity for width
        // and height. The private overloads take emSize before style, the reverse of the public
        // order.
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, PointF origin, StringFormat format) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, Rect layoutRect, StringFormat format) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format);
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, RectangleF layoutRect, StringFormat format) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format);
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, com.aspose.nodejs.barcode.internal.drawing2.Point2 origin, StringFormat format, boolean flag) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format, flag);
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, PointF origin, StringFormat format, boolean flag) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format, flag);
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, Rect layoutRect, StringFormat format, boolean flag) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format, flag);
    }
    
    /**
     * Adds a text string to this path.
     */
    public void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, int style, float emSize, RectangleF layoutRect, StringFormat format, boolean flag) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format, flag);
    }
    
    private void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, float emSize, int style, int unit, float x, float y, float width, float height, StringFormat format) {
        addString(s, family, emSize, style, unit, x, y, width, height, format, false);
    }
    
    private void addString(String s, com.aspose.nodejs.barcode.internal.drawing2.FontFamily family, float emSize, int style, int unit, float x, float y, float width, float height, StringFormat format, boolean flag) {
        if (s == null)
            throw new com.aspose.nodejs.barcode.internal.exception.NullReferenceException("Value of 's' cannot be null");
        if (family == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'family' cannot be null");
        // NUL characters are removed before the text is mapped to fonts.
        String text = s.replaceAll("\0", "");
        com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont font;
        String mappedText;
        com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont mappedFont;
        // A non-positive size is replaced by 0.0001 so that a font can still be created.
        if (emSize <= 0.0f) {
            com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont created = new com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont(family, 0.0001f, style, unit);
            font = created;
            mappedText = com.aspose.nodejs.barcode.internal.fonts2.FontUtils.replaceEllipsis(created, com.aspose.nodejs.barcode.internal.fonts2.FontUtils.encodeSymbolText(created.getFamily().getFamilyName(), text));
            mappedFont = com.aspose.nodejs.barcode.internal.fonts2.FontUtils.selectFontFor(created, mappedText);
        } else {
            com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont created = new com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont(family, emSize, style, unit);
            font = created;
            mappedText = com.aspose.nodejs.barcode.internal.fonts2.FontUtils.replaceEllipsis(created, com.aspose.nodejs.barcode.internal.fonts2.FontUtils.encodeSymbolText(created.getFamily().getFamilyName(), text));
            mappedFont = com.aspose.nodejs.barcode.internal.fonts2.FontUtils.selectFontFor(created, mappedText);
        }
        com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont scaledFont = com.aspose.nodejs.barcode.internal.graphics.StringNormalizer.normalizeFont(mappedFont, format, 4);
        // The text is built in a separate path and then appended unconnected through
        // appendTextPath.
        GraphicsPath textPath = new GraphicsPath();
        textPath.appendText(null, scaledFont, font, mappedText, x, y, width, height, format);
        appendTextPath(textPath);
    }
    
    private void appendText(GraphicsPath source, com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont font, com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont baseFont, String text, float x, float y, float width, float height, StringFormat format) {
        createTextPath(false, source, font, baseFont, text, x, y, width, height, format);
    }
    
    private GraphicsPath createTextPath(boolean newPath, GraphicsPath source, com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont font, com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont baseFont, String text, float x, float y, float width, float height, StringFormat format) {
        GraphicsPath target = newPath ? new GraphicsPath() : this;
        FontRenderContext context = new FontRenderContext(null, true, true);
        com.aspose.nodejs.barcode.internal.textlayout.TextLayout2 layout = new com.aspose.nodejs.barcode.internal.textlayout.TextLayout2(null, text, font, baseFont,
                context, format, width, height, false);
        // Counts the points already in the target. Each point has two coordinates, so with 10
        // existing points the layout transform below starts at coordinate 20 and leaves the
        // earlier geometry untouched.
        int start = target.getInternalPath().getPointCount();
        int coordStart = start * 2;
        // A start index is recorded only when the target already holds points.
        if (coordStart > 0) {
            target.getInternalPath().setStartIndex(start);
        }
        if (source == null) {
            // italic requested but the font itself is not slanted
            boolean slant = font.isItalic2() && font.getFont().getItalicAngle() == 0.0f && !com.aspose.nodejs.barcode.internal.fonts2.FontUtils.isKnownFamily(font.getName());
            for (com.aspose.nodejs.barcode.internal.textlayout.TextMetrics line = layout.nextLine(); line != null; line = layout.nextLine()) {
                Shape shape = slant ? line.getOutlineShape(x, y, font) : line.getShape(x, y);
                target.getInternalPath().appendShape(shape, false);
            }
        } else {
            // A given source path is appended as it is, instead of laying out the text.
            target.addPath(source, false);
        }
        target.markSubpathEnd();
        AffineTransform transform = layout.getTransform();
        if (transform != null) {
            target.getInternalPath().transformRange(transform, coordStart, target.getInternalPath().getCoordinateCount() - coordStart);
        }
        target.dirty = true;
        return target;
    }
    
    /**
     * The text is copied into a fresh path and appended unconnected. The start index is set first
     * when this path already has points, and the end of the text is marked afterwards.
     */
    private void appendTextPath(GraphicsPath textPath) {
        GraphicsPath copy = new GraphicsPath();
        int start = getInternalPath().getPointCount();
        if (start * 2 > 0) {
            getInternalPath().setStartIndex(start);
        }
        copy.addPath(textPath, false);
        addPath(copy, false);
        markSubpathEnd();
    }
    
    public void clearPath() {
        getInternalPath().clearPath();
    }
    
    /**
     * Closes all open figures in this path and starts a new figure. Closes each open figure by connecting a line from its endpoint to its starting point.
     */
    public void closeFigures() {
        // An empty path is left alone and keeps any pending new-figure request. Otherwise, after
        // closing, the next addition starts a new figure.
        if (getPointCount() < 1) return;
        com.aspose.nodejs.barcode.internal.geom.GraphicsPath path = getInternalPath();
        path.closeAllFigures();
        if (!path.isEmpty()) {
            path.closePath();
        }
        newFigureFlag = true;
        dirty = true;
    }
    
    /**
     * Closes the current figure and starts a new figure. If the current figure contains a sequence of connected lines and curves, the method closes the loop by connecting a line from the endpoint to the starting point.
     */
    public void closePath() {
        // PathData is built only to check whether the path has any points. An empty path is not
        // closed, but the next addition still starts a new figure.
        PathData data = new PathData(getInternalPath());
        if (data.getPointTypes().length > 0) {
            getInternalPath().closePath();
        }
        newFigureFlag = true;
        dirty = true;
    }
    
    /**
     * Flattens all curves in this path.
     */
    public void flatten() {
        flatten((Matrix) null, 0.25f);
    }
    
    /**
     * Applies the specified transform matrix and flattens all curves in this path.
     * @param matrix A  that represents the transform to apply to this path.
     */
    public void flatten(Matrix matrix) {
        flatten(matrix, 0.25f);
    }
    
    /**
     * Applies the specified transform matrix and flattens all curves in this path, using the specified flatness.
     * @param matrix A  that represents the geometric transformation to apply to this path.
     * @param flatness The maximum error for flattening each curve.
     */
    public void flatten(Matrix matrix, float flatness) {
        AffineTransform transform = null;
        if (matrix != null) {
            transform = matrix.getTransform();
        }
        // An empty path returns before the matrix is applied, so its transform is not changed
        // either.
        if (!getInternalPath().hasPoints()) {
            return;
        }
        // The internal path is replaced by a flattened copy built from the path iterator, with the
        // matrix applied during iteration. Nothing is appended.
        addPath(getInternalPath().getPathIterator(transform, flatness));
        dirty = true;
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param pt The Point to test.
     * @param pen A  that represents the width of the outline of the path.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(com.aspose.nodejs.barcode.internal.drawing2.Point2 pt, com.aspose.nodejs.barcode.internal.drawing2.Pen pen) {
        return containsPoint(pt.getX(), pt.getY(), pen, null);
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param pt The PointF to test.
     * @param pen A  that represents the width of the outline of the path.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(PointF pt, com.aspose.nodejs.barcode.internal.drawing2.Pen pen) {
        return containsPoint(pt.getX(), pt.getY(), pen, null);
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen A  that represents the width of the outline of the path.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(int x, int y, com.aspose.nodejs.barcode.internal.drawing2.Pen pen) {
        return containsPoint(x, y, pen, null);
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen A  that represents the width of the outline of the path.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(float x, float y, com.aspose.nodejs.barcode.internal.drawing2.Pen pen) {
        return containsPoint(x, y, pen, null);
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param pt The Point to test.
     * @param pen A  that represents the width of the outline of the path.
     * @param graphics A  that represents a drawing surface.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(com.aspose.nodejs.barcode.internal.drawing2.Point2 pt, com.aspose.nodejs.barcode.internal.drawing2.Pen pen, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        return containsPoint(pt.getX(), pt.getY(), pen, graphics);
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param pt The PointF to test.
     * @param pen A  that represents the width of the outline of the path.
     * @param graphics A  that represents a drawing surface.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(PointF pt, com.aspose.nodejs.barcode.internal.drawing2.Pen pen, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        return containsPoint(pt.getX(), pt.getY(), pen, graphics);
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen A  object that represents the width of the outline of the path.
     * @param graphics A  that represents a drawing surface.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(int x, int y, com.aspose.nodejs.barcode.internal.drawing2.Pen pen, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        return containsPoint((float)x, (float)y, pen, graphics);
    }
    
    /**
     * Indicates whether the specified point is contained within the outline of this path, using the specified .
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen A  object that represents the width of the outline of the path.
     * @param graphics A  that represents a drawing surface.
     * @return This method returns true if the specified point is contained within this path; otherwise, false.
     */
    public boolean containsPoint(float x, float y, com.aspose.nodejs.barcode.internal.drawing2.Pen pen, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        if (pen == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("pen");
        return isPointInStroke(this, x, y, pen, graphics);
    }
    
    /**
     * Marks the latest point in the path in order to close this path correctly Internal use only
     */
    public void markSubpathEnd() {
        getInternalPath().markSubpathEnd();
    }
    
    /**
     * Sets the flag to begin a new figure Internal use only
     */
    public void requestNewFigure() {
        newFigureFlag = true;
    }
    
    /**
     * The shorter overloads pass a copy of srcRect and default to mode 0 and flatness 0.25.
     */
    public void warp(PointF[] destPoints, RectangleF srcRect) {
        warp(destPoints, srcRect.copy(), null, 0, 0.25f);
    }
    
    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix matrix) {
        warp(destPoints, srcRect.copy(), matrix, 0, 0.25f);
    }
    
    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix matrix, int warpMode) {
        warp(destPoints, srcRect.copy(), matrix, warpMode, 0.25f);
    }
    
    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix matrix, int warpMode, float flatness) {
        if (destPoints == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("destPoints");
        if (destPoints.length < 1)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("destPoints");
        int count = getPointCount();
        if (count == 0) {
            return;
        }
        // unknown warp modes and single dot paths clear the path
        if (warpMode != 0 && warpMode != 1 || count == 1) {
            clear();
            return;
        }
        // A source rectangle with negative width or height leaves the points untouched; only dirty
        // is set.
        if (!(srcRect.getWidth() < 0) && !(srcRect.getHeight() < 0)) {
            if (srcRect.isEmpty()) {
                // An empty source rectangle removes the figures.
                getInternalPath().clearFigures();
                dirty = true;
                return;
            }
            // Fewer than three destination points clear the points, and only the matrix is
            // applied.
            if (destPoints.length < 3) {
                getInternalPath().clearPoints();
                if (matrix != null)
                    transform(matrix);
                dirty = true;
                return;
            }
            // Transform path boundaries to source rect
            PointF[] pts = destPoints;
            
            if (destPoints.length >= 3)
                pts = com.aspose.nodejs.barcode.internal.geom.PathGeometry.curveControlPoints(destPoints[0], destPoints[1], destPoints[2]);
            
            // pts must hold at least four points here, since indices 0 to 3 are read.
            PointF[] lps = com.aspose.nodejs.barcode.internal.geom.PathGeometry.bezierSegments(pts[0], pts[1], pts[2], pts[3]);
            double dist1 = com.aspose.nodejs.barcode.internal.geom.PathGeometry.distance(lps[0], lps[1]);
            double dist2 = com.aspose.nodejs.barcode.internal.geom.PathGeometry.distance(lps[1], lps[2]);
            double angle1 = com.aspose.nodejs.barcode.internal.geom.PathGeometry.angle(lps[0], lps[1]);
            double angle2 = com.aspose.nodejs.barcode.internal.geom.PathGeometry.angle(lps[0], lps[3]);
            // A zero width or height of the path bounds is replaced by 1 so the ratios below never
            // divide by zero.
            RectangleF pb = new RectangleF((float)getInternalPath().getBounds2D().getX(), (float)getInternalPath().getBounds2D().getY(), (float)getInternalPath().getBounds2D().getWidth() == 0 ? 1 : (float)getInternalPath().getBounds2D().getWidth(), (float)getInternalPath().getBounds2D().getHeight() == 0 ? 1 : (float)getInternalPath().getBounds2D().getHeight()).copy();
            GraphicsPath tmpPath = new GraphicsPath();
            tmpPath.addRectangle(pb);
            Matrix diff = new Matrix();
            // The scale maps the path bounds to the size of srcRect. Bounds of 20 by 40 with a 100
            // by 100 source give factors 5 and 2.5. The two translations then use -pb.x / rx and
            // srcRect.x.
            double rx = pb.getWidth() / srcRect.getWidth();
            double ry = pb.getHeight() / srcRect.getHeight();
            diff.scale((float)(1 / rx), (float)(1 / ry));
            tmpPath.transform(diff);
            Matrix diff2 = new Matrix();
            diff2.translate(-(float)(pb.getX() * 1 / rx), -(float)(pb.getY() * 1 / ry));
            diff2.translate(-((-srcRect.getX()) * 1), -((-srcRect.getY()) * 1));
            tmpPath.transform(diff2);
            PointF[] points = getPoints();
            // 0: perspective, 1: bilinear
            if (warpMode == 0) {
                for (int i = 0; i < points.length; i++) {
                    points[i] = PointPair.transform(tmpPath.getBounds(), pts[0], dist1, dist2, angle1, angle2, points[i]);
                }
                setPathData(points, getPointTypes());
                // Flatness outside 0 to 1 falls back to 0.5. In mode 0 the matrix is applied while
                // flattening. In mode 1 it is applied to the points first, and flattening then
                // uses an identity matrix.
                flatten(matrix, flatness < 0 || flatness > 1 ? 0.5f : flatness);
            } else {
                PointF[] points2 = getPoints();
                com.aspose.nodejs.barcode.internal.geom.DistortionTransform tran = new com.aspose.nodejs.barcode.internal.geom.DistortionTransform(
                                                                                                                                               tmpPath.getBounds().getLeft(), tmpPath.getBounds().getTop(),
                                                                                                                                               tmpPath.getBounds().getRight(), tmpPath.getBounds().getBottom(),
                                                                                                                                               new float[] { pts[0].getX(), pts[0].getY(), pts[1].getX(), pts[1].getY(),
                                                                                                                                               pts[2].getX(), pts[2].getY(), pts[3].getX(), pts[3].getY() });
                for (int i = 0; i < points2.length; ++i) {
                    points2[i] = tran.apply(points2[i]);
                }
                setPathData(points2, getPointTypes());
                if (matrix != null)
                    this.transform(matrix);
                flatten(new Matrix(), flatness < 0 || flatness > 1 ? 0.5f : flatness);
            }
        }
        dirty = true;
    }
    
    /**
     * Converts this path to a region consisting of the fill area that would be painted if this path were drawn using the specified pen.
     * @param pen 
     */
    public void widen(com.aspose.nodejs.barcode.internal.drawing2.Pen pen) {
        widen(pen, null);
    }
    
    /**
     * Converts this path to a region consisting of the fill area that would be painted if this path were drawn using the specified pen.
     * @param pen 
     * @param matrix A Matrix that specifies a transformation to apply to this path before it is converted.
     */
    public void widen(com.aspose.nodejs.barcode.internal.drawing2.Pen pen, Matrix matrix) {
        widen(pen, matrix, 0.6666667f);
    }
    
    /**
     * Converts this path to a region consisting of the fill area that would be painted if this path were drawn using the specified pen.
     * @param pen 
     * @param matrix A Matrix that specifies a transformation to apply to this path before it is converted.
     * @param flatness The maximum error for flattening each curve.
     */
    public void widen(com.aspose.nodejs.barcode.internal.drawing2.Pen pen, Matrix matrix, float flatness) {
        if (pen == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("pen");
        }
        // An empty path is left as it is, and a single-point path is rejected.
        if (getPointCount() == 0) {
            return;
        }
        if (getPointCount() <= 1) {
            throw new com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException("Path count must be greater than 1");
        }
        com.aspose.nodejs.barcode.internal.render3.PathPainter.drawStroke(this, pen, matrix, flatness);
        dirty = true;
    }
    
    
    /**
     * Read-and-clear: returns whether the next addition must start a new figure, then drops the
     * request, so each request affects exactly one addition. Callers that put this call first in a
     * condition consume the request even when the other operands decide the result.
     */
    private boolean takeNewFigureFlag() {
        boolean flag = newFigureFlag;
        newFigureFlag = false;
        return flag;
    }
    
    
    /**
     * A new internal path built from the iterator is swapped in. The previous contents are
     * discarded rather than appended to.
     */
    private void addPath(PathIterator pathIterator) {
        com.aspose.nodejs.barcode.internal.geom.GraphicsPath path = new com.aspose.nodejs.barcode.internal.geom.GraphicsPath();
        path.appendPathIterator(pathIterator, false);
        setInner(path);
    }
    
    /**
     * The hit test uses the stroked outline of a pen 0.5 narrower than the given one, so width 3
     * tests a band 2.5 wide around the path. Coordinates are rounded to whole pixels, as in
     * isVisible.
     */
    private static boolean isPointInStroke(GraphicsPath gp, float x, float y, com.aspose.nodejs.barcode.internal.drawing2.Pen pen, com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics) {
        if (gp == null || pen == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException();
        GraphicsState graphicsState = null;
        com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer r;
        int mode = 2;
        // A supplied renderer has its state and render hint saved here and restored after the
        // test. Without one, a separate 1 by 1 bitmap renderer is used.
        if (graphics != null) {
            r = graphics;
            graphicsState = graphics.save();
            mode = r.getSmoothingMode();
        } else {
            r = com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer.fromImage(new com.aspose.nodejs.barcode.internal.drawing2.Bitmap(1, 1));
        }
        r.setSmoothingMode(2);
        com.aspose.nodejs.barcode.internal.drawing2.Pen penNew = new com.aspose.nodejs.barcode.internal.drawing2.Pen(pen.getBrush(), pen.getWidth() - 0.5f);
        r.drawPath(penNew, gp);
        Shape sh = com.aspose.nodejs.barcode.internal.geom.PathConverter.toShape(gp.getInternalPath());
        // The result comes only from the stroked shape, not from the painting done above.
        boolean res = penNew.createStrokedShape(sh).contains(Math.round(x), Math.round(y));
        if (graphics != null) {
            graphics.restore(graphicsState);
            r.setSmoothingMode(mode);
        }
        return res;
    }
    
    // 
    /**
     * Sets the path data for this object Internal use only
     * @param pts The points of the path
     * @param types The types of the points
     */
    void setPathData(PointF[] pts, byte[] types) {
        setPathData(PathPoint.of(pts), types);
    }
    
    /**
     * Rebuilds the whole internal path from a points and types pair. The low three bits of each
     * type select move (0), line (1) or cubic (3). Bit 0x80 and bit 4 each close the figure after
     * that point, and 0x20 marks a subpath end. Any other low value adds no point, but its flag
     * bits still apply. For types 0, 1, 1, 0x81 this gives a move, three lines and a close.
     */
    private void setPathData(PathPoint[] pts, byte[] types) {
        if (pts == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("Value of 'pts' cannot be null");
        if (types == null)
            throw new com.aspose.nodejs.barcode.internal.exception.NullReferenceException("Value of 'types' cannot be null");
        if (pts.length != types.length)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Value of 'pts.length' must be equal to 'types.length'");
        // reset path
        getInternalPath().clear();
        // first point is always moveTo
        if (types.length > 0 && ((types[0] & 0xFF) & 7) != 0) {
            // This writes into the caller's array. A first type that is not a move is overwritten
            // with 0, so the path always starts with a move.
            types[0] = 0;
        }
        for (int i = 0; i < pts.length; i++) {
            // convert points one by one depending on type
            switch ((types[i] & 0xFF) & 7) {
                case 0:
                    getInternalPath().moveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
                    break;
                case 1:
                    getInternalPath().lineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
                    break;
                case 3:
                    // curve should always have 3 points
                    if (i + 2 < pts.length && (types[i + 1] & 0xFF & 7) == 3 && (types[i + 2] & 0xFF & 7) == 3) {
                        float x1 = pts[i].getX().floatValue();
                        float y1 = pts[i].getY().floatValue();
                        i++;
                        float x2 = pts[i].getX().floatValue();
                        float y2 = pts[i].getY().floatValue();
                        i++;
                        float x3 = pts[i].getX().floatValue();
                        float y3 = pts[i].getY().floatValue();
                        getInternalPath().cubicTo(x1, y1, x2, y2, x3, y3);
                        break;
                    }
                    // an incomplete curve leaves the path empty
                    setPathData(new PointF[] {}, new byte[] {
                    });
                    dirty = true;
                    return;
                default:
                    break;
            }
            if (((types[i] & 0xFF) & 0x80) != 0)
                getInternalPath().closePath();
            if ((types[i] & 0xFF & 4) != 0)
                getInternalPath().closePath();
            // special care should be taken with last close type and last point
            if (i == pts.length - 1 && pts.length == types.length - 1) {
                if (((types[i + 1] & 0xFF) & 0x80) != 0)
                    getInternalPath().closePath();
                if (((types[i + 1] & 0xFF) & 4) != 0)
                    getInternalPath().closePath();
            }
            if ((types[i] & 0xFF & 0x20) != 0)
                markSubpathEnd();
        }
        dirty = true;
    }
    
    /**
     * Splits the path into its figures
     */
    public GraphicsPath[] splitFigures(boolean createUnlinkedDeepClones) {
        // A path with fewer than two segments is returned as a single clone.
        if (getInternalPath().getSegmentCount() < 2) {
            return new GraphicsPath[] {
                (GraphicsPath) deepClone()
            };
        }
        byte[] runs = getPointTypes();
        int figureIndex = 0;
        int[] figureRuns = new int[runs.length];
        for (int i = 0; i < runs.length; i++) {
            // Only a type byte of exactly 0 starts a figure. Each figure runs up to the next
            // start, or to the end for the last one. With types 0, 1, 1, 0, 1 the figures are
            // points 0 to 2 and points 3 to 4.
            if (runs[i] == 0) {
                figureRuns[figureIndex++] = i;
            }
        }
        if (figureIndex == 1) {
            return new GraphicsPath[] {
                (GraphicsPath) deepClone()
            };
        }
        PointF[] points = getPoints();
        List<GraphicsPath> figures = new ArrayList<GraphicsPath>();
        for (int i = 0; i < figureIndex; i++) {
            int figureLen = (i == figureIndex - 1 ? runs.length : figureRuns[i + 1]) - figureRuns[i];
            byte[] figureRuns2 = new byte[figureLen];
            PointF[] figurePoints = new PointF[figureLen];
            for (int j = 0; j < figureLen; j++) {
                figurePoints[j] = points[figureRuns[i] + j].copy();
                figureRuns2[j] = runs[figureRuns[i] + j];
            }
            GraphicsPath subpath = new GraphicsPath(figurePoints, figureRuns2);
            if (createUnlinkedDeepClones)
                throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
            figures.add(subpath);
        }
        return figures.toArray(new GraphicsPath[figures.size()]);
    }
    
    public boolean hasOpenFigures() {
        if (getInternalPath().isEmpty()) {
            return false;
        }
        byte[] markers = getPointTypes();
        for (int i = 1; i < markers.length; i++) {
            // A figure start whose previous point lacks the 0x80 close flag means the figure
            // before it was left open.
            if (markers[i] == 0 && (markers[i - 1] & 0x80) == 0) {
                return true;
            }
        }
        return (markers[markers.length - 1] & 0x80) == 0;
    }
    
    public boolean hasClosedFigures() {
        if (getPointCount() == 0) {
            return false;
        }
        if (getInternalPath().isEmpty()) {
            return true;
        }
        byte[] marker = getPointTypes();
        for (byte type : marker) {
            // Any point carrying the 0x80 close flag counts as a closed figure.
            if ((type & 0x80) != 0) {
                return true;
            }
        }
        return false;
    }
    
    boolean hasNonLinearSegments() {
        if (getInternalPath().isEmpty()) return false;
        byte[] types = getPointTypes();
        PointF[] points = getPoints();
        int seg = 0;
        for (int i = 0; i < types.length; i++) {
            // A figure ends at a point with the 0x80 close flag. For each closed figure of three
            // or more points, every run of three consecutive points goes through isCollinear with
            // tolerance 0.499. Points after the last close flag are not examined.
            if ((types[i] & 0x80) != 0) {
                // seg - start of segment
                // i - end of segment
                if (i - seg >= 2) {
                    for (int j = seg; j + 2 <= i; j++) {
                        if (!com.aspose.nodejs.barcode.internal.geom.PathGeometry.isCollinear(points[j], points[j + 1], points[j + 2], 0.499f)) {
                            return true;
                        }
                    }
                }
                seg = i + 1;
            }
        }
        // all segments are collinear and could be treated as polygon
        return false;
    }
    
    public static Shape toShape(GraphicsPath obj) {
        if (obj == null)
            return null;
        return obj.getInternalPath().toShape();
    }
    
    public static GraphicsPath fromObject(Object obj) {
        if (obj == null)
            return null;
        // GeneralPath is tested before Shape because it is also a Shape and has its own
        // constructor. Any other type yields null.
        if (obj instanceof GeneralPath)
            return new GraphicsPath((GeneralPath) obj);
        if (obj instanceof Shape)
            return new GraphicsPath(new com.aspose.nodejs.barcode.internal.geom.GraphicsPath((Shape) obj));
        return null;
    }
    
    /**
     * Segment types of a path.
     */
    public final static class PathSegmentType extends com.aspose.nodejs.barcode.internal.math.EnumBase {
        
        /**
         * The registered names and values must stay in step with these constants. setPathData
         * reads the same numbers from the low bits of a type byte, where 2 adds no point.
         */
        public final static int MOVE_TO = 0;
        
        public final static int LINE_TO = 1;
        
        public final static int QUAD_TO = 2;
        
        public final static int CUBIC_TO = 3;
        
        public final static int CLOSE = 4;
        
        static {
            com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(PathSegmentType.class,
                    Integer.class) {
                {
                    addValue(
                             "SegMoveTo",
                             0L
                             );
                    addValue(
                             "SegLineTo",
                             1L
                             );
                    addValue(
                             "SegQuadTo",
                             2L
                             );
                    addValue(
                             "SegCubicTo",
                             3L
                             );
                    addValue(
                             "SegClose",
                             4L
                             );
                }
            });
        }
    }
}
