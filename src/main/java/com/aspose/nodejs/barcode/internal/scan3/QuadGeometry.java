package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/// <summary>
/// Utilities for batch-processing a set of sample-results and their relations.
/// </summary>
public class QuadGeometry
{

	/**
	 * Raw Comparator: elements are cast to ScanGroup. Ordering is by bounds center, then by
	 * corners in the order top-left, top-right, bottom-right, bottom-left.
	 */
	protected static class ResultComparator extends CornerUtils implements Comparator
	{
		/// <summary>
		/// Compares two results based on their position. Results are ordered primarily
		/// by the center of their bounds and then by their corners in clockwise order.
		/// </summary>
		/// <param name="a">First result.</param>
		/// <param name="b">Second result.</param>
		/// <returns>
		///   <i>-1</i> if <paramref name="a" /> is positioned before <paramref name="b" />; <i>0</i> if <paramref name="a" />
		/// and <paramref name="b" /> have the same center and corners; <i>1</i> if <paramref name="a" /> is positioned after
		/// <paramref name="b" />.
		/// </returns>
		public int compareSamples(ScanGroup a, ScanGroup b)
		{
			// Centers use integer division, so quads whose true centers differ by under a pixel
			// can tie and fall through to the corner comparison.
			int num = compareCenters(centerOf(a.bounds), centerOf(b.bounds));
			if (0 == num)
				num = compareCenters(a.bounds.topLeft, b.bounds.topLeft);
			if (0 == num)
				num = compareCenters(a.bounds.topRight, b.bounds.topRight);
			if (0 == num)
				num = compareCenters(a.bounds.bottomRight, b.bounds.bottomRight);
			if (0 == num)
				num = compareCenters(a.bounds.bottomLeft, b.bounds.bottomLeft);
			return num;
		}

		@Override
		public int compare(Object a1, Object b1)
		{
			return compareSamples((ScanGroup) a1, (ScanGroup) b1);
		}
	}

	/// <summary>Utilities related to corner points.</summary>
	protected static class CornerUtils
	{
		/// <summary>Computes center point of <paramref name="quad" />.</summary>
		/// <param name="quad">Result quad.</param>
		/// <returns>Center point of <paramref name="quad" />.</returns>
		protected static Point2 centerOf(IntQuad quad)
		{
			// Each coordinate is the integer sum of the four corners divided by 4, truncated
			// toward zero; x values 1, 2, 2, 2 give 7 / 4 = 1.
			int x1 = quad.topLeft.getX();
			int num1 = x1;
			int x2 = quad.topRight.getX();
			int x3 = quad.bottomRight.getX();
			int x4 = quad.bottomLeft.getX();
			int num2 = x4;
			int num3 = x3 + num2;
			int num4 = x2 + num3 + num1;
			int y1 = quad.topLeft.getY();
			int num5 = y1;
			int y2 = quad.topRight.getY();
			int y3 = quad.bottomRight.getY();
			int y4 = quad.bottomLeft.getY();
			int num6 = y4;
			int num7 = y3 + num6;
			int num8 = y2 + num7 + num5;
			int num9 = 4;
			int x5 = num4 / num9;
			int num10 = 4;
			int y5 = num8 / num10;
			return new Point2(x5, y5);
		}

		/// <summary>
		/// Compares two points based on their coordinates. Points are ordered first by
		/// the y coordinate and then by the x coordinate.
		/// </summary>
		/// <param name="a">First point.</param>
		/// <param name="b">Second point.</param>
		/// <returns>
		///   <i>-1</i> if <paramref name="a" /> is positioned before <paramref name="b" />; <i>0</i> if <paramref name="a" />
		/// and <paramref name="b" /> has the same coordinates; <i>1</i> if <paramref name="a" /> is positioned after
		/// <paramref name="b" />.
		/// </returns>
		protected static int compareCenters(Point2 a, Point2 b)
		{
			// Orders points by y first and uses x only to break ties.
			if (a.getY() < b.getY())
				return -1;
			if (a.getY() > b.getY())
				return 1;
			if (a.getX() < b.getX())
				return -1;
			return a.getX() > b.getX() ? 1 : 0;
		}
	}

	/// <summary>Rebuilds the corners of a quad from the extent of its corners along the main axis.</summary>
	/// <param name="quad">Quadrangle.</param>
	/// <param name="angle">Angle of the main axis.</param>
	/// <returns>Rebuilt quad.</returns>
	public static FloatQuad reshapeQuad(FloatQuad quad, double angle)
	{
		// Takes the corner average as center and lays a line through it at the given angle, then
		// projects the extreme top and bottom positions along that line onto the left and right
		// side lines.
		FloatQuad floatQuad = new FloatQuad();
		float x = quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX();
		float y = quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY();
		PointF pointF = new PointF(x / 4f, y / 4f);
		Line line = GeometryUtils.lineThroughPointSafe(angle, pointF);
		// Of each corner pair, the projection farther from the center is kept so that the rebuilt
		// quad spans both corners along the axis.
		PointF pt1 = QuadGeometry.nearestCorner(line, pointF, quad.topLeft, quad.topRight);
		PointF pt2 = QuadGeometry.nearestCorner(line, pointF, quad.bottomRight, quad.bottomLeft);
		Line line1 = new Line(quad.topLeft, quad.bottomLeft);
		Line line2 = new Line(quad.topRight, quad.bottomRight);
		floatQuad.topLeft = GeometryUtils.projectPoint(pt1, line1);
		floatQuad.topRight = GeometryUtils.projectPoint(pt1, line2);
		floatQuad.bottomRight = GeometryUtils.projectPoint(pt2, line2);
		floatQuad.bottomLeft = GeometryUtils.projectPoint(pt2, line1);
		return floatQuad;
	}

	/// <summary>Calculates the midpoint between two points.</summary>
	/// <param name="a">First point.</param>
	/// <param name="b">Second point.</param>
	/// <returns>Resultant <see cref="Point2" />.</returns>
	public static Point2 midpoint(Point2 a, Point2 b)
	{
		// Integer division truncates toward zero: (1 + 2) / 2 = 1 and (-1 + -2) / 2 = -1.
		return new Point2((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
	}

	/// <summary>Calculates the midpoint between two <see cref="PointF" /></summary>
	/// <param name="a">First point.</param>
	/// <param name="b">Second point.</param>
	/// <returns>Resultant <see cref="PointF" />.</returns>
	public static PointF averagePoint(PointF a, PointF b)
	{
		return new PointF((a.getX() + b.getX()) / 2f, (a.getY() + b.getY()) / 2f);
	}

	/// <summary>Builds a side quad next to the left or right side of a quad.</summary>
	/// <param name="isLeft">True for building a left side. False in contrast.</param>
	/// <param name="quad">Input quad.</param>
	/// <param name="angle">The angle</param>
	/// <param name="symOff">Extension of the side along the angle; used only when positive.</param>
	/// <param name="stripeInvert">Offset of the first edge; negative values invert its direction.</param>
	/// <param name="dist">Offset of the second edge; negative values invert its direction.</param>
	public static IntQuad buildSide(
			boolean isLeft,
			IntQuad quad,
			double angle,
			float symOff,
			float stripeInvert,
			float dist)
	{
		// The reference point for offsets comes from the quad's diagonal: its end for the left
		// side, its start for the right side.
		Segment inRect = GeometryUtils.midline(quad);
		Point2 result = new Point2();
		Segment seg;
		if (isLeft)
		{
			seg = new Segment(quad.topLeft, quad.bottomLeft);
			inRect.end.copyTo(result);
		} else
		{
			seg = new Segment(quad.topRight, quad.bottomRight);
			inRect.start.copyTo(result);
		}
		FloatSegment stripeSeg = new FloatSegment(seg);
		float num1;
		// This branch runs only for positive symOff, so the negative-direction flag passed inside
		// it is always false.
		if (0.0 < (double) symOff)
		{
			Line line = GeometryUtils.lineThroughPoint(angle, seg.start);
			stripeSeg.start = GeometryUtils.nearestOffsetPoint(line.getAngle(), MathHelper.abs(symOff), Point2.toPointF(seg.start), Point2.toPointF(seg.end), (double) symOff < 0.0);
			stripeSeg.end = GeometryUtils.nearestOffsetPoint(line.getAngle(), MathHelper.abs(symOff), Point2.toPointF(seg.end), Point2.toPointF(seg.start), (double) symOff < 0.0);
		}
		// The first edge is offset by |stripeInvert| relative to the reference point; a negative
		// value flips the direction flag.
		FloatSegment newSeg = new FloatSegment(stripeSeg);
		num1 = MathHelper.abs(stripeInvert);
		float symid = stripeInvert;
		newSeg.start = GeometryUtils.nearestOffsetPoint(angle, num1, stripeSeg.start, Point2.toPointF(result), (double) symid < 0.0);
		newSeg.end = GeometryUtils.nearestOffsetPoint(angle, num1, stripeSeg.end, Point2.toPointF(result), (double) symid < 0.0);
		// The second edge is offset relative to the midpoint of the first edge, not relative to
		// the reference point.
		PointF stripe = GeometryUtils.midpoint(newSeg.start, newSeg.end);
		FloatSegment head = new FloatSegment(stripeSeg);
		num1 = MathHelper.abs(dist);
		float invert = dist;
		head.start = GeometryUtils.nearestOffsetPoint(angle, num1, stripeSeg.start, stripe, (double) invert < 0.0);
		head.end = GeometryUtils.nearestOffsetPoint(angle, num1, stripeSeg.end, stripe, (double) invert < 0.0);
		// For the left side the first edge becomes the quad's left side; for the right side it
		// becomes the quad's right side.
		if (isLeft)
			return new IntQuad(new FloatQuad(newSeg.start, head.start, head.end, newSeg.end));
		else
			return new IntQuad(new FloatQuad(head.start, newSeg.start, newSeg.end, head.end));
	}

	/**
	 * Adjusts each side relative to the midpoint of the opposite side and then aligns the segment
	 * ends. horOff is passed as adjustEdge's first offset and stripeInvert as its second.
	 */
	public static FloatQuad buildQuadEdges(
			FloatQuad quad,
			double angle,
			float symOff,
			float horOff,
			float stripeInvert)
	{
		FloatSegment start = new FloatSegment(quad.topLeft, quad.bottomLeft);
		FloatSegment end = new FloatSegment(quad.topRight, quad.bottomRight);
		FloatSegment afterStart = QuadGeometry.adjustEdge(start, QuadGeometry.averagePoint(quad.topRight, quad.bottomRight), angle, symOff, horOff, stripeInvert);
		FloatSegment afterEnd = QuadGeometry.adjustEdge(end, QuadGeometry.averagePoint(quad.topLeft, quad.bottomLeft), angle, symOff, horOff, stripeInvert);
		return GeometryUtils.quadFromSegments(afterStart, afterEnd);
	}

	public static FloatSegment adjustEdge(
			FloatSegment seg,
			PointF oppositeMid,
			double angle,
			float symOff,
			float stripeInvert,
			float dist)
	{
		Line afterEdge;
		FloatSegment result = new FloatSegment(seg);
		FloatSegment beforeEdge = null;
		double segLen = GeometryUtils.distance(seg.start, seg.end);
		// The edge midpoint anchors the projection line and is the reference for the first offset.
		PointF axisPoint = new PointF((float) (((double) seg.start.getX() + (double) seg.end.getX()) / 2.0), (float) (((double) seg.start.getY() + (double) seg.end.getY()) / 2.0));
		// Short edges keep their own direction; longer ones are projected onto the main axis.
		if ((double) symOff < segLen)
		{
			afterEdge = new Line(seg.start, seg.end);
		} else
		{
			afterEdge = GeometryUtils.lineThroughPointSafe(angle, axisPoint);
			result.start = GeometryUtils.projectPoint(result.start, afterEdge);
			result.end = GeometryUtils.projectPoint(result.end, afterEdge);
		}
		// A zero offset leaves the ends in place; a negative value flips the direction flag.
		if (0.0 != (double) stripeInvert)
		{
			result.start = GeometryUtils.nearestOffsetPoint(afterEdge, MathHelper.abs(stripeInvert), result.start, axisPoint, (double) stripeInvert < 0.0);
			result.end = GeometryUtils.nearestOffsetPoint(afterEdge, MathHelper.abs(stripeInvert), result.end, axisPoint, (double) stripeInvert < 0.0);
		}
		beforeEdge = new FloatSegment(result);
		// The second offset moves along lines at the edge angle through each end, relative to
		// oppositeMid. A new segment is returned even when both offsets are zero.
		if (0.0 != (double) dist)
		{
			beforeEdge.start = GeometryUtils.nearestOffsetPoint(GeometryUtils.lineThroughPoint(afterEdge.getAngle(), result.start), MathHelper.abs(dist), result.start, oppositeMid, (double) dist < 0.0);
			beforeEdge.end = GeometryUtils.nearestOffsetPoint(GeometryUtils.lineThroughPoint(afterEdge.getAngle(), result.end), MathHelper.abs(dist), result.end, oppositeMid, (double) dist < 0.0);
		}
		return beforeEdge;
	}

	/// <summary>Sorts results by position.</summary>
	/// <param name="results">Results to process.</param>
	/// <returns>Sorted list of results.</returns>
	public static List<ScanGroup> sortByPosition(List<ScanGroup> results)
	{
		// The input list is copied so its own order is untouched; List.sort is stable, so results
		// at equal positions keep their input order.
		List<ScanGroup> sampleList = new ArrayList<ScanGroup>();
		sampleList.addAll(results);
		sampleList.sort(new QuadGeometry.ResultComparator());
		return sampleList;
	}

	/// <summary>
	/// Projects <paramref name="a" /> and <paramref name="b" /> onto <paramref name="line" /> and returns
	/// the projection farther from <paramref name="mid" />.
	/// </summary>
	/// <param name="line">Line onto which the corners are projected.</param>
	/// <param name="mid">Reference point on the line.</param>
	/// <param name="a">First corner.</param>
	/// <param name="b">Second corner.</param>
	/// <returns>Projected point.</returns>
	protected static PointF nearestCorner(Line line, PointF mid, PointF a, PointF b)
	{
		PointF pt1 = GeometryUtils.projectPoint(a, line);
		PointF pt2 = GeometryUtils.projectPoint(b, line);
		// On equal distances the projection of a is returned.
		return GeometryUtils.distance(mid, pt2) <= GeometryUtils.distance(mid, pt1) ? pt1 : pt2;
	}
}
