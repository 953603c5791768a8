/*
 * Merges a group of clustered candidates into one sample, refines it against the bitmap, and
 * rejects samples whose width, confidence or proportions fall outside fixed limits. The class
 * extends SegmentPlanner, and fallback hands out a copy made with the copy constructor.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Clusterer;
import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.SegmentPlanner;

import java.util.List;

/**
 * Filters candidates for barcode detection.
 */
class BarcodeCandidateFilter extends SegmentPlanner {

	/**
	 * Constructs BarcodeCandidateFilter instance.
	 *
	 * @param stopCheck  The stop check of the running task.
	 * @param mp The algorithm parameter.
	 */
	public BarcodeCandidateFilter(StopCheck stopCheck, ElementClusterer.ClusterParams mp) {
		super(stopCheck, mp);
	}

	/**
	 * Constructs BarcodeCandidateFilter instance.
	 *
	 * @param source The source BarcodeCandidateFilter instance.
	 */
	public BarcodeCandidateFilter(BarcodeCandidateFilter source) {
		super(source);
	}

	@Override
	public ScanGroup buildSample(List<Candidate> cadidates, ByteBitmap bMap) {
		// The sample is merged and then refined before any check runs, so every test below reads
		// the refined width, confidence and bounds.
		ScanGroup pg = SampleAggregator.merge(cadidates);
		int xNum = 1;
		SampleAggregator.refine(pg, bMap, xNum);
		// Samples narrower than 24 are always dropped, whatever their confidence.
		if (pg.width < 24)
			return null;

		// Widths from 24 up to 39 pass only with confidence of at least 0.75; from 40 upward
		// confidence is not checked here.
		if ((pg.width < 40) && (pg.confidence < 0.75))
			return null;

		// gg is the shorter of the top edge and the right edge of the bounds.
		double gg = MathHelper.min(GeometryUtils.distance(pg.bounds.topLeft, pg.bounds.topRight),
				GeometryUtils.distance(pg.bounds.topRight, pg.bounds.bottomRight));
		// gg must lie between 0.36 and 10 times the height; for height 20 that allows 7.2 to 200.
		if ((gg < 0.36 * pg.height) || (gg > 10.0 * pg.height))
			return null;

		return pg;
	}

	@Override
	public Clusterer fallback() {
		return new BarcodeCandidateFilter(this);
	}

}
