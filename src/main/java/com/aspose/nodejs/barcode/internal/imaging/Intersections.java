package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.collections.PointCollection;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Geometry tests on integer point collections and integer rectangles.
 */
public class Intersections {
	/// <summary>
	/// Checks whether two four-point polygons intersect: same points, crossing edges,
	/// or one polygon lying inside the other.
	/// </summary>
	public static boolean intersects(PointCollection pts1, PointCollection pts2) {
		// An empty collection on either side never intersects; otherwise both are read at indices
		// 0 to 3, so four points are expected.
		if (pts1.size() == 0 || pts2.size() == 0) {
			return false;
		}
		// In this code I assume that inputs a.Length and b.Length are both 4.
		if (sameVertices(pts1, pts2)) {
			return true;
		}
		// The Vertex A[n] is joined to vertices A[n-1] & A[n+1].
		// So the two edges A[n],A[n+1] and A[n],A[n-1] will always
		// intersect.  By creating a list for A, and later checking it in
		// both directions I am checking both A[n] with A[n-1] and A[n+1]
		PointCollection edgesA = new PointCollection();
		edgesA.add(pts1.getPoint(0));
		edgesA.add(pts1.getPoint(1)); // A0 to A1
		edgesA.add(pts1.getPoint(1));
		edgesA.add(pts1.getPoint(2)); // A1 to A2
		edgesA.add(pts1.getPoint(2));
		edgesA.add(pts1.getPoint(3)); // A2 to A3
		edgesA.add(pts1.getPoint(3));
		edgesA.add(pts1.getPoint(0)); // A3 to A0

		// Now create a list of edges for B...
		PointCollection edgesB = new PointCollection();
		edgesB.add(pts2.getPoint(0));
		edgesB.add(pts2.getPoint(1)); // B0 to B1
		edgesB.add(pts2.getPoint(1));
		edgesB.add(pts2.getPoint(2)); // B1 to B2
		edgesB.add(pts2.getPoint(2));
		edgesB.add(pts2.getPoint(3)); // B2 to B3
		edgesB.add(pts2.getPoint(3));
		edgesB.add(pts2.getPoint(0)); // B3 to B0

		// Now we check each edge in A against each edge in B
		// We often have to skip two steps to get to the list item we
		// want to check!
		for (int a = 1; a < edgesA.size(); a += 2) {
			for (int b = 1; b < edgesB.size(); b += 2) {
				if (segmentsIntersect(edgesA.getPoint(a - 1), edgesA.getPoint(a), edgesB.getPoint(b - 1), edgesB.getPoint(b))) {
					return true;
				}
			}
		}
		// If we find no intersecting edges, we might still have one
		// polygon totally inside the other. So check for that 
		// (only need to check one point, though).
		if (containsPoint(pts1, pts2.getPoint(0))) {
			return true;
		}
		if (containsPoint(pts2, pts1.getPoint(0))) {
			return true;
		}
		return false;
	}

	/// <summary>
	/// Checks whether two rectangles overlap significantly
	/// </summary>
	/// <param name="r1">first rect</param>
	/// <param name="r2">second rect</param>
	/// <returns>true if significant overlap detected</returns>
	public static boolean overlapsSignificantly(Rect r1, Rect r2) {
		float[] overlapData = overlapMetrics(r1, r2);
		// Overlap must exceed 90% of both areas: a 10x9 rect inside a 10x10 one gives 90/100 =
		// 0.9, which is not enough.
		return overlapData[1] > .9 && overlapData[2] > .9;
	}

	/// <summary>
	/// Returns the area of overlap and % overlap of two rects.
	/// </summary>
	/// <returns>float array of three stats. index 0: area of overlap; index 1: ratio overlap to larger rect's area; index 2: ratio overlap to smaller rect's area.
	/// Two zeros when the rects do not overlap.</returns>
	public static float[] overlapMetrics(Rect r1, Rect r2) {
		// Intersection bounds; width and height must both be strictly positive, so rects that only
		// touch report no overlap.
		int x1 = MathHelper.max(r1.getLeft(), r2.getLeft());
		int y1 = MathHelper.max(r1.getTop(), r2.getTop());
		int x2 = MathHelper.min(r1.getRight(), r2.getRight());
		int y2 = MathHelper.min(r1.getBottom(), r2.getBottom());
		if (x2 > x1 && y2 > y1) {
			// The area is an int product, converted to float only after multiplying.
			float overlapArea = (x2 - x1) * (y2 - y1);
			float r1Area = r1.getWidth() * r1.getHeight();
			float r2Area = r2.getWidth() * r2.getHeight();
			float largerArea = MathHelper.max(r1Area, r2Area);
			float smallerArea = MathHelper.min(r1Area, r2Area);
			var data = new float[3];
			data[0] = overlapArea;
			data[1] = overlapArea / largerArea;
			data[2] = overlapArea / smallerArea;
			return data;
		}
		var data = new float[2];
		data[0] = data[1] = 0;
		return data;
	}

	/// <summary>
	/// Checks whether both collections hold the same points, ignoring their order.
	/// </summary>
	private static boolean sameVertices(PointCollection a, PointCollection b) {
		if (a.size() != b.size()) {
			return false;
		}
		PointCollection edgesA = a.copy();
		PointCollection edgesB = b.copy();
		// Sorting puts both sets in one order, so the index-wise compare ignores the original
		// vertex order.
		edgesA.sortPoints();
		edgesB.sortPoints();
		int n = 0;
		while (n < edgesA.size()) {
			if (edgesA.get(n).getX() != edgesB.get(n).getX()
				|| edgesA.get(n).getY() != edgesB.get(n).getY()) {
				return false;
			}
			n++;
		}
		return true;
	}

	// This is just a handy tool for swapping the contents of two points
	private static void swapPoints(Point2[] a, Point2[] b) {
		// Swaps the coordinates held by the two objects, not the references, so every holder of
		// a[0] or b[0] sees the change.
		Point2 temp = a[0].copy();
		b[0].copyTo(a[0]);
		temp.copyTo(b[0]);
	}

	// As the name suggests, this method tells us whether two line-segments intersect.
	private static boolean segmentsIntersect(Point2 a, Point2 b, Point2 c, Point2 d) {
		// order a and b by x, then by y
		if (a.getX() > b.getX()) {
			Point2[] aTemp = {a};
			Point2[] bTemp = {b};
			swapPoints(aTemp, bTemp);
			a = aTemp[0];
			b = bTemp[0];
		} else if (a.getX() == b.getX() && a.getY() > b.getY()) {
			Point2[] aTemp = {a};
			Point2[] bTemp = {b};
			swapPoints(aTemp, bTemp);
			a = aTemp[0];
			b = bTemp[0];
		}
		// Now order c and d the same way
		if (c.getX() > d.getX()) {
			Point2[] cTemp = {c};
			Point2[] dTemp = {d};
			swapPoints(cTemp, dTemp);
			c = cTemp[0];
			d = dTemp[0];
		} else if (c.getX() == d.getX() && c.getY() > d.getY()) {
			Point2[] cTemp = {c};
			Point2[] dTemp = {d};
			swapPoints(cTemp, dTemp);
			c = cTemp[0];
			d = dTemp[0];
		}
		// Line A must not be a point.
		if (a.getX() == b.getX() && a.getY() == b.getY()) {
			return false;
		}
		// Line B must not be a point.
		if (c.getX() == d.getX() && c.getY() == d.getY()) {
			return false;
		}
		// Check for horizontal lines
		if (a.getY() == b.getY() && a.getY() == c.getY() && a.getY() == d.getY()) {
			// With endpoints ordered, only a strict partial overlap returns true: a=0,b=4,c=2,d=6
			// does, but a shared endpoint (c=4) or containment (c=1,d=3) returns false.
			if (a.getX() < c.getX()) {
				if (a.getX() < c.getX() && c.getX() < b.getX() && b.getX() < d.getX()) {
					return true;
				}
			} else if (c.getX() < a.getX() && a.getX() < d.getX() && d.getX() < b.getX()) {
				return true;
			}
			return false;
		} else if (a.getX() == b.getX() && a.getX() == c.getX() && a.getX() == d.getX()) {
			// Vertical lines
			if (a.getY() < c.getY()) {
				if (a.getY() < c.getY() && c.getY() < b.getY() && b.getY() < d.getY()) {
					return true;
				}
			} else if (c.getY() < a.getY() && a.getY() < d.getY() && d.getY() < b.getY()) {
				return true;
			}
			return false;
		}
		// Otherwise test whether the segments cross.
		return segmentsCross(a, b, c, d);
	}

	/// <summary>
	/// Ray-casting test: counts how many polygon edges a vertical ray from the point crosses.
	/// An odd count means the point is inside the polygon.
	/// </summary>
	private static boolean containsPoint(PointCollection arr, Point2 point) {
		// Fewer than three points enclose no area.
		if (arr.size() < 3) {
			return false;
		}
		// the shape's last point is connected back to the first point.
		boolean inside = false;
		// Starting from the last vertex makes the first edge tested the closing edge, last to
		// first.
		Point2 p1 = new Point2(arr.getPoint(arr.size() - 1).getX(),
			arr.getPoint(arr.size() - 1).getY());
		for (int i = 0; i < arr.size(); i++) {
			Point2 p2 = new Point2(arr.getPoint(i).getX(), arr.getPoint(i).getY());
			// place the point with the lower x coordinate first
			Point2 var = new Point2();
			Point2 vax = new Point2();
			if (p2.getX() > p1.getX()) {
				p1.copyTo(var);
				p2.copyTo(vax);
			} else {
				p2.copyTo(var);
				p1.copyTo(vax);
			}
			// the edge spans the x coordinate of the point
			boolean c1 = p2.getX() < point.getX();
			boolean c0 = point.getX() <= p1.getX();
			if (c1 == c0) {
				// compare cross products to avoid a division
				long p1_y = (long) point.getY() - var.getY();
				long p1_x = vax.getX() - var.getX();
				long l2_y = (long) vax.getY() - var.getY();
				long l2_x = point.getX() - var.getX();
				if (p1_y * p1_x < l2_y * l2_x) {
					inside = !inside;
				}
			}
			// The current vertex becomes the start of the next edge.
			p2.copyTo(p1);
		}
		return inside;
	}

	/**
	 * True only when p.x <= r.x <= q.x and p.y <= r.y <= q.y; whether r is on the line is left to
	 * the caller.
	 */
	private static boolean onSegment(Point2 p, Point2 q, Point2 r) {
		if (p.getX() <= r.getX() && q.getX() >= r.getX()) {
			if (p.getY() <= r.getY() && q.getY() >= r.getY()) {
				return true;
			}
		}
		return false;
	}

	// Checks on which side of each segment the endpoints of the other segment lie.
	private static boolean segmentsCross(Point2 p1, Point2 p2, Point2 p3, Point2 p4) {
		// Identical segments count as crossing.
		if (Point2.areEqual(p1, p3) && Point2.areEqual(p2, p4)) {
			return true;
		}
		double p2_p1x = p2.getX() - p1.getX();
		double p2_p1y = p2.getY() - p1.getY();
		double p3_p1x = p3.getX() - p1.getX();
		double p3_p1y = p3.getY() - p1.getY();
		double p4_p1x = p4.getX() - p1.getX();
		double p4_p1y = p4.getY() - p1.getY();
		// The signs give the side of p3 and p4 relative to line p1-p2; a positive product means
		// the same side. p1(0,0), p2(4,4), p3(0,4), p4(4,0) gives 16 and -16.
		double cross3 = p2_p1x * p3_p1y - p2_p1y * p3_p1x;
		double cross4 = p2_p1x * p4_p1y - p2_p1y * p4_p1x;
		if (cross3 * cross4 > 0.0) {
			return false;
		}
		// A near-zero product means an endpoint lies on the other line, so a bounding-box test
		// decides touching.
		if (MathHelper.abs(cross3 * cross4) < 1e-09
			&& (onSegment(p1, p2, p3) || onSegment(p1, p2, p4) || onSegment(p3, p4, p1) || onSegment(p3, p4, p2))) {
			return true;
		}
		double p4_p3x = p4.getX() - p3.getX();
		double p4_p3y = p4.getY() - p3.getY();
		double p2_p3x = p2.getX() - p3.getX();
		// Same side test with the roles swapped; a zero product is rejected here as well.
		if ((p4_p3x * (p2.getY() - p3.getY()) - p4_p3y * p2_p3x)
			* (p4_p3x * (p1.getY() - p3.getY()) - p4_p3y * (p1.getX() - p3.getX())) >= 0.0) {
			return false;
		}
		return true;
	}
}
