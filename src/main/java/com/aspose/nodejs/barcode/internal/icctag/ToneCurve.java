/*
 * Base for curve tags that map values forward and invert them numerically. Subclasses supply
 * evaluate and isIdentity, and inverse searches evaluate by bisection.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

public abstract class ToneCurve extends Tag
{
	protected float[] points = null;

	public void reset()
	{
	}

	public abstract float evaluate(float input);

	public final float inverse(float b)
	{
		// Assumes the curve does not fall between 0 and 1. A target at or below evaluate(0) gives
		// 0, and one at or above evaluate(1) gives 1.
		return bisect(b, 0F, evaluate(0F), 1F, evaluate(1F));
	}

	public abstract boolean isIdentity();

	private float bisect(float b, float i1, float o1, float i2, float o2)
	{
		if (b <= o1)
			return i1;
		if (b >= o2)
			return i2;
		// Stops once the interval is 1E-5 wide or less, about 17 halvings of [0,1], and returns
		// the endpoint whose output is nearer b.
		if (i2 - i1 <= 1E-5)
			return MathHelper.abs(b - o1) < MathHelper.abs(o2 - b) ? i1 : i2;
		float im = (i1 + i2) / 2F;
		float om = evaluate(im);
		if (b <= om)
			return bisect(b, i1, o1, im, om);
		else
			return bisect(b, im, om, i2, o2);
	}

	public final float[] getPoints()
	{
		return points;
	}

	public final void setPoints(float[] value)
	{
		points = value;
	}
}
