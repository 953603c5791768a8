package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 Represents an ordered pair of integer x- and y-coordinates that defines a point in a two-dimensional plane.
 */

@ApiAnnotation
public class IntPoint extends AnnotatedBase
{
	// Format identifier values.
	final static String FORMAT;
	/**
	 * empty() hands out this one shared instance, so callers must not change it through setX, setY
	 * or offset.
	 */
	private static final IntPoint EMPTY = new IntPoint();
	private int x;
	private int y;

	/**
	 Creates a new instance of the IntPoint class with member data left uninitialized.

	 */
	public IntPoint()
	{
	}

	/**
	 Creates a new instance of the IntPoint class from a specified pair of coordinates.

	 @param  x The horizontal position of the point.
	 @param  y The vertical position of the point.
	 */
	public IntPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 Creates a new instance of the IntPoint class from a {@link Size}.

	 @param  sz The  {@link Size}  from which to create the new IntPoint.
	 */
	public IntPoint(Size sz)
	{
		this.x = sz.getWidth();
		this.y = sz.getHeight();
	}

	/**
	 Creates a new instance of the IntPoint class from a packed value.

	 @param  dw A 32-bit integer that specifies the coordinates of the point.
	 */
	public IntPoint(int dw)
	{
		// The short casts sign-extend each 16-bit half: dw = 0x0002FFFF gives x = -1, y = 2.
		this.x = (short) lowWord(dw);
		this.y = (short) highWord(dw);
	}

	/**
	 Gets a  {@link IntPoint}  structure that has both x- and y-coordinate values set to 0.
	 */
	public static IntPoint empty()
	{
		return IntPoint.EMPTY;
	}

	/**
	 Gets a value indicating whether this  {@link IntPoint}  is empty.

	 @return  {@code true}  if both {@code x} and {@code y} are 0; otherwise, {@code false} .
	 */
	public boolean isEmpty()
	{
		return (this.x == 0) && (this.y == 0);
	}

	/**
	 Gets or sets the x-coordinate of this {@link IntPoint} .

	 @return  The x-coordinate of this {@link IntPoint} .
	 */
	public int getX()
	{
		return this.x;
	}

	public void setX(int value)
	{
		this.x = value;
	}

	/**
	 Gets or sets the y-coordinate of this {@link IntPoint} .

	 @return  The y-coordinate of this {@link IntPoint} .
	 */
	public int getY()
	{
		return this.y;
	}

	public void setY(int value)
	{
		this.y = value;
	}

	/**
	 Translates a  {@link IntPoint}  by a given  {@link Size} .

	 @param  pt The  {@link IntPoint}  to translate.
	 @param  sz A  {@link Size}  that specifies the pair of numbers to add to the coordinates of  {@code pt} .

	 @return	  The translated  {@link IntPoint} .
	 */
	public static IntPoint add(IntPoint pt, Size sz)
	{
		return new IntPoint(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
	}

	/**
	 Translates a  {@link IntPoint}  by the negative of a given  {@link Size} .

	 @param  pt The  {@link IntPoint}  to translate.
	 @param  sz A  {@link Size}  that specifies the pair of numbers to subtract from the coordinates of  {@code pt} .

	 @return The translated  {@link IntPoint} .
	 */
	public static IntPoint subtract(IntPoint pt, Size sz)
	{
		return new IntPoint(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
	}

	/**
	 Converts the specified  {@link PointF}  to a  {@link IntPoint}  by rounding
	 the values of the  {@link PointF}  up to the next integer.

	 @param  value The  {@link PointF}  to convert.

	 @return The converted  {@link IntPoint} .
	 */
	public static IntPoint fromPointF(PointF value)
	{
		// Ceiling rounds toward positive infinity, so -1.5 becomes -1, not -2.
		return new IntPoint(((int)(MathHelper.ceiling((double) value.getX()))), ((int)(MathHelper.ceiling((double) value.getY()))));
	}

	/**
	 Converts the specified  {@link PointF}  to a  {@link IntPoint}  by rounding
	 the values of the  {@link PointF}  to the closest integer.

	 @param  value The  {@link PointF}  to convert.

	 @return The converted  {@link IntPoint} .
	 */
	public static IntPoint fromPointFRounded(PointF value)
	{
		return new IntPoint(((int)(MathHelper.roundToEven(value.getX()))), ((int)(MathHelper.roundToEven(value.getY()))));
	}

	/**
	 Converts the specified  {@link PointF}  to a  {@link IntPoint}  by truncating
	 the values of the  {@link PointF} .

	 @param  value The  {@link PointF}  to convert.

	 @return The converted  {@link IntPoint} .
	 */
	public static IntPoint fromPointFTruncated(PointF value)
	{
		// The int cast truncates toward zero: -1.7 becomes -1.
		return new IntPoint(((int)(value.getX())), ((int)(value.getY())));
	}

	/**
	 Translates a  {@link IntPoint}  by a given  {@link Size} .

	 @param  pt The  {@link IntPoint}  to translate.
	 @param  sz A  {@link Size}  that specifies the pair of numbers to add to the coordinates of  {@code pt} .

	 @return	  The translated  {@link IntPoint} .
	 */
	public static IntPoint addCopy(IntPoint pt, Size sz)
	{
		return add((pt.copy()), (sz.copy()));
	}

	/**
	 Translates a  {@link IntPoint}  by the negative of a given  {@link Size} .

	 @param  pt The  {@link IntPoint}  to translate.
	 @param  sz A  {@link Size}  that specifies the pair of numbers to subtract from the coordinates of  {@code pt} .

	 @return The translated  {@link IntPoint} .
	 */
	public static IntPoint subtractCopy(IntPoint pt, Size sz)
	{
		return subtract((pt.copy()), (sz.copy()));
	}

	/**
	 Returns a value indicating whether the first  {@link IntPoint}  coordinates same as second <see cref="IntPoint">IntPoint</see> coordinates.

	 @param  lhs The first  {@link IntPoint}  to test.
	 @param  rhs The second  {@link IntPoint}  to test.

	 @return	  {@code true}  if the coordinates of {@code lhs} and {@code rhs} are the same, otherwise,  {@code false} .
	 */
	public static boolean coordsEqual(IntPoint lhs, IntPoint rhs)
	{
		// Throws NullPointerException if either argument is null, whereas equals returns false for
		// null.
		return (lhs.x == rhs.x) && (lhs.y == rhs.y);
	}

	/**
	 Returns a value indicating whether the first  {@link IntPoint}  coordinates differs second <see cref="IntPoint">IntPoint</see> coordinates.

	 @param  lhs The first  {@link IntPoint}  to test.
	 @param  rhs The second  {@link IntPoint}  to test.

	 @return	  {@code true}  if the coordinates of {@code lhs} and {@code rhs} are different; otherwise,  {@code false} .
	 */
	public static boolean coordsDiffer(IntPoint lhs, IntPoint rhs)
	{
		return !coordsEqual(lhs, rhs);
	}

	/**
	 Converts the specified  {@link IntPoint}  to a  {@link Size} .

	 @param  p The  {@link IntPoint}  to be converted.

	 @return The  {@link Size} .
	 */
	public static Size toSize(IntPoint p)
	{
		return new Size(p.getX(), p.getY());
	}

	/**
	 Converts the specified  {@link IntPoint}  to a  {@link PointF} .

	 @param  p The  {@link IntPoint}  to be converted.

	 @return The  {@link PointF} .
	 */
	public static PointF toPointF(IntPoint p)
	{
		return new PointF(p.getX(), p.getY());
	}

	/**
	 Offsets the {@link IntPoint}  by the specified {@link IntPoint} .

	 @param  value The amount to offset the {@link IntPoint} .
	 */
	public void offsetBy(IntPoint value)
	{
		// Changes this point in place, unlike add and subtract, which return new points.
		this.offset(value.getX(), value.getY());
	}

	/**
	 Offsets the {@link IntPoint}  by the specified amount.

	 @param  x The amount to offset the x-coordinate.
	 @param  y The amount to offset the y-coordinate.
	 */
	public void offset(int x, int y)
	{
		this.setX(this.getX() + x);
		this.setY(this.getY() + y);
	}

	/**
	 Tests whether the specified object is a {@link IntPoint}  structure and is equivalent to this {@link IntPoint}  structure.

	 @param  obj The object to test.

	 @return	  {@code true}  if the specified object is a {@link IntPoint}  equivalent to
	 this {@link IntPoint} ; otherwise,  {@code false} .
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof IntPoint))
		{
			return false;
		}

		IntPoint comp = ((IntPoint)obj).copy();
		return (comp.getX() == this.getX()) && (comp.getY() == this.getY());
	}

	@Override
	public int hashCode()
	{
		// XOR gives (x, y) and (y, x) the same hash and sends every point with x == y to 0; equal
		// points still hash alike.
		return this.x ^ this.y;
	}

	/**
	 Converts this <see cref="IntPoint">IntPoint</see> structure to a human readable string.

	 @return A string that represents this <see cref="IntPoint">IntPoint</see>.
	 */
	@Override
	public String toString()
	{
		// Prints the current culture's number format inside literal braces, e.g. {X=3, Y=-4}; the
		// doubled braces in FORMAT are the literal ones.
		return StringUtil.formatWith(CultureInfo.getCurrent(), FORMAT, new Object[] { Integer.valueOf(x), Integer.valueOf(y) });
	}

	private static int lowWord(int dw)
	{
		return dw & 65535;
	}

	private static int highWord(int dw)
	{
		// The mask removes the sign bits that the arithmetic shift copies in for negative dw.
		return (dw >> 16) & 65535;
	}

	public void copyTo(IntPoint dest)
	{
		dest.x = this.x;
		dest.y = this.y;
	}

	public IntPoint copy()
	{
		IntPoint r = new IntPoint();
		this.copyTo(r);
		return r;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 Returns a value indicating whether the first  {@link IntPoint}  equals second <see cref="IntPoint">IntPoint</see>
	 Note: This method compares all fields of two <see cref="IntPoint">IntPoint</see>

	 @param  lhs The first  {@link IntPoint}  to test.
	 @param  rhs The second  {@link IntPoint}  to test.

	 @return	  {@code true}  if the {@link IntPoint}  exactly same; otherwise,  {@code false} .
	 */
	public static boolean valueEquals(IntPoint lhs, IntPoint rhs)
	{
		// lhs must not be null; a null rhs yields false.
		return lhs.equals(rhs);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object dest)
	{
		copyTo(((IntPoint)dest));
	}

	static
	{
		FORMAT = "{{X={0}, Y={1}}}";
	};

}
