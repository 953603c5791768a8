/*
 * Moves each corner of a quad by margin along a direction worked out from its two neighbouring
 * edges; integer quads are converted to float, transformed and rounded back, and closed defaults
 * to false.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class QuadTransforms
{
	public static IntQuad transform(IntQuad quad, double margin)
	{
		return transform(quad, margin, false);
	}

	public static IntQuad transform(IntQuad quad, double margin, boolean closed)
	{
		FloatQuad m_q = new FloatQuad(quad);
		return new IntQuad(transform(m_q, margin, closed));
	}

	public static FloatQuad transform(FloatQuad quad, double margin)
	{
		return transform(quad, margin, false);
	}

	public static FloatQuad transform(FloatQuad quad, double margin, boolean closed)
	{
		FloatQuad m_q = new FloatQuad();

		// Each corner is passed with its opposite corner as p and its two neighbours as b and c.
		m_q.topLeft = Point2.toPointF(computeCorner(quad.topLeft, quad.bottomRight, quad.topRight, quad.bottomLeft, margin, closed));
		m_q.topRight = Point2.toPointF(computeCorner(quad.topRight, quad.bottomLeft, quad.bottomRight, quad.topLeft, margin, closed));
		m_q.bottomRight = Point2.toPointF(computeCorner(quad.bottomRight, quad.topLeft, quad.topRight, quad.bottomLeft, margin, closed));
		m_q.bottomLeft = Point2.toPointF(computeCorner(quad.bottomLeft, quad.topRight, quad.bottomRight, quad.topLeft, margin, closed));

		return m_q;
	}

	private static Point2 computeCorner(PointF a, PointF p, PointF b, PointF c, double margin)
	{
		return computeCorner(a, p, b, c, margin, false);
	}

	private static Point2 computeCorner(PointF a, PointF p, PointF b, PointF c, double margin, boolean closed)
	{
		PointF bMatch = GeometryUtils.nearestOffsetPoint(new Line(a, b), 10, a, b, true);
		PointF cMatch = GeometryUtils.nearestOffsetPoint(new Line(a, c), 10, a, c, true);

		PointF aMatch = GeometryUtils.midpoint(cMatch, bMatch);

		double aVector;
		// When the midpoint of the two edge points lies within 0.001 of a, no direction can be
		// taken from it, so the angle comes from a line through a built from edge ab's angle.
		if (GeometryUtils.distance(aMatch, a) < 0.001)
		{
			aVector = GeometryUtils.lineThroughPoint(new Line(a, b).getAngle(), a).getAngle();
		}
		else
		{
			aVector = (new Line(aMatch, a)).getAngle();
		}
		PointF pMatch = GeometryUtils.nearestOffsetPoint(aVector, margin, a, p, closed);

		// The result passes through Point2, so float quads also come back on Point2 coordinates.
		return GeometryUtils.toPoint2(pMatch);
	}
}
