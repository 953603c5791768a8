/*
 * A recognition pass over a pyramid of images, each a third the size of the one before, built
 * while both sides of the current image exceed 100 pixels; the full-size image itself is not
 * decoded here. Each level is decoded as is and, unless quality is HIGH with FAST deconvolution,
 * also after BitmapOps.boxMeanFilter with 1. Results are scaled by the cumulative factor, filtered
 * with threshold 3.3, tagged with the pass type and appended. The pass is always enabled.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.ImageScaler;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ResultHolder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.List;

class TripleScalePass extends RecognitionPass {

    public TripleScalePass(ByteBitmap source, DecodeHint hint, DecodeOptions settings) {
        super(source, hint, settings, 1);
    }

    @Override
    public void execute(ResultHolder result) {

        List preparedResults = new ArrayList<>();

        ByteBitmap currentImage = image;

        int barcodeHeightFactor = 1;

        // One copy of the options is changed in place across levels, so once refine is set it
        // stays set for every later level.
        DecodeOptions currentSettings = new DecodeOptions(context);

        boolean doDeconvolve = true;

        if (currentSettings.qualityMode == BarcodeQualityMode.HIGH && currentSettings.deconvolutionMode == DeconvolutionMode.FAST) {
            doDeconvolve = false;
        }

        while (100 < currentImage.width && 100 < currentImage.height) {

            currentSettings.stopCheck.check(true);

            barcodeHeightFactor *= 3;

            // Levels use factors 3, 9, 27 and so on, with scaleFactor 1/3, 1/9, 1/27.
            currentSettings.scaleFactor = 1f / (float) barcodeHeightFactor;

            // refine is turned on from the second level (factor 9) onward.
            if (barcodeHeightFactor > 3) {
                currentSettings.refine = true;
            }

            int scaledWidth = TypeUtil.alignUp(MathHelper.ceiling(currentImage.width / 3.0), 14),
                    scaledHeight = TypeUtil.alignUp(MathHelper.ceiling(currentImage.height / 3.0), 14);

            currentImage = ImageScaler.scaleNearest(currentImage, new Size(scaledWidth, scaledHeight));

            preparedResults.addAll(scanScale(currentImage, currentSettings, barcodeHeightFactor));

            if (doDeconvolve) {
                preparedResults.addAll(scanScale(BitmapOps.boxMeanFilter(currentImage, 1), currentSettings, barcodeHeightFactor));
            }
        }

        applyPassType(preparedResults, passType);

        context.stopCheck.check(true);

        synchronized (result.value) {
            results.addAll(preparedResults);
        }
    }

    /**
     * Decodes one level, merges the raw hits with ResultMerger, scales the merged results by
     * barcodeHeightFactor, and keeps the candidates that filterCandidates accepts with threshold
     * 3.3.
     */
    private List<ExtendedBarcodeResult> scanScale(ByteBitmap source, DecodeOptions currentSettings, int barcodeHeightFactor) {
        currentSettings.stopCheck.check(true);

        List decoded = decode(source, settings, currentSettings);

        currentSettings.stopCheck.check(true);

        List merged = ResultMerger.decodeAll(decoded, source, settings, currentSettings);

        scaleResults(merged, barcodeHeightFactor);

        return filterCandidates(merged, barcodeHeightFactor, 3.3f);
    }

    @Override
    boolean isEnabled() {
        return true;
    }
}
