/*
 * End-of-path counterpart of SquareBarA, used when not inverted. Corners come from fourthPoint
 * toward thirdPoint and go through swapPoints. rightSegments are searched with descending
 * iterators, and the counts go to skipBackward on the last segment.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class SquareBarB extends StrokedBarBase {
	public SquareBarB(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeCorners(fourthPoint, thirdPoint);
		swapPoints(leftStart, rightStart);
		swapPoints(leftEnd, rightEnd);

		startHit = findHit(rightSegments.getForward().descendingIterator());
		endHit = findHit(rightSegments.getBackward().descendingIterator());

		skipBackward(path.lastSegment().getForward(), startHit.getCount());
		skipBackward(path.lastSegment().getBackward(), endHit.getCount());
	}

	@Override
	public void adjustEnds() {
		// Hits extend the path: the start hit with a mirrored line, the end hit with lineToBack. A
		// null point adds nothing.
		if (startHit.getPoint() != null)
			path.lineToMirror(startHit.getPoint().getX(), startHit.getPoint().getY());

		if (endHit.getPoint() != null)
			path.lineToBack(endHit.getPoint().getX(), endHit.getPoint().getY());
	}

	@Override
	public void draw() {
		path.moveToMirror(leftStart.getX(), leftStart.getY());
		path.lineToMirror(leftEnd.getX(), leftEnd.getY());
		path.lineToMirror(rightEnd.getX(), rightEnd.getY());
		path.lineToMirror(rightStart.getX(), rightStart.getY());
	}
}
