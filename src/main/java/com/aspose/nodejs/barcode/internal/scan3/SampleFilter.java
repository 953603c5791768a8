package com.aspose.nodejs.barcode.internal.scan3;

import java.util.List;

/// <summary>Removes duplicate results from a list of results.</summary>
public interface SampleFilter
{
	/// <summary>
	/// Removes false results from <paramref name="samples" />.
	/// </summary>
	/// <param name="samples">Results to process.</param>
	/// <returns>Trimmed list of results.</returns>
	List<ScanGroup> filterSamples(List<ScanGroup> samples);
}
