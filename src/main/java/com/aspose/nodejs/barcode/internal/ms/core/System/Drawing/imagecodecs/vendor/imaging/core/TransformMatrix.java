package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * A 2x3 affine transform in the order m11, m12, m21, m22, dx, dy: a point (x, y) maps to
 * (x m11 + y m21 + dx, x m12 + y m22 + dy).
 */
public class TransformMatrix
{
	private final float m11;
	private final float m12;
	private final float m21;
	private final float m22;
	private final float dx;
	private final float dy;

	public TransformMatrix(float m11, float m12, float m21, float m22, float dx, float dy)
	{
		this.m11 = m11;
		this.m12 = m12;
		this.m21 = m21;
		this.m22 = m22;
		this.dx = dx;
		this.dy = dy;
	}

	public float getM11()
	{
		return m11;
	}

	public float getM12()
	{
		return m12;
	}

	public float getM21()
	{
		return m21;
	}

	public float getM22()
	{
		return m22;
	}

	public float getDx()
	{
		return dx;
	}

	public float getDy()
	{
		return dy;
	}
}
