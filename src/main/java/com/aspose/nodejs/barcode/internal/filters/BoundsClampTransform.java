/*
 * Wraps another point transform and, after it maps an array of interleaved x,y coordinates, moves
 * points lying one step outside 0..offset back inside. setOffset supplies the bounds. Clamping
 * walks first from the front and then from the back of the array. Each walk stops at the first
 * point that needed no change, and any point further outside throws InvalidOperationException.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;

public class BoundsClampTransform extends PointTransform
{
	private final PointTransform inner;
	private float offsetX;
	private float offsetY;

	public BoundsClampTransform(PointTransform inner)
	{
		this.inner = inner;
	}

	public void setOffset(float offsetX, float offsetY)
	{
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	// Pulls coordinates lying just outside the bounds back inside, from both ends of the array
	private void clampPoints(float[] points)
	{
		// The offsets are truncated to ints and act as exclusive limits: a coordinate equal to -1
		// or to the limit counts as one step out.
		int maxX = (int)offsetX;
		int maxY = (int)offsetY;
		boolean clamped = true;
		for (int i = 0; i < points.length && clamped; i += 2)
		{
			int x = (int)points[i];
			int y = (int)points[i + 1];
			// Only in the forward pass is a coordinate above the limit lowered by one first. So
			// maxX+1 becomes maxX and is then written back as maxX-1.
			if (x > maxX)
			{
				--x;
			}
			if (y > maxY)
			{
				--y;
			}
			// Any coordinate still below -1 or above the limit makes the whole call fail with an
			// exception.
			if (x < -1 || x > maxX || y < -1 || y > maxY)
			{
				throw new InvalidOperationException();
			}

			// The walk goes on only while the previous point needed clamping. A run of edge points
			// at the start is fixed, and interior points keep their original float values.
			clamped = false;
			if (x == -1)
			{
				points[i] = 0;
				clamped = true;
			}
			else if (x == maxX)
			{
				points[i] = maxX - 1;
				clamped = true;
			}
			if (y == -1)
			{
				points[i + 1] = 0;
				clamped = true;
			}
			else if (y == maxY)
			{
				points[i + 1] = maxY - 1;
				clamped = true;
			}
		}

		boolean changed = true;

		// The backward pass treats a run of edge points at the end the same way, but without the
		// extra decrement, so a coordinate of maxX+1 reached here throws.
		for (int i = points.length - 2; i >= 0 && changed; i -= 2)
		{
			int x = (int)points[i];
			int y = (int)points[i + 1];
			if (x < -1 || x > maxX || y < -1 || y > maxY)
			{
				throw new InvalidOperationException();
			}

			changed = false;
			if (x == -1)
			{
				points[i] = 0;
				changed = true;
			}
			else if (x == maxX)
			{
				points[i] = maxX - 1;
				changed = true;
			}
			if (y == -1)
			{
				points[i + 1] = 0;
				changed = true;
			}
			else if (y == maxY)
			{
				points[i + 1] = maxY - 1;
				changed = true;
			}
		}
	}

	@Override
	public void transformInPlace(float[] points)
	{
		// Clamping is applied to the inner transform's output, in the same array.
		this.inner.transformInPlace(points);
		this.clampPoints(points);
	}
}
