/*
 * Holds mutable drawing state for one page: its index, a Color2 transform, a tag of any type, and
 * clipped and visible flags. It starts visible and unclipped.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public class GraphicsState
{
	private int pageIndex;
	/**
	 * This field is never reassigned, so applyTransform writes into this same object, and a
	 * reference returned by getTransform sees later changes.
	 */
	private Color2 transform = Color2.getEmpty().copy();
	private Object tag;
	private boolean clipped = false;
	private boolean visible = true;

	public final int getPageIndex()
	{
		return pageIndex;
	}
	public final void setPageIndex(int value)
	{
		pageIndex = value;
	}

	public final Color2 getTransform()
	{
		return transform;
	}

	// Copies the given value into the stored one.
	public final void applyTransform(Color2 matrix)
	{
		matrix.cloneTo(transform);
	}

	public final boolean isVisible()
	{
		return visible;
	}
	public final void setVisible(boolean value)
	{
		visible = value;
	}

	public final Object getTag()
	{
		return tag;
	}
	public final void setTag(Object value)
	{
		tag = value;
	}

	public final boolean isClipped()
	{
		return clipped;
	}
	public final void setClipped(boolean value)
	{
		clipped = value;
	}
}
