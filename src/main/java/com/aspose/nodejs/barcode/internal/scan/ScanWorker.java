/*
 * Scans each line segment for pattern hits across several versions of the pixels sampled along it.
 * scanSegment samples the line, then runs four passes: first the raw values with smoothing offset
 * 3, then three binarizations using the instance offsets. Each pass receives the hits found so
 * far, and PatternUtils.filterOverlapping drops new hits within 2.1 of them, so earlier passes
 * win. Large images scanned with complete set to false use different offsets and skip the
 * unsmoothed runs.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;

import java.util.ArrayList;
import java.util.List;

class ScanWorker extends ScanHelpers.ScanTask
{
    /**
     * When false, detectRuns skips the unsmoothed runs and matches only the smoothed ones.
     */
    private boolean useAllSteps = true;

    public ScanWorker(ByteBitmap source, List<Segment> segments, Estimator strategy, int v, int[] offsets, boolean complete, StopCheck context)
    {
        super(source, segments, strategy, v, offsets, context);
        // large images in incomplete mode are scanned on smoothed runs only
        if (!complete)
        {
            if ((source.height > 1000) && (source.width > 1000))
            {
                // Replaces the offsets given by the caller. Both sides must exceed 1000, so a 1000
                // by 2000 image keeps the caller's offsets.
                this.offsets = new int[] { 2, 3 };
                useAllSteps = false;
            }
        }
    }

    @Override
    protected List<Candidate> scanSegment(Estimator strategy, Segment segment)
    {
        ByteBitmap line = LineRasterizer.sampleLine(source, segment.start.copy(), segment.end.copy(), (byte)-1);
        List<Candidate> collected = new ArrayList<>();
        // The raw-value pass always uses offset 3, whatever the image size, and maps positions
        // with mapPoints.
        collected.addAll(scanBytes(collected, segment, ScanHelpers.toBytes(line), strategy, new int[] { 3 }, useAllSteps));
        // Each binarized pass adds only the hits that do not overlap the ones already collected by
        // earlier passes.
        collected.addAll(scanBytesSized(collected, segment, ScanHelpers.toMatrixBinaryBytes(line, ScanHelpers.variant, 15, 0.9f), strategy, offsets, useAllSteps));
        collected.addAll(scanBytesSized(collected, segment, ScanHelpers.toDefaultBinaryBytes(line), strategy, offsets, useAllSteps));
        collected.addAll(scanBytesSized(collected, segment, ScanHelpers.toFilteredBytesWithParams(line, 2, true, 30, 0.9f), strategy, offsets, useAllSteps));
        return collected;
    }

    /**
     * Works like scanBytes but maps positions with mapPointsScaled and the byte array's length, so
     * hits are placed along the segment relative to that array's size.
     */
    private static List<Candidate> scanBytesSized(List<Candidate> previous, Segment segment, byte[] bytes, Estimator strategy, int[] offsets, boolean complete)
    {
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(bytes);
        float closeness = 2.1f;
        List<Candidate> candidates = detectRuns(runs, strategy, closeness, offsets, complete);
        ScanHelpers.mapPointsScaled(candidates, segment.start, segment.end, bytes.length);
        // With a previous list, only new hits that do not overlap it within the closeness are
        // returned.
        if (null != previous)
        {
            candidates = PatternUtils.filterOverlapping(previous, candidates, closeness);
        }
        return candidates;
    }

    private static List<Candidate> scanBytes(List<Candidate> previous, Segment segment, byte[] bytes, Estimator strategy, int[] offsets, boolean complete)
    {
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(bytes);
        float closeness = 2.1f;
        List<Candidate> candidates = detectRuns(runs, strategy, closeness, offsets, complete);
        ScanHelpers.mapPoints(candidates, segment.start, segment.end);
        if (null != previous)
        {
            candidates = PatternUtils.filterOverlapping(previous, candidates, closeness);
        }
        return candidates;
    }

    /**
     * Collects hits from the raw runs when complete is true, then from the runs smoothed by each
     * offset in turn. Each new set is filtered against all hits gathered so far. With complete
     * false and offsets null the result is empty.
     */
    private static List<Candidate> detectRuns(List<MatrixUtil.Run> runs, Estimator strategy, float closeness, int[] offsets, boolean complete)
    {
        List<Candidate> candidates = new ArrayList<>();
        if (complete)
        {
            candidates.addAll(strategy.convertEntries(runs));
        }
        if (null != offsets)
        {
            for (int i = 0; i < offsets.length; i++)
            {
                List<MatrixUtil.Run> smoothed = MatrixUtil.smoothRuns(runs, offsets[i], true);
                List<Candidate> additional = strategy.convertEntries(smoothed);
                additional = PatternUtils.filterOverlapping(candidates, additional, closeness);
                candidates.addAll(additional);
            }
        }
        return candidates;
    }
}
