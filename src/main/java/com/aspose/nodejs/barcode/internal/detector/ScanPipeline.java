/*
 * Finds candidates in a bitmap and turns them into scan groups. scanLayers prepares up to two
 * tasks: horizontal lines over the whole image, and lines inside oriented regions found by a
 * BarcodeDetector. It runs them on the shared TaskScheduler and returns both candidate lists as a
 * pair, region results first. scanSingle builds first-pass groups with strict filtering, while
 * scanDouble loosely filters second-pass groups, refines them and keeps the best. The select
 * methods split groups by the pattern index, 1 or 10, that ScanDefaults gives its two patterns.
 */
package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.nodejs.barcode.internal.binarization.BarcodeDetector;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.cluster3.OrientedRegion;
import com.aspose.nodejs.barcode.internal.cluster3.RegionClusterer;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/// orchestration pipeline coordinating region and segment scans and the grouping of their candidates.
public class ScanPipeline {
    /**
     * These equal the pattern indices in ScanDefaults, but the select methods compare against the
     * literals directly.
     */
    static final int TYPE_SINGLE = 1;
    public static final int TYPE_DOUBLE = 10;

    /// selects the scan groups whose pattern index is 1.
    public static ObjectList<ScanGroup> selectSingle(List<ScanGroup> groups) {
        ObjectList list = new ObjectList();
        for (int i = 0; i < groups.size(); i++) {
            // The match is exact, so a group with any other index is picked by neither select
            // method; input order is kept.
            if (1 == groups.get(i).index) {
                list.add(groups.get(i));
            }
        }
        return list;
    }

    /// selects the scan groups whose pattern index is 10.
    public static ObjectList<ScanGroup> selectDouble(List<ScanGroup> groups) {
        ObjectList list = new ObjectList();
        for (int i = 0; i < groups.size(); i++) {
            if (10 == groups.get(i).index) {
                list.add(groups.get(i));
            }
        }
        return list;
    }

    /// Builds the first-pass groups and filters them strictly.
    public static List<ScanGroup> scanSingle(ByteBitmap bitmap, List<Candidate> candidates, StopCheck stopChecker) {
        return BlobFilter.filterStrict(ScanStrategies.buildFirstPass(bitmap, candidates, stopChecker));
    }

    /// Builds the second-pass groups, filters them leniently, refines them and selects the best.
    public static List<ScanGroup> scanDouble(ByteBitmap bitmap, List<Candidate> candidates, StopCheck stopChecker) {
        // The calls run from the inside out: second-pass grouping, loose filter, refinement with
        // the extended detector, then selectBest.
        return BlobFilter.selectBest(ScanStrategies.refineSegments(bitmap, BlobFilter.filterLoose(ScanStrategies.buildSecondPass(bitmap, candidates, stopChecker)), stopChecker), stopChecker);
    }

    /// Scans with both regions and segments enabled.
    public static Pair<List<Candidate>, List<Candidate>> scanAll(ByteBitmap bitmap, boolean doubleWidth, StopCheck stopCheck) {
        boolean useRegions = true;
        boolean useSegments = true;
        return scanLayers(bitmap, useRegions, useSegments, doubleWidth, stopCheck);
    }

    /// parallel scan of regions and segments, returning both candidate lists as a pair.
    public static Pair<List<Candidate>, List<Candidate>> scanLayers(ByteBitmap bitmap, boolean useRegions, boolean useSegments, boolean doubleWidth, StopCheck stopChecker) {
        BarcodeScanner.ParallelScanTask regionTask = null;
        BarcodeScanner.ParallelScanTask segmentTask = null;
        if (useRegions) {
            int step = 1;
            // Example: a double-width bitmap 201 pixels tall gets step 3, while one 200 pixels
            // tall keeps step 1. Without doubleWidth the step is always 1.
            if (doubleWidth && 200 < bitmap.height) {
                step = 3;
            }
            regionTask = new BarcodeScanner.RegionTask(bitmap, step, stopChecker);
        }
        if (useSegments) {
            stopChecker.check(true);
            BarcodeDetector detector = new BarcodeDetector(bitmap, 1, stopChecker);
            List regions = RegionClusterer.regionsFromSegments(detector.getResults());
            // Two whole-bitmap regions are appended, differing only in their second constructor
            // argument (0, then 1). This way the segment scan still has regions when the detector
            // finds none.
            regions.add(new OrientedRegion(new Rect(0, 0, bitmap.width, bitmap.height), 0, 1));
            regions.add(new OrientedRegion(new Rect(0, 0, bitmap.width, bitmap.height), 1, 1));
            if (doubleWidth) {
                // Runs after the two whole-bitmap regions are added, so they are re-ranked too.
                adjustSegmentTypes(regions);
            }
            segmentTask = new BarcodeScanner.SegmentTask(bitmap, regions, stopChecker);
        }
        if (null != regionTask && null != segmentTask) {
            // With both tasks the scheduler receives them in a single call; otherwise the one
            // present task runs alone.
            TaskScheduler.instance.execute(regionTask, segmentTask);
        } else {
            if (null != regionTask) {
                TaskScheduler.instance.execute(regionTask);
            }
            if (null != segmentTask) {
                TaskScheduler.instance.execute(segmentTask);
            }
        }
        stopChecker.check(true);
        // These are the defaults for a disabled layer, so the pair never holds null.
        List regionResults = new ArrayList();
        List segmentResults = new ArrayList();
        if (null != regionTask) {
            regionResults = regionTask.results;
        }
        if (null != segmentTask) {
            segmentResults = segmentTask.results;
        }
        stopChecker.check(true);
        return new Pair(regionResults, segmentResults);
    }

    /// adjusts segment orientation rank based on region size relative to threshold 200.
    protected static void adjustSegmentTypes(List<OrientedRegion> segments) {
        // Every region's rank is overwritten with 1 or 3, and the size tested depends on
        // orientation. Orientation 1 with width 150 gets 1. Orientation 2 with bounds 300 by 180
        // uses the minimum, 180, and gets 1. Orientation 0 with height exactly 200 is not below
        // 200 and gets 3.
        for (int i = 0; i < segments.size(); i++) {
            OrientedRegion segment = segments.get(i);
            int rank = 0;
            switch (segment.orientation) {
                case 1:
                    if (segment.bounds.getWidth() < 200) {
                        rank = 1;
                        break;
                    }
                    rank = 3;
                    break;
                case 2:
                case 3:
                    if (MathHelper.min(segment.bounds.getWidth(), segment.bounds.getHeight()) < 200) {
                        rank = 1;
                        break;
                    }
                    rank = 3;
                    break;
                default:
                    if (segment.bounds.getHeight() < 200) {
                        rank = 1;
                        break;
                    }
                    rank = 3;
                    break;
            }
            segment.rank = rank;
        }
    }
}
