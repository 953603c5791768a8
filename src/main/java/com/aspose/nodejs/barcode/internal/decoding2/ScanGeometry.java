/*
 * Geometry helpers over clusters that each hold a topLeft and a bottomRight segment.
 * computeSymbolBox builds a quadrilateral around all clusters: a mean direction comes from
 * doubled-angle averaging, the side edges from the convex hull of every segment endpoint, and the
 * top and bottom edges from the first and last cluster. applyMetrics writes that box, the skew
 * derived from it and per-cluster averages into a result. The channel helpers build, compare and
 * filter value arrays against active sets.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*package*/
class ScanGeometry
{
    /**
     * Compares element by element with equals; a length mismatch returns false, and null arrays or
     * elements throw.
     */
    public static boolean arraysEqual(Integer[] p1, Integer[] p2)
    {
        if (p1.length != p2.length)
        {
            return false;
        }
        for (int k = 0; k < p1.length; k++)
        {
            if (!p1[k].equals(p2[k]))
            {
                return false;
            }
        }

        return true;
    }


    public static Integer[] getChannels(List<Cluster> clusters)
    {
        Integer[] values = new Integer[clusters.size()];
        for (int ii = 0; ii < clusters.size(); ++ii)
        {
            values[ii] = clusters.get(ii).channel;
        }

        return values;
    }

    // True when any value except the first and the last is contained in one of the sets.
    public static boolean hasInnerMatch( Integer[] values, ActiveSet<Integer, Integer> blackPixels, ActiveSet<Integer, Integer>
        m_activeChannels)
    {
        // Fewer than three values means there are no inner values, and a null set is simply not
        // consulted.
        if (values.length < 3)
        {
            return false;
        }
        for (int k = 1; k < values.length - 1; ++k)
        {
            if ((null != blackPixels && blackPixels.contains(values[k])))
            {
                return true;
            }
            if ((null != m_activeChannels && m_activeChannels.contains(values[k])))
            {
                return true;
            }
        }
        return false;
    }

    // Keeps the first and the last value and drops inner values contained in one of the sets.
    public static Integer[] removeInnerMatches( Integer[] values, ActiveSet<Integer, Integer> blackPixels, ActiveSet<Integer,
        Integer> m_activeChannels)
    {
        // Short arrays come back as a copy, and the order is kept. Example: {5,2,3,5} with 2 in a
        // set gives {5,3,5}.
        if (values.length < 3)
        {
            return Arrays.copyOf(values, values.length);
        }
        ArrayList<Integer> filtered = new ArrayList();
        filtered.add(values[0]);
        for (int k = 1; k < values.length - 1; ++k)
        {
            if ((null == blackPixels || !blackPixels.contains(values[k])) && (null == m_activeChannels ||
                !m_activeChannels.contains(values[k])))
            {
                filtered.add(values[k]);
            }
        }
        filtered.add(values[values.length - 1]);
        return filtered.toArray(new Integer[0]);
    }

    /**
     * Returns one more slot than there are clusters. With channels {4,7} and value 9, first true
     * gives {4,7,9} and first false gives {9,4,7}.
     */
    public static Integer[] getChannelsWithValue( java.util.List<Cluster> clusters, boolean first, int value)
    {
        Integer[] values = new Integer[clusters.size() + 1];
        if (first)
        {
            for (int ii = 0; ii < clusters.size(); ++ii)
            {
                values[ii] = clusters.get(ii).channel;
            }
            values[values.length - 1] = value;
        }
        else
        {
            for (int ii = 0; ii < clusters.size(); ++ii)
            {
                values[ii + 1] = clusters.get(ii).channel;
            }
            values[0] = value;
        }

        return values;
    }

    /**
     * An empty list returns null. The corners are the int-rounded intersections of the left and
     * right edge lines with the first cluster's topLeft line and the last cluster's bottomRight
     * line; they are passed as top and bottom segments to alignSides.
     */
    public static IntQuad computeSymbolBox(java.util.List<Cluster> clusters)
    {
        if (clusters.size() <= 0)
        {
            return null;
        }
        double meanAngle = ScanGeometry.computeMeanAngle(clusters);
        Pair<Line, Line> orientationEdges = ScanGeometry.findOrientationEdges(clusters, meanAngle);
        Line edgeL = orientationEdges.first;
        Line edgeR = orientationEdges.second;
        Line edgeBot = new Line(clusters.get(clusters.size() - 1).bottomRight.start.copy(), clusters.get(clusters.size() - 1).bottomRight.end.copy());
        Line edgeTop = new Line(clusters.get(0).topLeft.start.copy(), clusters.get(0).topLeft.end.copy());
        return QuadUtils.alignSides(new Segment(GeometryUtils.intersectLines(edgeL, edgeTop).getIntPoint().copy(), GeometryUtils
            .intersectLines(edgeR, edgeTop).getIntPoint().copy()), new Segment(GeometryUtils.intersectLines(edgeL, edgeBot).getIntPoint().copy
            (), GeometryUtils.intersectLines(edgeR, edgeBot).getIntPoint().copy())

        );
    }

    /**
     * Takes the convex hull of all four endpoints of every cluster. Each hull edge at least π/6
     * (30 degrees) away from the mean direction is projected onto a line through the first topLeft
     * point, and the edge with the smallest extent wins. The mean direction replaces it when its
     * own extent is under 1.1 times that minimum.
     */
    private static Pair<Line, Line> findOrientationEdges( java.util.List<Cluster> clusters, double meanAngle)
    {
        java.util.List<Point2> pts = new java.util.ArrayList<Point2>();
        for (int ii = 0; ii < clusters.size(); ++ii)
        {
            pts.add(clusters.get(ii).topLeft.start.copy());
            pts.add(clusters.get(ii).topLeft.end.copy());
            pts.add(clusters.get(ii).bottomRight.start.copy());
            pts.add(clusters.get(ii).bottomRight.end.copy());
        }
        ConvexPolygon poly = new ConvexPolygon(pts);
        Point2[] hullPts = poly.getHull().toArray(new Point2[0]);
        double minWidth = Integer.MAX_VALUE;
        Line edgeDir = null;
        FloatSegment pair = null;
        Line edgeDirOrth = null;
        for (int k = 0; k < poly.getHull().size(); ++k)
        {
            Line line = new Line(poly.getHull().get(k).copy(), poly.getHull().get((k + 1) % poly.getHull().size
                ()).copy());
            double diff = GeometryUtils.normalizedAngleDifference(line.getAngle(), meanAngle);
            if (diff < 0.523598775598298783)
            {
                continue;
            }
            Line edge = GeometryUtils.lineThroughPointSafe(GeometryUtils.normalizeLineAngle(line.getAngle()), clusters.get
                (0).topLeft.start.copy());
            FloatSegment segment = GeometryUtils.projectedExtremes(edge, hullPts);
            double width = GeometryUtils.length(segment);
            if (width < minWidth)
            {
                minWidth = width;
                edgeDir = line;
                pair = segment;
            }
        }
        Line edgeMean = GeometryUtils.lineThroughPointSafe(meanAngle, clusters.get(0).topLeft.start.copy());
        FloatSegment pairTrans = GeometryUtils.projectedExtremes(edgeMean, hullPts);
        double transWidth = GeometryUtils.length(pairTrans);
        // If no hull edge passed the angle test, minWidth is still Integer.MAX_VALUE, so any
        // finite extent along the mean direction wins here and edgeDir becomes non-null.
        if (transWidth < minWidth * 1.1)
        {
            edgeDir = GeometryUtils.lineThroughPointSafe(GeometryUtils.normalizeLineAngle(meanAngle), clusters.get
                (0).topLeft.start.copy());
            pair = pairTrans;
        }
        PointF pt1 = pair.start.copy();
        PointF pt2 = pair.end.copy();
        // Swaps the extremes so the start side is the one closer to the first cluster's topLeft
        // start than to its end, which keeps the left and right edges consistent with the top
        // edge.
        if (GeometryUtils.distance(pt1.copy(), GeometryUtils.toPointF(clusters.get(0).topLeft.start)) > GeometryUtils.distance(pt1.copy(), GeometryUtils.toPointF(clusters.get(0).topLeft.end)))
        {
            pair.end.assign(pt1);
            pair.start.assign(pt2);
        }
        Line lineL = GeometryUtils.lineThroughPointSafe(edgeDir.getAngle(), pair.start.copy());
        Line lineR = GeometryUtils.lineThroughPointSafe(edgeDir.getAngle(), pair.end.copy());
        return new Pair<Line, Line>(lineL, lineR);
    }

    /**
     * Doubling the angles before averaging makes a line and its reverse count the same. For
     * example, 0.1 and 0.1+π both double to a point with the same sine and cosine, so their mean
     * is 0.1. Halving the atan2 result undoes the doubling.
     */
    private static double computeMeanAngle( java.util.List<Cluster> clusters)
    {
        double sumSin = 0.0;
        double sumCos = 0.0;
        for (int i = 0; i < clusters.size(); ++i)
        {
            double a = new Line(clusters.get(i).topLeft.start.copy(), clusters.get(i).topLeft.end.copy()).getAngle() * 2.0;
            sumSin += MathHelper.sin(a);
            sumCos += MathHelper.cos(a);
            a = new Line(clusters.get(i).bottomRight.start.copy(), clusters.get(i).bottomRight.end.copy()).getAngle() * 2.0;
            sumSin += MathHelper.sin(a);
            sumCos += MathHelper.cos(a);
        }
        return MathHelper.atan2(sumSin, sumCos) / 2.0;
    }

    /**
     * A null box gives 0. Measures the unsigned angle at topLeft between a point 100 pixels to its
     * right and topRight. Above π/36 (5 degrees), a turn that is not counter-clockwise is mapped
     * to 2π minus the angle, while smaller angles are returned unchanged on either side.
     */
    public static double getSkewAngle(IntQuad symbolBox)
    {
        if (null == symbolBox)
        {
            return 0.0;
        }
        Point2 pp = new Point2(symbolBox.topLeft.getX() + 100, symbolBox.topLeft.getY());
        boolean side = GeometryUtils.isCounterClockwise(symbolBox.topLeft.copy(), pp.copy(), symbolBox.topRight.copy());
        double angleLimit = 0.08726646259971647;
        double angle = GeometryUtils.unsignedAngleAtVertex(symbolBox.topLeft.copy(), pp.copy(), symbolBox.topRight.copy());
        if (angleLimit < angle &&
            !side)
        {
            angle = 6.283185307179586 - angle;
        }
        return angle;
    }

    /**
     * These averaging helpers return 0 for an empty list; averageWidth averages each cluster's
     * angle field.
     */
    public static float averageWidth( java.util.List<Cluster> clusters)
    {
        double v = 0.0;
        if (clusters.size() <= 0)
        {
            return 0;
        }
        for (int k = 0; k < clusters.size(); ++k)
        {
            v += clusters.get(k).angle;
        }

        return (float)(v / clusters.size());
    }

    public static float averageEdgeCount( java.util.List<Cluster> clusters)
    {
        double v = 0.0;
        if (clusters.size() <= 0)
        {
            return 0;
        }
        for (int k = 0; k < clusters.size(); ++k)
        {
            v += clusters.get(k).members.size();
        }

        return (float)(v / clusters.size());
    }

    public static float averageHeight( java.util.List<Cluster> clusters)
    {
        double v = 0.0;
        if (clusters.size() <= 0)
        {
            return 0;
        }
        for (int k = 0; k < clusters.size(); ++k)
        {
            v += clusters.get(k).spread;
        }

        return (float)(v / clusters.size());
    }

    /**
     * Starts from the first cluster's angle and keeps the smaller value, so a single cluster
     * returns its own angle.
     */
    public static float minWidth( java.util.List<Cluster> clusters)
    {
        if (clusters.size() <= 0)
        {
            return 0;
        }
        float v = clusters.get(0).angle;
        for (int k = 0; k < clusters.size(); ++k)
        {
            v = MathHelper.min(clusters.get(k).angle, v);
        }

        return v;
    }

    /**
     * points must be set before skewAngle, because the skew is read from ret.points. Result fields
     * take these values: offsetX the total quad area, quality the mean angle, scale the minimum
     * angle, minScore the mean spread and offsetY the mean shorter segment length. With no
     * clusters, points is null, skew is 0 and offsetY is 0.0/0.0, which is NaN.
     */
    public static void applyMetrics(ExtendedBarcodeResult ret, java.util.List<Cluster> clusters)
    {
        ret.points = ScanGeometry.computeSymbolBox(clusters);
        ret.offsetX = ScanGeometry.sumQuadArea(clusters);
        ret.skewAngle = ScanGeometry.getSkewAngle(ret.points);
        ret.quality = ScanGeometry.averageWidth(clusters);
        ret.scale = ScanGeometry.minWidth(clusters);
        ret.minScore = ScanGeometry.averageHeight(clusters);
        ret.offsetY = ScanGeometry.averageAspect(clusters);
    }

    private static double sumQuadArea( java.util.List<Cluster> clusters)
    {
        double value = 0;
        for (int k = 0; k < clusters.size(); ++k)
        {
            // Corner order is topLeft.start, bottomRight.start, bottomRight.end, topLeft.end,
            // going round the cluster.
            value += GeometryUtils.quadArea(new IntQuad(clusters.get(k).topLeft.start
                .copy(), clusters.get(k).bottomRight.start.copy(), clusters.get(k).bottomRight.end.copy(), clusters
                .get(k).topLeft.end
                .copy()));
        }

        return value;
    }

    /**
     * Averages the shorter of the two segment lengths per cluster, with no guard for an empty
     * list.
     */
    private static double averageAspect( java.util.List<Cluster> clusters)
    {
        double v = 0.0;
        for (int i = 0; i < clusters.size(); ++i)
        {
            double a = GeometryUtils.length(clusters.get(i).topLeft);
            double b = GeometryUtils.length(clusters.get(i).bottomRight);
            v += MathHelper.min(a, b);
        }
        return v / (double)clusters.size();
    }

    /**
     * Builds a histogram of the bitmap pixels inside the quad and returns its mean as first and
     * its standard deviation as second.
     */
    public static Pair<Double, Double> computeRange(IntQuad quad, ByteBitmap img)
    {
        int[] histo = Thresholder2.buildHistogram(img, quad);
        double mean = Thresholder2.histogramMean(histo);
        double stdDev = Thresholder2.histogramStdDev(histo, mean);
        return new Pair<Double, Double>(mean, stdDev);
    }
}
