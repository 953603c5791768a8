/*
 * Recognizes linear barcodes for the scanning framework. For each row given to decodeRow, it takes
 * the gray variant of the image, builds decode options from the recognition settings and options,
 * runs MultiStrategyDecoder and merges overlapping results. scan drives the work through a
 * ScanTask, and the stop check is called between stages so an abort is noticed early.
 */
package com.aspose.nodejs.barcode.internal.alternate;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.decoding3.MultiStrategyDecoder;
import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader for the linear symbologies, DataBar included: the gray rendering of each row goes through
 * the multi-strategy linear decoder, whose passes cover inverted and deconvolved images.
 */
public class AlternateScanner extends ScanResultMerger {
    @Override
    protected List<BarcodeResult> decodeRow(int row) {
        // Checked before building the options, and again after each costly step below.
        getStopCheck().check(true);
        // A fresh options object for each row, so the settings read at the start of a row apply to
        // that whole row.
        DecodeOptions options = new DecodeOptions();
        options.stopCheck = getStopCheck();
        options.qualityMode = getRecognitionContext().settings.getQuality();
        options.deconvolutionMode = getRecognitionContext().settings.getDeconvolutionMode();
        options.inverseImage = getRecognitionContext().settings.getInverseImageMode();
        options.xDimensionMode = getRecognitionContext().settings.getXDimensionMode();
        options.minimalXDimension = getRecognitionContext().settings.getScaleFactor();
        // Spacing of the scan lines where no fast-path estimate replaces it; 0 would never advance.
        options.scanMode = 1;
        options.checksumValidation = getRecognitionContext().options.getChecksumValidation();
        options.stripFnc = getRecognitionContext().options.isFastScan();
        options.sweepRotations = getRecognitionContext().options.isTryRotations();

        // Only the Gray variant is requested, which matches the single segment that getSegments
        // reports.
        ByteBitmap image = getImageSource().scanVariant(row, FilterType.Gray, false);
        getStopCheck().check(true);
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        // Results for the context's symbology are collected into a new list before merging.
        results.addAll(MultiStrategyDecoder.recognize(image, getRecognitionContext().symbology, options));

        getStopCheck().check(true);
        // mergeOverlaps from the base class combines overlapping results before the row returns.
        List<BarcodeResult> merged = mergeOverlaps(results);
        getStopCheck().check(true);
        return merged;
    }

    @Override
    public boolean accepts(DecodeHint hint) {
        // Accepts a hint only when it matches the linear types.
        return BarcodeTypes.matchesLinear(hint);
    }

    @Override
    public List<BarcodeResult> scan() {
        getStopCheck().check(true);
        // A new ScanTask over this scanner collects the results, with a stop check before and
        // after.
        List<BarcodeResult> ret = new ScanResultMerger.ScanTask(this).collectResults();
        getStopCheck().check(true);
        return ret;
    }

    @Override
    public List<FilterType> getSegments() {
        // Builds a new list on each call, holding only Gray.
        List<FilterType> result = new ArrayList<FilterType>();
        result.add(FilterType.Gray);
        return result;
    }
}
