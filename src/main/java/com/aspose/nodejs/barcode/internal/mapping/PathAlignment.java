/*
 * Base for single, one-sided alignments whose subclasses supply only normalAt; from its left and
 * right offsets this class builds offset copies of a segment on both sides. alignLine reads three
 * points and returns two quadratics whose control points lie where offset tangents meet.
 * alignCurve offsets a cubic's ends and midpoint and solves for control points through them.
 * Segments that are no better than a line become offset chords.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.curvemath.CurveMath;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.margin.PathSegment;
import com.aspose.nodejs.barcode.internal.margin.SegmentType;
import java.util.List;

public abstract class PathAlignment implements Alignment {
	@Override
	public boolean isComposite() {
		return false;
	}

	@Override
	public List<Alignment> getComponents() {
		// A single alignment reports isComposite false and has no parts, so this always throws.
		throw new UnsupportedOperationException("Not composite PathAlignment does not support CompoundAlignments");
	}

	@Override
	public boolean isTwoSided() {
		return false;
	}

	@Override
	public MarginRect unitNormalAt(float dx, float dy) {
		MarginRect res = normalAt(dx, dy);
		res.mirror();
		return res;
	}

	@Override
	public PathSegment alignLine(float[] coords, int i) {
		float x0 = coords[i + 0], y0 = coords[i + 1];
		float x1 = coords[i + 2], y1 = coords[i + 3];
		float x2 = coords[i + 4], y2 = coords[i + 5];
		float dx1 = x2 - x1, dy1 = y2 - y1;
		float dx0 = x1 - x0, dy0 = y1 - y0;
		MarginRect normal0 = normalAt(dx0, dy0);
		MarginRect normal1 = normalAt(dx1, dy1);
		float[] lcoords = new float[6];
		float[] rcoords = new float[6];
		lcoords[0] = x0 + normal0.left;
		lcoords[1] = y0 + normal0.top;
		lcoords[4] = x2 + normal1.left;
		lcoords[5] = y2 + normal1.top;
		rcoords[0] = x0 + normal0.right;
		rcoords[1] = y0 + normal0.bottom;
		rcoords[4] = x2 + normal1.right;
		rcoords[5] = y2 + normal1.bottom;
		float x5 = lcoords[0], y5 = lcoords[1];
		float x7 = lcoords[4], y7 = lcoords[5];
		// control point where the offset tangents meet
		CurveMath.lineIntersection(x5, y5, x5 + dx0, y5 + dy0, x7, y7, x7 - dx1, y7 - dy1, lcoords, 2);
		float x6 = lcoords[2], y6 = lcoords[3];
		// lineIntersection writes into indices 2 and 3; a NaN or infinite result is taken as the
		// offset tangents not meeting.
		if (isFinite(x6) && isFinite(y6)) {
			// The right control point is where the right offset tangents meet; when they do not
			// meet, it is the left one reflected through the original control point.
			float xr = rcoords[0], yr = rcoords[1];
			float xr1 = rcoords[4], yr1 = rcoords[5];
			CurveMath.lineIntersection(xr, yr, xr + dx0, yr + dy0, xr1, yr1, xr1 - dx1, yr1 - dy1, rcoords, 2);
			if (!isFinite(rcoords[2]) || !isFinite(rcoords[3])) {
				// Example: x1 = 5 and x6 = 7 give 2*5 - 7 = 3, the same distance from x1 on the
				// other side.
				rcoords[2] = 2.0F * x1 - x6;
				rcoords[3] = 2.0F * y1 - y6;
			}
			return new PathSegment(SegmentType.QUAD, lcoords, rcoords);
		}
		// The left tangents gave no point, so the right side is solved first and the left control
		// point is its reflection through p1.
		float x = rcoords[0], y = rcoords[1];
		float x11 = rcoords[4], y11 = rcoords[5];
		CurveMath.lineIntersection(x, y, x + dx0, y + dy0, x11, y11, x11 - dx1, y11 - dy1, rcoords, 2);
		float x12 = rcoords[2], y12 = rcoords[3];
		if (isFinite(x12) && isFinite(y12)) {
			lcoords[2] = 2.0F * x1 - x12;
			lcoords[3] = 2.0F * y1 - y12;
			return new PathSegment(SegmentType.QUAD, lcoords, rcoords);
		}
		// Neither side gives a control point, so both become straight offsets of the chord p0 to
		// p2, dropping p1.
		splitLineSegment(x0, y0, x2, y2, lcoords, rcoords);
		return new PathSegment(SegmentType.LINE, lcoords, rcoords);
	}

	@Override
	public PathSegment alignCurve(float[] coords, int i) {
		float x0 = coords[i + 0], y0 = coords[i + 1];
		float x1 = coords[i + 2], y1 = coords[i + 3];
		float x2 = coords[i + 4], y2 = coords[i + 5];
		float x3 = coords[i + 6], y3 = coords[i + 7];
		float dx2 = x3 - x2, dy2 = y3 - y2;
		float dx0 = x1 - x0, dy0 = y1 - y0;
		float[] lcoords = new float[8];
		float[] rcoords = new float[8];
		// A control point counts as lying on its end point when both coordinates agree within six
		// ulps of the y value; its tangent then runs to the other control point instead.
		boolean degenerate1 = isNear(x0, y0, x1, y1, 6.0F * Math.ulp(y1));
		boolean degenerate2 = isNear(x2, y2, x3, y3, 6.0F * Math.ulp(y3));
		if (degenerate1 && degenerate2) {
			splitLineSegment(x0, y0, x3, y3, lcoords, rcoords);
			return new PathSegment(SegmentType.LINE, lcoords, rcoords);
		}
		if (degenerate1) {
			dx0 = x2 - x0;
			dy0 = y2 - y0;
		} else if (degenerate2) {
			dx2 = x3 - x1;
			dy2 = y3 - y1;
		}
		// Squaring dot makes the test catch opposite directions too; equality with the product of
		// squared lengths means the cross product is near zero, which would make s below blow up.
		float dot = dx0 * dx2 + dy0 * dy2;
		// parallel end tangents: treat the curve as a line
		if (CurveMath.isWithin(dot * dot, (dx0 * dx0 + dy0 * dy0) * (dx2 * dx2 + dy2 * dy2),
				4.0F * Math.ulp(dot * dot))) {
			splitLineSegment(x0, y0, x3, y3, lcoords, rcoords);
			return new PathSegment(SegmentType.LINE, lcoords, rcoords);
		}
		// Point of the cubic at t = 0.5; dxm, dym follow its tangent there, since the derivative
		// at 0.5 is 3/4 of (c1 + p3 - c0 - p0).
		float mx = (x0 + 3.0F * (x1 + x2) + x3) / 8.0F;
		float my = (y0 + 3.0F * (y1 + y2) + y3) / 8.0F;
		float dxm = x2 + x3 - x0 - x1;
		float dym = y2 + y3 - y0 - y1;
		MarginRect n0 = normalAt(dx0, dy0);
		MarginRect nm = normalAt(dxm, dym);
		MarginRect n1 = normalAt(dx2, dy2);
		float lx0 = x0 + n0.left, ly0 = y0 + n0.top;
		float lxm = mx + nm.left, lym = my + nm.top;
		float lx1 = x3 + n1.left, ly1 = y3 + n1.top;
		// With controls p0 + a*d0 and p3 + b*d2, passing through the offset midpoint M means a*d0
		// + b*d2 = 4/3*(2M - p0 - p3); s is 4/3 over the tangents' cross product, so Cramer's rule
		// gives dl0 as a and dl1 as b.
		float s = 4.0F / (3.0F * (dx0 * dy2 - dy0 * dx2));
		float dxm2 = 2.0F * lxm - lx0 - lx1;
		float dym2 = 2.0F * lym - ly0 - ly1;
		float dl0 = s * (dy2 * dxm2 - dx2 * dym2);
		float dl1 = s * (dx0 * dym2 - dy0 * dxm2);
		float lxl0 = lx0 + dl0 * dx0, lyl0 = ly0 + dl0 * dy0;
		float lxl1 = lx1 + dl1 * dx2, lyl1 = ly1 + dl1 * dy2;
		lcoords[0] = lx0;
		lcoords[1] = ly0;
		lcoords[2] = lxl0;
		lcoords[3] = lyl0;
		lcoords[4] = lxl1;
		lcoords[5] = lyl1;
		lcoords[6] = lx1;
		lcoords[7] = ly1;
		// Same solve for the right side, using the right offsets of the ends and midpoint.
		float rx0 = x0 + n0.right, ry0 = y0 + n0.bottom;
		float rxm = mx + nm.right, rym = my + nm.bottom;
		float rx1 = x3 + n1.right, ry1 = y3 + n1.bottom;
		float dr0 = s * (dy2 * (2.0F * rxm - rx0 - rx1)
				- dx2 * (2.0F * rym - ry0 - ry1));
		float dr1 = s * (dx0 * (2.0F * rym - ry0 - ry1)
				- dy0 * (2.0F * rxm - rx0 - rx1));
		float rxr0 = rx0 + dr0 * dx0, ryr0 = ry0 + dr0 * dy0;
		float rxr1 = rx1 + dr1 * dx2, ryr1 = ry1 + dr1 * dy2;
		rcoords[0] = rx0;
		rcoords[1] = ry0;
		rcoords[2] = rxr0;
		rcoords[3] = ryr0;
		rcoords[4] = rxr1;
		rcoords[5] = ryr1;
		rcoords[6] = rx1;
		rcoords[7] = ry1;
		return new PathSegment(SegmentType.CURVE, lcoords, rcoords);
	}

	/**
	 * Offsets the line p0 to p1 by the normal of its own direction, writing only indices 0 to 3 of
	 * each array.
	 */
	private void splitLineSegment(float x0, float y0, float x1,
			float y1, float[] lcoords, float[] rcoords) {
		MarginRect normal = normalAt(x1 - x0, y1 - y0);
		lcoords[0] = x0 + normal.left;
		lcoords[1] = y0 + normal.top;
		lcoords[2] = x1 + normal.left;
		lcoords[3] = y1 + normal.top;
		rcoords[0] = x0 + normal.right;
		rcoords[1] = y0 + normal.bottom;
		rcoords[2] = x1 + normal.right;
		rcoords[3] = y1 + normal.bottom;
	}

	/**
	 * Also false for NaN, since every comparison with NaN is false.
	 */
	private static boolean isFinite(float x) {
		if (Float.NEGATIVE_INFINITY < x && x < Float.POSITIVE_INFINITY)
			return true;
		return false;
	}

	private static boolean isNear(float x1, float y1, float x2,
			float y2, float delta) {
		assert delta > 0.0F : "";
		return (CurveMath.isWithin(x1, x2, delta) && CurveMath.isWithin(y1, y2, delta));
	}
}
