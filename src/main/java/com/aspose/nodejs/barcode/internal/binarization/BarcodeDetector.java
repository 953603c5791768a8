/*
 * Finds likely barcode regions in a grayscale bitmap as soon as it is constructed, and returns
 * them as scan parameters. The constructor calls analyze, which calls detectAtScale. Each
 * detectPass builds a direction field, reweights, denoises and enhances it, grows regions on it
 * through RegionBuilder, and appends the confirmed regions to the shared regions list. At a
 * nonzero scale the first pass runs on a copy shrunk by 2*scale, and the ScanState it returns
 * through a one-element array can trigger a full-resolution retry or a pass on a thresholded,
 * thinned copy. The collected regions are then filtered and merged into segments; a non-null
 * listener also records the fields, candidates and results.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.filters.EdgeThinner;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDetector implements ResultsProvider {
    /**
     * Set only by the constructor that takes returnInfo; while it is null, every recording step in
     * detectPass and analyze is skipped.
     */
    public DetectorResult listener;
    protected ByteBitmap bitmap;
    /**
     * startStep, endStep and threshold go unchanged to every detectPass call, as its step,
     * sampleStep and threshold arguments.
     */
    protected int startStep = 5;
    protected int endStep = 2;
    protected int threshold = 10;
    /**
     * Refined regions from every pass of one analysis pile up here; analyze replaces the list with
     * its filtered version.
     */
    protected List<PatternCandidate> regions = new ArrayList<>();
    protected List<ScanParams> segments = new ArrayList<>();
    /**
     * Instance flag, so the weighted field is computed for at most one pass per detector.
     */
    private boolean firstPass = true;

    /**
     * Region coordinates are given as scaleFactor * step so they map back to the original image,
     * for example 2 * 5 = 10 at scale 1 with the default step. width and height are the original
     * size used for refinement, and states[0] receives the ScanState that refineRegions creates
     * for this pass.
     */
    protected void detectPass(ByteBitmap bitmap, int step, int scaleFactor, int sampleStep, float threshold, int width, int height, ScanState[] states, StopCheck checker) {
        checker.check(true);
        DirectionField directionMatrix = com.aspose.nodejs.barcode.internal.binarization.Binarizer.buildSampleState(bitmap, step, threshold, checker);
        if (listener != null)
            listener.setField(directionMatrix);
        checker.check(true);
        directionMatrix.resolveDirections();
        // At scale 1 the downsampled pass has scaleFactor 2 and consumes the flag, so a later
        // full-resolution retry skips the weighting.
        if (firstPass && scaleFactor <= 2) {
            firstPass = false;
            checker.check(true);
            directionMatrix = DirectionWeights.computeWeightedField(directionMatrix);
            checker.check(true);
            directionMatrix.resolveDirections();
        }
        checker.check(true);
        DirectionField denoised = com.aspose.nodejs.barcode.internal.binarization.Binarizer.denoise(directionMatrix, sampleStep);
        checker.check(true);
        MagnitudeDirectionField enhanced = com.aspose.nodejs.barcode.internal.binarization.Binarizer.buildChannelStack(denoised, sampleStep, checker);
        checker.check(true);
        enhanced = com.aspose.nodejs.barcode.internal.binarization.Binarizer.enhanceImage(enhanced, checker);
        checker.check(true);
        enhanced.resolveDirections();
        if (listener != null)
            listener.setMatrix(enhanced);
        checker.check(true);
        // The bitmap is shrunk by the same step as the direction field so that pixel and field
        // coordinates line up.
        ByteBitmap scaledBitmap = BitmapOps.downsampleNearest(bitmap, step);
        checker.check(true);
        List<PatternCandidate> candidates = RegionBuilder.findRegions(enhanced, scaledBitmap, scaleFactor * step, scaleFactor);
        if (listener != null)
            listener.getCandidates().addAll(candidates);
        checker.check(true);
        List<PatternCandidate> refined = RegionBuilder.refineRegions(candidates, enhanced, scaledBitmap, scaleFactor * step, scaleFactor, width, height, states);
        checker.check(true);
        if (listener != null)
            listener.getConfirmed().addAll(refined);
        regions.addAll(refined);
    }

    /**
     * Scale 0 runs one pass on the full bitmap. Any other scale first scans a copy shrunk by
     * 2*scale and then uses its statistics to choose extra passes.
     */
    protected void detectAtScale(ByteBitmap bitmap, int scale, StopCheck checker) {
        float shortestSide = MathHelper.min(bitmap.width, bitmap.height);
        ScanState[] info = new ScanState[] { null };
        if(scale == 0)
        {
            checker.check(true);
            detectPass(bitmap, startStep, 1, endStep, threshold, this.bitmap.width, this.bitmap.height, info, checker);
        }
        else
        {
            checker.check(true);
            ByteBitmap candidate = BitmapOps.downsampleNearest(bitmap, 2 * scale);
            checker.check(true);
            detectPass(candidate, startStep, 2 * scale, endStep, threshold, this.bitmap.width, this.bitmap.height, info, checker);
            ScanState state = info[0];
            checker.check(true);

            // At scale 1, a downsampled image taller than 100 rows with over 200 regions, more
            // than half of them small, is retried at full resolution when maxWhiteRun is at most
            // 6. Example: 300 regions with 160 small give 53.3 percent.
            if(scale == 1 && state.bitmap != null && state.bitmap.height > 100 && state.size > 200 && state.getSmallPercent() > 50.f){
                int max = maxWhiteRun(state.bitmap);
                if (max <= 6) {
                    info[0] = null;
                    detectPass(bitmap, startStep, 1, endStep, threshold, this.bitmap.width, this.bitmap.height, info, checker);
                }
            } else if (shortestSide <= 100 && scale == 1 && state.bitmap != null && state.bitmap.height > 2 && state.peakArea < 200){
                int max = maxWhiteRun(state.bitmap);
                if (max <= 7){
                    checker.check(true);
                    info[0] = null;
                    detectPass(bitmap, startStep, 1, endStep, threshold, this.bitmap.width, this.bitmap.height, info, checker);
                }
            }
            checker.check(true);
            // state still holds the downsampled pass's statistics, because the retries only
            // replace info[0]. A qualifying copy is reduced to three levels, thinned, and scanned
            // again at the same scale.
            if (isBarcodeCandidate(state)) {
                checker.check(true);
                binarize(candidate);
                checker.check(true);
                candidate = EdgeThinner.thin(candidate);
                checker.check(true);
                info[0] = state;
                detectPass(candidate, startStep, 2 * scale, endStep, threshold, this.bitmap.width, this.bitmap.height, info, checker);
                state = info[0];
            }

        }
    }

    // longest run of rows that are entirely near-white
    private static int maxWhiteRun(ByteBitmap image) {
        // last records whether the current run consists of rows whose pixels are all at least 250.
        // max is updated only when a run with last false ends. Example: rows white, dark, dark,
        // white, dark return 2.
        boolean last = false, current;
        int count = 0, max = 0;
        for (int y = 0; y < image.height; y++) {
            current = true;
            for (int x = 0; x < image.width; x++){
                if ((image.getValue2(x, y) & 0xFF) < 250) {
                    current = false;
                    break;
                }
            }

            if (y == 0) {
                last = current;
                count++;
                continue;
            }

            if (y == image.height-1 || last != current) {
                if (!last){
                    if (y == image.height-1)
                        count++;

                    if(count > max)
                        max = count;
                }
                // start new counts
                last = !last;
                count = 1;
            } else
                count++;
        }
        return max;
    }

    /**
     * Rewrites pixels in place, reading them unsigned: values below 10 become 0, values from 10 to
     * 119 become 120, and the rest become 255. For example, 60 becomes 120.
     */
    private static void binarize(ByteBitmap bitmap){
        for (int x = 0; x < bitmap.width; x++) {
            for(int y = 0; y < bitmap.height; y++){
                if ((bitmap.getValue(x, y) & 0xFF) < 10)
                    bitmap.setValue(x, y, (byte)0);
                else if ((bitmap.getValue(x, y) & 0xFF) < 120)
                    bitmap.setValue(x, y, (byte)120);
                else
                    bitmap.setValue(x, y, (byte)255);
            }
        }
    }

    /**
     * Only states with 201 to 299 regions can return true. The outer test keeps 200 to 400, and
     * the inner test excludes 200 and anything from 300 up.
     */
    private boolean isBarcodeCandidate(ScanState state) {
        if (state.size < 200 || state.size > 400)
            return false;
        if (state.bitmap == null)
            return false;

        int minRegions = 2;
        // Compares the regions this detector has kept so far with the pass's region count. With
        // 250 regions in the state, fewer than 5 kept regions fall under 2 percent.
        float percentage = (float)100 * regions.size() / state.size;

        if (state.size > 200 && state.size < 300) {
            // Both areas are expressed as percentages of the downsampled bitmap; a gap under 9
            // points rejects the state.
            float maxRatio = (float)100 * state.maxArea /(state.bitmap.width * state.bitmap.height);
            float peakRatio = (float)100 * state.peakArea /(state.bitmap.width * state.bitmap.height);
            if (MathHelper.abs(maxRatio - peakRatio) < 9)
                return false;

            if (percentage < minRegions)
                return true;
            else if (percentage < minRegions + 1 && MathHelper.abs(maxRatio - peakRatio) > 35) {
                return true;
            }
        }
        return false;
    }

    /**
     * Regions must be fully collected before filtering. RegionMerger then converts their bounds to
     * the original size stored in this.bitmap.
     */
    protected void analyze(ByteBitmap bitmap, int scaleFactor, StopCheck checker) {
        checker.check(true);
        detectAtScale(bitmap, scaleFactor, checker);
        checker.check(true);
        regions = RegionFilter.filterRegions(regions);
        checker.check(true);
        segments = RegionMerger.process(regions, this.bitmap.width, this.bitmap.height);
        checker.check(true);
        if(listener != null)
        {
            listener.getResults().addAll(segments);
        }
    }

    /**
     * Runs the full detection at once, without recording intermediate data. The field is assigned
     * first because the passes read this.bitmap's size.
     */
    public BarcodeDetector(ByteBitmap bitmap, int scaleFactor, StopCheck checker) {
        this.bitmap = bitmap;
        analyze(this.bitmap, scaleFactor, checker);
    }

    /**
     * With returnInfo true the DetectorResult is created before analyze, so it captures every
     * pass.
     */
    public BarcodeDetector(ByteBitmap bitmap, int scaleFactor, boolean returnInfo, StopCheck checker) {
        if(returnInfo)
            listener = new DetectorResult();
        this.bitmap = bitmap;
        analyze(this.bitmap, scaleFactor, checker);
    }

    @Override
    public List<ScanParams> getResults() {
        return segments;
    }
}
