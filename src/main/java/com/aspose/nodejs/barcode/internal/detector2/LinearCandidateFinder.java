package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;

import java.util.ArrayList;
import java.util.List;

class LinearCandidateFinder extends ScanHelpers.ScanTask {

    private boolean tryInverted;

    private boolean wideScan;

    public LinearCandidateFinder(
            final ByteBitmap source,
            final List<Segment> segments,
            final Estimator estimator,
            final int requestedMaxCount,
            final int[] minimumSegPoints,
            boolean wideScan,
            boolean tryInverted,
            final StopCheck stopCheck) {
        super(source, segments, estimator, requestedMaxCount, minimumSegPoints, stopCheck);
        this.wideScan = wideScan;
        this.tryInverted = tryInverted;
    }

    /**
     * Scan a single segment.
     *
     * @param estimator
     *            The estimator to use.
     * @param segment
     *            The scan segment.
     * @return The collected candidates.
     */
    @Override
    protected List<Candidate> scanSegment(final Estimator estimator, final Segment segment) {
        // Samples the pixels along the segment into one row, so x positions are offsets along the
        // segment until transformCandidates maps them back.
        ByteBitmap onsBitmap = LineRasterizer.sampleLine(source, segment.start, segment.end, (byte) -1);

        // Sauvola window width in pixels; the wide scan uses a larger neighbourhood.
        int filterWidth = wideScan ? 50 : 22;
        final byte[] bytes = Thresholder.sauvolaThreshold(onsBitmap.data, filterWidth, 0.05f);

        List<Candidate> candidates = new ArrayList<Candidate>();
        // The first pass runs on the thresholded line against an empty list.
        candidates.addAll(collectCandidates(candidates, segment, bytes, estimator, offsets));

        final byte[] inverted = Thresholder.removeIsolatedPixels(bytes, false);
        // The second pass runs on the line with isolated pixels removed and keeps only candidates
        // that do not overlap those already found.
        candidates.addAll(collectCandidates(candidates, segment, inverted, estimator, offsets));

        return candidates;
    }

    /**
     * Collect candidates from the given line data.
     *
     * @param existing
     *            The already collected candidates, overlapping ones are skipped.
     * @param segment
     *            The scan segment.
     * @param bytes
     *            The line data.
     * @param estimator
     *            The estimator.
     * @param offsets
     *            The list of offsets.
     * @return The collected candidates.
     */
    private List<Candidate> collectCandidates(
            final List<Candidate> existing,
            final Segment segment,
            final byte[] bytes,
            final Estimator estimator,
            final int[] offsets) {
        final List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(bytes);
        // The same overlap threshold is used for the offset passes and for filtering against
        // existing candidates.
        float treshold = 2.1f;
        List<Candidate> candidates = collectWithOffsets(runs, estimator, treshold, offsets);
        transformCandidates(candidates, segment.start, segment.end);
        if (null != existing) {
            candidates = PatternUtils.filterOverlapping(existing, candidates, treshold);
        }
        return candidates;
    }

    /**
     * Replaces positions along the line with image points between origin and axis.
     */
    private static void transformCandidates(final List<Candidate> candidates, final Point2 origin, final Point2 axis) {
        for (int i = 0; i < candidates.size(); i++) {
            final Candidate c = candidates.get(i);

            Point2[] ps = LineRasterizer.pointsAlongLine(
                    origin,
                    axis,
                    new int[] { c.startPoint.getX(), c.center.getX(), c.endPoint.getX() });

            c.startPoint = ps[0];
            c.center = ps[1];
            c.endPoint = ps[2];
            // The + 1 counts both end pixels, so a start at (0,0) and an end at (9,0) give length
            // 10.
            c.length = (float) GeometryUtils.distance(c.startPoint, c.endPoint) + 1.0f;

            /*
             * Map the pattern points onto the segment too.
             */
            PatternCandidate pc = TypeUtil.safeCast(c, PatternCandidate.class);
            if (pc != null) {
                // Holds at most six pattern points, the number ModuleCandidateFinder adds.
                int[] positions = new int[6];
                for (int i1 = 0; i1 < pc.patternPoints.size(); i1++) {
                    positions[i1] = pc.patternPoints.getItem(i1).getX();
                }
                ps = LineRasterizer.pointsAlongLine(origin, axis, positions);
                for (int i1 = 0; i1 < pc.patternPoints.size(); i1++) {
                    pc.patternPoints.setItem(i1, ps[i1].copy());
                }
            }
        }
    }

    /**
     * Collect candidates from the runs with the specified offsets.
     *
     * @param runs
     *            The run list.
     * @param estimator
     *            The estimator.
     * @param treshold
     *            The overlap threshold for new candidates.
     * @param offsets
     *            The list of offsets.
     * @return The candidates collected for all offsets.
     */
    private List<Candidate> collectWithOffsets(
            final List<MatrixUtil.Run> runs,
            final Estimator estimator,
            float treshold,
            int[] offsets) {

        final List<Candidate> output = new ArrayList<Candidate>();

        // Unsmoothed runs go first, so their candidates win overlaps with candidates from smoothed
        // runs.
        final List<Candidate> noOffs = estimator.convertEntries(runs);
        output.addAll(noOffs);

        // With null offsets, only the unsmoothed pass is made.
        if (null != offsets) {
            int index = 0;
            while (index < offsets.length) {
                final List<Candidate> candidateSet = estimator
                        .convertEntries(MatrixUtil.smoothRuns(runs, offsets[index], true));

                // Filtered against everything kept so far, including earlier offsets, so offset
                // order affects which candidates survive.
                final List<Candidate> newOnes = PatternUtils.filterOverlapping(output, candidateSet, treshold);
                for (int i = 0; i < newOnes.size(); i++) {
                    newOnes.get(i).score *= 0.9f; // Reduce score of the new candidates by 10%.
                }

                output.addAll(newOnes);
                ++index;
            }
        }

        return output;
    }
}
