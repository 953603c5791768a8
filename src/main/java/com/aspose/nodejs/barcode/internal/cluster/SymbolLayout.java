/*
 * For each element of the row candidates, finds the best group of scan candidates along its left
 * side, right side or both, and stores it in leftBounds or rightBounds. layoutAll first runs
 * ElementPreparer over the rows' neighbor groups, which fills the cluster indices that layoutItem
 * passes to strategy.create. It then flattens the distinct elements of all rows and runs
 * LayoutTask over them in parallel with one shared LayoutParams. For each side, computeOffset
 * picks an angle, computeBorder builds a quad around the element, and buildGroup scans a side box
 * and filters candidates by length and distance. bestGroup then clusters the remaining candidates
 * and keeps the highest-scoring group that is large enough.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.PointPair;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;
import com.aspose.nodejs.barcode.internal.scan3.ElementFilter;
import com.aspose.nodejs.barcode.internal.scan3.QuadGeometry;
import com.aspose.nodejs.barcode.internal.scan3.ScanLines;
import com.aspose.nodejs.barcode.internal.cluster2.Element2;
import com.aspose.nodejs.barcode.internal.cluster2.RowCandidate;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class SymbolLayout {
    public static void layoutAll(List<RowCandidate> rows, ByteBitmap bitmap, ClusterStrategy strategy, StopCheck cancelToken) {
        cancelToken.check(true);
        // This must come before layoutItem runs, since it writes the indices that strategy.create
        // reads.
        com.aspose.nodejs.barcode.internal.cluster.ElementPreparer.collectElements(rows, bitmap, cancelToken);
        cancelToken.check(true);
        List<com.aspose.nodejs.barcode.internal.cluster2.Element2> commonItems = flattenItems(rows);
        // A single parameter instance is shared by every worker, and the shown code only reads its
        // fields.
        com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutParams parameters = new com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutParams();
        cancelToken.check(true);
        new com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutTask(commonItems, bitmap, strategy, parameters, cancelToken).runParallel();
    }

    protected static void layoutItem(com.aspose.nodejs.barcode.internal.cluster2.Element2 item, ByteBitmap bitmap, ClusterStrategy strategy, com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutParams parameters, StopCheck cancelToken) {
        cancelToken.check(true);
        // The strategy built here from the element's index and its cluster's indices serves both
        // sides of the element.
        ClusterStrategy clusterCache = strategy.create(item.index, item.cluster.indices);
        // Kind 4 gets only a left group, kind 3 only a right group, and kind 2 both. Any other
        // kind leaves leftBounds and rightBounds untouched.
        if (4 == item.symbol.kind || 2 == item.symbol.kind) {
            boolean first = true;
            double angle = computeOffset(item, first);
            com.aspose.nodejs.barcode.internal.imaging.IntQuad box = computeBorder(item, angle, parameters);
            // The element's average cluster width becomes the scale for every layout parameter,
            // and item.index is passed on as the group's symbol type.
            ScoredGroup group = buildGroup(box, angle, (float) item.cluster.averageWidth, item.index, bitmap, clusterCache, parameters, first);
            item.leftBounds = group;
        }

        if (3 == item.symbol.kind || 2 == item.symbol.kind) {
            boolean first = false;
            double angle = computeOffset(item, first);
            com.aspose.nodejs.barcode.internal.imaging.IntQuad box = computeBorder(item, angle, parameters);
            ScoredGroup group = buildGroup(box, angle, (float) item.cluster.averageWidth, item.index, bitmap, clusterCache, parameters, first);
            item.rightBounds = group;
        }

    }

    /**
     * Without a cluster, or when either intersection is missing, the element's own symbol bounds
     * are returned. Otherwise the quad spans two segments, each reaching wedge pixels to either
     * side of a crossing point along the offset lines.
     */
    protected static IntQuad computeBorder(com.aspose.nodejs.barcode.internal.cluster2.Element2 elem, double offsetAngle, com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutParams parameters) {
        if (null == elem.cluster) {
            return elem.symbol.bounds;
        } else {
            // The rough width is the distance from the top edge midpoint to the bottom edge line,
            // but never below the cluster's average diagonal.
            double roughWidth = MathHelper.max(GeometryUtils.distanceToLine(GeometryUtils.halfwayPoint(elem.symbol.bounds.topLeft, elem.symbol.bounds.topRight), new Line(elem.symbol.bounds.bottomLeft, elem.symbol.bounds.bottomRight)), elem.cluster.averageDiagonal);
            Line offLine = GeometryUtils.lineThroughPointSafe(offsetAngle, elem.symbol.center);
            Line offLeft = GeometryUtils.lineThroughPoint(offsetAngle, Point2.toFloatPoint(GeometryUtils.halfwayPoint(elem.symbol.bounds.topLeft, elem.symbol.bounds.bottomLeft)));
            Line offRight = GeometryUtils.lineThroughPoint(offsetAngle, Point2.toFloatPoint(GeometryUtils.halfwayPoint(elem.symbol.bounds.topRight, elem.symbol.bounds.bottomRight)));
            PointPair leftPoint = GeometryUtils.intersectLines(offLine, offLeft);
            PointPair rightPoint = GeometryUtils.intersectLines(offLine, offRight);
            if (null != leftPoint && null != rightPoint) {
                // The half-width is half the rough width, floored at 1.5: a rough width of 10
                // gives 5, and a rough width of 2 gives 1.5.
                double wedge = MathHelper.max(roughWidth / 2.0, 1.5);
                return GeometryUtils.quadFromSegments(new Segment(GeometryUtils.offsetPointPair(wedge, offLeft.getAngle(), leftPoint.getFloatPoint())), new Segment(GeometryUtils.offsetPointPair(wedge, offRight.getAngle(), rightPoint.getFloatPoint())));
            } else {
                return elem.symbol.bounds;
            }
        }
    }

    /**
     * With a cluster, the angle comes from the cluster's left edge (topLeft to bottomLeft) or its
     * right edge (topRight to bottomRight). Without one, it comes from the symbol's
     * topLeft-to-bottomRight diagonal.
     */
    protected static double computeOffset(com.aspose.nodejs.barcode.internal.cluster2.Element2 elem, boolean left) {
        if (null != elem.cluster) {
            Segment seq;
            if (left) {
                seq = new Segment(elem.cluster.bounds.topLeft, elem.cluster.bounds.bottomLeft);
            } else {
                seq = new Segment(elem.cluster.bounds.topRight, elem.cluster.bounds.bottomRight);
            }

            Line line = new Line(seq.start, seq.end);
            Line hLine = GeometryUtils.lineThroughPoint(line.getAngle(), seq.start);
            return hLine.getAngle();
        } else {
            Segment diag = new Segment(elem.symbol.bounds.topLeft, elem.symbol.bounds.bottomRight);
            Line line = new Line(diag.start, diag.end);
            return line.getAngle();
        }
    }

    protected static ScoredGroup buildGroup(IntQuad elem, double offsetAngle, float elemScale, int symbolType, ByteBitmap bitmap, ClusterStrategy strategy, com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutParams parameters, boolean left) {
        // Sizes scale with elemScale but have floors. At scale 2: height 42, spacing 4, length
        // range 27.2 to 40.8, and distance factor max(1, 3) = 3. At scale 0.5: height 21, spacing
        // 1.5, and distance factor 1.
        float relativeHeight = MathHelper.max(parameters.height, elemScale * parameters.height);
        float relativeSpacing = MathHelper.max(1.5F, elemScale * parameters.spacing);
        IntQuad sideBox = QuadGeometry.buildSide(left, elem, offsetAngle, parameters.margin * elemScale, relativeHeight, relativeSpacing);
        List<Candidate> segments = collectSegments(bitmap, sideBox, symbolType, strategy);
        float minWidth = parameters.moduleSize * elemScale;
        float maxWidth = parameters.totalWidth * elemScale;
        // Candidates whose length falls outside [minWidth, maxWidth] are dropped before the
        // distance filter sees them.
        segments = ElementFilter.filterByLengthRange(segments, minWidth, maxWidth);
        float distFactor = MathHelper.max(parameters.scaleX, 1.5F * elemScale);
        ObjectList<Candidate> filtered = ElementFilter.filterByDistance(left, elem, distFactor, segments);
        int len;
        // The side edge of the border quad sets the minimum group size below.
        if (left) {
            len = LineRasterizer.lineLength(elem.topLeft, elem.bottomLeft);
        } else {
            len = LineRasterizer.lineLength(elem.topRight, elem.bottomRight);
        }

        // Minimum group size grows with the side length, clamped to [1, repeat]
        int reqSize = MathHelper.min(MathHelper.max(1, (int) ((double) len * parameters.aspect + 0.5)), parameters.repeat);
        // Example: len 10 gives (int)(4.0 + 0.5) = 4. len 30 gives 12, capped at 8. len 0 still
        // requires 1.
        return bestGroup(filtered, symbolType, reqSize);
    }

    /**
     * Each scan segment from the quad's edges is run through the strategy, and all detected
     * candidates are concatenated in segment order. No segments means an empty list.
     */
    protected static List<Candidate> collectSegments(ByteBitmap bitmap, IntQuad sign, int symbolType, ClusterStrategy strategy) {
        List<Candidate> list = new ArrayList(0);
        List<Segment> segments = ScanLines.scanQuadEdges(sign, 1);

        for(int i = 0; i < segments.size(); ++i) {
            List<Candidate> added = strategy.detectClusters(bitmap, segments.get(i));
            list.addAll(added);
        }

        return list;
    }

    /**
     * Returns null for an empty list or when no cluster reaches desiredArea candidates. Otherwise
     * it keeps the cluster with the highest weighted score, and on a tie the earlier cluster wins.
     */
    protected static ScoredGroup bestGroup(List<Candidate> list, int symbolType, int desiredArea) {
        if (list.size() <= 0) {
            return null;
        } else {
            List<List<Candidate>> groups = ElementClusterer.clusterGroups(list);
            ScoredGroup best = null;

            for(int i = 0; i < groups.size(); ++i) {
                List<Candidate> segments = groups.get(i);
                if (segments.size() >= desiredArea) {
                    ScoredGroup group = new ScoredGroup(segments, symbolType);
                    best = ScoredGroup.best(best, group, 0);
                }
            }

            return best;
        }
    }

    /**
     * Takes the segments of all three neighbor groups of every row and keeps each element the
     * first time it is seen. The ActiveSet only tracks what has been seen, so the returned list
     * keeps row order.
     */
    protected static List<com.aspose.nodejs.barcode.internal.cluster2.Element2> flattenItems(List<RowCandidate> rows) {
        List<com.aspose.nodejs.barcode.internal.cluster2.Element2> list = new ArrayList();
        ActiveSet<com.aspose.nodejs.barcode.internal.cluster2.Element2, com.aspose.nodejs.barcode.internal.cluster2.Element2> activeSet = new ActiveSet();

        for(int i = 0; i < rows.size(); ++i) {
            RowCandidate row = rows.get(i);
            List<com.aspose.nodejs.barcode.internal.cluster2.Element2> items = new ArrayList();
            if (null != row.leftNeighbor) {
                items.addAll(row.leftNeighbor.segments);
            }

            if (null != row.centralNeighbor) {
                items.addAll(row.centralNeighbor.segments);
            }

            if (null != row.rightNeighbor) {
                items.addAll(row.rightNeighbor.segments);
            }

            for(int j = 0; j < items.size(); ++j) {
                com.aspose.nodejs.barcode.internal.cluster2.Element2 item = items.get(j);
                if (!activeSet.containsKey(item)) {
                    list.add(item);
                    activeSet.put(item, item);
                }
            }
        }

        return list;
    }

    /**
     * Base constants for buildGroup. Most are multiplied by the element's average width. Height
     * and scaleX also act as floors, and aspect and repeat set the minimum group size.
     */
    protected static class LayoutParams {
        float margin = 0.0F;
        float height = 21.0F;
        float spacing = 2.0F;
        float moduleSize = 13.6F;
        float totalWidth = 20.400002F;
        float scaleX = 1.0F;
        float aspect = 0.4F;
        int repeat = 8;
        LayoutParams() {}
    }

    protected static class LayoutTask implements ItemTask {
        protected List<com.aspose.nodejs.barcode.internal.cluster2.Element2> items;
        protected ByteBitmap context;
        protected ClusterStrategy cache;
        protected com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutParams settings;
        protected StopCheck cancelToken;

        LayoutTask(List<com.aspose.nodejs.barcode.internal.cluster2.Element2> items, ByteBitmap context, ClusterStrategy cache, com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.LayoutParams settings, StopCheck cancelToken) {
            this.items = items;
            this.context = context;
            this.cache = cache;
            this.settings = settings;
            this.cancelToken = cancelToken;
        }

        void runParallel() {
            // As in the preparation step, the worker count is limited by the item count, and each
            // worker strides through the list.
            TaskScheduler.instance.runLimited(items.size(), this);
        }

        // Each worker handles every count-th item, starting at its own index
        @Override
        public void run(WorkItem info) {
            for(int index = info.index; index < items.size(); index += info.count) {
                // Polling without throwing stops only this worker. Elements already laid out keep
                // their groups.
                if (this.cancelToken.check(false)) {
                    return;
                }

                com.aspose.nodejs.barcode.internal.cluster2.Element2 item = items.get(index);
                com.aspose.nodejs.barcode.internal.cluster.SymbolLayout.layoutItem(item, context, cache, settings, cancelToken);
            }

        }
    }
}
