package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds each sample anew from a detector's scan of its bounds: the hits that match the sample
 * are kept, and a sample with fewer than minCount of them, or whose hits build nothing, is
 * dropped.
 */
public class CandidateBuilder {
    public static List<ScanGroup> buildAll(List<ScanGroup> groups, ByteBitmap bitmap, Detector detector, int minCount) {
        List<ScanGroup> result = new ArrayList<ScanGroup>();
        for (ScanGroup group : groups) {
            detector.getStopCheck().check(true);
            if (group.bounds == null) {
                continue;
            }
            List<Segment> lines = ScanLines.scanQuadEdges(group.bounds, 1);
            List<Candidate> hits = detector.filterPoints(detector.detect(bitmap, lines), group);
            if (hits.size() < minCount) {
                continue;
            }
            ScanGroup built = detector.buildSample(hits, bitmap);
            if (built != null) {
                result.add(built);
            }
        }
        return result;
    }
}
