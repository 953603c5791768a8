/*
 * Finds a pattern centre near a cell's transform point in a byte bitmap, and measures the average
 * start coordinate of module-sized run sequences beside that point. locateCenterBySeven and
 * locateCenterBySix crop and binarize a window around the point, gather candidate centres in
 * window coordinates, shift them back into bitmap coordinates and return the one nearest the
 * point. The Seven path pairs connected components, and the Six path crosses clusters of short row
 * and column run patterns. Each of the four measureFrom methods scans a strip on one side of the
 * point, keeps at most one matching Run per scan line and reduces the run starts to one
 * coordinate. Every public method returns null when nothing qualifies.
 */
package com.aspose.nodejs.barcode.internal.locate;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.Cell;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloodFill;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntStatistics;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.microqr.Geometry;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.spatial.NeighborQuery;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Holder;

import java.util.ArrayList;
import java.util.List;

public class PatternLocator {

	/**
	 * Per-call matching limits for matchRunAt, derived from a module size and a 1-based version.
	 */
	protected static class ScanParams {
		public double moduleSize;
		public int version;
		public double minTolerance;
		public double maxTolerance;
		public int moduleCount;
		public int innerModuleCount;
		public int minPatternRuns;
		public byte expectedColor;

		/**
		 * maxTolerance limits how far each run length may stray from moduleSize, and minTolerance
		 * limits the total length error of the whole sequence. For moduleSize 4 this gives
		 * minTolerance 2.5 and maxTolerance 6.
		 */
		protected void computeTolerances() {
			minTolerance = MathHelper.max(this.moduleSize * 0.6d, 2.5d);
			maxTolerance = MathHelper.max(this.moduleSize * 1.5d, 4.5d);
		}

		// Number of modules between the finder patterns, capped at 8
		protected void computeModuleCounts() {
			// version is 1-based and indexes QRTables.symbolSizes; a table entry of 21 gives 7, one of
			// 25 gives 11 capped to 8.
			moduleCount = MathHelper.min(QRTables.symbolSizes[this.version - 1] - 14, 8);
			innerModuleCount = this.moduleCount - 1;
		}

		public ScanParams(int version, double moduleSize) {
			super();
			this.moduleSize = moduleSize;
			this.version = version;
			computeTolerances();
			computeModuleCounts();
			// findRunOnLine only tries a pattern that starts at one of the first minPatternRuns
			// runs of a scan line.
			minPatternRuns = 3;
			// As an unsigned byte, -1 is 0xff, so matchRunAt only accepts a sequence whose first
			// run has value 0xff.
			expectedColor = -1;
		}
	}

	/**
	 * Distance limits that averageRunHeight and averageRunWidth use to drop outlying run starts.
	 */
	protected static class Thresholds {
		public double scale;
		public double baseWidth;
		public double halfWidth;
		public int minRunCount;

		/**
		 * For scale 4, baseWidth is 4, halfWidth is max(2, 3) = 3, and at least two runs must
		 * survive.
		 */
		protected void computeBounds() {
			baseWidth = this.scale * 1.0d;
			halfWidth = MathHelper.max(this.scale / 2.0d, 3.0d);
			minRunCount = 2;
		}

		public Thresholds(double scale) {
			super();
			this.scale = scale;
			computeBounds();
		}
	}

	/**
	 * One matched run sequence on a scan line: its first and last pixel and the number of runs it
	 * spans.
	 */
	protected static class Run {
		public Point2 start = Point2.ORIGIN.copy();
		public Point2 end = Point2.ORIGIN.copy();
		public int count = -1;
		public double length = 0.0d;
		public double density = 0.0d;

		protected void updateMetrics() {
			// The +1 counts both end pixels, so for a scan line along one axis the length is the
			// pixel count. Density is pixels per run, and it stays 0 when count is 0.
			this.length = GeometryUtils.distance(this.start, this.end) + 1.0d;
			if (0 != this.count) {
				this.density = (this.length / ((double) this.count));
			}
		}

		public Run(Point2 start, Point2 end, int count) {
			super();
			start.copyTo(this.start);
			end.copyTo(this.end);
			this.count = count;
			updateMetrics();
		}
	}

	/**
	 * The window side is seven module sizes. The result is null when no dark/light component pair
	 * is found.
	 */
	public static PointPair locateCenterBySeven(Cell cell, ByteBitmap grid, double size) {
		Pair<Point2, ByteBitmap> box = computeSearchWindow(cell, grid, size * 7.0d);
		List<PointF> centers = collectPatternCenters(box.first, box.second, size);
		return findNearestPoint(cell.transform, centers);
	}

	/**
	 * The window side is six module sizes, and candidates come from crossing row and column run
	 * clusters.
	 */
	public static PointPair locateCenterBySix(Cell cell, ByteBitmap grid, double size) {
		Pair<Point2, ByteBitmap> box = computeSearchWindow(cell, grid, size * 6.0d);
		List<PointF> centers = collectCandidateCenters(box.first, box.second, size);
		return findNearestPoint(cell.transform, centers);
	}

	// Crops a square around the cell and binarizes it; the offset is the crop's top-left corner
	protected static Pair<Point2, ByteBitmap> computeSearchWindow(Cell cell, ByteBitmap grid, double size) {
		PointF center = cell.transform;
		double radius = size / 2.0d;
		Rect rect = BitmapOps.clipBytesToRect(grid,
				new Rect((int) ((double) center.getX() - radius), (int) ((double) center.getY() - radius),
						(int) (size + 1.0d), (int) (size + 1.0d)));
		ByteBitmap cropped = BitmapOps.cropBytes(grid, rect);
		Point2 offset = new Point2(rect.getX(), rect.getY());
		// The crop is thresholded at its mean from a histogram, so later steps see a two-valued
		// bitmap in window coordinates.
		ByteBitmap binary = Thresholder2.binarizeByMean(cropped, Binarizer2.histogram(cropped));
		return new Pair<Point2, ByteBitmap>(offset, binary);
	}

	/**
	 * Returns null on an empty list, otherwise a PointPair for the candidate with the smallest
	 * Euclidean distance to tp.
	 */
	protected static PointPair findNearestPoint(PointF tp, List<PointF> candidates) {
		if (candidates.size() <= 0) {
			return null;
		}

		PointF best = candidates.get(0);
		double min = GeometryUtils.distance(tp, best);
		for (int i = 0; i < candidates.size(); i++) {
			PointF cur = candidates.get(i);
			double dist = GeometryUtils.distance(tp, cur);
			// The strict comparison keeps the earliest of equally near candidates.
			if (dist < min) {
				best = cur;
				min = dist;
			}
		}

		return new PointPair(best);
	}

	protected static List<PointF> collectCandidateCenters(Point2 offset, ByteBitmap grid, double size) {
		List<PointF> centers = new ArrayList<PointF>();

		// Arguments are in pixels. For size 4: scanGap 5.2 is the total length error limit, run
		// 3.6 is the per-run limit, groupLimit 3.5, lineLimit 2.5 and closeness 2.4.
		double scanGap = MathHelper.max(size * 1.3d, 3.0d);
		double run = MathHelper.max(size * 0.9d, 2.5d);
		boolean dualScan = true;
		double groupLimit = MathHelper.max(size * 0.7d, 3.5d);
		double lineLimit = MathHelper.max(size * 0.5d, 2.5d);
		List<Segment> horz = scanHorizontalLines(grid, size, scanGap, run, dualScan);
		List<Cluster> horzClusters = clusterSegments(horz, groupLimit, lineLimit);
		List<Cluster> hvalid = filterValidGroups(horzClusters, size);

		List<Segment> vert = scanVerticalLines(grid, size, scanGap, run, dualScan);
		List<Cluster> vertClusters = clusterSegments(vert, groupLimit, lineLimit);
		List<Cluster> vvalid = filterValidGroups(vertClusters, size);
		NeighborQuery<Cluster> matcher = new SpatialIndex<Cluster>(vvalid);
		double closeness = MathHelper.max(size * 0.6d, 2.1d);
		for (int i = 0; i < hvalid.size(); i++) {
			Cluster Horizontal = hvalid.get(i);
			// The index query uses a radius 2 pixels wider as a coarse prefilter, and the exact
			// centre distance is then checked against closeness.
			List<Cluster> nbrs = matcher.findWithin(Horizontal.getPoint(), closeness + 2.0d);
			for (int j = 0; j < nbrs.size(); j++) {
				Cluster v = nbrs.get(j);
				double dist = GeometryUtils.distance(Horizontal.center, v.center);
				boolean removed = closeness < dist;
				if (!removed) {
					// The centre takes x from the horizontal cluster and y from the vertical one.
					// Every close pair adds a centre, so duplicates are possible.
					centers.add(new PointF(Horizontal.center.getX(), v.center.getY()));
				}
			}
		}
		// Converts window coordinates back into bitmap coordinates.
		return offsetPoints(centers, offset);
	}

	/**
	 * One full-height scan line per column. The reverse flag turns on the smoothed second pass in
	 * scanLine.
	 */
	protected static List<Segment> scanVerticalLines(ByteBitmap grid, double size, double minLen, double maxLen,
			boolean reverse) {
		List<Segment> lines = new ArrayList<Segment>();
		int y0 = 0;
		int y1 = grid.height - 1;
		for (int x = 0; x < grid.width; x++) {
			lines.addAll(scanLine(new Segment(new Point2(x, y0), new Point2(x, y1)), grid, size, minLen, maxLen,
					reverse));
		}
		return lines;
	}

	protected static List<Segment> scanHorizontalLines(ByteBitmap grid, double size, double minLen, double maxLen,
			boolean reverse) {
		List<Segment> lines = new ArrayList<Segment>();
		int x0 = 0;
		int x1 = grid.width - 1;
		for (int y = 0; y < grid.height; y++) {
			lines.addAll(scanLine(new Segment(new Point2(x0, y), new Point2(x1, y)), grid, size, minLen, maxLen,
					reverse));
		}
		return lines;
	}

	protected static List<Cluster> filterValidGroups(List<Cluster> groups, double size) {
		List<Cluster> valid = new ArrayList<Cluster>();
		for (int i = 0; i < groups.size(); i++) {
			boolean ok = isValidGroup(groups.get(i), size);
			if (ok) {
				valid.add(groups.get(i));
			}
		}
		return valid;
	}

	/**
	 * A group needs at least two segments, and the shorter side of the box around all segment
	 * endpoints must not exceed 2.5 module sizes. For size 4 the limit is 10, so a 12×8 box
	 * passes.
	 */
	protected static boolean isValidGroup(Cluster group, double size) {
		if (group.segments.size() < 2) {
			return false;
		}
		Rect bounds = group.pointSet.toRect();
		double minSide = MathHelper.min(bounds.getWidth(), bounds.getHeight());
		double limit = (2.5d * size);
		if (limit < minSide) {
			return false;
		}
		return true;
	}

	// Groups segments whose midpoints are close, growing each group breadth-first
	protected static List<Cluster> clusterSegments(List<Segment> segments, double groupLimit, double lineLimit) {
		List<Cluster> groups = new ArrayList<Cluster>();
		List<Node> nodes = Node.wrapAll(segments);
		// The visited flags on the nodes are shared by every group built in this call, so each
		// segment ends up in exactly one group, and a segment with no neighbours forms a group of
		// its own.
		NeighborQuery<Node> matcher = new SpatialIndex<Node>(nodes);

		for (int i = 0; i < nodes.size(); i++) {
			List<Segment> grp = new ArrayList<Segment>();
			Node hn = nodes.get(i);
			if (hn.visited) {
				continue;
			}
			hn.visited = true;
			grp.add(hn.segment);
			List<Node> heads = new ArrayList<Node>();
			List<Node> tails = new ArrayList<Node>();
			heads.add(hn);

			while (0 < heads.size()) {
				for (int j = 0; j < heads.size(); j++) {
					Node h = heads.get(j);
					// The query radius is widened by 2 pixels, and the exact distance rules
					// follow.
					List<Node> nbrs = matcher.findWithin(h, groupLimit + 2.0d);
					for (int k = 0; k < nbrs.size(); k++) {
						Node v = nbrs.get(k);
						if (v.visited) {
							continue;
						}

						double dist = GeometryUtils.distance(h.segment.midpoint, v.segment.midpoint);
						double separation = MathHelper.max(
								MathHelper.abs(h.segment.midpoint.getX() - v.segment.midpoint.getX()),
								MathHelper.abs(h.segment.midpoint.getY() - v.segment.midpoint.getY()));

						// A neighbour joins only if its midpoint is within lineLimit on both axes
						// and within groupLimit in straight-line distance.
						boolean removed = lineLimit < separation || groupLimit < dist;
						if (removed) {
							continue;
						}

						v.visited = true;
						grp.add(v.segment);
						tails.add(v);
					}
				}

				// The newly added nodes become the next frontier, and the loop ends when a pass
				// adds nothing.
				heads = tails;
				tails = new ArrayList<Node>();
			}

			groups.add(new Cluster(grp));
		}

		return groups;
	}

	protected static List<Segment> scanLine(Segment line, ByteBitmap grid, double size, double minLen,
			double maxLen, boolean reverse) {
		// The pixels along the line are Otsu-thresholded and run-length encoded, so run indexes
		// map back to positions along the line.
		List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(
				Binarizer2.otsuBinarize(LineRasterizer.sampleLine(grid, line.start, line.end, (byte) 0xff)).data);
		List<Segment> keep = new ArrayList<Segment>();
		for (int h = 0; h < runs.size(); h++) {
			// Every run is tried as a pattern start, so overlapping matches on one line are all
			// kept.
			Segment ln = matchRunPattern(line, h, runs, size, minLen, maxLen);
			if (null != ln) {
				keep.add(ln);
			}
		}
		// The smoothed runs may reveal patterns that noise split. A smoothed match is kept only
		// when no first-pass segment midpoint lies within closeness of it, which avoids double
		// counting.
		if (reverse) {
			List<MatrixUtil.Run> rv = MatrixUtil.smoothRuns(runs, 1, true);
			NeighborQuery<Node> matcher = new SpatialIndex<Node>(Node.wrapAll(keep));
			double closeness = MathHelper.max(size * 0.7d, 2.5d);
			List<Segment> dd = new ArrayList<Segment>();
			for (int i = 0; i < runs.size(); i++) {
				// The loop bound comes from runs while the list indexed is rv, and matchRunPattern
				// returns null for any start too close to the end of rv.
				Segment d = matchRunPattern(line, i, rv, size, minLen, maxLen);
				if (null != d) {
					Point2 psm = GeometryUtils.toPoint2(d.midpoint);
					List<Node> dnbrs = matcher.findWithin(psm, closeness);
					boolean notfound = 0 >= dnbrs.size();
					if (notfound) {
						dd.add(d);
					}
				}
			}
			keep.addAll(dd);
		}
		return keep;
	}

	// Matches three consecutive runs of about one module each, starting with a non-zero run
	protected static Segment matchRunPattern(Segment line, int startRun, List<MatrixUtil.Run> runs, double size,
			double minLen, double maxLen) {
		int ki = 3;
		// Exactly three runs are needed, starting at startRun.
		boolean tooShort = runs.size() < startRun + ki;
		if (tooShort) {
			return null;
		}
		int color = runs.get(startRun).value & 0xff;
		if (0 == color) {
			return null;
		}
		int sum = 0;
		for (int k = 0; k < ki; k++) {
			int dt = runs.get(startRun + k).length;
			sum += dt;
			// Each run may differ from size by at most maxLen, and the three together from 3×size
			// by at most minLen. For size 4 and runs 4, 5, 3 the deviations are 0, 1 and 1 and the
			// total error is 0, so the runs match.
			double dev = (double) dt - size;
			if (dev < 0.0d) {
				dev = -dev;
			}
			if (maxLen < dev) {
				return null;
			}
		}
		double len = MathHelper.abs(sum - 3.0d * size);
		if (minLen < len) {
			return null;
		}
		int start = runs.get(startRun).start;
		int i0 = runs.get(startRun + ki - 1).start;
		int end = i0 + runs.get(startRun + ki - 1).length - 1;
		// Maps the first pixel of the first run and the last pixel of the third run from run
		// indexes back to bitmap points on the scan line.
		Point2[] tup = LineRasterizer.pointsAlongLine(line.start, line.end, new int[] { start, end });
		return new Segment(tup[0], tup[1]);
	}

	/**
	 * A group of segments, placed in the spatial index by its centre.
	 */
	protected static class Cluster implements ItemProvider {
		public List<Segment> segments = null;
		public PointF center = PointF.ORIGIN.copy();
		public BoundingBox pointSet = null;

		protected void computeCenter() {
			List<PointF> centers = new ArrayList<PointF>(segments.size());
			List<Point2> corners = new ArrayList<Point2>(segments.size() * 2);
			for (int i = 0; i < segments.size(); i++) {
				Segment hl = segments.get(i);
				centers.add(hl.midpoint.copy());
				corners.add(hl.start.copy());
				corners.add(hl.end.copy());
			}
			// The centre is the centroid of the segment midpoints, while pointSet bounds all
			// endpoints so isValidGroup can test the group's extent.
			PointPair cen = GeometryUtils.centroid(centers);
			center = cen.getFloatPoint();
			pointSet = new BoundingBox(corners);
		}

		public Cluster(List<Segment> segments) {
			super();
			this.segments = new ArrayList<Segment>();
			this.segments.addAll(segments);
			computeCenter();
		}

		@Override
		public Point2 getPoint() {
			// The spatial index works on integer points, so the float centre is converted.
			return GeometryUtils.toPoint2(this.center);

		}
	}

	/**
	 * An inclusive pixel span with a precomputed float midpoint, which is the key used by
	 * clustering and proximity tests.
	 */
	protected static class Segment {
		public Point2 start = Point2.ORIGIN.copy();
		public Point2 end = Point2.ORIGIN.copy();
		public PointF midpoint = PointF.ORIGIN.copy();
		public float length = 0.0f;

		public Segment(Point2 start, Point2 end) {
			super();
			start.copyTo(this.start);
			end.copyTo(this.end);
			this.midpoint = new PointF((this.start.getX() + this.end.getX()) / 2.0f,
					(this.start.getY() + this.end.getY()) / 2.0f);
			this.length = (float) GeometryUtils.distance(this.start, this.end) + 1.0f;
		}

	}

	/**
	 * Wraps a segment for the spatial index and carries the visited flag used by clusterSegments.
	 */
	protected static class Node implements ItemProvider {
		public Segment segment = null;
		public boolean visited = false;

		public Node(Segment segment) {
			super();
			this.segment = segment;
		}

		@Override
		public Point2 getPoint() {
			return GeometryUtils.toPoint2(this.segment.midpoint);
		}

		public static List<Node> wrapAll(List<Segment> segments) {
			List<Node> nodes = new ArrayList<Node>(segments.size());
			for (int i = 0; i < segments.size(); i++) {
				nodes.add(new Node(segments.get(i)));
			}
			return nodes;
		}
	}

	/**
	 * Returns a new list with each point shifted by offset, and leaves the input unchanged.
	 */
	protected static List<PointF> offsetPoints(List<PointF> centers, Point2 offset) {
		List<PointF> moved = new ArrayList<PointF>();
		for (int i = 0; i < centers.size(); i++) {
			PointF center = centers.get(i);
			moved.add(new PointF(center.getX() + offset.getX(), center.getY() + offset.getY()));
		}
		return moved;
	}

	/**
	 * Keeps a component only if its larger box side is at most cs×size, its smaller side at least
	 * rs×size, and its height and width differ by at most ds×size. With the border factors and
	 * size 4 these limits are 18, 9.6 and 8, so a 14×12 box is kept.
	 */
	protected static List<Geometry.Component> filterPatterns(List<Geometry.Component> patterns, double size,
			double cs, double rs, double ds) {
		List<Geometry.Component> valid = new ArrayList<Geometry.Component>();
		double cl = cs * size;
		double rl = rs * size;
		double dl = ds * size;
		for (int i = 0; i < patterns.size(); i++) {
			Geometry.Component pt = patterns.get(i);
			Rect bounds = pt.bounds.toRect();
			double sideLength = MathHelper.max(bounds.getWidth(), bounds.getHeight());
			double minSide = MathHelper.min(bounds.getWidth(), bounds.getHeight());
			double diff = MathHelper.abs((double) bounds.getHeight() - bounds.getWidth());
			boolean removed = cl < sideLength || minSide < rl || dl < diff;
			if (!removed) {
				valid.add(pt);
			}
		}
		return valid;
	}

	// Pairs dark components with nearby light components and takes the centroid of their points
	protected static List<PointF> collectPatternCenters(Point2 offset, ByteBitmap grid, double size) {
		List<PointF> centers = new ArrayList<PointF>();
		double cb = 4.5d;
		double rb = 2.4d;
		double db = 2.0d;
		double cw = 2.2d;
		double rw = 0.4d;
		double dw = 1.5d;

		// Components come from two passes over the binary window, one with 0 and one with 0xff.
		// Each set is filtered with its own factors.
		ObjectList<Geometry.Component> allDotPoints = Geometry.findComponents(FloodFill.zeroBytes(grid, (byte) 0));
		List<Geometry.Component> borders = Geometry.findComponents(FloodFill.zeroBytes(grid, (byte) 0xff));
		borders = filterPatterns(borders, size, cb, rb, db);

		List<Geometry.Component> whites = filterPatterns(allDotPoints, size, cw, rw, dw);
		NeighborQuery<Geometry.Component> matcher = new SpatialIndex<Geometry.Component>(whites);
		// For size 4 closeness is 2.8. The index query adds 2 pixels, and the centroid distance
		// then decides.
		double closeness = MathHelper.max(size * 0.7d, 2.5d);

		for (int i = 0; i < borders.size(); i++) {
			Geometry.Component border = borders.get(i);
			List<Geometry.Component> nbrs = matcher.findWithin(
					border.getPoint(), closeness + 2.0d);
			for (int j = 0; j < nbrs.size(); j++) {
				Geometry.Component white = nbrs.get(j);
				double dist = GeometryUtils.distance(border.centroid, white.centroid);
				boolean removed = closeness < dist;
				if (!removed) {
					// The centre is the centroid of the two components' combined points, so the
					// larger component weighs more. A null centroid is skipped.
					ObjectList<Point2> merged = new ObjectList<Point2>(border.points.size() + white.points.size());
					merged.addRange((Iterable) border.points);
					merged.addRange((Iterable) white.points);
					PointPair cen = GeometryUtils.centroid(merged);
					if (null != cen) {
						centers.add(cen.getFloatPoint().copy());
					}
				}
			}
		}

		return offsetPoints(centers, offset.copy());
	}

	/**
	 * Yields at most one Run per scan line, in line order.
	 */
	protected static List<Run> scanLinesForRuns(List<Segment> lines, ByteBitmap grid, ScanParams ctx,
			boolean double_flag) {
		List<Run> runs = new ArrayList<Run>();
		for (int j = 0; j < lines.size(); j++) {
			Segment line = lines.get(j);
			Run run = findRunOnLine(line, grid, ctx, double_flag);
			if (null != run) {
				runs.add(run);
			}
		}
		return runs;
	}

	/**
	 * One segment per row of the rectangle. Flip swaps the endpoints so each row is sampled in the
	 * opposite direction.
	 */
	protected static List<Segment> buildHorizontalScanLines(Rect rect, boolean flip) {
		List<Segment> scans = new ArrayList<Segment>();
		int start = rect.getX();
		int end = rect.getX() + rect.getWidth() - 1;
		if (flip) {
			int t = start;
			start = end;
			end = t;
		}
		for (int h = 0; h < rect.getHeight(); h++) {
			int y = h + rect.getY();

			scans.add(new Segment(new Point2(start, y), new Point2(end, y)));
		}
		return scans;
	}

	/**
	 * One segment per column of the rectangle. Flip swaps the endpoints so each column is sampled
	 * bottom to top.
	 */
	protected static List<Segment> buildVerticalScanLines(Rect rect, boolean flip) {
		List<Segment> scans = new ArrayList<Segment>();
		int start = rect.getY();
		int end = rect.getY() + rect.getHeight() - 1;
		if (flip) {
			int t = start;
			start = end;
			end = t;
		}
		for (int w = 0; w < rect.getWidth(); w++) {
			int x = w + rect.getX();

			scans.add(new Segment(new Point2(x, start), new Point2(x, end)));
		}
		return scans;
	}

	protected static Run findRunOnLine(Segment line, ByteBitmap grid, ScanParams ctx, boolean double_flag) {
		List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(
				Binarizer2.otsuBinarize(LineRasterizer.sampleLine(grid, line.start, line.end, (byte) 0xff)).data);
		// Returns the first match found. The raw runs are tried before the smoothed ones, and only
		// when double_flag is set.
		for (int r = 0; r < ctx.minPatternRuns; r++) {
			Run res = matchRunAt(line, r, runs, ctx);
			if (null != res) {
				return res;
			}
		}
		if (double_flag) {
			List<MatrixUtil.Run> rv = MatrixUtil.smoothRuns(runs, 1, true);
			for (int r = 0; r < ctx.minPatternRuns; r++) {
				Run res2 = matchRunAt(line, r, rv, ctx);
				if (null != res2) {
					return res2;
				}
			}
		}

		return null;
	}

	/**
	 * Median of the run start x coordinates.
	 */
	protected static int medianRunWidth(List<Run> hruns) {
		List<Integer> xStarts = new ArrayList<Integer>();
		for (int j = 0; j < hruns.size(); j++) {
			Run run = hruns.get(j);
			xStarts.add(run.start.getX());
		}
		return IntStatistics.median(xStarts);
	}

	/**
	 * Median of the run start y coordinates.
	 */
	protected static int medianRunHeight(List<Run> hruns) {
		List<Integer> xStarts = new ArrayList<Integer>();
		for (int j = 0; j < hruns.size(); j++) {
			Run run = hruns.get(j);
			xStarts.add(run.start.getY());
		}
		return IntStatistics.median(xStarts);
	}

	/**
	 * Keeps runs whose start x is within cd of avgX. Runs exactly cd away are kept.
	 */
	protected static List<Run> keepNearColumn(List<Run> hruns, int avgX, double cd) {
		List<Run> closer = new ArrayList<Run>();
		for (int h = 0; h < hruns.size(); h++) {
			Run f = hruns.get(h);
			double hdiff = MathHelper.abs(avgX - f.start.getX());
			boolean hremove = cd < hdiff;
			if (!hremove) {
				closer.add(f);
			}
		}
		return closer;
	}

	protected static List<Run> keepNearRow(List<Run> vruns, int avgY, double cd) {
		List<Run> closer = new ArrayList<Run>();
		for (int v = 0; v < vruns.size(); v++) {
			Run run = vruns.get(v);
			double hdiff = MathHelper.abs(avgY - run.start.getY());
			boolean hremove = cd < hdiff;
			if (!hremove) {
				closer.add(run);
			}
		}
		return closer;
	}

	/**
	 * Returns null when there are no runs, when none survive the column filter, or when fewer than
	 * minRunCount survive the row filter.
	 */
	protected static Holder<Double> averageRunHeight(List<Run> hruns, Thresholds ctx) {
		double avgY = 0.0d;

		if (hruns.size() <= 0) {
			return null;
		}
		// Example for size 4: starts x 10, 11, 12, 25, 40 give median 12, and baseWidth 4 keeps
		// the first three. Their y values 30, 31, 45 give median 31, halfWidth 3 keeps 30 and 31,
		// and the result is 30.5.
		int avgX = medianRunWidth(hruns);
		List<Run> closerToAvgX = keepNearColumn(hruns, avgX, ctx.baseWidth);
		if (closerToAvgX.size() <= 0) {
			return null;
		}

		avgY = medianRunHeight(closerToAvgX);
		List<Run> closerToAvgY = keepNearRow(closerToAvgX, (int) avgY, ctx.halfWidth);
		if (closerToAvgY.size() < ctx.minRunCount) {
			return null;
		}

		double sum = 0.0d;
		for (int h = 0; h < closerToAvgY.size(); h++) {
			sum += (double) closerToAvgY.get(h).start.getY();
		}
		// The final value is a mean, not a median, so it can fall between pixels.
		avgY = sum / (double) closerToAvgY.size();

		return new Holder<Double>(avgY);
	}

	/**
	 * Mirror of averageRunHeight with the axes swapped. It filters by start y first, then by start
	 * x, and returns the mean start x.
	 */
	protected static Holder<Double> averageRunWidth(List<Run> vruns, Thresholds ctx) {
		double avgX = 0.0d;

		if (vruns.size() <= 0) {
			return null;
		}
		int avgY = medianRunHeight(vruns);
		List<Run> closerToAvgX = keepNearRow(vruns, avgY, ctx.baseWidth);
		if (closerToAvgX.size() <= 0) {
			return null;
		}

		avgX = medianRunWidth(closerToAvgX);
		List<Run> closerToAvgY = keepNearColumn(closerToAvgX, (int) avgX, ctx.halfWidth);
		if (closerToAvgY.size() < ctx.minRunCount) {
			return null;
		}

		double sum = 0.0d;
		for (int h = 0; h < closerToAvgY.size(); h++) {
			sum += (double) closerToAvgY.get(h).start.getX();
		}
		avgX = sum / (double) closerToAvgY.size();

		return new Holder<Double>(avgX);
	}

	public static Holder<Double> measureFromLeft(Cell cell, int version, ByteBitmap grid, double size,
			boolean double_flag) {
		ScanParams ctx = new ScanParams(version, size);
		// The strip is about one module to each side of the point and runs from one module above
		// to moduleCount+2 modules below. Each column is scanned top to bottom.
		List<Segment> scans = buildVerticalScanLines(boundingRect(cell.transform, grid, size + 0.5d, size + 0.5d,
				size + 0.5d, size * (ctx.moduleCount + 2) + 0.5d), false);
		List<Run> runs = scanLinesForRuns(scans, grid, ctx, double_flag);
		Thresholds width = new Thresholds(size);
		return averageRunWidth(runs, width);
	}

	// Rectangle around the point, clipped to the bitmap; negative extents are normalized by swapping
	protected static Rect boundingRect(PointF tp, ByteBitmap grid, double lt, double rt, double up, double dn) {
		// For tp.x 50.2 and lt = rt = 4.5, l is 46 and r is 55, so the clipped width r-l+1 is 10.
		int l = (int) MathHelper.roundToEven(tp.getX() - lt);
		int r = (int) MathHelper.roundToEven(tp.getX() + rt);
		int u = (int) MathHelper.roundToEven(tp.getY() - up);
		int d = (int) MathHelper.roundToEven(tp.getY() + dn);

		if (r < l) {
			int t = l;
			l = r;
			r = t;
		}
		if (d < u) {
			int t = u;
			u = d;
			d = t;
		}

		// The +1 makes the rectangle include both edge pixels.
		return BitmapOps.clipBytesToRect(grid, new Rect(l, u, r - l + 1, d - u + 1));
	}

	/**
	 * Accepts up to moduleCount consecutive runs from startRun, each within maxTolerance of
	 * moduleSize. The sequence may end one run short at the end of the line, because count only
	 * needs to reach innerModuleCount.
	 */
	protected static Run matchRunAt(Segment line, int startRun, List<MatrixUtil.Run> runs, ScanParams ctx) {
		if (runs.size() <= startRun) {
			return null;
		}
		if ((ctx.expectedColor & 0xff) != (runs.get(startRun).value & 0xff)) {
			return null;
		}
		int endRun = -1;
		int patternLength = 0;
		int max = MathHelper.min(runs.size(), startRun + ctx.moduleCount);
		for (int i = startRun; i < max; i++) {
			int dt = runs.get(i).length;
			double dev = (double) dt - ctx.moduleSize;
			if (dev < 0.0d) {
				dev = -dev;
			}
			if (ctx.maxTolerance < dev) {
				return null;
			}
			patternLength += dt;
			endRun = i;
		}
		if (endRun < 0) {
			return null;
		}
		int count = endRun - startRun + 1;
		if (count < ctx.innerModuleCount) {
			return null;
		}
		// For moduleSize 4 and seven runs 4, 4, 5, 3, 4, 4, 4, the total is 28 and the error is 0,
		// within the 2.5 tolerance, so count is 7.
		double lengthError = MathHelper.abs(ctx.moduleSize * count - (double) patternLength);
		if (ctx.minTolerance < lengthError) {
			return null;
		}
		int start = runs.get(startRun).start;
		int stop = runs.get(endRun).start + runs.get(endRun).length - 1;
		Point2[] ends = LineRasterizer.pointsAlongLine(line.start, line.end, new int[] { start, stop });
		return new Run(ends[0], ends[1], count);
	}

	public static Holder<Double> measureFromRight(Cell cell, int version, ByteBitmap grid, double size,
			boolean double_flag) {
		ScanParams ctx = new ScanParams(version, size);
		// The negative up and dn values flip the strip above the point, so it spans from one
		// module below to moduleCount+2 modules above, with columns scanned bottom to top.
		List<Segment> scans = buildVerticalScanLines(boundingRect(cell.transform, grid, size + 0.5d, size + 0.5d,
				-size - 0.5d, -size * (ctx.moduleCount + 2) - 0.5d), true);
		List<Run> runs = scanLinesForRuns(scans, grid, ctx, double_flag);
		Thresholds width = new Thresholds(size);
		return averageRunWidth(runs, width);
	}

	public static Holder<Double> measureFromTop(Cell cell, int version, ByteBitmap grid, double size,
			boolean double_flag) {
		ScanParams ctx = new ScanParams(version, size);
		// The strip extends moduleCount+2 modules to the right of the point and one module above
		// and below, with rows scanned left to right.
		List<Segment> scans = buildHorizontalScanLines(boundingRect(cell.transform, grid, size + 0.5d,
				size * (ctx.moduleCount + 2) + 0.5d, size + 0.5d, size + 0.5d), false);
		List<Run> runs = scanLinesForRuns(scans, grid, ctx, double_flag);
		Thresholds height = new Thresholds(size);
		return averageRunHeight(runs, height);
	}

	public static Holder<Double> measureFromBottom(Cell cell, int version, ByteBitmap grid, double size,
			boolean double_flag) {
		ScanParams ctx = new ScanParams(version, size);
		// The negative lt and rt values put the strip to the left of the point, with rows scanned
		// right to left. The result is the mean start y.
		List<Segment> scans = buildHorizontalScanLines(boundingRect(cell.transform, grid, -size - 0.5d, -size
				* (ctx.moduleCount + 2) - 0.5d, size + 0.5d, size + 0.5d), true);
		List<Run> runs = scanLinesForRuns(scans, grid, ctx, double_flag);
		Thresholds height = new Thresholds(size);
		return averageRunHeight(runs, height);
	}

}
