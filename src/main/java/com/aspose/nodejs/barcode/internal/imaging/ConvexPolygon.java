/*
 * Holds the convex hull of a point set, built by a Graham-style scan, together with its area, and
 * answers geometric queries on it. The hull starts at the leftmost point and follows the angular
 * sort order; area, containment and bounds all read that vertex list. intersectLine clips a line
 * to the hull by walking its edges. estimateThreshold uses that clipping on lines sampled across
 * the hull's bounding box to fill a histogram for an Otsu threshold.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ArrayList2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ConvexPolygon {
    private List<Point2> hull;
    private double area;

    public List<Point2> getHull() {
        return hull;
    }

    public double getArea() {
        return area;
    }

    private void setArea(double value) {
        area = value;
    }

    private void buildHull(List<Point2> points) {
        List<Point2> quadPoints = new ArrayList<>(points);
        int lowest = 0;
        // Picks the smallest x with ties broken by smaller y, e.g. of (2,5) and (2,3) it keeps
        // (2,3).
        for (int i = 0; i < quadPoints.size(); i++)
            if (((quadPoints.get(i)).getX()) < ((quadPoints.get(lowest)).getX()) || ((quadPoints.get(i)).getX()) == ((quadPoints.get(lowest)).getX()) && ((quadPoints.get(i)).getY()) < ((quadPoints.get(lowest)).getY())) {
                lowest = i;
            }
        // A one-element array so the anonymous comparator can read the pivot.
        final Point2[] p0 = new Point2[]{quadPoints.get(lowest)};
        ArrayList2<Point2> s = new ArrayList2<Point2>();


        s.add(p0[0].copy());

        quadPoints.remove(lowest);


        // Orders the points by angle around p0, nearer points first
        Comparator cmp = new Comparator() {
            public int compareByAngle(Point2 p, Point2 q) {
                // The cross product of p-p0 and q-p equals that of p-p0 and q-p0, so its sign
                // orders p and q by direction from p0; zero means both are collinear with p0, and
                // then the nearer point sorts first.
                int p0phll = (((p.getX()) - (p0[0].getX()))) * ((q.getY()) - (p.getY())) - (((p.getY()) - (p0[0].getY()))) * ((q.getX()) - (p.getX()));
                if (p0phll == 0)
                    return MathHelper.signum((double) GeometryUtils.floatDistance(p, p0[0]) - GeometryUtils.floatDistance(q, p0[0]));
                return p0phll;
            }

            @Override
            public int compare(Object o, Object o1) {
                return compareByAngle((Point2) o, (Point2) o1);
            }
        };
        quadPoints.sort(cmp);


        // a is the last hull vertex and b the pending candidate; each following point c decides
        // whether the turn a, b, c keeps b.
        Point2 a = s.last().copy();
        Point2 b = quadPoints.get(0).copy();
        for (int i = 1; i < quadPoints.size(); i++) {
            Point2 c = quadPoints.get(i).copy();
            // Points equal to b are skipped, which drops duplicates; after sorting they are
            // adjacent because they share angle and distance.
            if (!Point2.equalsPoint(c, b)) {
                // A negative value drops b: the top vertex is popped into b and a moves back one;
                // e.g. a=(0,0), b=(2,0), c=(1,1) gives 1*(0-1) - 1*(2-1) = -2, so b is removed.
                while ((((c.getX()) - (a.getX())) * ((b.getY()) - (c.getY())) - ((c.getY()) - (a.getY())) * ((b.getX()) - (c.getX()))) < 0) {
                    s.removeLast().copyTo(b);
                    s.last().copyTo(a);
                }
                s.add(b.copy());
                b.copyTo(a);
                (quadPoints.get(i)).copyTo(b);
            }
        }
        // The last pending candidate has no later point to test against, so it is appended after
        // the loop.
        s.add(b.copy());


        this.hull = new ArrayList<Point2>();
        s.forEach((p) -> hull.add(p));
    }


    /**
     * The largest pairwise x difference equals max minus min, so W2 and H2 are the box's width and
     * height; e.g. hull (1,2),(5,3),(2,7) gives corners (1,2),(5,2),(5,7),(1,7).
     */
    public IntQuad getBounds() {
        int W2 = 0, H2 = 0;
        for (int i = 0; i < this.hull.size(); i++)
            for (int j = 0; j < this.hull.size(); j++) {
                int w2 = MathHelper.abs(this.hull.get(i).getX() - this.hull.get(j).getX());
                if (w2 > W2) W2 = w2;
                int h2 = MathHelper.abs(this.hull.get(i).getY() - this.hull.get(j).getY());
                if (h2 > H2) H2 = h2;
            }
        int X0 = Integer.MAX_VALUE, Y0 = Integer.MAX_VALUE;
        for (int i = 0; i < this.hull.size(); i++) {
            X0 = MathHelper.min(X0, this.hull.get(i).getX());
            Y0 = MathHelper.min(Y0, this.hull.get(i).getY());
        }
        return new IntQuad(new Point2(X0, Y0), new Point2(X0 + W2, Y0), new Point2(X0 + W2, Y0 + H2), new Point2(X0, Y0 + H2));

    }

    /**
     * Rebuilds the hull from Q's vertex list, running only buildHull and no three-point check.
     */
    public ConvexPolygon(ConvexPolygon Q) {
        buildHull(Q.getHull());
    }

    /**
     * Creates a polygon as a convex hull over the set of points
     */
    public ConvexPolygon(List<Point2> points) {
        if (points.size() < 3)
            throw new ArgumentException("Array must contain at least three points.");

        buildHull(points);
        computeArea();
    }

    private void computeArea() {
        // Sums a fan of triangles from vertex 0, valid for a convex hull: n vertices give n-2
        // triangles, two for a quadrilateral; the sum is added onto the area field.
        for (int i = 1; i < getHull().size() - 1; i++) {
            this.setArea(this.getArea() + GeometryUtils.triangleArea(getHull().get(i), getHull().get((i + 1)), (this.getHull().get(0))));
        }
    }

    public FloatSegment intersectSegment(Segment s) {
        if (s == null) return null;
        // The segment is extended to its full line, so the result can reach past the segment's
        // endpoints.
        return intersectLine(new Line(s.start, s.end));
    }

    public FloatSegment intersectLine(Line L) {
        if (L == null) return null;
        List<Point2> p = new ArrayList<Point2>(); //points where the line intersects the polygon
        for (int i = 0; i < hull.size(); i++) {
            double d1 = GeometryUtils.signedDistanceToLine((hull.get(i)), L); // signed distance of the edge start to the line
            double d2 = GeometryUtils.signedDistanceToLine((hull.get((i + 1) % hull.size())), L); // signed distance of the edge end to the line
            // Distances under 0.001 count as lying on the line.
            if (MathHelper.abs(d1) < 0.001 && MathHelper.abs(d2) < 0.001) {
                //the edge lies on the line
                return new FloatSegment(new Segment(hull.get(i), hull.get((i + 1) % hull.size())));
            } else {
                if (Math.abs(d2) < 0.001)
                {
                    p.add(hull.get(((i + 1) % hull.size())));
                    // The vertex just added is also the next edge's start; skipping that edge
                    // keeps it from being counted a second time.
                    i++;
                    if (p.size() == 2) {
                        return new FloatSegment(new Segment(p.get(0), p.get(1)));
                    }
                } else if (!(d1 * d2 > 0)) {
                    // A product not above zero means the edge's ends lie on opposite sides or its
                    // start is on the line; e.g. square (0,0),(10,0),(10,10),(0,10) with the line
                    // y=5 yields (10,5) and (0,5) from the two vertical edges.
                    PointPair kl = GeometryUtils.intersectLines(L, new Line(hull.get(i), hull.get((i + 1) % hull.size())));
                    if (kl == null) {
                        // A null from intersectLines ends the search with no result.
                        return null;
                    }
                    // The crossing is kept as an integer point.
                    p.add(kl.getIntPoint().copy());
                    if (p.size() == 2) {
                        return new FloatSegment(new Segment(p.get(0), p.get(1)));
                    }
                }
            }
        }
        // Fewer than two crossings gives null, as for a line that misses the hull.
        return null;
    }

    /**
     * Estimate binarization threshold by samples along borders
     */
    public byte estimateThreshold(ByteBitmap bm, int delta) {

        // Sampling spans the axis-aligned bounds, but each sampled segment is clipped to the hull
        // before it feeds the histogram.
        IntQuad quad = getBounds();
        //lines parallel to left bound and right
        Segment side1_0 = new Segment(quad.topLeft, quad.bottomLeft);
        Segment side1_1 = new Segment(quad.topRight, quad.bottomRight);
        List<Segment> side1 = LineSampler.sampleLines(side1_0, side1_1, delta);
        List sideInter1 = mapIntersections(side1);
        // One 256-bin histogram is shared by both passes, so left-to-right and top-to-bottom
        // samples are weighed together.
        int[] hist = new int[256];
        LineSampler.accumulateHistogram(sideInter1, bm, hist);
        //top and bottom
        Segment side2_0 = new Segment(quad.topLeft, quad.topRight);
        Segment side2_1 = new Segment(quad.bottomLeft, quad.bottomRight);
        List<Segment> side2 = LineSampler.sampleLines(side2_0, side2_1, delta);
        List sideInter2 = mapIntersections(side2);
        LineSampler.accumulateHistogram(sideInter2, bm, hist);
        return Binarizer2.otsuThreshold(hist);
    }

    /**
     * Segments that miss the hull are dropped.
     */
    private List mapIntersections(List<Segment> segments) {
        List interSegments = new ArrayList();
        for (int i = 0; i < segments.size(); i++) {
            FloatSegment inter = intersectSegment(segments.get(i));
            if (inter != null)
                interSegments.add(new Segment(inter));
        }
        return interSegments;
    }

    // Tests the point against the fan of triangles from the first hull vertex.
    public boolean containsPoint(Point2 p) {
        // Valid because the hull is convex; with fewer than three vertices the loop does not run
        // and the result is false.
        for (int i = 1; i < hull.size() - 1; i++)
            if (GeometryUtils.pointInTriangle(hull.get(0), hull.get(i), hull.get(i + 1), p))
                return true;
        return false;
    }

}
