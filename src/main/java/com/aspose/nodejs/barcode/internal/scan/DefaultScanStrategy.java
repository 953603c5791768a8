/*
 * Matches the configured pattern against run lengths using the shared ScanConfig.DEFAULT.
 * convertEntries passes the runs and that config's pattern, step, scale and margin to
 * PatternUtils.matchPatterns, then copies the hits into a new list.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultScanStrategy implements Estimator
{

    /**
     * A subclass can override this to make convertEntries use a different config.
     */
    protected ScanConfig getParams()
    {
        return ScanConfig.DEFAULT;
    }

    public DefaultScanStrategy()
    {

    }

    public DefaultScanStrategy(DefaultScanStrategy that)
    {

    }

    @Override
    public List<Candidate> convertEntries(List<MatrixUtil.Run> data)
    {
        List<Candidate> r = new ArrayList<Candidate>();
        r.addAll(PatternUtils.matchPatterns(data, getParams().pattern, getParams().getStep(), getParams().getScale(), getParams().getMargin(), 0.0f));
        return r;
    }

    @Override
    public double getThreshold()
    {
        return 4.0;
    }

    @Override
    public Estimator nextEstimator()
    {
        return new DefaultScanStrategy(this);
    }
}
