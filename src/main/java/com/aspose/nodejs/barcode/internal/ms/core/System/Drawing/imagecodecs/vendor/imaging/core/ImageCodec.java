/*
 * Represents an integer rectangle by its top-left corner and its width and height, from which
 * every edge, the location, the size and the area are derived. Edge setters adjust width or height
 * so that the opposite edge stays put, while the static intersect and union work on edges and
 * return new instances. Equality, hashing and the copy, clone and CloneTo methods all go through
 * the four fields, so two instances with the same fields are interchangeable.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 Stores the location and size of an integer rectangle: the area of an image that a codec reads or writes.
 */
@ApiAnnotation
public class ImageCodec extends AnnotatedBase
{
	static final String FORMAT = "{{X={0},Y={1},Width={2},Height={3}}}";

	private static final ImageCodec EMPTY = new ImageCodec();
	private int x;
	private int y;
	private int width;
	private int height;

	public ImageCodec()
	{
	}

	public ImageCodec(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public ImageCodec(IntPoint location, Size size)
	{
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	public static ImageCodec getEmpty()
	{
		// The shared EMPTY instance is copied so that a caller changing the result cannot alter
		// what later callers get.
		return EMPTY.copy();
	}

	public static ImageCodec empty()
	{
		return new ImageCodec();
	}

	public static ImageCodec getDefault()
	{
		return new ImageCodec();
	}

	public static ImageCodec fromLTRB(int left, int top, int right, int bottom)
	{
		return new ImageCodec(left, top, right - left, bottom - top);
	}

	public static ImageCodec fromCorners(int left, int top, int right, int bottom)
	{
		return fromLTRB(left, top, right, bottom);
	}

	public static ImageCodec createFrom(ImageCodec source)
	{
		return source.copy();
	}

	public int getX()
	{
		return x;
	}

	public void setX(int value)
	{
		x = value;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int value)
	{
		y = value;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public int getLeft()
	{
		return x;
	}

	/**
	 Moves the left edge and keeps the right edge in place.
	 */
	public void setLeft(int value)
	{
		// Width is updated from the old x before x changes: x 10, width 20 (right 30) and
		// setLeft(15) give x 15, width 15, right still 30.
		width += x - value;
		x = value;
	}

	public int getTop()
	{
		return y;
	}

	/**
	 Moves the top edge and keeps the bottom edge in place.
	 */
	public void setTop(int value)
	{
		height += y - value;
		y = value;
	}

	public int getRight()
	{
		return x + width;
	}

	public void setRight(int value)
	{
		// Only the width changes and x stays, so a value left of x makes the width negative.
		width = value - x;
	}

	public int getBottom()
	{
		return y + height;
	}

	public void setBottom(int value)
	{
		height = value - y;
	}

	public IntPoint getLocation()
	{
		return new IntPoint(x, y);
	}

	public void setLocation(IntPoint value)
	{
		x = value.getX();
		y = value.getY();
	}

	public IntPoint getOrigin()
	{
		return getLocation();
	}

	public Size getSize()
	{
		return new Size(width, height);
	}

	public void setSize(Size value)
	{
		width = value.getWidth();
		height = value.getHeight();
	}

	public long getArea()
	{
		// The long cast keeps a product such as 70000 by 70000 from overflowing int.
		return (long) width * height;
	}

	public boolean isEmpty()
	{
		return width <= 0 || height <= 0;
	}

	/**
	 The same area, given as a rectangle of its own.
	 */
	public ImageCodec toRegion()
	{
		return copy();
	}

	public ImageCodec getRegion()
	{
		return copy();
	}

	/**
	 The same area with a non-negative width and height.
	 */
	public ImageCodec normalize()
	{
		// For x 10 and width -4 the left edge is 6 and the width 4; a non-negative width leaves x
		// unchanged.
		int left = MathHelper.min(x, x + width);
		int top = MathHelper.min(y, y + height);
		return new ImageCodec(left, top, MathHelper.abs(width), MathHelper.abs(height));
	}

	public boolean contains(int px, int py)
	{
		// Right and bottom edges are exclusive: a rectangle at 0 with size 10 contains 9 but not
		// 10.
		return x <= px && px < x + width && y <= py && py < y + height;
	}

	public boolean contains(IntPoint pt)
	{
		return contains(pt.getX(), pt.getY());
	}

	public boolean contains(ImageCodec rect)
	{
		// Here edges may coincide, so a rectangle contains itself.
		return x <= rect.x && rect.x + rect.width <= x + width
				&& y <= rect.y && rect.y + rect.height <= y + height;
	}

	public boolean intersectsWith(ImageCodec rect)
	{
		// Comparisons are strict, so rectangles that only touch, such as 0 to 10 and 10 to 15, do
		// not intersect.
		return rect.x < x + width && x < rect.x + rect.width
				&& rect.y < y + height && y < rect.y + rect.height;
	}

	public boolean intersects(ImageCodec rect)
	{
		return intersectsWith(rect);
	}

	/**
	 The area that both rectangles cover, or an empty rectangle when they do not overlap.
	 */
	public static ImageCodec intersect(ImageCodec a, ImageCodec b)
	{
		int left = MathHelper.max(a.x, b.x);
		int right = MathHelper.min(a.x + a.width, b.x + b.width);
		int top = MathHelper.max(a.y, b.y);
		int bottom = MathHelper.min(a.y + a.height, b.y + b.height);
		// Touching rectangles pass this test because of >=, so 0 to 10 and 10 to 15 give a
		// zero-width rectangle at 10 rather than the default one.
		if (right >= left && bottom >= top)
		{
			return new ImageCodec(left, top, right - left, bottom - top);
		}
		return new ImageCodec();
	}

	public void intersect(ImageCodec rect)
	{
		// Overwrites this rectangle with the result, which is the default rectangle when there is
		// no overlap.
		intersect(this, rect).copyTo(this);
	}

	public static ImageCodec union(ImageCodec a, ImageCodec b)
	{
		int left = MathHelper.min(a.x, b.x);
		int right = MathHelper.max(a.x + a.width, b.x + b.width);
		int top = MathHelper.min(a.y, b.y);
		int bottom = MathHelper.max(a.y + a.height, b.y + b.height);
		// Empty inputs are not skipped: their corners still widen the result.
		return new ImageCodec(left, top, right - left, bottom - top);
	}

	/**
	 Tells whether inner lies wholly inside outer.
	 */
	public static boolean isWithin(ImageCodec inner, ImageCodec outer)
	{
		return outer.contains(inner);
	}

	public static boolean isSameRegion(ImageCodec a, ImageCodec b)
	{
		return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
	}

	public void inflate(int dx, int dy)
	{
		// Each side moves out by the amount, so x 5, width 10 inflated by 2 gives x 3, width 14;
		// negative amounts shrink it.
		x -= dx;
		y -= dy;
		width += 2 * dx;
		height += 2 * dy;
	}

	public void offset(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	public void offsetBy(IntPoint pos)
	{
		offset(pos.getX(), pos.getY());
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null or any other type is never equal.
		if (!(obj instanceof ImageCodec))
		{
			return false;
		}
		return isSameRegion(this, (ImageCodec) obj);
	}

	@Override
	public int hashCode()
	{
		// y, width and height are rotated by 13, 26 and 7 bits before the XOR; rectangles equal
		// under equals always hash the same.
		return x ^ ((y << 13) | (y >>> 19)) ^ ((width << 26) | (width >>> 6)) ^ ((height << 7) | (height >>> 25));
	}

	@Override
	public String toString()
	{
		return StringUtil.formatWith(CultureInfo.getCurrentCulture(), FORMAT, x, y, width, height);
	}

	public void copyTo(ImageCodec dest)
	{
		dest.x = x;
		dest.y = y;
		dest.width = width;
		dest.height = height;
	}

	public void copyFrom(ImageCodec src)
	{
		// Copies from src into this, the reverse direction of copyTo.
		src.copyTo(this);
	}

	public ImageCodec copy()
	{
		ImageCodec dest = new ImageCodec();
		copyTo(dest);
		return dest;
	}

	public ImageCodec deepClone()
	{
		return copy();
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object dest)
	{
		// A dest that is not an ImageCodec makes the cast throw ClassCastException.
		copyTo((ImageCodec) dest);
	}
}
