/*
 * Lets a subclass transform a point held in a two-element array in place; transformPoint wraps
 * that for separate x and y.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public abstract class PointTransform
{
	/**
	 * Package-private, so subclasses must live in this package.
	 */
	PointTransform()
	{
	}

	public abstract void transformInPlace(float[] pnt);

	public PointF transformPoint(float x, float y)
	{
		float[] pnt = {x, y};
		transformInPlace(pnt);
		return new PointF(pnt[0], pnt[1]);
	}
}
