/*
 * Triangle cap for the end of the path, used when not inverted, mirroring FlatCapBarStyleOne. The
 * triangle comes from fourthPoint toward thirdPoint, and its side points are passed to swapPoints.
 * rightSegments are walked with descending iterators, and the counts go to skipBackward on the
 * path's last segment.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class FlatCapBarStyleTwo extends TriangleCapBuilder {
	public FlatCapBarStyleTwo(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeTriangle(fourthPoint, thirdPoint);
		swapPoints(leftPoint, rightPoint);

		leftIntersect = intersectSides(rightSegments.getForward().descendingIterator());
		rightIntersect = intersectSides(rightSegments.getBackward().descendingIterator());

		skipBackward(path.lastSegment().getForward(), leftIntersect.getCount());
		skipBackward(path.lastSegment().getBackward(), rightIntersect.getCount());
	}

	@Override
	public void adjustEnds() {
		// A missing hit point skips its line. The backward hit uses lineToBack instead of a
		// mirrored line.
		if (leftIntersect.getPoint() != null)
			path.lineToMirror(leftIntersect.getPoint().getX(), leftIntersect.getPoint().getY());

		if (rightIntersect.getPoint() != null)
			path.lineToBack(rightIntersect.getPoint().getX(), rightIntersect.getPoint().getY());
	}

	@Override
	public void draw() {
		path.moveToMirror(leftPoint.getX(), leftPoint.getY());
		path.lineToMirror(centerPoint.getX(), centerPoint.getY());
		path.lineToMirror(rightPoint.getX(), rightPoint.getY());
	}
}
