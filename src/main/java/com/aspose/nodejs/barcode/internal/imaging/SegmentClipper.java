/*
 * Clips integer and float segments to an axis-aligned rectangle whose right and bottom edges are
 * inclusive, at left + width - 1 and top + height - 1. A segment with both ends inside is returned
 * as the same instance. Otherwise the line through its ends is intersected with the four sides,
 * and only intersections inside the rectangle are kept. Each outside end is then replaced by the
 * kept point nearest to it, and the clip methods return null when no intersection lands inside.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class SegmentClipper {
	/**
	 * Clamps each coordinate separately into the inclusive range; e.g. (12, -3) in a 10x10
	 * rectangle at the origin becomes (9, 0).
	 */
	public static Point2 clampPoint(Point2 point, int left, int top, int width, int height) {
		int right = left + width - 1;
		int bottom = top + height - 1;
		int x = point.getX();
		int y = point.getY();
		if (x < left) {
			x = left;
		}
		if (right < x) {
			x = right;
		}
		if (y < top) {
			y = top;
		}
		if (bottom < y) {
			y = bottom;
		}
		return new Point2(x, y);
	}
	public static Segment clipSegmentPoints(Point2 start, Point2 end, int left, int top, int width, int height) {
		return clipSegment(new Segment(start, end), left, top, width, height);
	}
	public static Segment clipSegment(Segment segment, int left, int top, int width, int height) {
		int right = left + width - 1;
		int bottom = top + height - 1;
		Point2 start = segment.start;
		// 1 only when all four bound checks hold, i.e. the end lies inside with edges counted as
		// inside.
		int startInside = ((left <= start.getX() ? 1 : 0) & (top <= start.getY() ? 1 : 0))
				& ((start.getX() <= right ? 1 : 0)) & ((start.getY() <= bottom ? 1 : 0));
		Point2 end = segment.end;
		int endInside = ((left <= end.getX() ? 1 : 0) & (top <= end.getY() ? 1 : 0))
				& ((end.getX() <= right ? 1 : 0)) & ((end.getY() <= bottom ? 1 : 0));
		if ((startInside != 0) && (endInside != 0)) {
			return segment;
		}
		// Works on a copy, so the caller's segment keeps its ends when they are moved.
		Segment res = new Segment(segment);
		ObjectList<Point2> borders = segmentBorders(new Line(segment.start, segment.end), left, top, width, height);
		if (borders.size() <= 0) {
			return null;
		}
		if (startInside == 0) {
			res.start = nearestPoint(res.start, borders);
		}
		if (endInside == 0) {
			res.end = nearestPoint(res.end, borders);
		}
		return res;
	}
	// Intersections of the line with the four rectangle sides that fall inside the rectangle.
	protected static ObjectList<Point2> segmentBorders(Line segment, int left, int top, int width, int height) {
		int right = left + width - 1;
		int bottom = top + height - 1;
		ObjectList<Line> lineBorders = (new ObjectList<Line>());
		// Each side runs from a corner with length max(size, 1000), so it always reaches the
		// opposite corner.
		lineBorders.addItem(new Line(new Point2(left, top), new Point2(left, top + MathHelper.max(height, 1000))));
		lineBorders.addItem(new Line(new Point2(left, top), new Point2(left + MathHelper.max(width, 1000), top)));
		lineBorders.addItem(new Line(new Point2(right, top), new Point2(right, top + MathHelper.max(height, 1000))));
		lineBorders.addItem(new Line(new Point2(left, bottom), new Point2(left + MathHelper.max(width, 1000), bottom)));
		ObjectList<Point2> bordersPnts = (new ObjectList<Point2>());
		for (int ind = 0; ind < lineBorders.size(); ind++) {
			PointPair pnt = GeometryUtils.intersectLines(segment, lineBorders.getItem(ind));
			if (null != pnt) {
				// The inside test runs on the integer form of the crossing. A line through a
				// corner meets two sides there and can add the same point twice.
				Point2 intersect = pnt.getIntPoint();
				if ((((left <= intersect.getX() ? 1 : 0) & (top <= intersect.getY() ? 1 : 0))
						& ((intersect.getX() <= right ? 1 : 0)) & ((intersect.getY() <= bottom ? 1 : 0))) != 0) {
					bordersPnts.addItem(intersect.copy());
				}
			}
		}
		return bordersPnts;
	}
	protected static PointF snapPointToNearest(PointF pnt, ObjectList<Point2> borderPoints) {
		// The casts truncate toward zero before the search, so the returned point always has whole
		// coordinates.
		Point2 pntPresent = new Point2((int) pnt.getX(), (int) pnt.getY());
		Point2 pntI = nearestPoint(pntPresent, borderPoints);
		return new PointF(pntI.getX(), pntI.getY());
	}
	/**
	 * Item 0 seeds the search, so the list must be non-empty; ties keep the earlier point because
	 * only a strictly smaller distance replaces it.
	 */
	protected static Point2 nearestPoint(Point2 pnt, ObjectList<Point2> borderPoints) {
		Point2 res = borderPoints.getItem(0).copy();
		double dist = GeometryUtils.distance(pnt, res);
		for (int ind = 0; ind < borderPoints.size(); ind++) {
			double nDist = GeometryUtils.distance(pnt, borderPoints.getItem(ind));
			if (!(dist <= nDist)) {
				res = borderPoints.getItem(ind).copy();
				dist = nDist;
			}
		}
		return res;
	}
	public static FloatSegment clipRectangle(FloatSegment segment, int left, int top, int width, int height) {
		int right = left + width - 1;
		int bottom = top + height - 1;
		PointF start = segment.start.copy();
		// Float coordinates are compared with integer bounds, so x = right + 0.5 counts as
		// outside.
		int startInside = ((left <= start.getX() ? 1 : 0) & (top <= start.getY() ? 1 : 0))
				& ((start.getX() <= right ? 1 : 0)) & ((start.getY() <= bottom ? 1 : 0));
		PointF end = segment.end.copy();
		int endInside = ((left <= end.getX() ? 1 : 0) & (top <= end.getY() ? 1 : 0))
				& ((end.getX() <= right ? 1 : 0)) & ((end.getY() <= bottom ? 1 : 0));
		if ((startInside != 0) && (endInside != 0)) {
			return segment;
		}
		// As with integer segments, the copy keeps the caller's ends unchanged.
		FloatSegment res = new FloatSegment(segment);
		ObjectList<Point2> borders = segmentBorders(new Line(segment.start, segment.end), left, top, width, height);
		if (borders.size() <= 0) {
			return null;
		}
		if (startInside == 0) {
			res.start = snapPointToNearest(res.start, borders);
		}
		if (endInside == 0) {
			res.end = snapPointToNearest(res.end, borders);
		}
		return res;
	}
}
