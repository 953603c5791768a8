package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two rounds of pattern search: a clusterer groups the first hits into samples, the localizer
 * scans each sample's region again, and a clusterer builds the sample anew from the hits that
 * match it. A sample whose rescan builds nothing is kept as it was.
 */
public class ZebraSearch {
    public static List<ScanGroup> searchPatterns(List<Candidate> candidates, Localizer localizer, Clusterer clusterer,
            ByteBitmap bitmap) {
        return refine(CandidateAssembler.assemble(candidates, clusterer, bitmap, false, true), localizer, clusterer,
                bitmap, false);
    }

    /**
     * Like searchPatterns, with the region's scan lines also run from the other side, and the
     * sparse clusterer building the refined samples.
     */
    public static List<ScanGroup> searchBothSides(List<Candidate> candidates, Clusterer first, Localizer localizer,
            Clusterer second, ByteBitmap bitmap) {
        return refine(CandidateAssembler.assemble(candidates, first, bitmap, false, true), localizer, second, bitmap,
                true);
    }

    private static List<ScanGroup> refine(List<ScanGroup> samples, Localizer localizer, Clusterer clusterer,
            ByteBitmap bitmap, boolean bothSides) {
        List<ScanGroup> result = new ArrayList<ScanGroup>();
        for (ScanGroup sample : samples) {
            localizer.getStopCheck().check(true);
            IntQuad region = localizer.locateRegion(sample);
            List<Segment> lines = ScanLines.scanQuadEdges(region, 1);
            if (bothSides) {
                lines.addAll(ScanLines.reverseSegments(lines));
            }
            List<Candidate> hits = localizer.filterPoints(localizer.detect(bitmap, lines), sample);
            // The hits are split as the first ones were, so those of the same pattern read the
            // other way or in a nearby row stay out: the sample's part is the one its first hit
            // joins.
            Candidate seed = sample.candidates.get(0);
            hits.add(seed);
            List<Candidate> own = null;
            for (List<Candidate> part : clusterer.splitCandidates(hits)) {
                if (part.contains(seed)) {
                    own = part;
                }
            }
            own.remove(seed);
            ScanGroup refined = own.isEmpty() ? null : clusterer.buildSample(own, bitmap);
            result.add(refined != null ? refined : sample);
        }
        return result;
    }
}
