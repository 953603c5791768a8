/*
 * Finds 1:1:3:1:1 pattern matches in a run-length-encoded scan line and turns each surviving match
 * into a PatternCandidate. For every run index, convertEntries asks PatternUtils to match the
 * shared pattern using the step and ratios in ScanConfig. It drops short matches through
 * filterByThreshold, then records the center and six boundary points along the line. nextEstimator
 * returns a copy that shares the same ScanConfig instance.
 */
package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;

import java.util.ArrayList;
import java.util.List;

class ModuleCandidateFinder implements Estimator {

    private boolean strict;

    private ScanConfig config;

    private float minWidth;

    public ModuleCandidateFinder(float scale, final boolean strict, final ScanConfig config) {
        this.strict = strict;
        this.config = config;
        // The minimum accepted match length scales with the pattern's height, so a larger scale
        // demands longer matches.
        this.minWidth = scale * ScanConfig.defaultPattern.height;
    }

    public ModuleCandidateFinder(ModuleCandidateFinder other) {
        strict = other.strict;
        config = other.config;
        minWidth = other.minWidth;
    }

    /**
     * Detect zebra-like blocks within the scan line.
     *
     * @param runs
     *            The list of runs.
     * @return The list of candidates.
     */
    @Override
    public List<Candidate> convertEntries(List<MatrixUtil.Run> runs) {
        List<Candidate> output = new ArrayList<Candidate>();
        for (int x = 0; x < runs.size(); x++) {
            List<Candidate> candidates = PatternUtils.matchPatternAt(
                    runs,
                    x,
                    ScanConfig.defaultPattern,
                    config.step,
                    config.lowRatio,
                    config.highRatio,
                    0);

            // A null result means no match starts at this run.
            if (null == candidates) {
                continue;
            }

            candidates = filterByThreshold(candidates);
            
            for (int i = 0; i < candidates.size(); i++) {
                PatternCandidate pc = new PatternCandidate(candidates.get(i));
                // The center is the midpoint of the run half the pattern length past x, which is
                // the middle run of the pattern.
                int n = x + ScanConfig.defaultPattern.length / 2;
                pc.center.setX(runs.get(n).start + runs.get(n).length / 2);
                // Six points in order: the start, the starts of the four following runs, and the
                // end. The y values are 0 because positions are still along the one-dimensional
                // line.
                pc.patternPoints.addItem(pc.startPoint.copy());
                pc.patternPoints.addItem(new Point2(runs.get(x + 1).start, 0));
                pc.patternPoints.addItem(new Point2(runs.get(x + 2).start, 0));
                pc.patternPoints.addItem(new Point2(runs.get(x + 3).start, 0));
                pc.patternPoints.addItem(new Point2(runs.get(x + 4).start, 0));
                pc.patternPoints.addItem(pc.endPoint.copy());
                output.add(pc);
            }
        }
        return output;
    }

    private List<Candidate> filterByThreshold(List<Candidate> candidates) {
        List<Candidate> res = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            double length = GeometryUtils.distance(candidates.get(i).startPoint, candidates.get(i).endPoint);
            // Outside strict mode, a match with a score of at least 0.85 and a length of 13 or
            // more passes without the minWidth check. Every other match needs a length of at least
            // minWidth.
            if (!strict && candidates.get(i).score >= 0.85 && length >= 13) {
                res.add(candidates.get(i));
            } else if (GeometryUtils.distance(candidates.get(i).startPoint, candidates.get(i).endPoint) >= minWidth) {
                res.add(candidates.get(i));
            }
        }
        return res;
    }

    @Override
    public double getThreshold() {
        return 4.0;
    }

    @Override
    public Estimator nextEstimator() {
        return new ModuleCandidateFinder(this);
    }
}
