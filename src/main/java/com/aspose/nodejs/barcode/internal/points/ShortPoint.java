/*
 * Holds a point whose two coordinates are public short fields. It converts to and from Point2 and
 * PointF, and offers several ways to copy it: copy, clone, Clone and CloneTo all go through copy
 * or copyTo. Equality compares both coordinates.
 */
package com.aspose.nodejs.barcode.internal.points;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * This structure has the same members as Point, but members in this structure
 * are 'short' type
 */
public class ShortPoint extends AnnotatedBase {
	public short x;
	public short y;
	public ShortPoint() {
		
	}
	public ShortPoint(short x, short y) {
		this();
		this.x = x;
		this.y = y;
	}

	/**
	 * The ints are narrowed to short with no range check, so of(70000, 0) stores x as 4464.
	 */
	public static ShortPoint of(int x, int y) {
		return new ShortPoint((short) x, (short) y);
	}

	public static ShortPoint fromPoint(Point2 p) {
		return new ShortPoint((short) p.getX(), (short) p.getY());
	}

	public Point2 toPoint() {
		return new Point2(x, y);
	}

	public PointF toFloatPoint() {
		return new PointF(x, y);
	}

	/**
	 * Overwrites dest in place and does not allocate; dest must not be null.
	 */
	public void copyTo(ShortPoint dest) {
		dest.x = this.x;
		dest.y = this.y;
	}

	public ShortPoint copy() {
		return new ShortPoint(x, y);
	}
	private boolean equalsPoint(ShortPoint other) {
		return other.x == x && other.y == y;
	}
	public Object clone() {
		return copy();
	}
	/**
	 * A null argument is rejected first, then the same instance is accepted, then any
	 * non-ShortPoint is rejected before the field comparison.
	 */
	public boolean equals(Object obj) {
		if (TypeUtils.areSame(null, obj))
			return false;
		if (TypeUtils.areSame(this, obj))
			return true;
		if (!(obj instanceof ShortPoint))
			return false;
		return this.equalsPoint((ShortPoint) obj);
	}
	/**
	 * XOR of the coordinates keeps equal points on equal hashes, and swapped points collide: (3,
	 * 5) and (5, 3) both give 6.
	 */
	public int hash() {
		return x ^ y;
	}
	@Override
	public int hashCode() {
		return hash();
	}
	@Override
	public Object Clone() {
		return copy();
	}
	/**
	 * The destination is cast to ShortPoint, so any other type fails at the cast.
	 */
	@Override
	public void CloneTo(Object destination) {
		copyTo((ShortPoint) destination);
	}
}
