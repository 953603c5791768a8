/*
 * Finds sets of three finder-pattern detections that could be the corners of one symbol and
 * computes four corner points for each set. detectTriples is the entry point. findCandidates keeps
 * the strongest detections and passes them to buildTriples, which tries every ordered triple,
 * rejects shapes that do not fit, scores the rest by scanning pixel runs between them, and keeps
 * the best per first anchor. refineCorners then derives topLeft, topRight, bottomLeft and
 * bottomRight, and triples with runaway coordinates are dropped. These steps share and overwrite
 * the history axes of each DetectionState, so their order matters; minDistance is a one-element
 * in/out array for a module-count estimate.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.detector2.BarcodeLocator;
import com.aspose.nodejs.barcode.internal.detector2.DetectionState;
import com.aspose.nodejs.barcode.internal.detector2.PatternLocator;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.ComparerBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.LineSet;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Marker;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Estimate;
import com.aspose.nodejs.barcode.internal.microqr.Geometry.Spacing;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static members; what it changes lives in the arguments: DetectionState history axes,
 * DetectionPoints fields and the minDistance array.
 */
class PatternTripleFinder {
	/**
	 * Refines the axes at both ends of the a-b segment and averages their spacingA values, so
	 * neither end alone sets the size; for example 4 and 5 give 4.5.
	 */
	protected static float averageModuleSize(DetectionState a, DetectionState b) {

		final float average;

		Spacing la = Geometry.refineAxesBetween(a, a.history.center, b.history.center);
		Spacing lb = Geometry.refineAxesBetween(b, a.history.center, b.history.center);
		average = (float) (la.spacingA + lb.spacingA) / 2.0f;
		return average;
	}

	/**
	 * Returns an angle, not a length: the angle between p's refined axisA and the line end-bend,
	 * which is small when that edge of the pattern runs along the segment.
	 */
	protected static float patternDistance(DetectionState p, PointF end, PointF bend) {

		Spacing ls = Geometry.refineAxesBetween(p, end, bend);
		Line l = new Line(end, bend);
		return (float) GeometryUtils.angleBetween((ls).axisA, l);
	}

	/**
	 * Takes the largest of four angles: a and b against the a-b line, and a and c against the a-c
	 * line. The 0.0f seed keeps the result non-negative, and isPlausibleTriple compares it with
	 * delta.
	 */
	protected static float totalEdgeCost(DetectionState a, DetectionState b, DetectionState c) {

		return MathHelper.max(MathHelper.max(MathHelper.max(MathHelper.max(0.0f, patternDistance(a, a.history.center, b.history.center)), patternDistance((b), a.history.center, b.history.center)), patternDistance(a, a.history.center, c.history.center)), patternDistance((c), a.history.center, c.history.center));
	}

	/**
	 * Runs cheap orientation and size checks first, then compares angle, arm balance, diagonal and
	 * edge directions with thresholds from DetectionSettings; a triple fails as soon as one check
	 * fails.
	 */
	protected static boolean isPlausibleTriple(DetectionPoints candidate, DetectionSettings defaults) {

		DetectionState a = candidate.anchorA;
		DetectionState b = candidate.anchorB;
		DetectionState c = candidate.anchorC;
		// Every ordering of the same three patterns is tried, so this turn test lets only
		// orderings with a counter-clockwise a, b, c through.
		if (!GeometryUtils.isCounterClockwise((a).history.center, b.history.center, c.history.center))
			return false;

		// Gathers both spacings of all three patterns, so after sorting d[0] is the smallest and
		// d[5] the largest.
		double[] d = new double[] { a.history.spacingA, a.history.spacingB, c.history.spacingA, c.history.spacingB, b.history.spacingA, b.history.spacingB };
		Arrays.sort(d);

		double vs1 = d[0];
		double vs2 = d[5];

			// A spread above 2.3 between the largest and smallest spacing rejects the triple; for
			// example 3.0 and 7.2 give 2.4. A zero smallest spacing with a non-zero largest one
			// gives infinity and also rejects.
			double ss = vs2 / vs1;
		if (ss > 2.3)
			return false;

		// Deviation, in radians, of the angle GeometryUtils.unsignedAngleAtVertex reports for the
		// three centers from a right angle (pi/2); alpha bounds it.
		double angle = MathHelper.abs(1.5707963267948966 - GeometryUtils.unsignedAngleAtVertex((a).history.center, b.history.center, c.history.center));

		float lae = averageModuleSize(a, b);
		// Adding 1.0f to each distance keeps it above zero even when two centers coincide.
		float lal = (float) GeometryUtils.distance((a).history.center, b.history.center) + 1.0f;
		float lbe = averageModuleSize(a, c);
		float lbl = (float) GeometryUtils.distance((a).history.center, c.history.center) + 1.0f;
		float lcl = (float) GeometryUtils.distance(b.history.center, c.history.center) + 1.0f;

		// Arm length divided by module size is the arm length in modules; with a limit of 197, an
		// arm of 400 px at 2 px per module (200 modules) is rejected.
		if (lal / lae > defaults.limit || lbl / lbe > defaults.limit)
			return false;

		// Both arms are rescaled to the larger module size before comparing. For example lal=101,
		// lae=3, lbl=91, lbe=2.5 gives le=3, la=101, lb=109.2, and d1 = 8.2/109.2, about 0.075,
		// which passes a beta of 0.082.
		float le = MathHelper.max(lae, lbe);
		float la = lal / lae * le;
		float lb = lbl / lbe * le;
		float d1 = MathHelper.abs(la - lb) / MathHelper.max(la, lb);

		// Compares the diagonal that the two arms predict for a right angle with the measured b-c
		// distance; arms of 101 predict about 142.8, so a b-c distance of 143 gives a d2 near
		// zero.
		float sq = (float) MathHelper.sqrt(lal * lal + lbl * lbl);
		float d2 = MathHelper.abs(sq - lcl) / MathHelper.max(sq, lcl);

		float c2 = totalEdgeCost(a, b, c);
		if (defaults.alpha < angle)
			return false;

		if (defaults.beta < d1)
			return false;

		if (defaults.gamma < d2)
			return false;

		if (defaults.delta < c2)
			return false;

		return true;
	}

	/**
	 * Starts from the center refined along egend-bend, steps k=3 spacingA along axisA using bend
	 * as the side reference, then 3 spacingB along axisB using center. countValidEdges scans runs
	 * starting from the resulting point.
	 */
	protected static PointF computeAlignmentCenter(DetectionState curTrio, PointF egend, PointF bend, PointF center) {

		PointF correction = new PointF(0.0f, 0.0f);
		final float k = 3.0f;

		Spacing la = Geometry.refineAxesBetween(curTrio, egend, bend);
		PointF ctb = GeometryUtils.nearestOffsetPoint(la.axisA, k * (float) (la).spacingA, (la).center, bend, true);

		return GeometryUtils.nearestOffsetPoint(la.axisB, k * (float) (la).spacingB, ctb, center, true);
	}

	/**
	 * Accepts a run list if the mean run length is within 35% of base, no run is longer than
	 * 2*base, and the run count is near numb minus 12. An empty list is always rejected.
	 */
	protected static boolean isValidRun(List<MatrixUtil.Run> runs, float numb, float base) {

		if (runs.size() <= 0)
			return false;

		float smx = runs.get(0).length;
		float smn = runs.get(0).length;

		float s = 0.0f;
		for (int r = 0; r < runs.size(); ++r) {
			MatrixUtil.Run run = runs.get(r);
			s += (float) run.length;

			if (smx < run.length)
				smx = run.length;

			if (run.length < smn)
				smn = run.length;
		}

		// Count tolerance example: numb=21 expects 9 runs, and 11 runs give d2 of about 0.22; this
		// is still accepted because the absolute gap of 2 does not exceed 3.
		numb -= 12.0f;
		boolean valid = true;
		float avg = s / runs.size();

			float d1 = MathHelper.abs(avg - base) / base;
			float d2 = MathHelper.abs((float) runs.size() - numb) / numb;

			if (0.35 < d1)
				valid = false;

			if (0.2 < d2 && 3.0f < MathHelper.abs((float) runs.size() - numb))
				valid = false;

			if (2.0 * base < smx)
				valid = false;

		return valid;
	}

	/**
	 * Returns true at the first scan line whose runs pass isValidRun; an empty outer list gives
	 * false.
	 */
	protected static boolean anyValidRun(List<List<MatrixUtil.Run>> runsList, float numb, float base) {

		for (int j = 0; j < runsList.size(); ++j)
			if (isValidRun(runsList.get(j), numb, base))
				return true;

		return false;
	}

	/**
	 * Scores a triple from 0 to 2: one point for a valid run pattern on the scan from A's offset
	 * point to B's, and one for A's to C's. buildTriples stores the score in the rotation field.
	 */
	protected static int countValidEdges(DetectionPoints candidate, ByteBitmap img) {

		DetectionState a = candidate.anchorA;
		DetectionState b = candidate.anchorB;
		DetectionState c = candidate.anchorC;

		PointF ehorz = computeAlignmentCenter(a, a.history.center, b.history.center, c.history.center);
		PointF ebot = computeAlignmentCenter(b, (b).history.center, a.history.center, c.history.center);
		PointF eright = computeAlignmentCenter(c, (c).history.center, a.history.center, b.history.center);

		Estimate limits = Geometry.estimateMetrics(a, b, c);

		// Each scan uses the spacingB refined along the matching arm, and each run list is judged
		// against the module size on its own axis (moduleX for the A-B scan, moduleY for A-C).
		List<List<MatrixUtil.Run>> rhorz = Geometry.scanSegmentRuns(ehorz, ebot, Geometry.refineAxesBetween(a, a.history.center, b.history.center).spacingB, img);
		List<List<MatrixUtil.Run>> rvert = Geometry.scanSegmentRuns(ehorz, eright, Geometry.refineAxesBetween(a, a.history.center, c.history.center).spacingB, img);

		boolean horizontalPattern = anyValidRun(rhorz, limits.dimension, limits.moduleX);
		boolean verticalPattern = anyValidRun(rvert, limits.dimension, limits.moduleY);
		int validEdges = 0;

		if (horizontalPattern)
			++validEdges;
		if (verticalPattern)
			++validEdges;

		return validEdges;
	}

	/**
	 * Product of the A-B and A-C lengths, each increased by 1 so the result is never zero.
	 */
	protected static float estimateArea(DetectionPoints a) {

		return ((float) GeometryUtils.distance((a).anchorA.history.center, a.anchorB.history.center) + 1.0f) * ((float) GeometryUtils.distance((a).anchorA.history.center, a.anchorC.history.center) + 1.0f);
	}

	/**
	 * Ratio of the longer arm to the shorter, so the result is at least 1 for non-zero arms.
	 */
	protected static float getAspectRatio(DetectionPoints triple) {

		float ha = (float) GeometryUtils.distance((triple).anchorA.history.center, triple.anchorB.history.center);
		float va = (float) GeometryUtils.distance((triple).anchorA.history.center, triple.anchorC.history.center);
		if (ha > va)
			return ha / va;

		return va / ha;
	}

	/**
	 * A higher rotation score wins outright. On equal scores the higher mean scale wins, and a
	 * full tie keeps a, so the earlier candidate in buildTriples survives.
	 */
	protected static DetectionPoints chooseBetter(DetectionPoints a, DetectionPoints b) {

		if ((a).rotation != b.rotation) {
			if (b.rotation < a.rotation)
				return a;

			return b;
		}

		if (averageScore((a)) >= averageScore(b))
			return a;

		return b;
	}

	private static float averageScore(DetectionPoints candidate) {
		return (float) ((candidate).anchorA.scale + candidate.anchorC.scale + candidate.anchorB.scale) / 3.0f;
	}

	/**
	 * A's target axes run straight to B and C. B and C get lines through their own centers at the
	 * angles of A's refined axes, with C's two axes swapped so that C's axisA follows A's axisB.
	 * refineSide decides whether each pattern is actually updated.
	 */
	public static void updateEdgeAngles(DetectionPoints candidate, boolean updateMirror) {

		Spacing sa = new Spacing();
		sa.axisA = new Line(((candidate).anchorA.history.center), candidate.anchorB.history.center);
		sa.axisB = new Line(((candidate).anchorA.history.center), candidate.anchorC.history.center);
		refineSide(candidate.anchorA, updateMirror, sa);

		Spacing base = Geometry.refineAxesBetween(candidate.anchorA, candidate.anchorA.history.center, candidate.anchorB.history.center);
		Spacing sb = new Spacing();
		sb.axisA = GeometryUtils.lineThroughPointSafe((base.axisA).getAngle(), candidate.anchorB.history.center);
		sb.axisB = GeometryUtils.lineThroughPointSafe((base.axisB).getAngle(), candidate.anchorB.history.center);
		refineSide((candidate).anchorB, updateMirror, (sb));

		Spacing sc = new Spacing();
		sc.axisA = GeometryUtils.lineThroughPointSafe((base.axisB).getAngle(), candidate.anchorC.history.center);
		sc.axisB = GeometryUtils.lineThroughPointSafe((base.axisA).getAngle(), candidate.anchorC.history.center);
		refineSide((candidate).anchorC, updateMirror, (sc));
	}

	/**
	 * When the pattern already has axes, nothing happens unless flag is set and the new axes
	 * disagree by more than anglesMatch allows. A pattern without axes is first given horizontal
	 * and vertical lines through its center, then BarcodeLocator.applyCorners is applied.
	 */
	private static void refineSide(DetectionState order, boolean flag, Spacing s) {

		if (order.history.axisA != null && !flag)
			return;

		if (order.history.axisA != null && anglesMatch(order.history, s)) {
			return;
		}

		if (order.history.axisA == null) {
			order.history.axisA = GeometryUtils.lineThroughPointSafe(0.0, (order).history.center);
			order.history.axisB = GeometryUtils.lineThroughPointSafe(1.5707963267948966, (order).history.center);
		}

		BarcodeLocator.applyCorners((order), s);
	}

	/**
	 * Matches each previous axis to the nearer of the two new axes and takes the worse of those
	 * two differences; the axes match if it is at most pi/9 (20 degrees). Both previous axes may
	 * match the same new axis.
	 */
	private static boolean anglesMatch(Spacing prev, Spacing curr) {

		double maxMinDiff = Math.max(Math.min(GeometryUtils.normalizedAngleDifference((prev.axisA).getAngle(), curr.axisA.getAngle()), GeometryUtils.normalizedAngleDifference(prev.axisA.getAngle(), curr.axisB.getAngle())), Math.min(GeometryUtils.normalizedAngleDifference((prev.axisB).getAngle(), curr.axisA.getAngle()), GeometryUtils.normalizedAngleDifference((prev.axisB).getAngle(), curr.axisB.getAngle())));
		if (maxMinDiff > 0.3490658503988659)
			return false;

		return true;
	}

	/**
	 * Compares patterns by reference with a linear scan and returns null when the pattern has no
	 * entry.
	 */
	protected static PatternHit findEntry(ObjectList<PatternHit> list, DetectionState pattern) {

		for (int e = 0; e < list.size(); ++e) {
			if ((list).getItem(e).pattern == pattern)
				return (list).getItem(e);
		}

		return null;
	}

	/**
	 * Stores the highest score seen for a pattern rather than counting how often it occurs.
	 */
	protected static void recordHit(ObjectList<PatternHit> list, DetectionState pattern, int rotation) {

		PatternHit ph = findEntry(list, pattern);
		if (null == ph) {
			(list).addItem(new PatternHit(pattern, rotation));
		} else {
			ph.hits = MathHelper.max(rotation, (ph).hits);
		}
	}

	/**
	 * Returns the largest recorded score among the three anchors, or 0 when none of them is
	 * recorded.
	 */
	protected static int sumHitCounts(ObjectList<PatternHit> list, DetectionPoints candidate) {

		int hitCounts = 0;

		PatternHit ph = findEntry(list, candidate.anchorA);
		if (null != ph) {
			hitCounts = MathHelper.max(hitCounts, (ph).hits);
		}

		PatternHit pb = findEntry(list, candidate.anchorB);
		if (null != pb) {
			hitCounts = MathHelper.max(hitCounts, (pb).hits);
		}

		PatternHit pc = findEntry(list, candidate.anchorC);
		if (null != pc) {
			hitCounts = MathHelper.max(hitCounts, (pc).hits);
		}

		return hitCounts;
	}

	/**
	 * Builds ordered triples from distinct patterns and keeps one best triple per first anchor. It
	 * thins that list by score, then removes any triple that has a pattern scoring higher in
	 * another triple.
	 */
	protected static ObjectList<DetectionPoints> buildTriples(ObjectList<DetectionState> candidatePatterns, ByteBitmap img, DecodeHints opts, int[] minDistance) {

		ObjectList<DetectionPoints> trips = new ObjectList<DetectionPoints>();
		DetectionSettings defaults = new DetectionSettings((opts).qualityMode);
		// Existing axes are re-fitted only when there are few candidates: at most 10 in LOW mode
		// and at most 6 otherwise.
		boolean phase1 = opts.qualityMode == BarcodeQualityMode.LOW && candidatePatterns.size() <= 10 || opts.qualityMode != BarcodeQualityMode.LOW && candidatePatterns.size() <= 6;

		for (int a = 0; a < candidatePatterns.size(); ++a) {
			// stopCheck.check is called repeatedly so a long search can be cancelled between
			// steps.
			opts.stopCheck.check(true);

			DetectionState ta = (candidatePatterns).getItem(a);
			ObjectList<DetectionPoints> list = new ObjectList<DetectionPoints>();

			for (int b = 0; b < candidatePatterns.size(); ++b) {
				opts.stopCheck.check(true);
				DetectionState tb = (candidatePatterns).getItem(b);

				// Patterns are compared by reference. With n patterns there are n(n-1)(n-2)
				// ordered triples; for example 6 patterns give 120.
				if (tb == ta) {
					continue;
				}

				for (int c = 0; c < candidatePatterns.size(); ++c) {

					DetectionState tc = (candidatePatterns).getItem(c);

					if (tc == ta || tc == tb) {
						continue;
					}

					DetectionPoints candTriple = new DetectionPoints(ta, tb, tc);

					// This runs before the plausibility test, so the history axes of all three
					// patterns can change even when the triple is rejected.
					updateEdgeAngles(candTriple, phase1);

					if (!isPlausibleTriple(candTriple, defaults)) {
						continue;
					}

					// Triples for which isCandidateValid returns false are scored and kept. A true
					// result only folds the three patterns into minDistance.
					if (!isCandidateValid(candTriple, opts.sampleSpacing, minDistance)) {
						candTriple.rotation = countValidEdges(candTriple, img);
						(list).addItem(candTriple);
					}
				}
			}

			// The winner among all triples that share the first anchor ta is picked with
			// chooseBetter.
			if (list.size() > 0) {
				DetectionPoints localBest = (list).getItem(0);

				for (int i = 1; i < list.size(); ++i) {
					localBest = chooseBetter(localBest, (list).getItem(i));
				}

				(trips).addItem(localBest);
			}
		}

		// With more than 10 triples, only those with both scan edges valid (rotation 2) are kept.
		if (trips.size() > 10) {
			ObjectList<DetectionPoints> all = trips;
			trips = new ObjectList<DetectionPoints>();

			Iterator<DetectionPoints> iterator = all.getIterator();
			while (iterator.hasNext()) {
				DetectionPoints trip = iterator.next();

				if (2.0 <= (trip).rotation) {
					(trips).add(trip);
				}
			}
		}

		// First pass: record the best score each pattern reaches in any triple.
		ObjectList<PatternHit> hits = new ObjectList<PatternHit>();

		for (int i = 0; i < trips.size(); ++i) {
			opts.stopCheck.check(true);
			DetectionPoints triple = (trips).getItem(i);
			recordHit(hits, (triple).anchorA, triple.rotation);
			recordHit(hits, (triple).anchorB, triple.rotation);
			recordHit(hits, (triple).anchorC, triple.rotation);
		}

		ObjectList<DetectionPoints> source = trips;
		ObjectList<DetectionPoints> result = new ObjectList<DetectionPoints>();

		for (int i = 0; i < source.size(); ++i) {
			DetectionPoints curr = (source).getItem(i);

			// Second pass: a triple stays only if none of its patterns scored higher elsewhere.
			// For example, a pattern in triples scoring 2 and 1 drops the one scoring 1, and equal
			// scores keep both.
			if (sumHitCounts(hits, (curr)) <= curr.rotation)
				(result).addItem(curr);
		}

		return result;
	}

	// Returns true only if all three patterns are at least minDistance long; then also lowers minDistance2[0] to the smallest module count estimate.
	private static boolean isCandidateValid(DetectionPoints candidate, float minDistance, int[] minDistance2) {

		// The scale check must pass for all three patterns before minDistance2 is touched.
		if (Geometry.averageScale((candidate).anchorA) < minDistance)
			return false;

		if (Geometry.averageScale((candidate).anchorB) < minDistance)
			return false;

		if (Geometry.averageScale((candidate).anchorC) < minDistance)
			return false;

		// minDistance2[0] starts at 0, which estimateModuleCount treats as no estimate yet; after
		// that the value can only shrink.
		minDistance2[0] = estimateModuleCount((candidate).anchorA, minDistance, minDistance2[0]);
		minDistance2[0] = estimateModuleCount((candidate).anchorB, minDistance, minDistance2[0]);
		minDistance2[0] = estimateModuleCount((candidate).anchorC, minDistance, minDistance2[0]);

		return true;
	}

	/**
	 * Counts how many times k = minDistance/2 fits into the pattern's mean scale, rounded down.
	 * For length 20 and minDistance 4 the loops stop with modMax 11 and the decrement gives 10,
	 * which is 20/2. It expects a positive minDistance.
	 */
	public static int estimateModuleCount(DetectionState curTrio, float minDistance, int min) {

		double length = Geometry.averageScale(curTrio);
		float k = minDistance / 2.0f;
		int modMax = 1;

		double len;
		for (len = length; len >= minDistance; len = length / (double) modMax)
			++modMax;

		for (; len >= k; len = length / (double) modMax)
			++modMax;

		--modMax;
		// When min is 0 there is no previous estimate; otherwise the smaller count is kept.
		if (min == 0)
			return modMax;

		return MathHelper.min(modMax, min);
	}

	/**
	 * After the triples are built, each one records whether Geometry.isPlausibleFinderSet accepts
	 * it. refineAllEdges then overwrites anchor axes that refineCorner later reads.
	 */
	protected static ObjectList<DetectionPoints> findCandidates(List<DetectionState> queue, ByteBitmap img, DecodeHints opts, int[] minDistance) {

		ObjectList<DetectionState> best = selectBestPoints(queue, (opts).qualityMode);
		ObjectList<DetectionPoints> filtered = buildTriples(best, img, opts, minDistance);

		for (int i = 0; i < filtered.size(); ++i) {
			opts.stopCheck.check(true);
			DetectionPoints di = (filtered).getItem(i);
			di.mirrored = Geometry.isPlausibleFinderSet((di));

			opts.stopCheck.check(true);
			refineAllEdges(di, opts.stopCheck);
		}

		return filtered;
	}

	/**
	 * Detections whose history already has axes are kept up to 100; the rest up to 10 in LOW mode
	 * or 5 otherwise. The first group comes first in the result.
	 */
	private static ObjectList<DetectionState> selectBestPoints(List<DetectionState> queue, BarcodeQualityMode qualityMode) {

		ObjectList<DetectionState> picked = new ObjectList<DetectionState>();

		ObjectList<DetectionState> confirmed = new ObjectList<DetectionState>();
		ObjectList<DetectionState> candidate = new ObjectList<DetectionState>();

		for (int i = 0; i < queue.size(); ++i) {
			if (queue.get(i).history.axisA != null) {
				(confirmed).add((queue).get(i));
			} else {
				(candidate).add((queue).get(i));
			}
		}

		(picked).addAll(keepTopPoints(confirmed, 100));
		(picked).addAll(keepTopPoints(candidate, qualityMode == BarcodeQualityMode.LOW ? 10 : 5));

		return picked;
	}

	/**
	 * Returns the same list when it is short enough. Otherwise it sorts that list in place,
	 * largest scale times averageScale first, and copies the first count items.
	 */
	private static ObjectList<DetectionState> keepTopPoints(ObjectList<DetectionState> list, int count) {

		if (list.size() <= count)
			return list;

		ObjectList<DetectionState> filtered = new ObjectList<DetectionState>();
		(list).sortWithComparison(new ComparerBase<DetectionState>() {
			@Override
			public int compare(DetectionState x, DetectionState y) {
				return MathHelper.signum((y).scale * Geometry.averageScale(y) - (x).scale * Geometry.averageScale(x));
			}
		});

		for (int i = 0; i < count; ++i) {
			(filtered).add((list).get(i));
		}

		return filtered;
	}

	/**
	 * Steps 3.5 spacings from the refined center along two lines and returns the resulting corner.
	 * When updateMirror is set, the arm lines hori and vert are used instead of the refined axes.
	 */
	protected static PointF computeCornerPoint(DetectionState curTrio, PointF egend, PointF bend, PointF center, Line hori, Line vert, boolean updateMirror) {

		PointF correction = new PointF(0.0f, 0.0f);
		final float k = 3.5f;

		Spacing la = Geometry.refineAxesBetween(curTrio, egend, bend);

		PointF cta = GeometryUtils.nearestOffsetPoint((updateMirror ? hori : la.axisA), k * (float) (la).spacingA, (la).center, center, false);

		return GeometryUtils.nearestOffsetPoint((updateMirror ? vert : la.axisB), k * (float) (la).spacingB, cta, center, false);
	}

	/**
	 * Replaces whichever of the pattern's two history axes is closer in angle to the line
	 * egend-bend. updateEdgeAngles has already given every anchor of a built triple both axes.
	 */
	protected static void updateAngle(DetectionState curTrio, PointF egend, PointF bend, StopCheck progressHandle) {

		progressHandle.check(true);
		Spacing la = Geometry.refineAxesBetween(curTrio, egend, bend);
		Line l = new Line(egend, bend);
		la.axisA = l;

		if (GeometryUtils.angleBetween((curTrio).history.axisA, l) < GeometryUtils.angleBetween((curTrio).history.axisB, l)) {
			(curTrio).history.axisA = l;
		} else {
			(curTrio).history.axisB = l;
		}
	}

	/**
	 * Measures the angle between points 100 units along the two edge lines, takes its supplement,
	 * and passes it to GeometryUtils.thirdSide with both edge lengths scaled by 3.5. The result is
	 * a distance along the line from this anchor's center toward center.
	 */
	protected static PointF computeEdgePoint(DetectionState curTrio, PointF center, Line hori, Line vert, boolean updateMirror) {

		LineSet ai = Geometry.buildEdgeLines(curTrio, hori, vert, updateMirror);
		Line line = new Line((curTrio).history.center, center);
		PointF op1 = GeometryUtils.nearestOffsetPoint((ai.lineA), 100.0, (curTrio).history.center, center, false);
		PointF op2 = GeometryUtils.nearestOffsetPoint((ai.lineB), 100.0, (curTrio).history.center, center, false);
		double opasv = Math.PI - GeometryUtils.unsignedAngleAtVertex((curTrio).history.center, op1, op2);
		float k = 3.5f;

		return GeometryUtils.nearestOffsetPoint(line, GeometryUtils.thirdSide(ai.lengthA * (double) k, ai.lengthB * (double) k, opasv), (curTrio).history.center, center, false);
	}

	/**
	 * A is refined against both arms, while B and C are refined only against their arm to A. Each
	 * call compares with axes that earlier calls may already have replaced.
	 */
	protected static void refineAllEdges(DetectionPoints candidate, StopCheck progressHandle) {
		updateAngle(candidate.anchorA, (candidate).anchorA.history.center, candidate.anchorB.history.center, progressHandle);
		updateAngle(candidate.anchorA, (candidate).anchorA.history.center, candidate.anchorC.history.center, progressHandle);
		updateAngle(candidate.anchorB, (candidate).anchorB.history.center, candidate.anchorA.history.center, progressHandle);
		updateAngle(candidate.anchorC, (candidate).anchorC.history.center, candidate.anchorA.history.center, progressHandle);
	}

	/**
	 * center is the fourth vertex of the parallelogram on A, B and C: the line through B parallel
	 * to A-C meets the line through C parallel to A-B. Parallel lines give PointF.EMPTY.
	 */
	protected static void refineCorner(DetectionPoints candidate) {

		Line ha = new Line((candidate).anchorA.history.center, candidate.anchorB.history.center);
		Line va = new Line((candidate).anchorA.history.center, candidate.anchorC.history.center);

		Line hb = GeometryUtils.lineThroughPointSafe(va.getAngle(), candidate.anchorB.history.center);
		Line vb = GeometryUtils.lineThroughPointSafe(ha.getAngle(), candidate.anchorC.history.center);
		PointF center = GeometryUtils.intersectLinesOrDefault(hb, vb, PointF.EMPTY);
		PointF c1 = computeCornerPoint(candidate.anchorA, (candidate).anchorA.history.center, candidate.anchorB.history.center, center, ha, va, candidate.mirrored);

		PointF c2 = computeEdgePoint(candidate.anchorB, candidate.anchorC.history.center, ha, va, candidate.mirrored);

		PointF c3 = computeEdgePoint(candidate.anchorC, candidate.anchorB.history.center, va, ha, candidate.mirrored);

		// Mirrored triples draw the closing lines at the arm angles; the others use B's and C's
		// refined axisB.
		if (candidate.mirrored) {
			hb = GeometryUtils.lineThroughPointSafe(va.getAngle(), c2);
			vb = GeometryUtils.lineThroughPointSafe(ha.getAngle(), c3);
		} else {

			Spacing sb = Geometry.refineAxesBetween(candidate.anchorB, candidate.anchorA.history.center, candidate.anchorB.history.center);
			Spacing sc = Geometry.refineAxesBetween(candidate.anchorC, candidate.anchorC.history.center, candidate.anchorA.history.center);
			hb = GeometryUtils.lineThroughPointSafe((sb.axisB).getAngle(), c2);
			vb = GeometryUtils.lineThroughPointSafe((sc.axisB).getAngle(), c3);
		}

		PointF tl = GeometryUtils.intersectLinesOrDefault((hb), (vb), PointF.EMPTY);

		// copyTo writes into the existing corner objects, while bottomRight gets a new PointF
		// moved by half a pixel on both axes.
		c1.copyTo(candidate.topLeft);
		c2.copyTo(candidate.topRight);
		c3.copyTo(candidate.bottomLeft);

		candidate.bottomRight = new PointF(tl.getX() - 0.5f, tl.getY() - 0.5f);
	}

	/**
	 * If a marker is found between topLeft and the current bottomRight, bottomRight is moved onto
	 * the line from A's center through that marker. It is placed a 6.5-module diagonal from the
	 * marker; with moduleX = moduleY = 2 that is 13*sqrt(2), about 18.4. Without a match,
	 * bottomRight is left as it was.
	 */
	protected static void adjustCorner(DetectionPoints candidate, ByteBitmap img) {

		Estimate limits = Geometry.estimateMetrics(candidate.anchorA, candidate.anchorB, candidate.anchorC);

		Marker found = PatternLocator.findBestCandidate((candidate).topLeft, (candidate).bottomRight, candidate.anchorA.history, img, 8, 6.5f);
		if (found != null) {
			candidate.bottomRight = GeometryUtils.nearestOffsetPoint(new Line((candidate).anchorA.history.center, found.point), (float) MathHelper.sqrt(MathHelper.pow(limits.moduleX * 6.5f, 2.0) + MathHelper.pow(limits.moduleY * 6.5f, 2.0)), found.point, candidate.topLeft, false);
		}
	}

	/**
	 * refineCorner must run before adjustCorner, because adjustCorner reads topLeft and
	 * bottomRight.
	 */
	public static void refineCorners(ObjectList<DetectionPoints> list, ByteBitmap img, StopCheck progressHandle) {

		for (int c = 0; c < list.size(); ++c) {
			DetectionPoints candidate = (list).getItem(c);

			progressHandle.check(true);
			refineCorner(candidate);

			progressHandle.check(true);
			adjustCorner(candidate, img);
		}
	}

	/**
	 * minDistance is an in/out array: element 0 carries the smallest module-count estimate from
	 * the kept patterns, starting from its value on entry.
	 */
	public static ObjectList<DetectionPoints> detectTriples(List<DetectionState> candidatePatterns, ByteBitmap img, DecodeHints opts, int[] minDistance) {

		opts.stopCheck.check(true);
		ObjectList<DetectionPoints> triples = findCandidates(candidatePatterns, img, opts, minDistance);

		opts.stopCheck.check(true);
		refineCorners(triples, img, opts.stopCheck);
		opts.stopCheck.check(true);

		ObjectList<DetectionPoints> corrected = new ObjectList<DetectionPoints>();

		for (int p = 0; p < triples.size(); ++p) {
			// Drops any triple with a corner coordinate above 1.0E7; negative coordinates are not
			// tested here.
			if ((double) (triples).getItem(p).bottomLeft.getX() > 1.0E7 || (double) (triples).getItem(p).bottomLeft.getY() > 1.0E7 || (double) (triples).getItem(p).topRight.getX() > 1.0E7 || (double) (triples).getItem(p).topRight.getY() > 1.0E7 || (double) (triples).getItem(p).topLeft.getX() > 1.0E7 || (double) (triples).getItem(p).topLeft.getY() > 1.0E7 || (double) (triples).getItem(p).bottomRight.getX() > 1.0E7 || (double) (triples).getItem(p).bottomRight.getY() > 1.0E7) {
				continue;
			}

			(corrected).addItem((triples).getItem(p));
		}

		return corrected;
	}

	protected static class PatternRegion {
		public float[] values;
		public float moduleSize;
		public Point2 sideA = new Point2();
		public Point2 sideB = new Point2();

	/**
	 * Copies the two points into this object's own Point2 fields with copyTo rather than keeping
	 * the caller's instances.
	 */
	public  PatternRegion(float[] values, float ms, Point2 sideA, Point2 sideB) {
		this.values = TypeUtil.cast(SystemArray.wrap(values).deepClone(), float[].class);
		this.moduleSize = ms;
		(sideA).copyTo(this.sideA);
		(sideB).copyTo(this.sideB);
	}
	}

	/**
	 * Pairs a pattern, matched by reference, with the highest triple score it has reached.
	 */
	protected static class PatternHit {
		public DetectionState pattern = null;
		public int hits = 0;

		public PatternHit(DetectionState p, int hitCount) {
			this.pattern = p;
			this.hits = hitCount;
		}
	}

	/**
	 * alpha limits the deviation from a right angle in radians, beta the arm-length mismatch,
	 * gamma the diagonal mismatch, and delta the edge-angle cost (pi/15 in every mode); limit caps
	 * arm length in modules.
	 */
	protected static class DetectionSettings {
		public float alpha;
		public float beta;
		public float gamma;
		public float delta;
		public int limit = 197;

		public DetectionSettings(BarcodeQualityMode mode) {

			// HIGH has the tightest alpha and gamma, LOW the loosest. Any mode other than LOW and
			// HIGH takes the default values, and a null mode makes the enum switch throw
			// NullPointerException.
			switch (mode) {
			case LOW:
				alpha = 0.84f;
				beta = 0.085f;
				gamma = 0.48f;
				delta = 0.20943952f;
				break;
			case HIGH:
				alpha = 0.22f;
				beta = 0.082f;
				gamma = 0.091f;
				delta = 0.20943952f;
				break;
			default:
				alpha = 0.28f;
				beta = 0.082f;
				gamma = 0.14f;
				delta = 0.20943952f;
				break;
			}
		}
	}
}
