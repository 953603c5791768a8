/*
 * Decodes linear barcodes in stages. extractPatterns finds outer-pattern symbols. decodeSegments
 * then narrows them through a fixed chain of RegionFilter stages into ordered clusters and hands
 * them to ScanTask, whose workers each decode a share of the clusters with a private copy of this
 * reader. For each cluster, decodeWithReaders tries a list of scan strategies chosen by quality
 * mode, and each try goes through decodeWithReader, which traces rows with the inner pattern,
 * slices and combines them, and matches the values against the alphabet decoders. The caller's
 * stopCheck is polled between nearly every stage.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ArrayStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.LevelScaleAltStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.OffsetScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.PackedBytesStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.PairedScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.RepeatedScanStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedBitsBasicStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.SingleOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.WideBlockStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract linear reader. The options constructor installs Code93Patterns as settings. rowSet
 * starts null and is switched between the outer and inner patterns as decoding proceeds, so
 * extractSegments depends on the current phase.
 */
abstract class LinearBarcodeReader extends SegmentBuilder
{
	/**
	 * Code93Patterns is stored in the DataBarBase-typed settings field, so it supplies the
	 * patterns, ratios, widths and symbology read by every later method.
	 */
	public LinearBarcodeReader(DecodeOptions options)
	{
		super(options);

		settings = new Code93Patterns(options);
	}


	/**
	 * Work-item body that decodes a strided share of the clusters. The worker with index k out of
	 * n handles clusters k, k+n, k+2n and so on. For example, with 3 workers and 7 clusters,
	 * worker 1 takes clusters 1 and 4.
	 */
	protected static class ScanTask extends CandidateCollector
	{
		public ScanTask(SegmentBuilder owner, List<Cluster> segments,
											 ByteBitmap context, DecodeHint defs, DecodeOptions settings, List<AlphabetDecoderBase> patterns,
											 BarcodeScanTask[] readers, boolean fastMode, boolean multiPass) 
		{
			super(owner, segments, context, defs, settings);

			this.patterns = AlphabetDecoderBase.copyAll(patterns);
			this.readers = TypeUtil.cloneAs( SystemArray.wrap( (Object) readers ).deepClone(), BarcodeScanTask[].class);
			this.fastMode = fastMode;
			this.multiPass = multiPass;
		}

		@Override
		public void run(WorkItem item)
		{
			// A pending stop ends the worker quietly. Whatever it has gathered so far in
			// localResults is dropped, not merged.
			if (settings.stopCheck.check(false))
				return;
			LinearBarcodeReader reader;
			List<AlphabetDecoderBase> localPatterns;

			// The reader and pattern copies are made under the shared lock, so each worker gets
			// its own LinearBarcodeReader and can switch rowSet in decodeWithReader without
			// disturbing other workers.
			synchronized (item.state)
			{
				reader = (LinearBarcodeReader)builder.copy();
				localPatterns = AlphabetDecoderBase.copyAll(patterns);
			}

			List<ExtendedBarcodeResult> localResults = new ArrayList<ExtendedBarcodeResult>();
			for (int i = item.index; i < clusters.size(); i += item.count)
			{
				if (settings.stopCheck.check(false))
					return;
				List<ExtendedBarcodeResult> decoded = reader.decodeWithReaders(clusters.get(i), context, hint, settings, readers, localPatterns, fastMode, multiPass);
				localResults.addAll(decoded);
			}

			if (settings.stopCheck.check(false))
				return;
			// Results are merged into the shared candidates list once per worker, under the same
			// lock used for copying.
			synchronized (item.state)
			{
				candidates.addAll(localResults);
			}
		}


		protected List<AlphabetDecoderBase> patterns;
		protected BarcodeScanTask[] readers;
		protected boolean fastMode;
		protected boolean multiPass;
	}


	public LinearBarcodeReader(LinearBarcodeReader reader)
	{
		super(reader);
		// rowSet and settings are taken by reference from the source, so a copy starts in whatever
		// pattern phase the source was in.
		rowSet = reader.rowSet;
		settings = reader.settings;
	}


	@Override
	public List<Symbol> extractSegments(List<MatrixUtil.Run> edges)
	{
		// Searches whichever pattern rowSet currently holds, with pass count 1, the configured
		// height ratio and 0 as the final argument. decodeSegments or decodeWithReader must have
		// set rowSet first.
		return RssReader.findAllPatterns(edges, rowSet.groupsByLengthAndWidth, 1, settings.leftRatio, settings.minXDimension, settings.heightRatio, 0);
	}


	@Override
	public List<Symbol> extractPatterns(List<MatrixUtil.Run> edges)
	{
		// Always uses the outer pattern with a height ratio of 0, independent of rowSet. The final
		// argument is 3 when scanEnabled and 2 otherwise, the same value later passed to
		// findSegmentsInRange and scanCandidatesDefault.
		return RssReader.findAllPatterns(edges, settings.getOuterPattern().groupsByLengthAndWidth, 1, settings.leftRatio, settings.minXDimension, 0.0f, settings.scanEnabled ? 3 : 2);
	}


	@Override
	public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> segments, ByteBitmap context, DecodeHint defs, DecodeOptions settings)
	{
		List<ExtendedBarcodeResult> accepted = new ArrayList<ExtendedBarcodeResult>();
		// Inside this method the parameter named settings is the caller's DecodeOptions, which
		// carries the stop check and quality mode. this.settings is the reader's own pattern
		// configuration, which carries x-dimension, widths and tolerance.
		List<AlphabetDecoderBase> localPatterns = detectCandidates(defs);
		// rowSet starts null and extractSegments reads it. It must point at the outer pattern before
		// this reader is handed to findSegmentsInRange.
		rowSet = this.settings.getOuterPattern();
		settings.stopCheck.check(true);
		// Each stage feeds the next. Symbols are filtered by ratio and distance at factor 0.79,
		// grouped into clusters by range, filtered by dimensions at the same factor, then passed
		// through the unlikely and tolerance-based candidate filters, scanned, and finally sorted
		// and limited.
		List<Symbol> filtered = RegionFilter.filterByRatioAndDistance(segments, this.settings.xDimension, 0.79f);
		settings.stopCheck.check(true);
		List<Cluster> ranged = this.findSegmentsInRange(filtered, context, this, settings, this.settings.scanEnabled ? 3 : 2, this.settings.leftWidth, this.settings.rightWidth);
		settings.stopCheck.check(true);
		List<Cluster> bounded = RegionFilter.filterByDimensions(ranged, this.settings.xDimension, 0.79f);
		settings.stopCheck.check(true);
		List<Cluster> clean = RegionFilter.filterUnlikely(bounded, settings);
		settings.stopCheck.check(true);
		List<Cluster> prepared = RegionFilter.filterCandidates(context, clean, this.settings.tolerance, settings);
		settings.stopCheck.check(true);
		List<Cluster> scanned = RegionFilter.scanCandidatesDefault(prepared, context, this.settings.leftWidth, this.settings.rightWidth, this.settings.scanEnabled ? 3 : 2, 2, settings.stopCheck);
		settings.stopCheck.check(true);
		List<Cluster> ordered = RegionFilter.sortAndLimit(scanned, settings);
		// ScanTask receives both fastMode and multiPass as true, so every cluster may fall back to
		// the wider combination search in decodeWithReader.
		BarcodeScanTask[] readers = createPassReaders(settings);
		settings.stopCheck.check(true);
		ScanTask task = new ScanTask(this, ordered, context, defs, settings, localPatterns, readers, true, true);
		List<ExtendedBarcodeResult> results = task.collectCandidates();
		settings.stopCheck.check(true);
		// The last step goes through the overridable copyResults, so subclasses can post-process
		// the collected results.
		results = copyResults(results, settings);
		settings.stopCheck.check(true);
		return results;
	}


	private BarcodeScanTask[] createPassReaders(DecodeOptions settings)
	{
		// LOW quality or SLOW deconvolution gives seven strategies, NORMAL in either setting gives
		// six, and anything else gives three. The LOW/SLOW test comes first, so LOW quality with
		// NORMAL deconvolution still takes the seven-strategy list. ArrayStrategy,
		// RepeatedScanStrategy and SingleOffsetStrategy appear in all three lists.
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
	 * Builds MultiPassDecoder, Code93Decoder and SequenceDecoder in that order and keeps only
	 * those whose canDecode accepts the hint. The result is an empty list when none of them apply.
	 */
	public static List<BarcodeDecoder> createCandidateFinders(DecodeHint defs, DecodeOptions settings)
	{
		List<BarcodeDecoder> readers = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder reader = null;

		reader = new MultiPassDecoder(settings);
		if (reader.canDecode(defs))
		{
			readers.add(reader);
		}

		reader = new Code93Decoder(settings);
		if (reader.canDecode(defs))
		{
			readers.add(reader);
		}

		reader = new SequenceDecoder(settings);
		if (reader.canDecode(defs))
		{
			readers.add(reader);
		}

		return readers;
	}


	/**
	 * Returns a new list holding the same result objects in the same order. The results themselves
	 * are not rebuilt.
	 */
	protected List<ExtendedBarcodeResult> copyResults(List<ExtendedBarcodeResult> candidates, DecodeOptions settings)
	{
		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		results.addAll(candidates);

		return results;
	}


	/**
	 * Keeps results whose scaleX is at least the threshold and preserves their order. Equality
	 * passes: with a threshold of 0.8, a scaleX of 0.8 is kept and 0.79 is dropped.
	 */
	protected List<AlphabetDecoderBase.DecodeResult> filterByScore(List<AlphabetDecoderBase.DecodeResult> results, float threshold)
	{
		List<AlphabetDecoderBase.DecodeResult> filtered = new ArrayList<AlphabetDecoderBase.DecodeResult>();
		for (int i = 0; i < results.size(); i++)
		{
			if (threshold <= results.get(i).scaleX)
			{
				filtered.add(results.get(i));
			}
		}

		return filtered;
	}


	protected static boolean isLowQuality(DecodeOptions settings)
	{
		return BarcodeQualityMode.LOW == settings.qualityMode;
	}


	/**
	 * Decodes one cluster with one scan strategy. It returns null when fewer than three slices
	 * survive, when no pattern matches, or when the edge-region check fails.
	 */
	protected ExtendedBarcodeResult decodeWithReader(Cluster segment, ByteBitmap context, DecodeHint defs, DecodeOptions settings, BarcodeScanTask reader, List<AlphabetDecoderBase> localPatterns, boolean fastMode, boolean multiPass)
	{
		ExtendedBarcodeResult result = null;
		// scanEnabled selects the growth direction, and maxRatio is passed as both ratio arguments
		// of traceSegments.
		boolean reverse = this.settings.scanEnabled;
		float minRatio = this.settings.maxRatio;
		// traceSegments receives this reader, so its extractSegments now searches the inner
		// pattern instead of the outer one used while finding ranges.
		rowSet = this.settings.getInnerPattern();
		settings.stopCheck.check(true);
		List<Cluster> segments = traceSegments(segment, context, this, reader, reverse, minRatio, minRatio, fastMode, -1, this.settings.heightRatio, 0.24d, settings, settings.stopCheck);
		segments = addEdge(segments, segment, reverse);
		settings.stopCheck.check(true);
		// The non-strict slice (false) is tried first. The true variant is a second attempt, made
		// only when fewer than three slices remain and checksums are being validated.
		List<Cluster> unlikeExcluded = QuadUtils.sliceBetween(segments, this.settings.getOuterTable(), this.settings.getInnerTable(), false);

		if (unlikeExcluded.size() < 3 && ChecksumValidation.OFF != settings.checksumValidation)
		{
			unlikeExcluded = QuadUtils.sliceBetween(segments, this.settings.getOuterTable(), this.settings.getInnerTable(), true);
		}

		if (unlikeExcluded.size() < 3)
		{
			return result;
		}

		List<AlphabetDecoderBase.DecodeResult> weak = new ArrayList<AlphabetDecoderBase.DecodeResult>();
		settings.stopCheck.check(true);
		AlphabetDecoderBase.DecodeResult decoded = null;
		// Both filter hooks return null by default, so combineBest and combineAll run unfiltered
		// unless a subclass overrides them.
		PatternCombiner.Combination combined = PatternCombiner.combineBest(unlikeExcluded, createSegmentFilter(), null, null);

		if (null != combined)
		{
			decoded = matchFromEnd(localPatterns, combined.values, defs, settings);
		}

		if (decoded != null)
		{
			// Rank goes into scaleY and score into scaleX. A score below rightRatio demotes the
			// match to confidence 1 and parks it in weak, which lets the multi-pass search below
			// still run.
			decoded.scaleY = combined.rank;
			decoded.scaleX = combined.score;
			if (combined.score < this.settings.rightRatio)
			{
				decoded.confidence = 1;
				weak.add(decoded);
				decoded = null;
			}
		}

		if (null == decoded && multiPass)
		{
			settings.stopCheck.check(true);
			// Low quality widens the combination limit from 256 to 4096 and passes the low-quality
			// flag. Only matches whose score reaches rightRatio survive, and only the best of them
			// joins weak.
			List<AlphabetDecoderBase.DecodeResult> extended = matchAll(PatternCombiner.combineAll(unlikeExcluded, isLowQuality(settings) ? 4096 : 256, createSegmentFilter(), createScoreFilter(), isLowQuality(settings)), localPatterns, defs, settings);
			extended = filterByScore(extended, this.settings.rightRatio);
			if (0 < extended.size())
			{
				weak.add(PatternCombiner.bestBar(extended));
			}
		}

		if (null == decoded && 0 < weak.size())
		{
			// weak holds at most two entries here: the demoted single match and the best
			// multi-pass match.
			decoded = PatternCombiner.topBar(weak);
		}

		if (null == decoded)
		{
			return result;
		}

		result = new ExtendedBarcodeResult(decoded);
		ScanGeometry.applyMetrics(result, unlikeExcluded);
		// Rank and score replace the metrics set by applyMetrics only for results below confidence
		// 2 that have positive values. Results at confidence 2 or above, such as a
		// checksum-validated match at 3, keep the geometric metrics.
		if (decoded.confidence < 2 && 0 < decoded.scaleY && 0 < decoded.scaleX)
		{
			result.quality = decoded.scaleY;
			 result.scale = decoded.scaleX;
		}

		if (null != result)
		{
			boolean strict = true;
			// By operator precedence this reads as count <= 1 OR (slicing dropped segments AND
			// scale < 0.85). The region checked is the last slice when scanning in reverse and the
			// first slice otherwise. An invalid region discards the whole result.
			if (1 >= result.count || segments.size() != unlikeExcluded.size() && 0.85d > result.scale)
			{
				settings.stopCheck.check(true);
				if (reverse)
				{
					strict = RegionFilter.isValidRegion(unlikeExcluded.get(unlikeExcluded.size() - 1), context, true, this.settings.leftWidth, this.settings.leftWidth, 0);
				}
				else
				{
					strict = RegionFilter.isValidRegion(unlikeExcluded.get(0), context, false, this.settings.leftWidth, this.settings.leftWidth, 0);
				}

				if (!strict)
				{
					return null;
				}
			}
		}

		settings.stopCheck.check(true);
		return result;
	}


	/**
	 * Runs the strategies in order and stops at the first result whose count is above 1. A
	 * single-count result goes to filtered and resets best to null. For example, strategies
	 * yielding counts 1, 1 and 2 stop at the third, with best set to it.
	 */
	protected List<ExtendedBarcodeResult> decodeWithReaders(Cluster segment, ByteBitmap context, DecodeHint defs, DecodeOptions settings, BarcodeScanTask[] readers, List<AlphabetDecoderBase> localPatterns, boolean fastMode, boolean multiPass)
	{
		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		List<ExtendedBarcodeResult> filtered = new ArrayList<ExtendedBarcodeResult>();
		List<ExtendedBarcodeResult> candidates = new ArrayList<ExtendedBarcodeResult>();
		ExtendedBarcodeResult best = null;
		ExtendedBarcodeResult trusted = null;

		for (int i = 0; i < readers.length; i++)
		{
			settings.stopCheck.check(true);
			ExtendedBarcodeResult decoded = decodeWithReader(segment, context, defs, settings, readers[i], localPatterns, fastMode, multiPass);
			if (null != decoded)
			{
				candidates.add(decoded);
				// The latest SimpleStrategy result is remembered as trusted, whatever its count.
				if (TypeUtil.isInstanceOf(readers[i], Variants.SimpleStrategy.class))
				{
					trusted = decoded;
				}

				if (1 < decoded.count)
				{
					best = decoded;
					break;
				}
				else
				{
					filtered.add(decoded);
					best = null;
				}
			}
		}

		boolean extend = true;
		// Only a multi-count result whose scale is 0.85 or more suppresses the extra pass.
		if (best != null && 0.85d <= best.scale)
		{
			extend = false;
		}

		settings.stopCheck.check(true);
		// Extra pass with the wide block strategy when no convincing result was found
		if (extend && (BarcodeQualityMode.HIGH != settings.qualityMode || DeconvolutionMode.FAST != settings.deconvolutionMode || 1.0f > this.settings.xDimension) && 2.0d > segment.spread)
		{
			settings.stopCheck.check(true);
			ExtendedBarcodeResult decoded = decodeWithReader(segment, context, defs, settings, new WideBlockStrategy(), localPatterns, true, true);
			if (null != decoded)
			{
				candidates.add(decoded);
				// A wide-block result with a count above 1 becomes best only if no earlier
				// strategy produced one.
				if (1 >= decoded.count)
				{
					filtered.add(decoded);
				}
				else if (null == best)
				{
					best = decoded;
				}
			}
		}

		settings.stopCheck.check(true);
		if (null == best && 0 < filtered.size())
		{
			// With no multi-count result, bestSymbol chooses among the single-count results.
			best = PatternCombiner.bestSymbol(filtered);
		}

		// Prefer the simple strategy's result when it is nearly as good as the best one
		if (null != trusted && null != best)
		{
			// Example: best has scale 0.90 and quality 0.88, trusted has 0.88 and 0.87. The
			// differences are -0.02 and -0.01, both inside the margins, and trusted exceeds 0.75
			// and 0.8, so trusted wins. A length mismatch always keeps best.
			if (trusted.values.length == best.values.length)
			{
				if (-0.03f < (trusted.scale - best.scale) && -0.02d < (trusted.quality - best.quality))
				{
					if (0.75d < trusted.scale && 0.8d < trusted.quality)
					{
						best = trusted;
					}
				}
			}
		}

		if (null != best)
		{
			// If any candidate has more values than the chosen one, bestSymbolOfLongest re-picks
			// from all candidates, so a longer decode overrides a better-scored shorter one.
			int maxDigits = PatternCombiner.maxDataLength(candidates);
			if (best.values.length < maxDigits)
			{
				best = PatternCombiner.bestSymbolOfLongest(candidates);
			}
		}

		if (null != best)
		{
			results.add(best);
		}

		return results;
	}


	/**
	 * Both hooks return null, which leaves the combination steps unfiltered. Subclasses can supply
	 * filters.
	 */
	protected PatternCombiner.CandidateFilter createSegmentFilter()
	{
		return null;
	}


	protected PatternCombiner.CombinationValidator createScoreFilter()
	{
		return null;
	}


	@Override
	protected SymbologyIdentifier createSymbology()
	{
		return settings.symbology;
	}


	protected ZebraCollection rowSet = null;
	/**
	 * The reader's own DataBarBase configuration, distinct from the DecodeOptions parameters that
	 * are also named settings in the method signatures.
	 */
	protected DataBarBase settings;
}
