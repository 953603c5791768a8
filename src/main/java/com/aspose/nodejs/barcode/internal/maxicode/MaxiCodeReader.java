/*
 * Scans an image for MaxiCode symbols. decodeRow decodes a grayscale variant of the image at an
 * offset, optionally decodes an inverted copy too, and merges overlapping results from both
 * passes. scan hands the work to a ScanTask built on this reader, and getSegments reports
 * grayscale as the only filter. Stop checks between the steps let a long scan be halted.
 */
package com.aspose.nodejs.barcode.internal.maxicode;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;

import java.util.ArrayList;
import java.util.List;

public class MaxiCodeReader extends ScanResultMerger
{
    @Override
    protected List<BarcodeResult> decodeRow(int offset)
    {
        getStopCheck().check(true);
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        List<BarcodeResult> result = null;

        DecodeOptions options = new DecodeOptions();
        // tryHarder, set from the low-quality recognition rule, is passed to
        // ScanDetector.detectCodes together with this reader's stop check, so detection can be
        // halted as well.
        options.tryHarder = RecognitionRules.isLowQualityRecognition(getRecognitionContext().settings);
        options.hints = getStopCheck();

        ByteBitmap bitmap = getImageSource().scanVariant(offset, FilterType.Gray, false);
        getStopCheck().check(true);

        result = MaxiCodeUtils.decodeMatrix(bitmap, options);

        results.addAll(result);

        if (RecognitionRules.isInverseImageEnabled(getRecognitionContext().settings))
        {
            // The inverted pass decodes a separately scanned copy with reversed tones, and its
            // results are added to those of the normal pass.
            bitmap = getImageSource().scanVariant(offset, FilterType.Gray, false);
            getStopCheck().check(true);
            bitmap = BitmapOps.invert(bitmap);

            getStopCheck().check(true);
            result = MaxiCodeUtils.decodeMatrix(bitmap, options);

            results.addAll(result);
        }

        getStopCheck().check(true);
        // mergeOverlaps combines results found by both passes.
        List<BarcodeResult> finalResults = mergeOverlaps(results);

        getStopCheck().check(true);
        return finalResults;
    }

    @Override
    public boolean accepts(DecodeHint type)
    {
        return BarcodeTypes.matchesSingleStackedType(type);
    }

    @Override
    public List<BarcodeResult> scan()
    {
        getStopCheck().check(true);

        ScanTask task = new ScanTask(this);
        List<BarcodeResult> results = task.collectResults();

        getStopCheck().check(true);

        return results;
    }
    @Override
    public List<FilterType> getSegments()
    {
        List<FilterType> types = new ArrayList<FilterType>();
        types.add(FilterType.Gray);
        return types;
    }
}
