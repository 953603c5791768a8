/*
 * Runs the baseline scan pass, which is always enabled. It detects candidate regions on the
 * unmodified image, decodes them through ResultMerger and tags every result with pass id 0. Its
 * decode chooses scan settings exactly as RecognitionPass.decode does, from the X-dimension,
 * quality and deconvolution modes in the DecodeOptions.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.ScanSettings;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ResultHolder;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.regions.TileDetector;

import java.util.List;

class StandardScanPass extends BarcodeScanTask {
    public StandardScanPass(ByteBitmap image, DecodeHint settings, DecodeOptions context) {
        super(image, settings, context, 0);
    }

    @Override
    public void execute(ResultHolder holder) {
        // Unlike the deconvolution pass, this pass does no preprocessing; detection and decoding
        // both read the image as given.
        List<ScanParams> params = decode(image, settings, context);
        context.stopCheck.check(true);
        List<ExtendedBarcodeResult> results = ResultMerger.decodeAll(params, image, settings, context);
        // Stamps 0 into flags, replacing any value the decoders set.
        BarcodeScanTask.applyPassType(results, passType);
        context.stopCheck.check(true);
        synchronized (holder.value) {
            this.results.addAll(results);
        }
    }

    @Override
    boolean isEnabled() {
        return true;
    }

    @Override
    protected List<ScanParams> decode(ByteBitmap image, DecodeHint settings, DecodeOptions context) {
        // The checks run in sequence and a later match replaces an earlier one. For example,
        // NORMAL with HIGH quality picks high performance, NORMAL with LOW picks high quality, and
        // SMALL with HIGH falls to the else branch and gets high quality.
        ScanSettings qualitySettings = ScanSettings.createNormalQuality();
        XDimensionMode dimensionMode = context.xDimensionMode;
        if ((dimensionMode == XDimensionMode.LARGE || dimensionMode == XDimensionMode.NORMAL)
                && context.qualityMode == BarcodeQualityMode.HIGH) {
            qualitySettings = ScanSettings.createHighPerformance();
        }
        if (dimensionMode == XDimensionMode.NORMAL && context.qualityMode == BarcodeQualityMode.LOW) {
            qualitySettings = ScanSettings.createHighQuality();
        }
        if (dimensionMode == XDimensionMode.SMALL) {
            if (context.qualityMode == BarcodeQualityMode.NORMAL || context.qualityMode == BarcodeQualityMode.LOW) {
                qualitySettings = ScanSettings.createMaxQuality();
            } else {
                qualitySettings = ScanSettings.createHighQuality();
            }
        }
        // Only the quality level of the chosen preset changes here. LARGE sets 5, and any mode
        // other than LARGE or USE_MINIMAL_X_DIMENSION sets 3.
        if (DeconvolutionMode.SLOW == context.deconvolutionMode) {
            switch (context.xDimensionMode) {
            case LARGE:
                qualitySettings.setQualityLevel(5);
                break;
            case USE_MINIMAL_X_DIMENSION:
                // With minimalXDimension 10, 10 × 0.75 = 7.5 rounds to even 8, so the level is 8;
                // any result under 3 is raised to 3.
                qualitySettings.setQualityLevel(MathHelper.max(3,
                        TypeUtil.convertToInt(MathHelper.roundToEven(context.minimalXDimension * 0.75), 14)));
                break;
            default:
                qualitySettings.setQualityLevel(3);
                break;
            }
        }
        context.stopCheck.check(true);
        TileDetector detector = new TileDetector(image, qualitySettings, context.stopCheck);

        return detector.getResults();
    }
}
