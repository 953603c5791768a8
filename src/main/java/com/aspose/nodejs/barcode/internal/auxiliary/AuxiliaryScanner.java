/*
 * Decodes one scan row of Aztec symbols by running the Aztec decoder on up to three renderings of
 * that row: gray, inverted gray and blurred. Settings gate the inverted and blurred passes. The
 * results of all passes are pooled, those that carry a leading FNC1 and parse as GS1 are
 * relabeled, and the pool is merged by overlap. The stop check is called before and after every
 * rendering and decode step. getSegments keeps the list of filter types in line with the
 * renderings that decodeRow requests.
 */
package com.aspose.nodejs.barcode.internal.auxiliary;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.aztec.AztecReader;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader for Aztec, GS1 Aztec and HIBC Aztec: each row's gray rendering, its inverse when settings
 * enable inverse images, and its blurred rendering unless deconvolution is fast, go through the
 * Aztec bull's-eye search and decoder.
 */
public class AuxiliaryScanner extends ScanResultMerger {
    @Override
    protected List<BarcodeResult> decodeRow(int row) {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        getStopCheck().check(true);
        ByteBitmap image = getImageSource().scanVariant(row, FilterType.Gray, false);
        getStopCheck().check(true);
        results.addAll(AztecReader.decodeAll(image, getStopCheck()));

        // The inverse pass fetches the gray rendering again and inverts it, so light-on-dark
        // symbols reach the same decoder; it adds no filter type of its own.
        if (RecognitionRules.isInverseImageEnabled(getRecognitionContext().settings)) {
            getStopCheck().check(true);
            image = BitmapOps.invert(getImageSource().scanVariant(row, FilterType.Gray, false));
            getStopCheck().check(true);
            results.addAll(AztecReader.decodeAll(image, getStopCheck()));
        }

        if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings)) {
            getStopCheck().check(true);
            image = getImageSource().scanVariant(row, FilterType.Blur, false);
            getStopCheck().check(true);
            results.addAll(AztecReader.decodeAll(image, getStopCheck()));
        }

        // A GS1 Aztec symbol starts with FNC1, which the decoder gives as the group separator.
        if (getRecognitionContext().symbology.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_AZTEC})) {
            // Every result is parsed, but only one that starts with the separator and parses as
            // GS1 gets the GS1 type and the parsed text; every other result keeps its type and
            // text.
            for (BarcodeResult result : results) {
                Pair<String, Boolean> gs1 = Gs1Parser.parse(result.text, new char[]{'\u001d'});
                if (result.text.startsWith("\u001d") && gs1.second) {
                    result.type = com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_AZTEC;
                    result.text = gs1.first;
                }
            }
        }

        getStopCheck().check(true);
        // Merging comes after relabeling, so results merged here already carry their GS1 type and
        // text.
        List<BarcodeResult> merged = mergeOverlaps(results);
        getStopCheck().check(true);
        return merged;
    }

    @Override
    public boolean accepts(DecodeHint hint) {
        return BarcodeTypes.matchesGroupOne(hint);
    }

    @Override
    public List<BarcodeResult> scan() {
        getStopCheck().check(true);
        List<BarcodeResult> ret = new ScanResultMerger.ScanTask(this).collectResults();
        getStopCheck().check(true);
        return ret;
    }

    @Override
    public List<FilterType> getSegments() {
        List<FilterType> result = new ArrayList<FilterType>();
        result.add(FilterType.Gray);
        // Blur is listed under the same deconvolution rule that gates the blurred pass in
        // decodeRow; the inverse pass needs no entry because it is derived from Gray.
        if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings)) {
            result.add(FilterType.Blur);
        }
        return result;
    }
}
