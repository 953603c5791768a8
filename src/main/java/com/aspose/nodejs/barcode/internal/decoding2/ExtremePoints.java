package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/// <summary>
/// Defines basic functions for the barcode reader.
/// </summary>
public class ExtremePoints {

	// TODO: Caution: sweep functions and sort algorithms instantiate new
	// point vectors instead of swapping parameters.
	/**
	 * Finds the extreme points along X axis.
	 * 
	 * @param input
	 *            List of input points.
	 * @return Extreme points found along X axis.
	 */
	protected static List<Point2> sweepByX(List<Point2> input) {
		List<Point2> result = new ArrayList<Point2>();
		XYComparator pred = new XYComparator();

		// obtain the vector dimension
		int start = input.get(0).getX();
		int finish = input.get(0).getX();
		for (int i = 0; i < input.size(); ++i) {
			Point2 p = input.get(i);

			if (p.getX() < start) {
				start = p.getX();
			}
			if (finish < p.getX()) {
				finish = p.getX();
			}
		}

		// create the vector
		Point2[] vec = new Point2[finish - start + 1];
		for (int j = 0; j < vec.length; ++j) {
			vec[j] = new Point2();
		}

		boolean[] pred_vec = new boolean[vec.length];
		for (int i = 0; i < input.size(); ++i) {
			Point2 p = input.get(i).copy();
			int indx = p.getX() - start;

			// Keeps, per x column, the greatest point by XYComparator, which within one column is
			// the one with the largest y. The points (3,1), (3,5) and (4,2) give (3,5) then (4,2).
			if (!(pred_vec[indx])) {
				pred_vec[indx] = true;
				vec[indx] = p;
			} else if (pred.compare(vec[indx], p) < 0) {
				vec[indx] = p;
			}
		}

		// Columns without points are skipped, so the result holds one point per distinct x, in
		// ascending x order.
		for (int j = 0; j < pred_vec.length; ++j) {
			if (pred_vec[j]) {
				result.add(vec[j].copy());
			}
		}

		return result;
	}

	/**
	 * Sorts the input according to its angle.
	 * 
	 * @param input
	 *            The list of points to sort.
	 * @param radians
	 *            The angle to sort the points relative to.
	 */
	protected static void sortByAngle(List<Point2> input, double radians) {
		// Angles within 30 degrees of horizontal, on either side, sort by x then y. The list is
		// sorted in place.
		if (MathHelper.abs(radians) < Math.PI / 6) {
			// horizontal sweep
			input.sort(new XYComparator());
		} else {
			// vertical sweep
			input.sort(new YXComparator());
		}
	}

	/**
	 * Projects the given points onto a line, and creates a distanced point object
	 * with the given points.
	 * 
	 * @param input
	 *            The points to project onto the line.
	 * @param axis
	 *            The line to project the points onto.
	 * @return A list of DistancedPoint objects.
	 */
	protected static List<DistancedPoint> projectOntoLine(List<Point2> input, Line axis) {
		List<DistancedPoint> result = new ArrayList<DistancedPoint>(input.size());
		List<Double> distances = GeometryUtils.projectOntoLineRounded(input, axis);

		// Relies on the distances coming back in input order, one per point.
		for (int i = 0; i < distances.size(); ++i) {
			result.add(new DistancedPoint(input.get(i), distances.get(i)));
		}

		return result;
	}

	// Finds the extreme points along Y axis.
	protected static List<Point2> sweepByY(List<Point2> input) {
		List<Point2> result = new ArrayList<Point2>();
		YXComparator pred = new YXComparator();

		// obtain the vector dimension
		int start = input.get(0).getY();
		int finish = input.get(0).getY();
		for (int i = 0; i < input.size(); ++i) {
			Point2 p = input.get(i);

			if (p.getY() < start) {
				start = p.getY();
			}
			if (finish < p.getY()) {
				finish = p.getY();
			}
		}

		// create the vector
		Point2[] vec = new Point2[finish - start + 1];
		for (int j = 0; j < vec.length; ++j) {
			vec[j] = new Point2();
		}

		boolean[] pred_vec = new boolean[vec.length];
		for (int i = 0; i < input.size(); ++i) {
			Point2 p = input.get(i).copy();
			int indx = p.getY() - start;

			// Per row, keeps the point with the largest x. Rows come out in ascending y.
			if (!(pred_vec[indx])) {
				pred_vec[indx] = true;
				vec[indx] = p;
			} else if (pred.compare(vec[indx], p) < 0) {
				vec[indx] = p;
			}
		}

		for (int j = 0; j < pred_vec.length; ++j) {
			if (pred_vec[j]) {
				result.add(vec[j].copy());
			}
		}

		return result;
	}

	/**
	 * Finds a bounding quadrilateral that is rotated by 'radians'.
	 * 
	 * @param input
	 *            2D points that are in the quad
	 * @param radians
	 *            Orientation of the quadrilateral in radians
	 * @return The bounding quadrilateral
	 */
	public static BoundingQuad findBoundingQuad(List<Point2> input, double radians) {
		BoundingQuad quad = null;

		// diagonal points from the parameter rectangle
		Segment extremes = findExtremePair(input, radians);
		// TODO: even limited number of non-outlier noise can cause problems in the line
		// fitting, that can result in
		// a result that does not really give the correct tessellation

		// sort the points by location.
		List<Point2> sorted_points;
		// horizontal
		if (MathHelper.abs(radians) < Math.PI / 4) {
			// This sweep switches to y at 45 degrees, while findExtremePair above switches at 30
			// degrees.
			sorted_points = sweepByX(input);
		} else // vertical
		{
			sorted_points = sweepByY(input);
		}

		// picks corner points from the input set by iterating over them horizontally
		// then vertically
		List<Point2> corners = new ArrayList<Point2>();
		corners.add(extremes.start.copy());
		corners.add(extremes.end.copy());
		double uniqueDistance = GeometryUtils.distance(extremes.start, extremes.end);

		// the unique distances on the parallel axis
		double[] magicNumbers = { 2.9, uniqueDistance * 0.2, uniqueDistance * 0.3 };
		// Each threshold fires once, adding the first point at least that far from startPt. With
		// extremes 50 apart, the thresholds are 2.9, 10 and 15, so each side adds at most three
		// corners and there are at most eight in all. A point passing several thresholds at once
		// is added several times.
		boolean[] check0 = new boolean[magicNumbers.length];

		// extract the corners from the points in the tessellation result
		// first element of the sorted list
		Point2 startPt = sorted_points.get(0).copy(); // a border point

		// Distances are measured from the first swept point, not from the extremes.
		for (int i = 0; i < sorted_points.size(); ++i) {
			double lengthDiff = GeometryUtils.distance(startPt, sorted_points.get(i));
			// searches the points with the 3 different unique distances
			for (int j = 0; j < magicNumbers.length; ++j) {
				if (!(check0[j]) && magicNumbers[j] <= lengthDiff) {
					check0[j] = true;
					corners.add(sorted_points.get(i).copy());
				}
			}
		}

		boolean[] unique_length_check1 = new boolean[magicNumbers.length];
		// last element of the sorted list
		Point2 endPt = sorted_points.get(sorted_points.size() - 1).copy(); // a border point

		// edge detection, same as above.
		for (int i = sorted_points.size() - 1; 0 <= i; --i) {
			double lengthDiff = GeometryUtils.distance(endPt, sorted_points.get(i));

			for (int j = 0; j < magicNumbers.length; ++j) {
				if (!(unique_length_check1[j]) && magicNumbers[j] <= lengthDiff) {
					unique_length_check1[j] = true;
					corners.add(sorted_points.get(i).copy());
				}
			}
		}

		// defines various possible line definitions to fit the points
		List<ScoredLine> possible_projection_lines = new ArrayList<ScoredLine>();

		// builds a line between every corner point
		for (int i = 0; i < corners.size(); ++i) {
			for (int j = i; j < corners.size(); ++j) {
				ScoredLine line = new ScoredLine(corners.get(i), corners.get(j));
				// Each candidate is scored by the mean distance of all input points to it, so a
				// lower score is better.
				line.score = GeometryUtils.meanDistanceToLine(input, line.line);
				possible_projection_lines.add(line);
			}
		}

		// builds a line from every corner point with the orientation
		// given by parameter 'radians'
		for (int i = 0; i < corners.size(); ++i) {
			// Adds one line per corner at the requested orientation, competing on the same score.
			ScoredLine line = new ScoredLine();
			line.line = GeometryUtils.lineThroughPointSafe(radians, corners.get(i));
			line.score = GeometryUtils.meanDistanceToLine(input, line.line);
			possible_projection_lines.add(line);
		}

		// finds the line definition with the least penalty
		// this incorporates picking 0 penalty lines first
		ScoredLine select = possible_projection_lines.get(0);
		// Strict less-than keeps the earliest line on ties, so a corner-pair line beats a
		// fixed-angle line of equal score.
		for (int i = 0; i < possible_projection_lines.size(); ++i) {
			if (possible_projection_lines.get(i).score < select.score) {
				select = possible_projection_lines.get(i);
			}
		}

		// Create a segment with the opposite end points of the line
		List<Point2> firstPoints = new ArrayList<Point2>();
		firstPoints.add(extremes.start.copy());
		firstPoints.add(extremes.end.copy());

		// TODO: use FindBalancedPoints here too instead of extremes.
		for (int i = 0; i < firstPoints.size(); ++i) {
			Point2 currentPt = firstPoints.get(i).copy();

			// creates a perpendicular line to the selected line
			Line perpline = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(select.line.getAngle()), currentPt);

			// casts the end points of the segment on the selected
			// line
			firstPoints.set(i, GeometryUtils.intersectLinesOrDefault(select.line, perpline, currentPt));
		}

		// creates the bounding quadrilateral
		quad = new BoundingQuad(firstPoints.get(0), firstPoints.get(1), select.line);

		return quad;
	}

	/**
	 * Finds the two extreme points of a list of 2D points along its orientation.
	 * 
	 * @param input
	 *            List of 2D points
	 * @param radian
	 *            Orientation of the input points
	 * @return A segment from the smallest to the largest point
	 */
	public static Segment findExtremePair(List<Point2> input, double radian) {
		Segment result = new Segment();
		// The input must be non-empty.
		Point2 min = input.get(0).copy();
		Point2 max = input.get(0).copy();

		Comparator<Point2> pred;

		// horizontal
		if (MathHelper.abs(radian) < Math.PI / 6) {
			pred = new XYComparator();
		} else // vertical
		{
			pred = new YXComparator();
		}

		// traverse and find the min/max pair
		for (int i = 0; i < input.size(); ++i) {
			Point2 p = input.get(i).copy();

			// Strict comparisons keep the first of equal points.
			if (pred.compare(min, p) > 0) {
				// if p(=current) < min(=prev)
				// switch
				min = p;
			}
			if (pred.compare(max, p) < 0) {
				// if max(=prev) < p(=current)
				max = p;
			}
		}
		result.start = min;
		result.end = max;

		return result;
	}

	/**
	 * Gets the extreme points along the given angle, and calculates the upper and
	 * lower limit for an arm.
	 * 
	 * @param input
	 *            List of input points.
	 * @param radian
	 *            Orientation of the arm.
	 * @return A segment that contains the extreme points found in the given
	 *         orientation.
	 */
	public static Segment findUpperLowerPoints(List<Point2> input, double radian) {
		// Segments are always aligned; starting point has the upper
		// bound, end point has the lower bound.
		Segment result;

		// Empty input throws. A single point gives a zero-length segment whose two ends are the
		// same object.
		if (input.size() == 0) {
			throw new ArgumentException("List in GetUpperLowerWithSigleCheck is zero");
		} else if (input.size() == 1) {
			result = new Segment(input.get(0), input.get(0));
		} else // general function for points
		{
			result = findExtremePair(input, radian);
		}

		return result;
	}

	/**
	 * Gets the most balanced points (in terms of the distance on the projection
	 * line) from both sides of each perpendicular line of the given
	 * 'projectionLine'. <br>
	 * <br>
	 * This function only accepts lines that are vertically or horizontally aligned.
	 * 
	 * @param input
	 *            List of input points.
	 * @param radian
	 *            Orientation of the arm.
	 * @param projectionLine
	 *            The line to use to find the most balanced points.
	 * @param outerRadianArea
	 *            If true, the point with the smallest projected distance is
	 *            selected for each position; otherwise the largest.
	 * @return A segment that contains two of the extreme points found in the given
	 *         orientation.
	 */
	public static Segment findBalancedPoints(List<Point2> input, double radian, Line projectionLine, boolean outerRadianArea) {
		Segment result = null;

		if (input.size() == 0) {
			throw new ArgumentException("List in GetBalancedDistantPoints is zero");
		} else if (input.size() == 1) {
			result = new Segment(input.get(0), input.get(0));
		} else {

			List<DistancedPoint> projectedPoints = projectOntoLine(input, projectionLine);
			DistancedPoint[] selectedPoints = null;

			// horizontal
			if (MathHelper.abs(radian) < Math.PI / 4) {
				// Horizontal sweep of the points

				// obtain the vector dimension
				int start = projectedPoints.get(0).point.getX();
				int finish = projectedPoints.get(0).point.getX();
				for (int i = 0; i < projectedPoints.size(); ++i) {
					int value = projectedPoints.get(i).point.getX();

					if (value < start) {
						start = value;
					}
					if (finish < value) {
						finish = value;
					}
				}

				// create the vector
				selectedPoints = new DistancedPoint[finish - start + 1];

				// select the points with either max distance or min distance, depending on the
				// parameter outerRadianArea
				for (int i = 0; i < projectedPoints.size(); ++i) {
					// Buckets the points per x column. outerRadianArea keeps the smallest
					// projected distance, otherwise the largest is kept; ties keep the earlier
					// point.
					int vecIndex = projectedPoints.get(i).point.getX() - start;
					if (null == selectedPoints[vecIndex]) {
						selectedPoints[vecIndex] = projectedPoints.get(i);
					} else if (outerRadianArea) {
						if (projectedPoints.get(i).distance < selectedPoints[vecIndex].distance) {
							selectedPoints[vecIndex] = projectedPoints.get(i);
						}
					} else {
						if (selectedPoints[vecIndex].distance < projectedPoints.get(i).distance) {
							selectedPoints[vecIndex] = projectedPoints.get(i);
						}
					}
				}
			} else {
				// Vertical sweep of the points

				// obtain the vector dimension
				int start = projectedPoints.get(0).point.getY();
				int finish = projectedPoints.get(0).point.getY();
				for (int i = 0; i < projectedPoints.size(); ++i) {
					int value = projectedPoints.get(i).point.getY();

					if (value < start) {
						start = value;
					}
					if (finish < value) {
						finish = value;
					}
				}

				// create the vector
				selectedPoints = new DistancedPoint[finish - start + 1];

				// select the points with either max distance or min distance, depending on the
				// parameter outerRadianArea
				for (int i = 0; i < projectedPoints.size(); ++i) {
					// Same bucketing, per y row.
					int vecIndex = projectedPoints.get(i).point.getY() - start;
					if (null == selectedPoints[vecIndex]) {
						selectedPoints[vecIndex] = projectedPoints.get(i);
					} else if (outerRadianArea) {
						if (projectedPoints.get(i).distance < selectedPoints[vecIndex].distance) {
							selectedPoints[vecIndex] = projectedPoints.get(i);
						}
					} else {
						if (selectedPoints[vecIndex].distance < projectedPoints.get(i).distance) {
							selectedPoints[vecIndex] = projectedPoints.get(i);
						}
					}
				}
			}

			if (null == selectedPoints) {
				return null;
			}

			List<Point2> points;
			// A length of 1 means all points share one column or row, so the segment collapses
			// onto the point chosen there.
			if (selectedPoints.length <= 1) {
				// only one point in the container
				result = new Segment(selectedPoints[0].point, selectedPoints[0].point);
			} else {
				points = new ArrayList<Point2>(selectedPoints.length);

				for (int i = 0; i < selectedPoints.length; ++i) {
					// Columns with no points stay null and are skipped.
					if (null != selectedPoints[i]) {
						points.add(selectedPoints[i].point.copy());
					}
				}

				// The result is a BoundingQuad that carries the fitted line. radian also steers
				// the sweep and the extreme-pair choice there.
				result = findBoundingQuad(points, radian);
			}
		}

		return result;
	}

	// ======================================================================
	// Nested types

	/**
	 * Defines a line that is used in projecting the detected corners onto the line.
	 */
	protected static class ScoredLine {
		/**
		 * Line projection parameters.
		 */
		public Line line = null;
		/**
		 * Error values of the projection for the given corners.
		 */
		public double score = 0;

		/**
		 * Leaves line null, so the caller must set it before the line is used.
		 */
		public ScoredLine() {
		}

		public ScoredLine(Point2 p0, Point2 p1) {
			line = new Line(p0, p1);
		}

	};

	/**
	 * A segment together with the line it was fitted on.
	 */
	static class BoundingQuad extends Segment {
		/**
		 * The line the end points were projected onto.
		 */
		public Line line = null;

		public BoundingQuad() {
		}

		public BoundingQuad(Point2 p0, Point2 p1, Line line) {
			super(p0, p1);
			this.line = line;
		}

	};

	/**
	 * A distanced point holding struct for ease of access and readability.
	 */
	protected static class DistancedPoint {
		/**
		 * A 2D point that has a distance.
		 */
		public Point2 point;
		/**
		 * The distance of the point to some other point.
		 */
		public double distance;

		public DistancedPoint(Point2 p, double d) {
			point = p.copy();
			distance = d;
		}

	};

	/**
	 * Orders by x, then y, giving a total order on coordinates: two points compare equal only when
	 * their coordinates are identical.
	 */
	protected static class XYComparator implements Comparator<Point2> {
		/**
		 * Compares x, y pair with another x, y pair. x is compared first, if the
		 * equality is satisfied, y is compared.
		 * 
		 * @param a
		 *            First point to compare
		 * @param b
		 *            Second point to compare
		 * @return A negative, zero or positive value if the first point is less
		 *         than, equal to or greater than the other.
		 */
		public int compareByXThenY(Point2 a, Point2 b) {
			// this is a 2 level comparison
			// first, check the x values
			int comp = com.aspose.nodejs.barcode.internal.math.IntFormatter.compare(a.getX(), b.getX());
			if (comp == 0) {
				// second, if they match, check the y values
				comp = com.aspose.nodejs.barcode.internal.math.IntFormatter.compare(a.getY(), b.getY());
			}

			return comp;
		}

		@Override
		public int compare(Point2 o1, Point2 o2) {
			return compareByXThenY(o1, o2);
		}
	}

	/**
	 * Orders by y, then x.
	 */
	protected static class YXComparator implements Comparator<Point2> {
		/**
		 * Compares x, y pair with another x, y pair. y is compared first, if the
		 * equality is satisfied, x is compared.
		 * 
		 * @param a
		 *            First point to compare
		 * @param b
		 *            Second point to compare
		 * @return A negative, zero or positive value if the first point is less
		 *         than, equal to or greater than the other.
		 */
		public int compareByYThenX(Point2 a, Point2 b) {
			// this is a 2 level comparison
			// first, check the y values
			int comp = com.aspose.nodejs.barcode.internal.math.IntFormatter.compare(a.getY(), b.getY());
			if (comp == 0) {
				// second, if they match, check the x values
				comp = com.aspose.nodejs.barcode.internal.math.IntFormatter.compare(a.getX(), b.getX());
			}

			return comp;
		}

		@Override
		public int compare(Point2 o1, Point2 o2) {
			return compareByYThenX(o1, o2);
		}
	}
};
