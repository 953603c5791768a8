/*
 * Decodes EAN-13, EAN-8, UPC-A, ISBN, ISMN and ISSN symbols from pixel runs. decodeSegments
 * filters found patterns, splits them into odd and even groups, clusters each group, optionally
 * matches the two sets, and scans the even clusters with strategies picked by quality mode. For
 * each cluster and strategy, decode traces neighbouring symbols. clusterGroup then traces a center
 * pattern and the other half, decodeSymbolSet or decodeEightSymbols read the digits, and
 * buildResult grows the edge and measures the region. Every trace reads the shared rowSet,
 * passCount and bound fields, so each step reassigns them first and call order matters.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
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
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

class Rss14Reader extends SequentialBarcodeReader
{
	/**
	 * Tolerance passed to RssReader.findAllPatterns by extractSegments; decode and clusterGroup
	 * copy it from the decoder settings before each trace.
	 */
	protected float tolerance = 0.0f;

	/**
	 * Lower ratio bound read by extractSegments: dataMaxRatio in decodeSegments and buildResult,
	 * dataMinRatio before symbol traces, centerRatio before the center-pattern trace.
	 */
	protected float lowerBound = 0.0f;

	/**
	 * Upper bound paired with lowerBound: finderMinRatio, settings.minXDimension or finderMaxRatio
	 * depending on which step last assigned it.
	 */
	protected float upperBound = 0.0f;


	/**
	 * Creates a Rss14Reader for the given options.
	 * 
	 * @param options The decode options.
	 */
	public Rss14Reader(DecodeOptions options)
	{
		super(options);
		// Later methods cast settings to Rss14Decoder, so they rely on this assignment.
		settings = new Rss14Decoder(options);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param src The Rss14Reader to copy.
	 */
	public Rss14Reader(Rss14Reader src)
	{
		super(src);
		// The three tracing parameters are carried over so the copy starts with the same bounds as
		// src.
		tolerance = src.tolerance;
		lowerBound = src.lowerBound;
		upperBound = src.upperBound;
	}

	@Override
	public boolean canDecode(DecodeHint hints)
	{
		// The accepted types are the ones detectCandidates can build readers for.
		return hints.matches(BarcodeTypes.EAN13, BarcodeTypes.EAN8, BarcodeTypes.UPCA, BarcodeTypes.ISBN, BarcodeTypes.ISMN, BarcodeTypes.ISSN);
	}

	@Override
	public BarcodeDecoder copy()
	{
		return new Rss14Reader(this);
	}

	@Override
	public void setMode(int mode)
	{
		// buildResult calls this with the first cluster's channel, so the edge is grown with a
		// single-pass stacked pattern instead of the last trace's row set.
		rowSet = Rss14Decoder.getStackedPattern(mode);

		passCount = 1;
	}

	@Override
	protected List<AlphabetDecoderBase> detectCandidates(DecodeHint hints)
	{
		List<AlphabetDecoderBase> decoders = new ArrayList<AlphabetDecoderBase>();

		// hasBookOrPeriodicType also matches UPCA, so a UPC-A hint yields both an EAN-13 reader
		// and, below, a UPC-A reader; the list is empty when no hint matches.
		if (Rss14Reader.hasBookOrPeriodicType(hints))
			decoders.add(new EanThirteenReader());

		if (hints.matches(new DecodeHint[]{BarcodeTypes.ISBN}))
			decoders.add(new BookLandReader());

		if (hints.matches(new DecodeHint[]{BarcodeTypes.ISMN}))
			decoders.add(new Ismn13Reader());

		if (hints.matches(new DecodeHint[]{BarcodeTypes.ISSN}))
			decoders.add(new IssnReader());

		if (hints.matches(new DecodeHint[]{BarcodeTypes.UPCA}))
			decoders.add(new UpcaReader());

		if (hints.matches(new DecodeHint[]{BarcodeTypes.EAN8}))
			decoders.add(new EanEightReader());

		return (decoders);
	}

	@Override
	public List<Symbol> extractSegments(List<Run> runs)
	{
		// Uses the current rowSet, passCount, bounds and tolerance. decode,
		// clusterGroup and buildResult reassign them before every trace, so the result depends on
		// which of those ran last.
		return RssReader.findAllPatterns(runs, this.rowSet.groupsByLengthAndWidth, this.passCount, this.lowerBound, this.upperBound, this.tolerance, 0);
	}

	@Override
	public List<Symbol> extractPatterns(List<Run> runs)
	{
		List<Symbol> patterns = new ArrayList<Symbol>();

		Rss14Decoder def = (Rss14Decoder) this.settings;

		// Two passes over the same runs with tolerance 0 and one pass each: the primary row set
		// with size 3, then the tertiary set with size 2. The primary patterns come first in the
		// combined list.
		List<Symbol> fillerPatterns = RssReader.findAllPatterns(runs, (settings.primaryRowSetFactory().groupsByLengthAndWidth), 1, def.dataMaxRatio, def.finderMinRatio, 0.0f, 3);
		patterns.addAll(fillerPatterns);

		fillerPatterns = RssReader.findAllPatterns(runs, (settings.tertiaryRowSetFactory().groupsByLengthAndWidth), 1, def.dataMaxRatio, def.finderMinRatio, 0.0f, 2);
		patterns.addAll(fillerPatterns);

		return (patterns);
	}

	@Override
	public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> segments, ByteBitmap barcodeBitmap, DecodeHint hints, DecodeOptions options)
	{
		List<Cluster> evenClusters;
		List<Cluster> oddClusters;
		List<ExtendedBarcodeResult> resultList = new ArrayList<ExtendedBarcodeResult>();

		options.stopCheck.check(true);

		/****************************************************************************/
		/* Filter segments by ratio and by width relative to the X-dimension */
		/****************************************************************************/
		float widthThreshold = options.relaxed ? 1.00f : 0.73f;
		// Ratio filtering runs before the width check; relaxed mode loosens the width threshold
		// from 0.73 to 1.00 of the X-dimension.
		List<Symbol> symbols = RegionFilter.filterByRatioAndDistance(RegionFilter.filterByRatioRange(segments, 8.0f, 0.8f), settings.xDimension, widthThreshold);

		List<Symbol> oddSymbols = new ArrayList<Symbol>();
		List<Symbol> evenSymbols = new ArrayList<Symbol>();
		for (int i = 0; i < symbols.size(); i++)
		{
			// The last two digits of group decide the side; for example, group 112 gives 12 and
			// goes to even, while group 105 gives 5 and goes to odd.
			if ((symbols.get(i).group % 100) >= 10)
				evenSymbols.add(symbols.get(i));
			else
				oddSymbols.add(symbols.get(i));
		}

		options.stopCheck.check(true);

		Rss14Decoder def = (Rss14Decoder) this.settings;
		// These bounds are in effect while collectClusters runs, since it hands this reader to
		// findSegmentsInRange.
		lowerBound = def.dataMaxRatio;
		upperBound = def.finderMinRatio;

		// Odd clusters may hold up to 3 elements and even ones up to 2, matching the sizes used in
		// extractPatterns.
		oddClusters = collectClusters(oddSymbols, barcodeBitmap, options, 3);
		evenClusters = collectClusters(evenSymbols, barcodeBitmap, options, 2);

		if (!options.skipMatching)
		{
			// The matcher returns the refined odd set as first and the even set as second.
			Pair<List<Cluster>, List<Cluster>> evenOddRegions = ComponentMatcher.matchSymbols(barcodeBitmap, oddClusters, evenClusters, new Params(hints, options));
			oddClusters = evenOddRegions.first;
			evenClusters = evenOddRegions.second;
		}

		options.stopCheck.check(true);

		List<AlphabetDecoderBase> decoders = detectCandidates(hints);

		BarcodeScanTask[] strategies = createStrategies(options);

		/** ****************************************************************************** */
		/** SCAN CLUSTERS */
		/** ****************************************************************************** */
		SequentialBarcodeReader.ScanTask scanTask = new ScanTask(this, evenClusters, barcodeBitmap, hints, options, decoders, strategies);

		// Scanning is seeded only from the even clusters, with the readers and strategies built
		// just above.
		List<ExtendedBarcodeResult> symbolsResult = scanTask.collectCandidates();

		options.stopCheck.check(true);

		// BestPerGroupFilter keeps strong results plus one best remaining candidate; refineResults
		// then drops results with weak geometry.
		resultList = BarcodeFilters.filterBarcodes(symbolsResult, new BestPerGroupFilter(), options.stopCheck);
		options.stopCheck.check(true);

		resultList = refineResults(resultList, options);

		options.stopCheck.check(true);
		return resultList;
	}

	private List<Cluster> collectClusters(List<Symbol> symbols, ByteBitmap barcodeBitmap, DecodeOptions options, int maxSize)
	{
		/****************************************************************************/
		/* Group cluster symbols into expected number of elements per region */
		/****************************************************************************/

		List<Cluster> segmentRegions = findSegmentsInRange(symbols, barcodeBitmap, this, options, maxSize, 2, 12);
		options.stopCheck.check(true);

		/****************************************************************************/
		/*
		 * Rule out regions with significant variation between X-dimension and
		 * symbol width.
		 */
		/****************************************************************************/
		List<Cluster> results = RegionFilter.filterByDimensions(segmentRegions, settings.xDimension, (options.relaxed && options.thorough) ? 1.10f : 0.73f);
		options.stopCheck.check(true);

		/****************************************************************************/
		/* Rule out unlikely symbols */
		/****************************************************************************/
		results = RegionFilter.filterUnlikely(results, options);
		options.stopCheck.check(true);

		Rss14Decoder def = (Rss14Decoder) this.settings;
		// Regions are filtered by score against finderMinRatio before the costlier bitmap checks
		// in filterCandidates and scanCandidatesDefault.
		results = RegionFilter.filterByScore(results, def.finderMinRatio);
		options.stopCheck.check(true);

		results = RegionFilter.filterCandidates(barcodeBitmap, results, settings.scoreLimit, options);
		options.stopCheck.check(true);

		int direction = 2;
		List<Cluster> clusters = RegionFilter.scanCandidatesDefault(results, barcodeBitmap, settings.minRows, settings.maxRows, maxSize, direction, options.stopCheck);

		return (clusters);
	}

	private BarcodeScanTask[] createStrategies(DecodeOptions options)
	{
		BarcodeScanTask[] strategies;
		// LOW quality or SLOW deconvolution is tested first, so it wins even when the other
		// setting asks for NORMAL. That case gives seven strategies, NORMAL gives six, and
		// anything else gives three. Every list starts with ArrayStrategy, which decodeWithReaders
		// treats specially.
		boolean isLowQuality = (options.qualityMode == BarcodeQualityMode.LOW) || (options.deconvolutionMode == DeconvolutionMode.SLOW);
		boolean isNormalQuality = (options.qualityMode == BarcodeQualityMode.NORMAL) || (options.deconvolutionMode == DeconvolutionMode.NORMAL);

		if (isLowQuality)
			strategies = new BarcodeScanTask[] {
					new ArrayStrategy(),
					new LevelScaleAltStrategy(),
					new RepeatedScanStrategy(),
					new SingleOffsetStrategy(),
					new PairedScaleStrategy(),
					new ShiftedBitsBasicStrategy(),
					new OffsetScaleStrategy(),
			};
		else if (isNormalQuality)
			strategies = new BarcodeScanTask[] {
					new ArrayStrategy(),
					new SingleOffsetStrategy(),
					new PairedScaleStrategy(),
					new RepeatedScanStrategy(),
					new LevelScaleAltStrategy(),
					new PackedBytesStrategy(),
			};
		else
			strategies = new BarcodeScanTask[] {
					new ArrayStrategy(),
					new SingleOffsetStrategy(),
					new RepeatedScanStrategy(),
			};

		return (strategies);
	}

	protected List<ExtendedBarcodeResult> refineResults(List<ExtendedBarcodeResult> resultList, DecodeOptions options)
	{
		if (options.keepAll)
		{
			List<ExtendedBarcodeResult> previous = new ArrayList<ExtendedBarcodeResult>(resultList);
		}
		List<ExtendedBarcodeResult> newResultList = new ArrayList<ExtendedBarcodeResult>();

		for (int i = 0; i < resultList.size(); i++)
		{
			ExtendedBarcodeResult e = resultList.get(i);

			// Skew is the smaller of two corner angles between bounding-box edges: the top-left
			// corner and the bottom-right corner.
			double skew = MathHelper.min(GeometryUtils.angleBetween(new Line(e.points.topLeft, e.points.topRight), new Line(e.points.bottomLeft, e.points.topLeft)),
					GeometryUtils.angleBetween(new Line(e.points.topRight, e.points.bottomRight), new Line(e.points.bottomRight, e.points.bottomLeft)));

			// Rules run in order and the first match decides. A result matching no rule is
			// dropped. For example, scale 0.9, quality 0.9, minScore 1.2, offsetY 20, skew 30 and
			// count 1 fails every reject test, because 20/1.2 is about 16.7, not under 4. It is
			// kept by the 0.8 < scale branch.
			if ((e.scale < 0.75) && (skew < 15.0) && (e.minScore < 1.5))
				continue;
			else if ((e.scale < 0.78) && (skew < 10.0) && (e.minScore < 1.5))
				continue;
			else if ((e.scale < 0.73) && (e.quality < 0.78) && (skew < 20.0) && (1.5 < e.minScore))
				continue;
			else if ((e.scale < 0.85) && (e.minScore < 0.99))
				continue;
			else if ((e.offsetY < 10) && (e.scale < 0.85))
				continue;
			else if (((e.offsetY / e.minScore) < 4.0) && (e.scale < 0.78))
				continue;
			else if (((e.scale < 0.80) || (e.quality < 0.80)) && (skew < (e.minScore * 1.95)))
				continue;
			else if (1 < e.count)
				newResultList.add(e);
			else if (0.8f < e.scale)
				newResultList.add(e);
			else if ((e.minScore * 5.0f) <= e.offsetY)
				newResultList.add(e);
		}
		return (newResultList);
	}

	@Override
	protected List<ExtendedBarcodeResult> decodeWithReaders(Cluster baseSymbol, ByteBitmap barcodeBitmap, DecodeHint hints, DecodeOptions options, List<AlphabetDecoderBase> readerList, BarcodeScanTask[] strategies)
	{
		ExtendedBarcodeResult result = null;
		ExtendedBarcodeResult resultVariant1 = null;
		List<ExtendedBarcodeResult> sequenceResultList = new ArrayList<ExtendedBarcodeResult>();
		List<ExtendedBarcodeResult> variantResultList = new ArrayList<ExtendedBarcodeResult>();

		// Each strategy decodes the same cluster in order. Results with count of at least 2 go to
		// the sequence list and others to the variant list. The loop stops early once a count of 2
		// or more has scale above 0.81.
		for (int q = 0; q < strategies.length; q++)
		{
			options.stopCheck.check(true);

			result = decode(baseSymbol, barcodeBitmap, hints, options, readerList, strategies[q]);
			if (result == null)
				continue;

			if (TypeUtil.isInstance(strategies[q], ArrayStrategy.class))
				resultVariant1 = new ExtendedBarcodeResult(result);

			if (result.count >= 2)
				sequenceResultList.add(result);
			else
				variantResultList.add(result);

			if ((result.count >= 2) && (0.81 < result.scale))
				break;
		}

		result = null;
		// Multi-count results take priority; single-count variants are used only when no sequence
		// result exists.
		if (0 < sequenceResultList.size())
			result = PatternCombiner.bestSymbol(sequenceResultList);
		if ((null == result) && (0 < variantResultList.size()))
			result = PatternCombiner.bestSymbol(variantResultList);

		if (result == null)
			return new ArrayList<ExtendedBarcodeResult>();

		// Prefer the ArrayStrategy result when it is close enough to the best one
		if ((null != resultVariant1) && (resultVariant1.values.length == result.values.length))
			if (((-0.03f) < (resultVariant1.scale - result.scale)) && (-0.02 < (resultVariant1.quality - result.quality)))
				if ((0.75 < resultVariant1.scale) && (0.80 < resultVariant1.quality))
					if ((resultVariant1.count > 1) || (resultVariant1.minScore < 1.7f))
						result = resultVariant1;

		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();

		results.add(result);
		return (results);
	}

	@Override
	protected ExtendedBarcodeResult decode(Cluster baseSymbol, ByteBitmap barcodeBitmap, DecodeHint hints, DecodeOptions options, List<AlphabetDecoderBase> readerList, BarcodeScanTask strategy)
	{
		ExtendedBarcodeResult result = null;

		options.stopCheck.check(true);

		Rss14Decoder def = (Rss14Decoder) settings;
		/****************************************************************************/
		/****************************************************************************/
		rowSet = def.getOddSymbols();
		passCount = 1;
		tolerance = def.tolerance;
		lowerBound = def.dataMinRatio;
		upperBound = settings.minXDimension;

		// Hints in the EAN-13/UPC-A family ask for 5 neighbouring symbols; otherwise 3.
		int expectedCount = hasBookOrPeriodicType(hints) ? 5 : 3;

		// Trace for symbols
		List<Cluster> resultList = traceSegments(baseSymbol, barcodeBitmap, this, strategy, false, 0.0f, def.maxDeviation, true, expectedCount, 0.0f, 0.29, options, options.stopCheck);
		// The base cluster is appended last, so resultList holds the traced clusters followed by
		// the base; fewer than 4 in total is treated as no symbol.
		resultList.add(baseSymbol);

		if (resultList.size() < 4)
			return (result);

		List<ExtendedBarcodeResult> resultListExtended = new ArrayList<ExtendedBarcodeResult>();

		ExtendedBarcodeResult result2 = null;

		// Six clusters is one full half. The EAN-13 family then traces the other half with even
		// symbols, and UPC-A traces it with odd symbols; each call adds 6 more clusters for a
		// 12-symbol set.
		if (resultList.size() == 6)
		{
			if (hints.matches(BarcodeTypes.ISSN, BarcodeTypes.ISBN, BarcodeTypes.ISMN, BarcodeTypes.EAN13))
			{
				result = clusterGroup(resultList, barcodeBitmap, strategy, 6, options, false, readerList);
				if (null != result)
					resultListExtended.add(result);
			}

			if (hints.matches(new DecodeHint[]{BarcodeTypes.UPCA}))
			{
				result = clusterGroup(resultList, barcodeBitmap, strategy, 6, options, true, readerList);
				if (null != result)
					resultListExtended.add(result);
			}
		}

		if (hints.matches(new DecodeHint[]{BarcodeTypes.EAN8}))
		{
			// This truncation mutates resultList, so it must run after the six-cluster attempts.
			// For example, with 6 clusters the first 2 are removed, leaving the last 4 including
			// the base for an 8-symbol set.
			resultList.subList(0, resultList.size() - 4).clear();
			result = clusterGroup(resultList, barcodeBitmap, strategy, 4, options, true, readerList);
			if (null != result)
				resultListExtended.add(result);
		}

		options.stopCheck.check(true);

		result = PatternCombiner.bestSymbol(resultListExtended);
		return (result);
	}

	private ExtendedBarcodeResult clusterGroup(List<Cluster> resultList, ByteBitmap barcodeBitmap, BarcodeScanTask strategy, int maxSize, DecodeOptions options, boolean reverse, List<AlphabetDecoderBase> readerList)
	{
		Rss14Decoder def = (Rss14Decoder) settings;
		ExtendedBarcodeResult result;

		options.stopCheck.check(true);
		rowSet = def.getCenterPattern();
		// Center pattern row set traced with two passes and the center/finder ratio bounds.
		passCount = 2;

		tolerance = def.tolerance;
		lowerBound = def.centerRatio;
		upperBound = def.finderMaxRatio;

		// Tracing starts from resultList's first element, the outermost traced cluster, and needs
		// just one center match.
		List<Cluster> trace1 = traceSegments(resultList.get(0), barcodeBitmap, this, strategy, false, 0.0f, def.maxDeviation, true, 1, 0.0f, -1.0f, options, options.stopCheck);


		if (trace1.size() == 0)
			return (null);

		options.stopCheck.check(true);
		/****************************************************************************/
		/****************************************************************************/
		if (reverse)
			rowSet = def.getOddSymbols();
		else
			rowSet = def.getEvenSymbols();
		passCount = 2;
		tolerance = def.tolerance;
		lowerBound = def.dataMinRatio;
		upperBound = settings.minXDimension;

		List<Cluster> trace2 = traceSegments(trace1.get(0), barcodeBitmap, this, strategy, false, 5.0f, def.maxDeviation, true, maxSize, 0.0f, 0.29, options, options.stopCheck);
		// The other half must contain exactly maxSize symbols; a partial trace gives no result.
		if (trace2.size() != maxSize)
			return (null);

		List<Cluster> clusters = new ArrayList<Cluster>();
		clusters.addAll(trace2);
		// New half first, then the caller's clusters: 6 plus 6 gives 12 and 4 plus 4 gives 8,
		// which selects the decoder below.
		clusters.addAll(resultList);

		if (clusters.size() == 12)
			result = decodeSymbolSet(clusters, getSymbologyType(), options, readerList, strategy, barcodeBitmap);
		else if (clusters.size() == 8)
			result = decodeEightSymbols(clusters, getSymbologyType(), options, readerList, strategy, barcodeBitmap);
		else
			result = null;

		return (result);
	}

	protected ExtendedBarcodeResult buildResult(List<Cluster> clusters, AlphabetDecoderBase.DecodeResult finalVal, BarcodeScanTask strategy, ByteBitmap barcodeBitmap, StopCheck stopCheck)
	{
		stopCheck.check(true);
		Rss14Decoder def = (Rss14Decoder) settings;
		// Bounds are reset to dataMaxRatio and finderMinRatio for edge growth, overriding whatever
		// the symbol traces left.
		lowerBound = def.dataMaxRatio;
		upperBound = def.finderMinRatio;

		/****************************************************************************/
		// Grow the edge segment across the barcode
		/****************************************************************************/
		setMode(clusters.get(0).channel);
		Cluster refinedCurrent = growEdgeSegment(clusters.get(0), barcodeBitmap, this, strategy, false, 6.0f, 100, false, stopCheck);
		if (null == refinedCurrent)
			return (null);

		// Replaces the first cluster in the caller's list, so applyMetrics and later users see the
		// grown cluster.
		clusters.remove(0);
		clusters.add(0, refinedCurrent);

		stopCheck.check(true);

		// The grown edge must still form a valid region within the settings' row limits, or the
		// whole decode is rejected.
		boolean validRegion = RegionFilter.isValidRegionRelaxed(clusters.get(0), barcodeBitmap, false, settings.minRows, settings.maxRows, 0);
		if (!validRegion)
			return (null);

		/****************************************************************************/
		// Create and return the barcode result
		/****************************************************************************/
		ExtendedBarcodeResult result = new ExtendedBarcodeResult(finalVal);
		ScanGeometry.applyMetrics(result, clusters);

		// Low-confidence values with positive scales report those scales as quality (Y) and scale
		// (X) instead of the metrics from applyMetrics.
		if ((finalVal.confidence < 2) && (0.0f < finalVal.scaleY) && (0.0f < finalVal.scaleX))
		{
			result.quality = finalVal.scaleY;
			result.scale = finalVal.scaleX;
		}

		return (result);
	}

	protected ExtendedBarcodeResult decodeSymbolSet(List<Cluster> clusters, DecodeHint hints, DecodeOptions options, List<AlphabetDecoderBase> readerList, BarcodeScanTask strategy, ByteBitmap barcodeBitmap)
	{
		if (clusters.size() != 12)
			return (null);

		// Direct channel matching is tried first; the combination searches below run only when it
		// returns null.
		AlphabetDecoderBase.DecodeResult finalVal = matchFromEnd(readerList, ScanGeometry.getChannels(clusters), hints, options);

		if (null == finalVal)
		{
			MixedTwelveFilter digitFilter = new MixedTwelveFilter();
			Ean13Validator acceptedValidator = new Ean13Validator();

			// First fallback: EAN-13 style combinations, with one digit at position 0 and
			// positions 6 to 10 and two digits elsewhere, checked by the EAN-13 reader.
			List<PatternCombiner.Combination> combinationSet = PatternCombiner.combineAll(clusters, 256, digitFilter, acceptedValidator, false);
			List<AlphabetDecoderBase.DecodeResult> resultSet = matchAll(combinationSet, readerList, hints, options);
			if (0 < resultSet.size())
				finalVal = PatternCombiner.bestBar(resultSet);
		}
		if (null == finalVal)
		{
			TwelveLengthFilter digitFilter = new TwelveLengthFilter();
			UpcaValidator acceptedValidator = new UpcaValidator();

			// Second fallback: UPC-A style combinations, with single digits except the last
			// position, checked by the UPC-A reader.
			List<PatternCombiner.Combination> combinationSet = PatternCombiner.combineAll(clusters, 128, digitFilter, acceptedValidator, false);
			List<AlphabetDecoderBase.DecodeResult> resultSet = matchAll(combinationSet, readerList, hints, options);
			if (0 < resultSet.size())
				finalVal = PatternCombiner.bestBar(resultSet);
		}
		if (null == finalVal)
			return (null);

		options.stopCheck.check(true);
		ExtendedBarcodeResult result = buildResult(clusters, finalVal, strategy, barcodeBitmap, options.stopCheck);
		return (result);
	}

	protected ExtendedBarcodeResult decodeEightSymbols(List<Cluster> clusters, DecodeHint hints, DecodeOptions options, List<AlphabetDecoderBase> readerList, BarcodeScanTask strategy, ByteBitmap barcodeBitmap)
	{
		if (clusters.size() != 8)
			return (null);

		AlphabetDecoderBase.DecodeResult finalVal = matchFromEnd(readerList, ScanGeometry.getChannels(clusters), hints, options);

		if (null == finalVal)
		{
			EightLengthFilter digitFilter = new EightLengthFilter();
			EanEightValidator acceptedValidator = new EanEightValidator();

			// Only fallback for eight symbols: single digits except the last position, checked by
			// the EAN-8 reader.
			List<PatternCombiner.Combination> combinationSet = PatternCombiner.combineAll(clusters, 128, digitFilter, acceptedValidator, false);
			List<AlphabetDecoderBase.DecodeResult> resultSet = matchAll(combinationSet, readerList, hints, options);
			if (0 < resultSet.size())
				finalVal = PatternCombiner.bestBar(resultSet);
		}
		if (null == finalVal)
			return (null);

		options.stopCheck.check(true);
		ExtendedBarcodeResult result = buildResult(clusters, finalVal, strategy, barcodeBitmap, options.stopCheck);
		return (result);
	}

	protected static boolean hasBookOrPeriodicType(DecodeHint hints)
	{
		// Includes UPCA. It drives the EAN-13 reader choice, the expected count in decode, and
		// maxCount in Params.
		return (hints.matches(BarcodeTypes.ISSN, BarcodeTypes.ISBN, BarcodeTypes.ISMN, BarcodeTypes.EAN13, BarcodeTypes.UPCA));
	}

	private static class Params extends ComponentMatcher.MatchParams
	{
		/**
		 * Creates a Params from its initial state.
		 */
		public Params(DecodeHint hints, DecodeOptions options)
		{
			// HIGH quality uses the smaller size ratio and angle tolerance; other modes use the
			// looser pair.
			sizeRatio = (options.qualityMode == BarcodeQualityMode.HIGH) ? 1.25 : 1.45;
			angleTolerance = (options.qualityMode == BarcodeQualityMode.HIGH) ? 0.31415926535897931 : 0.5817764173314431;
			distanceTolerance = 0.24933275028490423;
			// countWeight depends on an EAN-8 hint while maxCount depends on the EAN-13/UPC-A
			// family, so a hint naming both gives countWeight 67 and maxCount 95.
			countWeight = (hints.matches(new DecodeHint[]{BarcodeTypes.EAN8})) ? 67 : 95;
			maxCount = hasBookOrPeriodicType(hints) ? 95 : 67;
			spanTolerance = 0.90;
			spanRatio = 1.15;
			useSampleRatio = false;
			sampleCount = (hints.matches(new DecodeHint[]{BarcodeTypes.EAN8})) ? 11 : 15;
			sampleRatio = 3.90;
			sampleTolerance = 0.84;
		}
	}

	/**
	 * Filters candidate values for twelve-symbol combinations.
	 */
	protected static class TwelveLengthFilter implements PatternCombiner.CandidateFilter
	{
		@Override
		public boolean accept(int value, int position, int numberOfPatterns)
		{
			// Only twelve-pattern combinations are accepted. Within them, value % 10000 must be
			// one digit at positions 0 to 10 and up to two digits at position 11. For example,
			// 10023 fails at position 3 but passes at 11; positions outside the switch are
			// accepted.
			if (numberOfPatterns != 12)
				return (false);

			int component = value % 10000;
			boolean result = true;

			switch (position)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					result = component < 10; // Use a single digit
					break;

				case 11:
					result = component < 100; // Use two digits
					break;
			}

			return (result);
		}
	}

	protected static class EightLengthFilter implements PatternCombiner.CandidateFilter
	{
		@Override
		public boolean accept(int value, int position, int numberOfPatterns)
		{
			// Same scheme for eight patterns: single digits at positions 0 to 6 and up to two
			// digits at position 7.
			if (numberOfPatterns != 8)
				return (false);

			int component = value % 10000;
			boolean result = true;

			switch (position)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					result = component < 10; // Use a single digit
					break;

				case 7:
					result = component < 100; // Use two digits
					break;
			}

			return (result);
		}
	}

	protected static class MixedTwelveFilter implements PatternCombiner.CandidateFilter
	{
		@Override
		public boolean accept(int value, int position, int numberOfPatterns)
		{
			// Positions 1 to 5 and 11 allow two digits; positions 0 and 6 to 10 allow one.
			if (numberOfPatterns != 12)
				return (false);

			int component = value % 10000;
			boolean result = true;

			switch (position)
			{
				case 0:
					result = component < 10; // Use a single digit
					break;

				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					result = component < 100; // Use two digits
					break;

				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					result = component < 10; // Use a single digit
					break;

				case 11:
					result = component < 100; // Use two digits
					break;
			}
			return (result);
		}
	}

	protected static class UpcaValidator implements PatternCombiner.CombinationValidator
	{
		/**
		 * Each validator owns its reader and passes the whole combination to that reader's
		 * acceptsValues.
		 */
		public UpcaReader reader = new UpcaReader();

		@Override
		public boolean validate(Integer[] combination)
		{
			return (reader.acceptsValues(combination));
		}
	}

	protected static class Ean13Validator implements PatternCombiner.CombinationValidator
	{
		public EanThirteenReader reader = new EanThirteenReader();

		@Override
		public boolean validate(Integer[] combination)
		{
			return (reader.acceptsValues(combination));
		}
	}

	protected static class EanEightValidator implements PatternCombiner.CombinationValidator
	{
		public EanEightReader reader = new EanEightReader();

		@Override
		public boolean validate(Integer[] combination)
		{
			return (reader.acceptsValues(combination));
		}
	}

	protected static class BestPerGroupFilter implements BarcodeFilters.Filter
	{
		@Override
		public List<ExtendedBarcodeResult> apply(List<ExtendedBarcodeResult> previousList)
		{
			// Every entry with quality of at least 0.85 and scale of at least 0.80 is kept. Among
			// the rest, the candidate is the one with the highest count, with ties going to the
			// larger quality times offsetX. The candidate starts as the first entry even if that
			// entry was kept as high quality.
			List<ExtendedBarcodeResult> newList = new ArrayList<ExtendedBarcodeResult>();

			if (previousList.size() <= 0)
				return (newList);

			ExtendedBarcodeResult candidate = previousList.get(0);

			for (int i = 0; i < previousList.size(); i++)
			{
				ExtendedBarcodeResult entry = previousList.get(i);

				// Add all scanned barcodes with high quality and high scale
				if ((0.85 <= entry.quality) && (0.80 <= entry.scale))
					newList.add(entry);
				else if (candidate.count == entry.count)
				{ // Same count: prefer the higher weighted quality
					if (candidate.quality * candidate.offsetX < entry.quality * entry.offsetX)
						candidate = entry;
				}
				else if (candidate.count < entry.count)
					candidate = entry;
			}

			// Stops the candidate from being added twice when it is also one of the kept
			// high-quality entries.
			if (newList.indexOf(candidate) < 0)
				newList.add(candidate);

			return (newList);
		}
	}
}
