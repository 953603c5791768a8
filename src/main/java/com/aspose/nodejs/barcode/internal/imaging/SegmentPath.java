package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.ArrayList;
import java.util.List;

/**
* <summary> Contains segment of two points and pixel path, which connects these
* two points. </summary>
*/
public class SegmentPath {
	public Segment segment;

	public List<ShortPoint> points;

	/**
	 * Keeps the given segment and list by reference.
	 */
	public SegmentPath(Segment segment, List<ShortPoint> points) {
		this.segment = segment;
		this.points = points;
	}

	public SegmentPath(SegmentPath other) {
		this.segment = new Segment(other.segment);
		this.points = new ArrayList<ShortPoint>(other.points);
	}

	/**
	 * The float segment is rounded through Segment(FloatSegment).
	 */
	public SegmentPath(FloatSegmentPath other) {
		this.segment = new Segment(other.segment);
		this.points = new ArrayList<ShortPoint>(other.points);
	}

	/**
	 * The midpoint of the segment.
	 */
	public PointF center() {
		return GeometryUtils.midpointOfPoints(segment.start, segment.end);
	}

	/**
	 * The pixel that holds the midpoint of the segment.
	 */
	public Point2 pixelCenter() {
		return GeometryUtils.toPoint2(center());
	}

	/**
	 * Only the segment is compared, so paths with different points but the same segment are equal.
	 * hashCode follows the same rule.
	 */
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof SegmentPath)
				&& this.segment.equals(((SegmentPath) obj).segment);
	}

	@Override
	public int hashCode()
	{
		int hash = -1889604395;
		hash = hash * -1521134295 + this.segment.hashCode();
		return hash;
	}
}
