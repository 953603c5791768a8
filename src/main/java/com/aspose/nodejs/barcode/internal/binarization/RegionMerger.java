/*
 * Turns accepted regions into scan segments in original-image pixels. process scales each region's
 * bounds by its scale and clamps them to the image, pads some bounds according to orientation,
 * merges regions that share a module size, lie at similar angles and overlap tightly, and finally
 * widens oversized segments on small images. Each step reads the bounds written by the step before
 * it. mergeGroups uses a region's hasCorners flag as a mark that the region has been assigned to a
 * segment.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.Comparator;
import java.util.List;

class RegionMerger {
    /**
     * Smallest rectangle covering both inputs. If getRight and getBottom return left+width and
     * top+height, (0,0,10,10) and (5,5,10,10) give (0,0,15,15).
     */
    public static Rect unionRect(Rect a, Rect b) {
        int top = MathHelper.min(a.getTop(), b.getTop());
        int left = MathHelper.min(a.getLeft(), b.getLeft());
        int right = MathHelper.max(a.getRight(), b.getRight());
        int bottom = MathHelper.max(a.getBottom(), b.getBottom());
        return new Rect(left, top, right - left, bottom - top);
    }

    /**
     * Sorts regions by bounding area, largest first, and links every pair that passes the tests
     * below. Groups are then gathered from each unassigned region in that order, so the largest
     * member seeds its group's bounds.
     */
    public static ObjectList<ScanParams> mergeGroups(List<PatternCandidate> regions) {
        ObjectList<PatternCandidate> candidates = new ObjectList<PatternCandidate>();
        candidates.addAll(regions);
        Comparator<PatternCandidate> comparator = new Comparator<PatternCandidate>() {
            public int compareByArea(PatternCandidate r1, PatternCandidate r2) {
                int a1 = r1.bounds.getWidth() * r1.bounds.getHeight();
                int a2 = r2.bounds.getWidth() * r2.bounds.getHeight();
                return IntFormatter.compare(a1, a2);
            }

            @Override
            public int compare(PatternCandidate r1, PatternCandidate r2) {
                return compareByArea(r1, r2);
            }
        };
        candidates.sort(comparator);
        candidates.reverse();
        // Symmetric link matrix, indexed by position in the sorted list.
        boolean[][] groupsHitMap = new boolean[candidates.size()][candidates.size()];
        for (int i = 0; i < candidates.size(); i++) {
            PatternCandidate r = candidates.get2(i);
            // s only holds region i's values for the pair tests and is never added to the output.
            ScanParams s = new ScanParams();
            s.margin = r.state.orientation;
            s.resolution = r.moduleSize;
            s.bounds = r.bounds;
            s.mirrored = r.hasEdges;
            s.scaleFactor = r.scale;
            for (int j = i + 1; j < candidates.size(); j++) {
                PatternCandidate r2 = candidates.get2(j);
                if (s.resolution != r2.moduleSize)
                    continue;
                // angle difference within 22.5 degrees
                if (0.39269908169872414d <= (float) GeometryUtils.normalizedAngleDifference(s.margin, r2.state.orientation))
                    continue;

                // union bounds not much larger than both areas together
                Rect unionAreaBounds = unionRect(s.bounds, r2.bounds);
                int area1 = s.bounds.getWidth() * s.bounds.getHeight();
                int area2 = r2.bounds.getWidth() * r2.bounds.getHeight();
                float areaEstimate = (float)(area1 + area2);
                float areaUnion = unionAreaBounds.getWidth() * unionAreaBounds.getHeight();
                // Example: two boxes of 100 pixels each link when their union box is at most 1.2 *
                // 200 = 240 pixels.
                if ((1.2d * areaEstimate) >= areaUnion) {
                    // merge region groups
                    groupsHitMap[i][j] = groupsHitMap[j][i] = true;
                }
            }
        }
        ObjectList<ScanParams> scanSegments = new ObjectList<ScanParams>();
        for (int i = 0; i < candidates.size(); i++) {
            PatternCandidate obj = candidates.get2(i);
            // A region becomes a segment only if no earlier group has absorbed it.
            if (!obj.hasCorners) {
                ScanParams params = new ScanParams();
                params.margin = obj.state.orientation;
                params.resolution = obj.moduleSize;
                params.bounds = obj.bounds.copy();
                params.mirrored = obj.hasEdges;
                params.scaleFactor = obj.scale;
                obj.hasCorners = true;
                // A hasEdges region reached here is emitted on its own and does not pull in linked
                // regions.
                if (params.mirrored) {
                    scanSegments.add(params);
                    continue;
                }
                // container for groups
                ObjectList<Integer> regionGroupIndexes = new ObjectList<>();
                regionGroupIndexes.addItem(Integer.valueOf(i));

                int k = 0;
                // regionGroupIndexes also works as a queue: k walks it while new links are
                // appended, so chains of links are followed to the end.
                while (k < regionGroupIndexes.size()) {
                    int obj2 = regionGroupIndexes.get2(k++);
                    for (int j = 0; j < candidates.size(); j++) {
                        PatternCandidate r2 = candidates.get2(j);
                        // regions already added to some segment are skipped
                        if (r2.hasCorners)
                            continue;
                        if (groupsHitMap[obj2][j]) {
                            regionGroupIndexes.addItem(Integer.valueOf(j));
                            // expand bounds to include overlapping region
                            params.bounds = unionRect(params.bounds, r2.bounds);
                            // The segment keeps the largest scale among its members.
                            if (params.scaleFactor < r2.scale)
                                params.scaleFactor = r2.scale;

                            // got segment, exclude from next iterations
                            r2.hasCorners = true;
                        }
                    }
                }
                scanSegments.add(params);
            }
        }
        return scanSegments;
    }

    /**
     * Multiplies state.region by the scale and clamps the result to 0..width-1 and 0..height-1.
     * Example: scale 10, left 3, right 20 and width 150 give x 30, right 149 and width 119.
     */
    public static void updateBounds(PatternCandidate object1, int width, int height) {
        // scale bounds according to scaleFactor, clamped to the image
        int s = object1.scale;
        // region bounds
        Rect textBounds = object1.state.region;

        int y = MathHelper.max(textBounds.getTop() * s, 0);
        int x = MathHelper.max(textBounds.getLeft() * s, 0);
        int right = MathHelper.min(textBounds.getRight() * s, width-1);
        int bottom = MathHelper.min(textBounds.getBottom() * s, height-1);
        object1.bounds = new Rect(x, y, (right - x), (bottom - y));
    }

    public static void updateAllBounds(List<PatternCandidate> candidates, int width, int height) {
        for (int j = 0; j < candidates.size(); j++) {
            // expand region group bounds
            PatternCandidate obj3 = candidates.get(j);
            updateBounds(obj3, width, height);
        }
    }

    public static void adjustBounds(List<PatternCandidate> candidates, int width, int height) {
        // expand longer axis
        for (int i = 0; i < candidates.size(); i++) {
            PatternCandidate r = candidates.get(i);
            // skip regions with edges
            if (r.hasEdges)
                continue;
            // Regions within 22.5 degrees of either diagonal (plus or minus 45 degrees) get
            // 2*scale of padding on all four sides, clamped to the image.
            if (0.39269908169872414d > MathHelper.min((float)GeometryUtils.normalizedAngleDifference(r.state.orientation, 0.7853981633974483d),
                    (float)GeometryUtils.normalizedAngleDifference(r.state.orientation, -0.7853981633974483d))) {
                int p = r.scale * 2;
                // region bounds
                Rect textBounds = r.bounds;
                int y = MathHelper.max(textBounds.getTop() - p, 0);
                int x = MathHelper.max(textBounds.getLeft() - p, 0);
                int right = MathHelper.min(textBounds.getRight() + p, width - 1);
                int bottom = MathHelper.min(textBounds.getBottom() + p, height - 1);
                r.bounds = new Rect(x, y, (right - x), (bottom - y));
                continue;
            }
            // Other regions are padded only when the shorter dimension is at least half the longer
            // one, and then only on the two sides across their orientation; more elongated regions
            // keep their bounds.
            if (!(MathHelper.min(r.state.dimension1, r.state.dimension2) / MathHelper.max(r.state.dimension1, r.state.dimension2) < 0.5d)) {
                // expand perpendicular to the region orientation
                if ((float) GeometryUtils.normalizedAngleDifference(r.state.orientation, 0.0d) < (float) GeometryUtils.normalizedAngleDifference(r.state.orientation, 1.5707963267948966d)) {
                    // horizontal
                    int p = r.scale * 2;
                    // region bounds
                    Rect textBounds = r.bounds;
                    int y = MathHelper.max(textBounds.getTop() - p, 0);
                    int x = textBounds.getLeft();
                    int right = textBounds.getRight();
                    int bottom = MathHelper.min(textBounds.getBottom() + p, height);
                    r.bounds = new Rect(x, y, (right - x), (bottom - y));
                } else {
                    int p = r.scale * 2;
                    // region bounds
                    Rect textBounds = r.bounds;
                    // In this branch y is the new left edge and x the new right edge, each moved
                    // out by 2*scale; the top and bottom stay the same.
                    int y = MathHelper.max(textBounds.getLeft() - p, 0);
                    int x = MathHelper.min(textBounds.getRight() + p, width);
                    int right = textBounds.getTop();
                    int bottom = textBounds.getBottom();
                    r.bounds = new Rect(y, right, (x - y), (bottom - right));
                }
            }
        }
    }

    /**
     * Images over 1,500,000 pixels are returned unchanged.
     */
    public static ObjectList<ScanParams> capOversized(ObjectList<ScanParams> scanSegments, int width, int height) {
        // on small images, bounds covering most of the image are widened to the whole image
        float imageArea = width * height;
        if (1500000 < imageArea)
            // big images are left unchanged
            return scanSegments;
        for (int i = 0; i < scanSegments.size(); i++) {
            ScanParams obj4 = scanSegments.get(i);
            float segmentArea = obj4.bounds.getWidth() * obj4.bounds.getHeight();
            // Example: in a 1000x1000 image, a 900x800 segment covers 72 percent and becomes the
            // full frame.
            if (imageArea * 0.65f <= segmentArea) {
                // do not allow big bounds
                obj4.bounds = new Rect(0, 0, width, height);
            }
        }
        return scanSegments;
    }

    /**
     * updateAllBounds must run first, because adjustBounds and mergeGroups read the bounds it
     * writes.
     */
    public static ObjectList<ScanParams> process(List<PatternCandidate> regions, int width, int height) {
        // get total bounds for grouped regions
        updateAllBounds(regions, width, height);
        adjustBounds(regions, width, height);
        ObjectList<ScanParams> groups = mergeGroups(regions);
        return capOversized(groups, width, height);
    }
}
