/*
 * Acts as an Estimator that finds one fixed stripe pattern in run-length rows and keeps only
 * matches that are long enough. convertEntries tries the pattern at every run index with the
 * ScanSettings tolerances, filterPeaks drops short matches, and each kept match has its center
 * moved to the middle run of the pattern. nextEstimator returns a copy that shares the same
 * settings object.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;

import java.util.List;

class PeakFilter implements Estimator{

    @Override
    public double getThreshold() {
        return 4.0;
    }

    private ScanSettings settings;

    private float minScore;

    private final boolean strict;

    public PeakFilter(float threshold, boolean strict, ScanSettings settings) {
        this.strict = strict;
        this.settings = settings;
        // minScore is a minimum span in pixels: the threshold times the pattern height, e.g. 3 * 7
        // = 21 if the height is 7.
        minScore = threshold * this.settings.filterChain.height;
    }

    public PeakFilter(PeakFilter other) {
        settings = other.settings;
        minScore = other.minScore;
        strict = other.strict;
    }

    @Override
    public Estimator nextEstimator() {
        return new PeakFilter(this);
    }

    @Override
    public List<Candidate> convertEntries(List<MatrixUtil.Run> list) {
        ObjectList<Candidate> results = new ObjectList<Candidate>();
        for (int i = 0; i < list.size(); i++) {
            List<Candidate> matches = PatternUtils.matchPatternAt(list, i, settings.filterChain, settings.getPasses(), settings.threshold, settings.edgeRatio, 0f);
            if (null != matches)
            {
                ObjectList<Candidate> peaks = filterPeaks(matches);
                for (int j = 0; j < peaks.size(); j++) {
                    // Moves the match center to the middle of the run halfway through the pattern.
                    // Example: height 7 uses run i+3, at its middle pixel start + (length-1)/2,
                    // as the end points count pixels inclusively.
                    int k = i + settings.filterChain.height / 2;
                    peaks.getItem(j).center.setX(list.get(k).start + (list.get(k).length - 1) / 2);
                }

                results.addRange(peaks);
            }

        }

        return results;
    }

    /**
     * Non-strict mode also accepts matches that score at least 0.85 and span at least 13 pixels,
     * even when they are below minScore; every other match needs a span of at least minScore.
     */
    private ObjectList<Candidate> filterPeaks(List<Candidate> list) {
        ObjectList<Candidate> results = new ObjectList<Candidate>();
        for (int i = 0; i < list.size(); i++) {
            double distance = GeometryUtils.distance(list.get(i).startPoint, list.get(i).endPoint);
            if (!strict && list.get(i).score >= 0.85 && distance >= 13) {
                results.addItem(list.get(i));
            }else if (GeometryUtils.distance(list.get(i).startPoint, list.get(i).endPoint) >= minScore)
                results.addItem(list.get(i));
        }
        return results;
    }
}
