/*
 * Runs a caller-supplied Filter through Clusterer.cluster over barcode results, converting between
 * List<ExtendedBarcodeResult> and the Candidate lists the clusterer takes. Results go in through
 * toQueue. FilterAdapter is handed to the clusterer; it casts candidates back with toList, applies
 * the Filter and wraps the output again. The clusterer's final list is cast back to results the
 * same way.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.imaging.Candidate;
import com.aspose.nodejs.barcode.internal.imaging.Clusterer;
import com.aspose.nodejs.barcode.internal.imaging.ResultFilter;

import java.util.ArrayList;
import java.util.List;

public class BarcodeFilters {


    protected static ObjectList<Candidate> toQueue(
            List<ExtendedBarcodeResult> source) {
        ObjectList<Candidate> items = new ObjectList<Candidate>();
        for (int i = 0; i < source.size(); i++) {
            items.add(source.get(i));
        }
        return items;
    }

    protected static List<ExtendedBarcodeResult> toList(List<Candidate> source) {
        List<ExtendedBarcodeResult> items = new ArrayList<ExtendedBarcodeResult>();
        for (int i = 0; i < source.size(); i++) {
            // Throws ClassCastException for any element that is not an ExtendedBarcodeResult, so
            // only lists built from results may come through here.
            items.add((ExtendedBarcodeResult) source.get(i));
        }
        return items;
    }

    public static List<ExtendedBarcodeResult> filterBarcodes(
            List<ExtendedBarcodeResult> barcodes, Filter filter, StopCheck stopCheck) {
        // 1.5 is the default ratio d handed on to Clusterer.cluster.
        return filterBarcodesWithRatio(barcodes, filter, 1.5, stopCheck);
    }

    public static List<ExtendedBarcodeResult> filterBarcodesWithRatio(
            List<ExtendedBarcodeResult> barcodes, Filter filter, double d, StopCheck stopCheck) {
        return toList(Clusterer.cluster(toQueue(barcodes),
                new FilterAdapter(filter), d, stopCheck));
    }

    protected static class FilterAdapter implements ResultFilter {
        protected Filter filter;

        public FilterAdapter(Filter filter) {
            this.filter = filter;
        }

        @Override
        public List<Candidate> filter(List<Candidate> aCollection) {
            // The Filter's output is copied into a fresh ObjectList by toQueue rather than
            // returned as is.
            return toQueue(this.filter.apply(toList(aCollection)));
        }

    }

    public static interface Filter {
        List<ExtendedBarcodeResult> apply(List<ExtendedBarcodeResult> list);
    }
}
