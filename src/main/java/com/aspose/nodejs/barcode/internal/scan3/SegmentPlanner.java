/*
 * Implements the Clusterer steps by delegating them. splitCandidates groups candidates with
 * ElementClusterer. splitAlternatives chains one cluster into sub-clusters using the stored
 * options and stop check. buildSample merges candidates into a ScanGroup with SampleAggregator and
 * refines it against the bitmap.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

import java.util.List;

public class SegmentPlanner implements Clusterer {
    /**
     * Configuration: clustering parameters
     */
    protected ElementClusterer.ClusterParams options;
    /**
     * The stop check.
     */
    protected StopCheck stopCheck;
    public SegmentPlanner(StopCheck stopCheck, ElementClusterer.ClusterParams opts)
    {
        this.stopCheck = stopCheck;
        // Each planner keeps the result of copy() on the options but holds the same stop check
        // object.
        this.options = opts.copy();
    }
    public SegmentPlanner(SegmentPlanner other)
    {
        this.stopCheck = other.stopCheck;
        this.options = other.options.copy();
    }
    /**
     * Splits groups into clusters
     */
    @Override
    public List<List<Candidate>> splitCandidates(List<Candidate> source)
    {
        return ElementClusterer.clusterGroups(source);
    }
    /**
     * Splits cluster into alternative chains (sub-clusters)
     */
    @Override
    public List<List<Candidate>> splitAlternatives(List<Candidate> parent)
    {
        return ElementClusterer.chainElements(parent, this.options, this.stopCheck);
    }
    @Override
    public ScanGroup buildSample(List<Candidate> candidates, ByteBitmap img)
    {
        ScanGroup group = SampleAggregator.merge(candidates);
        // Refinement runs on the merged group, so it must follow merge.
        SampleAggregator.refine(group, img, 1);
        return group;
    }
    /**
     * Returns the stop check.
     */
    @Override
    public StopCheck getStopCheck()
    {
        return this.stopCheck;
    }
    /**
     * Creates a copy of this planner.
     */
    @Override
    public Clusterer fallback()
    {
        // Returns a new planner built from this one, not this instance.
        return new SegmentPlanner(this);
    }
}
