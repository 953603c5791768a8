/*
 * Oversized square cap on the start of the path, used when inverted. computePoints places the
 * corners around firstPoint, tests the square's near side against each list of leftSegments, and
 * passes the counts to skipForward. adjustEnds then moves to the start hit and lines to the end
 * hit when each is present.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class SquareBarA extends StrokedBarBase {
	public SquareBarA(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeCorners(secondPoint, firstPoint);

		startHit = findHit(leftSegments.getForward().iterator());
		endHit = findHit(leftSegments.getBackward().iterator());

		skipForward(path.firstSegment().getForward(), startHit.getCount());
		skipForward(path.firstSegment().getBackward(), endHit.getCount());
	}

	@Override
	public void adjustEnds() {
		if (startHit.getPoint() != null)
			path.moveTo(startHit.getPoint().getX(), startHit.getPoint().getY());

		if (endHit.getPoint() != null)
			path.lineTo(endHit.getPoint().getX(), endHit.getPoint().getY());
	}

	@Override
	public void draw() {
		// Corners are drawn right side first, the reverse of the order SquareBarB uses.
		path.moveToMirror(rightStart.getX(), rightStart.getY());
		path.lineToMirror(rightEnd.getX(), rightEnd.getY());
		path.lineToMirror(leftEnd.getX(), leftEnd.getY());
		path.lineToMirror(leftStart.getX(), leftStart.getY());
	}
}
