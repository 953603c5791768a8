/*
 * Bridges result lists to the imaging clusterer. filter upcasts the results to candidates and
 * passes them to Clusterer.cluster with a MergerAdapter and a distance limit, then downcasts what
 * comes back. The adapter lets a ResultMerger, which works on BarcodeResult lists, act as the
 * imaging filter by converting each group down before merging and the merged output back up.
 */
package com.aspose.nodejs.barcode.internal.results;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the result merger.
 */
public class ResultFilter {

    protected static List<com.aspose.nodejs.barcode.internal.imaging.Candidate> upcast(List<BarcodeResult> items) {
        List<com.aspose.nodejs.barcode.internal.imaging.Candidate> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));

        }
        return result;

    }

    protected static List<BarcodeResult> downcast(List<com.aspose.nodejs.barcode.internal.imaging.Candidate> items) {
        List<BarcodeResult> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // The cast throws ClassCastException if a candidate is not a BarcodeResult.
            result.add((BarcodeResult) items.get(i));

        }
        return result;

    }

    public static List<BarcodeResult> filter(List<BarcodeResult> items, ResultMerger merger, com.aspose.nodejs.barcode.internal.cancellation.StopCheck context) {
        // Uses a default distance limit of 1.5.
        return filter(items, merger, 1.5, context);

    }

    public static List<BarcodeResult> filter(List<BarcodeResult> items, ResultMerger merger, double maxDistance, com.aspose.nodejs.barcode.internal.cancellation.StopCheck context) {
        return downcast(com.aspose.nodejs.barcode.internal.imaging.Clusterer.cluster(upcast(items), new MergerAdapter(merger), maxDistance, context));

    }

    protected static class MergerAdapter implements com.aspose.nodejs.barcode.internal.imaging.ResultFilter {
        protected ResultMerger merger;

        public MergerAdapter(ResultMerger original) {
            merger = original;

        }

        @Override
        public List<com.aspose.nodejs.barcode.internal.imaging.Candidate> filter(List<com.aspose.nodejs.barcode.internal.imaging.Candidate> items) {
            return upcast(merger.merge(downcast(items)));

        }
    }
}
