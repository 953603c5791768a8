package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;

import java.util.List;

/// Estimator that matches runs against the patterns and thresholds of the default settings.
class FixedScanSource implements Estimator {
    /**
     * A subclass can override this to supply other patterns and thresholds without touching
     * convertEntries.
     */
    protected ScanDefaults getDefaults() {
        return ScanDefaults.DEFAULT;
    }

    public FixedScanSource() {
    }

    /// copy constructor.
    public FixedScanSource(FixedScanSource source) {
    }

    /// converts raw runs to candidates using the default patterns and thresholds.
    @Override
    public List<Candidate> convertEntries(List<MatrixUtil.Run> entries) {
        ScanDefaults dflt = getDefaults();
        // The arguments are step 1, high threshold 0.9, low threshold 0.7, then 0.0f.
        return PatternUtils.matchPatterns(entries, dflt.patterns, dflt.getStep(), dflt.getThresholdHigh(), dflt.getThresholdLow(), 0.0f);
    }

    @Override
    public double getThreshold() {
        return 4.0;
    }

    /// returns a clone of this estimator.
    @Override
    public Estimator nextEstimator() {
        // The class holds no fields, so the copy is simply a new instance.
        return new FixedScanSource(this);
    }
}
