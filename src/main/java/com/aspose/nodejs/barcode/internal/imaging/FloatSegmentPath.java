package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.ArrayList;
import java.util.List;

/**
* <summary> Contains segment of two points and pixel path, which connects these
* two points. Float point coordinates instead of integer ones. </summary>
*/
public class FloatSegmentPath {
	public FloatSegment segment;
	public List<ShortPoint> points;

	/**
	 * Keeps the given segment and list by reference.
	 */
	public FloatSegmentPath(FloatSegment segment, List<ShortPoint> points) {
		this.segment = segment;
		this.points = points;
	}

	/**
	 * Integer endpoints become floats. The points list is a new list holding the same elements.
	 */
	public FloatSegmentPath(SegmentPath other) {
		this.segment = new FloatSegment(other.segment);
		this.points = new ArrayList<ShortPoint>(other.points);
	}

	public FloatSegmentPath(FloatSegmentPath other) {
		this.segment = new FloatSegment(other.segment);
		this.points = new ArrayList<ShortPoint>(other.points);
	}
}
