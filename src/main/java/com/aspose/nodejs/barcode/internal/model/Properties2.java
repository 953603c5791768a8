package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

/**
 * Every value is stored as given, with no range or consistency checks between fields.
 */
public class Properties2 extends Node2
{
private TransformMatrix transform;
	public final TransformMatrix getTransform()
	{
		return transform;
	}
	public final void setTransform(TransformMatrix value)
	{
		transform = value;
	}
private int startCap;
	public final int getStartCap()
	{
		return startCap;
	}
	public final void setStartCap(int value)
	{
		startCap = value;
	}
private int endCap;
	public final int getEndCap()
	{
		return endCap;
	}
	public final void setEndCap(int value)
	{
		endCap = value;
	}
private int lineJoin;
	public final int getLineJoin()
	{
		return lineJoin;
	}
	public final void setLineJoin(int value)
	{
		// Line join and dash style are independent; neither is derived from the other or from the
		// custom start cap.
		lineJoin = value;
	}
private float miterLimit;
	public final float getMiterLimit()
	{
		return miterLimit;
	}
	public final void setMiterLimit(float value)
	{
		// Miter limit and dash offset are floats, while dash cap, end cap and alignment are whole numbers.
		miterLimit = value;
	}
private int dashStyle;
	public final int getDashStyle()
	{
		return dashStyle;
	}
	public final void setDashStyle(int value)
	{
		dashStyle = value;
	}
private int dashCap;
	public final int getDashCap()
	{
		return dashCap;
	}
	public final void setDashCap(int value)
	{
		dashCap = value;
	}
private float dashOffset;
	public final float getDashOffset()
	{
		return dashOffset;
	}
	public final void setDashOffset(float value)
	{
		dashOffset = value;
	}
private Coefficients dashPattern;
	public final Coefficients getDashPattern()
	{
		return dashPattern;
	}
	public final void setDashPattern(Coefficients value)
	{
		dashPattern = value;
	}
private int alignment;
	public final int getAlignment()
	{
		return alignment;
	}
	public final void setAlignment(int value)
	{
		alignment = value;
	}
private Coefficients2 compoundArray;
	public final Coefficients2 getCompoundArray()
	{
		return compoundArray;
	}
	public final void setCompoundArray(Coefficients2 value)
	{
		// Dash pattern and compound array are different types, set separately; both start null.
		compoundArray = value;
	}
private Region customStartCap;
	public final Region getCustomStartCap()
	{
		return customStartCap;
	}
	public final void setCustomStartCap(Region value)
	{
		customStartCap = value;
	}
private Holder customEndCap;
	public final Holder getCustomEndCap()
	{
		return customEndCap;
	}
	public final void setCustomEndCap(Holder value)
	{
		// Transform and custom caps are held by reference and may be null.
		customEndCap = value;
	}
}
