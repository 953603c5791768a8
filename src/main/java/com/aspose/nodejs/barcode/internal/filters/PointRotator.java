/*
 * Rotates integer points by the angle of the vector (x, y), or returns them unchanged when built
 * as identity. The constructor normalises the vector to give cos and sin. rotateInverse applies
 * the transposed rotation, so it undoes rotate up to rounding.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class PointRotator
{
	private boolean identity;
	private float cos;
	private float sin;

	public PointRotator(float x, float y, boolean isIdentity)
	{
		this.identity = isIdentity;
		// A (0,0) vector makes cos and sin NaN, and Math.round then gives 0 for every coordinate.
		float len = (float)MathHelper.sqrt(x * x + y * y);
		this.cos = x / len;
		this.sin = y / len;
	}

	public Point2 rotate(Point2 point)
	{
		if (this.identity)
		{
			// The identity case returns the same Point2 object, not a new one.
			return point;
		}

		Point2 result = new Point2();
		// Rounds to the nearest integer, with halves going up, for positive and negative values alike.
		result.setX(Math.round(this.cos * point.getX() - this.sin * point.getY()));
		result.setY(Math.round(this.sin * point.getX() + this.cos * point.getY()));
		return result;
	}

	public Point2 rotateInverse(Point2 point)
	{
		if (this.identity)
		{
			return point;
		}

		Point2 result = new Point2();
		// With vector (0,1), rotate maps (1,0) to (0,1), and rotateInverse maps (0,1) back to
		// (1,0).
		result.setX(Math.round(this.cos * point.getX() + this.sin * point.getY()));
		result.setY(Math.round(-this.sin * point.getX() + this.cos * point.getY()));
		return result;
	}
}
