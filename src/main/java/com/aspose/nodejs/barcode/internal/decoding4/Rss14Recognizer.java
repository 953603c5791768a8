/*
 * Reads a single scan row at a time. decodeRow builds DecodeOptions from the recognition context
 * and decodes the row's gray rendering through CandidateDecoder. When inverse images are enabled,
 * it also decodes the inverted rendering, then merges overlapping results. The stop check is
 * polled between the stages. scan hands this reader to a ScanTask that collects the results.
 * getSegments reports Gray as the only filter.
 */
package com.aspose.nodejs.barcode.internal.decoding4;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader for PDF417, Macro PDF417 and Compact PDF417: each row's gray rendering, and its inverse
 * when settings enable inverse images, goes through CandidateDecoder.
 */
public class Rss14Recognizer extends ScanResultMerger {
    @Override
    protected List<BarcodeResult> decodeRow(int row) {
        getStopCheck().check(true);
        DecodeOptions options = new DecodeOptions();
        options.stopCheck = getStopCheck();
        // The checksum check stays on for every validation setting except OFF.
        options.checkChecksum = ChecksumValidation.OFF != getRecognitionContext().options.getChecksumValidation();
        options.multiPass = RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings);
        options.allowInverted = RecognitionRules.isSlowDeconvolution(getRecognitionContext().settings);

        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        ByteBitmap image = getImageSource().scanVariant(row, FilterType.Gray, false);
        getStopCheck().check(true);
        results.addAll(CandidateDecoder.decodeAll(image, options));

        if (RecognitionRules.isInverseImageEnabled(getRecognitionContext().settings)) {
            getStopCheck().check(true);
            // The gray rendering is requested again and inverted, then decoded with the same
            // options as the first pass.
            image = BitmapOps.invert(getImageSource().scanVariant(row, FilterType.Gray, false));
            getStopCheck().check(true);
            results.addAll(CandidateDecoder.decodeAll(image, options));
        }

        getStopCheck().check(true);
        // mergeOverlaps gets the results of both passes together, so reads of one symbol from the
        // plain and the inverted image can be combined.
        List<BarcodeResult> merged = mergeOverlaps(results);
        getStopCheck().check(true);
        return merged;
    }

    @Override
    public boolean accepts(DecodeHint hint) {
        // A hint is accepted when it matches either the group-four types or the extra stacked
        // type.
        return BarcodeTypes.matchesGroupFour(hint) || BarcodeTypes.matchesExtraStackedType(hint);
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
        return result;
    }
}
