/*
 * Turns each scan segment into stripe-pattern candidates. scanSegment samples the pixels under the
 * segment into a one-dimensional byte row, run-length encodes it and lets the estimator match
 * patterns in the raw row and in filtered versions of it. Positions found along a row are mapped
 * back to image points, and each later pass is compared against the candidates already found
 * through PatternUtils.filterOverlapping.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.imaging.Projector;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;

import java.util.ArrayList;
import java.util.List;

class LineDecoder extends ScanHelpers.ScanTask {

    /**
     * When true, raw runs are not matched; only runs smoothed with the configured offsets are.
     */
    private boolean skipRaw;

    private DeconvolutionMode deconvMode;

    public LineDecoder(ByteBitmap bitmap, List<Segment> lines, Estimator estimator, int scale, int[] offsets, boolean skipRaw, DeconvolutionMode deconvMode, StopCheck stop) {
        super(bitmap, lines, estimator, scale, offsets, stop);
        this.skipRaw = skipRaw;
        this.deconvMode = deconvMode;
    }

    /**
     * The passes run in a fixed order, and each one receives the candidates already found, so
     * overlap filtering compares its new matches with those from earlier passes.
     */
    @Override
    protected List<Candidate> scanSegment(Estimator estimator, Segment line) {
        ByteBitmap sampled = LineRasterizer.sampleLine(source, line.start, line.end, (byte) 0xFFFFFFFF);
        List<Candidate> found = new ArrayList<Candidate>();
        found.addAll(decodePass(found, line, sampled.data, estimator, offsets));
        // Slow deconvolution adds a filtered pass, with true as the third filter argument, before
        // the standard filtered pass.
        if (this.deconvMode == DeconvolutionMode.SLOW) {
            found.addAll(decodeSizedPass(found, line, ScanHelpers.toFilteredBytesWithParams(sampled, 2, true, 30, 0.9f), estimator, offsets));
        }

        found.addAll(decodeSizedPass(found, line, ScanHelpers.toFilteredBytesWithParams(sampled, 2, false, 30, 0.9f), estimator, offsets));
        return found;
    }

    /**
     * Works like decodePass, except that positions are mapped with Projector.pointsAt, which is
     * given the filtered row's length.
     */
    private List<Candidate> decodeSizedPass(List<Candidate> list, Segment line, byte[] bytes, Estimator estimator, int[] offsets) {
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(bytes);
        float f = 2.1f;
        List<Candidate> candidates = collectCandidates(runs, estimator, f, offsets);
        transformPointsScaled(candidates, line.start, line.end, bytes.length);
        if (null != list) {
            candidates = PatternUtils.filterOverlapping(list, candidates, f);
        }

        return candidates;
    }

    private List<Candidate> decodePass(List<Candidate> list, Segment line, byte[] bytes, Estimator estimator, int[] offsets) {
        List<MatrixUtil.Run> runs = MatrixUtil.runLengthEncode(bytes);
        float f = 2.1f;
        List<Candidate> candidates = collectCandidates(runs, estimator, f, offsets);
        transformPoints(candidates, line.start, line.end);
        if (null != list) {
            candidates = PatternUtils.filterOverlapping(list, candidates, f);
        }

        return candidates;
    }

    /**
     * Replaces the row offsets of start, center and end with image points on the segment and
     * recomputes length; one is added because both end points count, e.g. (0,0) to (9,0) gives 10.
     */
    private static void transformPoints(List<Candidate> list, Point2 start, Point2 end) {
        for (int i = 0; i < list.size(); i++) {
            Candidate candidate = list.get(i);
            Point2 mapped[] = LineRasterizer.pointsAlongLine(start, end, new int[] { candidate.startPoint.getX(), candidate.center.getX(), candidate.endPoint.getX() });
            candidate.startPoint = mapped[0];
            candidate.center = mapped[1];
            candidate.endPoint = mapped[2];
            candidate.length = (float) GeometryUtils.distance(candidate.startPoint, candidate.endPoint) + 1.0f;
        }
    }

    private static void transformPointsScaled(List<Candidate> list, Point2 start, Point2 end, int scaleFactor) {
        for (int i = 0; i < list.size(); i++) {
            Candidate candidate = list.get(i);
            Point2 mapped[] = Projector.pointsAt(start, end, scaleFactor, new int[] { candidate.startPoint.getX(), candidate.center.getX(), candidate.endPoint.getX() });
            candidate.startPoint = mapped[0];
            candidate.center = mapped[1];
            candidate.endPoint = mapped[2];
            candidate.length = (float) GeometryUtils.distance(candidate.startPoint, candidate.endPoint) + 1.0f;
        }
    }

    /**
     * Matches raw runs unless skipRaw is set, then, for each offset, matches runs smoothed with
     * that offset, keeping only matches that pass the overlap filter against everything collected
     * so far; a null offsets array means there are no smoothed passes.
     */
    private List<Candidate> collectCandidates(List<MatrixUtil.Run> list, Estimator estimator, float factor, int[] offsets) {
        List<Candidate> candidates = new ArrayList<Candidate>();
        if (!skipRaw) {
            candidates.addAll(estimator.convertEntries(list));
        }

        if (null != offsets) {
            for (int i = 0; i < offsets.length; i++) {
                List<MatrixUtil.Run> smoothed = MatrixUtil.smoothRuns(list, offsets[i], true);
                candidates.addAll(PatternUtils.filterOverlapping(candidates, estimator.convertEntries(smoothed), factor));
            }

        }
        return candidates;
    }
}
