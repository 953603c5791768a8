/*
 * Square-style cap for the start of the path, used when inverted, built by SquareCapBuilder from
 * secondPoint toward firstPoint. Each corner is intersected with one list of leftSegments, and the
 * counts found go to skipForward on the matching list of the path's first segment.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class SplitCapBarA extends SquareCapBuilder {
	public SplitCapBarA(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeSquare(secondPoint, firstPoint);

		leftIntersect = intersectCorner(leftCorner, leftSegments.getForward().iterator());
		rightIntersect = intersectCorner(rightCorner, leftSegments.getBackward().iterator());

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

	@Override
	public void draw() {
		// The outline runs right corner, startPoint, left corner, then cornerPoint, so startPoint
		// sits between the two corners.
		path.moveToMirror(rightCorner.getX(), rightCorner.getY());
		path.lineToMirror(startPoint.getX(), startPoint.getY());

		path.lineToMirror(leftCorner.getX(), leftCorner.getY());
		path.lineToMirror(cornerPoint.getX(), cornerPoint.getY());
	}
}
