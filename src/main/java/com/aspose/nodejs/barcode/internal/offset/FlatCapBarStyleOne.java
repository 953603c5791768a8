/*
 * Triangle cap for the start of the path, used when inverted. computePoints builds the triangle
 * from secondPoint toward firstPoint and intersects its sides with the forward and backward lists
 * of leftSegments. It then hands each result's count to skipForward on the matching list of the
 * path's first segment.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class FlatCapBarStyleOne extends TriangleCapBuilder {
	public FlatCapBarStyleOne(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeTriangle(secondPoint, firstPoint);

		leftIntersect = intersectSides(leftSegments.getForward().iterator());
		rightIntersect = intersectSides(leftSegments.getBackward().iterator());

		skipForward(path.firstSegment().getForward(), leftIntersect.getCount());
		skipForward(path.firstSegment().getBackward(), rightIntersect.getCount());
	}

	@Override
	public void adjustEnds() {
		// Either hit may have no point, and then no call is made for that end.
		if (leftIntersect.getPoint() != null)
			path.moveTo(leftIntersect.getPoint().getX(), leftIntersect.getPoint().getY());

		if (rightIntersect.getPoint() != null)
			path.lineTo(rightIntersect.getPoint().getX(), rightIntersect.getPoint().getY());
	}

	@Override
	public void draw() {
		path.moveToMirror(leftPoint.getX(), leftPoint.getY());
		path.lineToMirror(rightPoint.getX(), rightPoint.getY());
		path.lineToMirror(centerPoint.getX(), centerPoint.getY());
	}
}
