/*
 * Shared base for the cap code 17 squares, SquareBarA and SquareBarB. It computes the four corners
 * of a square one and a half widths wide around a bar end. It also finds where the side facing
 * back along the bar meets the stroke. Subclasses must call computeCorners before findHit, since
 * findHit reads leftStart and rightStart.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;
import com.aspose.nodejs.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class StrokedBarBase extends BaseOffsetBuilder {
	protected PointF leftStart, leftEnd, rightStart, rightEnd;
	/**
	 * Hold the intersections that subclasses find for the forward and backward lists; they are set
	 * in computePoints and read in adjustEnds.
	 */
	protected IntersectResult startHit, endHit;

	protected StrokedBarBase(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	// Square with side 1.5 * width, centred on p1 and aligned with the p0 -> p1 direction.
	protected void computeCorners(PointF p0, PointF p1) {
		// Example: width 4 gives halfWidth 3, so the square has side 6, against side 4 in
		// BoxBarShape.
		float halfWidth = (1.5f * width) / 2;

		float deltaY = Math.abs(p0.getY() - p1.getY());
		float deltaX = Math.abs(p0.getX() - p1.getX());
		float hypot = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		float sinA = deltaY / hypot;
		float cosA = deltaX / hypot;

		float offsetY = halfWidth * sinA;
		float offsetX = halfWidth * cosA;

		float centerCX = p1.getX();
		float centerCY = p1.getY();

		float xL = p0.getX() < p1.getX() ? centerCX - offsetX : centerCX + offsetX;
		float yL = p0.getY() < p1.getY() ? centerCY - offsetY : centerCY + offsetY;
		float xR = p0.getX() < p1.getX() ? centerCX + offsetX : centerCX - offsetX;
		float yR = p0.getY() < p1.getY() ? centerCY + offsetY : centerCY - offsetY;

		// dBase points from the near-side centre to p1 and is half a side long, and its quadrant
		// picks the corner branch below. If p0 equals p1, hypot is zero and every value here is
		// NaN.
		PointF dBase = new PointF(centerCX - xL, centerCY - yL);

		// vector perpendicular to dBase
		PointF norm;
		if (dBase.getY() == 0)
			norm = new PointF(-dBase.getY() / dBase.getX(), 1);
		else
			norm = new PointF(1, -dBase.getX() / dBase.getY());

		norm = scaleVector(norm, halfWidth);
		float dnx = Math.abs(norm.getX());
		float dny = Math.abs(norm.getY());

		if (dBase.getX() > 0) {
			if (dBase.getY() > 0) {
				leftStart = new PointF(xL - dnx, yL + dny);
				leftEnd = new PointF(xR - dnx, yR + dny);
				rightStart = new PointF(xL + dnx, yL - dny);
				rightEnd = new PointF(xR + dnx, yR - dny);
			} else {
				leftStart = new PointF(xL + dnx, yL + dny);
				leftEnd = new PointF(xR + dnx, yR + dny);
				rightStart = new PointF(xL - dnx, yL - dny);
				rightEnd = new PointF(xR - dnx, yR - dny);
			}
		} else {
			if (dBase.getY() > 0) {
				leftStart = new PointF(xL - dnx, yL - dny);
				leftEnd = new PointF(xR - dnx, yR - dny);
				rightStart = new PointF(xL + dnx, yL + dny);
				rightEnd = new PointF(xR + dnx, yR + dny);
			} else {
				leftStart = new PointF(xL + dnx, yL - dny);
				leftEnd = new PointF(xR + dnx, yR - dny);
				rightStart = new PointF(xL - dnx, yL + dny);
				rightEnd = new PointF(xR - dnx, yR + dny);
			}
		}
	}

	protected IntersectResult findHit(Iterator<StrokeItem> iterator) {
		// Uses the near side, from leftStart to rightStart, as the segment to test.
		return findIntersection(leftStart, rightStart, iterator);
	}
}
