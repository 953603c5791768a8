/*
 * Holds a float rectangle as its top-left corner plus width and height; the right and bottom edges
 * are always computed from these, and fromLtrb and unionOf build new rectangles from edges.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * Stores the location and size of a rectangle in float coordinates.
 */
public class FloatRectangle
{
	private float x;
	private float y;
	private float width;
	private float height;

	public FloatRectangle()
	{
	}

	public FloatRectangle(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static FloatRectangle empty()
	{
		return new FloatRectangle();
	}

	public static FloatRectangle fromLtrb(float left, float top, float right, float bottom)
	{
		// Width and height are the edge differences, so a right edge left of the left edge gives a
		// negative width, which isEmpty then reports as empty.
		return new FloatRectangle(left, top, right - left, bottom - top);
	}

	/**
	 * The smallest rectangle that holds both.
	 */
	public static FloatRectangle unionOf(FloatRectangle a, FloatRectangle b)
	{
		// Empty rectangles still count: a zero-size rectangle at (0, 0) joined with one from 5 to
		// 7 on both axes gives 0 to 7 on both axes.
		return fromLtrb(Math.min(a.x, b.x), Math.min(a.y, b.y),
				Math.max(a.getRight(), b.getRight()), Math.max(a.getBottom(), b.getBottom()));
	}

	public float getX()
	{
		return x;
	}

	public void setX(float value)
	{
		x = value;
	}

	public float getY()
	{
		return y;
	}

	public void setY(float value)
	{
		y = value;
	}

	public float getWidth()
	{
		return width;
	}

	public void setWidth(float value)
	{
		width = value;
	}

	public float getHeight()
	{
		return height;
	}

	public void setHeight(float value)
	{
		height = value;
	}

	public float getLeft()
	{
		return x;
	}

	public float getTop()
	{
		return y;
	}

	public float getRight()
	{
		return x + width;
	}

	public float getBottom()
	{
		return y + height;
	}

	public boolean isEmpty()
	{
		return width <= 0 || height <= 0;
	}

	public void copyTo(FloatRectangle dest)
	{
		dest.x = x;
		dest.y = y;
		dest.width = width;
		dest.height = height;
	}

	public FloatRectangle copy()
	{
		FloatRectangle dest = new FloatRectangle();
		copyTo(dest);
		return dest;
	}
}
