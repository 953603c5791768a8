/*
 * Shared machinery for finding and decoding width-pattern symbols from runs of alternating bar and
 * space widths. tryLocate and tryLocateWith build a search quad beside a found cluster and scan it
 * with a strategy. They then pass the resulting symbols through buildRegion, which filters by
 * envelope and projection, clusters them, filters by points, runs the geometry pass and checks
 * checksum weights. scanCandidates runs that left and right search once per scan strategy and
 * keeps the best-scoring candidate. ScanWorker spreads the work over clusters on the task
 * scheduler, and each worker uses its own copy of the processor. scanWith sets scanAction, which
 * picks the branch extractSegments takes, so both must run on the same instance.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.RssReader;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses supply row-wise and scan-wise segment collection and the checksum weight; the search,
 * filtering and candidate selection here are shared.
 */
abstract class ZebraSegmentProcessor extends SegmentBuilder
{
	/**
	 * Its barcodeHeight is the minimum span that scanWith passes to tryLocateWith.
	 */
	protected BarcodeReaderBase2 segmenter;
	/**
	 * 0 selects row collection in extractSegments. scanWith sets 1 before the left search and 2
	 * before the right one, and any other value makes extractSegments throw.
	 */
	protected int scanAction = 0;
	/**
	 * -1 until scanWith stores the center cluster's channel here.
	 */
	protected int scanRow = -1;

	/**
	 * Modes 1 and 2 share collectScanSegments, which can only tell the two sides apart by reading
	 * scanAction.
	 */
	@Override
	public List<Symbol> extractSegments(List<MatrixUtil.Run> runs)
	{
		List<Symbol> segments;
		switch (scanAction)
		{
			case 0:
				segments = collectRowSegments(runs);
				break;
			case 1:
			case 2:
				segments = collectScanSegments(runs);
				break;
			default:
				throw new ArgumentException("Unknown ScanAction in DBaseProcessor.GetBacodeSegmentsFromZebrasList");
		}

		return segments;
	}

	protected abstract List<Symbol> collectRowSegments(List<MatrixUtil.Run> runs);

	protected abstract List<Symbol> collectScanSegments(List<MatrixUtil.Run> runs);

	/**
	 * Difference to minus from, with each coordinate converted by TypeUtil.castToInt. For example,
	 * from (1.5, 2) to (4, 7.5) gives (2.5, 5.5) before conversion.
	 */
	protected static Point2 vectorBetween(PointF from, PointF to)
	{
		return new Point2(TypeUtil.castToInt(Float.valueOf(to.getX() - from.getX()), 13),
				TypeUtil.castToInt(Float.valueOf(to.getY() - from.getY()), 13));
	}

	/**
	 * Picks the segment that has the endpoint nearest to point, keeping segmentA on ties, and
	 * returns that segment's endpoint farther from point. With point (0,0), segmentA (1,0)-(9,0)
	 * and segmentB (5,5)-(6,6), the distances are 1 against about 7.07, so A is chosen and (9,0)
	 * is returned.
	 */
	protected Point2 chooseEdge(Point2 point, Segment segmentA, Segment segmentB)
	{
		double distanceA = MathHelper.min(GeometryUtils.distance(point.cloneValue(), segmentA.start.cloneValue()), GeometryUtils.distance(point.cloneValue(), segmentA.end.cloneValue()));
		double distanceB = MathHelper.min(GeometryUtils.distance(point.cloneValue(), segmentB.start.cloneValue()), GeometryUtils.distance(point.cloneValue(), segmentB.end.cloneValue()));
		Segment edge = segmentA;
		if (distanceB < distanceA)
		{
			edge = segmentB;
		}

		double infStart = GeometryUtils.distance(point.cloneValue(), edge.start.cloneValue());
		double infEnd = GeometryUtils.distance(point.cloneValue(), edge.end.cloneValue());
		Point2 start = edge.start.cloneValue();
		if (infStart < infEnd)
		{
			edge.end.copyTo(start);
		}

		return start;
	}

	protected abstract int computeWeight(byte[] samples);

	/**
	 * A region survives only when computeWeight returns zero or more. A negative weight means its
	 * unpacked widths were rejected.
	 */
	protected List<Cluster> filterValid(List<Cluster> regions)
	{
		// A new list is built, so the input list is unchanged and the surviving regions keep their
		// order.
		List<Cluster> results = new ArrayList<Cluster>();
		for (int idx = 0; idx < regions.size(); idx++)
		{
			Cluster region = regions.get(idx);
			byte[] samples = RssReader.encodeValue(region.channel);
			int weight = computeWeight(samples);
			if (0 <= weight)
			{
				results.add(region);
			}
		}

		return results;
	}

	/**
	 * Searches one side of zbend for a neighbouring symbol using a ScaledTripleStrategy.
	 * lateralSpan is 2.4*spread clamped to 5..40, height is spread*minSpan but at least minSpan,
	 * and width is weight+4*spread but at least weight+8. With spread 3, weight 20 and minSpan 5
	 * these come to 7.2, 15 and 32. Returns null when nothing valid is found.
	 */
	protected Cluster tryLocate(Cluster zbend, ByteBitmap image, BarcodeDecoder reader, boolean leading, float minSpan, StopCheck terminator)
	{
		// Stop checks come before and after each costly step so a stop request is noticed between
		// them.
		terminator.check(true);
		float factor = 10.0F;
		float lateralSpan = QuadUtils.clampValue(zbend.spread * 2.4F, 5.0F, 40.0F);
		float widthSpan = 0.0F;
		float supplemental = 0.0F;
		float height = MathHelper.max(zbend.spread * minSpan, minSpan);
		float width = MathHelper.max(zbend.weight + zbend.spread * 4.0F, zbend.weight + 8.0F);
		float offsetStart = 0.0F;
		float offsetEnd = 0.0F;
		// leading puts -width at the start offset and height at the end; the other side swaps
		// them.
		if (leading)
		{
			offsetStart = -width;
			offsetEnd = height;
		}
		else
		{
			offsetStart = height;
			offsetEnd = -width;
		}

		IntQuad zbarea = BarcodeScanner.buildRegion(zbend, leading, lateralSpan, offsetStart, offsetEnd, factor);
		List<Segment> zbareas = QuadUtils.pairEdgePoints(zbarea, 1);
		Variants.ScaledTripleStrategy zbimage = new Variants.ScaledTripleStrategy();
		List<Symbol> segments = zbimage.decodeSingle(image, zbareas, reader, true, false, false, terminator);
		terminator.check(true);
		zbend = buildRegion(zbend, leading, segments, image, factor, terminator);
		terminator.check(true);
		return zbend;
	}

	/**
	 * Same sizing and flow as tryLocate, but it scans with the caller's reader2 strategy. scanWith
	 * calls it with this processor as the decoder.
	 */
	protected Cluster tryLocateWith(Cluster zbend, ByteBitmap image, BarcodeDecoder reader, boolean leading, float minSpan, BarcodeScanTask reader2, StopCheck terminator)
	{
		terminator.check(true);
		float factor = 10.0F;
		float lateralSpan = QuadUtils.clampValue(zbend.spread * 2.4F, 5.0F, 40.0F);
		float widthSpan = 0.0F;
		float supplemental = 0.0F;
		float height = MathHelper.max(zbend.spread * minSpan, minSpan);
		float width = MathHelper.max(zbend.weight + zbend.spread * 4.0F, zbend.weight + 8.0F);
		float offsetStart = 0.0F;
		float offsetEnd = 0.0F;
		if (leading)
		{
			offsetStart = -width;
			offsetEnd = height;
		}
		else
		{
			offsetStart = height;
			offsetEnd = -width;
		}

		IntQuad zbarea = BarcodeScanner.buildRegion(zbend, leading, lateralSpan, offsetStart, offsetEnd, factor);
		List<Segment> zbareas = QuadUtils.pairEdgePoints(zbarea, 1);
		List<Symbol> segments = reader2.decodeSingle(image, zbareas, reader, true, false, false, terminator);
		terminator.check(true);
		zbend = buildRegion(zbend, leading, segments, image, factor, terminator);
		terminator.check(true);
		return zbend;
	}

	/**
	 * Narrows the scanned symbols to one neighbour region. The order is envelope filter,
	 * projection filter against zbend, distance clustering, point filter, geometry pass, and
	 * finally the checksum check in filterValid. Returns null if projection yields null or no
	 * cluster survives. Otherwise it returns the cluster chosen by pickBest, after mergeSiblings
	 * has been applied to it and the rest.
	 */
	protected Cluster buildRegion(Cluster zbend, boolean leading, List<Symbol> segments, ByteBitmap image, float factor, StopCheck terminator)
	{
		List<Symbol> zbsegments = segments;
		terminator.check(true);
		// The last bound scales with spread but is at least 15: spread 4 gives 15 and spread 6
		// gives 18.
		zbsegments = RegionFilter.filterByEnvelope(zbsegments, zbend.weight / zbend.spread, zbend.weight, 0.8F, 1.3F, 3.0F, MathHelper.max(zbend.spread * 3.0F, 15.0F));
		terminator.check(true);
		// Projection bounds are 0.25*spread (at least 0.5) and 1.5*spread (at least 3), so spread
		// 4 gives 1.0 and 6.0.
		zbsegments = BarcodeScanner.filterByProjection(zbend, zbsegments, leading, leading, MathHelper.max(zbend.spread * 0.25F, 0.5F), MathHelper.max(zbend.spread * 1.5F, 3.0F), factor);
		terminator.check(true);
		// A null list from the projection step means no usable neighbour; it is the only filter
		// result checked for null.
		if (null == zbsegments)
		{
			return null;
		}
		else
		{
			List<Cluster> zcontainers = Grouper.clusterByDistance(zbsegments, new Grouper.DefaultSettings(), terminator);
			terminator.check(true);
			zcontainers = RegionFilter.filterByPoints(zcontainers, new RegionFilter.FilterOptions());
			SymbolGeometry.processAllSymbols(zcontainers, image, 0, terminator);
			terminator.check(true);
			if (zcontainers.size() <= 0)
			{
				return null;
			}
			else
			{
				// The checksum check runs last, once per remaining cluster, after the cheaper
				// geometric filters have removed most candidates.
				zcontainers = filterValid(zcontainers);
				terminator.check(true);
				if (zcontainers.size() <= 0)
				{
					return null;
				}
				else
				{
					Cluster option = BarcodeScanner.pickBest(zbend, zcontainers);
					terminator.check(true);
					BarcodeScanner.mergeSiblings(zbend, option, zcontainers, 0.0F, 0.75F);
					terminator.check(true);
					return option;
				}
			}
		}
	}

	/**
	 * Tries to match positions runs starting step runs after segment.row, and returns null if that
	 * window falls outside runs or matchSegments rejects it. With row 10, step 4 and positions 8,
	 * the window starts at 14 and needs runs.size() of at least 22.
	 */
	protected Symbol extendForward(SymbologyIdentifier format, List<MatrixUtil.Run> runs, Symbol segment, int positions, int groupSize, boolean mirror, int step, int channels, float tolerance)
	{
		int end = segment.row + step;
		if (end >= 0 && runs.size() - end >= positions)
		{
			Symbol result = matchSegments(end, format, runs, segment, positions, groupSize, mirror, channels, tolerance);
			if (null == result)
			{
				return null;
			}
			else
			{
				return result;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * The window ends just before segment.row: start is row minus positions, so row 10 with 8
	 * positions tries runs 2..9.
	 */
	protected Symbol extendBackward(SymbologyIdentifier format, List<MatrixUtil.Run> runs, Symbol segment, int positions, int groupSize, boolean mirror, int step, int channels, float tolerance)
	{
		int start = segment.row - positions;
		if (start >= 0 && runs.size() - start >= positions)
		{
			Symbol result = matchSegments(start, format, runs, segment, positions, groupSize, mirror, channels, tolerance);
			if (null == result)
			{
				return null;
			}
			else
			{
				return result;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Accepts the window only if its width per module is within tolerance of the reference's, as a
	 * relative error, and then decodes it. The reference gives |start.x-end.x|/channels and the
	 * window gives length/groupSize. For example, 60 px over 12 channels is 5 and 85 px over 17
	 * modules is 5, so the error is 0.
	 */
	protected Symbol matchSegments(int start, SymbologyIdentifier format, List<MatrixUtil.Run> runs, Symbol ref, int positions, int groupSize, boolean mirror, int channels, float tolerance)
	{
		int[] block = new int[positions];
		int length = 0;
		for (int idx = 0; idx < positions; idx++)
		{
			int idx2 = idx + start;
			length += runs.get(idx2).length;
			block[idx] = runs.get(idx2).length;
		}

		// Only the width array is reversed; row and the x positions still describe the window in
		// run order.
		if (mirror)
		{
			SystemArray.reverse(SystemArray.wrap(block));
		}

		// expected module width taken from the reference segment
		float normedDelta = (float)MathHelper.abs(ref.start.getX() - ref.end.getX()) / channels;
		float error = MathHelper.abs(normedDelta - (float)length / groupSize) / normedDelta;
		if (tolerance < error)
		{
			return null;
		}
		else
		{
			RssReader.DecodeResult decoded = decodeGroup(block, positions, groupSize);
			if (decoded == null)
			{
				return null;
			}
			else
			{
				// The symbol spans length pixels from the first run's start. Its margin is
				// |groupSize - error|/groupSize, so groupSize 17 with error 1.7 gives 0.9.
				Symbol result = new Symbol();
				result.format = format;
				result.row = start;
				result.segments = positions;
				result.start.setX(runs.get(start).start);
				result.end.setX(result.start.getX() + length - 1);
				result.sections = groupSize;
				result.group = decoded.value;
				result.score = decoded.error;
				result.margin = MathHelper.abs(groupSize - decoded.error) / groupSize;
				return result;
			}
		}
	}

	/**
	 * Scales the widths to modules units, then for each parity split runs two searches. Elements
	 * 0,2,... must sum to split.oddSum and elements 1,3,... must sum to split.evenSum. A split is
	 * skipped if either search error exceeds 10, and the lowest combined error decides the value.
	 * Returns null when modules > 31 or no split passes.
	 */
	private RssReader.DecodeResult decodeGroup(int[] seq, int digits, int modules)
	{
		if (modules > 31)
		{
			return null;
		}
		else
		{
			float[] wpattern = RssReader.scaleWidths(seq, modules);
			List<ParitySplit> splits = splitByParity(wpattern, modules, 5.0F);
			int value = -1;
			// A large float sentinel; each accepted error is at most 20, so the first passing
			// split always replaces it.
			float error = 2.14748365E9F;
			for (int idx = 0; idx < splits.size(); idx++)
			{
				ParitySplit split = splits.get(idx);
				byte[] oddScale = new byte[digits];
				byte[] evenScale = new byte[digits];
				float oddError = 2.14748365E9F;
				// One-element arrays act as out parameters for the recursive search's best error
				// and best width array.
				float[] errorHolder = new float[] { oddError };
				byte[][] scaleHolder = new byte[][] { evenScale };
				enumerateBars(split.oddSum, split.oddMaxWidth, wpattern, 1.0F, digits, oddScale, 0, 0, 0.0F, errorHolder, scaleHolder);
				oddError = errorHolder[0];
				evenScale = scaleHolder[0];
				if (oddError > 10.0F)
				{
					continue;
				}

				float evenError = 2.14748365E9F;
				// The best widths from the first pass become the working array. The second pass
				// fills positions 1,3,... around them, so its saved best holds every element's
				// width.
				System.arraycopy(evenScale, 0, oddScale, 0, evenScale.length);
				errorHolder[0] = evenError;
				scaleHolder[0] = evenScale;
				// The search stops when position equals expected; from 1 in steps of 2 that is
				// digits+1 for an even digits.
				enumerateBars(split.evenSum, split.evenMaxWidth, wpattern, 1.0F, digits + 1, oddScale, 1, 0, 0.0F, errorHolder, scaleHolder);
				evenError = errorHolder[0];
				evenScale = scaleHolder[0];
				if (evenError > 10.0F)
				{
					continue;
				}

				if (error > oddError + evenError)
				{
					error = oddError + evenError;
					value = RssReader.bitsToValue(evenScale, modules);
				}
			}

			return value == -1 ? null : new RssReader.DecodeResult(value, error);
		}
	}

	// Tries every integer width for each second element and keeps the combination
	// with the requested sum that is closest to the measured widths.
	private void enumerateBars(int targetSum, int maxDigit, float[] sequence, float tolerance, int expected, byte[] scaleA, int position, int sum, float errorSum, float[] errorHolder, byte[][] scaleB)
	{
		// Only complete choices whose total equals targetSum and whose error beats the best so far
		// are saved.
		if (expected == position)
		{
			if (sum == targetSum && errorHolder[0] > errorSum)
			{
				errorHolder[0] = errorSum;
				System.arraycopy(scaleA, 0, scaleB[0], 0, scaleA.length);
			}

		}
		else
		{
			// Candidate widths lie within tolerance of the measured width and are clamped to
			// 1..maxDigit, so 2.4 with tolerance 1 tries 2 and 3.
			int begin = MathHelper.max(1, TypeUtil.castToInt(Double.valueOf(MathHelper.ceiling((double)(sequence[position] - tolerance))), 14));
			int end = MathHelper.min(maxDigit, TypeUtil.castToInt(Double.valueOf(MathHelper.floor(sequence[position] + tolerance)), 14));
			for (int m = begin; m <= end; m++)
			{
				// m only grows, so once the sum overshoots, no larger m can fit and the method
				// returns.
				if (sum + m > targetSum)
				{
					return;
				}

				scaleA[position] = (byte)m;
				enumerateBars(targetSum, maxDigit, sequence, tolerance, expected, scaleA, position + 2, sum + m, errorSum + MathHelper.abs(m - sequence[position]), errorHolder, scaleB);
			}
		}

	}

	/**
	 * Sums the even-index and odd-index widths, then looks up the matching splits.
	 * The pattern length must be even, or the even array is too short for its last entry.
	 */
	private List<ParitySplit> splitByParity(float[] pattern, int nm, float tolerance)
	{
		float[] even = new float[pattern.length / 2];
		float ESum = 0.0F;
		for (int idx = 0; idx < pattern.length; idx += 2)
		{
			ESum += pattern[idx];
			even[idx / 2] = pattern[idx];
		}

		float[] odd = new float[pattern.length / 2];
		float OSum = 0.0F;
		for (int idx = 1; idx < pattern.length; idx += 2)
		{
			OSum += pattern[idx];
			odd[idx / 2] = pattern[idx];
		}

		return ParitySplit.findSplits(ESum, OSum, nm, tolerance);
	}

	/**
	 * For narrow clusters (spread under 2.2), a WideBlockStrategy scan is tried first and returned
	 * alone if it succeeds. Otherwise every reader from selectReaders is tried. The result is a
	 * single-element list holding the highest-scoring candidate, or an empty list if none succeed.
	 */
	protected List<ScanCandidate> scanCandidates(Cluster zbend, ByteBitmap image, DecodeOptions options, StopCheck terminator)
	{
		ScanCandidate candidate = null;
		if (zbend.spread < 2.2)
		{
			candidate = scanWith(zbend, image, new Variants.WideBlockStrategy(), terminator);
			if (null != candidate)
			{
				List<ScanCandidate> results = new ArrayList<ScanCandidate>();
				results.add(candidate);
				return results;
			}
		}

		List<ScanCandidate> candidates = new ArrayList<ScanCandidate>();
		ScanCandidate s1Heuristic = null;
		BarcodeScanTask[] readers = selectReaders(options);
		for (int idx = 0; idx < readers.length; idx++)
		{
			options.stopCheck.check(true);
			BarcodeScanTask reader = readers[idx];
			candidate = scanWith(zbend, image, reader, terminator);
			if (null != candidate)
			{
				if (TypeUtil.isInstanceOf(reader, Variants.SimpleStrategy.class))
				{
					// Kept as a separate ScanCandidate object from the one added to candidates.
					s1Heuristic = new ScanCandidate(candidate);
				}

				candidates.add(candidate);
			}
		}

		options.stopCheck.check(true);
		candidate = pickBest(candidates);
		if (candidate == null)
		{
			return new ArrayList<ScanCandidate>();
		}
		else
		{
			// The SimpleStrategy result replaces the best one when it is close on both sides and
			// scores high itself. Close means right within 0.03 and left within 0.02; high means
			// right above 0.75 and left above 0.8; its module width must also be under 1.5. For
			// example, right 0.85 and left 0.9 against right 0.87 and left 0.91 qualifies.
			if (null != s1Heuristic && -0.03F < s1Heuristic.rightScore - candidate.rightScore && -0.02 < s1Heuristic.leftScore - candidate.leftScore && 0.75 < s1Heuristic.rightScore && 0.8 < s1Heuristic.leftScore && s1Heuristic.moduleWidth < 1.5F)
			{
				candidate = s1Heuristic;
			}

			List<ScanCandidate> results = new ArrayList<ScanCandidate>();
			results.add(candidate);
			return results;
		}
	}

	/**
	 * The highest leftScore+rightScore wins, ties keep the earlier candidate, and an empty list
	 * gives null.
	 */
	protected static ScanCandidate pickBest(List<ScanCandidate> candidates)
	{
		ScanCandidate option = null;
		if (candidates.size() <= 0)
		{
			return option;
		}
		else
		{
			option = candidates.get(0);
			for (int idx = 0; idx < candidates.size(); idx++)
			{
				ScanCandidate scanCandidate = candidates.get(idx);
				if (option.leftScore + option.rightScore < scanCandidate.leftScore + scanCandidate.rightScore)
				{
					option = scanCandidate;
				}
			}

			return option;
		}
	}

	/**
	 * Searches the left side (leading false, scanAction 1) and then the right side (leading true,
	 * scanAction 2) with the same reader; a failure on either side gives null. scanRow and
	 * scanAction stay changed afterwards, so concurrent scans need separate instances.
	 */
	protected ScanCandidate scanWith(Cluster zbend, ByteBitmap image, BarcodeScanTask reader, StopCheck terminator)
	{
		ScanCandidate candidate = null;
		scanRow = zbend.channel;
		scanAction = 1;
		Cluster leftRegion = tryLocateWith(zbend, image, this, false, segmenter.barcodeHeight, reader, terminator);
		if (null == leftRegion)
		{
			return candidate;
		}
		else
		{
			scanAction = 2;
			Cluster rightRegion = tryLocateWith(zbend, image, this, true, segmenter.barcodeHeight, reader, terminator);
			if (null == rightRegion)
			{
				return candidate;
			}
			else
			{
				candidate = new ScanCandidate(zbend, leftRegion, rightRegion);
				return candidate;
			}
		}
	}

	/**
	 * LOW quality or SLOW deconvolution gets the seven-strategy list. Otherwise, a quality other
	 * than NORMAL together with deconvolution other than NORMAL gets the three-strategy list, and
	 * every remaining case gets six. SimpleStrategy comes first in each list.
	 */
	private BarcodeScanTask[] selectReaders(DecodeOptions options)
	{
		BarcodeScanTask[] selection;
		if (options.qualityMode != BarcodeQualityMode.LOW)
		{
			DeconvolutionMode deconvolution = options.deconvolutionMode;
			if (deconvolution != DeconvolutionMode.SLOW)
			{
				if (options.qualityMode != BarcodeQualityMode.NORMAL)
				{
					deconvolution = options.deconvolutionMode;
					if (deconvolution != DeconvolutionMode.NORMAL)
					{
						selection = new BarcodeScanTask[] {new Variants.SimpleStrategy(), new Variants.InvertedOffsetStrategy(), new Variants.ShiftedOffsetStrategy()};
						return selection;
					}
				}

				selection = new BarcodeScanTask[] {new Variants.SimpleStrategy(), new Variants.InvertedOffsetStrategy(), new Variants.WeightedScaleStrategy(), new Variants.ShiftedOffsetStrategy(), new Variants.LevelScaleStrategy(), new Variants.ScaledBytesStrategy()};
				return selection;
			}
		}

		selection = new BarcodeScanTask[] {new Variants.SimpleStrategy(), new Variants.LevelScaleStrategy(), new Variants.ShiftedOffsetStrategy(), new Variants.InvertedOffsetStrategy(), new Variants.WeightedScaleStrategy(), new Variants.ShiftedBitsStrategy(), new Variants.FractionalScaleStrategy()};
		return selection;
	}

	/**
	 * Keeps, in this order, those of the three processors whose canDecode accepts hints; the list
	 * may be empty.
	 */
	public static List<BarcodeDecoder> createProcessors(DecodeHint hints, DecodeOptions options)
	{
		List<BarcodeDecoder> result = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder reader = null;
		reader = new DataBar14Processor(options);
		if (reader.canDecode(hints))
		{
			result.add(reader);
		}

		reader = new LimitedProcessor(options);
		if (reader.canDecode(hints))
		{
			result.add(reader);
		}

		reader = new DatabarExpandedProcessor(options);
		if (reader.canDecode(hints))
		{
			result.add(reader);
		}

		return result;
	}

	public ZebraSegmentProcessor(DecodeOptions options)
	{
		super(options);
	}

	/**
	 * scanAction and scanRow are carried over so the copy collects in the same mode.
	 */
	public ZebraSegmentProcessor(ZebraSegmentProcessor other)
	{
		super(other);
		scanAction = other.scanAction;
		scanRow = other.scanRow;
	}

	/**
	 * Integer constants registered by name with EnumBase in the static initializer; the private
	 * constructor prevents instances.
	 */
	protected static final class SsaFieldKeys extends EnumBase
	{
		public static final int TARGET = 0;
		public static final int SEGMENT_LEFT = 1;
		public static final int SEGMENT_RIGHT = 2;

		static
		{
			EnumBase.register(new EnumBase.SimpleEnumInfo(SsaFieldKeys.class, Integer.class){{
				addValue("ssaTarget", TARGET);
				addValue("ssaSegmentLeft", SEGMENT_LEFT);
				addValue("ssaSegmentRight", SEGMENT_RIGHT);
			}});
		}

		private SsaFieldKeys() {}
	}

	/**
	 * A center cluster with its optional left and right neighbours plus the geometry and scores
	 * derived from them; center serves as its ItemProvider point.
	 */
	protected static class ScanCandidate implements ItemProvider
	{
		public Cluster centerRegion;
		public Cluster leftRegion;
		public Cluster rightRegion;
		public int rowIndex;
		public float moduleWidth;
		public byte[] leftBits;
		public byte[] rightBits;
		public Point2 center;
		public Segment leftBoundary;
		public Segment rightBoundary;
		public Line topLine;
		public Line bottomLine;
		public Point2 topEdge;
		public Point2 bottomEdge;
		public IntQuad orientation;
		public float leftScore;
		public float rightScore;

		/**
		 * centerRegion must be non-null. When a neighbour is null, its boundary falls back to the
		 * center's own side segment and its bits stay as the constructor left them.
		 */
		protected void initFromRegions()
		{
			rowIndex = centerRegion.channel;
			moduleWidth = centerRegion.spread;
			if (null != leftRegion)
			{
				byte[] tmp = RssReader.encodeValue(leftRegion.channel);
				leftBits = tmp;
			}

			if (null != rightRegion)
			{
				byte[] tmp = RssReader.encodeValue(rightRegion.channel);
				rightBits = tmp;
			}

			// Integer average of the four endpoints of the two side segments, so x values 0, 0, 20
			// and 21 sum to 41 and give 10.
			int vx = centerRegion.topLeft.start.getX() + centerRegion.topLeft.end.getX() + centerRegion.bottomRight.start.getX() + centerRegion.bottomRight.end.getX();
			int vy = centerRegion.topLeft.start.getY() + centerRegion.topLeft.end.getY() + centerRegion.bottomRight.start.getY() + centerRegion.bottomRight.end.getY();
			center = new Point2(vx / 4, vy / 4);
			if (null != leftRegion)
			{
				leftBoundary = new Segment(leftRegion.topLeft);
			}
			else
			{
				leftBoundary = new Segment(centerRegion.topLeft);
			}

			if (null != rightRegion)
			{
				rightBoundary = new Segment(rightRegion.bottomRight);
			}
			else
			{
				rightBoundary = new Segment(centerRegion.bottomRight);
			}

			topLine = GeometryUtils.lineThroughPoint(centerRegion.area, center.cloneValue());
			bottomLine = GeometryUtils.lineThroughPointSafe(centerRegion.area, center.cloneValue());
			orientation = QuadUtils.alignSides(centerRegion.topLeft, centerRegion.bottomRight);
			// topEdge receives the vector from the left side's midpoint to the right side's, and
			// bottomEdge from the top side's midpoint to the bottom side's. copyTo writes into
			// points the constructors have already allocated.
			ZebraSegmentProcessor.vectorBetween((GeometryUtils.midpointOfPoints(orientation.topLeft.cloneValue(), orientation.bottomLeft.cloneValue()).cloneValue()), (GeometryUtils.midpointOfPoints(orientation.topRight.cloneValue(), orientation.bottomRight.cloneValue()).cloneValue())).copyTo(topEdge);
			ZebraSegmentProcessor.vectorBetween((GeometryUtils.midpointOfPoints(orientation.topLeft.cloneValue(), orientation.topRight.cloneValue()).cloneValue()), (GeometryUtils.midpointOfPoints(orientation.bottomRight.cloneValue(), orientation.bottomLeft.cloneValue()).cloneValue())).copyTo(bottomEdge);
			// Both scores take the center's angle, so pickBest compares twice that value for
			// candidates built here.
			leftScore = centerRegion.angle;
			rightScore = centerRegion.angle;
		}

		protected Cluster copyRegion(Cluster zbend)
		{
			Cluster result = null;
			if (null != zbend)
			{
				result = new Cluster(zbend);
			}

			return result;
		}

		@Override
		public Point2 getPoint()
		{
			return center;
		}

		/**
		 * The point fields are allocated before initFromRegions, which writes into them through
		 * copyTo.
		 */
		public ScanCandidate(Cluster region, Cluster left, Cluster right)
		{
			leftBits = new byte[0];
			rightBits = new byte[0];
			center = new Point2();
			topEdge = new Point2();
			bottomEdge = new Point2();
			leftScore = 1.0F;
			rightScore = 1.0F;
			centerRegion = region;
			leftRegion = left;
			rightRegion = right;
			initFromRegions();
		}

		/**
		 * Copies field by field, with new arrays for the bits. The lines are recomputed from the
		 * copied center region, and they stay null if it is null.
		 */
		public ScanCandidate(ScanCandidate other)
		{
			leftBits = new byte[0];
			rightBits = new byte[0];
			center = new Point2();
			topEdge = new Point2();
			bottomEdge = new Point2();
			leftScore = 1.0F;
			rightScore = 1.0F;
			centerRegion = copyRegion(other.centerRegion);
			leftRegion = copyRegion(other.leftRegion);
			rightRegion = copyRegion(other.rightRegion);
			rowIndex = other.rowIndex;
			moduleWidth = other.moduleWidth;
			leftBits = Arrays.copyOf(other.leftBits, other.leftBits.length);
			rightBits = Arrays.copyOf(other.rightBits, other.rightBits.length);
			other.center.copyTo(center);
			leftBoundary = new Segment(other.leftBoundary);
			rightBoundary = new Segment(other.rightBoundary);
			other.topEdge.copyTo(topEdge);
			other.bottomEdge.copyTo(bottomEdge);
			orientation = new IntQuad(other.orientation);
			leftScore = other.leftScore;
			rightScore = other.rightScore;
			if (centerRegion != null)
			{
				topLine = GeometryUtils.lineThroughPoint(centerRegion.area, center.cloneValue());
				bottomLine = GeometryUtils.lineThroughPointSafe(centerRegion.area, center.cloneValue());
			}

		}
	}

	/**
	 * Runs scanCandidates over the clusters on the task scheduler and gathers all candidates into
	 * results.
	 */
	protected static class ScanWorker extends SegmentBuilder.SegmentWorker
	{
		public List<ScanCandidate> results;

		public ScanWorker(SegmentBuilder segmenter, List<Cluster> regions, ByteBitmap image, DecodeHint limits, DecodeOptions settings)
		{
			super(segmenter, regions, image, limits, settings);
			results = new ArrayList<ScanCandidate>();
		}

		/**
		 * Resets results and returns them empty at once when there are no clusters; otherwise it
		 * reads them after runLimited returns.
		 */
		public List<ScanCandidate> collect()
		{
			settings.stopCheck.check(true);
			results = new ArrayList<ScanCandidate>();
			if (clusters.size() <= 0)
			{
				return results;
			}
			else
			{
				int testCount = count();
				TaskScheduler.instance.runLimited(testCount, this);
				settings.stopCheck.check(true);
				return results;
			}
		}

		@Override
		public void run(WorkItem item)
		{
			// A stop request makes the worker return without adding any partial results.
			if (settings.stopCheck.check(false))
			{
				return;
			}

			ZebraSegmentProcessor builder = null;
			// Each worker scans on its own copy because scanWith changes scanAction and scanRow.
			synchronized (item.state)
			{
				SegmentBuilder tmp = (SegmentBuilder) this.builder.copy();
				builder = (ZebraSegmentProcessor)tmp;
			}

			List<ScanCandidate> sub = new ArrayList<ScanCandidate>();
			// Strided split: worker item.index takes clusters index, index+count and so on, so
			// count 3 and index 1 gives 1, 4, 7.
			for (int i = item.index; i < clusters.size(); i += item.count)
			{
				if (settings.stopCheck.check(false))
				{
					return;
				}

				Cluster zbend = clusters.get(i);
				List<ScanCandidate> candidates = builder.scanCandidates(zbend, context, settings, settings.stopCheck);
				sub.addAll(candidates);
			}

			if (settings.stopCheck.check(false))
			{
				return;
			}
			else
			{
				// A worker's candidates are appended in one addAll under item.state's lock, the
				// same lock used for the copy.
				synchronized (item.state)
				{
					results.addAll(sub);
				}

			}
		}
	}
}
