/*
 * Matches runs against the left or the right five-value pattern table from ScanSettings.DEFAULT.
 * Each match is wrapped in a PointedCandidate whose extra points mark the first or the last run of
 * the match. The reversed flag picks both the table and which end is recorded, and nextEstimator
 * returns a copy with the same flag.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;
import com.aspose.nodejs.barcode.internal.scan3.ZebraTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The linear scan estimator.
 */
class LinearScanner implements Estimator {

	protected boolean reversed;

	/**
	 * Settings come from the one shared DEFAULT instance; this method is protected, so a subclass
	 * can supply other settings.
	 */
	protected ScanSettings getSettings() {
		return ScanSettings.DEFAULT;
	}

	/**
	 * Constructs LinearScanner instance.
	 *
	 * @param reversed The flag specifies if reversed estimating is done.
	 */
	public LinearScanner(boolean reversed) {
		this.reversed = reversed;
	}

	/**
	 * Constructs LinearScanner instance.
	 *
	 * @param source The source LinearScanner instance.
	 */
	public LinearScanner(LinearScanner source) {
		this.reversed = source.reversed;
	}

	@Override
	public List<Candidate> convertEntries(List<MatrixUtil.Run> input) {
		List<Candidate> result = new ArrayList<Candidate>();
		ZebraTable pt;
		// Reversed scanning uses rightPatterns, forward scanning uses leftPatterns.
		if (reversed) {
			pt = getSettings().rightPatterns;
		} else {
			pt = getSettings().leftPatterns;
		}

		// The step and ratio bounds come from the settings, and the offset is passed as 0.
		result.addAll(findCandidates(input, pt, getSettings().getStep(), getSettings().getRatioLow(),
				getSettings().getRatioHigh(), 0.0f, reversed));

		return result;
	}

	@Override
	public double getThreshold() {
		return 4;
	}

	@Override
	public Estimator nextEstimator() {
		return new LinearScanner(this);
	}

	/**
	 * Tries a match at every run index in turn; a null result means nothing matched at that index.
	 */
	private static List<Candidate> findCandidates(List<MatrixUtil.Run> parts, ZebraTable pt, int step, float ratioLow,
			float ratioHight, float offset, boolean reversed) {
		List<Candidate> matchList = new ArrayList<Candidate>();
		for (int i = 0; i < parts.size(); i++) {
			List<Candidate> match = PatternUtils.matchPatternAt(parts, i, pt, step, ratioLow, ratioHight, offset);

			if (null != match) {
				List<Candidate> results;
				results = match;
				for (int g = 0; g < results.size(); g++) {
					if (reversed) {
						// Reversed: the extra points run from the match start to the start plus
						// the length of run i, with y set to 0.
						matchList.add(new PointedCandidate(results.get(g), results.get(g).startPoint,
								new Point2(results.get(g).startPoint.getX() + parts.get(i).length, 0)));
					} else {
						// The end run lies four runs after the match start.
						matchList.add(new PointedCandidate(results.get(g),
								new Point2(results.get(g).endPoint.getX() - parts.get(i + 4).length, 0),
								results.get(g).endPoint));
					}
				}
			}
		}

		return matchList;
	}

}
