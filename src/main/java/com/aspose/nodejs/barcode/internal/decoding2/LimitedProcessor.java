/*
 * Finds and decodes DataBar Limited symbols in a bitmap. decodeSegments narrows the candidate
 * symbols with RegionFilter and findSegments, then hands the surviving windows to ScanWorker, and
 * passes each scan candidate to decodeSegment. decodeSegment applies a mod-89 weight test, then
 * buildResult turns the left and right halves into one 13-digit number prefixed "(01)".
 * computeWeight and checksumValid read the lookup data that LimitedTables keeps in its static
 * instance. setMode picks the single-pattern table used by collectRowSegments, and scanAction
 * picks the scan direction in collectScanSegments; copies share the same segmenter.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.results.FlaggedResult;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;

import java.util.ArrayList;
import java.util.List;

class LimitedProcessor extends ZebraSegmentProcessor {
	@Override
	public List<Symbol> extractPatterns(List<Run> runs) {
		// Matches against the grouped set of all 89 patterns, whereas collectRowSegments uses only
		// the one table chosen by setMode.
		return RssReader.findBestCandidates(runs, segmenter.getPatternSet().groupsByLengthAndWidth, 2, segmenter.minXDimension, 0);
	}

	@Override
	public java.util.List<ExtendedBarcodeResult> decodeSegments(java.util.List<com.aspose.nodejs.barcode.internal.decoding2.Symbol> candidates, ByteBitmap bitmap, com.aspose.barcode.barcoderecognition.DecodeHint hint, com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions options) {
		java.util.List<ExtendedBarcodeResult> results = new java.util.ArrayList<ExtendedBarcodeResult>();
		this.scanAction = 0;
		// The same 0.84 tolerance is used here and in the dimension filter on the clusters below.
		candidates = RegionFilter.filterByRatioAndDistance(candidates, segmenter.xDimension, 0.84f);
		options.stopCheck.check(true);
		options.stopCheck.check(true);
		// Each later stage only narrows the list of clusters; stopCheck is polled before and after
		// every stage.
		java.util.List<Cluster> windows = findSegments(candidates, bitmap, this, options);
		options.stopCheck.check(true);
		windows = RegionFilter.filterByDimensions(windows, segmenter.xDimension, 0.84f);
		options.stopCheck.check(true);
		windows = RegionFilter.filterUnlikely(windows, options);
		options.stopCheck.check(true);
		windows = RegionFilter.filterCandidates(bitmap, windows, segmenter.moduleWidth, options);
		options.stopCheck.check(true);
		java.util.List<AlphabetDecoderBase> decoders = new java.util.ArrayList<AlphabetDecoderBase>();
		options.stopCheck.check(true);
		java.util.List<ScanCandidate> found = new ScanWorker(this, windows, bitmap, hint, options).collect();
		options.stopCheck.check(true);
		// Candidates rejected by decodeSegment are dropped, and the results keep ScanWorker's
		// order.
		for (int i = 0; i < found.size(); i++) {
			options.stopCheck.check(true);
			ExtendedBarcodeResult result = decodeSegment(found.get(i), BarcodeTypes.DATABAR_LIMITED);
			if (null != result) {
				results.add(result);
			}
		}
		options.stopCheck.check(true);
		return results;
	}

	protected ExtendedBarcodeResult decodeSegment(ScanCandidate candidate, SymbologyIdentifier symbology) {
		// The cheap mod-89 test runs first, so boundary alignment and value lookup happen only for
		// candidates that pass it.
		if (!checksumValid(candidate)) {
			return null;
		}

		// The two side boundaries are merged into one quad, which supplies the points, the area
		// and the skew angle of the result.
		IntQuad boundaries = QuadUtils.alignSides(candidate.leftBoundary, candidate.rightBoundary);
		return buildResult(candidate, boundaries, symbology);
	}

	protected ExtendedBarcodeResult buildResult(ScanCandidate candidate, IntQuad boundaries, SymbologyIdentifier symbology) {
		// If either half matches no table entry, computeWeight returns -1 and the candidate gives
		// no result.
		int left = computeWeight(candidate.leftBits);
		int right = computeWeight(candidate.rightBits);
		if (left == -1 || right == -1) {
			return null;
		}
		// The two half values are combined in base 2013571; for example left 2 and right 10 give 2
		// * 2013571 + 10 = 4027152. The long cast keeps the product from overflowing int.
		long modulus = (long) 2013571 * left + right;
		boolean finder = false;
		// Values at or above 2015133531096 are reduced by that amount and set has2DComponent; for
		// example 2015133531100 becomes 4.
		if (2015133531096L <= modulus) {
			modulus -= 2015133531096L;
			finder = true;
		}
		// Left-padding to 13 digits turns 4027152 into "0000004027152".
		String primary = StringUtil.padLeft(Int64Utils.format(modulus), 13, '0');
		String checkDigit = "";

		// The check digit goes into header, not into text; it stays empty when the factory gives
		// no calculator or the calculator returns null.
		com.aspose.nodejs.barcode.internal.checksum.Checksum checksum = new com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory().createCalculator(BarcodeTypes.DATABAR_LIMITED, primary);
		if (checksum != null) {
			String cs = checksum.calculate();
			if (cs != null) {
				checkDigit = cs;
			}
		}
		FlaggedResult result = new FlaggedResult();
		result.type = symbology;
		result.values = new Integer[] { left, right };
		result.header = checkDigit;
		// With the example above, text is "(01)0000004027152".
		result.text = StringUtil.concatAll(new String[] { "(01)", primary });
		result.count = 3;
		result.points = boundaries;
		result.offsetX = GeometryUtils.quadArea(boundaries);
		result.skewAngle = ScanGeometry.getSkewAngle(boundaries);
		result.quality = candidate.leftScore;
		result.scale = candidate.leftScore;
		result.minScore = candidate.moduleWidth;
		result.has2DComponent = finder;
		return result;
	}

	@Override
	protected int computeWeight(byte[] bits) {
		// Elements at even indices go to the left array and odd indices to the right; & 0xff reads
		// each byte as 0..255. For bits {3,1,2,2}, left is {3,2} with total 5 and right is {1,2}
		// with total 3.
		int[] left = new int[bits.length / 2];
		int leftTotal = 0;
		for (int i = 0; i < bits.length; i += 2) {
			leftTotal += bits[i] & 0xff;
			left[i / 2] = bits[i] & 0xff;
		}

		int[] right = new int[bits.length / 2];
		int rightTotal = 0;
		for (int i = 1; i < bits.length; i += 2) {
			rightTotal += (bits[i] & 0xff);
			right[i / 2] = bits[i] & 0xff;
		}

		// The entry is looked up by the overall total and the two side totals, so the example
		// above calls find(8, 5, 3); no entry gives -1.
		BarcodeReaderBase2.PatternMatch tableEntry = segmenter.createResultCollector().find(leftTotal + rightTotal, leftTotal, rightTotal);

		if (tableEntry == null) {
			return -1;
		}

		// Each side's patterns are counted against a limit taken from the entry, and Entry.score
		// combines both counts into one value.
		int ev = ChecksumMath.countSymbolPatterns(left, tableEntry.confidence, true);
		int od = ChecksumMath.countSymbolPatterns(right, tableEntry.flags, false);
		return tableEntry.score(ev, od);
	}

	protected boolean checksumValid(ScanCandidate candidate) {
		// Rows 1 and 2 of the shared weight bitmap weight the left and right bits. For example,
		// weights 50 and 60 give 110 % 89 = 21, which must equal rowIndex.
		int left = ChecksumMath.symbolChecksumWeight(candidate.leftBits, segmenter.createBitmap(), 1);
		int right = ChecksumMath.symbolChecksumWeight(candidate.rightBits, segmenter.createBitmap(), 2);
		return (left + right) % 89 == candidate.rowIndex;
	}

	@Override
	protected List<Symbol> collectScanSegments(List<Run> runs) {
		List<Symbol> results = new ArrayList<>();
		Symbol best = null;
		List<Symbol> segments = collectRowSegments(runs);
		if (segments.size() == 0) {
			return results;
		}

		Symbol first = segments.get(0);
		// Only 1 (extend backward) and 2 (extend forward) are handled, both starting from the
		// first row segment; any other scanAction throws, so it has to be set before this method
		// runs.
		switch (this.scanAction) {
		case 1:
			best = extendBackward(segmenter.symbology, runs, first, 14, 26, false, 14, 18, 0.3f);
			break;
		case 2:
			best = extendForward(segmenter.symbology, runs, first, 14, 26, false, 14, 18, 0.3f);
			break;
		default:
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Unknown ScanAction in DatabarLimitedProcessor.ScanDataSegments");
		}

		if (null != best) {
			results.add(best);
		}
		return results;
	}

	@Override
	protected List<Symbol> collectRowSegments(List<Run> runs) {
		// scanRow, set by setMode, indexes the per-pattern tables, which exist for indices 0 to
		// 88.
		return RssReader.findBestCandidates(runs, LimitedTables.getTable(this.scanRow).groupsByLengthAndWidth, 2, segmenter.minXDimension, 0);
	}

	@Override
	protected SymbologyIdentifier createSymbology() {
		return segmenter.symbology;
	}

	@Override
	public boolean canDecode(com.aspose.barcode.barcoderecognition.DecodeHint main) {
		return main.matches(new DecodeHint[] { BarcodeTypes.DATABAR_LIMITED });
	}

	@Override
	protected java.util.List<AlphabetDecoderBase> detectCandidates(com.aspose.barcode.barcoderecognition.DecodeHint main) {
		// No alphabet decoders are offered; decoding is done by buildResult.
		return new java.util.ArrayList<AlphabetDecoderBase>();
	}

	@Override
	public BarcodeDecoder copy() {
		// The copy keeps the same segmenter, so its quality settings are shared.
		return new LimitedProcessor(this);
	}

	@Override
	public void setMode(int mode) {
		this.scanRow = mode;
	}

	public LimitedProcessor(DecodeOptions options) {
		super(options);
		// The segmenter carries the quality-dependent settings, while its lookup getters read the
		// shared static tables.
		this.segmenter = new LimitedTables(options);
	}

	public LimitedProcessor(LimitedProcessor other) {
		super(other);
		this.segmenter = other.segmenter;
	}
}
