/*
 * Decodes multi-row symbols. decodeSegments runs found symbols through a RegionFilter chain using
 * the primary row set and minPasses, then ScanTask spreads the resulting clusters over workers,
 * each using its own copy of the reader. Per cluster, decodeWithReaders tries scan strategies
 * chosen by quality mode through the subclass's decode, and filterWeakResults prunes the collected
 * results. decodeSequence, takeRows and refineRows are helpers for decode implementations;
 * refineRows switches rowSet to the tertiary set and passCount to fallbackPasses before growing an
 * edge row.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ArrayStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.LevelScaleAltStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.OffsetScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.PackedBytesStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.PairedScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.RepeatedScanStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedBitsBasicStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.SingleOffsetStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract multi-row reader. rowSet and passCount are mutable phase state read by extractSegments.
 */
abstract class SequentialBarcodeReader extends SegmentBuilder
{
	public SequentialBarcodeReader(DecodeOptions settings)
	{
		super(settings);
	}


	/**
	 * Strided worker like the one in LinearBarcodeReader, but decodeWithReaders here takes no fast
	 * or multi-pass flags. Each worker k out of n takes clusters k, k+n, k+2n and so on.
	 */
	protected static class ScanTask extends CandidateCollector
	{
		public ScanTask(SegmentBuilder owner, List<Cluster> segments,
											 ByteBitmap context, DecodeHint defs, DecodeOptions settings, List<AlphabetDecoderBase> patterns,
											 BarcodeScanTask[] readers) 
		{
			super(owner, segments, context, defs, settings);

			this.patterns = AlphabetDecoderBase.copyAll(patterns);
			this.readers = TypeUtil.cloneAs( SystemArray.wrap( (Object) readers ).deepClone(), BarcodeScanTask[].class);
		}

		@Override
		public void run(WorkItem item)
		{
			// A stop request returns early and drops this worker's local results.
			if (settings.stopCheck.check(false))
				return;
			SequentialBarcodeReader reader;
			List<AlphabetDecoderBase> localPatterns;

			// Copying under the shared lock gives each worker a private reader, so refineRows can
			// reassign rowSet and passCount without affecting other workers.
			synchronized (item.state)
			{
				reader = (SequentialBarcodeReader)builder.copy();
				localPatterns = AlphabetDecoderBase.copyAll(patterns);
			}

			List<ExtendedBarcodeResult> localResults = new ArrayList<ExtendedBarcodeResult>();
			for (int i = item.index; i < clusters.size(); i += item.count)
			{
				if (settings.stopCheck.check(false))
					return;
				List<ExtendedBarcodeResult> decoded = reader.decodeWithReaders(clusters.get(i), context, hint, settings, localPatterns, readers);
				localResults.addAll(decoded);
			}

			if (settings.stopCheck.check(false))
				return;
			// Results are merged into the shared list once per worker, under the same lock.
			synchronized (item.state)
			{
				candidates.addAll(localResults);
			}
		}


		protected List<AlphabetDecoderBase> patterns;
		protected BarcodeScanTask[] readers;
	}


	public SequentialBarcodeReader(SequentialBarcodeReader reader)
	{
		super(reader);
		// Copies both phase fields and shares settings by reference, so a copy resumes with the
		// source's current row set and pass count.
		rowSet = reader.rowSet;
		passCount = reader.passCount;
		settings = reader.settings;
	}


	@Override
	public List<Symbol> extractSegments(List<MatrixUtil.Run> edges)
	{
		// Unlike extractPatterns, both the row set and the pass count come from the current phase
		// fields. The height ratio and the final argument are both 0.
		return RssReader.findAllPatterns(edges, rowSet.groupsByLengthAndWidth, passCount, settings.threshold, settings.minXDimension, 0.0f, 0);
	}


	@Override
	public List<Symbol> extractPatterns(List<MatrixUtil.Run> edges)
	{
		// Fixed to the primary set and minPasses, whatever the phase fields hold. The final
		// argument is 3 when scanEnabled and 2 otherwise.
		return RssReader.findAllPatterns(edges, settings.primaryRowSetFactory().groupsByLengthAndWidth, settings.minPasses, settings.threshold, settings.minXDimension, 0.0f, settings.scanEnabled ? 3 : 2);
	}


	@Override
	public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> segments,
		ByteBitmap context, DecodeHint defs, DecodeOptions settings)
	{
		List<ExtendedBarcodeResult> accepted = new ArrayList<ExtendedBarcodeResult>();

		List<AlphabetDecoderBase> localPatterns = detectCandidates(defs);

		// The ratio-and-distance prefilter uses a factor of 0.77, which the dimension filter below
		// reuses.
		List<Symbol> prefiltered = RegionFilter.filterByRatioAndDistance(segments, this.settings.xDimension, 0.77f);
		// Both fields must be set before this reader is passed to findSegmentsInRange, because
		// extractSegments reads them and rowSet starts null.
		rowSet = this.settings.primaryRowSetFactory();
		passCount = this.settings.minPasses;
		settings.stopCheck.check(true);
		// Range grouping takes minRows and maxRows as its two bounds, and its output goes straight
		// into the dimension filter.
		List<Cluster> filtered = RegionFilter.filterByDimensions(findSegmentsInRange(prefiltered, context, this, settings,
			this.settings.scanEnabled ? 3 : 2, this.settings.minRows,
			this.settings.maxRows), this.settings.xDimension, 0.77f);
		settings.stopCheck.check(true);
		filtered = RegionFilter.filterUnlikely(filtered, settings);
		settings.stopCheck.check(true);
		// filterByScore receives minXDimension as its threshold, and filterCandidates receives
		// scoreLimit, which defaults to 2.0.
		filtered = RegionFilter.filterByScore(filtered, this.settings.minXDimension);
		settings.stopCheck.check(true);
		filtered = RegionFilter.filterCandidates(context, filtered, this.settings.scoreLimit, settings);
		settings.stopCheck.check(true);
		List<Cluster> trimmed = RegionFilter.scanCandidatesDefault(filtered, context, this.settings.minRows, this.settings.maxRows, this.settings.scanEnabled ? 3 : 2, 2, settings.stopCheck);
		settings.stopCheck.check(true);
		trimmed = RegionFilter.sortAndLimit(trimmed, settings);

		BarcodeScanTask[] readers = createPassReaders(settings);

		settings.stopCheck.check(true);
		ScanTask collector = new ScanTask(this, trimmed, context, defs, settings, localPatterns, readers);
		List<ExtendedBarcodeResult> results = collector.collectCandidates();
		settings.stopCheck.check(true);
		// Short, weak supplement results are pruned last, after all workers have merged their
		// results.
		results = filterWeakResults(results, settings);
		return results;
	}


	private BarcodeScanTask[] createPassReaders(DecodeOptions settings)
	{
		// LOW quality or SLOW deconvolution gives seven strategies, NORMAL in either setting gives
		// six, and anything else gives three. The LOW/SLOW test is checked first.
		if (BarcodeQualityMode.LOW == settings.qualityMode || DeconvolutionMode.SLOW == settings.deconvolutionMode)
		{
			return new BarcodeScanTask[]
				{
					new ArrayStrategy(), new LevelScaleAltStrategy(),
					new SingleOffsetStrategy(),
					new RepeatedScanStrategy(),
					new PairedScaleStrategy(),
					new ShiftedBitsBasicStrategy(), new OffsetScaleStrategy()
				};
		}
		else if (BarcodeQualityMode.NORMAL == settings.qualityMode || DeconvolutionMode.NORMAL == settings.deconvolutionMode)
		{
			return new BarcodeScanTask[]
				{
					new ArrayStrategy(), new RepeatedScanStrategy(), new PairedScaleStrategy(),
					new SingleOffsetStrategy(),
					new LevelScaleAltStrategy(), new PackedBytesStrategy()
				};
		}
		else
		{
			return new BarcodeScanTask[]
				{
					new ArrayStrategy(),
					new RepeatedScanStrategy(), new SingleOffsetStrategy()
				};
		}
	}


	/**
	 * Builds Rss14Reader, EanReader and RssExpandedReader in that order and keeps those whose
	 * canDecode accepts the hint. The list may be empty.
	 */
	public static List<BarcodeDecoder> createCandidateFinders(DecodeHint defs, DecodeOptions settings)
	{
		List<BarcodeDecoder> readers = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder reader = null;

		reader = new Rss14Reader(settings);
		if (reader.canDecode(defs))
		{
			readers.add(reader);
		}

		reader = new EanReader(settings);
		if (reader.canDecode(defs))
		{
			readers.add(reader);
		}

		reader = new RssExpandedReader(settings);
		if (reader.canDecode(defs))
		{
			readers.add(reader);
		}

		return readers;
	}


	/**
	 * Decodes one cluster with one strategy. decodeWithReaders treats null as no result and a
	 * count of 1 or less as a partial result.
	 */
	protected abstract ExtendedBarcodeResult decode(Cluster segment, ByteBitmap context, DecodeHint defs, DecodeOptions settings, List<AlphabetDecoderBase> localPatterns, BarcodeScanTask reader);


	/**
	 * Drops a result only when all hold: its type matches BarcodeTypes.SUPPLEMENT, its text has at most 2 characters,
	 * quality is below 0.82 and minScore is above 2. Other types always pass.
	 */
	protected List<ExtendedBarcodeResult> filterWeakResults(List<ExtendedBarcodeResult> candidates, DecodeOptions settings)
	{
		List<ExtendedBarcodeResult> candidatesCopy = settings.keepCopy ? new ArrayList<ExtendedBarcodeResult>(candidates) : null;
		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();

		for (int i = 0; i < candidates.size(); i++)
		{
			ExtendedBarcodeResult decoded = candidates.get(i);
			if (decoded.type.matches(new DecodeHint[] {BarcodeTypes.SUPPLEMENT}))
			{
				// Example: a two-character supplement with quality 0.80 and minScore 2.5 is
				// dropped. With minScore exactly 2.0 it is kept, because the comparison is strict.
				if (decoded.text.length() <= 2 && decoded.quality < 0.82d && 2.0f < decoded.minScore)
				{
					continue;
				}
			}

			results.add(decoded);
		}

		return results;
	}


	/**
	 * Returns at most one result: the first strategy result with a count above 1, or else the
	 * bestSymbolOfLongest pick among partial results. It returns an empty list when every strategy
	 * yields null.
	 */
	protected List<ExtendedBarcodeResult> decodeWithReaders(Cluster segment, ByteBitmap context, DecodeHint defs, DecodeOptions settings, List<AlphabetDecoderBase> localPatterns, BarcodeScanTask[] readers)
	{
		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		ExtendedBarcodeResult result = null;
		List<ExtendedBarcodeResult> partials = new ArrayList<ExtendedBarcodeResult>();

		for (int i = 0; i < readers.length; i++)
		{
			settings.stopCheck.check(true);
			result = decode(segment, context, defs, settings, localPatterns, readers[i]);
			if (null != result)
			{
				// A partial result is stored and result is cleared, so the loop goes on to the
				// next strategy instead of breaking.
				if (1 >= result.count)
				{
					partials.add(result);
					result = null;
				}

				if (null != result)
				{
					break;
				}
			}
		}

		if (null == result && 0 < partials.size())
		{
			result = PatternCombiner.bestSymbolOfLongest(partials);
		}

		if (null != result)
		{
			results.add(result);
		}

		return results;
	}


	/**
	 * Reads channel values from the clusters, matches them from the end against the patterns, and
	 * takes the geometry from the same clusters. It returns null when no pattern matches.
	 */
	protected ExtendedBarcodeResult decodeSequence(List<Cluster> segments, List<AlphabetDecoderBase> localPatterns, DecodeHint defs, DecodeOptions settings)
	{
		ExtendedBarcodeResult result = null;
		AlphabetDecoderBase.DecodeResult decoded = null;
		Integer[] values = ScanGeometry.getChannels(segments);
		decoded = matchFromEnd(localPatterns, values, defs, settings);
		if (null == decoded)
		{
			return result;
		}

		result = new ExtendedBarcodeResult(decoded);
		ScanGeometry.applyMetrics(result, segments);
		return result;
	}


	/**
	 * Keeps offset clusters: the first ones when reverse is true, the last ones otherwise. A list
	 * no longer than offset is returned as the same object. Example: 5 clusters, offset 2 and
	 * reverse false give the clusters at indexes 3 and 4.
	 */
	protected List<Cluster> takeRows(List<Cluster> segments, int offset, boolean reverse)
	{
		List<Cluster> candidates = segments;
		if (candidates.size() <= offset)
		{
			return candidates;
		}

		segments = new ArrayList<Cluster>();
		if (reverse)
		{
			segments.addAll(candidates.subList(0, offset));
		}
		else
		{
			segments.addAll(candidates.subList(candidates.size() - offset, candidates.size()));
		}

		return segments;
	}


	/**
	 * Grows the edge cluster, which is the last one when scanEnabled and the first otherwise. On
	 * failure it returns an empty list in fastMode and the unchanged rows otherwise; on success
	 * replaceEdge substitutes the grown cluster.
	 */
	protected List<Cluster> refineRows(List<Cluster> segments, ByteBitmap context, BarcodeScanTask reader, boolean fastMode, StopCheck stopCheck)
	{
		List<Cluster> candidates = new ArrayList<Cluster>();
		// An empty input returns before either phase field is changed.
		if (segments.size() <= 0)
		{
			return candidates;
		}

		candidates.addAll(segments);
		// These assignments outlast the call, so later extractSegments calls on this reader keep
		// using the tertiary set until decodeSegments resets both fields.
		rowSet = settings.tertiaryRowSetFactory();
		passCount = settings.fallbackPasses;
		boolean forward = settings.scanEnabled;
		Cluster candidate = candidates.get(0);
		if (forward)
		{
			candidate = candidates.get(candidates.size() - 1);
		}

		stopCheck.check(true);
		candidate = growEdgeSegment(candidate, context, this, reader, forward, settings.maxCandidates, settings.windowSize, settings.useSecondPass, stopCheck);

		if (null == candidate && fastMode)
		{
			return new ArrayList<Cluster>();
		}

		if (null == candidate)
		{
			return candidates;
		}

		return replaceEdge(candidates, candidate, forward);
	}


	@Override
	protected SymbologyIdentifier createSymbology()
	{
		return settings.symbology;
	}


	protected ZebraCollection rowSet = null;
	/**
	 * Defaults to 2, but decodeSegments overwrites it with minPasses before range finding.
	 */
	protected int passCount = 2;
	/**
	 * The DecodeOptions constructor leaves this null, so a subclass must assign it before any
	 * extraction or decoding method runs.
	 */
	protected ReaderSettings settings;
}
