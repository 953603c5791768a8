/*
 * End-of-path counterpart of ThinCapBarA, used when not inverted. The circle comes from
 * fourthPoint toward thirdPoint, and both lists of rightSegments are intersected in iterator
 * order. The counts go to skipBackward on the last segment.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class ThinCapBarB extends CircleCapBuilder {
	public ThinCapBarB(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeCircle(fourthPoint, thirdPoint);

		leftIntersect = intersectCircle(rightSegments.getForward().iterator());
		rightIntersect = intersectCircle(rightSegments.getBackward().iterator());

		skipBackward(path.lastSegment().getForward(), leftIntersect.getCount());
		skipBackward(path.lastSegment().getBackward(), rightIntersect.getCount());
	}

	@Override
	public void adjustEnds() {
		// Non-null hits extend the path, and the second one goes through lineToBack.
		if (leftIntersect.getPoint() != null)
			path.lineToMirror(leftIntersect.getPoint().getX(), leftIntersect.getPoint().getY());

		if (rightIntersect.getPoint() != null)
			path.lineToBack(rightIntersect.getPoint().getX(), rightIntersect.getPoint().getY());
	}
}
