/*
 * Keeps a line segment as two copied endpoints. It can project a point onto the line through them
 * and grow the segment when the projection falls outside it.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class LinePairTracker
{
	public Point2 first = new Point2();
	public Point2 second = new Point2();

	public LinePairTracker(Point2 p1, Point2 p2)
	{
		p1.copyTo(first);
		p2.copyTo(second);
	}

	// Extends the segment to the projection of the point when it lies beyond either end
	public void updateEndpoint(Point2 p)
	{
		Point2 proj = projectPoint(p.copy()).copy();

		double projFcr = PointTracer.distance(proj, first);
		double projScr = PointTracer.distance(proj, second);
		double spr = PointTracer.distance(first, second);
		// If the projection is farther from first than both the segment length and its distance to
		// second, it lies beyond second, so second moves there. The mirror case moves first, and
		// otherwise nothing changes.
		if ((projFcr > spr) && (projFcr > projScr))
		{
			second.setX(proj.getX());
			second.setY(proj.getY());
		}
		else if ((projScr > spr) && (projScr > projFcr))
		{
			first.setX(proj.getX());
			first.setY(proj.getY());
		}
	}

	public Point2 projectPoint(Point2 p)
	{
		// Integer formula for the foot of the perpendicular; the divisions truncate. With first
		// (0,0), second (10,0) and p (4,7): dx=-10, dy=0, so x=400/100=4 and y=0. Coincident
		// endpoints make the divisor zero, and integer division then throws ArithmeticException.
		int dx = first.getX() - second.getX();
		int dy = first.getY() - second.getY();
		int dx2 = dx * dx;
		int dy2 = dy * dy;
		int x = ((dy2 * first.getX()) + (dx2 * p.getX()) + (dx * dy * (p.getY() - first.getY())))
				/ (dx2 + dy2);
		int y = ((dx2 * first.getY()) + (dy2 * p.getY()) + (dx * dy * (p.getX() - first.getX())))
				/ (dx2 + dy2);
		return new Point2(x, y);
	}
}
