package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.spatial.NeighborQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups detected symbol segments into clusters based on proximity, type, and angle.
 */
@SuppressWarnings("all")
public class Grouper extends SymbolGeometry {
	/**
	 * Returns only symbols matching the given type.
	 * @param symbols Input symbols
	 * @param format Symbology to keep
	 * @return Filtered symbols
	 */
	public static List<Symbol> filterByType(List<Symbol> symbols, SymbologyIdentifier format){
		List<Symbol> list = new ArrayList<Symbol>();
		for (int i = 0; i < symbols.size(); i++) {
			Symbol symbol = symbols.get(i);
			if (symbol.format == format) {
				list.add(symbol);
			}
		}
		return list;
	}

	/**
	 * Returns only symbols matching both type and group.
	 * @param members Input symbols
	 * @param format Symbology to keep
	 * @param group Group to keep
	 * @return Filtered symbols
	 */
	public static List<Symbol> filterByTypeAndGroup(List<Symbol> members, SymbologyIdentifier format, int group){
		List<Symbol> list = new ArrayList<Symbol>();
		for (int i = 0; i < members.size(); i++) {
			Symbol symbol = members.get(i);
			if (symbol.group == group && symbol.format == format) {
				list.add(symbol);
			}
		}
		return list;
	}

	/**
	 * Clusters symbols using the given settings.
	 * @param symbols Detected symbols
	 * @param settings Clustering parameters
	 * @param stop Stop check
	 * @return Clustered results
	 */
	public static List<Cluster> clusterWithSettings(List<Symbol> symbols, Settings settings, StopCheck stop){
		List<Cluster> clusters = new ArrayList<Cluster>();
		// Cancellation is polled before each phase and before each line group, so a long run can
		// stop between groups.
		stop.check(true);
		// Input is split first by format and then by group, so each clusterByDistance call only
		// sees symbols sharing both.
		List<List<Symbol>> lineGroups = splitIntoLineGroups(symbols);
		stop.check(true);
		for (int i = 0; i < lineGroups.size(); i++) {
			List<Symbol> current = lineGroups.get(i);
			stop.check(true);
			clusters.addAll(clusterByDistance(current, settings, stop));
		}
		return clusters;
	}

	/**
	 * Split symbols into line-like groups (by pattern/type, then by group ID).
	 * @param source Input symbols
	 * @return Grouped symbol arrays
	 */
	public static List<List<Symbol>> splitIntoLineGroups(List<Symbol> source){
		List<List<Symbol>> result = new ArrayList<List<Symbol>>();
		List<List<Symbol>> byType = groupByType(source);
		for (int i = 0; i < byType.size(); i++) {
			List<Symbol> group = byType.get(i);
			result.addAll(groupByGroup(group));
		}
		return result;
	}

	/**
	 * Group symbols by their pattern ID.
	 * @param members Input symbols
	 * @return Symbol arrays grouped by pattern
	 */
	public static List<List<Symbol>> groupByType(List<Symbol> members){
		ActiveSet<SymbologyIdentifier, List<Symbol>> activeSet = new ActiveSet<SymbologyIdentifier, List<Symbol>>();
		for (int i = 0; i < members.size(); i++) {
			Symbol symbol = members.get(i);
			// The one-element array serves as the out parameter of tryGetValue.
			List<Symbol>[] found = new List[] { null };
			boolean exists = activeSet.tryGetValue(symbol.format, found);
			List<Symbol> existing = found[0];
			if (exists) {
				existing.add(symbol);
			} else {
				List<Symbol> created = new ArrayList<Symbol>();
				created.add(symbol);
				activeSet.put(symbol.format, created);
			}
		}
		ArrayList<List<Symbol>> result = new ArrayList<List<Symbol>>();
		// Buckets come out in the order ActiveSet.values() yields them; each symbol lands in
		// exactly one bucket, in input order within it.
		activeSet.values().forEach(result::add);
		return result;
	}

	/**
	 * Group symbols by their polarity/group ID.
	 * @param members Input symbols
	 * @return Symbol arrays grouped by group ID
	 */
	public static List<List<Symbol>> groupByGroup(List<Symbol> members){
		ActiveSet<Integer, List<Symbol>> activeSet = new ActiveSet<Integer, List<Symbol>>();
		for (int i = 0; i < members.size(); i++) {
			Symbol symbol = members.get(i);
			List<Symbol>[] found = new List[] { null };
			boolean exists = activeSet.tryGetValue(Integer.valueOf(symbol.group), found);
			List<Symbol> existing = found[0];
			if (exists) {
				existing.add(symbol);
			} else {
				List<Symbol> created = new ArrayList<Symbol>();
				created.add(symbol);
				activeSet.put(Integer.valueOf(symbol.group), created);
			}
		}
		ArrayList<List<Symbol>> result = new ArrayList<List<Symbol>>();
		activeSet.values().forEach(result::add);
		return result;
	}

	/**
	 * Clusters symbols by neighbor search. Members must share symbology and group
	 * and be close in distance, length and angle.
	 * @param members Input symbols
	 * @param settings Clustering parameters
	 * @param stop Stop check
	 * @return Clustered groups
	 */
	public static List<Cluster> clusterByDistance(List<Symbol> members, Settings settings, StopCheck stop){
		List<Cluster> clusters = new ArrayList<Cluster>();
		// Seeds are taken in input order and each symbol is claimed by exactly one cluster, so a
		// different input order can give different clusters.
		List<Node2> nodes = Node2.wrapAll(members);
		stop.check(true);
		NeighborQuery neighbors = new SpatialIndex<Node2>(nodes);
		for (int i = 0; i < nodes.size(); i++) {
			Node2 node = nodes.get(i);
			node.visited = false;
		}
		for (int i = 0; i < nodes.size(); i++) {
			Node2 node = nodes.get(i);
			stop.check(true);
			Node2 seed = node;
			if (!seed.visited) {
				// The section count is fixed from the seed for the whole cluster, while
				// averageLength changes as members join.
				float sections = seed.symbol.sections;
				float lengthSum = 0f;
				float averageLength = 0f;
				Cluster cluster = new Cluster(seed.symbol.format, seed.symbol.group);
				clusters.add(cluster);
				cluster.members.add(seed.symbol);
				seed.visited = true;
				lengthSum += seed.symbol.length;
				averageLength = lengthSum / cluster.members.size();
				List<Node2> frontier = new ArrayList<Node2>();
				List<Node2> nextFrontier = new ArrayList<Node2>();
				frontier.add(seed);
				while (0 < frontier.size()) {
					for (int j = 0; j < frontier.size(); j++) {
						Node2 current = frontier.get(j);
						Symbol symbol = current.symbol;
						// The radius scales with the running average length per section and is
						// clamped to [minDistance, maxDistance]. With Settings defaults, average
						// 40 over 10 sections gives 40 / 10 * 3 = 12, inside [5, 20]. A positive
						// average over zero sections gives infinity, which clamps to maxDistance.
						float radius = averageLength / sections * settings.scaleFactor;
						if (radius < settings.minDistance) {
							radius = settings.minDistance;
						}
						if (settings.maxDistance < radius) {
							radius = settings.maxDistance;
						}
						Line line = null;
						// The line is only built when angleWeight is non-negative; the base
						// Settings value -1 leaves it null and skips the off-axis check.
						if (0f <= settings.angleWeight) {
							line = GeometryUtils.lineThroughPoint(new Line(symbol.start, symbol.end).getAngle(), symbol.center);
						}
						// The query uses one unit more than the radius; the exact distance test
						// below still rejects anything beyond the radius.
						List<Node2> candidates = neighbors.findWithin(symbol.center, radius + 1f);
						for (int k = 0; k < candidates.size(); k++) {
							Node2 candidate = candidates.get(k);
							Symbol other = candidate.symbol;
							if (!candidate.visited) {
								// This holds for every list from splitIntoLineGroups; for mixed
								// input it keeps a cluster to the seed's format and group.
								if (other.format == cluster.format && other.group == cluster.channel) {
									// Empty branches reject the candidate; only the innermost else
									// adds it.
									if (radius < GeometryUtils.distance(symbol.center, other.center)) {
									} else {
										// Worked example with Settings defaults: average 40 and
										// candidate 43 give diff 3 and relative 0.075, within
										// tolerance 0.095 and maxGap 5. With 10 sections over 5
										// segments, ratio is 3 / 2 = 1.5, within maxRatio 2.5.
										float lengthDiff = Math.abs(other.length - averageLength);
										float relativeDiff = lengthDiff / averageLength;
										float ratio = lengthDiff / (symbol.sections * 1f / symbol.segments);
										if ((settings.tolerance < relativeDiff) || ((settings.maxGap < lengthDiff) || (ratio > settings.maxRatio))) {
										} else {
											double angle = MathHelper.abs(GeometryUtils.angleAfterTranslation(symbol.start, symbol.end, other.start, other.end));
											// The candidate is rejected when its direction differs
											// by more than maxAngle (0.5235988 rad, about 30
											// degrees). When line is set, it is also rejected if
											// its center lies farther from the current symbol's
											// line than angleWeight times the smaller
											// length-per-section of the two.
											if ((settings.maxAngle < angle) || ((null != line) && (((MathHelper.min(symbol.length / ((float) symbol.sections), other.length / ((float) other.sections)) * settings.angleWeight) < GeometryUtils.distanceToLine(other.center, line))))) {
											} else {
												// A joined node is marked visited at once, so no
												// later frontier entry or seed can take it again.
												cluster.members.add(candidate.symbol);
												candidate.visited = true;
												lengthSum += other.length;
												averageLength = lengthSum / cluster.members.size();
												nextFrontier.add(candidate);
											}
										}
									}
								}
							}
						}
					}
					// When the new members lie within 1.5 of the line through their farthest pair,
					// only those two ends seed the next round; otherwise all of them do. An empty
					// nextFrontier ends the loop.
					frontier = reduceToExtremes(nextFrontier, 1.5);
					nextFrontier = new ArrayList<Node2>();
				}
				computeCentroidAndSpacing(cluster);
			}
		}
		return clusters;
	}

	/**
	 * Same as clusterByDistance, but compares each node against all nodes
	 * instead of querying neighbors.
	 * @param members Input symbols
	 * @param settings Clustering parameters
	 * @param stop Stop check
	 * @return Clustered groups
	 */
	public static List<Cluster> clusterByDistanceDirect(List<Symbol> members, Settings settings, StopCheck stop){
		List<Cluster> clusters = new ArrayList<Cluster>();
		// This follows the same flow as clusterByDistance, but each frontier entry scans every
		// node and the geometry helpers get point copies. The nodes are freshly wrapped, so
		// visited starts false without a reset loop.
		List<Node2> nodes = Node2.wrapAll(members);
		stop.check(true);
		for (int i = 0; i < nodes.size(); i++) {
			Node2 node = nodes.get(i);
			stop.check(true);
			Node2 seed = node;
			if (!seed.visited) {
				float sections = seed.symbol.sections;
				float lengthSum = 0f;
				float averageLength = 0f;
				Cluster cluster = new Cluster(seed.symbol.format, seed.symbol.group);
				clusters.add(cluster);
				cluster.members.addItem(seed.symbol);
				seed.visited = true;
				lengthSum += seed.symbol.length;
				averageLength = lengthSum / cluster.members.size();
				List<Node2> frontier = new ArrayList<Node2>();
				List<Node2> nextFrontier = new ArrayList<Node2>();
				frontier.add(seed);
				while (0 < frontier.size()) {
					for (int j = 0; j < frontier.size(); j++) {
						Node2 current = frontier.get(j);
						Symbol symbol = current.symbol;
						float radius = averageLength / sections * settings.scaleFactor;
						if (radius < settings.minDistance) {
							radius = settings.minDistance;
						}
						if (settings.maxDistance < radius) {
							radius = settings.maxDistance;
						}
						Line line = null;
						if (0f <= settings.angleWeight) {
							line = GeometryUtils.lineThroughPoint(new Line(symbol.start.copy(), symbol.end.copy()).getAngle(), symbol.center.copy());
						}
						for (int k = 0; k < nodes.size(); k++) {
							Node2 candidate = nodes.get(k);
							Symbol other = candidate.symbol;
							if (!candidate.visited) {
								if (other.format == cluster.format && other.group == cluster.channel) {
									if (radius < GeometryUtils.distance(symbol.center.copy(), other.center.copy())) {
									} else {
										float lengthDiff = MathHelper.abs(other.length - averageLength);
										float relativeDiff = lengthDiff / averageLength;
										float ratio = lengthDiff / (symbol.sections * 1f / symbol.segments);
										if ((settings.tolerance < relativeDiff) || ((settings.maxGap < lengthDiff) || (ratio > settings.maxRatio))) {
										} else {
											double angle = MathHelper.abs(GeometryUtils.angleAfterTranslation(symbol.start.copy(), symbol.end.copy(), other.start.copy(), other.end.copy()));
											if ((settings.maxAngle < angle) || ((null != line) && (((MathHelper.min(symbol.length / ((float) symbol.sections), other.length / ((float) other.sections)) * settings.angleWeight) < GeometryUtils.distanceToLine(other.center.copy(), line))))) {
											} else {
												cluster.members.addItem(candidate.symbol);
												candidate.visited = true;
												lengthSum += other.length;
												averageLength = lengthSum / cluster.members.size();
												nextFrontier.add(candidate);
											}
										}
									}
								}
							}
						}
					}
					frontier = reduceToExtremes(nextFrontier, 1.5);
					nextFrontier = new ArrayList<Node2>();
				}
				computeCentroidAndSpacing(cluster);
			}
		}
		return clusters;
	}

	/**
	 * Reduces a set of nodes to the two whose centers form the farthest pair,
	 * unless a value from projecting the centers onto the line through that pair
	 * exceeds the given band width.
	 * @param nodes Candidate nodes
	 * @param maxBandWidth Maximum allowed projected value
	 * @return At most 2 extreme nodes, or the input list if it has at most 2 items or the band exceeds the limit
	 */
	protected static List<Node2> reduceToExtremes(List<Node2> nodes, double maxBandWidth){
		List<Node2> extremes = new ArrayList<Node2>();
		// With two or fewer nodes, or with any projected value over maxBandWidth, the method
		// returns the same list instance unchanged.
		if (nodes.size() <= 2) {
			return nodes;
		}
		List<Point2> points = new ArrayList<Point2>(nodes.size());
		for (int i = 0; i < nodes.size(); i++) {
			Node2 node = nodes.get(i);
			points.add(node.symbol.center.copy());
		}
		Segment segment = QuadUtils.farthestPair(points);
		List<Double> distances = GeometryUtils.projectOntoLineRounded(points, new Line(segment.start, segment.end));
		for (int i = 0; i < distances.size(); i++) {
			double distance = distances.get(i).doubleValue();
			if (maxBandWidth < distance) {
				return nodes;
			}
		}
		for (int i = 0; i < nodes.size(); i++) {
			Node2 node = nodes.get(i);
			// This takes the first node whose center equals the pair's start; the second loop
			// skips that node, so two nodes sharing one center can fill both ends.
			if (Point2.areEqual(node.symbol.center, segment.start)) {
				extremes.add(node);
				break;
			}
		}
		for (int i = 0; i < nodes.size(); i++) {
			Node2 node = nodes.get(i);
			if (Point2.areEqual(node.symbol.center, segment.end) && extremes.indexOf(node) < 0) {
				extremes.add(node);
				break;
			}
		}
		return extremes;
	}

	/**
	 * Cluster grouping settings
	 */
	static class Settings {
		/**
		 * General cluster threshold calculation factor
		 */
		public float scaleFactor = 3f;

		/**
		 * Minimum cluster grouping distance
		 */
		public float minDistance = 5f;

		/**
		 * Maximum cluster grouping distance
		 */
		public float maxDistance = 20f;

		/**
		 * Fraction of average length to consider segment similar enough to group
		 */
		public float tolerance = 0.095f;

		/**
		 * Maximum length difference relative to sections per segment
		 */
		public float maxRatio = 2.5f;

		/**
		 * Maximum absolute length difference from the average length
		 */
		public float maxGap = 5f;

		/**
		 * Maximum angle difference between segments (radians)
		 */
		public float maxAngle = 0.5235988f;

		/**
		 * Factor for the allowed distance from the current segment's line; negative disables the check.
		 */
		public float angleWeight = -1f;
	}

	/**
	 * The default, dense and sparse presets all enable the line check with angleWeight 1.5.
	 */
	static class DefaultSettings extends Settings {
		public DefaultSettings(){
			angleWeight = 1.5f;
		}
	}

	/**
	 * Dense widens the radius range to [15, 40] and loosens tolerance and maxGap.
	 */
	static class DenseSettings extends Settings {
		public DenseSettings(){
			scaleFactor = 11f;
			minDistance = 15f;
			maxDistance = 40f;
			tolerance = 0.15f;
			maxGap = 10f;
			maxAngle = 0.5235988f;
			angleWeight = 1.5f;
		}
	}

	/**
	 * Sparse narrows the radius range to [2, 8] with scaleFactor 1.5; the other limits stay as in
	 * Settings.
	 */
	static class SparseSettings extends Settings {
		public SparseSettings(){
			scaleFactor = 1.5f;
			minDistance = 2f;
			maxDistance = 8f;
			angleWeight = 1.5f;
		}
	}

	/**
	 * Wrapper around a symbol that tracks visited state during clustering.
	 */
	protected static class Node2 implements ItemProvider {
		public Symbol symbol;
		public boolean visited = false;

		/**
		 * Constructor taking explicitly given arguments
		 */
		public Node2(Symbol symbol){
			this.symbol = symbol;
		}

		@Override
		public Point2 getPoint(){
			// This supplies the position used for ItemProvider lookups of the node.
			return this.symbol.center;
		}

		/**
		 * wrapAll creates fresh nodes with visited false; unwrapAll returns the symbols in node
		 * order.
		 */
		public static List<Node2> wrapAll(List<Symbol> source){
			List<Node2> list = new ArrayList<Node2>(source.size());
			for (int i = 0; i < source.size(); i++) {
				Symbol symbol = source.get(i);
				list.add(new Node2(symbol));
			}
			return list;
		}

		public static List<Symbol> unwrapAll(List<Node2> source){
			List<Symbol> list = new ArrayList<Symbol>(source.size());
			for (int i = 0; i < source.size(); i++) {
				Node2 node = source.get(i);
				list.add(node.symbol);
			}
			return list;
		}
	}
}
