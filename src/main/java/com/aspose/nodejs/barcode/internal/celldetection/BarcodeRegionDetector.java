/*
 * Finds square cells in a byte bitmap and reports each one's position and size. decode optionally
 * prunes the bitmap, collects the regions of value 0 and keeps those with at least 5 points.
 * CellSearchTask then runs four steps in order on every region: build a level map from the
 * region's border inward, pick plateaus that are local maxima as seeds, queue the seeds by level,
 * and grow one cell per seed. buildCells turns the grown point sets into LocatedCell objects,
 * keeping only those whose size, aspect and fill pass fixed limits.
 */
package com.aspose.nodejs.barcode.internal.celldetection;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.regions2.RegionResult;
import com.aspose.nodejs.barcode.internal.regions2.RegionTools;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.nodejs.barcode.internal.structures.PriorityQueue;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.collections.ObjectQueue;
import com.aspose.nodejs.barcode.internal.points.LayoutState;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.imaging.FloodFill;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.List;

public class BarcodeRegionDetector {

    /**
     * Holds the level map and marks bitmap that every region, and every parallel work item, writes
     * into, so these two maps are shared state across the whole run.
     */
    private static class CellSearchTask implements ItemTask {
        /**
         * Starts as the result of FloodFill.zeroBytes on the bitmap with value 0. computeLevels
         * writes levels into it, and createSeedQueue and growCells reset claimed points to 0.
         */
        private ByteBitmap2 levelMap;
        private List<RegionResult> regions;
        private StopCheck stopCheck;
        /**
         * Per-pixel state for seed search: 0 means untouched, -128 (0x80) means visited by
         * fillPlateau, and -1 (0xFF) means rejected by markNonMaxima.
         */
        private ByteBitmap marks;
        /**
         * Filled by run() and appended to by each work item under a lock; it is only valid after
         * run() returns.
         */
        public ObjectList<ObjectList<ShortPoint>> result;
        private ByteBitmap bitmap;

        public CellSearchTask(ByteBitmap bitmap, List<RegionResult> regions, StopCheck stopCheck) {
            this.levelMap = FloodFill.zeroBytes(bitmap, (byte) 0);
            this.marks = new ByteBitmap(bitmap.width, bitmap.height);
            this.bitmap = bitmap;
            this.regions = regions;
            this.stopCheck = stopCheck;
        }

        /**
         * Resets the result list before scheduling, so calling run() twice does not keep cells
         * from the first call.
         */
        public ObjectList<ObjectList<ShortPoint>> run() {
            this.result = new ObjectList<ObjectList<ShortPoint>>();
            this.stopCheck.check(true);
            // Asks the scheduler to run this task with the region count as the item count; each
            // work item then handles a stride of regions.
            TaskScheduler.instance.runLimited(this.regions.size(), this);
            return this.result;
        }

        /**
         * Handles regions index, index+count, index+2·count and so on; with count 3, item 1 takes
         * regions 1, 4, 7. Cells go into a local list first, so the shared result is locked only
         * once per work item.
         */
        @Override
        public void run(WorkItem workItem) {
            ObjectList<ObjectList<ShortPoint>> localCells = new ObjectList<ObjectList<ShortPoint>>();
            for (int regionIndex = workItem.index; regionIndex < this.regions.size(); regionIndex += workItem.count) {
                this.stopCheck.check(false);
                // The steps must run in this order: seeds need finished levels, the queue needs
                // the seeds, and growth needs the queue.
                BarcodeRegionDetector.computeLevels(this.levelMap, this.bitmap, this.regions.get(regionIndex), this.stopCheck);
                this.stopCheck.check(false);
                ObjectList<ObjectList<ShortPoint>> cells = BarcodeRegionDetector.createSeedCells(this.levelMap, this.marks, this.regions.get(regionIndex), this.stopCheck);
                this.stopCheck.check(false);
                PriorityQueue<Pair<ShortPoint, Integer>> seeds = BarcodeRegionDetector.createSeedQueue(cells, this.levelMap);
                this.stopCheck.check(false);
                BarcodeRegionDetector.growCells(this.bitmap, cells, seeds, this.levelMap, this.stopCheck);
                localCells.addRange(cells);
            }

            // Several work items append to the one shared result list, so the append is
            // synchronized on the work item's state object.
            synchronized (workItem.state) {
                this.result.addRange(localCells);
            }
        }
    }

    /**
     * Takes a bitmap, prunes it first when prune is true, and returns the accepted cells. The cell
     * list is empty when no region survives the size filters.
     */
    public static ObjectList<LocatedCell> decode(ByteBitmap source, boolean prune, StopCheck stopCheck) {
        stopCheck.check(false);
        ByteBitmap bitmap = new ByteBitmap(source);
        if (prune) {
            stopCheck.check(false);
            bitmap = RegionTools.pruneRegions(bitmap, 5, stopCheck);
        }

        // Regions with fewer than 5 points are dropped before any per-region work is done.
        List<RegionResult> regions = filterBySize(RegionTools.collectRegions(bitmap, (byte) 0, stopCheck), 5);
        stopCheck.check(false);
        ObjectList<ObjectList<ShortPoint>> cells = (new CellSearchTask(bitmap, regions, stopCheck)).run();
        stopCheck.check(false);
        return buildCells(cells, stopCheck);
    }

    /**
     * Keeps regions with at least minPoints points, preserving their order; with minPoints 5, a
     * 4-point region is dropped and a 5-point one is kept.
     */
    private static ObjectList<RegionResult> filterBySize(List<RegionResult> regions, int minPoints) {
        ObjectList<RegionResult> filtered = new ObjectList<RegionResult>();
        java.util.Iterator iterator = regions.iterator();
        while (iterator.hasNext()) {
            RegionResult region = (RegionResult) iterator.next();
            if (region.points.size() >= minPoints) {
                filtered.addItem(region);
            }
        }

        return filtered;
    }

    // Grows every cell from its seed in priority order, claiming neighbouring points that have a level.
    private static void growCells(ByteBitmap bitmap, ObjectList<ObjectList<ShortPoint>> cells, PriorityQueue<Pair<ShortPoint, Integer>> queue, ByteBitmap2 levelMap, StopCheck stopCheck) {
        int[] dx = new int[]{-1, 1, 0, 0};
        int[] dy = new int[]{0, 0, -1, 1};

        while (queue.getCount() > 0) {
            stopCheck.check(false);
            Pair<ShortPoint, Integer> entry = queue.dequeue();
            ShortPoint point = entry.first;
            int cellIndex = entry.second;

            for (int direction = 0; direction < dx.length; ++direction) {
                ShortPoint neighbour = new ShortPoint((short) (point.x + dx[direction]), (short) (point.y + dy[direction]));
                // Bounds are checked because seeds and claimed points can sit on the image edge.
                if (neighbour.x >= 0 && neighbour.y >= 0 && neighbour.x < bitmap.width && neighbour.y < bitmap.height) {
                    byte level = levelMap.getPixel(neighbour.x, neighbour.y);
                    short lowestLevel = 1;
                    // A neighbour at level 1 (a border point) is claimed but not queued, so growth
                    // stops at the region border.
                    if (level == lowestLevel) {
                        cells.getItem(cellIndex).addItem(neighbour);
                        levelMap.setPixel(neighbour.x, neighbour.y, (byte) 0);
                    } else if (level > 0) {
                        queue.enqueue(new Pair<ShortPoint, Integer>(neighbour.copy(), cellIndex), (int) level);
                        cells.getItem(cellIndex).addItem(neighbour);
                        levelMap.setPixel(neighbour.x, neighbour.y, (byte) 0);
                    }
                }
            }
        }

    }

    /**
     * Requires every cell to hold at least its seed as item 0, which createSeedCells guarantees.
     * Each queue entry carries the seed's cell index, so growth knows which list to extend.
     */
    private static PriorityQueue<Pair<ShortPoint, Integer>> createSeedQueue(ObjectList<ObjectList<ShortPoint>> cells, ByteBitmap2 levelMap) {
        PriorityQueue<Pair<ShortPoint, Integer>> queue = new PriorityQueue<Pair<ShortPoint, Integer>>(false, false);
        for (int cellIndex = 0; cellIndex < cells.size(); ++cellIndex) {
            ShortPoint seed = cells.getItem(cellIndex).getItem(0);
            byte level = levelMap.getPixel(seed.x, seed.y);
            // The seed's level is cleared so that growCells does not claim the seed again as a
            // neighbour of an adjacent point.
            levelMap.setPixel(seed.x, seed.y, (byte) 0);
            queue.enqueue(new Pair<ShortPoint, Integer>(seed.copy(), cellIndex), (int) level);
        }

        return queue;
    }

    /**
     * Sets each given point to level 1 and returns the same map. computeLevels uses this to mark
     * border points before spreading.
     */
    public static ByteBitmap2 markRegionCells(ByteBitmap2 levelMap, ObjectList<ShortPoint> points) {
        for (int i = 0; i < points.size(); ++i) {
            levelMap.setPixel(points.getItem(i).x, points.getItem(i).y, (byte) 1);
        }

        return levelMap;
    }

    // Keeps the cells whose size lies in range and whose bounds are roughly square and well filled.
    private static ObjectList<LocatedCell> buildCells(ObjectList<ObjectList<ShortPoint>> cells, StopCheck stopCheck) {
        byte maxSize = 40;
        byte minSize = 4;
        double maxAspect = 2.0D;
        double minFill = 0.4D;
        ObjectList<LocatedCell> result = new ObjectList<LocatedCell>();

        for (int i = 0; i < cells.size(); ++i) {
            stopCheck.check(false);
            LayoutState bounds = RegionTools.computeBounds(cells.getItem(i));
            // Width and height are taken as differences of these bounds fields, exactly as
            // written.
            int width = bounds.min.getX() - bounds.size.getX();
            int height = bounds.offset.getY() - bounds.max.getY();
            // The size is the mean of width and height, rounded half to even. For example, width
            // 10 and height 7 give 8.5, which rounds to 8.
            int cellSize = TypeUtil.toInt(MathHelper.roundToEven((double) (width + height) * 1.0D / 2.0D), 14);
            // Continuing that example: size 8 lies in 4..40 and the aspect 10/7 ≈ 1.43 is at most
            // 2, so the cell is kept if bounds.flags is at least 0.4·70 = 28.
            if (cellSize <= maxSize && cellSize >= minSize && !((double) width * 1.0D / (double) height > maxAspect) && !((double) height * 1.0D / (double) width > maxAspect) && !(bounds.flags < (double) (width * height) * minFill)) {
                result.addItem(new LocatedCell(bounds.origin.getX(), bounds.origin.getY(), cellSize));
            }
        }

        return result;
    }

    // Marks the plateau of equal level around the start point; false if it touches a rejected point.
    private static boolean fillPlateau(ByteBitmap marks, ByteBitmap2 levelMap, short startX, short startY) {
        // Points reached by this fill are marked -128, so findSeeds skips them later and each
        // plateau yields at most one seed.
        byte visited = -128;
        boolean isPeak = true;
        ObjectQueue queue = new ObjectQueue();
        queue.enqueue(new ShortPoint(startX, startY));
        marks.setValue(startX, startY, visited);
        int[] dx = new int[]{-1, 1, 0, 0, 1, 1, -1, -1};
        int[] dy = new int[]{0, 0, -1, 1, 1, -1, 1, -1};

        while (queue.size() > 0) {
            ShortPoint current = ((ShortPoint) queue.dequeue()).copy();

            for (int direction = 0; direction < dx.length; ++direction) {
                ShortPoint neighbour = new ShortPoint((short) (current.x + dx[direction]), (short) (current.y + dy[direction]));
                // The fill uses all 8 neighbours and follows only points whose level equals the
                // current one.
                if (levelMap.getPixel(current.x, current.y) == levelMap.getPixel(neighbour.x, neighbour.y)) {
                    if ((marks.getValue(neighbour.x, neighbour.y) & 255) == 0) {
                        queue.enqueue(neighbour.copy());
                        marks.setValue(neighbour.x, neighbour.y, visited);
                    } else if ((marks.getValue(neighbour.x, neighbour.y) & 255) == 255) {
                        isPeak = false;
                    }
                }
            }
        }

        return isPeak;
    }

    // Rejects border points, points of the lowest level and points lower than a 4-neighbour.
    private static void markNonMaxima(ByteBitmap2 levelMap, ByteBitmap marks, RegionResult region) {
        for (int i = 0; i < region.points.size(); ++i) {
            short x = region.points.get(i).x;
            short y = region.points.get(i).y;
            // Border points are rejected first, which keeps the four neighbour reads below inside
            // the image.
            if (x == 0 || y == 0 || x == marks.width - 1 || y == marks.height - 1) {
                marks.setValue(x, y, (byte) -1);
            } else {
                short lowestLevel = 1;
                if (levelMap.getPixel(x, y) <= lowestLevel) {
                    marks.setValue(x, y, (byte) -1);
                } else if (levelMap.getPixel(x, y) < levelMap.getPixel(x - 1, y) || levelMap.getPixel(x, y) < levelMap.getPixel(x, y - 1) || levelMap.getPixel(x, y) < levelMap.getPixel(x + 1, y) || levelMap.getPixel(x, y) < levelMap.getPixel(x, y + 1)) {
                    marks.setValue(x, y, (byte) -1);
                }
            }
        }

    }

    private static ObjectList<ShortPoint> findSeeds(ByteBitmap2 levelMap, ByteBitmap marks, RegionResult region, StopCheck stopCheck) {
        stopCheck.check(false);
        markNonMaxima(levelMap, marks, region);
        ObjectList<ShortPoint> seeds = new ObjectList<ShortPoint>();
        stopCheck.check(false);

        for (int i = 0; i < region.points.size(); ++i) {
            short x = region.points.get(i).x;
            short y = region.points.get(i).y;
            // Only unmarked points start a fill; rejected points and points already covered by an
            // earlier plateau are skipped.
            if ((marks.getValue(x, y) & 255) == 0) {
                stopCheck.check(false);
                // The seed is the first point of the plateau met in region order, not its centre.
                if (fillPlateau(marks, levelMap, x, y)) {
                    seeds.addItem((new ShortPoint(x, y)).copy());
                }
            }
        }

        return seeds;
    }

    // Fills the level map of the region, spreading inward from its border points.
    private static void computeLevels(ByteBitmap2 levelMap, ByteBitmap bitmap, RegionResult region, StopCheck stopCheck) {
        stopCheck.check(false);
        // These points receive level 1 and are the starting set from which spreadCells fills the
        // region with value 2 passed in.
        ObjectList<ShortPoint> borderPoints = collectBorderPoints(bitmap, region);
        stopCheck.check(false);
        markRegionCells(levelMap, borderPoints);
        stopCheck.check(false);
        FloodFill.spreadCells(levelMap, borderPoints, (byte) 2, true, new ObjectList<ShortPoint>(), levelMap.getWidth() * levelMap.getHeight());
    }

    private static ObjectList<ObjectList<ShortPoint>> createSeedCells(ByteBitmap2 levelMap, ByteBitmap marks, RegionResult region, StopCheck stopCheck) {
        ObjectList<ObjectList<ShortPoint>> cells = new ObjectList<ObjectList<ShortPoint>>();
        ObjectList<ShortPoint> seeds = findSeeds(levelMap, marks, region, stopCheck);

        // Each seed becomes a one-point cell, so cell indices match seed order, which
        // createSeedQueue relies on.
        for (int i = 0; i < seeds.size(); ++i) {
            ShortPoint seed = seeds.getItem(i).copy();
            ObjectList<ShortPoint> cell = new ObjectList<ShortPoint>();
            cell.addItem(seed.copy());
            cells.addItem(cell);
        }

        return cells;
    }

    // Collects region points on the image border or next to a 255 pixel.
    private static ObjectList<ShortPoint> collectBorderPoints(ByteBitmap bitmap, RegionResult region) {
        ObjectList<ShortPoint> borderPoints = new ObjectList<ShortPoint>();

        for (int i = 0; i < region.points.size(); ++i) {
            ShortPoint point = region.points.get(i).copy();
            // The image-edge test comes first, so the neighbour reads in the else branch never
            // leave the bitmap. An interior point is a border point only if one of its 4
            // neighbours is 255.
            if (point.x == 0 || point.y == 0 || point.x == bitmap.width - 1 || point.y == bitmap.height - 1) {
                borderPoints.addItem(point.copy());
            } else if ((bitmap.getValue(point.x - 1, point.y) & 255) == 255 || (bitmap.getValue(point.x + 1, point.y) & 255) == 255 || (bitmap.getValue(point.x, point.y - 1) & 255) == 255 || (bitmap.getValue(point.x, point.y + 1) & 255) == 255) {
                borderPoints.addItem(point.copy());
            }
        }

        return borderPoints;
    }
}
