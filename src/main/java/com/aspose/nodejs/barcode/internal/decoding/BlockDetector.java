/*
 * Finds candidate barcode areas in a bitmap by grouping small, roughly round regions that
 * RegionTools reports for byte value 0. detectBlocks runs the stages in a fixed order.
 * filterComponents keeps plausible module-like regions, and clusterByScale groups them separately
 * for each estimated size from 3 to 15. buildBlocks turns each group into a ScanContext holding a
 * convex polygon, its points and its mean size. removeDuplicateBlocks then drops blocks with
 * identical point sets, and mergeBlocks folds blocks of similar size into larger ones that contain
 * them. The StopCheck from the settings is polled between the stages and inside the loops.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.regions2.RegionTools;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.collections.ObjectQueue;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.math.ComparerBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.points.LayoutState;

import java.util.Iterator;
import java.util.List;

class BlockDetector {
    /**
     * Detects barcode region on image.
     *
     * @param image          Image to detect region.
     * @param detectorParams Settings of detection.
     * @return List of Scan Context.
     */
    public static ObjectList<ScanContext> detectBlocks(ByteBitmap image, DetectorSettings detectorParams) {
        detectorParams.progressMonitor.check(true);

        ObjectList<LayoutState> components = filterComponents(image, detectorParams);

        detectorParams.progressMonitor.check(true);

        // Clustering runs once per scale and the scale ranges overlap, so one region can end up in
        // clusters of neighbouring scales; the duplicate pass below removes blocks whose point
        // sets came out identical.
        ObjectList<ScanContext> blocks = buildBlocks(clusterByScale(components, detectorParams.progressMonitor));

        detectorParams.progressMonitor.check(true);
        detectorParams.progressMonitor.check(true);

        blocks = removeDuplicateBlocks(blocks);

        detectorParams.progressMonitor.check(true);

        blocks = mergeBlocks(blocks);
        return blocks;
    }

    /**
     * Each cluster becomes one ScanContext: the origin points of its components, the convex
     * polygon around them and the mean size from averageSize.
     */
    private static ObjectList<ScanContext> buildBlocks(ObjectList<ObjectList<LayoutState>> clusters) {
        ObjectList<ScanContext> blocks = new ObjectList<ScanContext>();
        for (int q = 0; q < clusters.size(); q++) {
            ObjectList<Point2> pointList = extractPoints(clusters.get2(q));
            ConvexPolygon poly = new ConvexPolygon(pointList);
            double avgSize = averageSize(clusters.get2(q));
            blocks.add3(new ScanContext(poly, pointList, avgSize));
        }
        return blocks;
    }

    // Clusters the components separately for each module size from 3 to 15.
    private static ObjectList<ObjectList<LayoutState>> clusterByScale(ObjectList<LayoutState> components, StopCheck check) {
        ObjectList<ObjectList<LayoutState>> allClusters = new ObjectList<ObjectList<LayoutState>>();
        // Sizes run from 3 through 15 inclusive, and filterBySize widens each by at least 1, so
        // the ranges overlap: 3 takes [2,4] and 4 takes [3,5], and a component of size 3.5 is
        // clustered at both scales.
        for (int i = 3; i < 16; i++) {
            check.check(true);
            ObjectList<LayoutState> curSize = filterBySize(components, i);
            check.check(true);
            ObjectList<ObjectList<LayoutState>> clt = clusterComponents(curSize);
            allClusters.addRange(clt);
        }
        return allClusters;
    }

    private static ObjectList<ScanContext> mergeBlocks(ObjectList<ScanContext> blocks) {
        // Largest polygon area comes first, because the area difference is negated, so a block can
        // only be absorbed into a kept block at least as large as itself.
        blocks.sortWithComparison(new ComparerBase<ScanContext>() {
            @Override
            public int compare(ScanContext firstCtx, ScanContext secondCtx) {
                return -MathHelper.signum(firstCtx.getMatrix().getArea() - secondCtx.getMatrix().getArea());
            }
        });
        ObjectList<ScanContext> result = new ObjectList<ScanContext>();
        for (int i = 0; i < blocks.size(); i++) {
            boolean append = true;
            int ind = -1;
            for (int z = 0; z < result.size(); z++){
                // Two sizes count as close when neither is more than 1.13 times the other, e.g.
                // 4.0 and 4.4 (ratio 1.1) match but 4.0 and 4.6 (1.15) do not. Only the block's
                // first point is tested against the kept polygon, and the first kept block that
                // passes wins.
                if (!(blocks.get2(i).getModuleSize() / result.get2(z).getModuleSize() > 1.13) && !(result.get2(z).getModuleSize() / blocks.get2(i).getModuleSize() > 1.13)) {
                    if (result.get2(z).getMatrix().containsPoint(blocks.get2(i).getPoints().get2(0))) {
                        ind = z;
                        append = false;
                        break;
                    }
                }
            }
            if (append) {
                result.add3(blocks.get2(i));
            } else {
                // The kept block's point list takes in the new points, and a polygon rebuilt from
                // the joined list replaces the kept entry at the same index; e.g. a kept block of
                // size 4.0 with 20 points joined by one of size 4.4 with 10 points gets (80 + 44)
                // / 30 ≈ 4.13.
                ObjectList<Point2> newPoints = result.get2(ind).getPoints();
                // Module size averaged by point count, taken before the points are joined.
                double newAverage = (result.get2(ind).getModuleSize() * result.get2(ind).getPoints().size()
                        + blocks.get2(i).getModuleSize() * blocks.get2(i).getPoints().size())
                        / (result.get2(ind).getPoints().size() + blocks.get2(i).getPoints().size());
                newPoints.addRange(blocks.get2(i).getPoints());
                result.set2(ind, new ScanContext(new ConvexPolygon(newPoints), newPoints, newAverage));
            }
        }
        return result;
    }

    /**
     * Each component's size is the mean of its two bound differences plus 1, the same measure
     * filterComponents uses; differences 4 and 6 give (4 + 6) / 2 + 1 = 6. An empty list yields
     * NaN (0/0 in double), which clusterComponents never uses because it then builds no cluster.
     */
    private static double averageSize(ObjectList<LayoutState> component) {
        double total = 0;
        for (int i = 0; i < component.size(); i++) {
            total += (component.get2(i).offset.getY() - component.get2(i).max.getY()
                    + (component.get2(i).min.getX() - component.get2(i).size.getX()) * 1.0) / 2.0 + 1.0;
        }
        return total / component.size();
    }

    /**
     * Groups components by breadth-first flood. A start component is taken out of the spatial
     * index, then every component the index returns within 2.4 times the mean size of the whole
     * list is queued and removed, so each component joins at most one cluster; a mean size of 4
     * gives a reach of 9.6. Only clusters of 16 or more components are kept, and components of
     * dropped clusters stay removed from the index.
     */
    private static ObjectList<ObjectList<LayoutState>> clusterComponents(ObjectList<LayoutState> components) {
        double avgSize = averageSize(components);
        ObjectList<ObjectList<LayoutState>> result = new ObjectList<ObjectList<LayoutState>>();
        SpatialIndex<LayoutState> index = new SpatialIndex<LayoutState>(components);
        Iterator iterator = components.getIterator();
        while (iterator.hasNext()) {
            LayoutState component = (LayoutState) iterator.next();
            // Components already pulled into an earlier cluster are no longer in the index and are
            // skipped here.
            if (!index.contains(component)) {
                continue;
            }
            ObjectList<LayoutState> cluster = new ObjectList<LayoutState>();
            index.remove(component);
            ObjectQueue queue = new ObjectQueue();
            queue.enqueue(component);
            while (queue.size() > 0) {
                LayoutState current = (LayoutState) queue.dequeue();
                cluster.add3(current);
                for (LayoutState n : index.findWithin(current, avgSize * 2.4)) {
                    queue.enqueue(n);
                    index.remove(n);
                }
            }
            if (cluster.size() > 15) {
                result.add3(cluster);
            }
        }
        return result;
    }

    /**
     * Sorting by point count, largest first, keeps the first copy of each point set; duplicates
     * always have equal counts, since samePoints rejects lists of different length.
     */
    private static ObjectList<ScanContext> removeDuplicateBlocks(ObjectList<ScanContext> blocks) {
        // An empty list is returned as is, because the first block is otherwise taken without a
        // check.
        if (blocks.size() == 0) {
            return blocks;
        }
        ObjectList<ScanContext> result = new ObjectList<ScanContext>();
        blocks.sortWithComparison(new ComparerBase<ScanContext>() {
            @Override
            public int compare(ScanContext ctx1, ScanContext ctx2) {
                return ctx2.getPoints().size() - ctx1.getPoints().size();
            }
        });
        result.add3(blocks.get2(0));

        for (int i = 1; i < blocks.size(); i++) {
            // Each block is compared with every kept block.
            boolean duplicate = false;
            for (int k = 0; k < result.size() && !duplicate; k++) {
                duplicate = samePoints(blocks.get2(i).getPoints(), result.get2(k).getPoints());
            }
            if (!duplicate) {
                result.add3(blocks.get2(i));
            }
        }
        return result;
    }

    /**
     * Two lists match only when they have the same length and, after both are sorted by x and then
     * y, every position holds equal points by Point2.notEquals.
     */
    private static boolean samePoints(ObjectList<Point2> points1, ObjectList<Point2> points2){
        if (points1.size() != points2.size()){
            return false;
        }
        // Ascending x with ties broken by ascending y, so (1,5) comes before (2,0), and (2,0)
        // before (2,3).
        points1.sortWithComparison(new ComparerBase<Point2>() {
            @Override
            public int compare(Point2 left, Point2 right) {
                if (left.getX() == right.getX() && left.getY() == right.getY()){
                    return 0;
                }
                if (left.getX() < right.getX()) {
                    return -1;
                } else if (left.getX() == right.getX() && left.getY() < right.getY()) {
                    return -1;
                } else {
                    return +1;
                }
            }
        });
        points2.sortWithComparison(new ComparerBase<Point2>() {
            @Override
            public int compare(Point2 left, Point2 right) {
                if (left.getX() == right.getX() && left.getY() == right.getY()){
                    return 0;
                }
                if (left.getX() < right.getX()) {
                    return -1;
                } else if (left.getX() == right.getX() && left.getY() < right.getY()) {
                    return -1;
                } else {
                    return +1;
                }
            }
        });
        for (int i = 0; i < points1.size(); i++){
            if (Point2.notEquals(points1.get2(i), points2.get2(i))) return false;
        }
        return true;
    }

    /**
     * One point per component, taken from its origin, in component order; buildBlocks uses this
     * list both as polygon input and as the block's point set.
     */
    private static ObjectList<Point2> extractPoints(ObjectList<LayoutState> components) {
        ObjectList<Point2> result = new ObjectList<Point2>();
        for (int i = 0; i < components.size(); i++) {
            result.add3(components.get2(i).origin.toPoint());
        }
        return result;
    }

    /**
     * Keeps regions that look like single modules. A region passes when its flags value is at
     * least 4 and its two spans stay within maxAspectRatio of each other. Its mean span must also
     * reach the configured moduleSize, and flags must cover at least 75% of the circle with that
     * mean as diameter.
     */
    public static ObjectList<LayoutState> filterComponents(ByteBitmap image,
                                                           DetectorSettings detectorParams) {
        List<LayoutState> layoutStates = RegionTools.findRegionBounds(image, (byte) 0, detectorParams.progressMonitor);

        ObjectList<LayoutState> result = new ObjectList<LayoutState>(layoutStates.size());
        for (LayoutState regInfo : layoutStates) {
            detectorParams.progressMonitor.check(true);
            if (regInfo.flags < 4) {
                continue;
            }
            // Bound differences plus 1 count both end rows or columns.
            double marg1 = (regInfo.min.getX() - regInfo.size.getX() + 1);
            double marg2 = (regInfo.offset.getY() - regInfo.max.getY() + 1);
            if (marg1 / marg2 > detectorParams.maxAspectRatio || marg2 / marg1 > detectorParams.maxAspectRatio) {
                continue;
            }
            // For spans 6 and 4, the ratio 1.5 passes a limit of 1.7 but not 1.2, and the module
            // size is 5; the circle area is π·25/4 ≈ 19.6, so flags must reach about 14.7.
            double moduleSize = (marg1 + marg2) / 2;
            // The component must cover at least 75% of the circle of its average size.
            if (moduleSize < detectorParams.moduleSize || regInfo.flags < Math.PI * moduleSize * moduleSize / 4 * 0.75) {
                continue;
            }
            result.add3(regInfo);
        }
        return result;
    }

    /**
     * Keeps components whose size, computed as in averageSize, lies within the given size plus or
     * minus max(1, 20%); 10 keeps 8 to 12 and 3 keeps 2 to 4, both ends inclusive.
     */
    private static ObjectList<LayoutState> filterBySize(ObjectList<LayoutState> components, double moduleSize) {
        ObjectList<LayoutState> res = new ObjectList<LayoutState>();
        double margin = MathHelper.max(1.0, moduleSize * 0.2);
        double min = moduleSize - margin;
        double max = moduleSize + margin;
        Iterator iterator = components.getIterator();
        while (iterator.hasNext()) {
            LayoutState regInfo = (LayoutState) iterator.next();
            float size = (float) (regInfo.offset.getY() - regInfo.max.getY()
                    + regInfo.min.getX() - regInfo.size.getX() + 2) / 2;
            if (size < min || size > max) {
                continue;
            }
            res.add3(regInfo);
        }
        return res;
    }

}
