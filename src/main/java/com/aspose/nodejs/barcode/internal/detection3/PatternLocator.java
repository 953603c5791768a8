package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.decode.ScanSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters pattern candidates by duplicates, neighbourhood, size and sampled pixel statistics.
 */
public class PatternLocator {
	/**
	 * Stages run from cheap to costly. Duplicates go first, then overlapping neighbours, then the
	 * area bounds. Only the survivors reach the pixel checks, which run in parallel. The result is
	 * gathered from several workers, so it need not keep the input order.
	 */
	public static List<Candidate> locate(List<Candidate> candidates, ByteBitmap grayscale, ByteBitmap bitonal,
			ScanSettings settings, StopCheck stopCheck) {
		List<Candidate> trimmed = removeDuplicates(candidates);
		List<Candidate> filtered2 = suppressNeighbors(trimmed);
		List<Candidate> compactSizeFiltered = filterBySize(filtered2, settings.getAreaEstimate(),
				settings.getMaxPixelCount());

		return new CandidateFilterTask(compactSizeFiltered, grayscale, bitonal, stopCheck).collect();
	}

	/**
	 * A candidate survives only while it is still in the index. It removes each neighbour whose
	 * apex lies within 3 of its own and whose baseA and baseB lie within 2 of its matching arms. A
	 * neighbour is removed only if neither of its arms is longer than the matching arm. Two equal
	 * candidates suppress each other, so whichever comes first in source is kept.
	 */
	private static List<Candidate> suppressNeighbors(List<Candidate> source) {
		SpatialIndex<Candidate> filtered2 = new SpatialIndex<Candidate>();
		filtered2.build(source);
		for (int i = 0; i < source.size(); i++) {
			Candidate pc2 = source.get(i);
			// Candidates already removed by an earlier one are skipped here, so they never
			// suppress others.
			Candidate cand = filtered2.contains(pc2) ? pc2 : null;
			if (cand == null) {
				continue;
			}

			Line baselineA = new Line(cand.apex, cand.baseB);
			Line baselineB = new Line(cand.apex, cand.baseA);
			double maxBaseALength = GeometryUtils.distance(cand.baseA, cand.apex);
			double maxBaseBLength = GeometryUtils.distance(cand.baseB, cand.apex);

			List<Candidate> suppressors = filtered2.findWithin(cand, 3.0);
			for (int suppix = 0; suppix < suppressors.size(); suppix++) {
				// Excluding cand keeps a candidate from removing itself.
				if (suppressors.get(suppix) != cand) {
					double dr = GeometryUtils.distanceToSegment(suppressors.get(suppix).baseA, cand.baseA, cand.apex);
					if (dr > 2.0) {
						continue;
					}
					dr = GeometryUtils.distanceToSegment(suppressors.get(suppix).baseB, cand.baseB, cand.apex);
					if (dr > 2.0) {
						continue;
					}
					double supBaseA = GeometryUtils.distance(suppressors.get(suppix).baseA, suppressors.get(suppix).apex);
					double supBaseB = GeometryUtils.distance(suppressors.get(suppix).baseB, suppressors.get(suppix).apex);

					if (supBaseA > maxBaseALength || supBaseB > maxBaseBLength) {
						continue;
					}
					filtered2.remove(suppressors.get(suppix));
				}
			}
		}

		return filtered2.items();
	}

	/**
	 * Equality compares only the three points, so candidates that differ only in their edges
	 * collapse into one. The first one seen is kept.
	 */
	private static List<Candidate> removeDuplicates(List<Candidate> source) {
		ActiveSet<Candidate, Candidate> buffer = new ActiveSet<Candidate, Candidate>();
		List<Candidate> res = new ArrayList<Candidate>();

		for (int i = 0; i < source.size(); i++) {
			if (!buffer.contains(source.get(i))) {
				buffer.put(source.get(i), source.get(i));
			}
		}
		Iterator<Candidate> tt = buffer.values().iterator();
		while (tt.hasNext()) {
			res.add(tt.next());
		}

		return res;
	}

	/**
	 * The candidate passes if either the given slice width or twice that width gives a balanced
	 * ratio.
	 */
	public static List<Candidate> filterByRatio(List<Candidate> candidates, ByteBitmap bitmap, double sliceWidth,
			double minBalance, StopCheck stopCheck) {
		List<Candidate> result = new ArrayList<Candidate>();
		for (int i = 0; i < candidates.size(); i++) {
			stopCheck.check(true);
			Candidate candidate = candidates.get(i);
			if (hasBalancedRatio(candidate, bitmap, sliceWidth, minBalance, -1)
					|| hasBalancedRatio(candidate, bitmap, sliceWidth * 2.0, minBalance, -1)) {
				result.add(candidate);
			}
		}
		return result;
	}

	/**
	 * Twice the triangle area is the area of the parallelogram spanned by the two arms.
	 * Perpendicular arms of 10 and 20 give 100 * 2 = 200. Both bounds are inclusive.
	 */
	public static List<Candidate> filterBySize(List<Candidate> candidates, int minSize, int maxSize) {
		List<Candidate> result = new ArrayList<Candidate>();
		for (int i = 0; i < candidates.size(); i++) {
			Candidate candidate = candidates.get(i);
			double size = GeometryUtils.triangleArea(candidate.apex, candidate.baseA, candidate.baseB) * 2.0;
			if (minSize <= size && size <= maxSize) {
				result.add(candidate);
			}
		}
		return result;
	}

	/**
	 * A lower score means the segments follow the arms more closely. A candidate with no segments
	 * scores PI.
	 */
	public static List<Candidate> filterBySymmetry(List<Candidate> candidates, ByteBitmap bitmap, double scanSlice,
			int minSegmentLen, double maxScore, StopCheck stopCheck) {
		List<Candidate> result = new ArrayList<Candidate>();
		for (int i = 0; i < candidates.size(); i++) {
			stopCheck.check(true);
			Candidate candidate = candidates.get(i);
			if (scoreSymmetry(candidate, bitmap, scanSlice, minSegmentLen) <= maxScore) {
				result.add(candidate);
			}
		}
		return result;
	}

	/**
	 * process runs once per work item, possibly at the same time as others. Workers read only the
	 * shared fields and write to result only under the work item's lock.
	 */
	private static class CandidateFilterTask implements ItemTask {
		private ByteBitmap bitmap;
		private ByteBitmap bitmap2;
		private List<Candidate> candidates;
		private List<Candidate> result;
		private StopCheck stopCheck;

		public CandidateFilterTask(List<Candidate> candidates, ByteBitmap bitmap, ByteBitmap bitmap2,
				StopCheck stopCheck) {
			this.candidates = candidates;
			this.bitmap = bitmap;
			this.bitmap2 = bitmap2;
			this.stopCheck = stopCheck;
		}

		/**
		 * result is replaced on every call, so the task can be collected again without keeping
		 * earlier results.
		 */
		public List<Candidate> collect() {
			result = new ArrayList<Candidate>();

			stopCheck.check(true);
			stopCheck.check(true);

			TaskScheduler.instance.runLimited(candidates.size(), this);
			return this.result;
		}

		@Override
		public void run(WorkItem workItem) {
			List<Candidate> buffer = new ArrayList<Candidate>();

			// Each worker takes every step-th candidate starting at its own offset, so the workers
			// never share an index.
			for (int i = workItem.index; i < candidates.size(); i += workItem.count) {
				// checks on the second bitmap first, then repeated on the first one with a local threshold
				boolean isGood = ((hasBalancedRatio(candidates.get(i), bitmap2, 3f, 0.75f, -1)
						|| hasBalancedRatio(candidates.get(i), bitmap2, 6f, 0.75f, -1))
						&& isBalancedSegment(candidates.get(i), bitmap2, Math.PI / 2, 40, 0.35, 0.8, 4.8, -1));
				byte blackLevel;
				if (isGood) {
					// The local threshold is computed only for candidates that passed on the
					// second bitmap. The mask & 255 turns the signed byte into 0..255, which is
					// never negative, so the checks below always take their threshold branch.
					blackLevel = Thresholder2.computeThreshold(bitmap,
							Sampler.quadOf(candidates.get(i)), 30);
					isGood = ((hasBalancedRatio(candidates.get(i), bitmap, 3f, 0.75f, blackLevel & 255)
							|| hasBalancedRatio(candidates.get(i), bitmap, 6f, 0.75f,
									blackLevel & 255))
							&& isBalancedSegment(candidates.get(i), bitmap, Math.PI / 2, 40, 0.35, 0.8, 4.8,
									blackLevel & 255));
				}
				if (isGood) {
					// Candidates whose segment directions stray too far from the arms are dropped.
					double score = scoreSymmetry(candidates.get(i), bitmap, 3.0543261909900767, 20);
					if (score > 0.8055365778435367) {
						isGood = false;
					}
				}
				if (isGood) {
					buffer.add(candidates.get(i));
				}
			}

			// Each worker merges its local list once, which keeps lock traffic to one call per
			// worker.
			synchronized (workItem.state) {
				result.addAll(buffer);
			}
		}
	}

	/**
	 * Sees if the slices of the candidate area have a balanced
	 * black-to-white ratio.
	 * 
	 * @param c           candidate
	 * @param bitmap      bitmap
	 * @param sliceWidth  width of the slice
	 * @param minBalance  minimum balance of both slices
	 * @param blackPlaneA threshold level, or a negative value to sample without one
	 * @return <tt>true</tt> if the scan slices have a balanced ratio of
	 *         black-to-white
	 */
	public static boolean hasBalancedRatio(Candidate c, ByteBitmap bitmap, double sliceWidth, double minBalance,
			int blackPlaneA) {
		Line la = new Line(c.apex, c.baseA);
		Line lb = new Line(c.apex, c.baseB);

		Line va = GeometryUtils.lineThroughPoint(la.getAngle(), c.baseA);
		Line ha = GeometryUtils.lineThroughPoint(la.getAngle(), c.apex);

		Line vb = GeometryUtils.lineThroughPoint(lb.getAngle(), c.baseB);
		Line hb = GeometryUtils.lineThroughPoint(lb.getAngle(), c.apex);

		// Parallel lines have no intersection, and such a candidate fails.
		PointPair ip = GeometryUtils.intersectLines(va, vb);
		if (null == ip)
			return false;

		PointF ipf = ip.getFloatPoint();

		PointF[] sliceA, sliceB;
		sliceA = new PointF[2];
		sliceB = new PointF[2];
		sliceA[0] = GeometryUtils.nearestOffsetPoint(va, sliceWidth, GeometryUtils.toPointF(c.baseA), ipf, false);
		sliceB[0] = GeometryUtils.nearestOffsetPoint(vb, sliceWidth, GeometryUtils.toPointF(c.baseB), ipf, false);
		sliceA[1] = GeometryUtils.nearestOffsetPoint(ha, sliceWidth, GeometryUtils.toPointF(c.apex),
				GeometryUtils.toPointF(c.baseB), false);
		sliceB[1] = GeometryUtils.nearestOffsetPoint(hb, sliceWidth, GeometryUtils.toPointF(c.apex),
				GeometryUtils.toPointF(c.baseA), false);

		Pair<Integer, Integer> countsA, countsB;
		// count samples on (and near) the line
		if (blackPlaneA >= 0) {
			// The cast keeps the low 8 bits, so a level of 0..255 covers the whole byte range.
			countsA = Sampler.sampleCounts(GeometryUtils.toPoint2(sliceA[0]),
					GeometryUtils.toPoint2(sliceA[1]), bitmap, (byte) 255, (byte) blackPlaneA);
			countsB = Sampler.sampleCounts(GeometryUtils.toPoint2(sliceB[0]),
					GeometryUtils.toPoint2(sliceB[1]), bitmap, (byte) 255, (byte) blackPlaneA);
		} else {
			countsA = Sampler.sampleCounts(GeometryUtils.toPoint2(sliceA[0]),
					GeometryUtils.toPoint2(sliceA[1]), bitmap);
			countsB = Sampler.sampleCounts(GeometryUtils.toPoint2(sliceB[0]),
					GeometryUtils.toPoint2(sliceB[1]), bitmap);
		}

		// find the smaller ratio
		double minRatio = (double) countsA.second
				/ MathHelper.max(countsA.first + countsA.second, 1);
		minRatio = MathHelper.min(minRatio,
				(double) countsB.second
						/ MathHelper.max(countsB.first + countsB.second, 1));

		return minBalance <= minRatio;
	}

	/**
	 * Scores how far the directions of the segments inside the candidate
	 * deviate from its two arms.
	 * 
	 * @param candidate     the candidate
	 * @param bitmap        image bitmap
	 * @param scanSlice     slice angle
	 * @param minSegmentLen minimum segment length
	 * @return the average segment length times the average length-normalized
	 *         angle deviation, or PI if there are no segments
	 */
	public static double scoreSymmetry(Candidate candidate, ByteBitmap bitmap, double scanSlice, int minSegmentLen) {
		// baseC is moved from the centre toward the apex until the base points span at least
		// scanSlice. Segments are collected from the two quads built with it.
		Point2 baseC = nearestPoint(candidate, Sampler.centerOf(candidate).copy().copy(), scanSlice)
				.copy();

		List<Segment> segments = Sampler.collectSegments(
				new IntQuad(candidate.baseA, baseC, candidate.baseB, candidate.apex), minSegmentLen);
		segments.addAll(Sampler.collectSegments(
				new IntQuad(baseC, candidate.baseB, candidate.apex, candidate.baseA), minSegmentLen));
		if (segments.size() > 0) {
			double sumlength = 0;
			double sumangledelta = 0;
			for (int i = 0; i < segments.size(); i++) {
				Segment iniSeg = segments.get(i);
				float[] dpb = new float[4];
				List<Point2> points = (List<Point2>) LineRasterizer
						.bresenhamLine(iniSeg.start, iniSeg.end);
				GeometryUtils.accumulatePattern(points, bitmap, dpb);

				// Segments with an all-zero accumulator add nothing to the sums but still count in
				// the averages below, so they lower the score.
				if (!GeometryUtils.isMaxZero(dpb)) {
					double angle = GeometryUtils.principalAngle(GeometryUtils.estimateAngle(dpb));
					// The + 1 gives an inclusive pixel count, so a one-pixel segment has length 1
					// and the division below never divides by zero.
					double length = GeometryUtils.distance(points.get(0),
							points.get(points.size() - 1)) + 1.0;

					double angleDiff = acuteAngle(candidate.apex.copy(), candidate.baseA.copy(),
							angle);
					angleDiff = MathHelper.min(angleDiff, acuteAngle(candidate.apex.copy(), candidate.baseB.copy(), angle));
					angleDiff = angleDiff / length;

					sumlength += length;
					sumangledelta += angleDiff;
				}
			}
			double avgLength = sumlength / (double) segments.size();
			double avgAngleDelta = sumangledelta / (double) segments.size();

			return (avgLength * avgAngleDelta);
		}
		return Math.PI;
	}

	/**
	 * Folding dr against PI treats a line and its reverse as the same direction. A dr of 3PI/4
	 * gives PI/4.
	 */
	protected static double acuteAngle(Point2 a, Point2 b, double angle) {
		Line l = new Line(a, b);
		double dr = GeometryUtils.normalizedAngleDifference(l.getAngle(), angle);
		return MathHelper.min(dr, MathHelper.abs(Math.PI - dr));
	}

	/**
	 * Samples segments inside the candidate and checks the share of black
	 * pixels and the average number of runs per segment.
	 * 
	 * @param c          candidate
	 * @param bitmap     bitmap
	 * @param scanSlice  scan slice angle
	 * @param segmentLen segment length
	 * @param grayLo     lower bound of the black ratio
	 * @param grayHi     upper bound of the black ratio
	 * @param minRunlen  the average number of runs per segment must exceed this
	 * @param blackLevel threshold level, or a negative value to use the samples as they are
	 * @return <tt>true</tt> if the pattern has black-white alternating segments
	 */
	public static boolean isBalancedSegment(Candidate c, ByteBitmap bitmap, double scanSlice, int segmentLen,
			double grayLo, double grayHi, double minRunlen, int blackLevel) {
		// The vertex order of the quad depends on which arm is shorter.
		Point2 baseC = nearestPoint(c, Sampler.centerOf(c).copy().copy(), scanSlice).copy();

		List<Segment> segments;
		if (GeometryUtils.distance(c.baseA, c.apex) < GeometryUtils.distance(c.apex, c.baseB))
			segments = Sampler.collectSegments(new IntQuad(c.baseA, baseC, c.baseB, c.apex), segmentLen);
		else
			segments = Sampler.collectSegments(new IntQuad(c.baseA, c.apex, c.baseB, baseC), segmentLen);
		if (0 == segments.size())
			return false;

		// count the runs and the black and white pixels
		int black = 0, white = 0, segmentCount = 0;
		for (int i = 0; i < segments.size(); i++) {
			ByteBitmap thresholded = LineRasterizer.sampleLine(bitmap,
					segments.get(i).start, segments.get(i).end, (byte) -1);
			byte[] data = thresholded.data;
			// Without a threshold, only a sample of exactly 0 counts as black.
			if (blackLevel >= 0)
				data = Thresholder.applyThreshold(data, (byte) blackLevel);
			// RLE and count
			List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(data);
			for (int j = 0; j < data.length; j++) {
				if (0 == ((int) data[j] & 255))
					black++;
				else
					white++;
			}
			// The total number of runs across all segments is kept here, not a segment count.
			segmentCount += runs.size();
		}
		// A segment set of a single colour cannot alternate, so it fails at once.
		if (0 == black || 0 == white)
			return false;

		// check the ratio
		double ratio = (double) black / (black + white);
		double avgRun = (double) segmentCount / segments.size();
		// Forty black and 60 white pixels give 0.4, inside [0.35, 0.8]. An average of 5 runs
		// passes, since 5 > 4.8. The run test is strict.
		return grayLo <= ratio
				&& ratio <= grayHi
				&& minRunlen < avgRun;
	}

	protected static byte sampleColor(Candidate candidate, ByteBitmap bitmap, int line) {
		byte color = 127;
		// BY_AVERAGE_L_PATTERN samples the candidate area. Any other value samples the points of
		// both edges.
		switch (line) {
		case ScanMode.BY_AVERAGE_L_PATTERN:
			color = Sampler.sampleCandidate(candidate, bitmap);
			break;
		default:
			color = Sampler.sampleLines(new List[] { candidate.startLine.points, candidate.endLine.points }, bitmap);
			break;
		}
		return color;
	}

	/**
	 * Walks from the point toward the apex and returns the first point whose
	 * angle toward the two base points is at least the slice angle.
	 * 
	 * @param candidate  the candidate
	 * @param point      point
	 * @param scanSlice  scan slice angle
	 * @return the found point, or the apex if none qualifies
	 */
	protected static Point2 nearestPoint(Candidate candidate, Point2 point, double scanSlice) {
		// The angle is the one formed at the point by the two base points. It grows as the point
		// nears the base, so the walk stops at the first pixel wide enough.
		double apexAngle = GeometryUtils.unsignedAngleAtVertex(point, candidate.baseA, candidate.baseB);
		if (scanSlice <= apexAngle) {
			return point;
		}
		List<Point2> sliceLine = (List<Point2>) LineRasterizer
				.bresenhamLine(point, candidate.apex);
		for (int idx = 0; idx < sliceLine.size(); idx++) {
			Point2 candidatePoint = sliceLine.get(idx).copy();
			apexAngle = GeometryUtils.unsignedAngleAtVertex(candidatePoint, candidate.baseA, candidate.baseB);
			if (scanSlice <= apexAngle) {
				return candidatePoint;
			}
		}
		// This returns the candidate's own apex instance, so callers copy the result before
		// changing it.
		return candidate.apex;
	}

	/**
	 * Counts the number of black and white pixels and the runs in the straight line.
	 * 
	 * @param a      point a
	 * @param b      point b
	 * @param bitmap bitmap
	 * @param blackPlaneA value passed to the line sampler
	 * @return Tuple containing the number of blacks, the number of whites and number of runs in the line.
	 */
	protected static Triple<Integer, Integer, Integer> countBlackWhite(Point2 a, Point2 b, ByteBitmap bitmap,
			byte blackPlaneA) {
		ByteBitmap line = LineRasterizer.sampleLine(bitmap, a, b, blackPlaneA);
		List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(line.data);
		byte[] data = line.data;
		int black = 0, white = 0;
		for (int j = 0; j < data.length; j++) {
			// Only a sample of exactly 0 counts as black. Every other value counts as white.
			if (0 == (data[j] & 0xFF))
				black++;
			else
				white++;
		}
		return new Triple<Integer, Integer, Integer>(black, white, runs.size());
	}

	/**
	 * Scan mode
	 */
	final static class ScanMode extends EnumBase {
		/**
		 * These values must match the ones registered below.
		 */
		public static final int BY_BLACK_CHAIN = 0;
		public static final int BY_AVERAGE_L_PATTERN = 1;

		static {
			EnumBase.register(new EnumBase.SimpleEnumInfo(ScanMode.class, Integer.class) {
				{
					addValue("ByTheBlackChain", 0L);
					addValue("ByAverageFromLPattern", 1L);
				}
			});
		}

		private ScanMode() {
		}
	}
}
