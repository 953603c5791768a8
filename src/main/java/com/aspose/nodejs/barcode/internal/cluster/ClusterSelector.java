/*
 * Matches runs from a scan line against one of the three cluster tables in ClusterConfig.DEFAULT,
 * chosen by an index of 0, 3 or 6, and returns the matching candidates.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;
import com.aspose.nodejs.barcode.internal.scan3.ZebraPatternTable;

import java.util.List;

class ClusterSelector implements Estimator {

	protected ClusterConfig getCluster() {
		return ClusterConfig.DEFAULT;
	}

	/**
	 * Only 0, 3 and 6 are accepted; any other value is stored without complaint and fails later in
	 * convertEntries.
	 */
	protected int clusterIndex;

	public ClusterSelector(int id) {
		clusterIndex = id;
	}

	public ClusterSelector(ClusterSelector src) {
		clusterIndex = src.clusterIndex;
	}

	@Override
	public List<Candidate> convertEntries(List<MatrixUtil.Run> entries) {
		List<Candidate> candidates = null;

		ZebraPatternTable patternTable = null;

		ClusterConfig config = getCluster();
		switch (clusterIndex) {
		case 0:
			patternTable = config.cluster0Table;
			break;
		case 3:
			patternTable = config.cluster3Table;
			break;
		case 6:
			patternTable = config.cluster6Table;
			break;
		default:
			throw new BarCodeException("Incorrect cluster");
		}

		// Step, ratio window and offset come from the same config as the table, so a subclass
		// overriding getCluster changes both together.
		candidates = PatternUtils.matchMultiPatterns(entries, patternTable, config.getStep(), config.getMinRatio(), config.getMaxRatio(), config.getOffset());

		return candidates;
	}

	@Override
	public double getThreshold() {
		return 8.0;
	}

	@Override
	public Estimator nextEstimator() {
		return new ClusterSelector(this);
	}

}
