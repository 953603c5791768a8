package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.transform3.BarcodeScanTask;
import com.aspose.nodejs.barcode.internal.transform3.Variants;

import java.util.ArrayList;
import java.util.List;

class SegmentSearch
{
	public static List<Cluster> refineSegments(List<Symbol> symbols, ByteBitmap context, BarcodeDecoder source, DecodeOptions settings, int x, int y, int limit)
	{
		// x becomes range_start and y becomes range_step; both go with limit to
		// scanCandidatesDefault.
		settings.stopCheck.check(true);
		//Group lines for processing
		List<List<Symbol>> groups = Grouper.splitIntoLineGroups(symbols);

		settings.stopCheck.check(true);
		PathSearchWorker search = new PathSearchWorker(groups, context, source, settings, x, y, limit);
		List<Cluster> result = search.search();
		settings.stopCheck.check(true);
		return result;
	}

	/**
	 * Find symbols around each location
	 */
	protected static class ShapeSearchWorker implements ItemTask
	{
		protected List<Cluster> clusters;
		protected ByteBitmap context;
		protected BarcodeDecoder source;
		protected DecodeOptions settings;
		protected StopCheck stopCheck;
		public List<Symbol> found = new ArrayList<Symbol>();

		public ShapeSearchWorker(List<Cluster> clusters, ByteBitmap context, BarcodeDecoder source, DecodeOptions settings)
		{
			this.clusters = clusters;
			this.context = context;
			this.source = source;
			// settings is copied, but stopCheck is read from the caller's settings.
			this.settings = new DecodeOptions(settings);
			stopCheck = settings.stopCheck;
		}

		/**
		 * The count of work items
		 */
		protected int workerCount()
		{
			// Always at least one work item, though search returns before scheduling when there
			// are no clusters.
			return MathHelper.max(clusters.size(), 1);
		}

		/**
		 * Search for candidate symbols based around the candidates
		 */
		public List<Symbol> search()
		{
			//Scan for symbols in threads
			found = new ArrayList<Symbol>();

			if (clusters.size() <= 0)
			{
				return found;
			}

			int cnt = workerCount();
			TaskScheduler.instance.runLimited(cnt, this);

			return found;
		}

		@Override
		public void run(WorkItem item)
		{
			BarcodeDecoder localSource;
			synchronized (item.state)
			{
				// searchAround calls setMode on the decoder, so each work item needs its own copy,
				// which is made under the shared lock.
				localSource = source.copy();
			}

			List<Symbol> subFound = new ArrayList<Symbol>();

			// Strided split: item k handles clusters k, k+count, k+2·count, and so on.
			for (int a = item.index; a < clusters.size(); a += item.count)
			{
				//Get the cluster
				Cluster subGroup = clusters.get(a);
				// On cancellation the item returns early, and its partial results are discarded.
				if (stopCheck.check(false))
				{
					return;
				}

				//Compute bounds
				if (null == subGroup.topLeft)
				{
					// Bounds are computed only for clusters that still lack them.
					SymbolGeometry.alignSymbol(subGroup, context, 0);
				}

				//Compute the scan widths
				float lineStep = QuadUtils.clampValue(subGroup.weight * 0.10f + 2 * settings.getLevel(), 5.00f, 40.00f);
				float lineStep2 = QuadUtils.clampValue(subGroup.spread * 2.0f, 4.00f, 20.00f);
				if (stopCheck.check(false))
				{
					return;
				}

				//Find symbols around this area
				subFound.addAll(searchAround(subGroup, localSource, context, lineStep, lineStep2, 10, settings));
			}

			if (stopCheck.check(false))
			{
				return;
			}

			//Add to main lists
			synchronized (item.state)
			{
				// Merges under the same lock that guards the decoder copy.
				found.addAll(subFound);
			}
		}
	}

	/**
	 * Find symbols inside ranges using the segmentation
	 */
	protected static class PathSearchWorker implements ItemTask
	{
		protected List<List<Symbol>> groups;
		protected ByteBitmap context;
		protected BarcodeDecoder source;
		protected DecodeOptions settings;
		protected StopCheck stopCheck;
		protected int range_start;
		protected int range_step;
		protected int limit;
		protected float baseScore;
		private List<Cluster> candidates = new ArrayList<Cluster>();

		public PathSearchWorker(List<List<Symbol>> groups, ByteBitmap context, BarcodeDecoder source, DecodeOptions settings, int x, int y, int limit)
		{
			this.groups = groups;
			this.context = context;
			this.source = source;
			this.settings = new DecodeOptions(settings);
			stopCheck = settings.stopCheck;
			range_start = x;
			range_step = y;
			this.limit = limit;
			baseScore = qualityBonus(this.settings);
		}

		/**
		 * Order matters: fast mode returns 0 first, then HIGH quality with FAST deconvolution
		 * returns 2, LOW quality or SLOW deconvolution returns 0, and anything else returns 1.
		 * HIGH with SLOW therefore gives 0.
		 */
		protected float qualityBonus(DecodeOptions settings)
		{
			//Check for fast mode
			if (settings.fastMode)
			{
				return 0;
			}
			//Check for best quality
			if (settings.qualityMode == BarcodeQualityMode.HIGH && settings.deconvolutionMode == DeconvolutionMode.FAST)
			{
				return 2;
			}
			//Check for low quality or slow deconvolution
			if (settings.qualityMode == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW)
			{
				return 0;
			}
			return 1;
		}

		/**
		 * The count of work items
		 */
		protected int workerCount()
		{
			return MathHelper.max(groups.size(), 1);
		}

		/**
		 * Search for candidate symbols based around the candidates
		 */
		public List<Cluster> search()
		{
			//Scan for symbols in threads
			candidates = new ArrayList<Cluster>();

			if (groups.size() <= 0)
			{
				return candidates;
			}

			int cnt = workerCount();
			TaskScheduler.instance.runLimited(cnt, this);

			return candidates;
		}

		@Override
		public void run(WorkItem item)
		{
			BarcodeDecoder localSource;
			synchronized (item.state)
			{
				localSource = source.copy();
			}

			List<Cluster> subCandidates = new ArrayList<Cluster>();

			Grouper.DefaultSettings options1 = new Grouper.DefaultSettings();
			// The refinement pass uses half scale, a distance window widened by 2 × level at both
			// ends, and angle weight 3.
			Grouper.Settings options2 = new Grouper.Settings();
			options2.scaleFactor = 0.50f;
			options2.minDistance -= settings.getLevel()*2;
			options2.maxDistance += settings.getLevel() * 2;
			options2.angleWeight = 3.0f;

			for (int a = item.index; a < groups.size(); a += item.count)
			{
				if (stopCheck.check(false))
				{
					return;
				}

				//Order points by angle to get the best segmentation
				List<Symbol> grouping = Sorter.sortByAngle(groups.get(a));
				if (stopCheck.check(false))
				{
					return;
				}

				//Cluster again (refine)
				List<Cluster> clusters = Grouper.clusterByDistance(grouping, options2, stopCheck);
				if (stopCheck.check(false))
				{
					return;
				}

				//Filter segments
				clusters = RegionFilter.filterCandidatesChecked(context, clusters, baseScore, settings, false);
				if (stopCheck.check(false))
				{
					return;
				}

				//Filter out weak candidates
				clusters = RegionFilter.scanCandidatesDefault(clusters, context, range_step, limit, range_start, 2, stopCheck);
				if (stopCheck.check(false))
				{
					return;
				}

				//Inside each cluster find shapes of close areas that can create decodable shapes
				List<Symbol> shapes = new ShapeSearchWorker(clusters, context, localSource, settings).search();
				if (stopCheck.check(false))
				{
					return;
				}

				//Sort by angle
				shapes = Sorter.sortByAngle(shapes);
				if (stopCheck.check(false))
				{
					return;
				}

				//Cluster by regions
				clusters = Grouper.clusterByDistance(shapes, options1, stopCheck);

				//Filter duplicates or filter max inside a single scan area
				clusters = RegionFilter.filterByPoints(clusters, new RegionFilter.FilterOptions());
				if (stopCheck.check(false))
				{
					return;
				}

				//Compute total bounds
				SymbolGeometry.processAllSymbols(clusters, context, 0, stopCheck);

				subCandidates.addAll(clusters);
			}

			if (stopCheck.check(false))
			{
				return;
			}

			// Partial results are merged only if no cancellation was seen.
			synchronized (item.state)
			{
				candidates.addAll(subCandidates);
			}
		}
	}

	/**
	 * Scan an area around a cluster
	 */
	public static List<Symbol> searchAround(Cluster next, BarcodeDecoder source, ByteBitmap context, float lineStep, float maxWidth, float endWidth, DecodeOptions settings)
	{
		// Extends the segment from both ends, aligns the two results, then grows the quad by the
		// cluster area.
		List<Symbol> result = new ArrayList<Symbol>();

		//Extend the segment in both directions
		Segment forward = new Segment(QuadUtils.extendSegment(next.topLeft, next.bottomRight, next.area, lineStep, MathHelper.abs(maxWidth), false, endWidth));
		FloatQuad quad = new FloatQuad(QuadUtils.alignSides(forward, new Segment(QuadUtils.extendSegment(next.bottomRight, next.topLeft, next.area, lineStep, MathHelper.abs(maxWidth), false, endWidth))));
		//Expand by the cluster area
		quad = QuadUtils.expandQuad(quad, next.area);

		//Find symbols in the area
		IntQuad area = new IntQuad(quad);
		List<Segment> outer = QuadUtils.pairEdgePoints(area, 1);

		//Set base flags
		source.setMode(next.channel);

		// The decoder's mode was set from next.channel just above, so callers pass a per-item
		// copy.
		BarcodeScanTask decoder = new Variants.ScaledTripleStrategy();
		List<Symbol> matching = decoder.decodeSingle(context, outer, source, true, false, false, settings.stopCheck);

		//Filter by group
		matching = Grouper.filterByTypeAndGroup(matching, next.format, next.channel);

		//Filter by scale
		matching = RegionFilter.filterByScale(matching, next.weight, 0.7f, 1.3f);

		// If nothing passes the format, channel and 0.7–1.3 scale filters, the cluster's own
		// members are returned instead, so the cluster never yields an empty result here.
		if (matching.size() <= 0)
		{
			result.addAll(next.members);
		}
		else
		{
			//New structure
			result.addAll(matching);
		}
		return result;
	}
}
