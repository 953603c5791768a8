/*
 * Decodes barcodes in one region by running MicroPdfDecoder over several image variants from the
 * image source and merging the results. The Gray variant is always decoded. An inverted copy of
 * Gray, the ColorQuantization variant and the Blur variant are added when the matching
 * RecognitionRules checks pass. getSegments lists the variant types that decodeRow may request,
 * and scan passes the work to a ScanResultMerger.ScanTask built on this object. Stop checks sit
 * between steps throughout.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.reader.MicroPdfDecoder;

import java.util.ArrayList;
import java.util.List;

import com.aspose.barcode.barcoderecognition.InverseImageMode;
class MultiModeBinarizer extends ScanResultMerger {
    @Override
    protected List<BarcodeResult> decodeRow(int region) {
        List<BarcodeResult> ret = new ArrayList<>();

        // The options come from the settings: inversion when InverseImageMode is ENABLED, and
        // deconvolution only for SLOW. Hints are used only if the symbology matches
        // GS1_COMPOSITE_BAR.
        ScanOptions opts = new ScanOptions();
        opts.stopCheck = getStopCheck();
        opts.inverted = InverseImageMode.ENABLED == getRecognitionContext().settings.getInverseImageMode();
        opts.deconvolve = DeconvolutionMode.SLOW == getRecognitionContext().settings.getDeconvolutionMode();
        opts.useHints = getRecognitionContext().symbology.matches(new DecodeHint[]{BarcodeTypes.GS1_COMPOSITE_BAR});

        List<BarcodeResult> found;

        // primary bitmap

        found = null;

        // Stop checks surround each image source call, so a cancellation is noticed between the
        // expensive steps.
        getStopCheck().check(true);
        ByteBitmap src = getImageSource().scanVariant(region, FilterType.Gray, false);
        getStopCheck().check(true);

        found = MicroPdfDecoder.decodeBarcodes(src, opts);

        ret.addAll(found);

        // Deconvolution is switched off after the primary pass, so only the first Gray decode uses
        // it. The inverted, quantized and blurred passes share opts with it off.
        opts.deconvolve = false;
        // inversed image

        if (RecognitionRules.isInverseImageEnabled(getRecognitionContext().settings)) {
            getStopCheck().check(true);
            // The Gray variant is fetched again, not reused from src, and its inversion is what
            // gets decoded.
            src = getImageSource().scanVariant(region, FilterType.Gray, false);
            getStopCheck().check(true);
            src = BitmapOps.invert(src);
            getStopCheck().check(true);

            found = MicroPdfDecoder.decodeBarcodes(src, opts);

            ret.addAll(found);
        }

        // complex background

        if (RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings)) {

            getStopCheck().check(true);
            src = getImageSource().scanVariant(region, FilterType.ColorQuantization, false);
            getStopCheck().check(true);

            found = MicroPdfDecoder.decodeBarcodes(src, opts);

            ret.addAll(found);
        }

        // preprocessing

        if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings)) {

            getStopCheck().check(true);
            src = getImageSource().scanVariant(region, FilterType.Blur, false);
            getStopCheck().check(true);

            found = MicroPdfDecoder.decodeBarcodes(src, opts);

            ret.addAll(found);
        }

        getStopCheck().check(true);

        // Each pass appends on its own, so before this merge the list can hold the same barcode
        // from several passes.
        ret = mergeOverlaps(ret);

        getStopCheck().check(true);

        return ret;
    }

    @Override
    public boolean accepts(DecodeHint hint) {
        // The package name is written in full because the single-type import of
        // com.aspose.barcode.barcoderecognition.BarcodeTypes would otherwise shadow this package's
        // BarcodeTypes.
        return com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.matchesGroupFive(hint);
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
        List<FilterType> result = new ArrayList<>();
        // Gray is always listed; inversion has no entry of its own because that pass reuses the
        // Gray variant.
        result.add(FilterType.Gray);

        if (RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings)) {
            result.add(FilterType.ColorQuantization);
        }

        // preprocessing flag

        if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings)) {
            result.add(FilterType.Blur);
        }

        return result;
    }

}
