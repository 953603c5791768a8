/*
 * Holds a segment as two float endpoints that can be read and written either as the start and end
 * fields or by index, where 0 is start and 1 is end. Constructors build it from four coordinates,
 * two points, another float segment or an integer Segment.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
* <summary> Segment represented by the pair of float point coordinates.
* </summary>
*/
public class FloatSegment {
	public PointF start;

	public PointF end;

	public PointF getPoint(int index) {
		switch (index) {
		case 0:
			return start;
		case 1:
			return end;
		default:
			// Any index other than 0 or 1 yields a new zero point instead of failing; setPoint
			// ignores such indexes.
			return new PointF(0.0F, 0.0F);
		}
	}

	public void setPoint(int index, PointF value) {
		switch (index) {
		case 0:
			start = value;
			break;
		case 1:
			end = value;
			break;
		}
	}

	public int pointCount() {
		return 2;
	}

	/**
	 * Both endpoints stay null here, so getPoint(0) and getPoint(1) return null until they are
	 * set.
	 */
	public FloatSegment() {
	}

	/**
	 * Integer endpoints convert exactly, e.g. (3, 4) becomes (3.0, 4.0).
	 */
	public FloatSegment(Segment other) {
		this.start = new PointF(other.start.getX(), other.start.getY());
		this.end = new PointF(other.end.getX(), other.end.getY());
	}

	public FloatSegment(FloatSegment other) {
		this.start = other.start.copy();
		this.end = other.end.copy();
	}

	public FloatSegment(PointF point1, PointF point2) {
		this.start = point1.copy();
		this.end = point2.copy();
	}

	public FloatSegment(float x1, float y1, float x2, float y2) {
		this.start = new PointF(x1, y1);
		this.end = new PointF(x2, y2);
	}
}
