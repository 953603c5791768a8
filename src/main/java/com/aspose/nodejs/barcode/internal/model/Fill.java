/*
 * Describes a fill by a primitive that gives its style and an integer opacity, both set without
 * validation.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 Defines a fill operation.

*/
public final class Fill  extends Block  {

	private Primitive fillStyle;
	public final Primitive getFillStyle()
	{
		return fillStyle;
	}
	public final void setFillStyle(Primitive value)
	{
		fillStyle = value;
	}

	private int opacity;
	public final int getOpacity()
	{
		return opacity;
	}
	public final void setOpacity(int value)
	{
		opacity = value;
	}
}
