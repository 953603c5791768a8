/*
 * Turns a cluster of pattern hits into one scan group and drops it unless its size, confidence and
 * shape pass fixed limits. ScanDetector.scanDirection builds this filter with DetectorParams and
 * hands it to the candidate assembler; fallback gives back a copy of the same filter.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Clusterer;
import com.aspose.nodejs.barcode.internal.scan3.ElementClusterer;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;
import com.aspose.nodejs.barcode.internal.scan3.SegmentPlanner;

import java.util.List;

public class CandidateFilter extends SegmentPlanner
{
    public CandidateFilter(StopCheck context, ElementClusterer.ClusterParams p)
    {
        super(context, p);
    }

    public CandidateFilter(CandidateFilter that)
    {
        super(that);
    }

    @Override
    public ScanGroup buildSample(List<Candidate> list, ByteBitmap img)
    {
        // Merges the hits into one group, refines it against the image with argument 1, then
        // applies the checks in order; returning null discards the group.
        ScanGroup r = SampleAggregator.merge(list);
        SampleAggregator.refine(r, img, 1);
        if (r.width < 24.0f)
        {
            return null;
        }
        // Groups from 24 up to just under 40 wide also need a confidence of at least 0.75. Groups
        // 40 or wider pass on width alone.
        if ((r.width < 40.0f) && (r.confidence < 0.75))
        {
            return null;
        }
        double dTopBot = GeometryUtils.distance(r.bounds.topLeft, r.bounds.topRight);
        double dLeftRight = GeometryUtils.distance(r.bounds.topRight, r.bounds.bottomRight);
        // The shorter of the top edge and the right edge must lie between 0.36 and 5.2 times the
        // height. For a height of 50 that range is 18 to 260.
        double estimate = Math.min(dTopBot, dLeftRight);
        if ((estimate < (r.height * 0.36)) || (estimate > (r.height * 5.2)))
        {
            return null;
        }
        return r;
    }

    @Override
    public Clusterer fallback()
    {
        return new CandidateFilter(this);
    }
}
