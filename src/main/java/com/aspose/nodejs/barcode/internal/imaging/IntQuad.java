/*
 * Integer counterpart of FloatQuad: four Point2 corners in the same 0 to 3 order, conversion from
 * float quads with rounding, an axis-aligned Rect by way of BoundingBox, and value equality over
 * all corners.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.Point;

public class IntQuad
{
	/** 
	 Top-Left
	 
	*/
	public Point2 topLeft = new Point2();
	/** 
	 Top-Right
	 
	*/
	public Point2 topRight = new Point2();
	/** 
	 Bottom-Right
	 
	*/
	public Point2 bottomRight = new Point2();
	/** 
	 Bottom-Left
	 
	*/
	public Point2 bottomLeft = new Point2();

	/**
	 * Corners 0 to 3 return the stored object; other indexes get a fresh Point2 unconnected to the
	 * quad.
	 */
	public final Point2 getPoint(int index)
	{
		switch (index)
		{
			case 0:
				return topLeft;
			case 1:
				return topRight;
			case 2:
				return bottomRight;
			case 3:
				return bottomLeft;
			default:
				return new Point2();
		}
	}

	// Copies p into the corner at index.
	public final void copyPoint(int index, Point2 p)
	{
		switch (index)
		{
			case 0:
				p.copyTo(topLeft);
				break;
			case 1:
				p.copyTo(topRight);
				break;
			case 2:
				p.copyTo(bottomRight);
				break;
			case 3:
				p.copyTo(bottomLeft);
				break;
			default:
				break;
		}
	}

	public final int count()
	{
		return 4;
	}

	public IntQuad()
	{
	}

	public IntQuad(FloatQuad quad)
	{
		// Adding 0.5 before the int cast rounds to nearest for non-negative coordinates: 2.4
		// becomes 2 and 2.5 becomes 3.
		topLeft = new Point2((int)(quad.topLeft.getX() + 0.5f), (int)(quad.topLeft.getY() + 0.5f));
		topRight = new Point2((int)(quad.topRight.getX() + 0.5f), (int)(quad.topRight.getY() + 0.5f));
		bottomRight = new Point2((int)(quad.bottomRight.getX() + 0.5f), (int)(quad.bottomRight.getY() + 0.5f));
		bottomLeft = new Point2((int)(quad.bottomLeft.getX() + 0.5f), (int)(quad.bottomLeft.getY() + 0.5f));
	}

	public IntQuad(IntQuad quad)
	{
		quad.topLeft.copyTo(this.topLeft);
		quad.topRight.copyTo(this.topRight);
		quad.bottomRight.copyTo(this.bottomRight);
		quad.bottomLeft.copyTo(this.bottomLeft);
	}

	public IntQuad(Point2 a, Point2 b, Point2 c, Point2 d)
	{
		// Keeps this quad's own corner objects and hands them to copyTo instead of storing a, b, c
		// and d.
		a.copyTo(this.topLeft);
		b.copyTo(this.topRight);
		c.copyTo(this.bottomRight);
		d.copyTo(this.bottomLeft);
	}

	public IntQuad(Point a, Point b, Point c, Point d)
	{
		this.topLeft = Point2.fromPoint(a);
		this.topRight = Point2.fromPoint(b);
		this.bottomRight = Point2.fromPoint(c);
		this.bottomLeft = Point2.fromPoint(d);
	}

	/**
	 * Built anew from the four corners on each call.
	 */
	public final Rect toPolygon()
	{
		return new BoundingBox(this).toRect();
	}

	@Override
	public boolean equals(Object other)
	{
		// tryCast yielding null for a non-IntQuad makes the result false; corners are compared
		// position by position, so the same points listed in another order are not equal.
		IntQuad o = TypeUtil.tryCast(other, IntQuad.class);

		return o != null && Point2.areEqual(topLeft, o.topLeft) && Point2.areEqual(topRight, o.topRight) && Point2.areEqual(bottomRight, o.bottomRight) && Point2.areEqual(bottomLeft, o.bottomLeft);
	}

	@Override
	public int hashCode()
	{
		// Folds the corners in the same order equals checks them; int overflow wraps silently
		// under Java arithmetic.
		int hashCode = -1735362238;
		hashCode = hashCode * -1521134295 + topLeft.hashCode();
		hashCode = hashCode * -1521134295 + topRight.hashCode();
		hashCode = hashCode * -1521134295 + bottomRight.hashCode();
		hashCode = hashCode * -1521134295 + bottomLeft.hashCode();
		return hashCode;
	}
}
