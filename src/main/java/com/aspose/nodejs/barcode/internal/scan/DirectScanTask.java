/*
 * Confirms groups found by a horizontal scan by scanning small windows around each group's centre
 * again, vertically and along both diagonals, using the shared TaskScheduler. Each work item
 * handles a strided share of the candidate list. It keeps a group only when all three scans find
 * regions that fit, then merges and refines it. Survivors are appended to results under a lock.
 */
package com.aspose.nodejs.barcode.internal.scan;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.SampleAggregator;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

import java.util.ArrayList;
import java.util.List;

class DirectScanTask implements ItemTask
{
    private List<ScanGroup> candidates;
    private ByteBitmap image;
    private StopCheck context;
    private boolean multiple;
    List<ScanGroup> results = new ArrayList<>();

    public DirectScanTask(ByteBitmap source, List<ScanGroup> candidates, boolean complete, StopCheck context)
    {
        this.candidates = candidates;
        this.image = source;
        this.context = context;
        multiple = complete;
    }

    public List<ScanGroup> collect()
    {
        // An empty input returns the empty list without checking the stop check.
        if (candidates.size() <= 0)
        {
            return results;
        }
        context.check(true);
        // Each work item handles the indices item.index, item.index + item.count, and so on, so
        // every candidate is visited exactly once.
        TaskScheduler.instance.runLimited(candidates.size(), this);
        context.check(true);
        return results;
    }

    @Override
    public void run(WorkItem item)
    {
        List<ScanGroup> workResult = new ArrayList<>();
        for (int i = item.index; i < candidates.size(); i += item.count)
        {
            // area1R is a square whose side is 4/3 of the group's width, used for the diagonal
            // scans. area2R is a narrow vertical strip, used for the vertical scan.
            Rect area1R = ScanDetector.centerRect(candidates.get(i).center, candidates.get(i).width);
            Rect area2R = ScanDetector.topRect(candidates.get(i).center, candidates.get(i).width);
            List<Candidate> sampRegions = new ArrayList<>();
            sampRegions.addAll(candidates.get(i).candidates);
            // An empty result skips this candidate before the diagonal scans over the larger
            // square are run.
            List<Candidate> topRegions = ScanDetector.collectRegions(ScanDetector.scanDirection(image, area2R, ScanDetector.ScanDirection.VERTICAL, multiple, context), candidates.get(i).center, candidates.get(i).height, candidates.get(i).width);
            if (topRegions.size() == 0)
            {
                continue;
            }
            sampRegions.addAll(topRegions);
            List<Candidate> leftRegions = ScanDetector.collectRegions(ScanDetector.scanDirection(image, area1R, ScanDetector.ScanDirection.DIAGONAL_PI4, multiple, context), candidates.get(i).center, candidates.get(i).height, candidates.get(i).width);
            if (leftRegions.size() == 0)
            {
                continue;
            }
            sampRegions.addAll(leftRegions);
            List<Candidate> rightRegions = ScanDetector.collectRegions(ScanDetector.scanDirection(image, area1R, ScanDetector.ScanDirection.DIAGONAL_3PI4, multiple, context), candidates.get(i).center, candidates.get(i).height, candidates.get(i).width);
            if (rightRegions.size() == 0)
            {
                continue;
            }
            sampRegions.addAll(rightRegions);
            // The original hits and the hits from all three directions become one group, which is
            // refined and then passed to refineCandidate.
            ScanGroup refined = SampleAggregator.merge(sampRegions);
            SampleAggregator.refine(refined, image, 1);
            ScanDetector.refineCandidate(refined, image, context);
            workResult.add(refined);
        }
        // Each item builds its list locally and takes the lock once, so results is only changed
        // while item.state is held.
        synchronized (item.state)
        {
            results.addAll(workResult);
        }
    }
}
