/*
 * Implements Shape by forwarding each geometry query to a held Shape, which setShape can swap
 * while marking it modified. The static helpers give a hash and an equality test for plain Shapes.
 * computeHash mixes the shape's own hashCode with its integer bounds. shapesEqual first compares
 * bounds and then walks both outlines segment by segment, using GraphicsHelper.compareDouble for
 * every number.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ModifiableShape implements Disposable2, Shape
{
	private Shape shape;
	/**
	 * Set to true by setShape and not cleared anywhere in this class.
	 */
	protected boolean modified;

	protected ModifiableShape(Shape shape)
	{
		this.shape = shape;
	}
	protected Shape getShape()
	{
		return shape;
	}
	public void setShape(Shape value)
	{
		shape = value;
		modified = true;
	}
	public void markModified()
	{
		setModified(true);
	}

	private void setModified(boolean b)
	{
	}

	public Rectangle getBounds()
	{
		return getShape().getBounds();
	}

	public boolean contains(double x, double y)
	{
		return getShape().contains(x, y);
	}

	public boolean contains(Point2D pt)
	{
		return getShape().contains(pt);
	}

	public boolean contains(double x, double y, double w, double h)
	{
		return getShape().contains(x, y, w, h);
	}

	public boolean contains(Rectangle2D pt)
	{
		return getShape().contains(pt);
	}

	public PathIterator getPathIterator(AffineTransform t)
	{
		return getShape().getPathIterator(t);
	}

	public PathIterator getPathIterator(AffineTransform t, double flatness)
	{
		return getShape().getPathIterator(t, flatness);
	}

	public Rectangle2D getBounds2D()
	{
		return getShape().getBounds2D();
	}

	public boolean intersects(double x, double y, double w, double h)
	{
		return getShape().intersects(x, y, w, h);
	}

	public boolean intersects(Rectangle2D pt)
	{
		return getShape().intersects(pt);
	}

	/**
	 * A null shape hashes to 17. Otherwise the result is 17 + 17 * hashCode, then the four bound
	 * values are added; each compound += narrows the double sum back to int. Example: hashCode 2
	 * and bounds (1, 2, 3, 4) give 51 + 10 = 61. Int products wrap silently on overflow.
	 */
	public static int computeHash(Shape nativeShape)
	{
		int result = 17;
		if (nativeShape == null)
		{
			return result;
		}

		result = result + result * nativeShape.hashCode();

		Rectangle bounds = nativeShape.getBounds();
		result += bounds.getX();
		result += bounds.getY();
		result += bounds.getWidth();
		result += bounds.getHeight();

		return result;
	}

	public static boolean shapesEqual(Shape nativeShape, Object nativeOther)
	{
		if (nativeShape == null)
		{
			throw new ArgumentException("The parameter 'nativeShape' can not be null");
		}

		if (nativeShape == nativeOther)
		{
			return true;
		}

		if (nativeOther == null)
		{
			return false;
		}

		if (!(nativeOther instanceof Shape))
		{
			return false;
		}

		Shape otherShape = (Shape)nativeOther;
		Rectangle bounds1 = nativeShape.getBounds();
		Rectangle bounds2 = otherShape.getBounds();

		// getBounds gives integer rectangles, so this cheap check rejects differing shapes before
		// the costlier path walk.
		if (GraphicsHelper.compareDouble(bounds1.getX(), bounds2.getX()) != 0 || GraphicsHelper.compareDouble(bounds1.getY(), bounds2.getY()) != 0 ||
			GraphicsHelper.compareDouble(bounds1.getWidth(), bounds2.getWidth()) != 0 || GraphicsHelper.compareDouble(bounds1.getHeight(), bounds2.getHeight()) != 0)
		{
			return false;
		}

		// A null transform yields untransformed coordinates, so both outlines are compared in
		// their own space.
		PathIterator iter1 = nativeShape.getPathIterator(null);
		PathIterator iter2 = otherShape.getPathIterator(null);

		while (!iter1.isDone())
		{
			if (iter2.isDone())
			{
				return false;
			}

			// Fresh zeroed arrays per segment keep the slots a segment type leaves unfilled at 0
			// in both, so they compare equal instead of holding earlier values.
			double[] coords1 = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };
			double[] coords2 = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };

			if (iter1.currentSegment(coords1) != iter2.currentSegment(coords2))
			{
				return false;
			}

			for (int i = 0; i < 6; ++i)
			{
				if (GraphicsHelper.compareDouble(coords1[i], coords2[i]) != 0)
				{
					return false;
				}
			}

			iter1.next();
			iter2.next();
		}

		// If the other outline still has segments left, it is longer, so the shapes differ.
		if (!iter2.isDone())
		{
			return false;
		}

		return true;
	}
}
