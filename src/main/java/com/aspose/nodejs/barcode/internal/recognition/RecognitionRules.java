package com.aspose.nodejs.barcode.internal.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.DecodeSettings;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class RecognitionRules {

    // Large X dimension scans at level 5; a minimal X dimension scales the level, never below 3.
    public static int getScanLevel(final DecodeSettings settings) {
        int scanLevel = 3;
        if (XDimensionMode.LARGE == settings.getXDimensionMode())
        {
            scanLevel = 5;
        }
        // Both checks compare the same mode, so at most one branch sets the level. Example:
        // getScaleFactor() of 8 gives 8 * 0.75 = 6, so level 6; getScaleFactor() of 2 gives 1.5,
        // which rounds to 2 and is raised to 3.
        if (XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode())
        {
            scanLevel = MathHelper.max(3, (int)MathHelper.roundToEven(settings.getScaleFactor() * 0.75));
        }

        return scanLevel;
    }

    public static boolean isInverseImageEnabled(final DecodeSettings settings) {
        return InverseImageMode.ENABLED == settings.getInverseImageMode();
    }

    public static boolean isComplexBackgroundEnabled(final DecodeSettings settings) {
        return ComplexBackgroundMode.ENABLED == settings.getComplexBackgroundMode();
    }

    public static boolean isDeconvolutionNotFast(final DecodeSettings settings) {
        return DeconvolutionMode.FAST != settings.getDeconvolutionMode();
    }

    public static boolean isSlowDeconvolution(final DecodeSettings settings) {
        return DeconvolutionMode.SLOW == settings.getDeconvolutionMode();
    }

    public static boolean isSmallScanMode(final DecodeSettings settings) {
        return isSmallXDimension(settings);
    }

    /**
     * One match is enough: a large X dimension, or any of the listed quality or deconvolution
     * modes.
     */
    public static boolean isLowQualityRecognition(final DecodeSettings settings) {
        boolean result = false;
        result |= isLargeXDimension(settings);
        result |= settings.getQuality() == BarcodeQualityMode.NORMAL
            || settings.getQuality() == BarcodeQualityMode.LOW
            || settings.getDeconvolutionMode() == DeconvolutionMode.NORMAL
            || settings.getDeconvolutionMode() == DeconvolutionMode.SLOW;
        return result;
    }


    /**
     * Under USE_MINIMAL_X_DIMENSION, getScaleFactor() below 1.5 counts as small, 1.5 up to 3 as
     * normal, and 3 or more as large. A NaN value matches none of these ranges.
     */
    private static boolean isSmallXDimension(final DecodeSettings settings) {
        return XDimensionMode.SMALL == settings.getXDimensionMode()
        || settings.getScaleFactor() < 1.5 && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode();
    }

    private static boolean isNormalXDimension(final DecodeSettings settings) {
        return XDimensionMode.NORMAL == settings.getXDimensionMode()
        || XDimensionMode.AUTO == settings.getXDimensionMode()
        || 1.5 <= settings.getScaleFactor() && settings.getScaleFactor() < 3 && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode();
    }

    private static boolean isLargeXDimension(final DecodeSettings settings) {
        return XDimensionMode.LARGE == settings.getXDimensionMode()
        || 3 <= settings.getScaleFactor() && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode();
    }
}
