/*
 * Base for scan passes that share one tile-detection setup and two helpers for post-processing
 * results. decode maps the X-dimension and quality modes to a ScanSettings preset, can force its
 * quality level in SLOW deconvolution mode, and runs a TileDetector over the image.
 * filterCandidates drops weak results by score, text length, scale and quality, and scaleResults
 * rescales results in place by an integer factor.
 */
package com.aspose.nodejs.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.ScanSettings;
import com.aspose.nodejs.barcode.internal.binarization.ScanParams;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.decoding2.DecodeOptions;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.regions.TileDetector;

import java.util.ArrayList;
import java.util.List;

abstract class RecognitionPass extends BarcodeScanTask {
    public RecognitionPass(ByteBitmap image, DecodeHint settings, DecodeOptions context, int passType) {
        super(image, settings, context, passType);
    }

    /**
     * Keeps a result only if it passes every test in turn. For example, count 1, text "AB", scale
     * 0.85 and quality 0.9 clears the length-under-4 test but fails the length-under-3 test,
     * because 0.85 is below 0.87.
     */
    protected static List<ExtendedBarcodeResult> filterCandidates(List<ExtendedBarcodeResult> candidates, int scale,
            float nominalScale) {
        List<ExtendedBarcodeResult> filtered = new ArrayList<ExtendedBarcodeResult>();

        for (int i = 0; i < candidates.size(); ++i) {
            ExtendedBarcodeResult result = candidates.get(i);
            // diag below is the shorter of the left and right sides of the result's corner points.
            double dx = GeometryUtils.distance(result.points.topLeft, result.points.bottomLeft);
            double dy = GeometryUtils.distance(result.points.topRight, result.points.bottomRight);
            double diag = MathHelper.min(dx, dy);
            if (result.minScore < nominalScale) {
                continue;
            }
            if (result.count < 2 && result.text.length() < 4
                    && (result.scale < 0.83 || result.quality < 0.86)) {
                continue;
            }
            if (result.count < 2 && result.text.length() < 3
                    && (result.scale < 0.87 || result.quality < 0.89)) {
                continue;
            }

            // Results with low scale must span at least four minScore units. For example, sides 30
            // and 40 with minScore 10 give 30 / 10 = 3, so a result with scale 0.9 is dropped.
            if (result.scale < 0.93 && diag / result.minScore < 4.0) {
                continue;
            }
            // This is the only test that uses the scale parameter: from 9 upward, single-count
            // results below scale 0.85 are dropped.
            if (scale >= 9 && result.scale < 0.85 && result.count < 2) {
                continue;
            }
            filtered.add(result);
        }
        return filtered;
    }

    /**
     * Changes the given results in place instead of returning new ones; with times 2, a minScore
     * of 3 becomes 6.
     */
    protected static void scaleResults(List<ExtendedBarcodeResult> candidates, int times) {
        for (int i = 0; i < candidates.size(); ++i) {
            candidates.get(i).points = GeometryUtils.scale(candidates.get(i).points, times, 0, 0);
            candidates.get(i).minScore = candidates.get(i).minScore * times;
            candidates.get(i).offsetX = candidates.get(i).offsetX * (times * times);
        }
    }

    @Override
    protected List<ScanParams> decode(ByteBitmap image, DecodeHint settings, DecodeOptions context) {
        // Starts from the normal preset, and the checks below may replace it. For example, SMALL
        // with LOW quality ends on the max-quality preset, while LARGE with LOW keeps normal.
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
        if (DeconvolutionMode.SLOW == context.deconvolutionMode) {
            // In SLOW mode the level is forced whatever preset was chosen. With
            // USE_MINIMAL_X_DIMENSION and minimalXDimension 6, 6 × 0.75 = 4.5 rounds to even 4 and
            // max(3, 4) gives 4. A value of 2 gives 1.5, which rounds to 2 and is then raised to
            // the floor of 3.
            switch (context.xDimensionMode) {
            case LARGE:
                qualitySettings.setQualityLevel(5);
                break;
            case USE_MINIMAL_X_DIMENSION:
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
