/*
 * Finds the points of a list with the smallest and largest y and x, and keeps copies of them in
 * four public fields. It can be built from a plain point list or from a PatternCandidate's
 * accumulated points.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class ExtremePoints
{
/** Topmost, bottommost, leftmost and rightmost points */
    public Point2 top = new Point2();
    public Point2 bottom = new Point2();
    public Point2 left = new Point2();
    public Point2 right = new Point2();

/** Copies the extreme points of the list; an empty list leaves them unchanged */
    protected void extendBounds(ObjectList<Point2> list)
    {
        if (list.size() < 1)
        	return;

        // Seeding all four from the first point gives the loop real coordinates to compare
        // against; the loop then checks that point again with no effect.
        list.getItem(0).copyTo(top);
        list.getItem(0).copyTo(bottom);
        list.getItem(0).copyTo(left);
        list.getItem(0).copyTo(right);
        for (Point2 point : list)
        {
            // Comparisons are strict, so on a tie the earliest point in the list is kept, such as
            // the first of two points that share the smallest y.
            if (point.getY() < top.getY()) point.copyTo(top);
            if (bottom.getY() < point.getY()) point.copyTo(bottom);
            if (point.getX() < left.getX()) point.copyTo(left);
            if (right.getX() < point.getX()) point.copyTo(right);
        }
    }

    public ExtremePoints(ObjectList<Point2> list)
    {
        this.extendBounds(list);
    }
    
    public ExtremePoints(PatternCandidate candidate)
    {
    	this.extendBounds(candidate.points);
    }

}
