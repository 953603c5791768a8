/*
 * Grows connected regions of similar direction and strength on a MagnitudeDirectionField, then
 * tests, splits or regrows them into barcode candidates. The field's bit plane is shared state: a
 * bit of 0 marks a free pixel, and growing sets it to -1 so that each pixel joins at most one
 * region. findRegions sorts the free pixels into 100 buckets by primary magnitude and seeds a
 * region from each still-free pixel, lowest bucket first. refineRegions then analyzes each region,
 * records statistics in a new ScanState, and keeps the regions that pass.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.ArrayList;
import java.util.List;

class RegionBuilder {
    /**
     * Initial capacity for every PatternCandidate and for the SegmentSplitter.
     */
    private static final int CAPACITY = 1500;

    /**
     * A pixel qualifies when it lies inside the field, is still free, and stays within a ratio of
     * threshold of the region's averages on both its best-direction channel and the primary
     * channel. With threshold 1.9, values 3 and 5 give 1.67 and pass; values 2 and 5 give 2.5 and
     * fail.
     */
    public static boolean isGrowable(MagnitudeDirectionField matrix, PatternCandidate region, int x, int y, float threshold) {
        if (x < 0 || y < 0 || matrix.getBits().width <= x || matrix.getBits().height <= y) {
            return false;
        }
        if (matrix.getBits().getValue(x, y) != 0) return false;
        float v1 = matrix.getMatrixByIndex(region.bestDirection).getValue(x, y);
        float v2 = region.directionAverages[region.bestDirection];
        float minVal = MathHelper.min(v1, v2);
        if (threshold < MathHelper.max(v1, v2) / minVal) return false;
        v1 = matrix.getPrimary().getValue(x, y);
        v2 = region.averageStrength;
        minVal = MathHelper.min(v1, v2);
        if (threshold < MathHelper.max(v1, v2) / minVal) return false;
        return true;
    }

    /**
     * The pixel is marked taken before it is accumulated, so the same sweep can never add it
     * twice.
     */
    public static boolean growPixel(MagnitudeDirectionField matrix, PatternCandidate region, List<Point2> nextPoints, int x, int y, float threshold) {
        if (isGrowable(matrix, region, x, y, threshold)) {
            nextPoints.add(new Point2(x, y));
            matrix.getBits().setValue(x, y, (byte) -1);
            region.accumulate(matrix, x, y);
            return true;
        }
        return false;
    }

    public static void growRegion(MagnitudeDirectionField matrix, PatternCandidate region, Point2 startPoint) {
        growRegionWithThreshold(matrix, region, startPoint, 1.9f);
    }

    /**
     * Breadth-first flood fill. Each round tests the 3x3 neighbourhood of every pixel added in the
     * previous round, and growth stops when a round adds nothing.
     */
    public static void growRegionWithThreshold(MagnitudeDirectionField matrix, PatternCandidate region, Point2 startPoint, float threshold) {
        List<Point2> nextPoints = new ArrayList<>();
        nextPoints.add(startPoint.copy());
        // The seed is claimed and accumulated without the similarity test.
        matrix.getBits().setValue(startPoint.getX(), startPoint.getY(), (byte)-1);
        region.accumulate(matrix, startPoint.getX(), startPoint.getY());
        // grow from start point, slowly expand region
        boolean isGrowing = nextPoints.size() > 0;
        while (isGrowing) {
            int nx, ny;
            List<Point2> pos = new ArrayList<>();
            for (Point2 p : nextPoints) {
                int x = p.getX();
                int y = p.getY();
                //check neighbors
                for (int j = -1; j <= 1; ++j) {
                    ny = y + j;
                    for (int i = -1; i <= 1; ++i) {
                        nx = x + i;
                        //add to position list if it's candidate
                        growPixel(matrix, region, pos, nx, ny, threshold);
                    }
                }
            }
            nextPoints = pos;
            isGrowing = nextPoints.size() > 0;
        }
        // now iterate stored region
        List<Point2> currentPoints = new ArrayList<>();
        // The second sweep restarts from every stored point. Pixels rejected earlier can now pass
        // if the region's averages have changed since they were tested.
        currentPoints.addAll(region.points);
        isGrowing = currentPoints.size() > 0;
        while (isGrowing) {
            List<Point2> pos = new ArrayList<>();
            for (Point2 p : currentPoints) {
                int x = p.getX();
                int y = p.getY();
                //check neighbors
                for (int j = -1; j <= 1; ++j) {
                    int ny = y + j;
                    for (int i = -1; i <= 1; ++i) {
                        int nx = x + i;
                        //add to position list if it's candidate
                        growPixel(matrix, region, pos, nx, ny, threshold);
                    }
                }
            }
            currentPoints = pos;
            isGrowing = currentPoints.size() > 0;
        }
    }

    /**
     * The bucket width is the primary channel's range divided by intensityBuckets-1, and indexes
     * are rounded half to even, so both the minimum and the maximum get a bucket. Example: 100
     * buckets over the range 0 to 99 give width 1, and the value 42.5 lands in bucket 42. Only
     * free pixels are bucketed.
     */
    protected static List<Point2>[] bucketByIntensity(MagnitudeDirectionField matrix, int intensityBuckets) {
        List<Point2>[] buckets = new ArrayList[intensityBuckets];
        for (int i = 0; i < buckets.length; i++)
            buckets[i] = new ArrayList<Point2>();
        float lowEnd = matrix.getPrimary().values[0];
        float highEnd = matrix.getPrimary().values[0];
        float[] values2 = matrix.getPrimary().values;
        for (int i = 0; i < values2.length; i++) {
            float a = values2[i];
            if (a < lowEnd)
                lowEnd = a;
            if (highEnd < a)
                highEnd = a;
        }
        float segment = (highEnd - lowEnd) / (intensityBuckets - 1);
        // A flat field would give width 0. Using highEnd instead sends every value to index 0; for
        // example, all values 7 give (7-7)/7 = 0.
        if (segment == 0)
            segment = highEnd;
        int width = matrix.getPrimary().width;
        int height = matrix.getPrimary().height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.getBits().getValue(x, y) == 0) {
                    buckets[(int)MathHelper.roundToEven((matrix.getPrimary().getValue(x, y) - lowEnd) / segment)].add(new Point2(x, y));
                }
            }
        }
        return buckets;
    }

    /**
     * Seeds start from the lowest-magnitude bucket. A pixel already claimed by an earlier region
     * is skipped, so each bucketed pixel ends up in one region.
     */
    public static List<PatternCandidate> findRegions(MagnitudeDirectionField directionMatrix, ByteBitmap bitmap, int scaleFactor, int size) {
        List<PatternCandidate> regions = new ArrayList<>();
        int intensityBuckets = 100;
        List<Point2>[] buckets = bucketByIntensity(directionMatrix, intensityBuckets);
        SystemArray.wrap((Object) buckets).release();
        for (int k = 0; k < buckets.length; k++) {
            List<Point2> bucket = buckets[k];
            for (int l = 0; l < bucket.size(); l++) {
                Point2 p = bucket.get(l);
                if (directionMatrix.getBits().getValue(p.getX(), p.getY()) == 0) {
                    PatternCandidate region = new PatternCandidate(CAPACITY);
                    region.scale = scaleFactor;
                    region.moduleSize = size;
                    growRegionWithThreshold(directionMatrix, region, new Point2(p.getX(), p.getY()), 1.9f);
                    regions.add(region);
                }
            }
        }
        return regions;
    }

    /**
     * Every region counts toward scanState[0].size, and the largest bounding area is kept in
     * maxArea. peakArea tracks only accepted regions. A rejected region is split or regrown
     * depending on how densely its points fill dimension1 * dimension2.
     */
    public static List<PatternCandidate> refineRegions(List<PatternCandidate> regions, MagnitudeDirectionField directions, ByteBitmap bitmap, int scaleFactor, int size, int width, int height, ScanState[] scanState) {
        List<PatternCandidate> tmp = new ArrayList<>();
        // get scan state
        scanState[0] = new ScanState();
        scanState[0].bitmap = bitmap;
        scanState[0].size = 0;
        SegmentSplitter segmentSplitter = new SegmentSplitter(CAPACITY);

        for (PatternCandidate region : regions) {
            region.analyze(bitmap);
            scanState[0].size += 1;
            int area = (region.state.region.getWidth() * region.state.region.getHeight());
            if (scanState[0].maxArea < area)
                scanState[0].maxArea = area;
            // Regions with an area of at most 2, or with both dimensions 0, count as small, which
            // feeds getSmallPercent.
            if (area <= 2 || MathHelper.max(region.state.dimension1, region.state.dimension2) == 0)
                scanState[0].smallCount++;

            if (region.isCandidate(bitmap, width, height)) {
                // segment candidate area
                tmp.add(region);
                if (scanState[0].peakArea < area)
                    scanState[0].peakArea = area;
            } else {
                // areaRatio is the share of dimension1*dimension2 covered by points. Example:
                // 100 points with lengths 20 and 10 give 0.5.
                float coneArea = (float)(region.state.dimension1 * region.state.dimension2);
                float quadrilateralArea = region.points.size();
                float areaRatio = quadrilateralArea / coneArea;
                boolean useConvexHull = false;
                // Below 0.44 coverage, SegmentSplitter cuts the region into parts, and each part
                // is analyzed and tested on its own.
                if (areaRatio < 0.44f) {
                    // split
                    List<PatternCandidate> splits = segmentSplitter.splitRegion(directions, region);
                    for (int j = 0; j < splits.size(); j++) {
                        PatternCandidate split = splits.get(j);
                        split.analyze(bitmap);
                        if (split.isCandidate(bitmap, width, height)) {
                            tmp.add(split); // segmented candidate area
                        }
                    }
                } else {
                    // Coverage from 0.44 up to 0.5 frees the region's pixels and regrows them from
                    // its first point with 1.75, tighter than the 1.9 used in findRegions.
                    // Coverage of 0.5 or more drops the region.
                    useConvexHull = 2.0f * quadrilateralArea < coneArea;
                    if (useConvexHull) {
                        for (int i = 0; i < region.points.size(); ++i)
                            directions.getBits().setValue(region.points.get(i).getX(), region.points.get(i).getY(), (byte)0);
                        PatternCandidate r3 = new PatternCandidate(CAPACITY);
                        r3.scale = scaleFactor;
                        r3.moduleSize = size;
                        growRegionWithThreshold(directions, r3, region.points.get(0), 1.75f);
                        r3.analyze(bitmap);
                        if (r3.isCandidate(bitmap, width, height)) {
                            tmp.add(r3);
                        }
                    }
                }
            }
        }
        return tmp;
    }
}
