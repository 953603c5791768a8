package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;

import java.util.ArrayList;
import java.util.List;

class QuadUtils {
	/**
	 * Gets the centroid of a list of points
	 * 
	 * @param input
	 *            List of input points
	 * @return Centroid of the point list
	 */
	public static Point2 centroid(List<Point2> input) {
		// An empty list yields a default-constructed point instead of failing.
		if (input.size() <= 0) {
			return new Point2();
		}

		int xSum = 0;
		int ySum = 0;
		for (int i = 0; i < input.size(); i++) {
			xSum += input.get(i).getX();
			ySum += input.get(i).getY();
		}
		// Rounds half to even: x values 1 and 2 give 2, and x values 1 and 4 also give 2.
		return new Point2((int) MathHelper.roundToEven((double) xSum / (double) input.size()), (int) MathHelper.roundToEven((double) ySum / (double) input.size()));
	}

	/**
	 * Finds two points which are the furthest apart from each other from a list of 2D
	 * points. This algorithm works in 3 steps. 1: Finds the centroid of the input
	 * points, creating a point at the centroid. 2: Finds the point
	 * that has the maximum distance from the centroid. 3: Finds another point
	 * among the input points that has the maximum distance to the 'Max'
	 * point.
	 * 
	 * @param input
	 *            List of input points
	 * @return Segment that represents the farthest pair of points
	 */
	public static Segment farthestPair(List<Point2> input) {
		// An empty list returns null, not an empty segment.
		if (input.size() <= 0) {
			return null;
		}

		// calculate centroid
		int xSum = 0;
		int ySum = 0;
		for (int i = 0; i < input.size(); i++) {
			xSum += input.get(i).getX();
			ySum += input.get(i).getY();
		}
		// Integer division truncates, unlike in centroid: a coordinate sum of 7 over 2 points
		// gives 3.
		Point2 center = new Point2(xSum / input.size(), ySum / input.size());

		// get the farthest corner
		Point2 mid = center.copy();
		// Starting at 0 with a strict test keeps the first farthest point on ties. If every point
		// sits on the center, mid stays a copy of center rather than an input point.
		double maxRad = 0;
		for (int i = 0; i < input.size(); i++) {
			double rad = GeometryUtils.distance(center, input.get(i));
			if (maxRad < rad) {
				maxRad = rad;
				mid = input.get(i);
			}
		}

		// get the farthest point from the farthest corner
		Point2 max = mid.copy();
		double maxRad2 = 0;
		for (int i = 0; i < input.size(); i++) {
			double rad = GeometryUtils.distance(mid, input.get(i));
			if (maxRad2 < rad) {
				maxRad2 = rad;
				max = input.get(i);
			}
		}

		// return the segment
		return new Segment(mid, max);
	}

	// Pairs each point on the left edge with a point on the right edge
	/**
	 * Divides and pairs each point on the left edge with a point on the right edge.
	 * One pair is generated for every 'divisions' points along the longer
	 * side. The pairs are not equally distributed along the edges, so the line
	 * connecting the left and right points are not parallel.
	 * 
	 * @param side
	 *            The quadrilateral that defines the area
	 * @param divisions
	 *            Step, in points along the longer side, between two generated
	 *            pairs.
	 * @return A vector of Segment instances
	 */
	public static List<Segment> pairEdgePoints(IntQuad side, int divisions) {
		List<Segment> pairs = new ArrayList<Segment>();

		// Both edges are traced from top to bottom, so index 0 on each edge is its top end.
		List<Point2> left = LineRasterizer.bresenhamLine(side.topLeft, side.bottomLeft);
		List<Point2> right = LineRasterizer.bresenhamLine(side.topRight, side.bottomRight);

		// Walks the longer edge so that step is at most 1. Equal lengths go by the left edge.
		if (right.size() <= left.size()) {
			// generate list by LEFT
			double step = (double) (right.size()) / (double) (left.size());

			// divisions must be at least 1, or i never advances. The last point of the longer edge
			// is paired only when its index is a multiple of divisions.
			for (int i = 0; i < left.size(); i += divisions) {
				// Maps index i on the longer edge to the shorter edge. With left 10 points, right
				// 5 and divisions 3, step is 0.5, and i = 0, 3, 6, 9 gives 0, 2, 3 and 5; the 5 is
				// clamped to 4.
				int index = (int) (step * i + 0.5);
				if (right.size() <= index) {
					index = right.size() - 1;
				}
				pairs.add(new Segment(left.get(i), right.get(index)));
			}
		} else {
			// generate list by RIGHT
			double step = (double) (left.size()) / (double) (right.size());

			for (int i = 0; i < right.size(); i += divisions) {
				int index = (int) (step * i + 0.5);
				if (left.size() <= index) {
					index = left.size() - 1;
				}
				pairs.add(new Segment(left.get(index), right.get(i)));
			}
		}

		return pairs;
	}

	// Pairs each point on the left edge with a point on the right edge
	/**
	 * Pairs points on the left edge with points on the right edge. The pairs are
	 * spread evenly along both edges, at most 'sampling_distance' pixels apart.
	 * 
	 * @param side
	 *            The quadrilateral that defines the area
	 * @param max_points
	 *            Minimum number of pairs to generate.
	 * @param sampling_distance
	 *            Number of pixels between pairs. (measured along the longer side)
	 * @return A vector of Segment instances
	 */
	public static List<Segment> pairEdgePointsSpaced(IntQuad side, int max_points, double sampling_distance) {
		List<Segment> pairs = new ArrayList<Segment>();

		List<Point2> left = LineRasterizer.bresenhamLine(side.topLeft.copy(), side.bottomLeft.copy());
		List<Point2> right = LineRasterizer.bresenhamLine(side.topRight.copy(), side.bottomRight.copy());

		int lS = left.size();
		int lR = right.size();

		// Raises max_points so that samples along each edge are at most sampling_distance apart,
		// which takes ceil((n - 1) / d) + 1 pairs per edge. A left edge of 21 points and a right
		// edge of 24 points with d = 5 need 5 and 6 pairs, so at least 6 pairs are built.
		max_points = MathHelper.max(max_points, MathHelper.max(TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((lS - 1) / sampling_distance)), 14) + 1, TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((lR - 1) / sampling_distance)), 14) + 1));

		for (int i = 0; i < max_points; ++i) {
			// t runs from 0 to 1 inclusive, so the first and last pairs always use both edges'
			// endpoints. The max_points == 1 case avoids a division by zero and yields only the
			// top pair.
			double t = max_points == 1 ? 0 : (double) i / (double) (max_points - 1);
			// t * (lS - 1) stays within 0..lS-1, so the index is always valid. With 6 pairs on 21
			// points, t = 0.2 gives index 4 and t = 1 gives index 20.
			int ix = TypeUtil.toInt(MathHelper.roundToEven(t * (lS - 1)), 14);
			int jx = TypeUtil.toInt(MathHelper.roundToEven(t * (lR - 1)), 14);
			pairs.add(new Segment(left.get(ix), right.get(jx)));
		}

		return pairs;
	}

	// Builds a quadrilateral based on 2 line segments
	/**
	 * Builds a quadrilateral based on 2 line segments.
	 * 
	 * @param line1
	 *            One of the sides of the resulting quadrilateral
	 * @param line2
	 *            Another side of the resulting quadrilateral
	 * @return The resulting quadrilateral
	 */
	public static FloatQuad alignQuads(FloatSegment line1, FloatSegment line2) {
		// [TopLeft, TopRight, BottomRight, BottomLeft] is always in CCW order

		FloatSegment seg1 = null;
		seg1 = new FloatSegment(line1);
		// Reverses seg1 unless start, the nearest end of line2, and end turn counter-clockwise.
		// seg1 then supplies the TopLeft and BottomLeft corners.
		if (!GeometryUtils.isCounterClockwise(seg1.start, QuadUtils.nearestCorner(seg1.start, line2), seg1.end)) {
			seg1.start = line1.end;
			seg1.end = line1.start;
		}

		FloatSegment seg2 = null;
		seg2 = new FloatSegment(line2);
		// These lines join start to start and end to end. If they cross near either segment, the
		// quad would be a bow-tie, so seg2 is reversed.
		PointPair ip = GeometryUtils.intersectLines(new Line(seg1.start, seg2.start), new Line(seg1.end, seg2.end));
		// Without a reported intersection, seg2 keeps line2's direction.
		if (null != ip) {
			PointF p = ip.getFloatPoint();
			boolean near1 = QuadUtils.isNearerPoint(seg1.start, seg2.start, p);
			boolean near2 = QuadUtils.isNearerPoint(seg1.end, seg2.end, p);
			if (near1 || near2) {
				seg2.start = line2.end;
				seg2.end = line2.start;
			}
		}

		// seg1 forms the left side and seg2 the right side, in TopLeft, TopRight, BottomRight,
		// BottomLeft order.
		return new FloatQuad(seg1.start, seg2.start, seg2.end, seg1.end);
	}

	// Builds a quadrilateral based on 2 line segments
	/**
	 * Builds a quadrilateral based on 2 line segments.
	 * 
	 * @param line1
	 *            One of the sides of the resulting quadrilateral
	 * @param line2
	 *            Another side of the resulting quadrilateral
	 * @return The resulting quadrilateral
	 */
	public static IntQuad alignSides(Segment line1, Segment line2) {
		// [TopLeft, TopRight, BottomRight, BottomLeft] is always in CCW order

		Segment seg1 = null;
		seg1 = new Segment(line1);
		// Same orientation test as alignQuads, on integer points.
		if (!GeometryUtils.isCounterClockwise(seg1.start, QuadUtils.nearestEndpoint(seg1.start.copy(), line2), seg1.end)) {
			seg1.start = line1.end;
			seg1.end = line1.start;
		}

		Segment seg2 = null;
		seg2 = new Segment(line2);
		// Reverses seg2 when the connecting lines cross near either segment, which would make the
		// sides cross.
		PointPair ip = GeometryUtils.intersectLines(new Line(seg1.start, seg2.start), new Line(seg1.end, seg2.end));
		if (null != ip) {
			Point2 p = ip.getIntPoint();
			boolean near1 = QuadUtils.isNearerVertex(seg1.start, seg2.start, p);
			boolean near2 = QuadUtils.isNearerVertex(seg1.end, seg2.end, p);
			if (near1 || near2) {
				seg2.start = line2.end;
				seg2.end = line2.start;
			}
		}

		return new IntQuad(seg1.start, seg2.start, seg2.end, seg1.end);
	}

	// Checks if a point is nearer to a line or not, using the complexity below.
	// A線の 端点をA、B、P点を同一線状にある点を Pで表す
	// 折れ線複雑度を以下で定義する。
	// 折れ線複雑度 = max( |AP|,|BP| ) / |A,B|
	// この複雑度が 1より大きい場合、点Pは線分 AB より外側にあるものとする
	// Pが、線分 AB中点上にある場合、複雑度は0.5である
	// Pが、線分 AB端点上にある場合、複雑度は1である
	// Pが、線分 AB外側にある場合、複雑度は1より大きい
	/**
	 * Checks if a point is nearer to a line or not.<br>
	 * Denote the two ends of the line as Ln.start and Ln.end, the point as Pt.<br>
	 * The complexity of the line is defined as:<br>
	 * <br>
	 * Complexity = Math.Max( |Pt - Ln.start|, |Pt - Ln.end| ) / |Ln.start -
	 * Ln.end|.<br>
	 * <br>
	 * If Complexity is greater than 1, the point is said to be beyond the line,
	 * which means no perpendicular line that goes through the Point will ever
	 * intersect with the line. <br>
	 * <br>
	 * Note: Complexity reaches minimum of 0.5 when Pt lies in the center of the
	 * line.
	 * 
	 * @param line1
	 *            First end of the line
	 * @param line2
	 *            Second end of the line
	 * @param point
	 *            Point to check if it is far from the line
	 * @return True if the complexity of the line is less than 1
	 */
	protected static boolean isNearerPoint(PointF line1, PointF line2, PointF point) {
		double length = GeometryUtils.distance(line1, line2);
		double complexity = MathHelper.max(GeometryUtils.distance(line1, point), GeometryUtils.distance(line2, point));
		// Strict test: true only when point is closer to both ends than the ends are to each
		// other. For ends (0,0) and (10,0), (5,0) gives 5 < 10 and returns true; (12,0) gives 12
		// and returns false; (5,9) gives about 10.3 and returns false. A zero-length line always
		// returns false.
		return complexity < length;
	}

	// Checks if a point is nearer to a line or not, using the complexity below.
	// A線の 端点をA、B、P点を同一線状にある点を Pで表す
	// 折れ線複雑度を以下で定義する。
	// 折れ線複雑度 = max( |AP|,|BP| ) / |A,B|
	// この複雑度が 1より大きい場合、点Pは線分 AB より外側にあるものとする
	// Pが、線分 AB中点上にある場合、複雑度は0.5である
	// Pが、線分 AB端点上にある場合、複雑度は1である
	// Pが、線分 AB外側にある場合、複雑度は1より大きい
	/**
	 * Checks if a point is nearer to a line or not.<br>
	 * Denote the two ends of the line as Ln.start and Ln.end, the point as Pt.<br>
	 * The complexity of the line is defined as:<br>
	 * <br>
	 * Complexity = Math.Max( |Pt - Ln.start|, |Pt - Ln.end| ) / |Ln.start -
	 * Ln.end|.<br>
	 * <br>
	 * If Complexity is greater than 1, the point is said to be beyond the line,
	 * which means no perpendicular line that goes through the Point will ever
	 * intersect with the line. <br>
	 * <br>
	 * Note: Complexity reaches minimum of 0.5 when Pt lies in the center of the
	 * line.
	 * 
	 * @param line1
	 *            First end of the line.
	 * @param line2
	 *            Second end of the line.
	 * @param point
	 *            Point to check if it is far from the line.
	 * @return True if the complexity of the line is less than 1.
	 */
	protected static boolean isNearerVertex(Point2 line1, Point2 line2, Point2 point) {
		double length = GeometryUtils.distance(line1, line2);
		double complexity = MathHelper.max(GeometryUtils.distance(line1, point), GeometryUtils.distance(line2, point));
		// Same test as isNearerPoint. A point on an endpoint gives a value equal to the length and
		// returns false.
		return complexity < length;
	}

	/**
	 * Finds the nearer endpoint between the two ends of a line given a point.
	 * 
	 * @param center
	 *            The reference point.
	 * @param line
	 *            The line segment to check.
	 * @return The end point that is closer to the reference point.
	 */
	protected static Point2 nearestEndpoint(Point2 center, Segment line) {
		double lhs = GeometryUtils.distance(center, line.start);
		double rhs = GeometryUtils.distance(center, line.end);

		Point2 min = line.start.copy();
		// On a tie, the start end is returned.
		if (rhs < lhs) {
			min = line.end.copy();
		}

		return min;
	}

	/**
	 * Finds the nearer corner between the two ends of a line given a point.
	 * 
	 * @param center
	 *            The reference point.
	 * @param line
	 *            The line segment to check.
	 * @return The corner that is closer to the reference point.
	 */
	protected static PointF nearestCorner(PointF center, FloatSegment line) {
		double lhs = GeometryUtils.distance(center, line.start);
		double rhs = GeometryUtils.distance(center, line.end);

		PointF min = line.start.copy();
		// On a tie, the start end is returned.
		if (rhs < lhs) {
			min = line.end.copy();
		}

		return min;
	}

	/**
	 * Trims a quadrilateral along a line of the given orientation through its
	 * center. The corners projected closest to the center on that line give the
	 * new top and bottom, which are then projected onto the left and right sides.
	 * 
	 * @param side
	 *            The quadrilateral to trim.
	 * @param last
	 *            Orientation, in radians, of the line through the center.
	 * @return The trimmed quadrilateral.
	 */
	public static FloatQuad expandQuad(FloatQuad side, double last) {
		FloatQuad result = new FloatQuad();
		// Mean of the four corners, used as the pivot of the trimming line.
		float mx = side.topLeft.getX() + side.topRight.getX() + side.bottomRight.getX() + side.bottomLeft.getX();
		float my = side.topLeft.getY() + side.topRight.getY() + side.bottomRight.getY() + side.bottomLeft.getY();
		PointF pt = new PointF(mx / 4.0f, my / 4.0f);

		Line temp = GeometryUtils.lineThroughPointSafe(last, pt);
		// Both top corners are projected onto the line through the center, and the projection
		// closer to the center wins. The result therefore never reaches past the nearer top corner
		// along that line.
		PointF topPt = pickCloserPoint(temp, pt, side.topLeft, side.topRight);
		// The bottom corners are passed in reverse order, so bottomRight wins a tie, as topLeft
		// does for the top.
		PointF botPt = pickCloserPoint(temp, pt, side.bottomRight, side.bottomLeft);
		Line lPrj = new Line(side.topLeft, side.bottomLeft);
		Line rPrj = new Line(side.topRight, side.bottomRight);

		// The new corners are the perpendicular feet on the original left and right sides, so the
		// sides keep their direction.
		result.topLeft = GeometryUtils.projectPoint(topPt, lPrj);
		result.topRight = GeometryUtils.projectPoint(topPt, rPrj);
		result.bottomRight = GeometryUtils.projectPoint(botPt, rPrj);
		result.bottomLeft = GeometryUtils.projectPoint(botPt, lPrj);

		return result;
	}

	/**
	 * Builds a model line for the given line, moves both ends along it by
	 * 'initialCutLength', then moves both ends across it by 'quiteZoneLength'.
	 * 
	 * @param line
	 *            The original, unaltered line
	 * @param points
	 *            The other line; its middle point is the reference for the quiet
	 *            zone extension
	 * @param extendRadAmount
	 *            Orientation, in radians, of the model line when the original line
	 *            is too short to be used as the model line
	 * @param initialCutLength
	 *            If positive, the distance by which both ends are moved along the
	 *            model line
	 * @param quiteZoneLength
	 *            If positive, the distance by which both ends are moved
	 *            perpendicular to the model line
	 * @param useQuiteZone
	 *            Passed on to the perpendicular move of the quiet zone extension
	 * @param radAreaMultiplier
	 *            Minimum length of the original line for it to be used as the
	 *            model line
	 * @return The result line
	 */
	public static FloatSegment extendSegment(Segment line, Segment points, double extendRadAmount, float initialCutLength, float quiteZoneLength, boolean useQuiteZone, float radAreaMultiplier) {
		FloatSegment res = new FloatSegment(line);

		FloatSegment cutLine = null;
		double length = GeometryUtils.distance(line.start, line.end);

		// middle point of the line, the reference point of the model line
		PointF mpt = new PointF((line.start.getX() + line.end.getX()) / 2.0f, (line.start.getY() + line.end.getY()) / 2.0f);
		Line cl = null;

		// Segments longer than radAreaMultiplier keep their own direction. Equal or shorter ones
		// use extendRadAmount through the midpoint instead.
		if (radAreaMultiplier < length) {
			cl = new Line(line.start, line.end);
		} else {
			cl = GeometryUtils.lineThroughPointSafe(extendRadAmount, mpt);

			// this will be the initial, non-cut line
			res.start = GeometryUtils.projectPoint(res.start, cl);
			res.end = GeometryUtils.projectPoint(res.end, cl);
		}

		// Extend.
		if (0.0f < initialCutLength) {
			// Both ends use the midpoint as reference. A zero or negative cut length skips this
			// step.
			res.start = GeometryUtils.nearestOffsetPoint(cl, initialCutLength, res.start, mpt, false);
			res.end = GeometryUtils.nearestOffsetPoint(cl, initialCutLength, res.end, mpt, false);
		}

		// cutLine is a separate object, so the offsets below read the unmoved res ends. Without a
		// positive quiteZoneLength, the result equals res.
		cutLine = new FloatSegment(res);

		// QZ extension
		if (0.0f < quiteZoneLength) {
			PointF mpt2 = new PointF((points.start.getX() + points.end.getX()) / 2.0f, (points.start.getY() + points.end.getY()) / 2.0f);
			// Builds the line normal to the model line through each end. The other segment's
			// midpoint mpt2 is the reference for the offset.
			Line clz = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(cl.getAngle()), res.start);
			cutLine.start = GeometryUtils.nearestOffsetPoint(clz, quiteZoneLength, res.start, mpt2, useQuiteZone);

			clz = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(cl.getAngle()), res.end);
			cutLine.end = GeometryUtils.nearestOffsetPoint(clz, quiteZoneLength, res.end, mpt2, useQuiteZone);
		}

		return cutLine;
	}

	/**
	 * Cuts a number to make it fall inside the bounds specified.
	 * 
	 * @param value
	 *            The value that will be changed.
	 * @param minLimit
	 *            Lower limit of the result. If input is less than this value, then
	 *            the function returns this value.
	 * @param maxLimit
	 *            Upper limit of the result. If input is greater than this value,
	 *            then the function returns this value.
	 * @return If the input value exceeds the specified bounds, then the function
	 *         returns the limiting value. If the input value satisfies both limits,
	 *         then it is returned unchanged.
	 */
	public static float clampValue(float value, float minLimit, float maxLimit) {
		float x = value;
		if (x < minLimit) {
			x = minLimit;
		}
		// The upper limit is applied last, so if minLimit exceeds maxLimit the result is maxLimit.
		// Value 0 with limits 5 and 3 gives 3.
		if (maxLimit < x) {
			x = maxLimit;
		}

		return x;
	}

	/**
	 * Finds the elements of a vector that lie in between two different ranges.
	 * 
	 * @param input
	 *            List of elements that contains all the elements.
	 * @param left
	 *            Set of the left ranges to look for in the 'input' list (see
	 *            parameter 'match_type' for details).
	 * @param right
	 *            Set of the right ranges to look for in the 'input' list (see
	 *            parameter 'match_type' for details).
	 * @param match_type
	 *            If true, also matches 'left' and 'right' parameters against the
	 *            formats of the summaries of each element.
	 * @return The elements of the input vector that lie on the right of an element
	 *         matched by 'left' parameter, and on the left of an element matched by
	 *         'right' parameter. The function returns an empty vector if it cannot
	 *         find a single item that is both in the first and last interval.
	 */
	public static List<Cluster> sliceBetween(List<Cluster> input, ActiveSet<Integer, Integer> left, ActiveSet<Integer, Integer> right, boolean match_type) {
		List<Cluster> result = new ArrayList<Cluster>();

		List<Integer> leftList = indicesMatching(input, left, match_type);
		List<Integer> rightList = indicesMatching(input, right, match_type);
		// If either set matches nothing, the result is empty.
		if (0 < leftList.size() && 0 < rightList.size()) {
			// Uses the first left match and the last right match, giving the widest span. Left
			// matches at 2 and 6 with right matches at 4 and 8 give elements 2 through 8
			// inclusive.
			int start = leftList.get(0);
			int end = rightList.get(rightList.size() - 1);
			// The end must come strictly after the start, so a single element matching both sets
			// gives an empty result.
			if (end - start <= 0) {
				return result;
			}

			for (int i = start; i <= end; ++i) {
				result.add(input.get(i));
			}
		}

		return result;
	}

	/**
	 * Finds the elements of the input list matching the given parameters.
	 * 
	 * @param input
	 *            List of elements to match the parameters.
	 * @param type
	 *            List of indicators to search in the input vector.
	 * @param matchUpc
	 *            If true, matches parameter 'type' with both the specific cluster
	 *            type and the formats of the cluster's summaries.
	 * @return Indices of the list elements that match the given parameters.
	 */
	protected static List<Integer> indicesMatching(List<Cluster> input, ActiveSet<Integer, Integer> type, boolean matchUpc) {
		List<Integer> result = new ArrayList<Integer>();

		// A null set matches nothing.
		if (null == type) {
			return result;
		}

		for (int i = 0; i < input.size(); ++i) {
			Cluster cur = input.get(i);

			// check if parameter found the exact indicator match
			if (type.contains(cur.channel)) {
				result.add(i);
			}
			// check if parameter matches one of the summary formats
			else if (matchUpc) {
				for (int j = 0; j < cur.summaries.size(); ++j) {
					if (type.contains(cur.summaries.get(j).channel)) {
						result.add(i);
						break;
					}
				}
			}
		}

		return result;
	}

	// casts both points onto the line, then return the one closer to the center
	protected static PointF pickCloserPoint(Line line, PointF center, PointF a, PointF b) {
		PointF aProjected = GeometryUtils.projectPoint(a, line);
		PointF bProjected = GeometryUtils.projectPoint(b, line);

		double distA = GeometryUtils.distance(center, aProjected);
		double distB = GeometryUtils.distance(center, bProjected);

		// TODO if corners are equal, maybe found angle would apply?
		if (distB <= distA) {
			return aProjected;
		}

		return bProjected;
	}

}
