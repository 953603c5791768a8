/*
 * Models one fan triangle: the apex (the path origin in PathIndexBase) and two consecutive path
 * points, with the colors of those two points. The constructor precomputes the medians, their
 * angles, the three edges and the terms GeometryUtils.isInsidePrecomputedTriangle needs, so each
 * hit test reuses fixed numbers.
 */
package com.aspose.nodejs.barcode.internal.hc;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.solver.LineSegment;

public class LineEdge implements EdgeShape {
	public LineEdge(PointF apex, PointF baseB, PointF baseC, Color2 vertexA, Color2 vertexB) {
		this.apex = apex;
		this.baseB = baseB;
		this.baseC = baseC;
		this.vertexA = vertexA;
		this.vertexB = vertexB;
	
		// Side a = A->BC; side b = B->CA; side c = C->AB
		sideA = new LineSegment(apex, GeometryUtils.midpoint(baseB, baseC));
		sideB = new LineSegment(baseB, GeometryUtils.midpoint(apex, baseC));
		sideC = new LineSegment(baseC, GeometryUtils.midpoint(apex, baseB));
		
		// Each angle is taken from a vertex towards the midpoint of its opposite side, matching
		// sideA, sideB and sideC.
		angleA = GeometryUtils.angleBetween(apex, GeometryUtils.midpoint(baseB, baseC));
		angleB = GeometryUtils.angleBetween(baseB, GeometryUtils.midpoint(apex, baseC));
		angleC = GeometryUtils.angleBetween(baseC, GeometryUtils.midpoint(apex, baseB));
		
		// Precalc values
		edgeAB = new LineSegment(apex, baseB);
		edgeAC = new LineSegment(apex, baseC);
		edgeBC = new LineSegment(baseB, baseC);
		// Differences relative to baseC; cross is their determinant, whose sign follows the
		// winding: apex (0,0), baseB (10,0), baseC (0,10) gives dy=-10, dx=-10, ex=10, ey=0,
		// cross=100.
		dy = baseB.getY() - baseC.getY();
		dx = baseC.getX() - baseB.getX();
		ex = baseC.getY() - apex.getY();
		ey = apex.getX() - baseC.getX();
		cross = dy * ey - dx * ex;
		// Brackets 0 and cross whatever the sign: cross 100 gives 0 and 100, while swapping baseB
		// and baseC gives -100 and 0.
		minCross = Math.min(cross, 0.0);
		maxCross = Math.max(cross, 0.0);
	}
	
	/**
	 * Filled from the vertex colors of baseB and baseC; the apex has none.
	 */
	public Color2 vertexA;
	public Color2 vertexB;
	public PointF apex;
	public PointF baseB;
	public PointF baseC;
	public LineSegment sideA;
	public LineSegment sideB;
	public LineSegment sideC;
	public double angleA;
	public double angleB;
	public double angleC;
	public LineSegment edgeAB;
	public LineSegment edgeAC;
	public LineSegment edgeBC;
	public double dy;
	public double dx;
	public double ex;
	public double ey;
	public double cross;
	public double minCross;
	public double maxCross;

	@Override
	public boolean containsPoint(double x, double y) {
		// Hit test
		if (GeometryUtils.isInsidePrecomputedTriangle(dy, dx, ex, ey, cross, minCross, maxCross, baseC, x, y)) {
			return true;
		}
		
		return false;
	}

	@Override
	public boolean containsPointNear(double x, double y) {
		// Hit test with +/- 0.5px offset
		if (GeometryUtils.isInsidePrecomputedTriangle(dy, dx, ex, ey, cross, minCross, maxCross, baseC, x - 0.5, y - 0.5)) {
			// Tries the four corners of a 1x1 box centred on (x, y), so a point within half a
			// pixel of an edge still hits.
			return true;
		}
		if (GeometryUtils.isInsidePrecomputedTriangle(dy, dx, ex, ey, cross, minCross, maxCross, baseC, x + 0.5, y - 0.5)) {
			return true;
		}
		if (GeometryUtils.isInsidePrecomputedTriangle(dy, dx, ex, ey, cross, minCross, maxCross, baseC, x + 0.5, y + 0.5)) {
			return true;
		}
		if (GeometryUtils.isInsidePrecomputedTriangle(dy, dx, ex, ey, cross, minCross, maxCross, baseC, x - 0.5, y + 0.5)) {
			return true;
		}
		
		return false;
	}
}
