package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns pattern hits into symbol samples through a Clusterer: its first split gives the groups,
 * its alternate split (when asked for) divides each group further, and each part that builds a
 * sample is kept. With the fallback asked for, a part that builds none is tried once more with
 * the clusterer's next stage.
 */
public class CandidateAssembler {
    public static List<ScanGroup> assemble(List<Candidate> candidates, Clusterer clusterer, ByteBitmap bitmap,
            boolean splitAlternatives, boolean useFallback) {
        List<ScanGroup> samples = new ArrayList<ScanGroup>();
        for (List<Candidate> group : clusterer.splitCandidates(candidates)) {
            clusterer.getStopCheck().check(true);
            List<List<Candidate>> parts = new ArrayList<List<Candidate>>();
            if (splitAlternatives) {
                parts.addAll(clusterer.splitAlternatives(group));
            } else {
                parts.add(group);
            }
            for (List<Candidate> part : parts) {
                if (part.isEmpty()) {
                    continue;
                }
                ScanGroup sample = clusterer.buildSample(part, bitmap);
                if (sample == null && useFallback) {
                    sample = clusterer.fallback().buildSample(part, bitmap);
                }
                if (sample != null) {
                    samples.add(sample);
                }
            }
        }
        return samples;
    }
}
