package com.aspose.nodejs.barcode.internal.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.ah;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class RecognitionRules {

    // Large X dimension scans at level 5; a minimal X dimension scales the level, never below 3.
    public static int getScanLevel(final ah settings) {
        int scanLevel = 3;
        if (XDimensionMode.LARGE == settings.e())
        {
            scanLevel = 5;
        }
        // Both checks compare the same mode, so at most one branch sets the level. Example: f() of
        // 8 gives 8 * 0.75 = 6, so level 6; f() of 2 gives 1.5, which rounds to 2 and is raised to
        // 3.
        if (XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.e())
        {
            scanLevel = MathHelper.max(3, (int)MathHelper.roundToEven(settings.f() * 0.75));
        }

        return scanLevel;
    }

    public static boolean isInverseImageEnabled(final ah settings) {
        return InverseImageMode.ENABLED == settings.i();
    }

    public static boolean isComplexBackgroundEnabled(final ah settings) {
        return ComplexBackgroundMode.ENABLED == settings.j();
    }

    public static boolean isDeconvolutionNotFast(final ah settings) {
        return DeconvolutionMode.FAST != settings.h();
    }

    public static boolean isSlowDeconvolution(final ah settings) {
        return DeconvolutionMode.SLOW == settings.h();
    }

    public static boolean isSmallScanMode(final ah settings) {
        return isSmallXDimension(settings);
    }

    /**
     * One match is enough: a large X dimension, or any of the listed quality or deconvolution
     * modes.
     */
    public static boolean isLowQualityRecognition(final ah settings) {
        boolean result = false;
        result |= isLargeXDimension(settings);
        result |= settings.g() == BarcodeQualityMode.NORMAL
            || settings.g() == BarcodeQualityMode.LOW
            || settings.h() == DeconvolutionMode.NORMAL
            || settings.h() == DeconvolutionMode.SLOW;
        return result;
    }


    /**
     * Under USE_MINIMAL_X_DIMENSION, f() below 1.5 counts as small, 1.5 up to 3 as normal, and 3
     * or more as large. A NaN value matches none of these ranges.
     */
    private static boolean isSmallXDimension(final ah settings) {
        return XDimensionMode.SMALL == settings.e()
        || settings.f() < 1.5 && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.e();
    }

    private static boolean isNormalXDimension(final ah settings) {
        return XDimensionMode.NORMAL == settings.e()
        || XDimensionMode.AUTO == settings.e()
        || 1.5 <= settings.f() && settings.f() < 3 && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.e();
    }

    private static boolean isLargeXDimension(final ah settings) {
        return XDimensionMode.LARGE == settings.e()
        || 3 <= settings.f() && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.e();
    }
}
