/*
 * Detects candidate regions in one direction's score map. extractRegions clips negative scores in
 * place and ranks seed positions at or above a fraction of the maximum, and growRegion flood-fills
 * a TileCluster from each seed not yet visited. detectRegions then passes the clusters through
 * mergeOverlapping, splitRegions and filterRegions, polling the StopCheck between stages. When a
 * ResultSink is given, it receives each intermediate result, labelled with the orientation name
 * and the stage. The static helpers clusterRegions, splitRegions and filterRegions work on any
 * cluster list.
 */
package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.pathsolver.Orientation;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class RegionDetector {
	/**
	 * Field initializers run before this body, so relativeThreshold starts at 0.3 and becomes
	 * min(resolution, 0.3): a resolution of 0.2 sets the seed cutoff to 20% of the map maximum,
	 * while 0.5 keeps 0.3.
	 */
	public RegionDetector(float tolerance, float resolution) {
		this.tolerance = tolerance;
		this.resolution = resolution;
		this.relativeThreshold = MathHelper.min(resolution, this.relativeThreshold);
	}

	/**
	 * Largest relative difference between two clusters' thresholds that isSameRegion still
	 * accepts.
	 */
	private final double similarityTolerance = 0.4;
	private final int morphSize = 5;
	private final float minDensity = 0.5F;
	private final float occupancyRatio = 0.2F;

	private final static float minFillRatio = 0.2F;
	/**
	 * Cutoff for tile count times cluster width squared in filterRegions; the minArea parameter of
	 * splitRegions shadows it.
	 */
	private final static int minArea = 1500;
	private float relativeThreshold = 0.3F;
	private float tolerance = 0.85F;
	private float resolution = 0.4F;

	/**
	 * Each stage replaces res with its output, so the stages run in a fixed order: extract, merge,
	 * split, filter. A null sink skips all reporting. The data array is changed in place by the
	 * extraction stage.
	 */
	public ObjectList<TileCluster> detectRegions(double[] data, int width, int height, int direction, StopCheck stop,
			ResultSink sink) {
		stop.check(true);

		if (sink != null)
			sink.onScores(data, width, height, direction,
					StringUtil.concatAll(EnumBase.getName(Orientation.class, direction), "Map"));

		ObjectList<TileCluster> res = extractRegions(data, width, height, direction, stop);

		stop.check(true);

		if (sink != null)
			sink.onClusters(res, width, height, direction, StringUtil.concatAll(EnumBase.getName(Orientation.class, direction), "Raw"));

		res = mergeOverlapping(res);

		stop.check(true);

		if (sink != null)
			sink.onClusters(res, width, height, direction, StringUtil.concatAll(EnumBase.getName(Orientation.class, direction), "Merged"));

		// 0.2 is passed to RegionSplitter as its minimum area; clusters with a single tile are
		// dropped at this step.
		res = splitRegions(res, 0.2F);

		stop.check(true);

		if (sink != null)
			sink.onClusters(res, width, height, direction, StringUtil.concatAll(EnumBase.getName(Orientation.class, direction), "Splitted"));

		res = filterRegions(res, this.resolution);

		stop.check(true);

		if (sink != null)
			sink.onClusters(res, width, height, direction, StringUtil.concatAll(EnumBase.getName(Orientation.class, direction), "Filtered"));

		return res;
	}

	/**
	 * The first pass finds the highest cluster threshold, with a floor of 0.1. The second pass
	 * keeps clusters that pass three tests in order: area, relative threshold and fill. For
	 * example, with a best threshold of 0.8 and resolution 0.4, clusters below 0.32 are dropped.
	 */
	public static ObjectList<TileCluster> filterRegions(ObjectList<TileCluster> regions, float resolution) {
		ObjectList<TileCluster> newRegions = new ObjectList<TileCluster>();
		double maxThreshold = 0.1;

		for (Iterator<TileCluster> it = regions.getEnumerator(); it.hasNext();) {
			TileCluster r = it.next();
			maxThreshold = r.getThreshold() > maxThreshold ? r.getThreshold() : maxThreshold;
		}

		for (Iterator<TileCluster> it = regions.getEnumerator(); it.hasNext();) {
			TileCluster r = it.next();
			Rect rect = r.getBounds().copy();

			// 60 tiles of width 5 give 60*5*5 = 1500 and are kept, while 59 tiles give 1475 and
			// are dropped.
			if (r.getTiles().size() * r.getWidth() * r.getWidth() < minArea)
				continue;

			if (r.getThreshold() < maxThreshold * resolution)
				continue;

			// Tiles per cell of the bounds: 20 tiles in 10x10 bounds give 0.2 and are kept, while
			// 19 are dropped.
			if ((float) r.getTiles().size() / (float) (rect.getWidth() * rect.getHeight()) < minFillRatio)
				continue;

			newRegions.add3(r);
		}

		return newRegions;
	}

	/**
	 * Sorts clusters into four buckets by getFirst(), with values 2 and 3 going to each other's
	 * bucket and any other value dropped. Each bucket is grown breadth-first into groups of
	 * neighbouring clusters, and each group is merged into one cluster. The result is passed
	 * through splitRegions with a minimum area of 0. The locked flags stay set on the input
	 * clusters afterwards.
	 */
	public static ObjectList<TileCluster> clusterRegions(ObjectList<TileCluster> toCluster) {
		ObjectList<TileCluster> newClusters = new ObjectList<TileCluster>();
		ObjectList<TileCluster>[] clusters = new ObjectList[4];

		for (int i = 0; i < clusters.length; i++) {
			clusters[i] = new ObjectList<TileCluster>();
		}

		// types 2 and 3 go to swapped buckets
		for (Iterator<TileCluster> it = toCluster.getEnumerator(); it.hasNext();) {
			TileCluster r = it.next();
			switch (r.getFirst()) {
			case 0:
				clusters[0].add3(r);
				break;
			case 1:
				clusters[1].add3(r);
				break;
			case 2:
				clusters[3].add3(r);
				break;
			case 3:
				clusters[2].add3(r);
				break;
			}
		}

		for (ObjectList<TileCluster> toClusterIt : clusters) {
			// The index is built per bucket, so a cluster can only join clusters from its own
			// bucket.
			SpatialIndex<TileCluster> index = new SpatialIndex<TileCluster>(toClusterIt);

			for (int i = 0; i < toClusterIt.size(); i++) {
				TileCluster r1 = toClusterIt.get2(i);
				// The locked flag marks a cluster that already belongs to a group, so no cluster
				// is added to two groups or twice to one.
				if (!r1.isLocked()) {
					r1.setLocked(true);
					ObjectList<TileCluster> newCluster = new ObjectList<TileCluster>();
					ObjectList<TileCluster> current = new ObjectList<TileCluster>();
					ObjectList<TileCluster> next = new ObjectList<TileCluster>();
					newCluster.add3(r1);
					current.add3(r1);
					// grow the cluster breadth-first through neighbouring regions
					while (current.size() > 0) {
						for (Iterator<TileCluster> currentIt = current.getEnumerator(); currentIt.hasNext();) {
							TileCluster member = currentIt.next();
							for (Iterator<TileCluster> nearIt = index.query(member.getBounds().copy(), 1)
									.iterator(); nearIt.hasNext();) {
								TileCluster r2 = nearIt.next();
								if (!r2.isLocked()) {
									Rect r1Rect = member.getBounds().copy();
									Rect r2Rect = r2.getBounds().copy();
									Rect intersect = Rect.intersect(r1Rect.copy(), r2Rect);
									int art_intersect = intersect.getWidth() * intersect.getHeight();
									int art_union = r1Rect.getWidth() * r1Rect.getHeight() + r2Rect.getWidth() * r2Rect.getHeight() - art_intersect;
									Rect intersectReal = Rect.intersect(r1Rect, r2Rect);
									int art_intersectReal = intersectReal.getWidth() * intersectReal.getHeight();
									if ((float) art_intersectReal / (float) art_union < 1.8F) {
										r2.setLocked(true);
										next.add3(r2);
										newCluster.add3(r2);
									}
								}
							}
						}
						current = next;
						next = new ObjectList<TileCluster>();
					}

					if (newCluster.size() > 0)
						newClusters.add3(TileCluster.merge(newCluster));
				}
			}
		}

		return splitRegions(newClusters, 0.0F);
	}

	/**
	 * Negative scores are set to zero in the caller's array. The maximum has a floor of 0.1, and
	 * the seed cutoff is maximum times relativeThreshold: for example, a maximum of 2.0 and 0.3
	 * give 0.6. Seeds are tried best first, and a seed already absorbed by an earlier region is
	 * skipped, so each position belongs to at most one region.
	 */
	private ObjectList<TileCluster> extractRegions(double[] data, int width, int height, int direction, StopCheck stop) {
		double maxValue = 0.1;

		for (int i = 0; i < data.length; ++i) {
			data[i] = data[i] < 0.0 ? 0.0 : data[i];
			maxValue = data[i] > maxValue ? data[i] : maxValue;
		}

		List<Integer> rank = rankSeeds(data, maxValue * (double) this.relativeThreshold);
		// One visited bitmap is shared by every growRegion call in this pass.
		ByteBitmap visited = new ByteBitmap(height, data.length / height);
		stop.check(true);
		ObjectList<TileCluster> regions = new ObjectList<TileCluster>();

		for (int pos : rank) {
			if ((visited.data[pos] & 255) <= 0) {
				TileCluster current = this.growRegion(data, pos, visited, width, height, direction, stop);
				regions.add3(current);
			}
		}

		return regions;
	}

	/**
	 * Clusters with one tile or fewer are dropped; every other cluster is replaced by the pieces
	 * RegionSplitter returns for it.
	 */
	public static ObjectList<TileCluster> splitRegions(ObjectList<TileCluster> src, float minArea) {
		ObjectList<TileCluster> newList = new ObjectList<TileCluster>();
		RegionSplitter splitter = new RegionSplitter(1500, minArea);

		for (Iterator<TileCluster> it = src.getEnumerator(); it.hasNext();) {
			TileCluster t = it.next();
			if (t.getTiles().size() > 1)
				newList.addRange((Iterable) splitter.split(t));
		}

		return newList;
	}

	/**
	 * The valid flag here marks a cluster as consumed. When a matching pair is found, both are
	 * flagged and their combination is appended to the same list; the outer index loop rereads the
	 * size, so it also reaches the appended cluster. The final pass keeps only unflagged clusters.
	 * The input clusters' flags are changed.
	 */
	private ObjectList<TileCluster> mergeOverlapping(ObjectList<TileCluster> detectedTiles) {
		ObjectList<TileCluster> mergedTiles = new ObjectList<TileCluster>();

		for (int i = 0; i < detectedTiles.size(); ++i) {
			TileCluster detected1 = detectedTiles.get(i);
			if (detected1.isValid()) {
				continue;
			}
			// merge with the first matching region only
			for (Iterator<TileCluster> it = detectedTiles.getEnumerator(); it.hasNext();) {
				TileCluster detected2 = it.next();
				if (detected2.isValid() || detected2.equals(detected1)) {
					continue;
				}
				if (this.isSameRegion(detected1, detected2)) {
					detected2.setValid(true);
					detected1.setValid(true);
					detected2.setValid(true);
					detectedTiles.add(TileCluster.combine(detected1, detected2));
					break;
				}
			}
		}

		for (Iterator<TileCluster> it = detectedTiles.getEnumerator(); it.hasNext();) {
			TileCluster detected = it.next();
			if (!detected.isValid()) {
				mergedTiles.add(detected);
			}
		}

		return mergedTiles;
	}

	/**
	 * Three tests, in order. First, the thresholds must differ by less than 40% of the larger one:
	 * 0.5 and 0.8 differ by 0.375 and pass, while 0.4 and 0.8 differ by 0.5 and fail. Second, the
	 * combined tile count per intersection cell must be at least half the average of the two
	 * densities. Third, the clusters must be close in space.
	 */
	private boolean isSameRegion(TileCluster firstCluster, TileCluster secondCluster) {
		double siblingsMaxTreshold = MathHelper.max(firstCluster.getThreshold(), secondCluster.getThreshold());

		if (MathHelper.abs(firstCluster.getThreshold() - secondCluster.getThreshold()) / siblingsMaxTreshold >= this.similarityTolerance) {
			return false;
		}

		Rect firstRect = firstCluster.getBounds().copy();
		int firstArea = firstRect.getWidth() * firstRect.getHeight();
		float firstDensity = (float) firstCluster.getTiles().size() / (float) firstArea;
		Rect secondRect = secondCluster.getBounds().copy();
		int secondArea = secondRect.getWidth() * secondRect.getHeight();
		float secondDensity = (float) secondCluster.getTiles().size() / (float) secondArea;
		float averageDensity = (firstDensity + secondDensity) / 2.0F;
		Rect intersection = Rect.intersect(firstRect, secondRect);
		int intersectionArea = intersection.getWidth() * intersection.getHeight();
		float combinedDensity = (float) (firstCluster.getTiles().size() + secondCluster.getTiles().size()) / (float) intersectionArea;

		if (combinedDensity / averageDensity < 0.5F) {
			return false;
		}

		// The inflation comes after the intersection has been computed, so the density test uses
		// the raw bounds; only the proximity test sees the enlarged rectangle.
		firstRect.inflate(5, 5);

		if (!firstRect.intersectsWith(secondRect.copy())) {
			return false;
		}

		return true;
	}

	private static class ScoreComparator implements Comparator<KeyValuePair<Integer, Double>> {
		/**
		 * Orders pairs by value ascending; on equal values the pair with the greater
		 * key comes first.
		 *
		 * @param t1 The first value for comparison.
		 * @param t2 The second value for comparison.
		 * @return Negative, zero or positive as t1 orders before, with or after t2.
		 */
		@Override
		public int compare(KeyValuePair<Integer, Double> t1, KeyValuePair<Integer, Double> t2) {
			// rankSeeds reverses this order, so seeds come out by score descending, with the lower
			// index first on ties: (3,0.9), (7,0.9), (1,0.5) end up as 3, 7, 1.
			int comp = t1.getValue().compareTo(t2.getValue());
			return (comp != 0) ? comp : t2.getKey().compareTo(t1.getKey());
		}
	}

	private List<Integer> rankSeeds(double[] data, double minValue) {
		List<KeyValuePair<Integer, Double>> localSeeds = new ArrayList<KeyValuePair<Integer, Double>>();


		for (int i = 0; i < data.length; ++i) {
			if (data[i] >= minValue) {
				localSeeds.add(new KeyValuePair<Integer, Double>(i, data[i]));
			}
		}

		localSeeds.sort(new ScoreComparator());
		List<Integer> sortedSeeds = new ArrayList<Integer>();

		for (int i = localSeeds.size() - 1; i >= 0; --i) {
			sortedSeeds.add(localSeeds.get(i).getKey());
		}

		return sortedSeeds;
	}

	/**
	 * Breadth-first fill from the seed, one ring per loop pass, with the stop check polled each
	 * ring. A neighbour joins if it is unvisited and current.meetsThreshold accepts its score at
	 * this tolerance. It is marked visited when queued, so it is never queued twice.
	 */
	private TileCluster growRegion(double[] data, int seed, ByteBitmap visited, int width, int height, int direction, StopCheck stop) {
		TileCluster current = new TileCluster(width, height, direction);
		current.addTile(seed, data[seed]);
		visited.data[seed] = 1;
		ObjectList<Integer> lastGrowth = new ObjectList<Integer>();
		lastGrowth.add3(seed);
		ObjectList<Integer> growthStep;

		while (lastGrowth.size() > 0) {
			stop.check(true);
			growthStep = new ObjectList<Integer>();

			for (Iterator<Integer> it = lastGrowth.getEnumerator(); it.hasNext();) {
				int pos = it.next();
				int localX = pos % visited.width;
				int localY = pos / visited.width;

				// Positions in the bitmap's outer rows and columns stay in the region but are not
				// expanded.
				if (localX <= 0 || localX >= visited.width - 1 || localY <= 0 || localY >= visited.height - 1) {
					continue;
				}

				// 8-neighbourhood of pos
				int[] near = new int[] {pos + 1, pos - 1, pos + height, pos - height, pos + height + 1,
						pos - height - 1, pos - height + 1, pos + height - 1};
				for (int n : near) {
					if ((visited.data[n] & 255) > 0 || !current.meetsThreshold(data[n], this.tolerance))
						continue;

					growthStep.add3(n);
					visited.data[n] = 1;
					current.addTile(n, data[n]);
				}
			}

			lastGrowth = growthStep;
		}

		return current;
	}
}
