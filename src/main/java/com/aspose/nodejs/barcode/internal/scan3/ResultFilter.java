package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.Candidate;
import com.aspose.nodejs.barcode.internal.imaging.Clusterer;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Filters results based on their mutual location.
/// </summary>
public class ResultFilter
{

	/**
	 * Adapts a SampleFilter to the imaging ResultFilter interface that Clusterer.cluster expects,
	 * converting the lists in both directions.
	 */
	protected static class FilterAdapter implements com.aspose.nodejs.barcode.internal.imaging.ResultFilter
	{
		protected SampleFilter filter;

		public FilterAdapter(SampleFilter filter)
		{
			this.filter = filter;
		}

		@Override
		public List<Candidate> filter(List<Candidate> points)
		{
			return ResultFilter.toDescriptors(this.filter.filterSamples(ResultFilter.fromDescriptors(points)));
		}
	}

	/// <summary>Converts samples to a list of cluster entries.</summary>
	/// <param name="list">The samples</param>
	/// <returns>Converted list.</returns>
	protected static List<Candidate> toDescriptors(List<ScanGroup> list)
	{
		// A new list is built, but it holds the same ScanGroup instances.
		List<Candidate> descriptorList = new ArrayList<Candidate>();
		for (int index = 0; index < list.size(); ++index)
			descriptorList.add(list.get(index));
		return descriptorList;
	}

	/// <summary>Converts cluster entries back to samples.</summary>
	/// <param name="list">The cluster entries</param>
	/// <returns>Converted list of samples.</returns>
	protected static List<ScanGroup> fromDescriptors(List<Candidate> list)
	{
		// Each entry is cast to ScanGroup; any other Candidate type throws ClassCastException.
		List<ScanGroup> sampleList = new ArrayList<ScanGroup>();
		for (int index = 0; index < list.size(); ++index)
			sampleList.add((ScanGroup) list.get(index));
		return sampleList;
	}

	/// <summary>
	/// Removes false results using the specified <paramref name="filter" />.
	/// </summary>
	/// <param name="list">Results to process.</param>
	/// <param name="filter">Filtering strategy.</param>
	/// <param name="checker">Stop checker.</param>
	/// <returns>Trimmed list of results.</returns>
	public static List<ScanGroup> filterSamples(
			List<ScanGroup> list,
			SampleFilter filter,
			StopCheck checker)
	{
		// Uses a neighbour ratio of 1.5.
		return ResultFilter.filterSamplesWithRatio(list, filter, 1.5, checker);
	}

	/// <summary>
	/// Removes false results using the specified <paramref name="filter" />.
	/// </summary>
	/// <param name="list">Results to process.</param>
	/// <param name="filter">Filtering strategy.</param>
	/// <param name="neighbourRatio">Neighbour ratio passed to the clusterer.</param>
	/// <param name="checker">Stop checker.</param>
	/// <returns>Trimmed list of results.</returns>
	public static List<ScanGroup> filterSamplesWithRatio(
			List<ScanGroup> list,
			SampleFilter filter,
			double neighbourRatio,
			StopCheck checker)
	{
		// The samples go to the clusterer as candidates and come back cast to ScanGroup.
		return ResultFilter.fromDescriptors(Clusterer.cluster(ResultFilter.toDescriptors(list), new ResultFilter.FilterAdapter(filter), neighbourRatio, checker));
	}
}
