/*
 * Base for detector stages. It keeps the stop check it is given, or takes it from another stage.
 * Subclasses supply detection and the next stage. The default filter passes entries through
 * unchanged. The default sample builder merges the entries and then refines them in balanced line
 * mode.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.List;

/// <summary>Base class for point detectors.</summary>
public abstract class AbstractDetector implements Detector
{
	protected StopCheck stopCheck;

	public AbstractDetector(StopCheck stopCheck)
	{
		this.stopCheck = stopCheck;
	}

	/**
	 * Shares the other stage's StopCheck reference, so both stages see the same cancellation
	 * state.
	 */
	public AbstractDetector(AbstractDetector other)
	{
		this.stopCheck = other.stopCheck;
	}

	@Override
	public abstract List<Candidate> detect(ByteBitmap s, List<Segment> seg);

	@Override
	public RecognitionSettings createState() { return new RecognitionSettings(); }

	/// <summary>
	/// Returns the <paramref name="list" /> unchanged.
	/// </summary>
	/// <param name="list">List containing found entries.</param>
	/// <param name="result">Current sample result.</param>
	/// <returns>The <paramref name="list" />.</returns>
	@Override
	public List<Candidate> filterPoints(List<Candidate> list, ScanGroup result)
	{
		return list;
	}

	@Override
	public abstract Detector nextStage();

	@Override
	public ScanGroup buildSample(List<Candidate> list, ByteBitmap source)
	{
		// merge throws ArgumentException on an empty list, so callers must pass at least one
		// candidate.
		ScanGroup sample = SampleAggregator.merge(list);
		// Direction 1 makes buildQuad use findBalancedPoints for both edges, with 20 sampled lines
		// and Edge.BOTH.
		SampleAggregator.refine(sample, source, 1);
		return sample;
	}

	@Override
	public StopCheck getStopCheck()
	{
		return this.stopCheck;
	}
}
