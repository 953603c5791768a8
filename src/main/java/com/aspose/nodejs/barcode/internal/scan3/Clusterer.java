package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

import java.util.List;

/// <summary>Splits found entries into groups of samples.</summary>
public interface Clusterer
{
	/// <summary>Entry point for the first-stage split.</summary>
	/// <param name="list">List of entries to process.</param>
	/// <returns>Splitted list.</returns>
	List<List<Candidate>> splitCandidates(List<Candidate> list);

	/// <summary>Entry point for the alternate split.</summary>
	/// <param name="list">List of entries to process.</param>
	/// <returns>Splitted list.</returns>
	List<List<Candidate>> splitAlternatives(List<Candidate> list);

	/// <summary>Constructs result from the points.</summary>
	/// <param name="list">List of found entries.</param>
	/// <param name="source">Source bitmap.</param>
	/// <returns>Constructed <see cref="ScanGroup" />.</returns>
	ScanGroup buildSample(List<Candidate> list, ByteBitmap source);

	/// <summary>Retrieves the <see cref="StopCheck" />.</summary>
	/// <returns>Specified <see cref="StopCheck" />.</returns>
	StopCheck getStopCheck();

	/// <summary>
	/// Returns the next <see cref="Clusterer" />.
	/// </summary>
	/// <returns>Next state of the <see cref="Clusterer" />.</returns>
	Clusterer fallback();
}
