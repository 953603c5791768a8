/*
 * Circle-based cap for the start of the path, used when inverted. computePoints builds the circle
 * from secondPoint toward firstPoint, intersects it with both lists of leftSegments, and passes
 * the counts to skipForward. adjustEnds moves to the first hit and lines to the second, skipping
 * any null point.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class ThinCapBarA extends CircleCapBuilder {
	public ThinCapBarA(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeCircle(secondPoint, firstPoint);

		leftIntersect = intersectCircle(leftSegments.getForward().iterator());
		rightIntersect = intersectCircle(leftSegments.getBackward().iterator());

		skipForward(path.firstSegment().getForward(), leftIntersect.getCount());
		skipForward(path.firstSegment().getBackward(), rightIntersect.getCount());
	}

	@Override
	public void adjustEnds() {
		if (leftIntersect.getPoint() != null)
			path.moveTo(leftIntersect.getPoint().getX(), leftIntersect.getPoint().getY());

		if (rightIntersect.getPoint() != null)
			path.lineTo(rightIntersect.getPoint().getX(), rightIntersect.getPoint().getY());
	}
}
