package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.List;

/// <summary>
/// A stage of the point detection pipeline.
/// </summary>
public interface Detector
{
	/// <summary>Scans for points.</summary>
	/// <param name="aggregator">Source bitmap.</param>
	/// <param name="entries">Sampled source.</param>
	/// <returns>Found entries.</returns>
	List<Candidate> detect(ByteBitmap aggregator, List<Segment> entries);

	/// <summary>Initializes the sample state.</summary>
	/// <returns>Created settings.</returns>
	RecognitionSettings createState();

	/// <summary>
	/// Remove found entries in the <paramref name="list" /> that do not match the <paramref name="result" /> settings.
	/// </summary>
	/// <param name="list">List containing found entries.</param>
	/// <param name="result">Current sample result.</param>
	/// <returns>Entries in <paramref name="list" /> matching <paramref name="result" /> settings.</returns>
	List<Candidate> filterPoints(List<Candidate> list, ScanGroup result);

	/// <summary>Constructs result from the points.</summary>
	/// <param name="list">List of found entries.</param>
	/// <param name="source">Source bitmap.</param>
	/// <returns>Constructed <see cref="ScanGroup" />.</returns>
	ScanGroup buildSample(List<Candidate> list, ByteBitmap source);

	/// <summary>Retrieves the <see cref="StopCheck" />.</summary>
	/// <returns>Specified <see cref="StopCheck" />.</returns>
	StopCheck getStopCheck();

	/// <summary>
	/// Returns the next <see cref="Detector" /> stage.
	/// </summary>
	/// <returns>Next stage.</returns>
	Detector nextStage();
}
