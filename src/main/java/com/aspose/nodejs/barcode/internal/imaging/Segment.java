/*
 * Integer counterpart of FloatSegment, with the same index access where 0 is start and 1 is end.
 * It can be built from four coordinates, two points, another Segment or a FloatSegment, whose
 * coordinates get rounded. Equality and hashing depend on both endpoints in order.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

/**
* Segment represented by the pair of integer point coordinates.
*/
public class Segment {
	public Point2 start;

	public Point2 end;

	public Point2 getPoint(int index) {
		switch (index) {
		case 0:
			return start;
		case 1:
			return end;
		default:
			// Any index other than 0 or 1 yields a new default point; setPoint ignores such
			// indexes.
			return new Point2();
		}
	}

	public void setPoint(int index, Point2 value) {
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

	public Segment() {
		this.start = new Point2();
		this.end = new Point2();
	}

	/**
	 * Adding 0.5 before the int cast rounds halves up for non-negative values, e.g. 2.5 gives 3
	 * and 2.4 gives 2, but the cast truncates toward zero, so -2.7 gives -2.
	 */
	public Segment(FloatSegment other) {
		this.start = new Point2(
				(int) (other.start.getX() + 0.5f),
				(int) (other.start.getY() + 0.5f));
		this.end = new Point2(
				(int) (other.end.getX() + 0.5f),
				(int) (other.end.getY() + 0.5f));
	}

	public Segment(Segment other) {
		this.start = other.start.copy();
		this.end = other.end.copy();
	}

	public Segment(Point2 point1, Point2 point2) {
		this.start = point1.copy();
		this.end = point2.copy();
	}

	public Segment(int x1, int y1, int x2, int y2) {
		this.start = new Point2(x1, y1);
		this.end = new Point2(x2, y2);
	}

	@Override
	public boolean equals(Object obj) {
		Segment other = (Segment) obj;
		// Endpoints are matched in order, so a segment from a to b does not equal one from b to a.
		return other != null && this.start.equals(other.start) && this.end.equals(other.end);
	}

	@Override
	public int hashCode()
	{
		// Each endpoint hash is folded in by multiply-and-add with int overflow wrapping, so
		// swapping start and end changes the hash, consistent with equals.
		int hash = 886916459;
		hash = hash * -1521134295 + this.start.hashCode();
		hash = hash * -1521134295 + this.end.hashCode();
		return hash;
	}
}
