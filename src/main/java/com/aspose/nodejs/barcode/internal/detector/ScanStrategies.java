/*
 * Supplies the concrete strategies that the scan3 grouping code calls back into. The first pass
 * pairs a localizer running QuickScanTask with a planner using WideParams. The second pass pairs a
 * localizer running FullScanTask with the same planner type using NarrowParams. Refinement hands
 * groups to an extended detector that rescans with FullScanTask, filters points against each group
 * and supplies FineParams. Each detect call builds a new FixedScanSource, and fallback or
 * nextStage returns a new instance built from the current one.
 */
package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.scan3.AbstractDetector;
import com.aspose.nodejs.barcode.internal.scan3.AbstractLocalizer;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.CandidateBuilder;
import com.aspose.nodejs.barcode.internal.scan3.Clusterer;
import com.aspose.nodejs.barcode.internal.scan3.Detector;
import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;
import com.aspose.nodejs.barcode.internal.scan3.ElementFilter;
import com.aspose.nodejs.barcode.internal.scan3.Localizer;
import com.aspose.nodejs.barcode.internal.scan3.RecognitionSettings;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.SegmentPlanner;
import com.aspose.nodejs.barcode.internal.scan3.ZebraSearch;

import java.util.List;

/// strategy implementations for detector, localizer, candidate parsing and scan operations.
class ScanStrategies {

    /// builds first-pass scan groups using the quick localizer and the wide parameters.
    public static List<ScanGroup> buildFirstPass(ByteBitmap bitmap, List<Candidate> candidates, StopCheck context) {
        // The localizer and the planner share the same stop check; ZebraSearch combines them with
        // the candidates.
        return ZebraSearch.searchPatterns(candidates, new PrimaryStrategy(context), new ScanPassStrategy(context, new WideParams()), bitmap);
    }

    /// builds second-pass scan groups using the full localizer and the narrow parameters.
    public static List<ScanGroup> buildSecondPass(ByteBitmap bitmap, List<Candidate> candidates, StopCheck stopCheck) {
        return ZebraSearch.searchPatterns(candidates, new SecondaryStrategy(stopCheck), new ScanPassStrategy(stopCheck, new NarrowParams()), bitmap);
    }

    /// refines segments using extended detection strategy.
    public static List<ScanGroup> refineSegments(ByteBitmap bitmap, List<ScanGroup> groups, StopCheck stopCheck) {
        // Each call creates a fresh ExtendedStrategy bound to stopCheck. The literal 3 is passed
        // through unchanged.
        return CandidateBuilder.buildAll(groups, bitmap, new ExtendedStrategy(stopCheck), 3);
    }

    /// planner that merges at least three candidates into one scan group.
    static class ScanPassStrategy extends SegmentPlanner {
        public ScanPassStrategy(StopCheck stopCheck, ElementClusterer.ClusterParams params) {
            // The two passes differ only in the ClusterParams subclass handed to SegmentPlanner
            // here.
            super(stopCheck, params);
        }

        public ScanPassStrategy(ScanPassStrategy source) {
            super(source);
        }

        @Override
        public ScanGroup buildSample(List<Candidate> candidates, ByteBitmap bitmap) {
            // A group needs at least three candidates, so two candidates give null rather than a
            // group.
            if (candidates.size() < 3) {
                return null;
            }
            ScanGroup sample = SampleAggregator.merge(candidates);
            // three times the group height, clamped to [6, 12]
            double cropW = MathHelper.min(MathHelper.max((double) sample.height * 3.0, 6.0), 12.0);
            // Worked values of cropW: height 1 gives 3, raised to 6; height 3 gives 9; height 5
            // gives 15, capped at 12. That width and the fixed 1 and 3 drive the rescaling of the
            // merged sample.
            SampleAggregator.refineWithScale(sample, cropW, 1, 3);
            return sample;
        }

        @Override
        public Clusterer fallback() {
            // Returns a new planner built from this one through the copy constructor.
            return new ScanPassStrategy(this);
        }
    }

    /// localizer that runs a quick scan over each segment.
    static class PrimaryStrategy extends AbstractLocalizer {
        public PrimaryStrategy(StopCheck stopCheck) {
            super(stopCheck);
        }

        public PrimaryStrategy(PrimaryStrategy source) {
            super(source);
        }

        @Override
        public List<Candidate> detect(ByteBitmap bitmap, List<Segment> segments) {
            FixedScanSource source = new FixedScanSource();
            // Threshold 1 and null offsets differ from the whole-image scan, which passes 3 and
            // {1}. The stop check comes from the AbstractLocalizer base.
            return new BarcodeScanner.QuickScanTask(bitmap, segments, source, 1, null, stopCheck).scanAll();
        }

        @Override
        public Localizer nextStage() {
            return new PrimaryStrategy(this);
        }
    }

    /// localizer that runs a full scan over each segment.
    static class SecondaryStrategy extends AbstractLocalizer {
        public SecondaryStrategy(StopCheck stopCheck) {
            super(stopCheck);
        }

        public SecondaryStrategy(SecondaryStrategy source) {
            super(source);
        }

        @Override
        public List<Candidate> detect(ByteBitmap bitmap, List<Segment> segments) {
            FixedScanSource source = new FixedScanSource();
            int[] xscanStep = new int[]{1};
            // Unlike PrimaryStrategy, this passes offsets {1}, and each line gets the four-pass
            // full decoding.
            return new BarcodeScanner.FullScanTask(bitmap, segments, source, 1, xscanStep, stopCheck).scanAll();
        }

        @Override
        public Localizer nextStage() {
            return new SecondaryStrategy(this);
        }
    }

    /// strategy that creates an extended detector producing fine-grained scan groups.
    static class ExtendedStrategy extends AbstractDetector {
        public ExtendedStrategy(StopCheck stopCheck) {
            super(stopCheck);
        }

        public ExtendedStrategy(ExtendedStrategy source) {
            super(source);
        }

        @Override
        public List<Candidate> detect(ByteBitmap input, List<Segment> points) {
            FixedScanSource source = new FixedScanSource();
            int[] scanXSteps = new int[]{1};
            return new BarcodeScanner.FullScanTask(input, points, source, 1, scanXSteps, stopCheck).scanAll();
        }

        @Override
        public RecognitionSettings createState() {
            return new FineParams();
        }

        @Override
        public List<Candidate> filterPoints(List<Candidate> pointList, ScanGroup group) {
            // Keeps only points whose type and pattern index equal the group's symbology and
            // index. A range filter bounded by 0.8 and 1.4 against the group width then sees only
            // those matching points.
            List<Candidate> result = ElementFilter.filterByTypeAndIndex(pointList, group.symbology, group.index);
            return ElementFilter.filterByScaledRange(result, group.width, 0.8f, 1.4f);
        }

        @Override
        public Detector nextStage() {
            return new ExtendedStrategy(this);
        }
    }

    /// clustering parameters for the second-pass scan.
    static class NarrowParams extends ElementClusterer.ClusterParams {
        public NarrowParams() {
            // Narrow values: scale 10, run lengths from 10 to 40, maxDeltaOther 4 and angleLimit
            // 4.
            scale = 10.0f;
            minLength = 10.0f;
            maxLength = 40.0f;
            maxRatioError = 0.1f;
            maxAreaError = 0.07f;
            maxDelta = 0.1f;
            maxDeltaOther = 4.0f;
            angleLimit = 4.0f;
        }
    }

    /// clustering parameters for the first-pass scan.
    static class WideParams extends NarrowParams {
        public WideParams() {
            // The NarrowParams constructor runs first, and all eight fields are then reassigned.
            // Only maxRatioError, maxAreaError and maxDelta keep their narrow values; the other
            // five are smaller here.
            scale = 2.0f;
            minLength = 4.0f;
            maxLength = 10.0f;
            maxRatioError = 0.1f;
            maxAreaError = 0.07f;
            maxDelta = 0.1f;
            maxDeltaOther = 0.5f;
            angleLimit = 2.0f;
        }
    }

    /// extended detector recognition parameters with fine thresholds.
    static class FineParams extends RecognitionSettings {
        public FineParams() {
            // ExtendedStrategy.createState builds a new instance on each call, so every refinement
            // gets its own settings object.
            neighbourLimit = 0.8;
            spacingLimit = 15.0;
            lineLimit = 0.8;
            tolerance = 15.0;
        }
    }
}
