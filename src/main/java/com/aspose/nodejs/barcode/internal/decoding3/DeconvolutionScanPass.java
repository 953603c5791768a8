/*
 * Runs an extra scan pass that reports itself enabled only in SLOW deconvolution mode. It works
 * only on images whose estimated dark fraction is at least 0.6. It Otsu-binarizes the image,
 * strips border regions, then detects and decodes on that cleaned bitmap and tags each result with
 * pass id 2.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.regions2.RegionTools;
import com.aspose.nodejs.barcode.internal.imageproc.BarcodePreprocessor;
import com.aspose.nodejs.barcode.internal.parallel.ResultHolder;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.List;

class DeconvolutionScanPass extends RecognitionPass {
    public DeconvolutionScanPass(ByteBitmap image, DecodeHint settings, DecodeOptions context) {
        super(image, settings, context, 2);
    }

    @Override
    public void execute(ResultHolder holder) {
        context.stopCheck.check(true);
        float darkFraction = BarcodePreprocessor.estimateDarkFraction(image);
        // Below 0.6 the pass returns at once and adds no results: 0.55 skips the pass, while 0.6
        // continues.
        if (darkFraction < 0.6f) {
            return;
        }

        context.stopCheck.check(true);

        ByteBitmap binarized = Binarizer2.otsuBinarize(image);
        context.stopCheck.check(true);
        int offsetX = 0;
        int removedRegions = 0;
        int[] references = new int[1];
        // The one-element array is an out-parameter through which removeBorderRegions reports a
        // count alongside the cleaned bitmap.
        ByteBitmap cleaned = RegionTools.removeBorderRegions(binarized, references, context.stopCheck);
        removedRegions = references[0];
        List<ScanParams> params = decode(cleaned, settings, context);
        context.stopCheck.check(true);
        // Decoders read pixels from the cleaned bitmap, the same one detection ran on, not from
        // the original image.
        List<ExtendedBarcodeResult> results = ResultMerger.decodeAll(params, cleaned, settings, context);
        BarcodeScanTask.applyPassType(results, passType);
        context.stopCheck.check(true);
        synchronized (holder.value) {
            this.results.addAll(results);
        }
    }
    @Override
    boolean isEnabled() {
        return DeconvolutionMode.SLOW == context.deconvolutionMode;
    }
}
