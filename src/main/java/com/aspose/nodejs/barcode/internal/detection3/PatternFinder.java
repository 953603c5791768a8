/*
 * Turns line segments into L-shaped corner candidates. Both end points of each segment are
 * searched in a spatial index of scanners built from all lines. Each other segment found whose
 * supporting line crosses this one within maxAngle of a right angle yields a Candidate. The
 * crossing point is the apex, and its projections onto the two segments are the bases, ordered
 * counter-clockwise and each tied to the line with the nearest end point.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.spatial.NeighborQuery;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds L patterns.
 */
public class PatternFinder {
	public static List<Candidate> findCandidates(List<SegmentPath> lines, StopCheck stopCheck) {
		return findCandidates(lines, new Params(), stopCheck);
	}

	public static List<Candidate> findCandidates(List<SegmentPath> lines, Params settings, StopCheck stopCheck) {
		List<Candidate> candidates = new ArrayList<Candidate>();
		List<Scanner> scanners = Scanner.createPairs(lines);
		NeighborQuery provider = new SpatialIndex<Scanner>(scanners);

		for (int i = 0; i < lines.size(); i++) {
			stopCheck.check(true);
			SegmentPath item = lines.get(i);
			double dist = GeometryUtils.distance(item.segment.start, item.segment.end);
			// The search radius grows with the segment. Length 100 gives 100*0.2 = 20, length 10
			// gives 2 and is raised to 5, and length 200 gives 40 and is cut to 30. One pixel is
			// added to the radius at the query.
			double expansion = MathHelper.max(settings.minLength,
					MathHelper.min(settings.maxLength, dist * settings.ratio));
			List<Scanner> neighbors = (List<Scanner>) provider.findWithin(item.segment.start, (float) expansion + 1);
			// A scanner lying near both ends is returned by both queries, so the same pair can
			// produce its candidate twice.
			neighbors.addAll(provider.findWithin(item.segment.end, (float) expansion + 1));

			for (int neighi = 0; neighi < neighbors.size(); neighi++) {
				SegmentPath pair2buff = neighbors.get(neighi).pair;
				if (pair2buff == item)
					continue;

				dist = GeometryUtils.distance(pair2buff.segment.start, pair2buff.segment.end);
				PointPair ip = GeometryUtils.intersectSegmentLines(item.segment.start, item.segment.end,
						pair2buff.segment.start, pair2buff.segment.end);
				if (null == ip)
					continue;

				Point2 pa = Sampler.projectOnto(ip.getIntPoint(), item.segment);
				Point2 pb = Sampler.projectOnto(ip.getIntPoint(), pair2buff.segment);
				// This is how far the angle at the crossing point, between the two projections, is
				// from 90 degrees. The default limit is about 10 degrees.
				double angle = MathHelper.abs(Math.PI / 2 - GeometryUtils.unsignedAngleAtVertex(ip.getIntPoint(), pa, pb));
				if (settings.maxAngle < angle)
					continue;
				Point2 baseA = pa.copy();
				Point2 baseB = pb.copy();

				// Swapping the bases makes the turn from baseA to baseB counter-clockwise about
				// the apex.
				if (!GeometryUtils.isCounterClockwise(ip.getIntPoint(), baseA, baseB)) {
					// clockwise
					pb.copyTo(baseA);
					pa.copyTo(baseB);
				}

				SegmentPath sa = nearestLine(baseA, new SegmentPath[] { item, pair2buff });
				SegmentPath sb = nearestLine(baseB, new SegmentPath[] { item, pair2buff });
				Candidate match = new Candidate(sa, sb, ip.getIntPoint(), baseA, baseB);
				candidates.add(match);
			}
		}

		return candidates;
	}

	protected static SegmentPath nearestLine(Point2 p, SegmentPath[] vars) {
		// Picks the line whose closer end point is nearest to p. On a tie the earlier line wins,
		// and vars[0] is the fallback.
		double buff = Integer.MAX_VALUE;
		SegmentPath best = vars[0];
		for (int i = 0; i < vars.length; i++) {
			SegmentPath li = vars[i];
			double l1 = MathHelper.min(GeometryUtils.distance(p, li.segment.start),
					GeometryUtils.distance(p, li.segment.end));
			if (l1 < buff) {
				buff = l1;
				best = li;
			}
		}
		return best;
	}

	static class Params {
		/**
		 * Minimum search radius around the line ends.
		 */
		public float minLength = 5.0F;
		/**
		 * Maximum search radius around the line ends.
		 */
		public float maxLength = 30.0F;
		/**
		 * Search radius as a fraction of the line length.
		 */
		public float ratio = 0.2F;
		/**
		 * Maximum deviation from a right angle, in radians.
		 */
		public float maxAngle = 0.17453292F;
	}
}
