/*
 * Gathers drawing state: a scale for each axis, rotation, a flip flag, line cap and join codes, a
 * dash count, a miter limit, opacity, and fill and stroke colors held as PointF values. Each
 * scalar has a plain getter and setter. The two colors are created once per instance and returned
 * by reference, and each copy method calls copyTo on its argument with the held color as the
 * target.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

public class GraphicsState  extends Leaf  {

	private float scaleX;
	public final float getScaleX()
	{
		return scaleX;
	}
	public final void setScaleX(float value)
	{
		scaleX = value;
	}

	private float scaleY;
	public final float getScaleY()
	{
		return scaleY;
	}
	public final void setScaleY(float value)
	{
		scaleY = value;
	}

	private float rotation;
	public final float getRotation()
	{
		return rotation;
	}
	public final void setRotation(float value)
	{
		rotation = value;
	}

	private boolean flipped;
	public final boolean getFlipped()
	{
		return flipped;
	}
	public final void setFlipped(boolean value)
	{
		flipped = value;
	}

	private int lineCap;
	public final int getLineCap()
	{
		return lineCap;
	}
	public final void setLineCap(int value)
	{
		lineCap = value;
	}

	private int lineJoin;
	public final int getLineJoin()
	{
		return lineJoin;
	}
	public final void setLineJoin(int value)
	{
		lineJoin = value;
	}

	private int dashCount;
	public final int getDashCount()
	{
		return dashCount;
	}
	public final void setDashCount(int value)
	{
		dashCount = value;
	}

	private float miterLimit;
	public final float getMiterLimit()
	{
		return miterLimit;
	}
	public final void setMiterLimit(float value)
	{
		miterLimit = value;
	}

	private float opacity;
	public final float getOpacity()
	{
		return opacity;
	}
	public final void setOpacity(float value)
	{
		opacity = value;
	}

	/**
	 * Created with the instance and never replaced, so getFillColor never returns null and every
	 * caller receives the same shared object.
	 */
	private PointF fillColor = new PointF();
	public final PointF getFillColor()
	{
		return fillColor;
	}
	/**
	 * The argument must be non-null, because copyTo is called on it.
	 */
	public final void copyFillColorTo(PointF value)
	{
		value.copyTo(fillColor);
	}

	private PointF strokeColor = new PointF();
	public final PointF getStrokeColor()
	{
		return strokeColor;
	}
	public final void copyStrokeColorTo(PointF value)
	{
		value.copyTo(strokeColor);
	}

}
