/*
 * Grows chains of clusters across a bitmap and matches decoded value sequences against a list of
 * alphabet decoders, with subclasses supplying that list. The findSegments methods delegate symbol
 * grouping to SegmentSearch.refineSegments. The growth methods each build a scan region just past
 * a cluster, decode symbols there and sort them by direction. They then hand the symbols to
 * buildSegmentFromList or buildSegment, which filter, cluster and try to extend the cluster. The
 * small list helpers assemble chains, and the nested workers run per-cluster tasks through
 * TaskScheduler, each worker on its own copied builder.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.ObjectTask;
import com.aspose.nodejs.barcode.internal.parallel.ResultHolder;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.patterns2.PointFilter;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants;

import java.util.ArrayList;
import java.util.List;

abstract class SegmentBuilder extends BarcodeDecoder
{
	/**
	 * The order of the returned list matters, because matchFromEnd tries the last decoder first.
	 */
	protected abstract List<AlphabetDecoderBase> detectCandidates(DecodeHint hint);

	/**
	 * Zeros for the range start, step and limit reach PathSearchWorker, which passes them to
	 * RegionFilter.scanCandidatesDefault.
	 */
	protected static List<Cluster> findSegments(List<Symbol> symbols, ByteBitmap context, BarcodeDecoder source, DecodeOptions settings)
	{
		return findSegmentsInRange(symbols, context, source, settings, 0, 0, 0);
	}

	protected static List<Cluster> findSegmentsWithLimit(List<Symbol> symbols, ByteBitmap context, BarcodeDecoder source, DecodeOptions settings, int x)
	{
		return findSegmentsInRange(symbols, context, source, settings, x, 0, 0);
	}

	protected static List<Cluster> findSegmentsInRange(List<Symbol> symbols, ByteBitmap context, BarcodeDecoder source, DecodeOptions settings, int x, int y, int limit)
	{
		return SegmentSearch.refineSegments(symbols, context, source, settings, x, y, limit);
	}

	/**
	 * Decoders are tried from the end of the list, and the first non-null result wins. For
	 * example, with [A, B, C], C runs first; if C gives null and B succeeds, A is never called.
	 * Returns null for an empty list or when no decoder matches.
	 */
	protected static AlphabetDecoderBase.DecodeResult matchFromEnd(List<AlphabetDecoderBase> candidates, Integer[] digits, DecodeHint hint, DecodeOptions settings)
	{
		for (int a = candidates.size() - 1; 0 <= a; a--)
		{
			AlphabetDecoderBase.DecodeResult result = candidates.get(a).decodeValues(digits, hint, settings);
			if (null != result)
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Results keep the order of the combinations; combinations no decoder accepts are dropped, so
	 * the list may be empty.
	 */
	protected List<AlphabetDecoderBase.DecodeResult> matchAll(List<PatternCombiner.Combination> combinations, List<AlphabetDecoderBase> candidates, DecodeHint hint, DecodeOptions settings)
	{
		List<AlphabetDecoderBase.DecodeResult> result = new ArrayList<AlphabetDecoderBase.DecodeResult>();
		for (int a = 0; a < combinations.size(); a++)
		{
			AlphabetDecoderBase.DecodeResult match = matchSingle(combinations.get(a), candidates, hint, settings);
			if (null != match)
			{
				result.add(match);
			}
		}
		return result;
	}

	protected AlphabetDecoderBase.DecodeResult matchSingle(PatternCombiner.Combination combination, List<AlphabetDecoderBase> candidates, DecodeHint hint, DecodeOptions settings)
	{
		AlphabetDecoderBase.DecodeResult result = matchFromEnd(candidates, combination.values, hint, settings);
		if (null == result)
		{
			return null;
		}
		result.scaleY = combination.rank;
		result.scaleX = combination.score;
		// The result object returned by the decoder is updated in place, and every successful
		// match gets confidence 1 whichever decoder produced it.
		result.confidence = 1;

		return result;
	}

	/**
	 * Returns a new list; a null edge yields a plain copy. With leading the last element is
	 * replaced, otherwise the first: [A,B,C] with E gives [A,B,E] or [E,B,C]. The path must not be
	 * empty, or remove throws IndexOutOfBoundsException.
	 */
	protected static List<Cluster> replaceEdge(List<Cluster> path, Cluster edge, boolean leading)
	{
		List<Cluster> result = new ArrayList<Cluster>(path.size());
		if (null == edge)
		{
			result.addAll(path);
			return result;
		}
		if (leading)
		{
			result.addAll(path);
			result.remove(result.size() - 1);
			result.add(edge);
		}
		else
		{
			result.addAll(path);
			result.remove(0);
			result.add(0, edge);
		}
		return result;
	}

	/**
	 * With leading, second is placed before first: [A,B] and [C] give [C,A,B]; otherwise [A,B,C].
	 * The capacity is only an initial size, and the list grows as needed.
	 */
	protected static List<Cluster> concatSegments(List<Cluster> first, List<Cluster> second, boolean leading)
	{
		List<Cluster> result = new ArrayList<Cluster>(first.size() + 1);
		if (null == second)
		{
			result.addAll(first);
			return result;
		}
		if (leading)
		{
			result.addAll(second);
			result.addAll(first);
		}
		else
		{
			result.addAll(first);
			result.addAll(second);
		}
		return result;
	}

	/**
	 * With leading the edge goes to the front, otherwise to the back, which is the reverse of
	 * replaceEdge's choice of end.
	 */
	protected static List<Cluster> addEdge(List<Cluster> list, Cluster edge, boolean leading)
	{
		List<Cluster> result = new ArrayList<Cluster>(list.size() + 1);
		if (null == edge)
		{
			result.addAll(list);
			return result;
		}
		if (leading)
		{
			result.add(edge);
			result.addAll(list);
		}
		else
		{
			result.addAll(list);
			result.add(edge);
		}
		return result;
	}

	/**
	 * Build a segment for the outmost item
	 */
	protected static Cluster growEdgeSegment(Cluster next, ByteBitmap context, BarcodeDecoder source, BarcodeScanTask scanner, boolean leading, float creep, int modulo, boolean filterByModulo, StopCheck stopper)
	{
		float minClusterSize = 10.0f;
		// A tenth of the cluster weight, kept within 5..40 by clampValue: weight 120 gives 12, and
		// weight 30 gives 5.
		float lateralFactor = QuadUtils.clampValue(next.weight * 0.10f, 5.00f, 40.00f);
		float offsetStart = 0;
		float offsetEnd = 0;
		float bestGap = MathHelper.max(next.spread * creep, creep);
		// bestGap is at least creep, and minLength reaches at least 8 past the weight. With weight
		// 50 and spread 3, minLength = max(62, 58) = 62; with spread 1 it is max(54, 58) = 58.
		float minLength = MathHelper.max(next.weight + next.spread * 4, next.weight + 8);
		// The direction decides which offset gets the negative length and which gets the gap, so
		// the two cases mirror each other.
		float offsetX = leading ? -minLength : bestGap;
		float offsetY = leading ? bestGap : -minLength;
		IntQuad area = BarcodeScanner.buildRegion(next, leading, lateralFactor, offsetX, offsetY, minClusterSize);
		List<Segment> leadingEdges = QuadUtils.pairEdgePoints(area, 1);

		// The stop check is polled between each stage so a cancelled decode ends between scans
		// rather than after the whole growth.
		stopper.check(true);

		List<Symbol> outer = scanner.decodeSingle(context, leadingEdges, source, true, false, false, stopper);

		stopper.check(true);

		outer = Sorter.sortByDirection(outer, area);

		stopper.check(true);

		// Only this path applies the modulo filter, through buildSegment.
		Cluster result = buildSegment(next, context, source, leading, outer, minClusterSize, modulo, filterByModulo, stopper);

		stopper.check(true);

		return result;
	}

	/**
	 * Build a segment from the decoded symbols
	 */
	protected static Cluster buildSegmentFromList(Cluster next, ByteBitmap context, BarcodeDecoder source, boolean leading, List<Symbol> outer, float minClusterSize, boolean sparse, float bestGap, StopCheck stopper)
	{
		List<Symbol> matching = null;

		//Filter by angle and direction
		matching = RegionFilter.filterByEnvelope(outer,
			next.weight / next.spread,
			next.weight,
			0.70f,
			1.45f,
			3.00f,
			MathHelper.max(next.spread * 3, 15));

		//Filter by direction
		float decodeGap = MathHelper.max(next.spread * 0.25f, 0.5f);
		// decodeGap is a quarter of the spread but at least 0.5: spread 4 gives 1, and spread 1
		// gives 0.5. The envelope filter above compares symbols against the weight-to-spread ratio
		// of the cluster being grown.
		matching = BarcodeScanner.filterCandidates(next,
			matching,
			leading,
			decodeGap,
			MathHelper.max(next.spread * 1.5f, 3),
			minClusterSize);

		stopper.check(true);
		List<Cluster> bestPaths = null;

		//Cluster by step
		Grouper.Settings options = sparse ? new Grouper.SparseSettings() : new Grouper.DefaultSettings();

		// A sparse request first groups with sparse settings, then the block below adds a dense
		// pass over the same symbols.
		bestPaths = Grouper.clusterByDistanceDirect(matching, options, stopper);
		bestPaths = RegionFilter.filterByPoints(bestPaths, new RegionFilter.FilterOptions());

		//Cluster again with dense settings
		if (sparse)
		{
			stopper.check(true);

			options = new Grouper.DenseSettings();
			List<Cluster> densePaths = Grouper.clusterByDistanceDirect(matching, options, stopper);
			densePaths = RegionFilter.filterByPoints(densePaths, new RegionFilter.FilterOptions());
			bestPaths.addAll(densePaths);
			// The sparse and dense passes can produce the same cluster, so the merged list is
			// deduplicated.
			bestPaths = RegionFilter.removeDuplicates(bestPaths);
		}

		stopper.check(true);

		//Compute full bounds
		SymbolGeometry.processAllSymbols(bestPaths, context, 0, stopper);

		//Filter clusters by angle as well
		bestPaths = RegionFilter.filterByAngle(next, bestPaths, 10.00);

		//Exists any?
		if (bestPaths.size() <= 0)
		{
			// A null result tells extendChain and traceSegments that the chain cannot grow further
			// in this direction.
			return null;
		}

		stopper.check(true);

		//Extend if possible
		next = BarcodeScanner.tryExtend(
			next, context, matching, bestPaths, leading, leading, decodeGap, minClusterSize, bestGap);

		// The same leading flag is passed for both direction arguments of tryExtend, unlike
		// buildSegment, which passes its inverse first and a gap of zero.
		return next;
	}

	/**
	 * Decode a segment in the desired direction
	 */
	protected static Cluster buildSegment(Cluster next, ByteBitmap context, BarcodeDecoder source, boolean leading, List<Symbol> outer, float minClusterSize, int modulo, boolean filterByModulo, StopCheck stopper)
	{
		List<Symbol> matching = outer;

		//Filter by modulo
		if (filterByModulo)
		{
			// Optional first filter, keyed on the cluster's channel and the given modulo.
			matching = RegionFilter.filterByModulo(matching, next.channel, modulo);
		}

		//Filter by angle and direction
		matching = RegionFilter.filterByEnvelope(matching,
			next.weight / next.spread,
			next.weight,
			0.80f,
			1.30f,
			3.00f,
			MathHelper.max(next.spread * 3, 15));

		//Filter by direction
		float decodeGap = MathHelper.max(next.spread * 0.25f, 0.5f);
		matching = BarcodeScanner.filterByProjection(next,
			matching,
			!leading,
			leading,
			decodeGap,
			MathHelper.max(next.spread * 1.5f, 3),
			minClusterSize);

		//Cluster by step
		Grouper.Settings options = new Grouper.DefaultSettings();
		// Only one default grouping pass is made, with no dense retry and no angle filter, unlike
		// buildSegmentFromList.
		List<Cluster> bestPaths = Grouper.clusterByDistance(matching, options, stopper);
		//filter by points
		bestPaths = RegionFilter.filterByPoints(bestPaths, new RegionFilter.FilterOptions());

		//Compute full bounds
		SymbolGeometry.processAllSymbols(bestPaths, context, 0, stopper);

		if (bestPaths.size() <= 0)
		{
			return null;
		}

		stopper.check(true);

		//Extend if possible
		next = BarcodeScanner.tryExtend(
			next, context, matching, bestPaths, !leading, leading, decodeGap, minClusterSize, 0);

		return next;
	}

	/**
	 * Extend a chain of clusters with neighbours
	 */
	protected static List<Cluster> extendChain(Cluster next, ByteBitmap context, BarcodeDecoder source, boolean leading, float stepX, float stepY, boolean force, ActiveSet<Integer, Integer> finishNodes, int limit, StopCheck stopper)
	{
		//Start expanding
		List<Cluster> result = new ArrayList<Cluster>();
		// The starting cluster is not part of the result; each pass scans past the newest cluster
		// and stops on null, a finish channel, the limit or a regular pattern.
		while (null != next)
		{
			stopper.check(true);
			float minClusterSize = 10.0f;
			// force widens the side margin: spread 3 gives 7.2 against 4.5, and spread 10 gives 24
			// against 15, which is clamped from 15.
			float lateralFactor = force ?
				QuadUtils.clampValue(next.spread * 2.4f, 5.00f, 40.00f) :
				QuadUtils.clampValue(next.spread * 1.5f, 2.00f, 15.00f);
			float offsetStart = 0;
			float offsetEnd = 0;

			//Start the new region at the next item
			float bestStep = result.size() <= 0 ? stepX : stepY;
			//Build scan region for paths that go in this direction
			float bestGap = MathHelper.max(next.spread * bestStep + next.weight, next.weight + bestStep);
			//Get the best gap for paths that exist to the side
			float bestSide = MathHelper.max(next.spread * 1.5f, 2.5f);
			// The first step uses stepX and later steps stepY. With spread 2, step 3 and weight
			// 40, bestGap = max(46, 43) = 46 and bestSide = max(3, 2.5) = 3.
			float offsetX = leading ? -bestSide : bestGap;
			float offsetY = leading ? bestGap : -bestSide;
			// Clusters already found are passed in, so the region is built with the chain so far
			// in view.
			IntQuad area = BarcodeScanner.buildRegionWithNeighbors(
				next, leading, result, lateralFactor, offsetX, offsetY, minClusterSize, 0.80f, 3);

			//Decode in the region
			List<Segment> startPoints = QuadUtils.pairEdgePoints(area, 1);
			stopper.check(true);

			// A new InvertedPairStrategy is used here instead of a scanner supplied by the caller.
			List<Symbol> outer = new Variants.InvertedPairStrategy().decodeSingle(context, startPoints, source, true, false, false, stopper);
			stopper.check(true);

			outer = Sorter.sortByDirection(outer, area);

			stopper.check(true);

			// force doubles as the sparse flag, and the gap passed is 0.
			Cluster newNext = buildSegmentFromList(next, context, source, leading, outer, minClusterSize, force, 0, stopper);

			//See if the chain ends
			if (null == newNext)
			{
				break;
			}

			//Post-checks
			if (leading)
			{
				result.add(newNext);
			}
			else
			{
				// Trailing growth inserts at the front, so the list stays in spatial order along
				// the chain.
				result.add(0, newNext);
			}
			next = newNext;

			// finishNodes may be null. The matching node has already been added when the loop
			// stops.
			if (null != finishNodes && finishNodes.contains(next.channel))
			{
				break;
			}

			// A limit of zero or less means no limit; with limit 3 the loop ends after the third
			// cluster.
			if (0 < limit && limit <= result.size())
			{
				break;
			}

			if (RegionFilter.isRegularPattern(10, result))
			{
				break;
			}
		}
		return result;
	}

	/**
	 * Extend a single cluster
	 */
	protected static Cluster extendOnce(Cluster next, ByteBitmap context, BarcodeDecoder source, BarcodeScanTask scanner, boolean leading, float creep, boolean sparse, float bestGap, StopCheck stopper)
	{
		// Makes a single step with no neighbour context and returns null when nothing is found.
		stopper.check(true);

		//Start expanding
		Cluster result = null;
		float minClusterSize = 10.0f;
		float lateralFactor = sparse ?
			QuadUtils.clampValue(next.spread * 2.4f, 5.00f, 40.00f) :
			QuadUtils.clampValue(next.spread * 1.5f, 2.00f, 15.00f);
		float offsetStart = 0;
		float offsetEnd = 0;

		//Start the new region at the next item
		//Build scan region for paths that go in this direction
		float minLength = MathHelper.max(next.spread * creep + next.weight, next.weight + creep);
		//Get the best gap for paths that exist to the side
		float sideGap = MathHelper.max(next.spread * 1.5f, 2.5f);
		// With spread 2, creep 3 and weight 40, minLength = max(46, 43) = 46, and sideGap = 3.
		float offsetX = leading ? -sideGap : minLength;
		float offsetY = leading ? minLength : -sideGap;
		IntQuad area = BarcodeScanner.buildRegion(next, leading, lateralFactor, offsetX, offsetY, minClusterSize);

		//Decode in the region
		List<Segment> leadingEdges = QuadUtils.pairEdgePoints(area, 1);
		stopper.check(true);
		// Unlike extendChain, the scanner comes from the caller.
		List<Symbol> outer = scanner.decodeSingle(context, leadingEdges, source, true, false, false, stopper);
		outer = Sorter.sortByDirection(outer, area);

		stopper.check(true);

		result = buildSegmentFromList(next, context, source, leading, outer, minClusterSize, sparse, bestGap, stopper);
		return result;
	}

	/**
	 * Grow a piece of the chain around a single cluster
	 */
	protected static List<Cluster> traceSegments(Cluster first, ByteBitmap context, BarcodeDecoder source, BarcodeScanTask scanner, boolean leading, float stepX, float stepY, boolean force, int limit, float bestGap, double bestRatio, DecodeOptions settings, StopCheck stopper)
	{
		//Start expanding
		List<Cluster> result = new ArrayList<Cluster>();
		Cluster next = first;
		// The running mean spread starts from the first cluster alone, with a count of 1.
		double bestScale = next.spread;
		double scaleCounter = 1.00;
		while (null != next)
		{
			stopper.check(true);
			float minClusterSize = 10.0f;
			float lateralFactor = force ?
				QuadUtils.clampValue(next.spread * 2.4f, 5.00f, 40.00f) :
				QuadUtils.clampValue(next.spread * 1.5f, 2.00f, 15.00f);
			float offsetStart = 0;
			float offsetEnd = 0;

			//Start the new region at the next item
			float size = result.size() <= 0 ? stepX : stepY;
			//Build scan region for paths that go in this direction
			float bestStep = MathHelper.max(next.spread * size + next.weight, next.weight + size);
			//Get the best gap for paths that exist to the side
			float bestSide = MathHelper.max(next.spread * 1.5f, 2.5f);
			float offsetX = leading ? -bestSide : bestStep;
			float offsetY = leading ? bestStep : -bestSide;
			IntQuad area = BarcodeScanner.buildRegionWithNeighbors(
				next, leading, result, lateralFactor, offsetX, offsetY, minClusterSize, 0.80f, 3);

			//Decode in the region
			List<Segment> startPoints;
			if (settings.sweepRotations)
			{
				// With rotation sweeping, spaced edge pairs built from 45 and 4.5 replace the
				// single pairing.
				startPoints = QuadUtils.pairEdgePointsSpaced(area, 90 / 2, 90 / 20.00);
			}
			else
			{
				startPoints = QuadUtils.pairEdgePoints(area, 1);
			}
			stopper.check(true);

			List<Symbol> outer = scanner.decodeSingle(context, startPoints, source, true, false, false, stopper);

			//Unite with gap scanning
			if (force && !settings.sweepRotations)
			{
				stopper.check(true);

				// Gap symbols are only sought under force without sweeping. The helper returns an
				// empty list unless the newest edge is short.
				List<Symbol> gaps = buildClosingPath(first, result, context, next, leading, scanner, source, 0.50f, 10, 40, offsetX, offsetY, minClusterSize, stopper);
				if (0 < gaps.size())
				{
					// Gap symbols are filtered against the main scan before being merged into it.
					gaps = PointFilter.filterIsolated(outer, gaps, 2.1f);
					outer.addAll(gaps);
				}
			}

			outer = Sorter.sortByDirection(outer, area);

			stopper.check(true);

			Cluster newNext = buildSegmentFromList(next, context, source, leading, outer, minClusterSize, force, bestGap, stopper);

			//See if the chain ends
			if (null == newNext)
			{
				//Try again with very wide region
				if (!force)
				{
					// Without force, the first empty region ends the trace.
					return result;
				}

				stopper.check(true);

				// The retry margin is eight times the spread within 10..40: spread 3 gives 24, and
				// spread 0.5 gives 10. This retry uses 2 neighbours and skips sweeping and gap
				// scanning.
				lateralFactor = QuadUtils.clampValue(next.spread * 8.0f, 10.00f, 40.00f);
				area = BarcodeScanner.buildRegionWithNeighbors(
					next, leading, result, lateralFactor, offsetX, offsetY, minClusterSize, 0.80f, 2);

				startPoints = QuadUtils.pairEdgePoints(area, 1);

				stopper.check(true);
				outer = scanner.decodeSingle(context, startPoints, source, true, false, false, stopper);
				outer = Sorter.sortByDirection(outer, area);

				stopper.check(true);
				newNext = buildSegmentFromList(next, context, source, leading, outer, minClusterSize, force, bestGap, stopper);

				if (null == newNext)
				{
					return result;
				}
			}

			//Perform final checks
			if (0 < bestRatio)
			{
				//Compare size to average
				if (RegionFilter.isRatioAcceptable(newNext, bestScale / scaleCounter, bestRatio, 2))
				{
					// When isRatioAcceptable reports true, the trace ends without adding the new
					// cluster.
					return result;
				}

				// The mean is updated only for clusters that pass: spreads 4 then 6 give 10 / 2 =
				// 5.
				bestScale += newNext.spread;
				scaleCounter += 1.00f;
			}

			//Append
			if (leading)
			{
				result.add(newNext);
			}
			else
			{
				result.add(0, newNext);
			}
			next = newNext;

			// A limit of zero or less disables this stop.
			if (0 < limit && limit <= result.size())
			{
				break;
			}

			if (RegionFilter.isRegularPattern(10, result))
			{
				break;
			}
		}
		return result;
	}

	/**
	 * Build the path for closing the gap
	 */
	protected static List<Symbol> buildClosingPath(Cluster first, List<Cluster> result, ByteBitmap context, Cluster next, boolean isTopRight, BarcodeScanTask scanner, BarcodeDecoder source, float minGapRatio, float minGapSize, float minGapLimit, float nextStep, float sideGap, float minClusterSize, StopCheck stopper)
	{
		List<Symbol> outer = new ArrayList<Symbol>();
		// The reference spread is the longest edge segment over the first cluster and every chain
		// member.
		double spread = MathHelper.max(GeometryUtils.distance(first.topLeft.start, first.topLeft.end), GeometryUtils.distance(first.bottomRight.start, first.bottomRight.end));
		for (int a = 0; a < result.size(); a++)
		{
			Cluster node = result.get(a);
			spread = MathHelper.max(spread, GeometryUtils.distance(node.topLeft.start, node.topLeft.end));
			spread = MathHelper.max(spread, GeometryUtils.distance(node.bottomRight.start, node.bottomRight.end));
		}
		double gap = isTopRight ?
			GeometryUtils.distance(next.bottomRight.start, next.bottomRight.end) :
			GeometryUtils.distance(next.topLeft.start, next.topLeft.end);
		// The scan runs only when the newest edge is short in both ways. With traceSegments' 0.5
		// and 10 and a spread of 30, a gap of 8 scans (0.27 and 8), while a gap of 12 returns the
		// empty list.
		if (minGapRatio < gap / spread || minGapSize < gap)
		{
			return outer;
		}
		// This margin shrinks as the gap grows but never falls below 10.9. With limit 40, gap 8
		// gives 0.9 + 32 / 2 = 16.9, and gap 25 gives 0.9 + 20 / 2 = 10.9.
		float decodeGap = 0.90f + (MathHelper.max(minGapLimit - (float)gap, 20) / 2);
		// nextStep and sideGap take the offsets of traceSegments and fill the same region
		// positions as its offsets.
		IntQuad area = BarcodeScanner.buildRegion(next, isTopRight, decodeGap, nextStep, sideGap, minClusterSize);
		List<Segment> gapPoints = QuadUtils.pairEdgePoints(area, 1);
		stopper.check(true);
		outer = scanner.decodeSingle(context, gapPoints, source, true, false, false, stopper);
		stopper.check(true);
		return outer;
	}

	public SegmentBuilder(DecodeOptions settings)
	{
		super(settings);
	}

	public SegmentBuilder(SegmentBuilder source)
	{
		super(source);
	}

	/**
	 * Runs the collector and stores its list in results; the scheduler state is not used.
	 */
	protected static class ResultCollector implements ObjectTask
	{
		protected CandidateCollector collector;
		public List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();

		public ResultCollector(CandidateCollector source)
		{
			collector = source;
		}

		@Override
		public void execute(ResultHolder state)
		{
			results = collector.collectCandidates();
		}
	}

	protected static abstract class CandidateCollector extends SegmentWorker
	{
		public List<ExtendedBarcodeResult> candidates = new ArrayList<ExtendedBarcodeResult>();

		public CandidateCollector(SegmentBuilder builder, List<Cluster> clusters, ByteBitmap context, DecodeHint hint, DecodeOptions settings)
		{
			super(builder, clusters, context, hint, settings);
		}

		/**
		 * Collect symbols
		 */
		public List<ExtendedBarcodeResult> collectCandidates()
		{
			// A fresh list is made on each call, so earlier candidates are discarded and an empty
			// cluster list returns it at once.
			candidates = new ArrayList<ExtendedBarcodeResult>();
			if (clusters.size() <= 0)
			{
				return candidates;
			}

			int cnt = count();
			// One work item per cluster is requested. The candidates field is returned as it
			// stands when runLimited returns.
			TaskScheduler.instance.runLimited(cnt, this);

			return candidates;
		}
	}

	protected static abstract class SegmentWorker implements ItemTask
	{
		protected SegmentBuilder builder;
		protected List<Cluster> clusters;
		protected ByteBitmap context;
		protected DecodeHint hint;
		protected DecodeOptions settings;

		public SegmentWorker(SegmentBuilder builder, List<Cluster> clusters, ByteBitmap context, DecodeHint hint, DecodeOptions settings)
		{
			// Each worker copies the builder, and the cluster list is copied as a list. The
			// Cluster objects themselves are shared with the caller.
			this.builder = (SegmentBuilder)builder.copy();
			this.clusters = new ArrayList<Cluster>();
			this.clusters.addAll(clusters);
			this.context = context;
			this.hint = hint;
			this.settings = settings;
		}

		protected int count()
		{
			return this.clusters.size();
		}

		@Override
		public abstract void run(WorkItem workItem);
	}
}
