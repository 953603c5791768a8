/*
 * Scans one image variant with LinearScanner in up to three passes, how many depending on the
 * deconvolution mode, then hands the combined hits to mergeOverlaps. The gray variant is always
 * scanned; NORMAL and SLOW add a pass on an Otsu-binarized, edge-filled copy, and SLOW adds a
 * border-cleaned, mean-filtered pass under a narrow image condition. Only hints that
 * BarcodeTypes.matchesPostal approves are accepted, scan hands this object to a ScanTask, and
 * getSegments declares Gray as the only filter type used.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imageproc.BarcodePreprocessor;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.regions2.RegionTools;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;

import java.util.ArrayList;
import java.util.List;

public class DeconvolutionReader extends ScanResultMerger {

    @Override
    protected List<BarcodeResult> decodeRow(int varindex) {
        List<BarcodeResult> result;
        ByteBitmap bmp;
        ReaderOptions readerOpts;

        getStopCheck().check(true);
        // Options are rebuilt on every call from the current recognition context; symbolSet is a
        // new ExtendedOptions built from the context's, and this reader's own StopCheck is passed
        // on so LinearScanner works with the same one.
        readerOpts = new ReaderOptions();

        readerOpts.barcodeType = getRecognitionContext().symbology;
        readerOpts.checksumValidation = getRecognitionContext().options.getChecksumValidation();
        readerOpts.symbolSet = new com.aspose.barcode.barcoderecognition.ExtendedOptions(getRecognitionContext().options.getExtendedOptions());
        readerOpts.fastMode = getRecognitionContext().settings.isSkipVerification();
        readerOpts.stopCheck = getStopCheck();

        List<BarcodeResult> scanResults = new ArrayList<BarcodeResult>();

        bmp = getImageSource().scanVariant(varindex, FilterType.Gray, false);

        scanResults.addAll(LinearScanner.detectBarcodes(bmp, readerOpts));

        if (DeconvolutionMode.NORMAL == getRecognitionContext().settings.getDeconvolutionMode() || DeconvolutionMode.SLOW == getRecognitionContext().settings.getDeconvolutionMode()) {

            getStopCheck().check(true);
            bmp = getImageSource().scanVariant(varindex, FilterType.Gray, false);
            getStopCheck().check(true);

            bmp = Binarizer2.otsuBinarize(bmp);
            getStopCheck().check(true);
            bmp = RegionTools.fillEdges(bmp, getStopCheck());
            getStopCheck().check(true);
            scanResults.addAll(LinearScanner.detectBarcodes(bmp, readerOpts));
        }

        if (DeconvolutionMode.SLOW == getRecognitionContext().settings.getDeconvolutionMode()) {
            getStopCheck().check(true);
            // Fetched again because in SLOW mode bmp now holds the binarized, edge-filled image
            // from the previous pass.
            bmp = getImageSource().scanVariant(varindex, FilterType.Gray, false);
            getStopCheck().check(true);
            byte th = Binarizer2.otsuThreshold(bmp);
            getStopCheck().check(true);
            float percentage = BarcodePreprocessor.estimateDarkFraction(bmp);
            // Because |percentage - 1| < 0.08 requires percentage above 0.92, the whole test holds
            // only when the Otsu threshold byte is 0 and percentage exceeds 0.92; for example 0.95
            // with threshold 0 passes, while 0.3 never does.
            if (
                    ((percentage > 0.2 && percentage < 0.5) || (percentage > 0.8))
                            && ((th & 0xFF) == 0) &&
                            MathHelper.abs(percentage - 1.0f) < 0.08)
            {
                int largest_area = 0;
                getStopCheck().check(true);
                // The one-element array lets removeBorderRegions hand back a value through
                // tempArea[0]; if it stays at 10 or below, the final filter-and-scan pass is
                // skipped.
                int[] tempArea = {largest_area};
                bmp = RegionTools.removeBorderRegions(bmp, tempArea, getStopCheck());
                largest_area = tempArea[0];


                if (largest_area > 10) {
                    getStopCheck().check(true);
                    bmp = BitmapOps.boxMeanFilter(bmp, 1);
                    getStopCheck().check(true);
                    scanResults.addAll(LinearScanner.detectBarcodes(bmp, readerOpts));
                }
            }
        }

        getStopCheck().check(true);
        // Every pass adds to the same list, so hits found by several passes reach mergeOverlaps
        // together.
        result = mergeOverlaps(scanResults);
        getStopCheck().check(true);
        return result;
    }


    @Override
    public boolean accepts(DecodeHint barcodeType) {
        return BarcodeTypes.matchesPostal(barcodeType);
    }

    @Override
    public List<BarcodeResult> scan() {
        List<BarcodeResult> result;

        getStopCheck().check(true);
        ScanTask scanner = new ScanTask(this);
        result = scanner.collectResults();
        getStopCheck().check(true);
        return result;
    }

    @Override
    public List<FilterType> getSegments() {
        List<FilterType> segments = new ArrayList<FilterType>();
        segments.add(FilterType.Gray);
        return segments;
    }
}
