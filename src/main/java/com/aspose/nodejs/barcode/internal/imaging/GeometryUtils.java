/*
 * Static plane-geometry routines over Point2 and PointF that keep no state between calls; many
 * Point2 overloads convert to PointF, delegate, and round back when a Point2 is returned.
 * Line-based routines read a Line's slope, intercept and angle. intersectLines solves the two line
 * equations and returns null for equal slopes or for a crossing outside [−16384, 65536]. Callers
 * in this class such as projectPoint, distanceToSegment, segmentDistance and quadFromLines treat
 * that null as no crossing or substitute a default point. accumulatePattern sums per-pixel
 * gradients into four axis bins, and estimateAngle reads bins in that same layout. The segment and
 * quad tests build on edge functions, cross products and point-to-segment distances.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Plane geometry helpers for points, lines, segments and quadrilaterals.
public class GeometryUtils {
    // calculate the angle and report the base angle considering the values array sized 4 pixels
    public static float estimateAngle(float[] values4) {
        // Reads four bins in accumulatePattern's layout (0 N-S, 1 NW-SE, 2 W-E, 3 NE-SW). It
        // returns the base angle of the strongest bin, shifted by up to π/8 toward the stronger of
        // the two bins next to it, in proportion to that bin's share of the strongest.
        float maxVal = 0.0F;
        int maxInd = 0;
        int secondInd = 0;
        float secondVal = 0.0F;
        float angle2 = 0.0F;
        float sign = 1.0F;
        // Works on a copy, so the caller's bins are left as they were.
        float[] arrLocal = values4.clone();

        // reduce common part
        float delta = MathHelper.min(arrLocal[0], arrLocal[2]);
        // Subtracting the smaller of each crossing pair (0/2, then 1/3) leaves at least one of
        // each pair at zero, so the bin opposite the strongest one is zero afterwards.
        arrLocal[0] -= delta;
        arrLocal[2] -= delta;
        delta = MathHelper.min(arrLocal[1], arrLocal[3]);
        arrLocal[1] -= delta;
        arrLocal[3] -= delta;

        // Strict comparison keeps the lowest index on ties; maxInd stays 0 when bin 0 is the
        // largest.
        maxVal = arrLocal[0];
        for (int i = 1; i < arrLocal.length; ++i) {
            if (maxVal < arrLocal[i]) {
                maxVal = arrLocal[i];
                maxInd = i;
            }
        }
        // When no bin is above zero after cancelling there is no dominant axis, and 0 is returned;
        // this also keeps the division below from dividing by zero.
        if (arrLocal[maxInd] == 0.0F)
            return 0.0F;
        // Flips bit 1 of the index, pairing 0 with 2 and 1 with 3, which gives the crossing axis
        // of the strongest bin.
        int oppositeInd = (~maxInd & 2) | (maxInd & 1);

        // find higher component inside 1:4, except maxInd and oppositeInd
        for (int i = 0; i < arrLocal.length; ++i) {
            // Only the two bins next to the strongest one compete. secondVal starts at 0, so if
            // both are zero secondInd stays 0 and the correction term below is 0 whatever the
            // sign.
            if (i != maxInd && i != oppositeInd) {
                if (secondVal < arrLocal[i]) {
                    secondVal = arrLocal[i];
                    secondInd = i;
                }
            }
        }

        // Base angle per bin is 0 for bin 0, π/4 for 1, π/2 for 2 and −π/4 for 3. The sign turns
        // negative when the runner-up is the bin just before the strongest in the cyclic order 0,
        // 1, 2, 3 (3 comes before 0).
        switch (maxInd) {
            case 1:
                angle2 = (float) Math.PI / 4.0F;
                if (0 == secondInd)
                    sign = -1.0F;
                break;
            case 2:
                angle2 = (float) Math.PI / 2.0F;
                if (1 == secondInd)
                    sign = -1.0F;
                break;
            case 3:
                angle2 = -(float) Math.PI / 4.0F;
                if (2 == secondInd)
                    sign = -1.0F;
                break;
            case 0:
                if (3 == secondInd)
                    sign = -1.0F;
                break;
        }

        // Worked example: input {12, 6, 2, 1} cancels to {10, 5, 0, 0}. Bin 0 wins and bin 1 is
        // the runner-up with sign +1, so the result is 0 + (π/8)·(5/10) = π/16.
        return angle2 + sign * ((float) Math.PI / 8.0F) * (secondVal / arrLocal[maxInd]);
    }

    /**
     * For each point at least one pixel inside the border of the row-major 8-bit image, adds to
     * values[0..3] the summed absolute differences between the centre pixel and its two neighbours
     * on each axis, after cancelling the shared part of crossing axes. values is added to, never
     * reset, so it must start at zero for a fresh sum and needs at least four entries.
     */
    public static void accumulatePattern(List<Point2> pointsJ, ByteBitmap ch, float[] values) {
        byte[] ucData = ch.data;
        int sx = ch.width;
        int gradient[] = new int[4];
        for (int k = 0; k < pointsJ.size(); k++) {
            int x = pointsJ.get(k).getX();
            int y = pointsJ.get(k).getY();
            // Border pixels are skipped because their 3x3 neighbourhood would leave the image.
            if (x <= 0 || y <= 0 || ch.width - 1 <= x || ch.height - 1 <= y)
                continue;
            // pos starts at the north-west neighbour (x−1, y−1). Each row is read left to right,
            // and pos += sx − 2 steps from column x+1 of one row to column x−1 of the next.
            int pos = (y - 1) * sx + x - 1;
            // Raw neighbour values are parked in the bins for now and turned into differences once
            // the centre is known.
            gradient[1] = 0xff & ucData[pos++]; // NW
            gradient[0] = 0xff & ucData[pos++]; // N
            gradient[3] = 0xff & ucData[pos]; // NE
            pos += sx - 2;
            gradient[2] = 0xff & ucData[pos++]; // W
            // After this read, pos points at the east neighbour (x+1, y).
            int center = 0xff & ucData[pos++]; // current pixel
            // Each bin now holds |neighbour − centre| for the first of its two neighbours; the
            // second is added as it is read.
            gradient[0] = MathHelper.abs(gradient[0] - center);
            gradient[3] = MathHelper.abs(gradient[3] - center);
            gradient[2] = MathHelper.abs(gradient[2] - center);
            gradient[1] = MathHelper.abs(gradient[1] - center);
            gradient[2] += MathHelper.abs((0xff & ucData[pos]) - center); // E
            pos += sx - 2;
            gradient[3] += MathHelper.abs((0xff & ucData[pos++]) - center); // SW
            gradient[0] += MathHelper.abs((0xff & ucData[pos++]) - center); // S
            // gradient sums per axis: [0] N-S, [1] NW-SE, [2] W-E, [3] NE-SW
            gradient[1] += MathHelper.abs((0xff & ucData[pos]) - center); // SE

            // cancel the shared part of crossing axes
            int min = MathHelper.min(gradient[0], gradient[2]);
            // Example: bins {40, 10, 0, 5} become {40, 5, 0, 0}, so an axis is credited only with
            // what it exceeds its crossing axis by.
            gradient[0] -= min;
            gradient[2] -= min;
            min = MathHelper.min(gradient[1], gradient[3]);
            gradient[1] -= min;
            gradient[3] -= min;

            // Accumulates across all points, so values ends up as the sum of the per-pixel bins.
            for (int i = 0; i < gradient.length; ++i) {
                values[i] += gradient[i];
            }
        }
    }

    /**
     * atan(tan(a)) folds any angle into (−π/2, π/2), that is, modulo π. Negative results are then
     * moved up by π, so the result lies in [0, π). Example: −π/4 gives 3π/4, and 5π/4 gives π/4.
     */
    public static float normalizeAngle(float angle) {
        double tanVal;

        tanVal = Math.atan(Math.tan(angle));
        // π/2 + (π/2 − |t|) equals π + t for a negative t.
        if (tanVal < 0.0)
            tanVal = (0.5 * Math.PI + (0.5 * Math.PI - MathHelper.abs(tanVal)));
        return (float) tanVal;
    }

    /**
     * Folds the angle into (−π/2, π/2) without the shift, so directions that differ by π map to
     * the same value. Example: 3π/4 gives −π/4.
     */
    public static float principalAngle(float angle) {
        double tanVal;

        tanVal = Math.atan(Math.tan(angle));
        return (float) tanVal;
    }

    // maps the angle into [0, pi)
    public static double normalizeAngleDouble(double angle) {
        // Same folding as normalizeAngle, in double precision: −π/3 becomes 2π/3.
        double tanVal;

        tanVal = Math.atan(Math.tan(angle));
        if (tanVal < 0.0)
            tanVal = (0.5 * Math.PI + (0.5 * Math.PI - MathHelper.abs(tanVal)));
        return tanVal;
    }

    /**
     * Double-precision principalAngle: the angle modulo π, in (−π/2, π/2).
     */
    public static double principalAngleDouble(double angle) {
        return Math.atan(Math.tan(angle));
    }

    /**
     * True only when the largest entry equals 0: either all entries are zero, or none is positive
     * and at least one is zero. The array must have at least one entry.
     */
    public static boolean isMaxZero(float[] values4) {
        float maxVal = values4[0];
        for (int i = 0; i < values4.length; ++i) {
            if (maxVal < values4[i])
                maxVal = values4[i];
        }
        return 0.0F == maxVal;
    }

	/**
	 * Writes the slope and intercept of the line through a and b into slope[0] and intercept[0],
	 * which serve as out parameters. Example: a (0, 0) and b (2, 4) give slope 2 and intercept 4 −
	 * 2·2 = 0.
	 */
	public static void computeLineCoefficients(Point2 a, Point2 b, double[] slope, double[] intercept)
	{
		// Vertical line: use a very large slope
		if (a.getX() == b.getX())
		{
			// A vertical line gets slope +1e9 when a.y ≤ b.y and −1e9 otherwise. The intercept
			// then comes out near −slope·x; for example, x = 3 gives about −3e9.
			if (a.getY() <= b.getY())
				slope[0] = ( 1e9 );
			else
				slope[0] = ( -1e9 );
		}
		else
			slope[0] = ( ( double ) b.getY() - a.getY() ) / ( ( double ) b.getX() - a.getX() );
		
		intercept[0] = ( b.getY() - slope[0] * b.getX() );
	}
	
	/**
	 * PointF version of the above. The non-vertical slope is divided in float and only then
	 * widened to double.
	 */
	public static void computeLineCoefficients(PointF a, PointF b, double[] slope, double[] intercept)
	{
		// Vertical line: use a very large slope
		if (a.getX() == b.getX())
		{
			if (a.getY() <= b.getY())
				slope[0] = 1e9;
			else
				slope[0] = -1e9;
		}
		else
			slope[0] = (b.getY() - a.getY()) / (b.getX() - a.getX());
		
		intercept[0] = b.getY() - slope[0] * b.getX();
	}
	
	/**
	 * Euclidean distance; the squares are formed in int before the square root.
	 */
	public static double distance(Point2 p1, Point2 p2)
	{
		int dx = p2.getX() - p1.getX();
		int dy = p2.getY() - p1.getY();
		
		return MathHelper.sqrt(dx*dx + dy*dy);
	}
	
	/**
	 * Euclidean distance, with the differences and squares formed in float.
	 */
	public static double distance(PointF p1, PointF p2)
	{
		float dx = p2.getX() - p1.getX();
		float dy = p2.getY() - p1.getY();
		
		return MathHelper.sqrt(dx*dx + dy*dy);
	}
	
	public static double length(Segment s)
	{
		return distance(s.start, s.end);
	}
	
	public static double length(FloatSegment s)
	{
		return distance(s.start, s.end);
	}
	
	/**
	 * Sum of the absolute coordinate differences: (0, 0) to (3, −4) gives 7.
	 */
	public static double manhattanDistance(PointF p1, PointF p2)
	{
		return MathHelper.abs(p1.getX() - p2.getX()) + MathHelper.abs(p1.getY() - p2.getY());
	}
	
	/**
	 * Signed perpendicular distance for a Line whose angle is the atan of its slope, as
	 * lineThroughPoint builds it. With normal (−sin θ, cos θ) the value is y·cos θ − x·sin θ −
	 * intercept·cos θ. Example: for y = x (θ = π/4, intercept 0), point (0, 2) gives √2, and
	 * points below the line give negative values.
	 */
	public static double signedDistanceToLine(Point2 p, Line m)
	{
		// Project onto the normal of the line and subtract the line's offset from the origin
		double normalAngle = m.getAngle() + Math.PI / 2;
		// Distance from the origin to the line measured along that normal.
		double offset = m.getIntercept() * Math.cos(m.getAngle());
		
		return p.getX() * Math.cos(normalAngle) + p.getY() * Math.sin(normalAngle) - offset;
	}
	
	/**
	 * Signed distances of each point to the line, in point order, by the same formula as
	 * signedDistanceToLine; an empty list gives an empty result.
	 */
	public static List<Double> projectOntoLine(List<Point2> points, Line m)
	{
		List<Double> dists = new ArrayList<Double>(points.size());
		if (points.size() < 1)
			return (dists);
		
		// The normal and offset depend only on the line, so they are computed once for all points.
		double normalAngle = m.getAngle() + Math.PI / 2;
		double offset = m.getIntercept() * Math.cos(m.getAngle());
		double cos = Math.cos(normalAngle);
		double sin = Math.sin(normalAngle);
		
		for (Point2 p : points)
		{
			dists.add(p.getX() * cos - offset + p.getY() * sin);
		}
		return (dists);
	}
	
	// Same as projectOntoLine, but with absolute distances.
	public static List<Double> projectOntoLineRounded(List<Point2> points, Line m)
	{
		List<Double> dists = projectOntoLine(points, m);
		for (int i = 0; i < dists.size(); ++i)
		{
			dists.set(i, MathHelper.abs(dists.get(i)));
		}
		return (dists);
	}
	
	/**
	 * Average unsigned distance of the points to the line; an empty list gives 0, which also
	 * avoids dividing by zero.
	 */
	public static double meanDistanceToLine(List<Point2> points, Line m)
	{
		double meanDistance = 0;
		if (points.size() < 1) 
			return (meanDistance);
		
		double normalAngle = m.getAngle() + Math.PI / 2;
		double offset = m.getIntercept() * Math.cos(m.getAngle());
		double cos = Math.cos(normalAngle);
		double sin = Math.sin(normalAngle);
		
		for (int i = 0; i < points.size(); i++)
		{
			Point2 p = points.get(i);
			meanDistance += MathHelper.abs(p.getX() * cos - offset + p.getY() * sin);
		}
		
		return (meanDistance / points.size());
	}
	
	/**
	 * Largest unsigned distance of a point to the line; an empty list gives 0.
	 */
	public static double maxDistanceToLine(List<Point2> points, Line m)
	{
		double maxDistance = 0;
		if (points.size() < 1)
			return (maxDistance);
		
		double normalAngle = m.getAngle() + Math.PI / 2;
		double offset = m.getIntercept() * Math.cos(m.getAngle());
		double cos = Math.cos(normalAngle);
		double sin = Math.sin(normalAngle);
		
		for (int i = 0; i < points.size(); i++)
		{
			Point2 p = points.get(i);
			double distance = MathHelper.abs(p.getX() * cos - offset + p.getY() * sin);
			
			if (maxDistance < distance)
				maxDistance = distance;
		}
		
		return (maxDistance);
	}
	
	/**
	 * PointF overload of signedDistanceToLine, with the same sign convention.
	 */
	public static double signedDistanceToLine(PointF p, Line m)
	{
		double normalAngle = m.getAngle() + Math.PI / 2;
		double offset = m.getIntercept() * Math.cos(m.getAngle());
		
		return p.getX() * Math.cos(normalAngle) + p.getY() * Math.sin(normalAngle) - offset;
	}
	
	/**
	 * PointF overload of projectOntoLine: signed distances in point order, empty for an empty
	 * list.
	 */
	public static List<Double> projectOntoLine2(List<PointF> points, Line m)
	{
		List<Double> dists = new ArrayList<Double>(points.size());
		if (points.size() < 1)
			return (dists);
		
		double normalAngle = m.getAngle() + Math.PI / 2;
		double offset = m.getIntercept() * Math.cos(m.getAngle());
		double cos = Math.cos(normalAngle);
		double sin = Math.sin(normalAngle);
		
		for (PointF p : points)
		{
			dists.add(p.getX() * cos + p.getY() * sin - offset);
		}
		return (dists);
	}
	
	/**
	 * Same formula as signedDistanceToLine(PointF, Line), with the cosine and sine taken through
	 * MathHelper instead of Math.
	 */
	public static double signedDistanceToLineFast(PointF p, Line m)
	{
		double a = m.getAngle() + Math.PI / 2;
		double b = m.getIntercept() * MathHelper.cos( m.getAngle() );
		
		double cosA = MathHelper.cos( a );
		double sinA = MathHelper.sin( a );
		
		return p.getX() * cosA + p.getY() * sinA - b;
	}
	
	/**
	 * Unsigned distance through the MathHelper-based formula.
	 */
	public static double distanceToLine(PointF p, Line m)
	{
		return MathHelper.abs(signedDistanceToLineFast(p, m));
	}
	
	public static List<Double> projectOntoLineRounded2(List<PointF> points, Line m)
	{
		List<Double> dists = projectOntoLine2(points, m);
		for (int i = 0; i < dists.size(); ++i)
		{
			dists.set(i, MathHelper.abs(dists.get(i)));
		}
		return (dists);
	}
	
	/**
	 * Unsigned distance through the Math-based signedDistanceToLine.
	 */
	public static double distanceToLine(Point2 p, Line m)
	{
		return MathHelper.abs(signedDistanceToLine(p, m));
	}
	
	public static double distanceToLine2(PointF p, Line m)
	{
		return MathHelper.abs(signedDistanceToLine(p, m));
	}
	
	/**
	 * Converts both points to float first, so odd sums keep their half: (1, 1) and (2, 4) give
	 * (1.5, 2.5).
	 */
	public static PointF midpointOfPoints(Point2 a, Point2 b)
	{
		return midpoint(toPointF(a), toPointF(b));
	}
	
	// Finds the midpoint between two points a, b where a and b are of the
	// PointF format.
	public static PointF midpoint(PointF a, PointF b)
	{
		// Computed in float with no rounding: (0, 0) and (3, 5) give (1.5, 2.5).
		return new PointF(  (a.getX() + b.getX()) * 1 / 2,
							(a.getY() + b.getY()) * 1 / 2);
	}
	
	/**
	 * Angle between two lines, in [0, π/2], taken from their stored angles.
	 */
	public static double angleBetween(Line ml, Line mk)
	{
		return normalizedAngleDifference(ml.getAngle(), mk.getAngle());
	}
	
	/**
	 * Absolute difference, folded so that lines pointing almost opposite ways count as nearly
	 * parallel; for differences up to π the result lies in [0, π/2]. Example: 0.1 and 3.0 differ
	 * by 2.9, which becomes π − 2.9 ≈ 0.24.
	 */
	public static double normalizedAngleDifference(double a, double b)
	{
		double answer = MathHelper.abs(b - a);
		if (Math.PI / 2 < answer)
			answer = Math.PI - answer;
		
		return (answer);
	}
	
	// Given three points where bcp0 is a vertex point, computes the angle at
	// that vertex.
	public static double angleAtVertex(Point2 bcp0, Point2 bcp1, Point2 bcp2)
	{
		// Two vectors that extend from bcp0 to each respective point
		// (bcp1 and bcp2).
		PointF a = new PointF(bcp1.getX() - bcp0.getX(),
				bcp1.getY() - bcp0.getY());
		
		PointF b = new PointF(bcp2.getX() - bcp0.getX(),
				bcp2.getY() - bcp0.getY());
		
		// Cosine of the angle, from the dot product over the product of the lengths. If bcp1 or
		// bcp2 equals bcp0, a length is zero and the value becomes NaN, which the clamps below
		// leave as it is.
		double cosAngle = (a.getX() * b.getX() + a.getY() * b.getY()) /
				(MathHelper.sqrt(a.getX() * a.getX() + a.getY() * a.getY()) *
						MathHelper.sqrt(b.getX() * b.getX() + b.getY() * b.getY()));
		
		// Rounding can push the quotient slightly past ±1, where acos would give NaN; clamped, the
		// result lies in [0, π]. Example: vectors (1, 0) and (0, 1) give cosine 0 and angle π/2.
		if (cosAngle < -1) cosAngle = -1;
		if (1 < cosAngle) cosAngle = 1;
		
		return (Math.acos(cosAngle));
	}
	
	public static double unsignedAngleAtVertex(Point2 bcp0, Point2 bcp1, Point2 bcp2)
	{
		return MathHelper.abs(angleAtVertex(bcp0, bcp1, bcp2));
	}
	
	// Given three points where pcp0 is a vertex point, computes the angle at
	// that vertex.
	public static double angleAtVertex(PointF pcp0, PointF pcp1, PointF pcp2)
	{
		// Two vectors that extend from pcp0 to each respective point
		// (pcp1 and pcp2).
		PointF a = new PointF(pcp1.getX() - pcp0.getX(),
				pcp1.getY() - pcp0.getY());
		
		PointF b = new PointF(pcp2.getX() - pcp0.getX(),
				pcp2.getY() - pcp0.getY());
		
		// Same dot-product formula as the Point2 version, with the same clamping.
		double cosAngle = (a.getX() * b.getX() + a.getY() * b.getY()) /
				(MathHelper.sqrt(a.getX() * a.getX() + a.getY() * a.getY()) *
						MathHelper.sqrt(b.getX() * b.getX() + b.getY() * b.getY()));
		
		if (cosAngle < -1) cosAngle = -1;
		if (1 < cosAngle) cosAngle = 1;
		
		return (Math.acos(cosAngle));
	}
	
	public static double unsignedAngleAtVertex(PointF pcp0, PointF pcp1, PointF pcp2)
	{
		return MathHelper.abs(angleAtVertex(pcp0, pcp1, pcp2));
	}
	
	// Angle between the direction pcp0 -> pcp1 and the direction pcp2 -> pcp2Offset.
	public static double angleAfterTranslation(PointF pcp0, PointF pcp1, PointF pcp2, PointF pcp2Offset)
	{
		// Moves pcp2Offset by pcp0 − pcp2, so that the direction pcp2 → pcp2Offset starts at pcp0
		// and can be measured against pcp0 → pcp1. Example: pcp0 (0, 0), pcp1 (1, 0), pcp2 (5, 5)
		// and pcp2Offset (5, 6) give the point (0, 1) and an angle of π/2.
		float xO = pcp2.getX() - pcp0.getX();
		float yO = pcp2.getY() - pcp0.getY();
		return angleAtVertex(pcp0, pcp1, new PointF((pcp2Offset.getX() - xO), (pcp2Offset.getY() - yO)));
	}
	
	/**
	 * Integer version; the shifted point stays exact.
	 */
	public static double angleAfterTranslation(Point2 bcp0, Point2 bcp1, Point2 bcp2, Point2 bcp2Offset)
	{
		int xO = bcp2.getX() - bcp0.getX();
		int yO = bcp2.getY() - bcp0.getY();
		return angleAtVertex(bcp0, bcp1, new Point2((bcp2Offset.getX() - xO), (bcp2Offset.getY() - yO)));
	}
	
	// Line through origin, perpendicular to the given angle.
	public static Line lineThroughPoint(double angle, PointF origin)
	{
		// The perpendicular's slope is tan(angle + π/2), and the stored angle is its atan, in
		// (−π/2, π/2). Angle 0 takes slope 1e9 instead of tan(π/2). Example: angle π/4 through (1,
		// 1) gives slope −1, angle −π/4 and intercept 1 − (−1)·1 = 2, which is the line y = −x +
		// 2.
		double m, b;
		if (angle != 0)
		{
			m = Math.tan(angle + Math.PI / 2);
			b = Math.atan(m);
		}
		else
		{
			m = 1e9;
			b = Math.atan(m);
		}
		
		// Intercept chosen so that the line passes through origin.
		double bb = origin.getY() - m * origin.getX();
		return (new Line(m, bb, b));
	}
	
	public static Line lineThroughPoint(double angle, Point2 origin)
	{
		return lineThroughPoint(angle, new PointF((float) origin.getX(), (float) origin.getY()));
	}
	
	// Line through origin with the given angle.
	public static Line lineThroughPointSafe(double angle, PointF origin)
	{
		double requestedAngle = angle;
		double m, b;
		// Angles within 1e-6 of ±π/2 get the vertical slope 1e9; other angles get slope
		// tan(angle). The stored angle is the atan of that slope, so an angle outside (−π/2, π/2)
		// is folded by π. Example: π/6 through (0, 0) gives slope ≈ 0.577 and intercept 0.
		if (MathHelper.abs(MathHelper.abs(angle) - Math.PI / 2) > 1e-6)
		{
			m = Math.tan(angle);
			b = Math.atan(m);
		}
		else
		{
			m = 1e9;
			b = Math.atan(m);
		}
		
		double bb = origin.getY() - m * origin.getX();
		return (new Line(m, bb, b));
	}
	
	public static Line lineThroughPointSafe(double angle, Point2 origin)
	{
		return lineThroughPointSafe(angle, new PointF((float)origin.getX(), (float)origin.getY()));
	}
	
	// Angle of a line perpendicular to the given angle.
	public static double normalizeLineAngle(double angle)
	{
		// Angle of the perpendicular to a line at the given angle, folded by atan. Angle 0 gives
		// atan(1e9), just under π/2. Example: π/3 gives atan(tan(5π/6)) = −π/6.
		double m;
		if (angle != 0)
			m = Math.tan(angle + Math.PI / 2);
		else
			m = 1e9;
		
		return (Math.atan(m));
	}
	
	/**
	 * Integer points converted to float; p0 is the point, and p1 and p2 are the segment ends.
	 */
	public static double distanceToSegment(Point2 p0, Point2 p1, Point2 p2)
	{
		PointF pcp0 = new PointF((float) p0.getX(), (float) p0.getY());
		PointF pcp1 = new PointF((float) p1.getX(), (float) p1.getY());
		PointF pcp2 = new PointF((float) p2.getX(), (float) p2.getY());
		return distanceToSegment(pcp0, pcp1, pcp2);
	}
	
	public static double distanceToSegment(PointF p0, PointF p1, PointF p2)
	{
		// Starts at 1e9, so if the perpendicular cannot be intersected within intersectLines'
		// range the result stays 1e9.
		double dist = 1e9;
		Line lseg = new Line(p1, p2);
		double segLength = distance(p1, p2);
		
		// Compute closest point via perpendicular line that passes through p0.
		PointPair solutionPair = intersectLines(lseg, lineThroughPoint(lseg.getAngle(), p0));
		
		if (null != solutionPair)
		{
			PointF solution = solutionPair.getFloatPoint();
			double leg1 = distance(p1, solution);
			double leg2 = distance(p2, solution);
			
			// The foot lies on the segment exactly when it is no farther than the segment length
			// from either end. Example: for segment (0, 0)–(4, 0), p0 (1, 3) gives foot (1, 0) and
			// distance 3. p0 (6, 3) gives foot (6, 0), which is 6 from p1, so the nearer end (4,
			// 0) is used, at distance √13.
			if (leg1 <= segLength && leg2 <= segLength)
			{
				dist = distance(p0, solution);
			}
			else
			{
				// The foot of the perpendicular lies outside the segment:
				// use the nearer end point.
				dist = MathHelper.min(MathHelper.min(dist, distance(p0, p1)), distance(p0, p2));
			}
		}
		return (dist);
	}
	
	/**
	 * The four points form two segments, p0–p1 and p2–p3, converted to float.
	 */
	public static boolean quadrilateralIntersects(Point2 p0, Point2 p1, Point2 p2, Point2 p3, double tolerance)
	{
		PointF pcp0 = new PointF((float) p0.getX(), (float) p0.getY());
		PointF pcp1 = new PointF((float) p1.getX(), (float) p1.getY());
		PointF pcp2 = new PointF((float) p2.getX(), (float) p2.getY());
		PointF pcp3 = new PointF((float) p3.getX(), (float) p3.getY());
		
		return quadrilateralIntersects(pcp0, pcp1, pcp2, pcp3, tolerance);
	}
	
	public static boolean quadrilateralIntersects(PointF p0, PointF p1, PointF p2, PointF p3, double tolerance)
	{
		// True when the segments p0–p1 and p2–p3 cross within both. Failing that, it is true when
		// p2–p3 lies near the band swept across p0–p1, within tolerance, by the tests below.
		boolean intersects = false;
		
		// First, do the two segments cross each other?
		Line l0 = new Line(p0, p1);
		Line l1 = new Line(p2, p3);
		
		double l0Leg1 = distance(p0, p1);
		double l1Leg1 = distance(p2, p3);
		
		PointPair solutionPair = intersectLines(l0, l1);
		if (null != solutionPair)
		{
			PointF solution = solutionPair.getFloatPoint();
			double leg1A = distance(p0, solution);
			double leg1B = distance(p1, solution);
			double leg2A = distance(p2, solution);
			double leg2B = distance(p3, solution);
			
			// The crossing lies on a segment when it is within that segment's length of both of
			// its ends.
			if (leg1A <= l0Leg1 && leg1B <= l0Leg1 && leg2A <= l1Leg1 && leg2B <= l1Leg1)
				intersects = true;
		}
		
		if (!intersects)
		{
			// Otherwise intersect the perpendiculars at the ends of the first
			// segment with the line of the second one and compare distances,
			// allowing the given tolerance.
			Line l0PerpLeg1 = lineThroughPoint(l0.getAngle(), p0);
			Line l0PerpLeg2 = lineThroughPoint(l0.getAngle(), p1);
			
			// Feet of the perpendiculars at p0 and p1 on the line of p2–p3. If a crossing is out
			// of range, the foot is placed at (1e9, 1e9).
			PointF intersectionPoint0 = intersectLinesOrDefault(l0PerpLeg1, l1, new PointF(1e9f, 1e9f));
			PointF intersectionPoint1 = intersectLinesOrDefault(l0PerpLeg2, l1, new PointF(1e9f, 1e9f));
			
			double dLI0PI0 = distance(p2, intersectionPoint0);
			double dLI0PI1 = distance(p2, intersectionPoint1);
			double dLI1PI0 = distance(p3, intersectionPoint0);
			double dLI1PI1 = distance(p3, intersectionPoint1);
			double dEPL = l1Leg1 + tolerance;
			
			// Either of these tests passes when one foot lies within the length of p2–p3 plus
			// tolerance of both p2 and p3. Example: for (0, 0)–(4, 0) and (−1, 3)–(3, 5), the
			// lines cross at (−7, 0), off the first segment. The foot at x = 0 is about (0, 3.5),
			// which is 1.1 and 3.4 from the ends, both within √20 ≈ 4.47, so the result is true.
			if (dLI0PI0 <= dEPL && dLI1PI0 <= dEPL)
				intersects = true;
			else if (dLI0PI1 <= dEPL && dLI1PI1 <= dEPL)
				intersects = true;
			else
			{
				// Last test: both ends of p2–p3 lie within the feet's separation plus tolerance of
				// both feet, which holds when p2–p3 sits between the two feet.
				dEPL = distance(intersectionPoint0, intersectionPoint1) + tolerance;
				if (dLI0PI0 <= dEPL && dLI0PI1 <= dEPL && dLI1PI0 <= dEPL && dLI1PI1 <= dEPL)
					intersects = true;
			}
		}
		
		return intersects;
	}
	
	/**
	 * Integer points converted to float.
	 */
	public static double segmentToSegmentDistance(Point2 p0, Point2 p1, Point2 p2, Point2 p3)
	{
		PointF pcp0 = new PointF((float) p0.getX(), (float) p0.getY());
		PointF pcp1 = new PointF((float) p1.getX(), (float) p1.getY());
		PointF pcp2 = new PointF((float) p2.getX(), (float) p2.getY());
		PointF pcp3 = new PointF((float) p3.getX(), (float) p3.getY());
		
		return segmentToSegmentDistance(pcp0, pcp1, pcp2, pcp3);
	}
	
	public static double segmentToSegmentDistance(PointF p0, PointF p1, PointF p2, PointF p3)
	{
		// Starts at 1e9; the crossing test replaces it with 0, and otherwise the end-point
		// distances lower it.
		double closestDist = 1e9;
		
		// First, do the two segments cross each other?
		Line l0 = new Line(p0, p1);
		Line l1 = new Line(p2, p3);
		
		double l0Leg1 = distance(p0, p1);
		double l0Leg2 = distance(p2, p3);
		
		PointPair solutionPair = intersectLines(l0, l1);
		if (null != solutionPair)
		{
			PointF solution = solutionPair.getFloatPoint();
			double leg1A = distance(p0, solution);
			double leg1B = distance(p1, solution);
			double leg2A = distance(p2, solution);
			double leg2B = distance(p3, solution);
			
			// Zero when the lines cross at a point lying within both segments.
			if (leg1A <= l0Leg1 && leg1B <= l0Leg1 && leg2A <= l0Leg2 && leg2B <= l0Leg2)
				closestDist = 0;
		}
		
		if (closestDist == 0)
			return (closestDist);
		
		// If we're here, then the segments don't cross; take the minimum of the
		// end point to segment distances.
		closestDist = MathHelper.min(closestDist, distanceToSegment(p0, p2, p3));
		closestDist = MathHelper.min(closestDist, distanceToSegment(p1, p2, p3));
		closestDist = MathHelper.min(closestDist, distanceToSegment(p2, p0, p1));
		closestDist = MathHelper.min(closestDist, distanceToSegment(p3, p0, p1));
		
		return (closestDist);
	}
	
	/**
	 * Integer wrapper around the PointF version; the chosen point is rounded through
	 * MathHelper.roundToEven.
	 */
	public static Point2 pointAlongLine(double distance, Line l, Point2 refPoint, Point2 easePoint, boolean monitorEasePoint)
	{
		PointF pcp0 = new PointF((float) refPoint.getX(), (float) refPoint.getY());
		PointF pcp1 = new PointF((float) easePoint.getX(), (float) easePoint.getY());
		
		PointF pcpReturn = pointAlongLine(distance, l, pcp0, pcp1, monitorEasePoint);
		
		return new Point2((int) MathHelper.roundToEven(pcpReturn.getX()), (int) MathHelper.roundToEven(pcpReturn.getY()));
	}
	
	/**
	 * Uses the line through refPoint and easePoint itself, so both candidates lie on that line,
	 * one on easePoint's side of refPoint and one on the other.
	 */
	public static PointF pointAlongLine(double distance, PointF refPoint, PointF easePoint, boolean monitorEasePoint)
	{
		return pointAlongLine(distance, new Line(refPoint, easePoint),
				refPoint, easePoint, monitorEasePoint);
	}
	
	public static PointF pointAlongLine(double distance, Line l, PointF refPoint, PointF easePoint, boolean monitorEasePoint)
	{
		// The two candidate points lie at the given distance from refPoint on
		// the perpendicular to l; d and u are their y and x offsets.
		double m = Math.tan(normalizedAngleDifference(l.getAngle(), Math.PI / 2));
		// For a line angle θ in [−π/2, π/2], normalizedAngleDifference gives π/2 − |θ|, so m =
		// cot|θ|, d = distance·sin|θ| and u = distance·cos|θ|. The candidates below are therefore
		// refPoint ± distance·(cos θ, sin θ). Example: θ = π/4 and distance √2 give m = 1, d = 1,
		// u = 1 and candidates refPoint ± (1, 1).
		double d = MathHelper.sqrt((distance*distance)/(1 + m*m));
		double u = m * d;
		
		PointF ls0;
		PointF ls1 = new PointF();
		PointF ssIntersect = new PointF();
		
		// A non-negative angle adds d together with u and a negative one subtracts it, which keeps
		// both candidates on the line's direction.
		if ( 0 <= l.getAngle() )
		{
			ls1 = ( new PointF( refPoint.getX() + ( float )u, refPoint.getY() + ( float )d ) );
			ssIntersect = ( new PointF( refPoint.getX() - ( float )u, refPoint.getY() - ( float )d ) );
		}
		else
		{
			ls1 = ( new PointF( refPoint.getX() + ( float )u, refPoint.getY() - ( float )d ) );
			ssIntersect = ( new PointF( refPoint.getX() - ( float )u, refPoint.getY() + ( float )d ) );
		}
		
		double dist0 = distance(easePoint, ls1);
		double dist1 = distance(easePoint, ssIntersect);
		
		// With monitorEasePoint the candidate farther from easePoint is taken,
		// otherwise the nearer one.
		if ( monitorEasePoint )
		{
			// On a tie this branch takes the negative-direction candidate, while the branch below
			// keeps the positive one.
			if ( dist0 <= dist1 )
				{ls0 = ssIntersect;}
			else
				{ls0 = ls1 ;}
		}
		else
		{
			if ( dist1 < dist0 )
				{ls0 = ssIntersect;}
			else
				{ls0 = ls1 ;}
		}
		
		return (ls0);
	}
	
	public static FloatSegment offsetPointPair(double distance, Line l, PointF refPoint)
	{
		return offsetPointPair(distance, l.getAngle(), refPoint);
	}
	
	// Both points at the given distance from refPoint on the perpendicular to the angle.
	public static FloatSegment offsetPointPair(double distance, double angle, PointF refPoint)
	{
		FloatSegment segReturn = new FloatSegment();
		
		// Same construction as pointAlongLine: for θ in [−π/2, π/2], start is refPoint +
		// distance·(cos θ, sin θ) and end is refPoint − distance·(cos θ, sin θ). Example: θ = 0
		// and distance 3 make m = tan(π/2), a huge number, so d ≈ 0 and u ≈ 3, and start ≈
		// refPoint + (3, 0).
		double m = Math.tan(normalizedAngleDifference(angle, Math.PI / 2));
		double d = MathHelper.sqrt((distance*distance)/(1 + m*m));
		double u = m * d;
		
		PointF ls1 = new PointF();
		PointF ssIntersect = new PointF();
		if ( 0 <= angle )
		{
			ls1 = ( new PointF( refPoint.getX() + ( float )u, refPoint.getY() + ( float )d ) );
			ssIntersect = ( new PointF( refPoint.getX() - ( float )u, refPoint.getY() - ( float )d ) );
		}
		else
		{
			ls1 = ( new PointF( refPoint.getX() + ( float )u, refPoint.getY() - ( float )d ) );
			ssIntersect = ( new PointF( refPoint.getX() - ( float )u, refPoint.getY() + ( float )d ) );
		}
		
		segReturn.start = ( ls1 );
		segReturn.end = ( ssIntersect );
		
		return segReturn;
	}
	
	
	public static PointF nearestOffsetPoint(Line l, double distance, PointF refPoint,
			PointF easePoint, boolean monitorEasePoint)
	{
		return nearestOffsetPoint(l.getAngle(), distance, refPoint, easePoint, monitorEasePoint);
	}
	
	public static PointF nearestOffsetPoint(double angle, double distance, PointF refPoint,
			PointF easePoint, boolean monitorEasePoint)
	{
		FloatSegment offsetPair = offsetPointPair(distance, angle, refPoint);
		
		// Default to the first item in the pair.
		PointF ptReturn = offsetPair.start.copy();
		
		double dist0 = distance(offsetPair.start, easePoint);
		double dist1 = distance(offsetPair.end, easePoint);
		
		// With monitorEasePoint true the offset point nearer easePoint is returned, otherwise the
		// farther one; on a tie the start point is returned.
		if ( monitorEasePoint )
		{
			if ( dist1 < dist0 )
				ptReturn = offsetPair.end;
		}
		else
		{
			if ( dist0 < dist1 )
				ptReturn = offsetPair.end;
		}
		
		return (ptReturn);
	}
	
	public static PointF farthestOffsetPoint(Line l, double distance, PointF refPoint, PointF easePoint, boolean farAwayFromEasePoint)
	{
		return farthestOffsetPoint(l.getAngle(), distance, refPoint, easePoint, farAwayFromEasePoint);
	}
	
	// Like nearestOffsetPoint, but picks the offset point by its turn direction
	// relative to refPoint and easePoint.
	public static PointF farthestOffsetPoint(double angle, double distance, PointF refPoint, PointF easePoint, boolean farAwayFromEasePoint)
	{
		FloatSegment offsetPair = offsetPointPair(distance, angle, refPoint);
		
		// Default to the first item in the pair.
		PointF ptReturn = offsetPair.start.copy();
		
		// The choice rests on orientation, not distance: the flag says whether the cross product
		// of end − refPoint and easePoint − refPoint is non-negative. end is returned when that
		// flag equals farAwayFromEasePoint, and start otherwise.
		boolean easeOffsetLeftOfYRef = isCounterClockwise(refPoint, offsetPair.end, easePoint);
		if ( farAwayFromEasePoint && easeOffsetLeftOfYRef )
			ptReturn = offsetPair.end;
		
		if ( !farAwayFromEasePoint && !easeOffsetLeftOfYRef )
			ptReturn = offsetPair.end;
		
		return (ptReturn);
	}
	
	/**
	 * Half the absolute cross product of two edge vectors. Example: (0, 0), (4, 0), (0, 3) give
	 * 0.5·|0 − (−4)·3| = 6.
	 */
	public static double triangleArea(PointF p0, PointF p1, PointF p2)
	{
		return 0.5 * MathHelper.abs(
				(p0.getX() - p2.getX()) * (p1.getY() - p0.getY()) -
						(p0.getX() - p1.getX()) * (p2.getY() - p0.getY()));
	}
	
	/**
	 * Integer version: the cross product is formed in int and only then scaled by 0.5.
	 */
	public static double triangleArea(Point2 p0, Point2 p1, Point2 p2)
	{
		return 0.5 * MathHelper.abs(
				(p0.getX() - p2.getX()) * (p1.getY() - p0.getY()) -
						(p0.getX() - p1.getX()) * (p2.getY() - p0.getY()));
	}
	
	/**
	 * Sum of the two triangles on either side of the topLeft–bottomRight diagonal. That is the
	 * quad's area when the diagonal lies inside the quad, as it does for any convex quad. Example:
	 * the square (0, 0), (2, 0), (2, 2), (0, 2) gives 2 + 2 = 4.
	 */
	public static double quadArea(IntQuad pq)
	{
		double quadArea = 0;
		quadArea += triangleArea(pq.topLeft, pq.topRight, pq.bottomRight);
		quadArea += triangleArea(pq.topLeft, pq.bottomLeft, pq.bottomRight);
		return (quadArea);
	}
	
	public static double quadArea(FloatQuad pq)
	{
		double quadArea = 0;
		quadArea += triangleArea(pq.topLeft, pq.topRight, pq.bottomRight);
		quadArea += triangleArea(pq.topLeft, pq.bottomLeft, pq.bottomRight);
		return (quadArea);
	}
	
	// Distance of pcp1 from the line through pcp0 and tp; 0 when pcp0 and tp
	// coincide.
	public static double perpendicularDistance(PointF pcp0, PointF pcp1, PointF tp)
	{
		// The direction of the line is tp − pcp0 = (−dx, dy), and (dy, dx) is its normal. The raw
		// value is that normal dotted with pcp1 − pcp0. Example: pcp0 (0, 0), tp (4, 0) and pcp1
		// (1, 3) give raw −12 over length 4, so the distance is 3.
		double dx = pcp0.getX() - tp.getX();
		double dy = tp.getY() - pcp0.getY();
		
		// Coincident pcp0 and tp define no line, so 0 is returned instead of dividing by zero.
		if ( ( 0 == dx ) & ( 0 == dy ) )
			return ( 0 );
		
		double distanceRaw = (dx * (pcp1.getY() - pcp0.getY()) - (pcp0.getX() - pcp1.getX()) * dy);
		
		return (MathHelper.abs(distanceRaw) / (MathHelper.sqrt((dx * dx) + (dy * dy))));
	}
	
	// Distance of pcp1 from the line through pcp0 and tp; 0 when pcp0 and tp
	// coincide.
	public static double perpendicularDistance(Point2 pcp0, Point2 pcp1, Point2 tp)
	{
		// Integer version of the same formula, computed in double.
		double dx = pcp0.getX() - tp.getX();
		double dy = tp.getY() - pcp0.getY();
		
		if ( ( 0 == dx ) & ( 0 == dy ) )
			return ( 0 );
		
		double distanceRaw = (dx * (pcp1.getY() - pcp0.getY()) - (pcp0.getX() - pcp1.getX()) * dy);
		
		return (MathHelper.abs(distanceRaw) / (MathHelper.sqrt((dx * dx) + (dy * dy))));
	}
	
	public static PointF toPointF(Point2 p)
	{
		return new PointF(p.getX(), p.getY());
	}
	
	// Rounds to the nearest integer point.
	public static Point2 toPoint2(PointF p)
	{
		// Adds 0.5 and truncates toward zero, which rounds non-negative coordinates half up: (1.5,
		// 2.4) gives (2, 2).
		return new Point2((int)( p.getX() + (float)0.5 ), (int)( p.getY() + (float)0.5 ));
	}
	
	// Law of cosines.
	public static double thirdSide(double sideA, double sideB, double angleBetween)
	{
		// Example: sides 3 and 4 with a right angle between them give 5.
		return MathHelper.sqrt((sideA * sideA) + (sideB * sideB) - (2 * sideA * sideB * Math.cos(angleBetween)));
	}
	
	/**
	 * Rounds the float foot by adding 0.5 and truncating, as toPoint2 does.
	 */
	public static Point2 projectPoint(Point2 point, Line m)
	{
		PointF resultFloat = projectPoint(
				new PointF((float)point.getX(), (float)point.getY()), m);
		
		return new Point2((int)(resultFloat.getX() + (float)0.5), (int)(resultFloat.getY() + (float)0.5));
	}
	
	/**
	 * Foot of the perpendicular from point onto m, found by crossing m with the perpendicular
	 * through point. If that crossing is out of range, a copy of point is returned. Example: (0,
	 * 2) onto y = x gives (1, 1).
	 */
	public static PointF projectPoint(PointF point, Line m)
	{
		return intersectLinesOrDefault(
				m, lineThroughPoint(m.getAngle(), point), point);
	}
	
	
	public static boolean isCounterClockwise(Point2 refPoint, Point2 p0, Point2 p1)
	{
		return isCounterClockwise(toPointF(refPoint), toPointF(p0),
				toPointF(p1));
	}
	
	public static boolean isCounterClockwise(PointF refPoint, PointF p0, PointF p1)
	{
		// Sign of the cross product of (p0 - refPoint) and (p1 - refPoint)
		PointF lineLeg0 = new PointF(p0.getX() - refPoint.getX(),
				p0.getY() - refPoint.getY());
		PointF lineLeg1 = new PointF(p1.getX() - refPoint.getX(),
				p1.getY() - refPoint.getY());
		
		// Zero counts as true, so collinear points are reported as counterclockwise. Example:
		// refPoint (0, 0), p0 (1, 0) and p1 (0, 1) give 1, which is true; swapping p0 and p1 gives
		// −1, which is false.
		return ((0 <= lineLeg0.getX() * lineLeg1.getY() - lineLeg1.getX() * lineLeg0.getY()) ? true : false);
	}
	
	// Whether ppr lies inside the triangle a, b, c or on its border.
	public static boolean isTriangleOrdered(Point2 a, Point2 b, Point2 c, Point2 ppr)
	{
		boolean isOrdered = false;
		
		// ab, bc and ca are edge functions: each is zero when ppr lies on the line of that edge,
		// and its sign tells which side of the edge ppr is on.
		int ab = (a.getX()-ppr.getX()) * (b.getY()-a.getY()) - (b.getX()-a.getX()) * (a.getY()-ppr.getY());
		
		int bc = (b.getX()-ppr.getX()) * (c.getY()-b.getY()) - (c.getX()-b.getX()) * (b.getY()-ppr.getY());
		
		int ca = (c.getX()-ppr.getX()) * (a.getY()-c.getY()) - (a.getX()-c.getX()) * (c.getY()-ppr.getY());
		
		// All points collinear: fall back to a bounding box test.
		if (0 == ab && 0 == bc && 0 == ca)
		{
			int minx = MathHelper.min(MathHelper.min(a.getX(), b.getX()), c.getX());
			int miny = MathHelper.min(MathHelper.min(a.getY(), b.getY()), c.getY());
			int maxx = MathHelper.max(MathHelper.max(a.getX(), b.getX()), c.getX());
			int maxy = MathHelper.max(MathHelper.max(a.getY(), b.getY()), c.getY());
			if (ppr.getX() >= minx && ppr.getX() <= maxx && ppr.getY() >= miny && ppr.getY() <= maxy)
				return (true);
			else
				return (false);
		}
		
		// Inside or on the border when no two edge functions have opposite signs, whichever way
		// the triangle winds. Example: triangle (0, 0), (4, 0), (0, 4) and ppr (1, 1) give ab = 4,
		// bc = 8 and ca = 4, so the result is true.
		if ((ab >= 0 && bc >= 0 && ca >= 0) ||
				(ab <= 0 && bc <= 0 && ca <= 0))
			isOrdered = true;
		else
			isOrdered = false;
		
		return (isOrdered);
	}

	public static boolean pointInTriangle(Point2 a, Point2 b, Point2 c, Point2 p)
	{
		return pointInTriangle(toPointF(a), toPointF(b), toPointF(c), toPointF(p));
	}

	/**
	 * Float version of the edge-function test without the bounding-box branch; points on an edge
	 * count as inside.
	 */
	public static boolean pointInTriangle(PointF a, PointF b, PointF c, PointF p)
	{
		float ab = (a.getX()-p.getX()) * (b.getY()-a.getY()) - (b.getX()-a.getX()) * (a.getY()-p.getY());
		float bc = (b.getX()-p.getX()) * (c.getY()-b.getY()) - (c.getX()-b.getX()) * (b.getY()-p.getY());
		float ca = (c.getX()-p.getX()) * (a.getY()-c.getY()) - (a.getX()-c.getX()) * (c.getY()-p.getY());

		if ((ab >= 0 && bc >= 0 && ca >= 0) ||
			(ab <= 0 && bc <= 0 && ca <= 0))
		{
			return (true);
		}
		else
		{
			return (false);
		}
	}

	/**
	 * Splits the quad along the topLeft–bottomRight diagonal and tests both triangles, with border
	 * points counting as inside. This covers the whole quad when that diagonal lies inside it.
	 */
	public static boolean quadContainsPoint(IntQuad q, Point2 p)
	{
		if (isTriangleOrdered(q.topLeft, q.topRight, q.bottomRight, p))
			return (true);
		else if (isTriangleOrdered(q.topLeft, q.bottomRight, q.bottomLeft, p))
			return (true);
		else
			return (false);
	}

	/**
	 * Float version with the same split.
	 */
	public static boolean quadContainsPoint(FloatQuad q, PointF p)
	{
		if (pointInTriangle(q.topLeft, q.topRight, q.bottomRight, p))
			return (true);
		else if (pointInTriangle(q.topLeft, q.bottomRight, q.bottomLeft, p))
			return (true);
		else
			return (false);
	}


	/**
	 * Crosses the lines through a–b and c–d, not the segments, so the crossing may lie outside
	 * both; the result is null whenever intersectLines gives null.
	 */
	public static PointPair intersectSegmentLines(Point2 a, Point2 b, Point2 c, Point2 d)
	{
		return intersectLines(new Line(a, b), new Line(c, d));
	}

	// Intersection of two lines; null for parallel lines or an intersection
	// too far outside the working range.
	public static PointPair intersectLines(Line l0, Line l1)
	{
		// Solves slope0·x + intercept0 = slope1·x + intercept1, accepting crossings only within
		// [−16384, 65536] on each axis.
		final double minValue = 16384;
		final double maxValue = 65536;

		double neq = l1.getSlope() - l0.getSlope();

		// Equal slopes, including two vertical 1e9 slopes, mean parallel lines with no single
		// crossing.
		if (0 == neq)
		{
			return null;
		}

		// x = (b0 − b1)/(m1 − m0) and y = (m1·b0 − m0·b1)/(m1 − m0). Example: y = x and y = −x + 2
		// give neq = −2, x = (0 − 2)/−2 = 1 and y = (0 − 2)/−2 = 1.
		double mx = (l0.getIntercept() - l1.getIntercept()) / neq;
		double my = (((l1.getSlope() * l0.getIntercept()) - (l0.getSlope() * l1.getIntercept())) / neq);

		// A crossing outside the range is treated like no crossing, so near-parallel lines that
		// meet far away also give null.
		if ((mx < -1 * minValue) || (mx > maxValue) || (my < (-1 * minValue)) || (my > maxValue))
			return null;

		return new PointPair(new PointF((float) mx, (float) my));
	}

	/**
	 * Falls back to a copy of ppr when intersectLines gives null, so callers always get a point.
	 */
	public static PointF intersectLinesOrDefault(Line l0, Line l1, PointF ppr)
	{
		PointF intersection = null;
		PointPair solutions = intersectLines(l0, l1);
		
		if (null != solutions)
			intersection = solutions.getFloatPoint();
		else
			intersection = ppr.copy();

		return (intersection);
	}

	/**
	 * Integer version; the crossing is converted through PointPair.getIntPoint.
	 */
	public static Point2 intersectLinesOrDefault(Line l0, Line l1, Point2 ppr)
	{
		Point2 intersection = null;
		PointPair solutions = intersectLines(l0, l1);
		
		if (null != solutions)
			intersection = solutions.getIntPoint();
		else
			intersection = ppr.copy();

		return (intersection);
	}

	public static Point2 intersectSegmentLines(Point2 a, Point2 b, Point2 c, Point2 d, Point2 ppr)
	{
		return ( intersectLinesOrDefault(new Line(a, b), new Line(c, d), ppr) );
	}

	public static PointF intersectSegmentLines(PointF a, PointF b, PointF c, PointF d, PointF ppr)
	{
		return ( intersectLinesOrDefault(new Line(a, b), new Line(c, d), ppr) );
	}

	// Segment on the line through a and b that covers a, b and the projections
	// of the given points.
	public static Segment coveringSegment(Point2 a, Point2 b, Point2[] points)
	{
		// The first pass starts from the projections of points[0] and points[1], so points needs
		// at least two entries.
		Line line = new Line(a, b);
		Segment extremes = new Segment(projectedExtremes(line, points));
		return new Segment(projectedExtremes(line, new Point2[]{a, b, extremes.start, extremes.end}));
	}

	// Projects the points onto the line and picks the two outermost projections.
	public static FloatSegment projectedExtremes(Line line, Point2[] points)
	{
		// Projects every point onto line, starts from the segment projected[0]–projected[1], and
		// widens each end in turn.
		PointF[] projected = new PointF[points.length];
		for (int i = 0; i < projected.length; i++)
		{
			projected[i] = projectPoint(toPointF(points[i]), line);
		}
		FloatSegment result = new FloatSegment(projected[0], projected[1]);
		double length = distance(projected[0], projected[1]);
		PointF candidate = projected[0].copy();
		double maxDistance = -1.0;
		// First pass: among projections at least as close to projected[0] as to projected[1], take
		// the one farthest from projected[1]. If it is farther than the starting length, it lies
		// beyond projected[0] and becomes the start.
		for (int i = 0; i < projected.length; i++)
		{
			double dist = distance(projected[1], projected[i]);
			if (!(dist < distance(projected[0], projected[i])) && maxDistance < dist)
			{
				maxDistance = dist;
				projected[i].copyTo(candidate);
			}
		}
		if (length < maxDistance)
		{
			candidate.copyTo(result.start);
		}
		projected[0].copyTo(candidate);
		double maxDistance2 = -1.0;
		// Second pass, measured from the new start: among projections at least as close to
		// projected[1] as to start, the one farthest from start becomes the end if it is farther
		// than the starting length. Example: projections at x = 0, 10, −5 and 12 give start −5 (15
		// from 10), then end 12 (17 from −5).
		for (int i = 0; i < projected.length; i++)
		{
			double dist = distance(result.start, projected[i]);
			if (!(dist < distance(projected[1], projected[i])) && maxDistance2 < dist)
			{
				maxDistance2 = dist;
				projected[i].copyTo(candidate);
			}
		}
		if (length < maxDistance2)
		{
			candidate.copyTo(result.end);
		}
		return result;
	}

	/**
	 * Float result; the squares are formed in int first.
	 */
	public static float floatDistance(Point2 p1, Point2 p2)
	{
		return (float) Math.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX()) + (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
	}

	public static float floatDistance(PointF p1, PointF p2)
	{
		return (float) MathHelper.sqrt((p1.getX() - p2.getX()) * (p1.getX() - p2.getX()) + (p1.getY() - p2.getY()) * (p1.getY() - p2.getY()));
	}

	/**
	 * Quick rejection first: if the polygons of the two quads do not intersect, the answer is
	 * false whatever the tolerance. Otherwise the result is true when a corner of either quad lies
	 * inside the other, or when a side of first is within tolerance of a side of second by
	 * segmentDistance.
	 */
	public static boolean quadsIntersect(IntQuad first, IntQuad second, double tolerance)
	{
		if (!first.toPolygon().intersectsWith(second.toPolygon()))
			return false;
		if (hasCornerInside(first, second))
			return true;
		if (hasCornerInside(second, first))
			return true;
		if (segmentNearQuad(new Segment(first.topLeft, first.topRight), second, tolerance))
			return true;
		if (segmentNearQuad(new Segment(first.topRight, first.bottomRight), second, tolerance))
			return true;
		if (segmentNearQuad(new Segment(first.bottomRight, first.bottomLeft), second, tolerance))
			return true;
		if (segmentNearQuad(new Segment(first.topLeft, first.bottomLeft), second, tolerance))
			return true;
		return false;
	}

	/**
	 * True as soon as one side of quad is within tolerance of segment by segmentDistance; the
	 * sides are tried top, right, bottom, left.
	 */
	public static boolean segmentNearQuad(Segment segment, IntQuad quad, double tolerance)
	{
		double maxDistance = 2.147483647E09;
		if (segmentDistance(segment, new Segment(quad.topLeft, quad.topRight)) <= tolerance)
			return true;
		if (segmentDistance(segment, new Segment(quad.topRight, quad.bottomRight)) <= tolerance)
			return true;
		if (segmentDistance(segment, new Segment(quad.bottomRight, quad.bottomLeft)) <= tolerance)
			return true;
		if (segmentDistance(segment, new Segment(quad.topLeft, quad.bottomLeft)) <= tolerance)
			return true;
		return false;
	}

	public static double segmentDistance(Segment first, Segment second)
	{
		// When the lines cross within range, the result is how far the crossing lies beyond the
		// end of the segment it overshoots more, or 0 when it lies on both segments. Example: (0,
		// 0)–(4, 0) and (6, −1)–(6, 1) cross at (6, 0); the first overshoots by 6 − 4 = 2 and the
		// second by 1 − 2 < 0, so the result is 2.
		PointPair crossing = intersectLines(new Line(first.start, first.end), new Line(second.start, second.end));
		if (null != crossing)
		{
			PointF point = crossing.getFloatPoint();
			double length0 = distance(first.start, first.end);
			double length1 = distance(second.start, second.end);
			// How far the crossing of the lines lies outside the segments
			double overshoot = MathHelper.max(
					MathHelper.max(distance(toPointF(first.start), point), distance(toPointF(first.end), point)) - length0,
					MathHelper.max(distance(toPointF(second.start), point), distance(toPointF(second.end), point)) - length1);
			if (overshoot < 0.0)
				overshoot = 0.0;
			return overshoot;
		}
		// Only parallel or far-crossing lines reach the end-point distances of
		// segmentToSegmentDistance.
		return segmentToSegmentDistance(first.start, first.end, second.start, second.end);
	}

	// Whether a corner of quad lies inside other.
	public static boolean hasCornerInside(IntQuad quad, IntQuad other)
	{
		// Corners are tested in the order topLeft, topRight, bottomRight, bottomLeft, and a corner
		// on the border counts as inside.
		if (quadContainsPoint(other, quad.topLeft))
			return true;
		if (quadContainsPoint(other, quad.topRight))
			return true;
		if (quadContainsPoint(other, quad.bottomRight))
			return true;
		return quadContainsPoint(other, quad.bottomLeft);
	}

	/**
	 * Returns a copy of the quad with the smaller area; equal areas give second.
	 */
	public static IntQuad smallerQuad(IntQuad first, IntQuad second)
	{
		if (quadArea(first) < quadArea(second))
			return new IntQuad(first);
		return new IntQuad(second);
	}

	/**
	 * Returns a copy of the quad with the larger area; equal areas give second.
	 */
	public static IntQuad largerQuad(IntQuad first, IntQuad second)
	{
		double area = quadArea(first);
		if (quadArea(second) < area)
			return new IntQuad(first);
		return new IntQuad(second);
	}

	/**
	 * Integer halving truncates toward zero: (1, 1) and (2, 4) give (1, 2).
	 */
	public static Point2 halfwayPoint(Point2 a, Point2 b)
	{
		return new Point2((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
	}

	public static PointF halfwayPoint(PointF a, PointF b)
	{
		return new PointF((a.getX() + b.getX()) / 2.0F, (a.getY() + b.getY()) / 2.0F);
	}

	// Average of a list holding Point2 and PointF items.
	public static PointPair centroid(List points)
	{
		// An empty list gives null. Items that are neither Point2 nor PointF add nothing to the
		// sums but still count in the divisor.
		if (points.size() <= 0)
			return null;
		double sumX = 0.0;
		double sumY = 0.0;
		for (int i = 0; i < points.size(); i++)
		{
			if (points.get(i) instanceof Point2)
			{
				Point2 p = (Point2) points.get(i);
				sumX += (double) p.getX();
				sumY += (double) p.getY();
			}
			else if (points.get(i) instanceof PointF)
			{
				PointF p = (PointF) points.get(i);
				sumX += (double) p.getX();
				sumY += (double) p.getY();
			}
		}
		double x = sumX / points.size();
		double y = sumY / points.size();
		PointF center = new PointF((float) x, (float) y);
		return new PointPair(center);
	}

	// Point farthest from the centroid and the point farthest from that one.
	public static Segment farthestPair(List<Point2> points)
	{
		// An empty list gives null. The centre is the truncated integer mean. The first point is
		// the one farthest from the centre (the earliest on ties), and the second is the one
		// farthest from that first point.
		if (points.size() <= 0)
			return null;
		int sumX = 0;
		int sumY = 0;
		for (int i = 0; i < points.size(); i++)
		{
			sumX += points.get(i).getX();
			sumY += points.get(i).getY();
		}
		Point2 center = new Point2(sumX / points.size(), sumY / points.size());
		Point2 first = center.copy();
		// If every point lies on the centre, first stays a copy of the centre and second ends up
		// equal to it.
		double maxDistance = 0.0;
		for (int i = 0; i < points.size(); i++)
		{
			Point2 p = points.get(i).copy();
			double dx = center.getX() - p.getX();
			double dy = center.getY() - p.getY();
			double distSquared = dx * dx + dy * dy;
			if (maxDistance < distSquared)
			{
				// first holds a copy of the list item, whereas second below holds the list item
				// itself.
				first = p;
				maxDistance = distSquared;
			}
		}
		Point2 second = first;
		double maxDistance2 = 0.0;
		for (int i = 0; i < points.size(); i++)
		{
			Point2 p = points.get(i).copy();
			double dx = first.getX() - p.getX();
			double dy = first.getY() - p.getY();
			double distSquared = dx * dx + dy * dy;
			if (maxDistance2 < distSquared)
			{
				second = points.get(i);
				maxDistance2 = distSquared;
			}
		}
		return new Segment(first, second);
	}

	/**
	 * Converts both segments to float, builds the quad there and converts it back.
	 */
	public static IntQuad quadFromSegments(Segment first, Segment second)
	{
		return new IntQuad(quadFromSegments(new FloatSegment(first), new FloatSegment(second)));
	}

	// Quadrilateral with the two segments as opposite sides, oriented so that
	// the connecting sides do not cross.
	public static FloatQuad quadFromSegments(FloatSegment first, FloatSegment second)
	{
		FloatSegment side0 = new FloatSegment(first);
		PointF nearest = second.start.copy();
		// nearest is the end of second closer to first.start; on a tie it is second.start.
		if (distance(side0.start, second.end) < distance(side0.start, second.start))
		{
			second.end.copyTo(nearest);
		}
		// side0 is reversed when the turn from its start through nearest to its end is not
		// counterclockwise, which fixes the direction side0 runs relative to second.
		if (!isCounterClockwise(side0.start, nearest, side0.end))
		{
			first.end.copyTo(side0.start);
			first.start.copyTo(side0.end);
		}
		FloatSegment side1 = new FloatSegment(second);
		// Joins start to start and end to end. If the crossing of these two joining lines lies on
		// either joining segment, the joins would cross, so side1 is reversed.
		PointPair crossing = intersectLines(new Line(side0.start, side1.start), new Line(side0.end, side1.end));
		if (null != crossing)
		{
			double length0 = distance(side0.start, side1.start);
			double farthest0 = MathHelper.max(distance(side0.start, crossing.getFloatPoint()), distance(side1.start, crossing.getFloatPoint()));
			double length1 = distance(side0.end, side1.end);
			double farthest1 = MathHelper.max(distance(side0.end, crossing.getFloatPoint()), distance(side1.end, crossing.getFloatPoint()));
			if (farthest0 <= length0 || farthest1 <= length1)
			{
				second.end.copyTo(side1.start);
				second.start.copyTo(side1.end);
			}
		}
		// Corners run side0.start, side1.start, side1.end, side0.end, so first and second become
		// opposite sides.
		return new FloatQuad(side0.start, side1.start, side1.end, side0.end);
	}

	/**
	 * Bounding rectangle of both, built from left and top and the spans right − left and bottom −
	 * top.
	 */
	public static Rect union(Rect first, Rect second)
	{
		int top = MathHelper.min(first.getTop(), second.getTop());
		int left = MathHelper.min(first.getLeft(), second.getLeft());
		int right = MathHelper.max(first.getRight(), second.getRight());
		int bottom = MathHelper.max(first.getBottom(), second.getBottom());
		return new Rect(left, top, right - left, bottom - top);
	}

	/**
	 * Maps each point to centre + (cos·dx + sin·dy, −sin·dx + cos·dy), and inverse negates sin so
	 * the rotation goes the other way. New points are returned and the input list is only read.
	 * Example: angle π/2, centre (0, 0) and point (1, 0) give (0, −1), or (0, 1) with inverse.
	 */
	public static List<PointF> rotate(List<PointF> points, PointF center, double angle, boolean inverse)
	{
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		if (inverse)
			sin = -sin;
		List<PointF> rotated = new ArrayList<>();
		for (int i = 0; i < points.size(); i++)
		{
			PointF p = points.get(i);
			PointF r = new PointF();
			float dx = p.getX() - center.getX();
			float dy = p.getY() - center.getY();
			r.setX(center.getX() + cos * dx + sin * dy);
			r.setY(center.getY() - sin * dx + cos * dy);
			rotated.add(r);
		}
		return rotated;
	}

	/**
	 * Integer version: the same mapping, with the results rounded by Math.round.
	 */
	public static List<Point2> rotate(List<Point2> points, Point2 center, double angle, boolean inverse)
	{
		float cos = (float) MathHelper.cos(angle);
		float sin = (float) Math.sin(angle);
		if (inverse)
			sin = -sin;
		List<Point2> rotated = new ArrayList<>();
		for (int i = 0; i < points.size(); i++)
		{
			Point2 p = points.get(i);
			Point2 r = new Point2();
			float dx = p.getX() - center.getX();
			float dy = p.getY() - center.getY();
			r.setX(Math.round(center.getX() + cos * dx + sin * dy));
			r.setY(Math.round(center.getY() - sin * dx + cos * dy));
			rotated.add(r);
		}
		return rotated;
	}

	public static PointF rotate(PointF point, PointF center, double angle, boolean inverse)
	{
		return rotate(Collections.singletonList(point), center, angle, inverse).get(0);
	}

	/**
	 * Each corner is rotated separately about center into a new FloatQuad.
	 */
	public static FloatQuad rotate(PointF center, FloatQuad quad, double angle, boolean inverse)
	{
		FloatQuad result = new FloatQuad();
		result.topLeft = rotate(quad.topLeft, center, angle, inverse);
		result.topRight = rotate(quad.topRight, center, angle, inverse);
		result.bottomRight = rotate(quad.bottomRight, center, angle, inverse);
		result.bottomLeft = rotate(quad.bottomLeft, center, angle, inverse);
		return result;
	}

	/**
	 * Shortcut with ordered set to true.
	 */
	public static IntQuad quadFromLines(Line l0, Line l1, Line l2, Line l3)
	{
		return quadFromLines(l0, l1, l2, l3, true);
	}

	// Quadrilateral from the intersections of consecutive lines; null unless
	// all corners turn the same way.
	public static IntQuad quadFromLines(Line l0, Line l1, Line l2, Line l3, boolean ordered)
	{
		// A null line gives null.
		if (l0 != null && l1 != null && l2 != null && l3 != null)
		{
			// Corners are the crossings of consecutive lines, l0∩l1, l1∩l2, l2∩l3 and l3∩l0; any
			// crossing that intersectLines rejects ends the build with null.
			PointPair crossing01 = intersectLines(l0, l1);
			if (crossing01 == null)
				return null;
			Point2 corner01 = crossing01.getIntPoint();
			PointPair crossing12 = intersectLines(l1, l2);
			if (crossing12 == null)
				return null;
			Point2 corner12 = crossing12.getIntPoint();
			PointPair crossing23 = intersectLines(l2, l3);
			if (crossing23 == null)
				return null;
			Point2 corner23 = crossing23.getIntPoint();
			PointPair crossing30 = intersectLines(l3, l0);
			if (crossing30 == null)
				return null;
			Point2 corner30 = crossing30.getIntPoint();
			// All four rounded corners must differ; otherwise the lines do not enclose a quad and
			// null is returned.
			if (Point2.notEquals(corner30, corner01) && Point2.notEquals(corner30, corner12) && Point2.notEquals(corner30, corner23)
					&& Point2.notEquals(corner01, corner12) && Point2.notEquals(corner01, corner23) && Point2.notEquals(corner12, corner23))
			{
				IntQuad quad = new IntQuad(corner30, corner01, corner12, corner23);
				// The turn directions at the four corners must all agree, so a quad whose corners
				// turn both ways (non-convex or self-crossing) gives null. Collinear corners count
				// as counterclockwise.
				List<Boolean> turns = Arrays.asList(new Boolean[]{
						isCounterClockwise(quad.topLeft, quad.topRight, quad.bottomRight),
						isCounterClockwise(quad.topRight, quad.bottomRight, quad.bottomLeft),
						isCounterClockwise(quad.bottomRight, quad.bottomLeft, quad.topLeft),
						isCounterClockwise(quad.bottomLeft, quad.topLeft, quad.topRight)});
				for (int i = 0; i < turns.size() - 1; i++)
				{
					for (int j = i + 1; j < turns.size(); j++)
					{
						if (turns.get(i) != turns.get(j))
							return null;
					}
				}
				// With ordered set and clockwise turns, the corners after the first are put in
				// reverse order, which makes the turns counterclockwise by isCounterClockwise.
				if (ordered && !turns.get(0))
					quad = new IntQuad(quad.topLeft, quad.bottomLeft, quad.bottomRight, quad.topRight);
				return quad;
			}
			return null;
		}
		return null;
	}

	// Segment joining the midpoints of the left and right sides.
	public static Segment midline(IntQuad quad)
	{
		Point2 leftMiddle = new Point2((quad.topLeft.getX() + quad.bottomLeft.getX()) / 2,
				(quad.topLeft.getY() + quad.bottomLeft.getY()) / 2);
		Point2 rightMiddle = new Point2((quad.topRight.getX() + quad.bottomRight.getX()) / 2,
				(quad.topRight.getY() + quad.bottomRight.getY()) / 2);
		return new Segment(leftMiddle, rightMiddle);
	}

	public static PointF center(FloatQuad quad)
	{
		return new PointF((quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX()) / 4.0F,
				(quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY()) / 4.0F);
	}

	/**
	 * Integer mean, truncated toward zero: corners summing to (6, 10) give (1, 2).
	 */
	public static Point2 center(IntQuad quad)
	{
		return new Point2((quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX()) / 4,
				(quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY()) / 4);
	}

	/**
	 * Starts from a copy of quad and replaces all four corners, each coordinate becoming
	 * coordinate·factor + offset: (3, 4) with factor 2 and offsets (1, 1) gives (7, 9).
	 */
	public static IntQuad scale(IntQuad quad, int factor, int offsetX, int offsetY)
	{
		IntQuad result = new IntQuad(quad);
		result.topLeft = new Point2(quad.topLeft.getX() * factor + offsetX, quad.topLeft.getY() * factor + offsetY);
		result.topRight = new Point2(quad.topRight.getX() * factor + offsetX, quad.topRight.getY() * factor + offsetY);
		result.bottomRight = new Point2(quad.bottomRight.getX() * factor + offsetX, quad.bottomRight.getY() * factor + offsetY);
		result.bottomLeft = new Point2(quad.bottomLeft.getX() * factor + offsetX, quad.bottomLeft.getY() * factor + offsetY);
		return result;
	}

	// Mean of two line angles, or its perpendicular if that is closer to the first angle.
	public static double averageAngle(double first, double second)
	{
		// Example: −80° and 80° give mean 0° and perpendicular 90°. −80° is 80° from the mean but
		// only 10° from 90° by normalizedAngleDifference, so 90° is returned, the near-vertical
		// direction both lines share.
		double mean = (first + second) / 2.0;
		double perpendicular = mean + Math.PI / 2;
		// Keeps the perpendicular within (−π/2, π/2].
		if (perpendicular > Math.PI / 2)
			perpendicular -= Math.PI;
		if (normalizedAngleDifference(mean, first) < normalizedAngleDifference(perpendicular, first))
			return mean;
		return perpendicular;
	}

	// Whether the corner angles around the center (y axis pointing up) descend
	// in some rotation of the corner order.
	public static boolean isClockwiseAroundCenter(IntQuad quad)
	{
		// y is negated so atan2 measures angles with y pointing up. Example: corners (0, 0), (2,
		// 0), (2, 2), (0, 2) give 3π/4, π/4, −π/4 and −3π/4, which descend in order, so the result
		// is true.
		Point2 center = center(quad);
		Point2 v0 = new Point2(quad.topLeft.getX() - center.getX(), center.getY() - quad.topLeft.getY());
		Point2 v1 = new Point2(quad.topRight.getX() - center.getX(), center.getY() - quad.topRight.getY());
		Point2 v2 = new Point2(quad.bottomRight.getX() - center.getX(), center.getY() - quad.bottomRight.getY());
		Point2 v3 = new Point2(quad.bottomLeft.getX() - center.getX(), center.getY() - quad.bottomLeft.getY());
		double a0 = MathHelper.atan2((double) v0.getY(), (double) v0.getX());
		double a1 = MathHelper.atan2((double) v1.getY(), (double) v1.getX());
		double a2 = MathHelper.atan2((double) v2.getY(), (double) v2.getX());
		double a3 = MathHelper.atan2((double) v3.getY(), (double) v3.getX());
		if (!isDescending(a0, a1, a2, a3) && !isDescending(a1, a2, a3, a0) && !isDescending(a2, a3, a0, a1)
				&& !isDescending(a3, a0, a1, a2))
			return false;
		return true;
	}

	public static boolean isClockwiseAroundCenter(Point2 p0, Point2 p1, Point2 p2)
	{
		// Three-point version around the truncated integer centroid, trying the three rotations of
		// the order.
		Point2 center = new Point2((p0.getX() + p1.getX() + p2.getX()) / 3, (p0.getY() + p1.getY() + p2.getY()) / 3);
		Point2 v0 = new Point2(p0.getX() - center.getX(), center.getY() - p0.getY());
		Point2 v1 = new Point2(p1.getX() - center.getX(), center.getY() - p1.getY());
		Point2 v2 = new Point2(p2.getX() - center.getX(), center.getY() - p2.getY());
		double a0 = MathHelper.atan2((double) v0.getY(), (double) v0.getX());
		double a1 = MathHelper.atan2((double) v1.getY(), (double) v1.getX());
		double a2 = MathHelper.atan2((double) v2.getY(), (double) v2.getX());
		if (!isDescending(a0, a1, a2) && !isDescending(a1, a2, a0) && !isDescending(a2, a0, a1))
			return false;
		return true;
	}

	/**
	 * Strictly decreasing; equal angles give false.
	 */
	static boolean isDescending(double a, double b, double c, double d)
	{
		if (a > b && b > c && c > d)
			return true;
		return false;
	}

	static boolean isDescending(double a, double b, double c)
	{
		if (a > b && b > c)
			return true;
		return false;
	}
	
	// Line through two of the points with the smallest sum of distances to all points.
	public static Line bestFitLine(List<PointF> points)
	{
		// Tries the line through every pair of points and keeps the one with the smallest sum of
		// absolute distances, with the first pair winning ties. Fewer than two points give null.
		// Each trial rescans all points, so the cost grows with the cube of the count.
		double bestLineDistance = (double) Integer.MAX_VALUE;
		Line bestLine = null;
		
		for (int i = 0; i < points.size(); ++i)
		{
			for (int j = i + 1; j < points.size(); ++j) // j = i + 1 to skip same point.
			{
				Line l = new Line(points.get(i), points.get(j));
				
				List<Double> projDists = projectOntoLineRounded2(points, l);
				double distancesSum = 0;
				for (int k = 0; k < projDists.size(); ++k)
				{
					distancesSum += projDists.get(k);
				}
				if (distancesSum < bestLineDistance)
				{
					bestLineDistance = distancesSum;
					bestLine = l;
				}
			}
		}
		
		return (bestLine);
	}

	// The line direction angle folded into (−π/2, π/2): normalizeLineAngle turns the added right
	// angle once more, so lineThroughPoint gives the line at a right angle to that direction.
	public static double perpendicular(double angle)
	{
		return normalizeLineAngle(angle + Math.PI / 2);
	}

	// Sum of the distances of the points to the line.
	public static double totalDistanceToLine(List<Point2> points, Line m)
	{
		double total = 0;
		for (int i = 0; i < points.size(); i++)
			total += distanceToLine(points.get(i), m);
		return total;
	}

	// Whether p projects onto the direction center -> end within the span from center to end on
	// either side of center, so that p lines up with the segment across its direction.
	public static boolean isAligned(Point2 center, Point2 end, Point2 p)
	{
		// Example: with center (0, 0) and end (10, 0), p (−10, 5) gives |−100| ≤ 100, which is
		// true, and p (11, 0) gives 110 > 100, which is false. dx and dy are long, so the dot
		// product is formed in long.
		long dx = end.getX() - center.getX();
		long dy = end.getY() - center.getY();
		long dot = (p.getX() - center.getX()) * dx + (p.getY() - center.getY()) * dy;
		return MathHelper.abs(dot) <= dx * dx + dy * dy;
	}

	// Whether the quadrilateral is simple: neither pair of opposite sides crosses.
	public static boolean isQuadSimple(IntQuad quad)
	{
		// Only strict crossings count, so opposite sides that merely touch, or overlap along one
		// line, still leave the quad counted as simple.
		return !segmentsCross(quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft)
				&& !segmentsCross(quad.topRight, quad.bottomRight, quad.bottomLeft, quad.topLeft);
	}

	/**
	 * Proper crossing only: each segment's ends must lie strictly on opposite sides of the other
	 * segment's line. Example: (0, 0)–(2, 2) and (0, 2)–(2, 0) give d1 = 4, d2 = −4, d3 = −4 and
	 * d4 = 4, so they cross.
	 */
	private static boolean segmentsCross(Point2 a, Point2 b, Point2 c, Point2 d)
	{
		long d1 = cross(a, b, c);
		long d2 = cross(a, b, d);
		long d3 = cross(c, d, a);
		long d4 = cross(c, d, b);
		return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
	}

	/**
	 * Cross product of a − o and b − o, with the products formed in long. It is positive when b
	 * lies counterclockwise of a about o with y pointing up.
	 */
	private static long cross(Point2 o, Point2 a, Point2 b)
	{
		return (long) (a.getX() - o.getX()) * (b.getY() - o.getY()) - (long) (a.getY() - o.getY()) * (b.getX() - o.getX());
	}
}
