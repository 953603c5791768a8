package com.aspose.nodejs.barcode.internal.hc;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.solver.LineSegment;

/**
 * Hit shape for one edge of an inverted sub-path. It is the triangle from the apex to the two
 * blended points, plus the quad between the blended points and the source edge.
 */
public class BlendedEdge implements EdgeShape {
	public BlendedEdge(PointF apex, PointF left, PointF right, PointF blendPercent) {
		this.apex = apex;
		this.left = left;
		this.right = right;

		// Each axis moves from the apex toward the endpoint by its own clamped fraction. Example:
		// apex (0,0), left (10,20), blend (0.5,0.25) gives (5,5).
		this.leftBlend = blendPoint(apex, left, blendPercent);
		this.rightBlend = blendPoint(apex, right, blendPercent);

		// Flat shape?
		this.flat = GeometryUtils.nearlyEquals(this.leftBlend, this.rightBlend, 0.1f);

		// Blended points within 0.1 of each other define no line, so one of them serves as the
		// crossing.
		if (this.flat) {
			// Crossing point of blended edges
			this.crossing = this.leftBlend;
		} else {
			// Lines connecting the shape points with the blended points on the same side
			LineSegment leftSide = new LineSegment(this.left, this.leftBlend);
			LineSegment rightSide = new LineSegment(this.right, this.rightBlend);

			// Parallel sides never intersect, so the midpoint of the blended points is used
			// instead.
			if (leftSide.isParallel(rightSide)) {
				// Shape is linear
				float x = (this.leftBlend.getX() + this.rightBlend.getX()) / 2.0f;
				float y = (this.leftBlend.getY() + this.rightBlend.getY()) / 2.0f;
				this.crossing = new PointF(x, y);
			} else {
				// Crossing point of blended edges
				this.crossing = leftSide.intersect(rightSide);
			}
		}

		// Straight side (left->right)
		this.leftSide = new LineSegment(this.left, this.right);

		// Blended side (leftBlend->rightBlend)
		this.rightSide = new LineSegment(this.leftBlend, this.rightBlend);
	}
	
	private final PointF apex; // Apex of the shape
	private final PointF left; // Left endpoint of source edge (connected to left side)
	private final PointF right; // Right endpoint of source edge (connected to right side)
	private final PointF leftBlend; // Interpolated endpoint of left side
	private final PointF rightBlend; // Interpolated endpoint of right side

	public final boolean flat;
	public final PointF crossing; // Inner crossing of blended edges

	public final LineSegment leftSide; // Straight side of the shape
	public final LineSegment rightSide; // Blended side of the shape


	@Override
	public boolean containsPoint(double x, double y) {
		// Hit test, using blended sides
		return 
			this.insideApexTriangle(x, y) ||
			this.insideBlendedPair(x, y);
	}

	@Override
	public boolean containsPointNear(double x, double y) {
		// Always false, so the near-hit pass of an index never selects a blended edge.
		return false;
	}

	public boolean insideApexTriangle(double x, double y) {
		return GeometryUtils.isInsideTriangle(this.apex, this.leftBlend, this.rightBlend, x, y);
	}

	public boolean insideBlendedPair(double x, double y) {
		return GeometryUtils.isInsideTriangle(this.leftBlend, this.left, this.right, x, y) ||
			GeometryUtils.isInsideTriangle(this.leftBlend, this.right, this.rightBlend, x, y);
	}

	private PointF blendPoint(PointF from, PointF to, PointF blendPercent) {
		PointF point = new PointF();
		point.setX(this.blend(from.getX(), to.getX(), blendPercent.getX()));
		point.setY(this.blend(from.getY(), to.getY(), blendPercent.getY()));
		return point;
	}

	private float blend(float from, float to, float blendPercent) {
		// The fraction is clamped to [0,1], so the result stays between from and to. Example:
		// blend(10, 0, 0.3) = 7.
		float percent = Math.max(0, Math.min(blendPercent, 1));

		if (from > to) {
			return from - percent * (from - to);
		} else {
			return from + percent * (to - from);
		}
	}
}
