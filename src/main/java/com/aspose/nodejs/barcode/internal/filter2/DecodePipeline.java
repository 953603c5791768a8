/*
 * Filters decoded barcode results after recognition. Small or weak pharmacode and patch code
 * results are dropped first in every case. Unless options.skipResultFiltering is set, supplement
 * filtering, a quality and scale cut, and final selection then follow. options.stopCheck is
 * checked before each stage.
 */
package com.aspose.nodejs.barcode.internal.filter2;

import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class DecodePipeline {

    public static List<ExtendedBarcodeResult> decode(List<ExtendedBarcodeResult> results, DecodeOptions options) {

        options.stopCheck.check(true);
        results = RecognitionFilters.filterResults(results);

        if(!options.skipResultFiltering) {
            options.stopCheck.check(true);
            List<ExtendedBarcodeResult> supplemented = SupplementFilter.filter(results);

            options.stopCheck.check(true);
            supplemented = filterByQuality(supplemented, 0.64f, 0.72f);

            results = ResultSelector.select(supplemented, options);
        }

        return results;
    }

    /**
     * The quality argument bounds r.scale and the scale argument bounds r.quality. decode's call
     * therefore keeps, in order, the results with scale at least 0.64 and quality at least 0.72.
     */
    protected static List<ExtendedBarcodeResult> filterByQuality(List<ExtendedBarcodeResult> array,
            float quality, float scale) {
        ArrayList<ExtendedBarcodeResult> list = new ArrayList<ExtendedBarcodeResult>();

        for(int i = 0; i < array.size(); ++i) {
            ExtendedBarcodeResult r = array.get(i);
            if(scale <= r.quality && quality <= r.scale) {
                list.add(r);
            }
        }

        return list;
    }
}
