/*
 * Holds a pen segment, four integer edges and an inset for a box. The setters store values as
 * given, so nothing keeps left below right or top below bottom.
 */
package com.aspose.nodejs.barcode.internal.model;

public final class Bounds  extends Primitive2  {

	private Segment pen;
	public final Segment getPen()
	{
		return pen;
	}
	public final void setPen(Segment value)
	{
		pen = value;
	}

	private int left;
	public final int getLeft()
	{
		return left;
	}
	public final void setLeft(int value)
	{
		left = value;
	}

	private int top;
	public final int getTop()
	{
		return top;
	}
	public final void setTop(int value)
	{
		top = value;
	}

	private int right;
	public final int getRight()
	{
		return right;
	}
	public final void setRight(int value)
	{
		right = value;
	}

	private int bottom;
	public final int getBottom()
	{
		return bottom;
	}
	public final void setBottom(int value)
	{
		bottom = value;
	}

	/**
	 * Kept apart from the edges, and nothing here applies it to them.
	 */
	private int inset;
	public final int getInset()
	{
		return inset;
	}
	public final void setInset(int value)
	{
		inset = value;
	}
}
