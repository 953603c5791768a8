package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Walks the integer points of a segment with Bresenham's algorithm, with both end points included.
 * For (0,0) to (3,1) it yields (0,0), (1,0), (2,1) and (3,1).
 */
public class LineIterator implements ElementIterator
{
	/// Start coordinates.
	private int startX;
	/// End coordinates.
	private int endX;
	/// Start coordinates.
	private int startY;
	/// End coordinates.
	private int endY;
	/// Line length along the major axis.
	private int majorDelta;
	/// Line length along the minor axis.
	private int minorDelta;
	/// Direction of movement along X.
	private int xStep;
	/// Direction of movement along Y.
	private int yStep;
	/// 1 if the Y axis is the major axis, otherwise 0.
	private int swapped;
	/// Error term of Bresenham's line drawing algorithm.
	private int errorTerm;
	/// Amount of successful calls of the hasNext() method from the beginning.
	private int stepCount;
	/// Coordinates of the current point in the last step.
	private int currentX;
	/// Coordinates of the current point in the last step.
	private int currentY;
	private Point2 startPoint = new Point2();
	private Point2 endPoint = new Point2();
	private Point2 point = new Point2();
	/**
	 The constructor of a cycle from one point to another. Detects a new line by its coordinates.
	 
	 @param startX the start x
	 @param startY the start y
	 @param endX The end x
	 @param endY The end y
	 */
	public LineIterator(int startX, int startY, int endX, int endY)
	{
		startPoint = new Point2(startX, startY);
		endPoint = new Point2(endX, endY);
		initialize(this.startPoint, this.endPoint);
	}
	/**
	 The constructor of a cycle from one point to another. The points are given directly.
	 @param start the start
	 @param end The end
	 */
	public LineIterator(Point2 start, Point2 end)
	{
		// Both points are kept by reference, so reset() reads whatever coordinates they hold at
		// that moment.
		startPoint = start;
		endPoint = end;
		initialize(this.startPoint, this.endPoint);
	}
	/**
	 Initializes cycle data with new data for a new line
	 @param start the start
	 @param end The end
	 */
	private void initialize(Point2 start, Point2 end)
	{
		startX = start.getX();
		endX = end.getX();
		startY = start.getY();
		endY = end.getY();
		
		point = new Point2(startX, startY);
		
		/// Step direction along each axis.
		xStep = compare(startX, endX);
		yStep = compare(startY, endY);
		majorDelta = MathHelper.abs(startX - endX);
		minorDelta = MathHelper.abs(startY - endY);
		stepCount = 0;
		
		currentX = start.getX();
		currentY = start.getY();
		/// Choose the direction of movement on the Y axis, if the line tends to
		/// the Y axis more than to the X axis.
		if (minorDelta > majorDelta)
		{
			int delta = majorDelta;
			majorDelta = minorDelta;
			minorDelta = delta;
			swapped = 1;
		}
		else
		{
			swapped = 0;
		}
		/// Initial value of the error term.
		errorTerm = minorDelta + minorDelta - majorDelta;
	}
	
	/**
	 * Returns the step from a toward b: 1 if b is greater, -1 if it is smaller, 0 if they are
	 * equal, so an axis with no length never moves.
	 */
	private static int compare(int a, int b)
	{
		return b > a ? 1 : (b == a ? 0 : -1);
	}
	
	@Override
	public Point2 current()
	{
		// Returns the same Point2 instance, which is overwritten on every step until reset; copy
		// it to keep a value.
		return point;
	}
	
	@Override
	public void remove()
	{
		throw new NotImplementedException();
	}
	
	@Override
	public boolean hasNext()
	{
		// Yields majorDelta + 1 points, so a start equal to the end gives exactly one point.
		if (stepCount > majorDelta)
		{
			return false;
		}
		// The published point is the position before this step's advance. next() only returns it,
		// so hasNext() must be called before every next().
		point.setX(currentX);
		point.setY(currentY);
		/// Step along the minor axis while the error term is positive.
		while (errorTerm > 0)
		{
			if (swapped == 1)
			{
				currentX += xStep;
			}
			else
			{
				currentY += yStep;
			}
			errorTerm -= (majorDelta + majorDelta);
		}
		
		if (swapped == 1)
		{
			currentY += yStep;
		}
		else
		{
			currentX += xStep;
		}
		errorTerm += (minorDelta + minorDelta);
		stepCount++;
		return true;
	}
	
	@Override
	public void reset()
	{
		initialize(startPoint, endPoint);
	}
	
	public Object currentObject()
	{
		return point;
	}
	
	@Override
	public Object next()
	{
		return current();
	}
}
