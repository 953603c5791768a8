package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class representing tight bounding box around 2D points.
 */
public class BoundingBox
{

    /**
     * Point with minimal y-value in the box.
     */
    public Point2 top;
    /**
     * Point with maximal y-value in the box.
     */
    public Point2 bottom;

    /**
     * Point with minimal x-value in the box.
     */
    public Point2 left;

    /**
     * Point with maximal x-value in the box.
     */
    public Point2 right;

    /**
     * Conversion to Rectangle region.
     *
     * @return Rect instance
     */
    public Rect toRect()
    {
        // Width and height count both edge pixels: left x 2 and right x 5 give width 4.
        return new Rect(left.getX(), top.getY(), right.getX() - left.getX() + 1, bottom.getY() - top.getY() + 1);
    }

    /**
     * Union with another bounding box.
     *
     * @param otherBox
     */
    public void includeBox(BoundingBox otherBox)
    {
        // Only the four extreme points of the other box are needed to extend this one.
        List<Point2> allPoints = new ArrayList<Point2>();
        allPoints.add(otherBox.top);
        allPoints.add(otherBox.bottom);
        allPoints.add(otherBox.left);
        allPoints.add(otherBox.right);
        include(allPoints);
    }

    /**
     * Clone the original one.
     *
     * @param old Original to be cloned.
     */
    public BoundingBox(BoundingBox old)
    {
        // Fields start as the same Point2 objects held by old. includeBox(old) replaces none of
        // them, since every comparison is strict.
        top = old.top;
        bottom = old.bottom;
        left = old.left;
        right = old.right;
        includeBox(old);
    }

    /**
     * Add another points to the bounding box. Use includeBox() to include entire box.
     *
     * @param newPoints List of new points to be added in the box.
     */
    public void include(List<Point2> newPoints)
    {
        for (int i = 0; i < newPoints.size(); i++)
        {
            // Stored extremes are copies, independent of the caller's points. Strict comparisons
            // keep the earlier point on ties.
            Point2 point = newPoints.get(i).copy();
            if (point.getY() < top.getY())
            {
                top = point;
            }
            if (bottom.getY() < point.getY())
            {
                bottom = point;
            }
            if (point.getX() < left.getX())
            {
                left = point;
            }
            if (right.getX() < point.getX())
            {
                right = point;
            }
        }
    }

    /**
     * Add another points to the bounding box. Use includeBox() to include entire box.
     *
     * @param newPoints List of new points to be added in the box.
     */
    public void include(Point2[] newPoints)
    {
        for (int i = 0; i < newPoints.length; i++)
        {
            Point2 point = newPoints[i].copy();
            if (point.getY() < top.getY())
            {
                top = point;
            }
            if (bottom.getY() < point.getY())
            {
                bottom = point;
            }
            if (point.getX() < left.getX())
            {
                left = point;
            }
            if (right.getX() < point.getX())
            {
                right = point;
            }
        }
    }

    /**
     * Add another points to the bounding box. Use includeBox() to include entire box.
     *
     * @param newPoint New points to be added in the box.
     */
    public void include(Point2 newPoint)
    {
        // Like the list and array overloads, this one replaces the extreme objects with copies
        // instead of changing them in place. A point can update several extremes at once.
        if (newPoint.getY() < top.getY())
        {
            top = newPoint.copy();
        }
        if (bottom.getY() < newPoint.getY())
        {
            bottom = newPoint.copy();
        }
        if (newPoint.getX() < left.getX())
        {
            left = newPoint.copy();
        }
        if (right.getX() < newPoint.getX())
        {
            right = newPoint.copy();
        }
    }

    /**
     * Construction from given points.
     *
     * @param firstSet Points to be included in the box.
     */
    public BoundingBox(Point2[] firstSet)
    {
        top = new Point2();
        bottom = new Point2();
        left = new Point2();
        right = new Point2();
        // An empty set has no extremes, so it is rejected before any field is seeded.
        if (firstSet.length < 1) throw new ArgumentException("Array must contain at least one point.");
        // All four extremes are seeded with the first point. Including it again in
        // include(firstSet) changes nothing.
        firstSet[0].copyTo(top);
        firstSet[0].copyTo(bottom);
        firstSet[0].copyTo(left);
        firstSet[0].copyTo(right);
        include(firstSet);
    }

    /**
     * Construction from given points.
     *
     * @param firstSet Points to be included in the box.
     */
    public BoundingBox(List<Point2> firstSet)
    {
        top = new Point2();
        bottom = new Point2();
        left = new Point2();
        right = new Point2();
        if (firstSet.size() < 1) throw new ArgumentException("List must contain at least one point.");
        firstSet.get(0).copyTo(top);
        firstSet.get(0).copyTo(bottom);
        firstSet.get(0).copyTo(left);
        firstSet.get(0).copyTo(right);
        include(firstSet);
    }

    /**
     * Construction from given points.
     *
     * @param firstSet Points to be included in the box.
     */
    public BoundingBox(IntQuad firstSet)
    {
        top = new Point2();
        bottom = new Point2();
        left = new Point2();
        right = new Point2();
        // Corner order only decides which point wins a tie.
        Point2[] points = new Point2[] {
                firstSet.topLeft,
                firstSet.topRight,
                firstSet.bottomRight,
                firstSet.bottomLeft
        };
        points[0].copyTo(top);
        points[0].copyTo(bottom);
        points[0].copyTo(left);
        points[0].copyTo(right);
        include(points);
    }

    /**
     * Construction from single point.
     *
     * @param firstPoint Point to be included in the box.
     */
    public BoundingBox(Point2 firstPoint)
    {
        top = new Point2();
        bottom = new Point2();
        left = new Point2();
        right = new Point2();
        firstPoint.copyTo(top);
        firstPoint.copyTo(bottom);
        firstPoint.copyTo(left);
        firstPoint.copyTo(right);
    }
}
