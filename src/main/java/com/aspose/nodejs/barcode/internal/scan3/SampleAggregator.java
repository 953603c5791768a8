package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.decoding2.ExtremePoints;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a ScanGroup from its candidates and derives its angle, center and bounding quad.
 */
public class SampleAggregator
{
	/// <summary>
	/// Creates a <see cref="ScanGroup" /> from a list of candidates (no refining).
	/// </summary>
	/// <param name="list">List of candidates.</param>
	/// <returns>Single <see cref="ScanGroup" /> on success.</returns>
	public static ScanGroup merge(List<Candidate> list)
	{
		// At least one candidate is required because the symbology and index come from the first
		// one and the averages divide by the count.
		if (list.size() < 1)
			throw new ArgumentException("Must be at least 1 element in list.");
		ScanGroup sample = new ScanGroup(list.get(0).symbology, list.get(0).index);
		// The stored candidates follow sortByDominantAxis order, not the input order.
		sample.candidates.addAll(CandidateSorter.sortByDominantAxis(list));
		double n1 = 0.0;
		double n2 = 0.0;
		double n3 = 0.0;
		for (int index = 0; index < sample.candidates.size(); ++index)
		{
			Candidate descriptor = sample.candidates.get(index);
			n1 += (double) descriptor.score;
			n2 += (double) descriptor.length;
			n3 += (double) descriptor.stage;
		}
		double num1 = n1 / (double) sample.candidates.size();
		double num2 = n2 / (double) sample.candidates.size();
		double num3 = n3 / (double) sample.candidates.size();
		// Height is the mean width divided by the mean scale, e.g. widths averaging 40 at scale 2
		// give 20; a mean scale of 0 yields 0 instead of dividing by zero.
		double d = num3 != 0.0 ? num2 / num3 : num3;
		sample.confidence = (float) num1;
		sample.width = (float) num2;
		sample.height = (float) d;
		return sample;
	}

	/// <summary>
	/// Refines <paramref name="result" /> using the default sampling and edge settings.
	/// </summary>
	/// <param name="result">Group to refine.</param>
	/// <param name="bitmap">Source bitmap.</param>
	/// <param name="direction">Line mode, see <see cref="BarLineMode" />.</param>
	public static void refine(ScanGroup result, ByteBitmap bitmap, int direction)
	{
		// Defaults: about 20 sampled lines, and edge mode 3 so both sides are rebuilt.
		SampleAggregator.refineWithParams(result, bitmap, 20, direction, 3);
	}

	/// <summary>
	/// Refines <paramref name="result" /> with explicit settings.
	/// </summary>
	/// <param name="result">Group to refine.</param>
	/// <param name="bitmap">Source bitmap.</param>
	/// <param name="strictEdge">Approximate number of candidate lines to sample.</param>
	/// <param name="direction">Line mode, see <see cref="BarLineMode" />.</param>
	/// <param name="orientation">Sides to rebuild, see <see cref="Edge" />.</param>
	public static void refineWithParams(
			ScanGroup result,
			ByteBitmap bitmap,
			int strictEdge,
			int direction,
			int orientation)
	{
		// The angle and center must be set before buildQuad, which uses both; the old bounds are
		// kept for any side that is not rebuilt.
		result.angle = SampleAggregator.computeSpread(result.candidates, bitmap, strictEdge);
		result.center = SampleAggregator.averageCenter(result.candidates);
		result.bounds = SampleAggregator.buildQuad(result.candidates, result.angle, result.center, result.bounds, direction, orientation);
	}

	/// <summary>
	/// Refines <paramref name="result" /> using the candidate geometry only.
	/// </summary>
	/// <param name="result">Group to refine.</param>
	/// <param name="spreadF">Minimum center spread, see <see cref="estimateSkew" />.</param>
	/// <param name="direction">Line mode, see <see cref="BarLineMode" />.</param>
	/// <param name="orientation">Sides to rebuild, see <see cref="Edge" />.</param>
	public static void refineWithScale(
			ScanGroup result,
			double spreadF,
			int direction,
			int orientation)
	{
		result.angle = SampleAggregator.estimateSkew(result.candidates, spreadF);
		Point2 center = SampleAggregator.averageCenter(result.candidates);
		// The center is copied into the existing result.center, and buildQuad gets a separate copy
		// of it.
		center.copyTo(result.center);
		result.bounds = SampleAggregator.buildQuad(result.candidates, result.angle, result.center.copy(), result.bounds, direction, orientation);
	}

	/// <summary>Builds a bounding quad from a list of candidates at the given angle.</summary>
	public static IntQuad buildQuad(
			List<Candidate> list,
			double angle,
			Point2 center,
			IntQuad imgQuad,
			int direction,
			int orientation)
	{
		// With no candidates the given quad is returned unchanged, even when it is null.
		if (list.size() <= 0)
			return imgQuad;
		Segment segment1 = null;
		Segment segment2 = null;
		if (imgQuad != null)
		{
			// The existing left and right sides are the defaults for sides that orientation does
			// not select.
			segment1 = new Segment(imgQuad.topLeft, imgQuad.bottomLeft);
			segment2 = new Segment(imgQuad.topRight, imgQuad.bottomRight);
		}
		List<Point2> list1 = new ArrayList<Point2>();
		List<Point2> list2 = new ArrayList<Point2>();
		for (int index = 0; index < list.size(); ++index)
		{
			Candidate descriptor = list.get(index);
			list1.add(descriptor.startPoint);
			list2.add(descriptor.endPoint);
		}
		Line line = GeometryUtils.lineThroughPointSafe(angle, center);
		// Orientation 1 or 3 rebuilds the left side from the start points, and 2 or 3 rebuilds the
		// right side from the end points; direction 1 uses balanced distant points, any other
		// value uses upper and lower points.
		if (orientation == 3 || orientation == 1)
		{
			switch (direction)
			{
				case 1:
					segment1 = ExtremePoints.findBalancedPoints(list1, angle, line, false);
					break;
				default:
					segment1 = ExtremePoints.findUpperLowerPoints(list1, angle);
					break;
			}
		}
		if (orientation == 3 || orientation == 2)
		{
			switch (direction)
			{
				case 1:
					segment2 = ExtremePoints.findBalancedPoints(list2, angle, line, false);
					break;
				default:
					segment2 = ExtremePoints.findUpperLowerPoints(list2, angle);
					break;
			}
		}
		// A side that is still null (no prior quad, or the finder returned none) falls back to the
		// upper and lower points.
		if (null == segment1)
			segment1 = ExtremePoints.findUpperLowerPoints(list1, angle);
		if (null == segment2)
			segment2 = ExtremePoints.findUpperLowerPoints(list2, angle);
		return GeometryUtils.quadFromSegments(segment1, segment2);
	}

	/// <summary>
	/// Estimates the main axis angle of the candidates using farthest-pair geometry.
	/// </summary>
	/// <param name="list">Candidate list.</param>
	/// <param name="subPixelMargin">Minimum distance between the farthest centers for using their line directly.</param>
	/// <returns>Estimated angle.</returns>
	public static double estimateSkew(List<Candidate> list, double subPixelMargin)
	{
		ObjectList<Point2> pointDList1 = new ObjectList<Point2>();
		for (int index = 0; index < list.size(); ++index)
			pointDList1.add(list.get(index).center.copy());
		Segment segment = GeometryUtils.farthestPair(pointDList1);
		// If the farthest pair of centers is at least subPixelMargin apart, the line through it
		// gives the angle directly.
		if (subPixelMargin <= LineRasterizer.lineLength(segment.start, segment.end))
			return new Line(segment.start, segment.end).getAngle();
		ObjectList<Point2> pointDList2 = new ObjectList<Point2>();
		ObjectList<Point2> pointDList3 = new ObjectList<Point2>();
		for (int index = 0; index < list.size(); ++index)
		{
			Candidate descriptor = list.get(index);
			pointDList2.add(descriptor.startPoint.copy());
			pointDList3.add(descriptor.endPoint.copy());
		}
		// Otherwise the angle is taken from the line through the midpoints of the farthest start
		// pair and the farthest end pair.
		Segment segment1 = GeometryUtils.farthestPair(pointDList2);
		Segment segment2 = GeometryUtils.farthestPair(pointDList3);
		Segment segment3 = new Segment(GeometryUtils.toPoint2(GeometryUtils.midpointOfPoints(segment1.start, segment1.end)), GeometryUtils.toPoint2(GeometryUtils.midpointOfPoints(segment2.start, segment2.end)));
		return GeometryUtils.lineThroughPoint(new Line(segment3.start, segment3.end).getAngle(), segment3.start).getAngle();
	}

	/// <summary>Estimates the main axis angle by sampling the lines between candidate ends.</summary>
	public static double computeSpread(List<Candidate> list, ByteBitmap src, int sensitivity)
	{
		// Sampling step: 45 candidates at sensitivity 20 gives 2.25, rounded to 2; 30 gives 1.5,
		// which is ceiled to 2; 10 gives 0.5, ceiled to 1.
		double num1 = (double) list.size() / (double) sensitivity;
		int val2 = num1 < 2.0 ? (int) MathHelper.ceiling(num1) : (int) MathHelper.roundToEven(num1);
		// The step is kept at least 1 so the loop always advances.
		int num2 = MathHelper.max(val2, 1);
		float[] shiftPattern = new float[4];
		for (int index = 0; index < list.size(); index += num2)
		{
			Candidate descriptor = list.get(index);
			GeometryUtils.accumulatePattern(LineRasterizer.bresenhamLine(descriptor.startPoint, descriptor.endPoint), src, shiftPattern);
		}
		double preciseAngle = GeometryUtils.estimateAngle(shiftPattern);
		return -GeometryUtils.principalAngleDouble(preciseAngle);
	}

	/// <summary>Averages the centers of the candidates.</summary>
	private static Point2 averageCenter(List<Candidate> list)
	{
		// The sums and divisions are integer, so the result truncates (x values 3 and 4 give 3),
		// and an empty list throws ArithmeticException.
		int x = 0;
		int y = 0;
		for (int index = 0; index < list.size(); ++index)
		{
			x += list.get(index).center.getX();
			y += list.get(index).center.getY();
		}
		return new Point2(x / list.size(), y / list.size());
	}
}
