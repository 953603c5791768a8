/*
 * Estimates how many modules a grid-like pattern has, and how large they are, inside a
 * quadrilateral. It samples many straight lines across the shape, run-length encodes the pixels on
 * each line and scores the resulting runs. matchLinePair calls scoreBestMatch twice with the
 * corner roles swapped; each call flows through collectPatterns, findRuns and trimEdges, then
 * selectRuns (filterByRatio, then removeOutliers), pickBest and estimateSize. containsPattern
 * applies a quicker run-count test to a single segment. orientation compares two binarized
 * profiles built by sampleProfile to choose one of two directions.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.grid2.SampleRegion;
import com.aspose.nodejs.barcode.internal.bitmap.RectBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.decode.ScanSettings;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.IntStatistics;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Projector;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.sampling2.Binarizer;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatternMatcher {

	/**
	 * Returns null unless both directions give a module size of at least options.moduleSize, at
	 * most options.sharpness (except for sample 3), and the two sizes stay within
	 * options.deconvolutionFactor of each other in either ratio. The first call passes estimated
	 * as guideSize and reliability as clearance; the second call swaps them.
	 */
	public static SampleRegion matchLinePair(ByteBitmap grayscale, IntQuad rect, double reliability, double estimated, ScanSettings options, int sample) {
		if (rect == null) return null;

		Pair<Integer, Double> h = scoreBestMatch(
				Point2.toPointF(rect.bottomRight),
				Point2.toPointF(rect.bottomLeft),
				Point2.toPointF(rect.topLeft),
				Point2.toPointF(rect.topRight), grayscale, estimated, reliability, true, sample, options);

		if (h == null) return null;
		if (h.second < options.moduleSize) return null;

		if (sample != 3 && h.second > options.sharpness) return null;

		Pair<Integer, Double> v = scoreBestMatch(
				Point2.toPointF(rect.topLeft),
				Point2.toPointF(rect.bottomLeft),
				Point2.toPointF(rect.bottomRight),
				Point2.toPointF(rect.topRight), grayscale, reliability, estimated, true, sample, options);

		if (v == null) return null;
		if (v.second < options.moduleSize) return null;

		if (sample != 3 && v.second > options.sharpness) return null;

		// Both ratios are tested so the order does not matter: sizes 4 and 6 give 1.5 either way,
		// compared against deconvolutionFactor.
		if (v.second / h.second > options.deconvolutionFactor) return null;
		if (h.second / v.second > options.deconvolutionFactor) return null;

		return new SampleRegion(v.second, h.second, v.first, h.first);
	}


	/**
	 * Accepts the first scan whose mean run is near m, whose deviations are small relative to that
	 * mean, and whose run count is close to n. For m = 4 the mean must lie between 0.9 and 5.2,
	 * because the min with 0.9 caps the lower bound. For n = 20, runStep is 2.6, so 18 to 22 runs
	 * pass.
	 */
	public static boolean containsPattern(ByteBitmap grayscale, Segment sampler, double m, int n) {

		List<SegmentStats> scans = findRuns(sampler, grayscale, true, 1);

		double edgeBinary = MathHelper.max(MathHelper.max(m * 1.3, m + 1), m);
		double edgeTernary = MathHelper.min(MathHelper.max(m * 0.3, m - 1), 0.9);
		double runStep = MathHelper.max(1, n * 0.13);

		double rule1 = 0.51;
		double rule3 = 95.0 / 50;

		for (int i = 0; i < scans.size(); i++) {
			SegmentStats s = scans.get(i);

			if (edgeBinary < s.mean) continue;
			if (s.mean < edgeTernary) continue;

			double deviation = s.deviation / s.mean;
			double maxDeviation = s.maxDeviation / s.mean;

			if (rule1 < deviation) continue;
			if (rule3 < maxDeviation) continue;

			if (runStep < MathHelper.abs((double) s.runs.size() - n)) continue;

			return true;
		}

		return false;

	}


	public static int orientation(PatternContext ctx, ByteBitmap grayscale) {
		int defaultValue = 0;

		Pair<Double, Double> counts = averageRatios(ctx, grayscale);

		/* Main cluster density */
		double horizontal = MathHelper.max(counts.first, counts.second);

		/* Density balance */
		double average = MathHelper.abs(counts.first - counts.second);

		// For ratios 0.5 and 0.3 the maximum is under 0.55 and the gap is 0.2, so the result is 0;
		// for 0.5 and 0.1 the gap is 0.4, so the result is 1.
		if (horizontal < 0.55 && average < 0.35)
			return defaultValue;

		return counts.second <= counts.first ? 1 : 2;

	}


	/**
	 * Uses one threshold taken from the context's horizontal and vertical points. It builds two
	 * profiles, swapping the sampler order and sizeA/sizeB for the second, then averages
	 * sumAlternating over every cell of both. Returns null when both profiles are empty.
	 */
	private static Pair<Double, Double> averageRatios(PatternContext ctx, ByteBitmap grayscale) {
		byte thresholdChannels = Sampler.sampleLines(new List[]{ctx.horizontal.points, ctx.vertical.points}, grayscale);

		PointF center = ctx.center.copy();
		PointF point1 = PointF.ZERO.copy();
		PointF point2 = PointF.ZERO.copy();

		ctx.forwardSampler.setPoint(point1);
		ctx.backwardSampler.setPoint(point2);

		double[] data1 = sampleProfile(
				center,
				point1,
				point2,
				ctx.sizeA,
				ctx.sizeB, 3, grayscale, thresholdChannels, 5, 1);

		ctx.backwardSampler.setPoint(point1);
		ctx.forwardSampler.setPoint(point2);

		double[] data2 = sampleProfile(
				center,
				point1,
				point2,
				ctx.sizeB,
				ctx.sizeA, 3, grayscale, thresholdChannels, 5, 1);

		double totalWhite = 0.0;
		double totalBlack = 0.0;
		int count = 0;

		Triple<Double, Double, Integer> p1 = sumAlternating(0, data1);
		Triple<Double, Double, Integer> p2 = sumAlternating(0, data2);

		totalWhite = p1.first + p2.first;
		totalBlack = p1.second + p2.second;
		count = p1.third + p2.third;

		if (0 == count) return null;

		return new Pair<Double, Double>(totalWhite / count, totalBlack / count);
	}


	/**
	 * With window 3 and bin 5, the quad is warped nearest-neighbour into a 15 by 5 patch. The
	 * patch is thresholded and tiled into cells, and each cell is turned into one ratio.
	 */
	protected static double[] sampleProfile(PointF origin, PointF xv, PointF yv, double v, double v2, int window, ByteBitmap grayscale, byte thresholdChannels, int bin, int extend) {

		FloatQuad quad = intersectLines(origin, xv, yv, v, v2, window);

		ByteBitmap fragment = sampleBitMatrix(quad, grayscale, 1, window, bin, false);
		ByteBitmap s = Binarizer2.threshold(fragment, thresholdChannels);

		RectBitmap grid = Binarizer.tileGrid(1, window, bin, s);

		return profileFromMatrix(grid, s, extend);
	}


	/**
	 * Produces one value per grid column in row 0: the share of the first count from
	 * countBlackWhite, taken over the cell grown by radius. Cells with no pixels stay 0.
	 */
	protected static double[] profileFromMatrix(RectBitmap grid, ByteBitmap s, int radius) {
		double[] data1 = new double[grid.width];

		for (int l = 0; l < data1.length; l++) {

			/* Count colors around the current cell */
			Pair<Integer, Integer> colors = Binarizer.countBlackWhite(Binarizer.expandRect(grid.getCell(l, 0), s, radius), s);

			int total = colors.first + colors.second;
			if (0 == total) continue;

			data1[l] = (double) colors.first / total;

		}

		return data1;
	}


	protected static ByteBitmap sampleBitMatrix(FloatQuad quad, ByteBitmap grayscale, int window, int n, int res, boolean linear) {

		/* Rectify resolution */
		int width = n * res;
		// The output is n * res wide and window * res tall; 255 is passed to both warps as the
		// fill value.
		int height = window * res;

		/* Calculate sampling patch */
		ByteBitmap fragment = null;

		if (linear) {

			fragment = ImageWarp.warpFromCorners(
					grayscale, new Size(width, height), quad, (byte) 255);

		} else {

			fragment = ImageWarp.warpNearestFromCorners(
					grayscale, new Size(width, height), quad, (byte) 255);
		}

		return fragment;

	}


	/**
	 * Puts vertexA on x at offsetA = max(v * window - 1, window - 1) and vertexB on y at offsetB =
	 * max(v2 - 1, 0.5). For v = 2 and window = 3, offsetA is 5. Lines through the two vertices, at
	 * the twice-perpendicular angles of x and y, meet at the fourth corner; if they do not
	 * intersect, the result is null.
	 */
	protected static FloatQuad intersectLines(PointF origin, PointF xv, PointF yv, double v, double v2, int window) {

		Line x = new Line(origin, xv);
		Line y = new Line(origin, yv);

		double offsetA = MathHelper.max(v * window - 1, window - 1);
		double offsetB = MathHelper.max(v2 - 1, 1.7 / 3.4);

		PointF vertexA = GeometryUtils.nearestOffsetPoint(x, offsetA, origin, xv, true);
		PointF vertexB = GeometryUtils.nearestOffsetPoint(y, offsetB, origin, yv, true);

		Line xn = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(GeometryUtils.perpendicular(x.getAngle())), vertexA);
		Line yn = GeometryUtils.lineThroughPoint(GeometryUtils.perpendicular(GeometryUtils.perpendicular(y.getAngle())), vertexB);

		PointPair intersection = GeometryUtils.intersectLines(xn, yn);

		if (null == intersection) return null;

		return new FloatQuad(origin, vertexA, intersection.getFloatPoint(), vertexB);
	}


	/**
	 * Even indexes add the value to the low total and 1 - value to the high total; odd indexes do
	 * the reverse. For [0.8, 0.3] the result is high 0.5, low 1.5, count 2.
	 */
	protected static Triple<Double, Double, Integer> sumAlternating(int start, double[] data) {

		double totalHigh = 0.0;
		double totalLow = 0.0;
		int count = 0;

		for (int index = start; index < data.length; index++) {

			count++;

			double value = data[index];

			if (index % 2 == 1) {

				totalHigh += value;
				totalLow += 1 - value;

			} else {

				totalHigh += 1 - value;
				totalLow += value;
			}

		}

		return new Triple<Double, Double, Integer>(totalHigh, totalLow, count);
	}


	protected static Pair<Integer, Double> scoreBestMatch(PointF originEnd, PointF upDirection, PointF rightEnd, PointF rightDirection, ByteBitmap grayscale, double guideSize, double clearance, boolean dualPass, int period, ScanSettings options) {

		List<SegmentStats> scans = collectPatterns(originEnd, upDirection, rightEnd, rightDirection, grayscale, guideSize, clearance, dualPass, period);

		List<SegmentStats> runs = selectRuns(scans, guideSize, options);

		if (runs.size() <= 0) return null;

		SegmentStats best = pickBest(runs);
		if (null == best) return null;

		// Runs longer than 1.8 times the mean run are counted as several modules.
		Pair<Integer, Double> h = estimateSize(best, 9.0 / 5);

		if (period == 3) {
			h = extendCount(h);
		}

		return h;
	}


	/**
	 * Keeps the total length unchanged: 10 modules of 3.0 become 12 modules of 2.5.
	 */
	private static Pair<Integer, Double> extendCount(Pair<Integer, Double> h) {
		int extendedCount = h.first + 2;
		double extendedSize = h.second * h.first / extendedCount;

		return new Pair<Integer, Double>(extendedCount, extendedSize);
	}


	/**
	 * Returns the scan with the lowest costOf; the strict comparison keeps the earliest scan on
	 * ties.
	 */
	protected static SegmentStats pickBest(List<SegmentStats> scans) {

		if (scans.size() < 1) return null;

		List<Double> means = new ArrayList<Double>(scans.size());
		for (int i = 0; i < scans.size(); i++) {
			means.add(scans.get(i).mean);
		}

		Collections.sort(means);
		double median = means.get(means.size() / 2);

		SegmentStats best = scans.get(0);
		double bestCost = costOf(best);

		for (int i = 0; i < scans.size(); i++) {
			SegmentStats current = scans.get(i);
			double currentCost = costOf(current);
			if (currentCost < bestCost) {
				bestCost = currentCost;
				best = current;
			}
		}

		return best;

	}


	/**
	 * Cost is the sum of the two deviations divided by density, where density is the covered
	 * length (mean times run count) over width times scale, both floored at 0.1. For mean 4 with
	 * 10 runs, width 50 and scale 1, density is 0.8, so deviations of 1 and 0.5 give a cost of
	 * 1.875.
	 */
	protected static double costOf(SegmentStats c) {

		double d = 0.0;
		double m = MathHelper.max(0.1, c.mean * c.runs.size()) / MathHelper.max(0.1, c.width * c.scale);

		return (c.maxDeviation + c.deviation) / m;

	}


	/**
	 * Same as costOf, with the distance between the mean and target added to the numerator.
	 */
	protected static double costAt(SegmentStats c, double target) {

		double d = 0.0;
		double m = MathHelper.max(0.1, c.mean * c.runs.size()) / MathHelper.max(0.1, c.width * c.scale);

		return (c.maxDeviation + c.deviation + MathHelper.abs(target - c.mean)) / m;

	}


	protected static List<SegmentStats> collectPatterns(PointF originEnd, PointF upDirection, PointF rightEnd, PointF rightDirection, ByteBitmap grayscale, double guideSize, double clearance, boolean dualPass, int period) {

		// Both offsets are clamped to 3..5: a clearance of 10 gives 5 for up (6 clamped) and 3 for
		// down.
		double offsetUp = MathHelper.min(5, MathHelper.max(3, clearance * 0.6));
		double offsetDown = MathHelper.min(5, MathHelper.max(3, clearance * 0.3));

		Line h1 = new Line(originEnd, upDirection);
		PointF p1 = GeometryUtils.nearestOffsetPoint(h1, offsetUp, originEnd, upDirection, false);
		PointF p2 = GeometryUtils.nearestOffsetPoint(h1, offsetDown, originEnd, upDirection, true);
		List<Point2> horizontal = LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(p1), GeometryUtils.toPoint2(p2));

		Line v1 = new Line(rightEnd, rightDirection);
		// The point arguments here come in the order rightDirection, rightEnd, the reverse of the
		// h1 call above.
		PointF p3 = GeometryUtils.nearestOffsetPoint(v1, offsetUp, rightDirection, rightEnd, false);
		PointF p4 = GeometryUtils.nearestOffsetPoint(v1, offsetDown, rightDirection, rightEnd, true);
		List<Point2> vertical = LineRasterizer.bresenhamLine(GeometryUtils.toPoint2(p3), GeometryUtils.toPoint2(p4));

		List<SegmentStats> scans = new ArrayList<SegmentStats>();

		// Every pixel of one edge is paired with every pixel of the other, so an a by b pair of
		// edges gives a * b segments, each adding up to two scans.
		for (int i = 0; i < horizontal.size(); i++) {
			for (int j = 0; j < vertical.size(); j++) {

				Segment sampler = new Segment(horizontal.get(i), vertical.get(j));

				scans.addAll(findRuns(sampler, grayscale, dualPass, period));
			}
		}

		return scans;
	}


	/**
	 * Measures from the first run's start to the last run's end and projects both onto the image,
	 * which yields the image pixels per sample. A run longer than limit = max(1.8 * mean, mean +
	 * 1) counts as round(length / mean) modules, at least 1; any other run counts as one. With
	 * mean 3 the limit is 5.4, so a 9-pixel run counts 3 and a 5-pixel run counts 1. Returns the
	 * count and total / count.
	 */
	protected static Pair<Integer, Double> estimateSize(SegmentStats best, double threshold) {

		if (best.runs.size() <= 0) return null;

		int size = 0;

		int start = best.runs.get(0).start;
		Run end = best.runs.get(best.runs.size() - 1);
		int finish = end.start + end.length - 1;

		Point2[] edges = Projector.pointsAt(
				best.segment.start,
				best.segment.end,
				best.width,
				new int[]{start, finish});

		double total = GeometryUtils.distance(edges[0], edges[1]) + 1;
		double scale = total / (finish - start + 1);

		double limit = MathHelper.max(best.mean * threshold, best.mean + 1);

		for (int i = 0; i < best.runs.size(); i++) {
			Run run = best.runs.get(i);
			double len = run.length * scale;

			if (limit < len) size += MathHelper.max(1, (int) MathHelper.roundToEven(len / best.mean));
			else size++;
		}

		return new Pair<Integer, Double>(size, total / size);
	}


	protected static List<SegmentStats> selectRuns(List<SegmentStats> scans, double estimated, ScanSettings options) {
		List<SegmentStats> scans1 = null;

		List<SegmentStats> s1 = filterByRatio(scans, estimated, options);
		return removeOutliers(s1);
	}


	protected static List<SegmentStats> filterByRatio(List<SegmentStats> scans, double estimated, ScanSettings options) {
		List<SegmentStats> s1 = new ArrayList<SegmentStats>();

		// The mean-size band is applied only when estimated > 0. Its lower edge never drops below
		// 0.9.
		double edgeBinary = MathHelper.max(estimated * options.edgeWeightB, estimated + 2);
		double edgeTernary = MathHelper.max(MathHelper.min(estimated * options.edgeWeightA, estimated - 1), 0.9);

		for (int i = 0; i < scans.size(); i++) {
			SegmentStats stat = scans.get(i);

			// Deviations are compared here in absolute terms, unlike the relative values used in
			// containsPattern.
			if (stat.runs.size() < 6) continue;
			if (0 == stat.mean) continue;
			if (stat.runs.size() < options.blurRadius) continue;

			if (estimated > 0) {
				if (edgeBinary < stat.mean) continue;
				if (stat.mean < edgeTernary) continue;
			}

			double deviation = stat.deviation;
			double maxDeviation = stat.maxDeviation;

			/* Ignore noisy readings */
			if (options.noiseRatio < deviation) continue;
			if (options.scaleFactor < maxDeviation) continue;

			/* Ignore low density region */
			double capacity = stat.width * stat.scale;
			// The runs must cover at least the smoothing fraction of the scaled line length.
			if (stat.mean * stat.runs.size() < options.smoothing * capacity) continue;

			/* Only when specifying estimated size ... */
			double start = stat.runs.get(0).start * stat.scale;
			// The first run must start, in scaled units, no farther in than estimated.
			if (estimated > 0 && estimated < start) continue;

			s1.add(stat);
		}
		return s1;
	}


	/**
	 * Lists of zero or one scan are returned as a new list. Otherwise it keeps scans whose volume
	 * and mean lie near the 67th percentile volume and the average rounded module size. Only a
	 * shortfall in run count is penalized: with a percentile of 20 runs, runDiff is 4, so 16 or
	 * more runs pass.
	 */
	protected static List<SegmentStats> removeOutliers(List<SegmentStats> scans) {

		List<SegmentStats> clean = new ArrayList<SegmentStats>();

		if (scans.size() <= 1) {
			clean.addAll(scans);
			return clean;
		}

		List<Integer> runs = new ArrayList<Integer>();
		List<Integer> volume = new ArrayList<Integer>();
		double totalModuleSize = 0.0;

		for (int i = 0; i < scans.size(); i++) {
			SegmentStats stat = scans.get(i);
			runs.add(stat.runs.size());

			int size = (int) MathHelper.roundToEven(stat.mean * stat.runs.size());
			volume.add(size);

			int moduleSize = MathHelper.max(1, (int) MathHelper.roundToEven(stat.mean));
			totalModuleSize += moduleSize;
		}


		double runProportion = IntStatistics.percentile(runs, 0.67);
		double volumeProportion = IntStatistics.percentile(volume, 0.67);
		double moduleSizeBaseline = totalModuleSize / scans.size();

		double runDiff = MathHelper.max(1, runProportion * 0.2);
		double volumeDiff = MathHelper.max(3, volumeProportion * 0.2);
		double moduleSizeDiff = MathHelper.max(1.6, moduleSizeBaseline * 0.2);

		for (int i = 0; i < scans.size(); i++) {
			SegmentStats stat = scans.get(i);

			double stat1 = MathHelper.abs(stat.mean * stat.runs.size() - volumeProportion);
			double stat2 = runProportion - stat.runs.size();
			double stat3 = MathHelper.abs(stat.mean - moduleSizeBaseline);

			if (runDiff < stat2) continue;
			if (volumeDiff < stat1) continue;
			if (moduleSizeDiff < stat3) continue;

			clean.add(stat);
		}

		return clean;
	}


	/**
	 * Samples the segment's pixels, using 255 as the fill value, and run-length encodes them. A
	 * leading nonzero run, or a trailing zero run, longer than an eighth of the line rejects the
	 * scan. For an 80-pixel line that limit is 10, by integer division. A shorter leading nonzero
	 * run is dropped so the scan starts on a zero-valued run. At least 6 runs are needed at each
	 * stage.
	 */
	protected static List<SegmentStats> findRuns(Segment sampler, ByteBitmap grayscale, boolean dualPass, int period) {

		List<SegmentStats> scans = new ArrayList<SegmentStats>();

		ByteBitmap fragment = LineRasterizer.sampleLine(grayscale, sampler.start, sampler.end, (byte) 255);

		List<Run> runs = MatrixUtil.runLengthEncode(fragment.data);

		if (runs.size() < 6) return scans;

		if (0 != runs.get(0).value) {
			if (runs.get(0).length > fragment.data.length / 8) return scans;
			runs.remove(0);
		}

		if (0 == runs.get(runs.size() - 1).value) {
			if (runs.get(runs.size() - 1).length > fragment.data.length / 8) return scans;
		}

		if (runs.size() < 6) return scans;

		// trimEdges changes its list in place, so the copy keeps runs untrimmed for the smoothing
		// pass.
		List<Run> clone = MatrixUtil.copyRuns(runs);

		trimEdges(clone, period);
		scans.add(new SegmentStats(new Segment(sampler), clone, fragment.data.length, period));

		if (dualPass) {

			List<Run> smooth = MatrixUtil.smoothRuns(runs, 1, true);

			if (smooth.size() < 6) return scans;

			trimEdges(smooth, period);

			scans.add(new SegmentStats(new Segment(sampler), smooth, fragment.data.length, period));
		}

		return scans;
	}


	/**
	 * Period 1 drops a trailing zero-valued run, and period 2 drops a trailing nonzero run. Period
	 * 3 drops the first run, drops the last run if it is not 255, then drops the last run again.
	 * Any other period leaves the list unchanged.
	 */
	protected static void trimEdges(List<Run> runs, int period) {

		if (runs.size() < 1) return;

		switch (period) {
			case 1:
				if (0 == (runs.get(runs.size() - 1).value & 0xff)) {
					runs.remove(runs.size() - 1);
				}
				break;
			case 2:
				if (0 != (runs.get(runs.size() - 1).value & 0xff)) {
					runs.remove(runs.size() - 1);
				}
				break;
			case 3:
				runs.remove(0);
				if (255 != (runs.get(runs.size() - 1).value & 0xff)) {
					runs.remove(runs.size() - 1);
				}
				runs.remove(runs.size() - 1);
				break;
		}
		return;
	}

}
