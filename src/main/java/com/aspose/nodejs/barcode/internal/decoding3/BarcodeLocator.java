/*
 * Finds a barcode by looking for a pattern of dark and light runs that repeats across many image
 * rows. A reference row is chosen and binarized with its Otsu threshold. Sampled rows are then
 * thresholded the same way and compared with it, which gives the band of rows where the pattern
 * holds. From that band a majority row is built, its runs are rescaled to a narrow module and
 * copied into a five-row image for decoding, and the corner points are mapped back through an
 * offset and scale. Candidates must then pass size checks against the band, and their ends are
 * extended by rescanning rows past them; between stages the StopCheck from the options is checked.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.filter2.DecodePipeline;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;
import com.aspose.nodejs.barcode.internal.transform3.Variants.ContrastStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All members are static; the nested types carry row statistics, scan results and the rescaled
 * pattern from one stage to the next.
 */
class BarcodeLocator {
	/**
	 * One source row copied into a one-row bitmap, with its Otsu threshold, its binarized form and
	 * counts of dark pixels and run edges.
	 */
	protected static class RowInfo {
		public int rowIndex;
		public ByteBitmap matrix;
		public ByteBitmap binarized;
		public byte threshold;
		public int length;
		public int zeroCount;
		public int transitions;

		/**
		 * Pixels outside the row count as light, so transitions is twice the number of dark runs;
		 * for light,dark,dark,light,dark the loop finds 3 edges and the dark last pixel adds a
		 * fourth.
		 */
		protected void computeRunStats() {
			length = matrix.width;
			threshold = Binarizer2.otsuThreshold(matrix);
			binarized = Binarizer2.threshold(matrix, threshold);

			byte[] dstData = binarized.data;
			for (int x = 1; x < length; x++) {
				byte v = dstData[x];
				if (0 == (v & 0xFF))
					zeroCount++;
				if ((dstData[x - 1] & 0xFF) != (v & 0xFF))
					transitions++;
			}
			// The loop starts at 1, so the first pixel's zero count and its edge against the light
			// border are added here; the row must hold at least one pixel.
			if ((dstData[0] & 0xFF) == 0) {
				zeroCount++;
				transitions++;
			}
			if ((dstData[length - 1] & 0xFF) == 0)
				transitions++;
		}

		public RowInfo(ByteBitmap matrix, int rowIndex) {
			this.matrix = matrix;
			this.rowIndex = rowIndex;
			computeRunStats();
		}
	}

	protected static class Region {
		public RowInfo row;
		public int minIndex = 0;
		public int maxIndex = 0;
		/**
		 * filtered holds every scanned row between the band limits, candidates the rows that
		 * matched the pattern, and samples the ranges from the first evenly spaced pass.
		 */
		public List<Integer> filtered = new ArrayList<>();
		public List<Integer> candidates = new ArrayList<>();
		public List<Range> samples = new ArrayList<>();
		public List<ExtendedBarcodeResult> results = new ArrayList<>();

		public Region(RowInfo row) {
			this.row = row;
		}
	}

	/**
	 * A position p in matrix maps back to source column offset + p * scale.
	 */
	protected static class NormalizedMatrix {
		public ByteBitmap matrix;
		public double offset;
		public double scale;

		public NormalizedMatrix(ByteBitmap matrix, double offset, double scale) {
			this.matrix = matrix;
			this.offset = offset;
			this.scale = scale;
		}
	}

	/**
	 * Compares many source rows with one reference row over columns start..end, splitting the rows
	 * among parallel work items.
	 */
	protected static class ScanTask implements ItemTask {
		protected ByteBitmap src;
		protected RowInfo row;
		protected List<Integer> positions;
		protected int start;
		protected int end;
		protected StopCheck stopCheck;
		public List<Range> results = new ArrayList<>();

		/**
		 * Covers the full width; positions is copied, so later changes to the caller's list do not
		 * reach the task.
		 */
		public ScanTask(ByteBitmap src, RowInfo row, List<Integer> positions, StopCheck stopCheck) {
			this.src = src;
			this.row = row;
			this.start = 0;
			this.end = src.width - 1;
			this.positions = new ArrayList<>();
			this.positions.addAll(positions);
			this.stopCheck = stopCheck;
		}

		public ScanTask(ByteBitmap src, RowInfo row, List<Integer> positions, int start, int end,
				StopCheck stopCheck) {
			this.src = src;
			this.row = row;
			this.start = start;
			this.end = end;
			this.positions = new ArrayList<>();
			this.positions.addAll(positions);
			this.stopCheck = stopCheck;
		}

		/**
		 * Roughly one chunk per 4000 compared pixels, clamped to between 1 and the number of rows:
		 * 800 pixels times 100 rows gives 20 chunks, while 1000 pixels times 3 rows gives 0,
		 * raised to 1.
		 */
		protected int computeChunkSize() {
			int maxCost = row.length * positions.size();
			return MathHelper.max(MathHelper.min(maxCost / 4000, positions.size()), 1);
		}

		public List<Range> scanInParallel() {
			// Results are reset here so a task can be run again; they come back in completion
			// order, so callers sort them.
			results = new ArrayList<>();
			if (positions.size() <= 0)
				return results;

			stopCheck.check(true);
			int chunks = computeChunkSize();

			TaskScheduler.instance.runLimited(chunks, this);

			stopCheck.check(true);
			return results;
		}

		@Override
		public void run(WorkItem workItem) {
			new ArrayList<Range>();
			List<Range> completed = new ArrayList<>();
			// Work item k takes rows k, k+count, k+2*count and so on, so the items cover each
			// position exactly once between them.
			for (int i = workItem.index; i < positions.size(); i += workItem.count) {
				if (stopCheck.check(false))
					return;
				// This local row is a source row index and hides the RowInfo field of the same
				// name.
				int row = positions.get(i);
				Range r = scanRange(src, this.row.binarized, this.row.threshold, row, start, end);
				completed.add(r);
			}

			// When a stop is requested, the rows this item has scanned are dropped rather than
			// merged.
			if (stopCheck.check(false))
				return;

			// Each item collects its ranges locally and appends them under a lock on
			// workItem.state, so the shared list is touched once per item.
			synchronized (workItem.state) {
				results.addAll(completed);
			}
		}
	}

	/**
	 * The outcome of comparing source row index with the reference pattern over columns from..to.
	 */
	protected static class Range {
		public int index;
		public int from;
		public int to;
		public int mismatches = 0;
		public int darkCount = 0;

		public Range(int index, int from, int to) {
			this.index = index;
			this.from = from;
			this.to = to;
		}
	}

	public static List<ExtendedBarcodeResult> detectBarcodes(ByteBitmap src, DecodeHint taskParam,
			DecodeOptions options) {
		// Each stage returns an empty list when it finds nothing, and the stop check runs between
		// stages.
		List<ExtendedBarcodeResult> results = new ArrayList<>();
		options.stopCheck.check(true);
		// Rows 3 above and 3 below each candidate reference row must match it too.
		RowInfo rowInfo = findBestRow(src, 3);
		if (null == rowInfo)
			return results;

		options.stopCheck.check(true);
		// About 100 evenly spaced rows are sampled, with at least 3 rows between samples.
		Region region = findScanRegion(src, rowInfo, 100, options.stopCheck);
		if (null == region)
			return results;

		options.stopCheck.check(true);
		NormalizedMatrix normalized = binarizeRegion(src, region);
		if (null == normalized)
			return results;

		options.stopCheck.check(true);
		List<ExtendedBarcodeResult> inits = transformBarcodes(normalized.matrix, normalized.offset, normalized.scale,
				region.minIndex, region.maxIndex, taskParam, options);

		options.stopCheck.check(true);
		List<ExtendedBarcodeResult> filterInits = DecodePipeline.decode(inits, options);

		options.stopCheck.check(true);
		List<ExtendedBarcodeResult> candidates = validateCandidates(src, region, filterInits, taskParam);
		options.stopCheck.check(true);
		refineAll(src, candidates, 3, 30, options.stopCheck);

		// Unless at least one candidate passes hasValidBarcode, every candidate is discarded.
		boolean has = hasValidBarcode(candidates);
		if (!has)
			return new ArrayList<>();

		results = candidates;

		return results;
	}

	/**
	 * True when some result has scale of at least 0.95, a non-zero count and text longer than 4
	 * characters.
	 */
	protected static boolean hasValidBarcode(List<ExtendedBarcodeResult> results) {
		for (int i = 0; i < results.size(); i++) {
			ExtendedBarcodeResult r = results.get(i);
			if (0.95 <= r.scale && 0 != r.count && 4 < r.text.length())
				return true;

		}
		return false;
	}

	/**
	 * All or nothing: results stays empty until every candidate has passed, so the first failure
	 * returns an empty list.
	 */
	protected static List<ExtendedBarcodeResult> validateCandidates(ByteBitmap src, Region region,
			List<ExtendedBarcodeResult> candidates, DecodeHint taskParam) {
		List<ExtendedBarcodeResult> results = new ArrayList<>();
		if (candidates.size() <= 0)
			return results;

		// y1 starts at the largest value and y2 at 0, so the loop narrows them to the combined y
		// span of all candidates.
		int y1 = src.width - 1;
		int y2 = 0;
		// ratio is the share of first-pass rows whose dark count reaches 70% of the reference
		// row's; with 60 of 100 rows and src.height 500, suggestedLen is 300.
		double ratio = filterByDensity(region.row, region.samples, 0.7).size() / (double) region.samples.size();
		int suggestedLen = TypeUtil.toInt(MathHelper.roundToEven(src.height * ratio), 14);
		for (int i = 0; i < candidates.size(); i++) {
			ExtendedBarcodeResult r = candidates.get(i);
			if (r.quality < 0.95)
				return results;

			int minX = MathHelper.min(MathHelper.min(r.points.topLeft.x(), r.points.topRight.x()),
					MathHelper.min(r.points.bottomRight.x(), r.points.bottomLeft.x()));
			int maxX = MathHelper.max(MathHelper.max(r.points.topLeft.x(), r.points.topRight.x()),
					MathHelper.max(r.points.bottomRight.x(), r.points.bottomLeft.x()));
			// The x spread must reach 25% of src.height and 60% of suggestedLen; with suggestedLen
			// 300 that is at least 180.
			int len = maxX - minX + 1;
			double rate = ((double) len) / src.height;
			double rate2 = ((double) len) / suggestedLen;
			if (rate < 0.25)
				return results;
			if (rate2 < 0.6)
				return results;

			int minY = MathHelper.min(MathHelper.min(r.points.topLeft.y(), r.points.topRight.y()),
					MathHelper.min(r.points.bottomRight.y(), r.points.bottomLeft.y()));
			int maxY = MathHelper.max(MathHelper.max(r.points.topLeft.y(), r.points.topRight.y()),
					MathHelper.max(r.points.bottomRight.y(), r.points.bottomLeft.y()));
			y1 = MathHelper.min(y1, minY);
			y2 = MathHelper.max(y2, maxY);
		}

		// Taken together, the candidates' y span must cover at least 70% of src.width.
		double ratio2 = ((double) (y2 - y1 + 1)) / src.width;
		if (ratio2 < 0.7)
			return results;

		results.addAll(candidates);
		return results;
	}

	/**
	 * d is the probe distance past each end and diag divides each gap into coarse steps.
	 */
	protected static void refineAll(ByteBitmap src, List<ExtendedBarcodeResult> results, int d, int diag,
			StopCheck stopCheck) {
		for (int i = 0; i < results.size(); i++) {
			stopCheck.check(true);
			refineCorners(src, results.get(i), d, diag, stopCheck);
		}
	}

	protected static void refineCorners(ByteBitmap src, ExtendedBarcodeResult r, int d, int tf, StopCheck stopCheck) {
		// The mean x of the four corners is the row index handed to extractRow, so that source row
		// supplies the reference pattern and threshold.
		int x = (r.points.topLeft.x() + r.points.topRight.x() + r.points.bottomRight.x() + r.points.bottomLeft.x()) / 4;
		int y1 = (r.points.topLeft.y() + r.points.bottomLeft.y()) / 2;
		int y2 = (r.points.topRight.y() + r.points.bottomRight.y()) / 2;
		if (y2 < y1) {
			int t = y1;
			y1 = y2;
			y2 = t;
		}
		int x1 = (r.points.topLeft.x() + r.points.topRight.x()) / 2;
		int x2 = (r.points.bottomRight.x() + r.points.bottomLeft.x()) / 2;
		if (x2 < x1) {
			int t = x1;
			x1 = x2;
			x2 = t;
		}
		RowInfo row = extractRow(src, x);

		boolean accuratePrev = false;
		boolean accurateLast = false;
		// The row d before x1 is probed over columns y1..y2; if it still matches, the band may
		// continue past x1 and is scanned in that direction.
		if (d < x1) {
			int mr = MathHelper.max(x1 - d, 0);
			int mm = countMismatchesInRange(src, row.binarized, row.threshold, mr, y1, y2);
			accuratePrev = isRunAcceptable(row, mm);
		}
		if (d < src.height - x2) {
			int ml = MathHelper.min(x2 + d, src.height - 1);
			int mm = countMismatchesInRange(src, row.binarized, row.threshold, ml, y1, y2);
			accurateLast = isRunAcceptable(row, mm);
		}
		if (!accuratePrev && !accurateLast)
			return;

		List<Integer> checks1 = new ArrayList<>();
		int step1 = 0;
		if (accuratePrev) {
			// Coarse pass with step max(x1 / tf, 3); for x1 = 120 and tf = 30 the rows are 0, 4,
			// ..., 120. step1 keeps the larger step for the fine pass.
			int step = MathHelper.max(x1 / tf, 3);
			step1 = MathHelper.max(step1, step);
			for (int ml = 0; ml <= x1; ml += step)
				checks1.add(ml);
		}
		if (accurateLast) {
			int step = MathHelper.max((src.height - x2) / tf, 3);
			step1 = MathHelper.max(step1, step);
			for (int ml = x2; ml < src.height; ml += step)
				checks1.add(ml);
		}
		ScanTask task1 = new ScanTask(src, row, checks1, y1, y2, stopCheck);
		List<Range> scanned = task1.scanInParallel();
		List<Integer> positions = filterByRunCount(row, scanned);
		if (positions.size() <= 0)
			return;

		Collections.sort(positions);
		// p1 and p2 can only move outward from x1 and x2.
		int p1 = MathHelper.min(positions.get(0), x1);
		int p2 = MathHelper.max(positions.get(positions.size() - 1), x2);
		List<Integer> checks2 = new ArrayList<>();
		// The fine pass checks every row from p1 - step1 - 5 to p1 + step1 + 4, clamped to the
		// image; p2 keeps its coarse value unless this pass matches rows beyond it.
		int q1 = MathHelper.max(p1 - 1, 0);
		int q2 = MathHelper.max(q1 - step1 - 4, 0);
		for (int ml = q2; ml <= q1; ml++)
			checks2.add(ml);

		int s1 = MathHelper.min(q1 + 1, src.height - 1);
		int s2 = MathHelper.min(p1 + step1 + 4, src.height - 1);
		for (int ml = s1; ml <= s2; ml++)
			checks2.add(ml);

		task1 = new ScanTask(src, row, checks2, y1, y2, stopCheck);
		scanned = task1.scanInParallel();
		List<Integer> ret = filterByRunCount(row, scanned);
		// If no row in the fine pass matches, the coarse matches are used instead.
		if (0 >= ret.size())
			ret = positions;

		Collections.sort(ret);
		p1 = MathHelper.min(ret.get(0), p1);
		p2 = MathHelper.max(ret.get(ret.size() - 1), p2);

		// Orientation comes from comparing the angle with π/4, and it decides which end receives
		// p1.
		boolean vertical = MathHelper.abs(r.skewAngle) < Math.PI / 4;
		// The corners are rewritten in place on the result's own quad; each new point takes the
		// old y as its first coordinate and p1 or p2 as its second.
		IntQuad q = r.points;
		if (vertical) {
			q.topLeft = new Point2(q.topLeft.y(), p1);
			q.topRight = new Point2(q.topRight.y(), p1);
			q.bottomRight = new Point2(q.bottomRight.y(), p2);
			q.bottomLeft = new Point2(q.bottomLeft.y(), p2);
		} else {
			q.topLeft = new Point2(q.topLeft.y(), p2);
			q.topRight = new Point2(q.topRight.y(), p2);
			q.bottomRight = new Point2(q.bottomRight.y(), p1);
			q.bottomLeft = new Point2(q.bottomLeft.y(), p1);
		}
	}

	/**
	 * ratio is the offset and scale is the factor from normalizeRuns; top and bottom are the band
	 * limits given to every result.
	 */
	protected static List<ExtendedBarcodeResult> transformBarcodes(ByteBitmap src, double ratio, double scale,
			int top, int bottom, DecodeHint taskParam, DecodeOptions blk) {
		List<ExtendedBarcodeResult> barcodes = decodeInitial(src, taskParam, blk);
		for (int i = 0; i < barcodes.size(); i++) {
			ExtendedBarcodeResult result = barcodes.get(i);
			boolean preferVert = MathHelper.abs(result.skewAngle) < Math.PI / 4;

			// minScore is scaled into source units by the same factor as the positions.
			result.minScore = (float) (result.minScore * scale);

			IntQuad q = result.points;
			if (preferVert) {
				// A normalized pixel p covers source columns ratio + p*scale through ratio +
				// p*scale + scale - 1, so the far edge gets the extra scale - 1; with offset 10
				// and scale 1.5, p = 4 spans 16 to 16.5 before conversion.
				q.topLeft = new Point2(TypeUtil.toInt(ratio + q.topLeft.y() * scale, 14), top);
				q.topRight = new Point2(TypeUtil.toInt(ratio + q.topRight.y() * scale + scale - 1, 14), top);
				q.bottomRight = new Point2(TypeUtil.toInt(ratio + q.bottomRight.y() * scale + scale - 1, 14), bottom);
				q.bottomLeft = new Point2(TypeUtil.toInt(ratio + q.bottomLeft.y() * scale, 14), bottom);
			} else {
				// When the angle is π/4 or more, the top corners take bottom and the extra scale -
				// 1 moves to the other pair of corners.
				q.topLeft = new Point2(TypeUtil.toInt(ratio + q.topLeft.y() * scale + scale - 1, 14), bottom);
				q.topRight = new Point2(TypeUtil.toInt(ratio + q.topRight.y() * scale, 14), bottom);
				q.bottomRight = new Point2(TypeUtil.toInt(ratio + q.bottomRight.y() * scale, 14), top);
				q.bottomLeft = new Point2(TypeUtil.toInt(ratio + q.bottomLeft.y() * scale + scale - 1, 14), top);
			}
		}
		return barcodes;
	}

	/**
	 * Decoders are built from a copy set to step 1, scale 1, small X-dimension, high quality and
	 * fast deconvolution; the scan lines use its step. The stop check still comes from blk. With no decoders
	 * the result is empty.
	 */
	public static List<ExtendedBarcodeResult> decodeInitial(ByteBitmap b, DecodeHint taskParam, DecodeOptions blk) {
		blk.stopCheck.check(true);
		final int SMALL_SCAN_STEP = 1;
		DecodeOptions neoblk = new DecodeOptions(blk);
		neoblk.scanStep = SMALL_SCAN_STEP;
		neoblk.scaleFactor = (float) 1.0;
		neoblk.xDimensionMode = XDimensionMode.SMALL;
		neoblk.qualityMode = BarcodeQualityMode.HIGH;
		neoblk.deconvolutionMode = DeconvolutionMode.FAST;

		List<BarcodeDecoder> decoders = BarcodeDecoder.createDecoders(taskParam, neoblk);
		if (decoders.size() <= 0) {
			return new ArrayList<>(); // no barcode is expected
		}

		blk.stopCheck.check(true);
		List lines = ScanLines.horizontalScanLines(b, new Rect(0, 0, b.width, b.height), neoblk.scanStep);
		List outcome = new ContrastStrategy().decode(b, lines, decoders, true, true, true, blk.stopCheck);
		blk.stopCheck.check(true);
		// Outcomes are grouped and decoded with the original blk, not the adjusted copy.
		return ResultMerger.groupAndDecode(outcome, decoders, b, taskParam, blk);
	}

	/**
	 * Builds a one-row majority pattern: a column is dark (0) when more than half the rows are 0
	 * there, otherwise light (0xFF).
	 */
	protected static ByteBitmap computeMedianRow(ByteBitmap threshold) {
		ByteBitmap mask = new ByteBitmap(threshold.width, 1);

		// Count dark pixels per column.
		byte[] dstData = threshold.data;
		// Counts are kept in a byte per column; with the five rows from sampleRows they stay at
		// most 5.
		byte[] dstMask = mask.data;
		int width = threshold.width;
		for (int y = 0; y < threshold.height; y++) {
			for (int x = 0; x < width; x++) {
				byte v = dstData[y * width + x];
				if ((v & 0xFF) == 0)
					dstMask[x]++;
			}
		}

		// Select dark columns.
		int halfCount = threshold.height / 2;
		for (int x = 0; x < width; x++) {
			int v = dstMask[x] & 0xFF;
			dstMask[x] = -1;
			if (halfCount < v)
				dstMask[x] = 0;
		}
		return mask;
	}

	/**
	 * Returns null with fewer than 5 positions; otherwise it copies 5 rows taken from the middle
	 * and quartiles of the list.
	 */
	protected static ByteBitmap sampleRows(ByteBitmap src, List<Integer> positions) {
		ByteBitmap matrix = new ByteBitmap(src.width, 5);
		if (positions.size() < 5)
			return null;

		List<Integer> sample = new ArrayList<>();
		// For 8 positions the chosen indices are 4, 3, 5, 2 and 6.
		sample.add(positions.get(positions.size() / 2));
		sample.add(positions.get(MathHelper.max(positions.size() / 2 - 1, 0)));
		sample.add(positions.get(MathHelper.min(positions.size() / 2 + 1, positions.size() - 1)));
		sample.add(positions.get(positions.size() / 4));
		sample.add(positions.get(positions.size() * 3 / 4));
		for (int y = 0; y < matrix.height; y++) {
			copyRow(src, matrix, sample.get(y), y);
		}
		return matrix;
	}

	/**
	 * Copies row y of src into row l of dst, using src.width as the stride for both, so dst must
	 * be at least as wide.
	 */
	protected static void copyRow(ByteBitmap src, ByteBitmap dst, int y, int l) {
		byte[] srcData = src.data;
		byte[] dstData = dst.data;
		final int width = src.width;
		for (int x = 0; x < width; x++) {
			dstData[l * width + x] = srcData[y * width + x];
		}
	}

	// Rescales the runs so that the narrowest one becomes xDim pixels wide.
	protected static NormalizedMatrix normalizeRuns(ByteBitmap bitmap, int xDim) {
		NormalizedMatrix ret = new NormalizedMatrix(bitmap, 0.0, 1);
		List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(bitmap.data);
		if (runs.size() < 3)
			return ret;

		// Leading and trailing nonzero runs are left out; the length of a skipped leading run
		// becomes the offset.
		int start = 0;
		if ((runs.get(start).value & 0xFF) != 0)
			start = 1;
		int end = runs.size() - 1;
		if ((runs.get(end).value & 0xFF) != 0)
			end = runs.size() - 2;
		// The smallest run length is taken as the unit; rescaling is skipped if it is below xDim
		// or if any run is not a whole multiple of it.
		int gcd = runs.get(start).length;
		for (int i = start; i <= end; i++) {
			if (runs.get(i).length < gcd)
				gcd = runs.get(i).length;
		}
		if (gcd < xDim)
			return ret;

		boolean isTotalOfMultipleOfGcd = true;
		int total = 0;
		for (int i = start; i <= end; i++) {
			if (runs.get(i).length % gcd != 0) {
				isTotalOfMultipleOfGcd = false;
				break;
			}
		}
		if (!isTotalOfMultipleOfGcd)
			return ret;

		// Example: runs 10 light, 3 dark, 6 light, 3 dark, 9 light give unit 3; the inner runs
		// become 2, 4 and 2 (total 8), the offset is 10 and the scale is 1.5.
		for (int i = start; i <= end; i++) {
			runs.get(i).length = TypeUtil.toInt(MathHelper.roundToEven((double) runs.get(i).length / gcd * xDim), 14);
			total += runs.get(i).length;
		}

		ByteBitmap normalized = new ByteBitmap(total, 1);
		byte[] dstData = normalized.data;

		int offset = 0;
		for (int i = start; i <= end; i++) {
			int length = runs.get(i).length;
			byte value = runs.get(i).value;

			for (int j = 0; j < length; j++)
				dstData[offset + j] = value;
			offset += length;
		}
		ret.matrix = normalized;
		if (0 != start)
			ret.offset = runs.get(0).length;
		ret.scale = (double) gcd / xDim;
		return ret;
	}

	/**
	 * Never returns null; with fewer than 5 matched rows it falls back to the reference row's own
	 * binarization.
	 */
	protected static NormalizedMatrix binarizeRegion(ByteBitmap src, Region r) {
		ByteBitmap source = sampleRows(src, r.candidates);
		ByteBitmap binarized = r.row.binarized;
		if (null != source) {
			ByteBitmap threshold = Binarizer2.otsuBinarize(source);
			binarized = computeMedianRow(threshold);
		}
		// Runs are rescaled so the narrowest is 2 pixels wide.
		NormalizedMatrix normalized = normalizeRuns(binarized, 2);

		// The rescaled row is copied into 5 identical rows for the decoders.
		ByteBitmap nnorm = new ByteBitmap(normalized.matrix.width, 5);
		for (int y = 0; y < nnorm.height; y++)
			copyRow(normalized.matrix, nnorm, 0, y);
		normalized.matrix = nnorm;
		return normalized;
	}

	/**
	 * Returns null unless a large enough band of rows matching the reference row is found.
	 */
	protected static Region findScanRegion(ByteBitmap src, RowInfo ri, int nb, StopCheck stopCheck) {
		// For a height of 1000 and nb of 100 the rows sampled are 0, 10, 20 and so on.
		double d = MathHelper.max(((double) src.height) / nb, 3);
		double y = 0;
		List<Integer> positions = new ArrayList<>();
		for (int row = 0; row < src.height; row = TypeUtil.toInt(y, 14)) {
			positions.add(row);
			y += d;
		}
		ScanTask t = new ScanTask(src, ri, positions, stopCheck);
		List<Range> samples = t.scanInParallel();

		List<Integer> r = filterByRunCount(ri, samples);
		if (r.size() <= 1)
			return null;

		Collections.sort(r);
		int y1 = r.get(0);
		int y2 = r.get(r.size() - 1);
		List<Integer> checks = new ArrayList<>();
		// After the first pass, the d + 5 rows just above the first match and the d + 5 rows from
		// just below the last match are scanned one by one to tighten the band edges.
		int q1 = MathHelper.max(y1 - 1, 0);
		int q2 = MathHelper.max(q1 - TypeUtil.toInt(d, 14) - 4, 0);
		for (int row = q2; row <= q1; row++)
			checks.add(row);

		int s1 = MathHelper.min(y2 + 1, src.height - 1);
		int s2 = MathHelper.min(s1 + TypeUtil.toInt(d, 14) + 4, src.height - 1);
		for (int row = s1; row <= s2; row++)
			checks.add(row);

		ScanTask task1 = new ScanTask(src, ri, checks, stopCheck);
		List<Range> checked = task1.scanInParallel();

		List<Integer> ret = filterByRunCount(ri, checked);

		List<Integer> merged = new ArrayList<>();
		merged.addAll(r);
		merged.addAll(ret);
		Collections.sort(merged);
		y1 = merged.get(0);
		y2 = merged.get(merged.size() - 1);

		// All scanned rows, sorted, are cut to those nearest the band limits so the match ratio
		// can be measured inside the band.
		List<Integer> _candidates = new ArrayList<>();
		_candidates.addAll(positions);
		_candidates.addAll(checks);
		Collections.sort(_candidates);
		List<Integer> filteredCandidates = subListBetween(_candidates, y1, y2);
		// Both lists need more than 4 rows, and the band must span at least a quarter of the
		// height.
		if (!((4 < merged.size()) && (4 < filteredCandidates.size())))
			return null;

		double ratio = ((double) (y2 - y1 + 1)) / src.height;
		if (ratio < 0.25)
			return null;

		// Example: 40 scanned rows inside the band with 35 matches gives 5 misses and a ratio of
		// 0.875, so the region is rejected.
		int seenRowCount = filteredCandidates.size() - merged.size();
		double seenRowRatio = ((double) merged.size()) / filteredCandidates.size();
		if (2 < seenRowCount && seenRowRatio < 0.9) {
			return null;
		}

		Region region = new Region(ri);
		region.minIndex = y1;
		region.maxIndex = y2;
		region.filtered.addAll(filteredCandidates);
		region.candidates.addAll(merged);
		region.samples.addAll(samples);
		return region;
	}

	/**
	 * Takes the entries from the one closest to y1 through the one closest to y2, picking the
	 * first on ties; empty if the list is empty or the indices are reversed.
	 */
	protected static List<Integer> subListBetween(List<Integer> filtered, int y1, int y2) {
		List<Integer> result = new ArrayList<>();
		int y1i = -1;
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < filtered.size(); i++) {
			int v = MathHelper.abs(filtered.get(i) - y1);
			if (v < min) {
				y1i = i;
				min = v;
			}
		}
		int y2i = -1;
		int max = Integer.MAX_VALUE;
		for (int i = 0; i < filtered.size(); i++) {
			int v = MathHelper.abs(filtered.get(i) - y2);
			if (v < max) {
				y2i = i;
				max = v;
			}
		}
		if (y1i < 0 || y2i < 0)
			return result;

		if (y2i - y1i < 0)
			return result;

		for (int i = y1i; i <= y2i; i++) {
			result.add(filtered.get(i));
		}
		return result;
	}

	/**
	 * Keeps the rows whose dark count reaches target times the reference row's zero count,
	 * rounded.
	 */
	protected static List<Integer> filterByDensity(RowInfo row, List<Range> samples, double target) {
		List<Integer> filtered = new ArrayList<>();
		int darkCount = TypeUtil.toInt(MathHelper.roundToEven(row.zeroCount * target), 14);
		for (int i = 0; i < samples.size(); i++) {
			Range r = samples.get(i);
			if (darkCount <= r.darkCount)
				filtered.add(r.index);
		}
		return filtered;
	}

	/**
	 * Returns the row indices whose mismatch count isRunAcceptable accepts, in input order.
	 */
	protected static List<Integer> filterByRunCount(RowInfo row, List<Range> candidates) {
		List<Integer> filtered = new ArrayList<>();
		for (int i = 0; i < candidates.size(); i++) {
			Range r = candidates.get(i);
			if (isRunAcceptable(row, r.mismatches))
				filtered.add(r.index);
		}
		return filtered;
	}

	/**
	 * 0 or 1 mismatches always pass; 2 to 5 pass only when they reach 70% of the row's
	 * transitions, and more than 5 never pass. With zero transitions the ratio is infinite, so
	 * only the cap applies.
	 */
	protected static boolean isRunAcceptable(RowInfo row, int mismatchedSwitches) {
		if (mismatchedSwitches < 2)
			return true;

		double ratio = ((double) mismatchedSwitches) / row.transitions;
		if (ratio < 0.7)
			return false;

		if (5 < mismatchedSwitches)
			return false;

		return true;
	}

	/**
	 * Considers the rows at a quarter, half and three quarters of the height; returns null when
	 * none qualifies.
	 */
	protected static RowInfo findBestRow(ByteBitmap b, int l) {
		int rawRows[] = new int[] { b.height / 4, b.height / 2, b.height * 3 / 4 };
		List<RowInfo> rows = new ArrayList<>();
		for (int i = 0; i < rawRows.length; i++) {
			int y = rawRows[i];
			RowInfo r = extractRow(b, y);
			// At least 30% of the row must be dark.
			if ((((double) r.zeroCount) / r.length) < 0.3)
				continue;

			if (10 > r.transitions) // 跳变次数最多只有9次
				continue;

			// The rows l above and below (clamped, at least 1 away) must match the row's pattern,
			// so a single noisy row is not chosen.
			int y1 = MathHelper.max(y - MathHelper.max(l, 1), 0);
			int mm = countMismatches(b, r.binarized, r.threshold, y1);
			int y2 = MathHelper.min(y + MathHelper.max(l, 1), b.height - 1);
			int mm2 = countMismatches(b, r.binarized, r.threshold, y2);
			if (!isRunAcceptable(r, mm) || !isRunAcceptable(r, mm2))
				continue;

			rows.add(r);
		}
		if (rows.size() <= 0)
			return null;

		double maxWhites = 0;
		double maxRuns = 0;
		for (int i = 0; i < rows.size(); i++) {
			RowInfo r = rows.get(i);
			maxWhites = MathHelper.max(maxWhites, r.zeroCount);
			maxRuns = MathHelper.max(maxRuns, r.transitions); // 计算最多的跳变次数
		}

		RowInfo ri = rows.get(0);
		double ratio = 0;
		for (int i = 0; i < rows.size(); i++) {
			RowInfo r = rows.get(i);
			// The score is the dark count times the transition count, each relative to the best
			// seen; the first row with the highest score wins.
			double ratio2 = (r.zeroCount / maxWhites) * (r.transitions / maxRuns);
			if (ratio < ratio2) {
				ri = r;
				ratio = ratio2;
			}
		}

		return ri;
	}

	/**
	 * Takes row y of src and computes its statistics at construction.
	 */
	protected static RowInfo extractRow(ByteBitmap src, int y) {
		ByteBitmap matrix = new ByteBitmap(src.width, 1);
		byte[] srcData = src.data;
		byte[] dstData = matrix.data;
		final int width = src.width;
		for (int x = 0; x < width; x++) {
			dstData[x] = srcData[y * width + x];
		}
		return new RowInfo(matrix, y);
	}

	/**
	 * Compares row `row` over the full width of the reference row.
	 */
	protected static int countMismatches(ByteBitmap src, ByteBitmap converted, byte threshold, int row) {
		Range r = scanRange(src, converted, threshold, row, 0, converted.width - 1);
		return r.mismatches;
	}

	protected static int countMismatchesInRange(ByteBitmap src, ByteBitmap converted, byte threshold, int row, int from,
			int to) {
		Range r = scanRange(src, converted, threshold, row, from, to);
		return r.mismatches;
	}

	/**
	 * Thresholds each source pixel in row `row` with the reference threshold and counts columns
	 * whose result differs from the reference row.
	 */
	protected static Range scanRange(ByteBitmap src, ByteBitmap converted, byte threshold, int row, int from, int to) {
		// to is clamped to the reference width, and an inverted range collapses to the single
		// column to.
		if (converted.width <= to)
			to = converted.width - 1;
		if (to < from)
			from = to;

		Range result = new Range(row, from, to);
		int darkCount = 0;
		int mismatches = 0;

		byte[] srcData = src.data;
		byte[] convertedData = converted.data;
		final int srcWidth = src.width;
		for (int x = from; x <= to; x++) {
			byte convertedValue = convertedData[x];
			byte pixelValue = (byte) 0xFF;
			// Pixels at or below the threshold count as dark (0) and are also tallied in
			// darkCount.
			if ((srcData[row * srcWidth + x] & 0xFF) <= (threshold & 0xFF)) {
				pixelValue = 0;
				darkCount++;
			}
			// The reference is expected to hold only 0 and 0xFF; any other stored value always
			// counts as a mismatch.
			if ((convertedValue & 0xFF) != (pixelValue & 0xFF)) {
				mismatches++;
			}
		}
		result.mismatches = mismatches;
		result.darkCount = darkCount;
		return result;
	}
}
