/*
 * Summarizes the run lengths along one sampled segment: the mean run length, and the mean and
 * largest absolute deviation from it relative to a mean. All three are multiplied by scale, the
 * image distance per sample. The constructors compute everything at once, using per-colour means
 * when kind is 3 and one pooled mean otherwise. An empty run list leaves every statistic at zero.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Projector;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.List;

public class SegmentStats {
	public Segment segment;
	public List<MatrixUtil.Run> runs;
	/**
	 * Width passed to the projection of the segment.
	 */
	public int width;
	/**
	 * 3 computes the statistics separately for black and white runs.
	 */
	public int kind;
	public double mean, deviation, maxDeviation, scale;

	/**
	 * Example: run lengths 2, 4 and 6 give mean 4 and mean absolute deviation 4/3. Divided by the
	 * mean, that is 1/3, and maxDeviation is 2/4 = 0.5.
	 */
	public void computeMeanStats() {
		if (runs.size() < 1)
			return;
		int sum = 0;
		for (int i = 0; i < runs.size(); i++)
			sum += runs.get(i).length;
		mean = (double) sum / runs.size();

		deviation = 0;
		for (int i = 0; i < runs.size(); i++) {
			double runStat = MathHelper.abs(mean - runs.get(i).length);
			deviation += runStat;
			if (maxDeviation < runStat)
				maxDeviation = runStat;
		}
		deviation /= runs.size();

		// scale by the mean
		deviation /= mean;
		maxDeviation /= mean;

		int start = runs.get(0).start;
		// This is the index of the last sample of the last run, so start..end spans every run.
		int end = runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1;
		Point2[] args = Projector.pointsAt(segment.start, segment.end, width, new int[] { start, end });
		// If the runs cover indices 0..11 and the projected ends are 17 apart, scale is 18/12 =
		// 1.5, which turns mean 4 into 6.
		double perSegmentScale = (GeometryUtils.distance(args[0], args[1]) + 1) /
				(end - start + 1);
		// scale all statistics per segment
		scale = perSegmentScale;
		mean *= perSegmentScale;
		deviation *= perSegmentScale;
		maxDeviation *= perSegmentScale;
	}

	/**
	 * Means are taken per colour, and each run's deviation is relative to its own colour's mean.
	 * The deviations are then averaged over all runs, while mean itself is pooled over both
	 * colours.
	 */
	private void computeKindStats() {
		if (runs.size() < 1)
			return;
		int countBlack = 0, countWhite = 0;
		double sumBlack = 0, sumWhite = 0;
		for (int i = 0; i < runs.size(); i++) {
			if ((runs.get(i).value & 0xFF) == 0) { // run is black
				sumBlack += runs.get(i).length;
				countBlack++;
			} else {
				sumWhite += runs.get(i).length;
				countWhite++;
			}
		}
		double meanBlack = sumBlack / countBlack;
		double meanWhite = sumWhite / countWhite;
		mean = (sumBlack + sumWhite) / (countBlack + countWhite);

		double deviationWhite = 0, deviationBlack = 0;
		for (int i = 0; i < runs.size(); i++) {
			if ((runs.get(i).value & 0xFF) == 0) { // run is black
				double runStat = MathHelper.abs(meanBlack - runs.get(i).length) / meanBlack;
				deviationBlack += runStat;
				if (maxDeviation < runStat)
					maxDeviation = runStat;
			} else {
				double runStat = MathHelper.abs(meanWhite - runs.get(i).length) / meanWhite;
				deviationWhite += runStat;
				if (maxDeviation < runStat)
					maxDeviation = runStat;
			}
		}

		deviation = (deviationBlack + deviationWhite) / (countBlack + countWhite);

		int start = runs.get(0).start;
		int end = runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1;
		Point2[] args = Projector.pointsAt(segment.start, segment.end, width, new int[] { start, end });
		double perSegmentScale = (GeometryUtils.distance(args[0], args[1]) + 1) /
				(end - start + 1);
		// scale all statistics per segment
		scale = perSegmentScale;
		mean *= perSegmentScale;
		deviation *= perSegmentScale;
		maxDeviation *= perSegmentScale;
	}

	public SegmentStats(Segment s, List<MatrixUtil.Run> r, int w, int k) {
		segment = s;
		runs = r;
		width = w;
		kind = k;
		if (kind != 3)
			computeMeanStats();
		else
			computeKindStats();
	}

	/**
	 * The statistics are recomputed from the copied segment and runs rather than copied from the
	 * source.
	 */
	public SegmentStats(SegmentStats copy) {
		segment = new Segment(copy.segment);
		runs = MatrixUtil.copyRuns(copy.runs);
		width = copy.width;
		kind = copy.kind;
		if (kind != 3)
			computeMeanStats();
		else
			computeKindStats();
	}
}
