/*
 * Reads Code 128 family barcodes from a bitmap in several passes. Bar runs are turned into pattern
 * segments, grouped into candidate clusters and narrowed by a chain of region filters. Each
 * surviving cluster is then decoded in parallel on its own copy of this reader, trying scan
 * strategies in an order set by the quality and deconvolution modes. When CODABLOCK_F is
 * requested, a second row-tracing pass decodes stacked rows and its output is merged with the
 * first pass. The fields rowSet, altState, lowBound and highBound steer extractSegments and are
 * reassigned during tracing, so parallel work always runs on copies made by copy().
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.SegmentedResult;
import com.aspose.nodejs.barcode.internal.gs1.ArrayHash;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraBase;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ArrayStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.FractionalScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.InvertedOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.LevelScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.RepeatedScanStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ScaledBytesStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedBitsStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.SimpleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.SingleOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.WeightedScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.WideBlockStrategy;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The options constructor replaces settings with a Code128Reader, which is why every method casts
 * this.settings to Code128Reader without checking.
 */
class MultiPassDecoder extends LinearBarcodeReader {
	/**
	 * When non-null, extractSegments matches rows against this matcher instead of rowSet; it is
	 * set only while traceBranches builds the "after" extension.
	 */
	protected ZebraBase altState
			= null;

	/**
	 * Lower ratio bound passed to findAllPatterns; defaults to leftRatio and is swapped to
	 * minRatio during tracing and the wide-block scan.
	 */
	protected float lowBound;

	/**
	 * Upper ratio bound paired with lowBound; defaults to minXDimension and becomes midRatio while
	 * branches are traced.
	 */
	protected float highBound;

	/**
	 * If rowSet and altState are both set, the altState search runs last and its list replaces the
	 * first; with neither set the method returns null.
	 */
	@Override
	public List<Symbol> extractSegments(List<Run> runs) {
		List<Symbol> result = null;

		if (null != rowSet) {
			result = RssReader.findAllPatterns(runs, rowSet.groupsByLengthAndWidth, 1, lowBound, highBound,
					settings.heightRatio, 0);
		}

		if (null != altState) {
			final Code128Reader cfg = (Code128Reader) settings;
			result = RssReader.findRowPatterns(runs, altState, 1, cfg.minRatio, cfg.maxRatio2,
					settings.heightRatio);
		}

		return result;
	}

	/**
	 * The outer pattern is used only for HIGH quality with FAST deconvolution; any other mode
	 * switches to the stop patterns, with leftRatio and minXDimension as the bounds.
	 */
	@Override
	public List<Symbol> extractPatterns(List<Run> runs) {
		ZebraCollection p = ((Code128Reader) settings).getOuterPattern();
		if (createPassReaders(options)) {
			p = ((Code128Reader) settings).getStopPatterns();
		}
		return RssReader.findAllPatterns(runs, p.groupsByLengthAndWidth, 1, settings.leftRatio, settings.minXDimension,
				0, 2);
	}

	/**
	 * Example: HIGH with FAST gives false, HIGH with NORMAL gives true, and null options give
	 * false.
	 */
	public static boolean createPassReaders(DecodeOptions options) {
		boolean create = false;
		if (null != options) {
			if (BarcodeQualityMode.HIGH != options.qualityMode
					|| DeconvolutionMode.FAST != options.deconvolutionMode) {
				create = true;
			}
		}
		return create;
	}

	/**
	 * The parameter settings (DecodeOptions) shadows the field; this.settings is the Code128Reader
	 * configuration, so the two must not be mixed up when editing.
	 */
	@Override
	public List<ExtendedBarcodeResult> decodeSegments(
			List<Symbol> segments,
			ByteBitmap context,
			DecodeHint recognizer,
			DecodeOptions settings) {
		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		List<AlphabetDecoderBase> basicDecoders = detectCandidates(recognizer);
		// Resets the bounds and the outer pattern before any work starts, because the parallel
		// tasks copy this instance and the copy constructor carries these fields over.
		lowBound = this.settings.leftRatio;
		highBound = this.settings.minXDimension;
		rowSet = this.settings.getOuterPattern();

		List<Symbol> filteredByRatio = segments;

		// Cancellation is checked between every stage, so a stop request cuts the pipeline short
		// at the next boundary.
		settings.stopCheck.check(true);
		// The ratio tolerance is 1.0 for relaxed options and 0.83 otherwise; the same choice is
		// repeated for the dimension filter below.
		filteredByRatio = RegionFilter.filterByRatioAndDistance(segments, this.settings.xDimension,
				(settings.relaxed ? 1.0f : 0.83F));

		settings.stopCheck.check(true);
		// Groups the filtered segments into clusters, using leftWidth and rightWidth as the
		// horizontal limits.
		List<Cluster> candidates = findSegmentsInRange(filteredByRatio, context,
				this,
				settings, 2, this.settings.leftWidth,
				this.settings.rightWidth);

		settings.stopCheck.check(true);
		candidates = RegionFilter.filterByDimensions(candidates, this.settings.xDimension,
				(settings.relaxed ? 1.0f : 0.83F));

		settings.stopCheck.check(true);
		candidates = RegionFilter.filterUnlikely(candidates, settings);

		settings.stopCheck.check(true);
		candidates = RegionFilter.filterCandidates(context, candidates, this.settings.tolerance, settings);

		settings.stopCheck.check(true);
		// Enabling scanning raises the scan argument from 2 to 3.
		candidates = RegionFilter.scanCandidatesDefault(
				candidates,
				context,
				this.settings.leftWidth,
				this.settings.rightWidth,
				(this.settings.scanEnabled ? 3 : 2),
				2,
				settings.stopCheck);

		settings.stopCheck.check(true);
		candidates = RegionFilter.sortAndLimit(candidates, settings);

		boolean hasCodablock = hasFormat(recognizer);

		settings.stopCheck.check(true);
		// Each candidate cluster is decoded by decodeWithCandidates on a worker copy, with the
		// decoders chosen by detectCandidates.
		ParallelListScanTask listScanTask = new ParallelListScanTask(this,
				candidates, context, recognizer, settings, basicDecoders);
		List<ExtendedBarcodeResult> allResults = listScanTask.collectCandidates();

		settings.stopCheck.check(true);
		// The extra row-tracing pass runs only when the recognizer accepts BarcodeTypes.CODABLOCK_F. It uses a copy of
		// the settings with checksum validation set to DEFAULT.
		if (hasCodablock) {
			// A copy is used so that forcing checksum validation to DEFAULT for the stacked pass
			// leaves the caller's options untouched.
			DecodeOptions codablockSettings = new DecodeOptions(settings);
			codablockSettings.checksumValidation = ChecksumValidation.DEFAULT;
			List<ExtendedBarcodeResult> codablockResults = new ArrayList<ExtendedBarcodeResult>();
			settings.stopCheck.check(true);
			ParallelScanTask scanTask = new ParallelScanTask(this, candidates,
					context, recognizer, codablockSettings);
			List<ExtendedBarcodeResult> scanResults = scanTask.run();
			codablockResults.addAll(scanResults);

			settings.stopCheck.check(true);
			// Unless checksum validation is OFF, first-pass results with count exactly 3 whose
			// value sequence was not already found by the row pass are also handed to the
			// translator.
			if (ChecksumValidation.OFF != settings.checksumValidation) {
				settings.stopCheck.check(true);
				List<ExtendedBarcodeResult> filteredResults = filterLengthThree(allResults);
				settings.stopCheck.check(true);
				filteredResults = excludeDuplicates(filteredResults, scanResults);
				codablockResults.addAll(filteredResults);
			}
			settings.stopCheck.check(true);
			codablockResults = CodablockFTranslator.translate(codablockResults, codablockSettings);
			settings.stopCheck.check(true);
			// Stacked results go first, then the first-pass results; ResultFilter then keeps only
			// CODABLOCK_F results when at least one exists.
			List<ExtendedBarcodeResult> all = new ArrayList<ExtendedBarcodeResult>();
			all.addAll(codablockResults);
			all.addAll(allResults);
			var filteredResults = BarcodeFilters.filterBarcodes(all, new ResultFilter(), settings.stopCheck);
			allResults = new ArrayList<ExtendedBarcodeResult>();
			allResults.addAll(filteredResults);
		}

		settings.stopCheck.check(true);
		results = copyResults(allResults, settings);

		settings.stopCheck.check(true);
		return results;
	}

	@Override
	protected List<ExtendedBarcodeResult> copyResults(List<ExtendedBarcodeResult> results, DecodeOptions settings) {
		if (settings.sortResults)
			results = new ArrayList<ExtendedBarcodeResult>(results);
		List<ExtendedBarcodeResult> filteredByScaleAndQuality = new ArrayList<ExtendedBarcodeResult>();
		for (int i = 0; i < results.size(); i++) {
			ExtendedBarcodeResult item = results.get(i);
			if (item.count < 3 && item.quality < 0.76) {
				if (item.text.length() < 2 || ((double) countDigits(item.text) / item.text.length()) < 0.7)
					continue;
			}
			if (item.count < 3 && item.quality < 0.74) {
				if (item.quality < item.scale)
					continue;
			}

			// For supported formats the decode runs on a new SegmentedResult built from the item,
			// and that new object replaces the item in the output.
			if (Decoder.supportsFormat(item.type)) {
				ExtendedBarcodeResult resultCopy = new SegmentedResult(item);
				item = resultCopy;
				Decoder.decodeSafely(item);
			}
			filteredByScaleAndQuality.add(item);
		}
		return filteredByScaleAndQuality;
	}

	/**
	 * Tries the strategies from selectReaders in order and stops at the first result with count
	 * above 1 and either scale above 0.8 or quality above 0.84. A wide-block scan and a
	 * branch-tracing decode may follow, and one result is finally chosen from everything
	 * collected. Returns an empty list when no pass yields anything.
	 */
	protected List<ExtendedBarcodeResult> decodeWithCandidates(
			Cluster candidate,
			ByteBitmap context,
			DecodeHint recognizer,
			DecodeOptions settings,
			List<AlphabetDecoderBase> decoder) {
		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		final Code128Reader cfg = (Code128Reader) this.settings;

		List<ExtendedBarcodeResult> candidateResults = new ArrayList<ExtendedBarcodeResult>();
		List<ExtendedBarcodeResult> testResults = new ArrayList<ExtendedBarcodeResult>();
		List<ExtendedBarcodeResult> bestAcceptedResults = new ArrayList<ExtendedBarcodeResult>();
		ExtendedBarcodeResult bestResult = null;

		BarcodeScanTask[] scans;

		lowBound = cfg.leftRatio;
		highBound = cfg.minXDimension;

		scans = selectReaders(settings);

		for (int i = 0; i < scans.length; i++) {
			ExtendedBarcodeResult testResult;

			settings.stopCheck.check(true);
			testResult = decodeWithReader(candidate, context, recognizer, settings, scans[i], decoder,
					true, true);

			if (null != testResult) {
				// bestResult holds the last non-null result from an ArrayStrategy or
				// SimpleStrategy scan and can override the final choice below.
				if ((scans[i] instanceof ArrayStrategy || scans[i] instanceof SimpleStrategy)) {
					bestResult = new ExtendedBarcodeResult(testResult);
				}
				candidateResults.add(testResult);

				if (testResult.count > 1
						&& (testResult.scale > 0.8F || testResult.quality > 0.84F)) {
					bestAcceptedResults.add(testResult);
					break;
				}

				testResults.add(testResult);
			}
		}

		boolean needAltScan = true;
		// When the value computed from the accepted results reaches 0.85, both the wide-block scan
		// and the branch-tracing decode are skipped.
		final double avgScale = PatternCombiner.maxHeight(bestAcceptedResults, 0.00f);
		if (0.85 <= avgScale) {
			needAltScan = false;
		}
		settings.stopCheck.check(true);
		if (needAltScan
			    && (settings.qualityMode != BarcodeQualityMode.HIGH || settings.deconvolutionMode != DeconvolutionMode.FAST
					    || cfg.xDimension < 1.0F)
			    && candidate.spread < 2.0) {
			// Only the wide-block scan uses minRatio as the lower bound; the value is put back to
			// leftRatio right after it.
			this.lowBound = cfg.minRatio;
			settings.stopCheck.check(true);
			ExtendedBarcodeResult testResult = decodeWithReader(candidate, context, recognizer, settings,
					new WideBlockStrategy(), decoder, true, true);

			if (null != testResult) {
				candidateResults.add(testResult);
				// A wide-block result with count at most 1 is treated as a plain candidate; a
				// higher count counts as accepted.
				if (testResult.count <= 1) {
					testResults.add(testResult);
				} else {
					bestAcceptedResults.add(testResult);
				}
			}
			this.lowBound = cfg.leftRatio;
		}

		settings.stopCheck.check(true);
		if (needAltScan && createPassReaders(settings)) {
			// Branch tracing runs only for clusters with an angle of at least 0.8 and at least 10
			// members, and its result is always a plain candidate.
			if (0.8 <= candidate.angle
					&& 10 <= candidate.members.size()) {
				ExtendedBarcodeResult testResult = decodeCandidate(candidate, context, recognizer, settings,
						new SimpleStrategy(), decoder);
				if (null != testResult) {
					testResults.add(testResult);
					candidateResults.add(testResult);
				}
			}
		}

		if (candidateResults.size() <= 0) {
			return results;
		}

		// Starts from the candidate picked by bestSymbolOfLongest across every pass.
		ExtendedBarcodeResult averageTestResult
				= PatternCombiner.bestSymbolOfLongest(candidateResults);

		ExtendedBarcodeResult bestName = null;
		List<ExtendedBarcodeResult> filteredCandidates = filterByRatio(bestAcceptedResults);
		// An accepted result can replace a single-count choice only if it has the same number of
		// values, is at most 0.02 lower in quality and has quality above 0.80. Example: chosen
		// quality 0.83, accepted 0.82, difference -0.01, so it replaces.
		if (!(averageTestResult.count > 1)
				&& 0 < filteredCandidates.size()) {
			bestName = PatternCombiner.bestSymbolOfLongest(filteredCandidates);
			if (bestName.values.length == averageTestResult.values.length) {
				double bestQuality = bestName.quality - averageTestResult.quality;
				if (-0.02 < bestQuality
						&& 0.80 < bestName.quality
				) {
					averageTestResult = bestName;
				}
			}
		}

		// Example: same length, bestResult scale 0.78 against 0.80 (difference -0.02 > -0.03),
		// quality 0.85 against 0.86 (difference -0.01 > -0.02), with count 2, so bestResult wins.
		if (null != bestResult
				&& (bestResult.values.length == averageTestResult.values.length
				&& (-0.03f < (bestResult.scale - averageTestResult.scale))
				&& -0.02 < (bestResult.quality - averageTestResult.quality)
				&& 0.75 < bestResult.scale
				&& 0.80 < bestResult.quality
				&& (bestResult.count > 1 || bestResult.minScore < 1.5F))) {
			averageTestResult = bestResult;
		}

		results.add(averageTestResult);
		return results;
	}

	// The slower the requested quality or deconvolution mode, the more scan strategies are tried.
	private BarcodeScanTask[] selectReaders(DecodeOptions settings) {
		BarcodeScanTask[] scans;
		if ((settings.qualityMode == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW)) {
			scans = new BarcodeScanTask[7];
			scans[0] = new SimpleStrategy();
			scans[1] = new LevelScaleStrategy();
			scans[2] = new ShiftedOffsetStrategy();
			scans[3] = new InvertedOffsetStrategy();
			scans[4] = new WeightedScaleStrategy();
			scans[5] = new ShiftedBitsStrategy();
			scans[6] = new FractionalScaleStrategy();
		} else if (settings.qualityMode == BarcodeQualityMode.NORMAL || settings.deconvolutionMode == DeconvolutionMode.NORMAL) {
			scans = new BarcodeScanTask[6];
			scans[0] = new SimpleStrategy();
			scans[1] = new InvertedOffsetStrategy();
			scans[2] = new WeightedScaleStrategy();
			scans[3] = new ShiftedOffsetStrategy();
			scans[4] = new LevelScaleStrategy();
			scans[5] = new ScaledBytesStrategy();
		} else {
			scans = new BarcodeScanTask[3];
			// In the fastest set ArrayStrategy runs first, which is one of the two strategy types
			// whose result is kept as bestResult.
			scans[0] = new ArrayStrategy();
			scans[1] = new RepeatedScanStrategy();
			scans[2] = new SingleOffsetStrategy();
		}
		return scans;
	}

	/**
	 * A result is dropped only when all three hold. Example: minScore 2.0, scale 0.7 and quality
	 * 0.9 is kept, because quality is not below 0.85.
	 */
	protected List<ExtendedBarcodeResult> filterByRatio(List<ExtendedBarcodeResult> bestAcceptedResults) {
		List<ExtendedBarcodeResult> filteredCandidates = new ArrayList<ExtendedBarcodeResult>();
		for (int k = 0; k < bestAcceptedResults.size(); k++) {
			ExtendedBarcodeResult rb = bestAcceptedResults.get(k);
			if ((1.9 < rb.minScore
					&& rb.scale < 0.79
					&& rb.quality < 0.85)) {
				continue;
			}
			filteredCandidates.add(rb);
		}
		return filteredCandidates;
	}

	/**
	 * Returns null when tracing yields no branch list or no combination decodes; otherwise the
	 * best match gets metrics from the branches and a count forced to 1.
	 */
	protected ExtendedBarcodeResult decodeCandidate(
			Cluster candidate,
			ByteBitmap context,
			DecodeHint recognizer,
			DecodeOptions settings,
			BarcodeScanTask scan,
			List<AlphabetDecoderBase> readers) {
		ExtendedBarcodeResult testResult = null;

		settings.stopCheck.check(true);
		List<Cluster> branches = traceBranches(candidate, context, scan, settings.stopCheck);
		if (null == branches)
			return null;

		boolean gp = true;
		PatternCombiner.CombinationValidator validator = createScoreFilter();
		List<PatternCombiner.Combination> jobs = generateCombinations(branches, validator,
				2048, gp);
		if (0 < jobs.size()) {
			var baseTestResults = matchAll(jobs, readers, recognizer,
					settings);

			AlphabetDecoderBase.DecodeResult bestBaseResult = PatternCombiner.bestBar(baseTestResults);
			if (null != bestBaseResult) {
				testResult = new ExtendedBarcodeResult(bestBaseResult);
				ScanGeometry.applyMetrics(testResult, branches);
				testResult.count = 1;
			}
		}

		return testResult;
	}

	/**
	 * Repeatedly extends the current cluster once with the inner pattern ("before") and once with
	 * the matcher ("after"), picks one to follow and adds it to the branch list. It stops when the
	 * list forms a regular pattern of 10 or when no extension is found. The finally block puts all
	 * four steering fields back even on an exception or cancellation.
	 */
	protected List<Cluster> traceBranches(
			Cluster cluster,
			ByteBitmap context,
			BarcodeScanTask scan,
			StopCheck check) {
		List<Cluster> branches = new ArrayList<Cluster>();
		// shape always stays the starting cluster, so the spread test below compares each
		// extension with the start, not with the current cluster.
		final var shape = cluster;

		try {
			final Code128Reader cfg = (Code128Reader) this.settings;
			lowBound = cfg.minRatio;
			highBound = cfg.midRatio;
			final boolean scanEnabled = cfg.scanEnabled;
			final float avgMinRatio = cfg.maxRatio;
			rowSet = cfg.getInnerPattern();

			Cluster before;
			Cluster after;
			Cluster best;

			check.check(true);
			best = shape;

			while (null != best) {

				// A channel at or above the large limit swaps the multipliers: "before" uses
				// offset instead of maxRatio, and "after" uses maxRatio instead of widthRatio.
				boolean group = cfg.getLargeLimit() <= best.channel;

				this.rowSet = cfg.getInnerPattern();
				this.altState = null;
				float lowByteMult = group ? cfg.offset : avgMinRatio;
				before = extendOnce(best, context, this, scan, scanEnabled, lowByteMult,
						true, cfg.heightRatio, check);

				this.rowSet = null;
				this.altState = cfg.getMatcher();
				float byteMult = group ? avgMinRatio : cfg.widthRatio;
				after = extendOnce(best, context, this, scan, scanEnabled, byteMult,
						true, cfg.heightRatio, check);

				// An "after" extension whose spread differs from the starting cluster by
				// stepRatio or more (relative) is discarded. For example, spreads 10 and 12 give
				// a diff of 0.2.
				if (null != after) {
					double absValue = shape.spread;
					double ratio = after.spread;
					double diff = MathHelper.abs(ratio - absValue);
					diff /= absValue;
					if (cfg.stepRatio <= diff) {
						after = null;
					}
				}

				Cluster candidateCluster = null;

				// minLengthRatio compares member counts of after to before, and metricDifference
				// is the relative spread change from the current cluster to before; example:
				// spreads 10 and 8 give 0.2.
				if (null != before && null != after) {
					double deltaAngleAngle =
							(after.angle - before.angle);

					final double deltaAngle = deltaAngleAngle;
					double minLengthRatio =
							after.members.size() / (double) before.members.size();

					double metricDifference = (((best.spread - before.spread) / best.spread));
					metricDifference = Math.abs(metricDifference);

					// When after's code entry lists before's channel as one part, after is
					// followed only if it has more than marginRatio times before's members and an
					// angle no lower; the split parts are then added.
					if (containsCode(before.channel, after.channel, scanEnabled)) {
						if (cfg.marginRatio < minLengthRatio
							    && before.angle <= after.angle) {
							best = after;
							List<Cluster> more = splitByCheck(before.channel, after, scanEnabled);
							branches = concatSegments(branches, more, !scanEnabled);
						} else {
							best = before;
							branches = addEdge(branches, best, !scanEnabled);
						}
					} else {
						// Otherwise before is kept unless the angle rises by more than angleLimit,
						// the spread changes by over 0.3, or after is both long enough and not
						// lower in angle.
						if (!(cfg.angleLimit < deltaAngle) && !(metricDifference > 0.3)
								&& (!(cfg.marginRatio < minLengthRatio) || !(before.angle <= after.angle))) {
							best = before;
						} else {
							best = after;
						}
						branches = addEdge(branches, best, !scanEnabled);
					}
				} else {
					// With only one side found, that side is followed (after wins if both checks
					// pass); with neither, best becomes null and the loop ends after adding it.
					candidateCluster = null;
					if (null != before) {
						candidateCluster = before;
					}
					if (null != after) {
						candidateCluster = after;
					}
					branches = addEdge(branches, candidateCluster, !scanEnabled);
					best = candidateCluster;
				}
				if (RegionFilter.isRegularPattern(10, branches)) {
					break;
				}
			}

			// The starting cluster is added last, with scanEnabled passed as is rather than
			// negated as in the loop.
			branches = addEdge(branches, cluster, scanEnabled);
		} finally {
			// rowSet is restored to the inner pattern here, not to the outer pattern that
			// decodeSegments sets.
			this.rowSet = this.settings.getInnerPattern();
			this.altState = null;
			this.lowBound = this.settings.leftRatio;
			this.highBound = this.settings.minXDimension;
		}
		return branches;
	}

	/**
	 * Finds in after's code list the entry whose split part (second, or first when includeAfter)
	 * equals before, and returns two copies of after with empty summaries and channels set to the
	 * two parts. Returns null when after's channel has no entry or no part matches.
	 */
	protected List<Cluster> splitByCheck(int before, Cluster after, boolean includeAfter) {
		List<Cluster> results = new ArrayList<Cluster>();
		final Code128Reader cfg = (Code128Reader) this.settings;
		List<Integer> unitCodes;
		List[] outValue = {null};
		boolean notFound
				= !cfg.getMatcher().segmentsByPattern.tryGetValue(after.channel, outValue);
		unitCodes = outValue[0];

		if (notFound) {
			return null;
		}

		Pair subcode = null;
		for (int i = 0; i < unitCodes.size(); i++) {
			subcode = DecodeSettings.splitCoordinates(unitCodes.get(i).intValue(), cfg.getSmallLimit(), cfg.getHugeLimit());
			int coord = (Integer) subcode.second;
			if (includeAfter) {
				coord = (Integer) subcode.first;
			}
			if (coord == before) {
				break;
			}
			subcode = null;
		}

		if (null == subcode) {
			return null;
		}

		Cluster withAngle = new Cluster(after);
		withAngle.summaries.clear();
		withAngle.channel = (Integer) subcode.first;
		results.add(withAngle);

		withAngle = new Cluster(after);
		withAngle.summaries.clear();
		withAngle.channel = (Integer) subcode.second;
		results.add(withAngle);

		return results;
	}

	/**
	 * Same search as splitByCheck, but it only reports whether a matching entry exists; a missing
	 * entry gives false.
	 */
	protected boolean containsCode(int before, int after, boolean includeAfter) {
		final Code128Reader cfg = (Code128Reader) this.settings;
		List<Integer> codes;
		List[] outValue = {null};
		boolean notFound
				= !cfg.getMatcher().segmentsByPattern.tryGetValue(after, outValue);
		codes = outValue[0];

		if (notFound) {
			return false;
		}

		for (int i = 0; i < codes.size(); i++) {
			Pair subcode = DecodeSettings.splitCoordinates(codes.get(i), cfg.getSmallLimit(), cfg.getHugeLimit());
			int coord = (Integer) subcode.second;
			if (includeAfter) {
				coord = (Integer) subcode.first;
			}
			if (coord == before) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Counts how many channel assignments the free slots allow; if that count exceeds limit, the
	 * summary codes are dropped and the count is redone, and an empty list is returned if it still
	 * exceeds limit. With no slots, or a slot with no alternatives, the clusters are combined as
	 * they stand. Example: slots with 4 and 8 alternatives give 32 cases and 2048/32 = 64 before
	 * scaling per case.
	 */
	protected List<PatternCombiner.Combination> generateCombinations(
			List<Cluster> branches,
			PatternCombiner.CombinationValidator validator,
			int limit,
			boolean exclusive) {
		List<PatternCombiner.Combination> jobs = new ArrayList<PatternCombiner.Combination>();
		List<Cluster> queries = Cluster.copyAll(branches);
		List<Pair<Integer, List<Integer>>> freeSlots = collectCandidates(queries, exclusive);
		int requestCount = countCombinations(freeSlots);
		if (limit < requestCount) {

			freeSlots = collectCandidates(queries, false);
			requestCount = countCombinations(freeSlots);
		}

		if (limit < requestCount) {
			return jobs;
		}

		if (requestCount <= 0) {
			jobs.addAll(PatternCombiner.combineAll(queries, limit, null, validator,
					false));
			return jobs;
		}

		for (int h = 0; h < freeSlots.size(); h++) {
			Cluster query = queries.get(freeSlots.get(h).first);
			// Slot clusters get empty summaries, so only the channel assigned for each case below
			// is combined.
			query.summaries = new ArrayList<>();
		}

		int maxPerCase = MathHelper.max(
				TypeUtil.toScaledInt(MathHelper.roundToEven(limit / (double) requestCount),
						14), 1);
		boolean hasFree = true;
		int[] indexes = new int[freeSlots.size()];
		CodeMapper mapper = new CodeMapper((Code128Reader) this.settings);

		for (int i = 0; i < requestCount; i++) {

			for (int h = 0; h < freeSlots.size(); h++) {
				Cluster query = queries.get(freeSlots.get(h).first);
				query.channel = freeSlots.get(h).second.get(indexes[h]);
			}

			jobs.addAll(PatternCombiner.combineAll(queries, maxPerCase, null,
					validator, mapper, false));

			// Advance the index odometer over all slot alternatives.
			for (int h = 0; !false; h++) {

				// Example with alternative counts [2, 3]: indexes run (0,0), (1,0), (0,1), (1,1),
				// (0,2), (1,2), then wrap to zero and hasFree turns false, after exactly
				// requestCount cases.
				indexes[h]++;
				if (indexes[h] < freeSlots.get(h).second.size()) {
					break;
				}

				indexes[h] = 0;
				if (indexes.length <= (h + 1)) {
					hasFree = false;
					break;
				}
			}

			if (!hasFree)
				break;
		}

		return jobs;
	}

	/**
	 * Each cluster whose channel is at or above the large limit becomes a slot holding its index
	 * and the codes listed for its channel. When top is set, the distinct codes of its summaries'
	 * channels are added as well. A slot can hold an empty list, which makes countCombinations
	 * return 0.
	 */
	protected List<Pair<Integer, List<Integer>>> collectCandidates(
			List<Cluster> queries,
			boolean top) {
		final Code128Reader cfg = (Code128Reader) this.settings;
		final List<Pair<Integer, List<Integer>>> candidates = new ArrayList<Pair<Integer, List<Integer>>>();
		final int offset = 0;

		for (int h = offset; h < queries.size(); h++) {
			Cluster query = queries.get(h);
			if (cfg.getLargeLimit() <= query.channel) {
				List<Integer> unitCodes = new ArrayList<Integer>();
				List[] outValue = {null};
				boolean notFound
						= !cfg.getMatcher().segmentsByPattern.tryGetValue(query.channel, outValue);
				List<Integer> codes = outValue[0];

				if (!notFound) {
					unitCodes.addAll(codes);
				}
				if (top) {
					for (int i = 0; i < query.summaries.size(); i++) {
						notFound
								= !cfg.getMatcher().segmentsByPattern.tryGetValue(query.summaries.get(i).channel, outValue);
						codes = outValue[0];

						if (notFound) {
							continue;
						}
						for (int k = 0; k < codes.size(); k++) {
							if (unitCodes.indexOf(codes.get(k)) >= 0)
								continue;

							unitCodes.add(codes.get(k));
						}
					}
				}
				candidates.add(new Pair<Integer, List<Integer>>(h, unitCodes));
			}
		}
		return candidates;
	}

	/**
	 * Product of the alternative counts; an empty slot list gives 0, not 1.
	 */
	protected int countCombinations(List<Pair<Integer, List<Integer>>> freeSlots) {
		int count = 0;
		if (0 < freeSlots.size()) {
			count = 1;
			for (int h = 0; h < freeSlots.size(); h++) {
				count *= freeSlots.get(h).second.size();
			}
		}
		return count;
	}

	/**
	 * Accepts a value sequence only when a Code128Decoder accepts it.
	 */
	protected static class PatternChecker implements PatternCombiner.CombinationValidator {
		public Code128Decoder decoder = new Code128Decoder();

		@Override
		public boolean validate(Integer[] values) {
			return decoder.acceptsValues(values);
		}
	}

	/**
	 * Used by the CODABLOCK_F pass: needs the cluster aligned within 8 and at least two traced
	 * rows. Each row is then scanned with only SimpleStrategy and LevelScaleStrategy and a single
	 * Code128Decoder, and an empty list is returned otherwise.
	 */
	protected List<ExtendedBarcodeResult> decodeWithStrategies(
			Cluster info,
			ByteBitmap context,
			DecodeHint recognizer,
			DecodeOptions settings) {
		ArrayList<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		float candidateRatio = 2;
		float avgMinRatio = 8;
		final int offset = 2;
		BarcodeScanTask[] scans = new BarcodeScanTask[2];
		scans[0] = new SimpleStrategy();
		scans[1] = new LevelScaleStrategy();
		List<AlphabetDecoderBase> decoders = new ArrayList<AlphabetDecoderBase>();
		decoders.add(new Code128Decoder());

		if (!RegionFilter.isAlignedWithin(info, avgMinRatio, avgMinRatio)) {
			return results;
		}

		settings.stopCheck.check(true);
		this.rowSet = this.settings.getInnerPattern();
		List<Cluster> candidates = RowTracer.traceRows(info,
				context, this, this.settings.scanEnabled, offset,
				candidateRatio,
				avgMinRatio,
				this.settings.maxRatio,
				settings.stopCheck
		);

		if (candidates.size() <= 1) {
			return results;
		}

		settings.stopCheck.check(true);
		LinearBarcodeReader.ScanTask scanner = new LinearBarcodeReader.ScanTask(this,
				candidates, context, recognizer, settings, decoders, scans, false, false);
		List<ExtendedBarcodeResult> scanned = scanner.collectCandidates();

		settings.stopCheck.check(true);
		return scanned;
	}

	/**
	 * Keeps the primary results whose value array equals none in secondary. Secondary results are
	 * bucketed by ArrayHash, and the full arrays are compared inside a bucket, so equal hashes
	 * alone never cause removal. Repeats within primary are all kept.
	 */
	protected List<ExtendedBarcodeResult> excludeDuplicates(
			List<ExtendedBarcodeResult> primary,
			List<ExtendedBarcodeResult> secondary) {
		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		PairMap<Long, List<ExtendedBarcodeResult>> uniqueCodes
				= new PairMap<Long, List<ExtendedBarcodeResult>>();

		for (int i = 0; i < secondary.size(); i++) {
			ExtendedBarcodeResult curr = secondary.get(i);
			long hashValue = ArrayHash.compute(curr.values);

			List[] outValue = {null};
			boolean needAdd
					= !uniqueCodes.tryGet(hashValue, outValue);
			List<ExtendedBarcodeResult> currList = outValue[0];

			if (needAdd) {
				currList = new ArrayList<ExtendedBarcodeResult>();
				uniqueCodes.put(hashValue, currList);
			}
			currList.add(curr);
		}

		for (int i = 0; i < primary.size(); i++) {
			ExtendedBarcodeResult result = primary.get(i);
			long hashValue = ArrayHash.compute(result.values);
			boolean duplicate = false;

			List[] outValue = {null};
			if (uniqueCodes.tryGet(hashValue, outValue)) {
				List<ExtendedBarcodeResult> sameHash = outValue[0];
				for (int k = 0; k < sameHash.size(); k++) {
					if (ScanGeometry.arraysEqual(result.values, sameHash.get(k).values)) {
						duplicate = true;
						break;
					}
				}
			}
			if (!duplicate) {
				results.add(result);
			}
		}

		return results;
	}

	/**
	 * Counts every character that CharUtils.isLetterOrDigit accepts, so letters count as well as
	 * digits.
	 */
	protected int countDigits(String s) {
		int result = 0;
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (CharUtils.isLetterOrDigit(ch)) {
				result++;
			}
		}
		return result;
	}

	protected List<ExtendedBarcodeResult> filterLengthThree(List<ExtendedBarcodeResult> input) {
		List<ExtendedBarcodeResult> output = new ArrayList<ExtendedBarcodeResult>();
		for (int i = 0; i < input.size(); i++) {
			ExtendedBarcodeResult curr = input.get(i);
			if (curr.count == 3) {
				output.add(curr);
			}
		}
		return output;
	}

	protected boolean hasFormat(DecodeHint recognizer) {
		return recognizer.matches(new DecodeHint[]{BarcodeTypes.CODABLOCK_F});
	}

	@Override
	protected PatternCombiner.CandidateFilter createSegmentFilter() {
		return new CodeRangeValidator();
	}

	@Override
	protected PatternCombiner.CombinationValidator createScoreFilter() {
		return new PatternChecker();
	}

	@Override
	protected List<AlphabetDecoderBase> detectCandidates(DecodeHint recognizer) {
		List<AlphabetDecoderBase> decoders = new ArrayList<AlphabetDecoderBase>();
		decoders.add(new Code128Decoder());
		if (recognizer.matches(BarcodeTypes.GS1_CODE128, BarcodeTypes.SCC14, BarcodeTypes.SSCC18, BarcodeTypes.EAN14)) {
			decoders.add(new CodabarReader());
		}
		if (recognizer.matches(new DecodeHint[]{BarcodeTypes.EAN14})) {
			decoders.add(new Gtin14Decoder());
		}
		if (recognizer.matches(new DecodeHint[]{BarcodeTypes.SCC14})) {
			decoders.add(new GtinReader());
		}
		if (recognizer.matches(new DecodeHint[]{BarcodeTypes.SSCC18})) {
			decoders.add(new SsccReader());
		}
		if (recognizer.matches(new DecodeHint[]{BarcodeTypes.AUSTRALIAN_POSTE_PARCEL})) {
			decoders.add(new BookCodeReader());
		}
		if (recognizer.matches(new DecodeHint[]{BarcodeTypes.SWISS_POST_PARCEL})) {
			decoders.add(new Ean13Reader());
		}
		if (recognizer.matches(new DecodeHint[]{BarcodeTypes.HIBC_CODE128_LIC})) {
			decoders.add(new Code93Reader2());
		}
		if (recognizer.matches(new DecodeHint[]{BarcodeTypes.HIBC_CODE128_PAS})) {
			decoders.add(new Code39Reader());
		}
		return decoders;
	}

	@Override
	public boolean canDecode(DecodeHint recognizer) {
		return recognizer.matches(BarcodeTypes.CODE128, BarcodeTypes.GS1_CODE128, BarcodeTypes.SCC14, BarcodeTypes.EAN14, BarcodeTypes.SSCC18, BarcodeTypes.AUSTRALIAN_POSTE_PARCEL, BarcodeTypes.SWISS_POST_PARCEL, BarcodeTypes.CODABLOCK_F, BarcodeTypes.HIBC_CODE128_LIC, BarcodeTypes.HIBC_CODE128_PAS);
	}

	@Override
	public double getXScale() {
		if (rowSet == settings.getOuterPattern()) {
			return 1.0;
		}
		if (rowSet == settings.getInnerPattern()) {
			return 5.0;
		}
		if (altState == ((Code128Reader) settings).getMatcher()) {
			return 5.0;
		}
		return 1.0;
	}

	@Override
	public double getYScale() {
		return 1.0;
	}

	@Override
	public void setMode(int index) {
		rowSet = Code128Reader.selectStartPatterns(index);
	}

	@Override
	public BarcodeDecoder copy() {
		return new MultiPassDecoder(this);
	}

	public MultiPassDecoder(DecodeOptions options) {
		super(options);
		settings = new Code128Reader(options);
	}

	/**
	 * altState and both bounds are copied directly; everything else comes from the superclass
	 * copy.
	 */
	public MultiPassDecoder(MultiPassDecoder other) {
		super(other);
		altState = other.altState;
		lowBound = other.lowBound;
		highBound = other.highBound;
	}

	/**
	 * Applied through BarcodeFilters.filterBarcodes to the merged list of stacked and first-pass
	 * results.
	 */
	protected static class ResultFilter implements BarcodeFilters.Filter {

		@Override
		public List<ExtendedBarcodeResult> apply(List<ExtendedBarcodeResult> results) {
			List<ExtendedBarcodeResult> newResults = new ArrayList<ExtendedBarcodeResult>();
			for (int i = 0; i < results.size(); i++) {
				if (results.get(i).type.matches(new DecodeHint[]{BarcodeTypes.CODABLOCK_F})) {
					newResults.add(results.get(i));
				}
			}
			// Keeps only results of type BarcodeTypes.CODABLOCK_F when any are present; otherwise the list is returned
			// unchanged.
			if (0 < newResults.size()) {
				return newResults;
			} else {
				return results;
			}
		}
	}

	// Accepts start codes only first, the stop code only last and data codes elsewhere.
	protected static class CodeRangeValidator implements PatternCombiner.CandidateFilter {

		/**
		 * Example with maxValue 5: position 0 accepts only 103, 104 or 105, position 4 only 106,
		 * and positions 1 to 3 any channel up to 102; a maxValue below 4 rejects everything.
		 */
		@Override
		public boolean accept(int channel, int next, int maxValue) {
			boolean result = true;
			if (maxValue < 4) {

				result = false;
			} else if (0 == next) {

				if (!(channel == 103 || channel == 104
						|| channel == 105)) {
					result = false;
				}
			} else if ((maxValue - 1) == next) {

				if (channel != 106) {
					result = false;
				}
			} else if (102 < channel) {

				result = false;
			}
			return result;
		}
	}

	/**
	 * Values at or above the huge limit are split into their two parts, in order; if the split
	 * gives null, that value is left out entirely, so the output can be shorter than the input.
	 */
	protected static class CodeMapper implements PatternCombiner.ValueMapper {
		protected Code128Reader settings;

		public CodeMapper(Code128Reader reader) {
			settings = reader;
		}

		@Override
		public Integer[] map(PatternCombiner.Candidate[] input) {
			List<Integer> values = new ArrayList<Integer>();
			for (int i = 0; i < input.length; i++) {
				final int channel = input[i].value;
				if (settings.getHugeLimit() <= channel) {
					Pair<Integer, Integer> subcodes = DecodeSettings.splitCoordinates(channel,
							settings.getSmallLimit(), settings.getHugeLimit());
					if (null != subcodes) {

						values.add(subcodes.first);
						values.add(subcodes.second);
					}
					continue;
				}
				values.add(channel);
			}
			return values.toArray(new Integer[0]);
		}
	}

	/**
	 * Runs decodeWithStrategies over all clusters for the stacked pass. run() returns an empty
	 * list for no clusters and otherwise schedules count() work items.
	 */
	protected static class ParallelScanTask extends SegmentBuilder.SegmentWorker {

		public List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();

		public ParallelScanTask(
				SegmentBuilder builder,
				List<Cluster> candidates,
				ByteBitmap context,
				DecodeHint recognizer,
				DecodeOptions settings) {
			super(builder, candidates, context, recognizer, settings);
		}

		public List<ExtendedBarcodeResult> run() {
			this.results = new ArrayList<ExtendedBarcodeResult>();
			if (clusters.size() <= 0) {
				return results;
			}
			int candidateScore = count();

			TaskScheduler.instance.runLimited(candidateScore, this);
			return results;
		}

		@Override
		public void run(WorkItem item) {
			// A work item copies the builder under the item.state lock and then takes clusters
			// index, index + item.count and so on. It merges into results under the same lock, and
			// a stop request at any check discards its local results.
			if (settings.stopCheck.check(false))
				return;
			MultiPassDecoder worker;

			synchronized (item.state) {
				worker = (MultiPassDecoder) builder.copy();
			}

			List<ExtendedBarcodeResult> localResults = new ArrayList<ExtendedBarcodeResult>();
			int index = item.index;
			while (index < clusters.size()) {
				if (settings.stopCheck.check(false))
					return;
				Cluster row = clusters.get(index);
				List<ExtendedBarcodeResult> workerResults = worker.decodeWithStrategies(row,
						context, hint, settings);

				localResults.addAll(workerResults);

				index += item.count;
			}

			if (settings.stopCheck.check(false))
				return;

			synchronized (item.state) {
				this.results.addAll(localResults);
			}
		}
	}

	/**
	 * Copies the decoders once here and again per work item, so no two threads share a decoder
	 * instance.
	 */
	protected static class ParallelListScanTask extends SegmentBuilder.CandidateCollector {
		protected List<AlphabetDecoderBase> readers;

		public ParallelListScanTask(
				SegmentBuilder builder,
				List<Cluster> candidates,
				ByteBitmap context,
				DecodeHint recognizer,
				DecodeOptions settings,
				List<AlphabetDecoderBase> decoders) {
			super(builder, candidates, context, recognizer, settings);
			this.readers = AlphabetDecoderBase.copyAll(decoders);
		}

		@Override
		public void run(WorkItem item) {
			// Same striding and locking as ParallelScanTask, but each item runs
			// decodeWithCandidates and adds into the inherited candidates list.
			if (settings.stopCheck.check(false))
				return;
			MultiPassDecoder worker;
			List<AlphabetDecoderBase> workerReader;

			synchronized (item.state) {
				worker = (MultiPassDecoder) builder.copy();
				workerReader = AlphabetDecoderBase.copyAll(this.readers);
			}

			List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
			int index = item.index;
			while (index < clusters.size()) {
				if (settings.stopCheck.check(false))
					return;
				Cluster row = clusters.get(index);
				List<ExtendedBarcodeResult> workerResults = worker.decodeWithCandidates(row,
						context, hint, settings, workerReader);

				results.addAll(workerResults);

				index += item.count;
			}

			if (settings.stopCheck.check(false))
				return;

			synchronized (item.state) {
				this.candidates.addAll(results);
			}
		}
	}
}
