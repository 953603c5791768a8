/*
 * Square-style cap for the end of the path, used when not inverted. The square comes from
 * fourthPoint toward thirdPoint, and its corners go through swapPoints. Each corner is intersected
 * with a list of rightSegments walked from its last item, and the counts are handed to
 * skipBackward on the path's last segment.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;

public class SplitCapBarB extends SquareCapBuilder {
	public SplitCapBarB(float width, PathSink stream, PointF p0, PointF p1, PointF p2, PointF p3) {
		super(width, stream, p0, p1, p2, p3);
	}

	@Override
	public void computePoints() {
		computeSquare(fourthPoint, thirdPoint);
		swapPoints(leftCorner, rightCorner);

		leftIntersect = intersectCorner(leftCorner, rightSegments.getForward().descendingIterator());
		rightIntersect = intersectCorner(rightCorner, rightSegments.getBackward().descendingIterator());

		skipBackward(path.lastSegment().getForward(), leftIntersect.getCount());
		skipBackward(path.lastSegment().getBackward(), rightIntersect.getCount());
	}

	@Override
	public void adjustEnds() {
		if (leftIntersect.getPoint() != null)
			path.lineToMirror(leftIntersect.getPoint().getX(), leftIntersect.getPoint().getY());

		if (rightIntersect.getPoint() != null)
			path.lineToBack(rightIntersect.getPoint().getX(), rightIntersect.getPoint().getY());
	}

	@Override
	public void draw() {
		// Same walk as SplitCapBarA, but it starts at the left corner after swapPoints has been
		// applied to the corners.
		path.moveToMirror(leftCorner.getX(), leftCorner.getY());
		path.lineToMirror(startPoint.getX(), startPoint.getY());

		path.lineToMirror(rightCorner.getX(), rightCorner.getY());
		path.lineToMirror(cornerPoint.getX(), cornerPoint.getY());
	}
}
