/*
 * Holds a mutable layout record made of five Point2 values and an int of flags, all in public
 * fields, and hands out its origin as its point through ItemProvider. The int accessors for origin
 * X and Y narrow to short when writing. equals and hashCode cover every point, the flags and the
 * origin coordinates, in the same order.
 */
package com.aspose.nodejs.barcode.internal.points;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;

public class LayoutState implements ItemProvider {
	public Point2 origin;
	public Point2 size;
	public Point2 min;
	public Point2 max;
	public Point2 offset;
	public int flags;
    /**
     * Each point starts as its own new Point2, so no two states share a point object unless a
     * caller assigns one.
     */
    public LayoutState() {
    	this.origin = new Point2();
    	this.size = new Point2();
		this.min = new Point2();
		this.max = new Point2();
		this.offset = new Point2();
		this.flags = 0;
    }
	public int getOriginX() {
		return origin.getX();
	}

	/**
	 * The value is cast to short before it is stored, so anything outside -32768..32767 wraps; for
	 * example, 40000 is stored as -25536.
	 */
	public void setOriginX(int value) {
		origin.setX((short) value);
	}

	public int getOriginY() {
		return origin.getY();
	}

	public void setOriginY(int value) {
		origin.setY((short) value);
	}
	@Override
	public boolean equals(Object obj) {
		LayoutState state = (LayoutState) obj;
		if (state == null)
			return false;
		if (this.origin.equals(state.origin) && this.size.equals(state.size) && this.min.equals(state.min)
				&& this.max.equals(state.max) && this.offset.equals(state.offset) && this.flags == state.flags
				&& this.getOriginX() == state.getOriginX()
				&& this.getOriginY() == state.getOriginY())
			return true;
		else
			return false;
	}
	@Override
	public Point2 getPoint() {
		// Returns the origin field itself, so a change made through the result moves this state.
		return origin;
	}
	@Override
	public int hashCode() {
		// Folds each component in by multiply-then-add, in the order equals checks them. Origin X
		// and Y are folded in a second time after the origin point itself.
		int num = 1586150605;
		num = num * -1521134295 + this.origin.hashCode();
		num = num * -1521134295 + this.size.hashCode();
		num = num * -1521134295 + this.min.hashCode();
		num = num * -1521134295 + this.max.hashCode();
		num = num * -1521134295 + this.offset.hashCode();
		num = num * -1521134295 + IntFormatter.hashCodeOf(this.flags);
		num = num * -1521134295 + IntFormatter.hashCodeOf(this.getOriginX());
		num = num * -1521134295 + IntFormatter.hashCodeOf(this.getOriginY());
		return num;
	}

}
