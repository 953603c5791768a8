package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ScoredPath;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoint choices and path merging for the sides of a detection.
 */
class PointOps {
	public static PointF farthestEndpoint(PointF p, FloatSegment segment) {
		return GeometryUtils.distance(p, segment.start) < GeometryUtils.distance(p, segment.end) ? segment.end.copy() : segment.start.copy();
	}

	public static PointF nearestEndpoint(PointF p, FloatSegment segment) {
		return GeometryUtils.distance(p, segment.start) < GeometryUtils.distance(p, segment.end) ? segment.start.copy() : segment.end.copy();
	}

	public static Point2 farthestSegmentEnd(Point2 p, Segment segment) {
		return GeometryUtils.distance(p, segment.start) < GeometryUtils.distance(p, segment.end) ? segment.end : segment.start;
	}

	public static Point2 nearestSegmentEnd(Point2 p, Segment segment) {
		return GeometryUtils.distance(p, segment.start) < GeometryUtils.distance(p, segment.end) ? segment.start : segment.end;
	}

	/**
	 * The merged path holds the segments of both; its chord joins the two endpoints of the two
	 * chords that lie farthest apart, kept in the first path's direction when keepDirection is set.
	 */
	public static ScoredPath mergePaths(ScoredPath first, ScoredPath second, boolean keepDirection) {
		PointF[] ends = new PointF[] { first.segment.start, first.segment.end, second.segment.start, second.segment.end };
		PointF a = ends[0];
		PointF b = ends[1];
		double best = -1.0D;
		for (int i = 0; i < ends.length; i++) {
			for (int j = i + 1; j < ends.length; j++) {
				double d = GeometryUtils.distance(ends[i], ends[j]);
				if (best < d) {
					best = d;
					a = ends[i];
					b = ends[j];
				}
			}
		}
		// In the first path's direction, the start is the end nearer to the first chord's start.
		if (keepDirection && GeometryUtils.distance(b, first.segment.start) < GeometryUtils.distance(a, first.segment.start)) {
			PointF t = a;
			a = b;
			b = t;
		}
		List<SegmentPath> segments = new ArrayList<SegmentPath>(first.segments);
		segments.addAll(second.segments);
		return new ScoredPath(new FloatSegment(a.copy(), b.copy()), segments);
	}

	/**
	 * The start path's segments and the merged ones make the new path. Its chord runs from the
	 * grown path's end nearer the corner to its far end, fitted to all of them.
	 */
	public static ScoredPath rebuildPath(List<SegmentPath> merged, ScoredPath startPath, ScoredPath grownPath, PointF end, PointF corner) {
		List<SegmentPath> segments = new ArrayList<SegmentPath>(startPath.segments);
		segments.addAll(merged);
		FloatSegment chord = new FloatSegment(nearestEndpoint(corner, grownPath.segment), farthestEndpoint(corner, grownPath.segment));
		return new ScoredPath(fitToSegments(chord, segments), segments);
	}

	/**
	 * Stretches the chord along its own line so that it covers the projections of all segment
	 * endpoints. A chord of one point takes the direction of the first segment.
	 */
	public static FloatSegment fitToSegments(FloatSegment chord, List<SegmentPath> segments) {
		double dx = chord.end.getX() - chord.start.getX();
		double dy = chord.end.getY() - chord.start.getY();
		double length = Math.sqrt(dx * dx + dy * dy);
		if (length == 0.0D && segments.size() > 0) {
			Segment first = segments.get(0).segment;
			dx = first.end.getX() - first.start.getX();
			dy = first.end.getY() - first.start.getY();
			length = Math.sqrt(dx * dx + dy * dy);
		}
		if (length == 0.0D) {
			return new FloatSegment(chord);
		}
		dx /= length;
		dy /= length;
		double chordEnd = (chord.end.getX() - chord.start.getX()) * dx + (chord.end.getY() - chord.start.getY()) * dy;
		double min = Math.min(0.0D, chordEnd);
		double max = Math.max(0.0D, chordEnd);
		for (int i = 0; i < segments.size(); i++) {
			Segment s = segments.get(i).segment;
			for (int k = 0; k < 2; k++) {
				Point2 p = s.getPoint(k);
				double t = (p.getX() - chord.start.getX()) * dx + (p.getY() - chord.start.getY()) * dy;
				min = Math.min(min, t);
				max = Math.max(max, t);
			}
		}
		return new FloatSegment(new PointF(chord.start.getX() + dx * min, chord.start.getY() + dy * min),
				new PointF(chord.start.getX() + dx * max, chord.start.getY() + dy * max));
	}
}
