package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

/** 
 The context for rendering.
*/
public class RenderState extends Leaf
{
	/** 
	 Gets the bounds of the canvas (X)
	*/
private int privateLeft;
	/** 
	 Gets the bounds of the canvas (X)
	*/
	public final int getLeft()
	{
		return privateLeft;
	}
	/** 
	 Sets the bounds of the canvas (X)
	*/
	public final void setLeft(int value)
	{
		// Stored as given; nothing here keeps Left at or below Right, or Top at or below Bottom.
		privateLeft = value;
	}

	/** 
	 Gets the bounds of the canvas (Y)
	*/
private int privateTop;
	/** 
	 Gets the bounds of the canvas (Y)
	*/
	public final int getTop()
	{
		return privateTop;
	}
	/** 
	 Sets the bounds of the canvas (Y)
	*/
	public final void setTop(int value)
	{
		privateTop = value;
	}

	/** 
	 Gets or sets the angle.
	*/
private float privateAngle;
	/** 
	 Gets or sets the angle.
	*/
	public final float getAngle()
	{
		return privateAngle;
	}
	/** 
	 Gets or sets the angle.
	*/
	public final void setAngle(float value)
	{
		privateAngle = value;
	}

	/** 
	 Gets the bounds of the canvas (W)
	*/
private int privateRight;
	/** 
	 Gets the bounds of the canvas (W)
	*/
	public final int getRight()
	{
		return privateRight;
	}
	/** 
	 Sets the bounds of the canvas (W)
	*/
	public final void setRight(int value)
	{
		privateRight = value;
	}

	/** 
	 Gets the bounds of the canvas (H)
	*/
private int privateBottom;
	/** 
	 Gets the bounds of the canvas (H)
	*/
	public final int getBottom()
	{
		return privateBottom;
	}
	/** 
	 Sets the bounds of the canvas (H)
	*/
	public final void setBottom(int value)
	{
		privateBottom = value;
	}

	/** 
	 Gets or sets the render gap.
	*/
private int privateGap;
	/** 
	 Gets or sets the render gap.
	*/
	public final int getGap()
	{
		return privateGap;
	}
	/** 
	 Gets or sets the render gap.
	*/
	public final void setGap(int value)
	{
		privateGap = value;
	}

	/** 
	 Gets or sets the opacity.
	*/
private float privateOpacity;
	/** 
	 Gets or sets the opacity.
	*/
	public final float getOpacity()
	{
		return privateOpacity;
	}
	/** 
	 Gets or sets the opacity.
	*/
	public final void setOpacity(float value)
	{
		// Stored unclamped; no range is enforced on the opacity.
		privateOpacity = value;
	}

	/** 
	 Gets the ratio.
	*/
private float privateRatio;
	/** 
	 Gets the ratio.
	*/
	public final float getRatio()
	{
		return privateRatio;
	}
	/** 
	 Sets the ratio.
	*/
	public final void setRatio(float value)
	{
		privateRatio = value;
	}

	/** 
	 Gets or sets the brush for filling components.
	*/
private PointF fillBrush = new PointF();
	/** 
	 Gets or sets the brush for filling components.
	*/
	public final PointF getFillBrush()
	{
		// Returns the held instance, never null, because the field is set at construction and
		// never reassigned.
		return fillBrush;
	}
	/** 
	 Gets or sets the brush for filling components.
	*/
public final void copyFillBrushTo(PointF value)
	{
		// Acts as the setter: copyTo is called on the argument with the held brush as target, so
		// the field keeps the same instance.
		value.copyTo(fillBrush);
	}

	/** 
	 Gets or sets the outline provider (brush, pen).
	*/
private PointF strokeBrush = new PointF();
	/** 
	 Gets or sets the outline provider (brush, pen).
	*/
	public final PointF getStrokeBrush()
	{
		// Returns the held instance, never null for the same reason as the fill brush.
		return strokeBrush;
	}
	/** 
	 Gets or sets the outline provider (brush, pen).
	*/
public final void copyStrokeBrushTo(PointF value)
	{
		// Acts as the setter in the same way; the stroke field reference is never replaced.
		value.copyTo(strokeBrush);
	}

	/** 
	 Gets or sets the effects.
	*/
private Header privateFrame;
	/** 
	 Gets or sets the effects.
	*/
	public final Header getFrame()
	{
		return privateFrame;
	}
	/** 
	 Gets or sets the effects.
	*/
	public final void setFrame(Header value)
	{
		// Null is accepted and is the starting value; the frame is held by reference.
		privateFrame = value;
	}
}
