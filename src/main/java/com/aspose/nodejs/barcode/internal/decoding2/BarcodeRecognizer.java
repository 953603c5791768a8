package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RowScanner;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants.InvertedOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.LevelScaleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedBitsStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedOffsetStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.SimpleStrategy;
import com.aspose.nodejs.barcode.internal.transform3.Variants.WeightedScaleStrategy;

import java.util.ArrayList;
import java.util.List;

// This class represents the core barcode recognition engine for one-dimensional barcodes.
abstract class BarcodeRecognizer extends SegmentBuilder
{
	// One-dimensional barcode recognizer settings and components.
	protected ReaderSettings2     pipeline;  
 
	// Gets the current filter used for detecting patterns in scanlines.
	protected ZebraCollection     currentFilter = null;      

	// The current mode (row step) used while extracting patterns.
	protected int                 currentMode = 0;

	/********************************************************************************** 
	 * SCAN SELECTION SECTION:  METHODS SEGMENTS EXTRACTION & RLE PATTERNS EXTRACTION *
	**********************************************************************************/

	// Extracts the pattern clusters from the scan line using the current filter and mode.
	@Override
	public List<Symbol> extractSegments(List<Run> pattern)
	{                                           
		// Reads currentFilter and currentMode, so every caller sets both first. decodeSegments,
		// findBestCandidate and tryPass each do this before growing or tracing clusters.
		// currentFilter stays null until one of them runs.
		return RowScanner.scan(
				pattern,                            // Bitstream(runs of binary values).
				currentFilter.groupsByLength,       // Zebra Collection.
				1,
				pipeline.minXDimension,
				pipeline.ratioLimit,
				pipeline.widthLimit,
				currentMode,                        // The current mode.
				pipeline.checkChecksum,             // Indicates if checksum has to be checked.
				false,
				0);
	}

	// Calculates the patterns extracted from the scan line as rle encoded data.
	@Override
	public List<Symbol> extractPatterns(List<Run> runs)
	{
		// Unlike extractSegments, this always uses the primary collection and rowStep and ignores
		// currentFilter and currentMode.
		return RowScanner.scan(
				runs,                                   // Bitstream.
				pipeline.getPrimary().groupsByLength,   // Default Collection.
				1,
				pipeline.threshold,
				pipeline.ratioLimit,
				pipeline.widthLimit,
				pipeline.rowStep,                       // The row step.
				false,
				false,
				3);
	}

	@Override
	protected SymbologyIdentifier createSymbology() {
		return pipeline.symbology;
	}

	/********************************************************************************** 
	 * ENCODED DATA EXTRACTION: METHOD DECODE SYMBOL'S RLE VALUES
	**********************************************************************************/

	// Processes the segment of symbol from the designated cluster and returns extended barcode results.
	@Override
	public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> symbol, ByteBitmap sampleImage, DecodeHint options,
			DecodeOptions decodeCnt)
	{
		// Part 1: SELECTING SEGMENTS CONTAINING RLE PATTERNS...
		List<ExtendedBarcodeResult> result      = new ArrayList<ExtendedBarcodeResult>();
		List<AlphabetDecoderBase>   converted   = detectCandidates(options);
		// Each filter stage narrows the list produced by the one before, so the order of these
		// calls is the order of the pipeline.
		List<Symbol>                  clusters1   = RegionFilter.filterByRatioRange(
				symbol, 8.0f, 0.8f);
		List<Symbol> extracted   = RegionFilter.filterByRatioAndDistance(
				clusters1, pipeline.xDimension,
				(decodeCnt.wideDistance) ? 1.0f : 0.75f);

		// Part 2: Selecting patterns within specified range...
		currentFilter = pipeline.getPrimary();
		// findSegmentsInRange receives this recognizer and scans through extractSegments, so the
		// primary filter and rowStep must be in place before the call.
		currentMode = pipeline.rowStep;

		// Stop checkpoints pass true and ignore the result. The worker loop in RecognitionTask
		// passes false and returns when the result is true.
		decodeCnt.stopCheck.check(true);
		List<Cluster> range = findSegmentsInRange(
				extracted, sampleImage, this, decodeCnt, 3, pipeline.windowSize,
				pipeline.stepSize);
		decodeCnt.stopCheck.check(true);
		List<Cluster> pick        = RegionFilter.filterByDimensions(
				range, pipeline.xDimension, 0.75f);

		decodeCnt.stopCheck.check(true);
		List<Cluster> candidates    = RegionFilter.filterUnlikely(
				pick, decodeCnt);

		decodeCnt.stopCheck.check(true);
		List<Cluster> included    = RegionFilter.filterByScore(
				candidates, pipeline.threshold);

		decodeCnt.stopCheck.check(true);
		List<Cluster> prepared = RegionFilter.filterCandidates(
				sampleImage, included, pipeline.ratioMin, decodeCnt);

		decodeCnt.stopCheck.check(true);
		List<Cluster> selected = RegionFilter.scanCandidatesDefault(
				prepared, sampleImage, pipeline.windowSize, pipeline.stepSize, 3, 2,
				decodeCnt.stopCheck);

		decodeCnt.stopCheck.check(true);
		List<Cluster> segments_p       = RegionFilter.sortAndLimit(
				selected, decodeCnt);

		// Part 3: Decoding the selected clusters...
		currentMode = 0;

		// currentMode is reset to 0 just above, so the copies that RecognitionTask makes of this
		// recognizer start in that mode.
		BarcodeScanTask[] variants  = createStages(
				decodeCnt.qualityMode, decodeCnt.deconvolutionMode);

		decodeCnt.stopCheck.check(true);
		result = new RecognitionTask(this, segments_p, sampleImage, options, decodeCnt, converted, variants).collectCandidates();
		decodeCnt.stopCheck.check(true);

		// Excluding candidates of too low quality...
		result     = filterValid(
				result, decodeCnt, sampleImage);

		decodeCnt.stopCheck.check(true);
		return result;
	}

	protected BarcodeScanTask[] createStages(BarcodeQualityMode qulity, DeconvolutionMode deconvolution)
	{
		BarcodeScanTask[] newVariants = null;

		// LOW quality or SLOW deconvolution gives six stages. Otherwise NORMAL in either setting
		// gives five, and anything else gives three. SimpleStrategy always comes first, and
		// decodeAllStages stops at the first stage whose result has a positive count.
		if (qulity == BarcodeQualityMode.LOW || deconvolution == DeconvolutionMode.SLOW)
		{
			// This variant of stages array is used for low quality or slow deconvolution mode
			newVariants = new BarcodeScanTask[] {
					new SimpleStrategy(),
					new LevelScaleStrategy(),   
					new InvertedOffsetStrategy(),
					new WeightedScaleStrategy(),
					new ShiftedBitsStrategy(),
					new ShiftedOffsetStrategy()
			};
		}
		else if (qulity == BarcodeQualityMode.NORMAL || deconvolution == DeconvolutionMode.NORMAL)
		{
			newVariants = new BarcodeScanTask[] {
					new SimpleStrategy(),
					new InvertedOffsetStrategy(),
					new WeightedScaleStrategy(),
					new ShiftedBitsStrategy(),
					new ShiftedOffsetStrategy()
			};
		}
		else
		{
			newVariants = new BarcodeScanTask[] {
					new SimpleStrategy(),
					new InvertedOffsetStrategy(),
					new ShiftedOffsetStrategy()
			};
		}

		return newVariants;
	}



	/*******************************************************************
	 * OPTIONAL STEPS: VERIFY AND EXCLUDE SYMBOLS WITH TOO LOW QUALITY *
	*******************************************************************/
	// Filters and returns the valid barcode patterns from candidate patterns.
	protected List<ExtendedBarcodeResult> filterValid(List<ExtendedBarcodeResult> candidates,
			DecodeOptions settings, ByteBitmap sampleImage)
	{
		// Part 1: Creates and initializes the list of valid candidates...
		List<ExtendedBarcodeResult>                 backup      = (settings.lenientRatio) ? new ArrayList<ExtendedBarcodeResult>(candidates) : null;
		// A candidate is kept only if all three hold: count > 0 or text of at least 4 characters;
		// text of at least 2 characters or count == 3; text of at least 3 characters, or scale >=
		// 0.8 and quality >= 0.85. For example, a 2-character text with count 1, scale 0.9 and
		// quality 0.8 is dropped.
		List<ExtendedBarcodeResult>                 multi       = new ArrayList<ExtendedBarcodeResult>();

		// Part 2: Getting the valid barcodes...
		for (int i = 0; i < candidates.size(); i++)
		{
			// Getting the candidate symbol...
			ExtendedBarcodeResult rawResult    = candidates.get(i);

			// Excluding symbols with not enough characters or too low quality...
			if ((rawResult.count > 0 || 4 <= rawResult.text.length()) &&
					(2 <= rawResult.text.length() || 3 == rawResult.count) &&
					(3 <= rawResult.text.length() || !(rawResult.scale < 0.8) && !(rawResult.quality < 0.85)))
			{
				// Additional checks for the MSI and 2 of 5 types...
				if (rawResult.type.matches(BarcodeTypes.MSI, BarcodeTypes.DATA_LOGIC_2_OF_5, BarcodeTypes.STANDARD_2_OF_5) && 0 < rawResult.text.length())
				{
					// Checking if text has mostly '0' digits...
					double zeroRatio = ((double)(this.countChar(rawResult.text, '0'))) / rawResult.text.length();
					// Together the two tests drop exactly the texts made only of '0'. For a
					// one-character text, a ratio of 0.49 or more already means a ratio of 1.
					if (0.49 <= zeroRatio && rawResult.text.length() < 2 || zeroRatio == 1) continue;

					// Calculating width & height of symbol rectangle to verify them...
					double width        = GeometryUtils.distance(rawResult.points.topLeft, rawResult.points.topRight);
					double height       = GeometryUtils.distance(rawResult.points.topRight, rawResult.points.bottomRight);
					// For example, width 120 and height 40 give dist 80 and minDist 40. With
					// minScore 10 that is ratio 8 and minRatio 4. A minScore of 0 makes the ratios
					// infinite or NaN in double arithmetic, and the "<" tests below are then
					// false.
					double dist         = (width + height) / 2.0;
					double minDist      = Math.min(height, width);
					double ratio        = dist / rawResult.minScore;
					double minRatio     = minDist / rawResult.minScore;

					// Skipping the symbol if any of its features is not valid...
					if (!settings.lenientRatio && ratio < 5 ||
							ratio < 8 && rawResult.scale < 0.9 ||
							3 < rawResult.minScore && rawResult.scale < 0.8 ||
							.79 < zeroRatio && rawResult.scale < 0.9 && (minDist < 10 || minRatio < 4) ||
							(rawResult.minScore * settings.scaleFactor < 1.5F || .49 <= zeroRatio)
									&& ScanGeometry.computeRange(rawResult.points, sampleImage).second < 20)
						continue;
				}
				// Reached by types other than MSI and the 2 of 5 variants, or by those that passed
				// every zero-ratio and geometric test.
				multi.add(rawResult);
			}
		}

		// Part 3: Returns the list of valid candidates...
		return multi;
	}

	// Counts the number of occurrences of a specified character in a string.
	protected int countChar(String s, char c)
	{
		// Initializing counter...
		int count = 0;

		// Getting the number of occurrences of character...
		for (int i = 0; i < s.length(); i += 1)
		{
			if (s.charAt(i) == c) count++;
		}

		// Returning the result...
		return count;
	}



	/*********************************************************************
	 * NEW SEGMENT(CLUSTER) BUILDING SECTION                             *
	 * GENERATE NEW CANDIDATE CLUSTERS BY SCANNING NEIGBOURING ROWS...   *
	*********************************************************************/
	// Checks if a valid barcode found and returns the segment(cluster) containing this barcode and the result
	// indicating if the barcode is valid.
	protected ValidatedCandidate findBestCandidate(List<Cluster> cluster, ByteBitmap sampleImage,
			BarcodeScanTask mapper, boolean checkRatio, boolean scale, StopCheck cancel)
	{
		// Part 1: INITIALIZING THE ALGORITHM: FINDING NEW SEGMENT(CLUSTER) USING RLE CODES...
		// Setting the current mode and filter...
		if (scale)
		{
			// Every call in this file passes scale = true, so growing uses borderWidth as the
			// mode.
			currentMode = pipeline.borderWidth;
		}
		else
		{
			currentMode = 0;
		}
		cancel.check(true);

		// extractSegments uses the secondary filter while the edge grows. The last cluster of the
		// list is the seed, so the list must not be empty; decodeSymbol checks this before
		// calling.
		currentFilter = pipeline.getSecondary();

		// Getting new segment(cluster) grown from the last segment(cluster)...
		Cluster left  = growEdgeSegment(
				cluster.get(cluster.size() - 1), sampleImage, this,
				mapper, checkRatio, pipeline.startOffset, 10000, true, cancel);

		cancel.check(true);

		// Checks the quality of result...
		boolean result = false;
		// When no cluster could be grown, the region counts as invalid and the returned result is
		// null.
		if (null != left)
			result = RegionFilter.isValidRegion(left, sampleImage, checkRatio,
					pipeline.windowSize, pipeline.windowSize, 0);

		return new ValidatedCandidate(result, left);
	}



	/*********************************************************************
	 * DECODE SYMBOLS - GENERIC PROCESSING FOR ALL ZEBRA-LIKE SYMBOLOGIES *
	 * PATTERNS MATCHING: DECODE CLUSTERS USING SPECIFIED DECODERS
	*********************************************************************/
	// SEARCH FOR OPTIMAL CLUSTER - CLUSTER WITH BEST SYMBOLS...
	protected PassResult tryPass(Cluster left, ByteBitmap sampleImage, DecodeHint type,
			DecodeOptions settings, BarcodeScanTask threshold, List<AlphabetDecoderBase> decoders,
			boolean checkRatio, boolean firstPass)
	{
		// Sets the scan mode for scanning segments for results ...
		if (firstPass)
		{
			// The column-step pass is skipped when columnStep is 0. It then returns an empty list
			// and a null result, so the caller sees no barcode.
			currentMode = pipeline.columnStep;
			if (currentMode == 0) return new PassResult(new ArrayList<Cluster>(), null);
		}
		else
		{
			currentMode = 0;
		}

		// extractSegments uses the fallback filter while segments are traced.
		currentFilter = pipeline.getFallback();

		// Trace the list of segments(clusters) to find all possible Zebra segments(clusters)...
		List<Cluster> segments_p0  = traceSegments(
				left, sampleImage, this, threshold, checkRatio,
				pipeline.minLength, pipeline.maxLength, true, -1,
				0.0f, -1.0, settings, settings.stopCheck);    

		// Extending the traced segments with the given segment...
		List<Cluster>                  list       = addEdge(segments_p0,
				left, checkRatio);

		// Decodes the segments by converting them from literal-lengths codes to symbols using the decoders...
		AlphabetDecoderBase.DecodeResult seg  = matchFromEnd(decoders,
				ScanGeometry.getChannels(list), type, settings);   

		// On the column-step pass, a decode with confidence of at most 1 is kept, but its
		// confidence is set to 0.
		if (firstPass && null != seg && seg.confidence <= 1)
		{
			seg.confidence = 0;
		}
		return new PassResult(list, seg);
	}



	/*********************************************************************
	 * SINGLE SYMBOL PROCESSING: DECODE ONLY FIRST VALID BARCODE         *
	 * PATTERNS MATCHING: DECODE A SYMBOL USING SPECIFIED DECODERS       *
	*********************************************************************/
	// Processes the segment of symbol from the designated cluster and returns extended barcode result.
	protected ExtendedBarcodeResult decodeSymbol(Cluster cluster, ByteBitmap sampleImage, DecodeHint options,
			DecodeOptions decodeCnt, BarcodeScanTask stages, List<AlphabetDecoderBase> candidates)
	{
		// Initializing result variable...
		ExtendedBarcodeResult result = null;

		boolean checkRatio = true;
		currentMode = 0;
		AlphabetDecoderBase.DecodeResult seg     = null;
		ValidatedCandidate             vcResult = null;

		decodeCnt.stopCheck.check(true);

		// The row pass (mode 0) runs first. The column-step pass runs only if the row pass yields
		// nothing or its grown region fails validation.
		PassResult entry = tryPass(
				cluster, sampleImage, options, decodeCnt, stages, candidates,
				checkRatio, false);

		if (null != entry.best && 1 <= entry.items.size())
		{
			decodeCnt.stopCheck.check(true);
			vcResult = findBestCandidate(
					entry.items, sampleImage, stages, checkRatio, true,
					decodeCnt.stopCheck);

			// A decoded result is discarded when the region grown from its clusters is not valid.
			if (!vcResult.valid) entry.best = null;
		}

		// Processing with the column step mode
		if (null == entry.best)
		{
			decodeCnt.stopCheck.check(true);

			// Apply tryPass method once more with the column step mode
			entry = tryPass(cluster, sampleImage, options, decodeCnt,
					stages, candidates, checkRatio, true);

			if (null != entry.best && 1 <= entry.items.size())
			{
				decodeCnt.stopCheck.check(true);

				vcResult = findBestCandidate(
						entry.items, sampleImage, stages, checkRatio, true,
						decodeCnt.stopCheck);

				if (!vcResult.valid)
				{
					entry.best = null;
				}
			}
		}

		// If a barcode not found...
		if (null == entry.best)
		{
			// Returns "null" - the algorithm does not find a barcode in the segment(cluster)...
			return result;
		}
		else
		{
			decodeCnt.stopCheck.check(true);

			// Initializing the result and its metrics...
			List<Cluster> cnts = new ArrayList<Cluster>();
			cnts.addAll(entry.items);
			// The grown cluster contributes to the geometric metrics only. The quality, scale and
			// minScore below come from the traced items alone.
			if (null != vcResult.result) cnts.add(vcResult.result);

			result = new ExtendedBarcodeResult(entry.best);
			ScanGeometry.applyMetrics(result, cnts);
			// These three values feed the thresholds in filterValid: quality = average width,
			// scale = minimum width, minScore = average height.
			result.quality = ScanGeometry.averageWidth(entry.items);
			result.scale   = ScanGeometry.minWidth(entry.items);
			result.minScore = ScanGeometry.averageHeight(entry.items);

			decodeCnt.stopCheck.check(true);
		}

		return result;
	}

	/*********************************************************************
	 * THE MAIN DECODING ALGORITHM: GENERIC READING ALGORITHM            *
	 * PATTERNS MATCHING: DECODE CLUSTERS USING SPECIFIED DECODERS       *
	*********************************************************************/
	// Processes the segment of symbol from the designated cluster and returns extended barcode result.
	protected List<ExtendedBarcodeResult> decodeAllStages(Cluster cluster, ByteBitmap sampleImage,
			DecodeHint options, DecodeOptions settings, BarcodeScanTask[] mVariants,
			List<AlphabetDecoderBase> candidates)
	{
		// Initializing result variable...
		List<ExtendedBarcodeResult>                 result      = new ArrayList<ExtendedBarcodeResult>();

		// Trying each stage until a symbol with a positive count is found...
		ExtendedBarcodeResult symbol      = null; 
		// Stage results with count 0 are collected so that one of them can still be returned if no
		// stage gives a positive count.
		List<ExtendedBarcodeResult> verifyCandidates = new ArrayList<ExtendedBarcodeResult>();
		for (int i = 0; i < mVariants.length; i += 1)
		{
			settings.stopCheck.check(true);
			// Decoding the segment with the current stage...
			ExtendedBarcodeResult candidate = decodeSymbol(cluster, sampleImage, options,
					settings, mVariants[i], candidates);

			if (null != candidate)
			{
				if (candidate.count > 0)
				{
					symbol = candidate;
					break;
				}
				else
				{
					verifyCandidates.add(candidate);
				}
			}
		}

		// At most one result per cluster is returned: the first with a positive count, else the
		// best of the zero-count ones.
		if (null == symbol && 0 < verifyCandidates.size())
		{
			symbol = PatternCombiner.bestSymbol(verifyCandidates);
		}
		// Returns extended barcode results.
		if (null != symbol) result.add(symbol);

		return result;
	}



	/*********************************************************************
	 * DECODER COLLECTION: METHODS TO CREATE ALL BASIC DECODERS          *
	 * BUILD THE PROPER DECODING SYSTEM SUITABLE FOR CURRENT CONDITIONS  *
	*********************************************************************/
	// A static function for creating the basic barcode decoders and returning those
	// which can decode the given hint.
	public static List<BarcodeDecoder> createDetectors(DecodeHint type, DecodeOptions settings)
	{
		// Initializing list of basic barcode decoders...
		List<BarcodeDecoder>        detectors = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder                  detector  = null;

		// Adding each decoder into detectors list if it can decode the hint...
		detector = new DataBarReader(settings);
		// Every reader is constructed, but only those accepting the hint are kept. The returned
		// list follows this construction order.
		if (detector.canDecode(type))
		{
			detectors.add(detector);
		}

		detector = new Rss14Reader2(settings);
		if (detector.canDecode(type))
		{
			detectors.add(detector);
		}

		detector = new Iata25Reader(settings);
		if (detector.canDecode(type))
		{
			detectors.add(detector);
		}

		detector = new DataBar14Reader(settings);
		if (detector.canDecode(type))
		{
			detectors.add(detector);
		}

		detector = new ReaderChain(settings);
		if (detector.canDecode(type))
		{
			detectors.add(detector);
		}

		// Returning the list of decoders...
		return detectors;
	}

	public BarcodeRecognizer(DecodeOptions decodeCnt)
	{
		super(decodeCnt);
	}

	public BarcodeRecognizer(BarcodeRecognizer other)
	{
		super(other);
		// pipeline and currentFilter are shared with other by reference. Only currentMode is an
		// independent value.
		pipeline      = other.pipeline;
		currentFilter = other.currentFilter;
		currentMode   = other.currentMode;
		pipeline      = other.pipeline;
	}

	/*********************************************************************
	 * INNER UTILITY CLASSES SECTION                                     *
	 * 1. RecognitionTask CLASS = MULTI-THREADING SUPPORT FOR SINGULAR(1-D) PATTERNS *
	 * 2. PassResult CLASS = RESULT OF METHOD TRYPASS                    *
	 * 3. ValidatedCandidate CLASS = RESULT OF METHOD FINDBESTCANDIDATE  *
	*********************************************************************/
	// The task decoding the clusters in parallel work items.
	protected static class RecognitionTask extends CandidateCollector
	{
		protected List<AlphabetDecoderBase>     candidates2;
		protected BarcodeScanTask[]             stages;

		public RecognitionTask(SegmentBuilder recognizer, List<Cluster> cluster,
				ByteBitmap sampleImage, DecodeHint options, DecodeOptions decodeCnt,
				List<AlphabetDecoderBase> candidates, BarcodeScanTask[] variants)
		{
			super(recognizer, cluster, sampleImage, options, decodeCnt);
			// Assigning the tables...
			candidates2      = AlphabetDecoderBase.copyAll(candidates);
			// The variants array is wrapped, deep-cloned and cast back to BarcodeScanTask[] for
			// this task.
			stages           = TypeUtil.cast(SystemArray.wrap((Object) variants).deepClone(),
					BarcodeScanTask[].class);
		}



		@Override
		public void run(WorkItem wi)
		{
			if (settings.stopCheck.check(false)) return;

			// Cast the recognizer object into the correct type...
			BarcodeRecognizer nr2;
			List<AlphabetDecoderBase>         decoders;
			List<ExtendedBarcodeResult>         queue = new ArrayList<ExtendedBarcodeResult>();

			// The recognizer and the decoder list are shared by all work items, so the per-item
			// copies are made under the lock. Each worker then changes currentMode and
			// currentFilter only on its own copy.
			synchronized (wi.state)
			{
				// Getting a copy of the recognizer cast into proper type...
				nr2      = (BarcodeRecognizer)builder.copy();
				decoders = AlphabetDecoderBase.copyAll(candidates2);
			}

			// Work items stride through the clusters. For example, with count 4 the item with
			// index 1 takes clusters 1, 5, 9 and so on.
			for (int m = wi.index; m < clusters.size(); m += wi.count)
			{
				if (settings.stopCheck.check(false)) return;
				queue.addAll(nr2.decodeAllStages(clusters.get(m), context,
						hint, settings, stages, decoders));
			}

			// When stopped, results gathered locally are dropped rather than published.
			if (settings.stopCheck.check(false)) return;

			// Results are built without the lock and added to the shared list in one locked step.
			synchronized (wi.state)
			{
				candidates.addAll(queue);
			}
		}
	}

	// Represents the utility class closure to return list of processed clusters(segments).
	protected static class PassResult
	{
		public List<Cluster>         items = new ArrayList<Cluster>();	// A list containing found segments with pattern.
		public AlphabetDecoderBase.DecodeResult   best  = null; // The decoded result of the segments.

		public PassResult(List<Cluster> segments_p, AlphabetDecoderBase.DecodeResult segment_p)
		{
			// Initializing public properties...
			items = new ArrayList<Cluster>();
			// segments_p must not be null. Its clusters are copied into a new list, so later
			// changes to the caller's list do not reach items.
			items.addAll(segments_p);
			best = segment_p;
		}
	}

	// Represents the result of method findBestCandidate: the validity flag and the grown cluster.
	protected static class ValidatedCandidate
	{
		public boolean         valid  = false; // Indicates if the pattern is a valid barcode.
		public Cluster result = null;  // The grown cluster.

		public ValidatedCandidate(boolean valid3, Cluster result3)
		{
			valid      = valid3;
			result     = result3;
		}
	}

}
