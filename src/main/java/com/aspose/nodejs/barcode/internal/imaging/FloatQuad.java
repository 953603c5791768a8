/*
 * Holds a four-cornered shape with float coordinates, corners indexed in the order top-left,
 * top-right, bottom-right, bottom-left, and builds it from integer quads or corner points.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class FloatQuad
{
	/** 
	 Top-Left
	 
	*/
	public PointF topLeft = new PointF();
	/** 
	 Top-Right
	 
	*/
	public PointF topRight = new PointF();
	/** 
	 Bottom-Right
	 
	*/
	public PointF bottomRight = new PointF();
	/** 
	 Bottom-Left
	 
	*/
	public PointF bottomLeft = new PointF();

	/**
	 * Returns the live corner object for 0 to 3, so changes to it alter the quad; any other index
	 * yields a new (0,0) point detached from the quad.
	 */
	public final PointF getPoint(int index)
	{
		switch (index)
		{
			case 0:
				return topLeft;
			case 1:
				return topRight;
			case 2:
				return bottomRight;
			case 3:
				return bottomLeft;
			default:
				return new PointF(0,0);
		}
	}

	// Copies p into the corner at index.
	public final void copyPoint(int index, PointF p)
	{
		switch (index)
		{
			case 0:
				p.copyTo(topLeft);
				break;
			case 1:
				p.copyTo(topRight);
				break;
			case 2:
				p.copyTo(bottomRight);
				break;
			case 3:
				p.copyTo(bottomLeft);
				break;
			// Out-of-range indexes are ignored.
			default:
				break;
		}
	}

	public final int count()
	{
		return 4;
	}

	public FloatQuad()
	{
	}

	public FloatQuad(IntQuad quad)
	{
		// Replaces the default corner objects with new points built from the integer coordinates.
		topLeft = new PointF(quad.topLeft.getX(), quad.topLeft.getY());
		topRight = new PointF(quad.topRight.getX(), quad.topRight.getY());
		bottomRight = new PointF(quad.bottomRight.getX(), quad.bottomRight.getY());
		bottomLeft = new PointF(quad.bottomLeft.getX(), quad.bottomLeft.getY());
	}

	public FloatQuad(FloatQuad quad)
	{
		// Hands this quad's own field-initialised corners to copyTo rather than storing the source
		// quad's point objects.
		quad.topLeft.copyTo(this.topLeft);
		quad.topRight.copyTo(this.topRight);
		quad.bottomRight.copyTo(this.bottomRight);
		quad.bottomLeft.copyTo(this.bottomLeft);
	}

	public FloatQuad(Point2 a, Point2 b, Point2 c, Point2 d)
	{
		topLeft = new PointF(a.getX(), a.getY());
		topRight = new PointF(b.getX(), b.getY());
		bottomRight = new PointF(c.getX(), c.getY());
		bottomLeft = new PointF(d.getX(), d.getY());
	}

	public FloatQuad(PointF a, PointF b, PointF c, PointF d)
	{
		a.copyTo(this.topLeft);
		b.copyTo(this.topRight);
		c.copyTo(this.bottomRight);
		d.copyTo(this.bottomLeft);
	}
}
