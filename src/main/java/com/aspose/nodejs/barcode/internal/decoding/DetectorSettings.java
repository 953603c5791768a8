/*
 * Collects detection parameters from the recognition context. Defaults are set first, then the
 * X-dimension mode picks the module size and the quality picks the maximum aspect ratio. Both
 * switches only loosen the shared limits through min and max: threshold and maxIterations can only
 * fall, while scaleFactor and rotationTolerance can only rise. The order of the two switches
 * therefore does not change the result. The copy constructor copies each field, so the StopCheck
 * and the hint are shared by reference.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Contains some parameters of detection
 */
class DetectorSettings {
    /**
     * Taken from the settings' skip-verification flag.
     */
    boolean pureBarcode;
    /**
     * Polled by BlockDetector between stages and inside its loops.
     */
    StopCheck progressMonitor;
    DecodeHint region;

    /**
     * Smallest mean span a region may have and still pass BlockDetector.filterComponents.
     */
    public float moduleSize;
    /**
     * Largest ratio allowed between a region's two spans, checked both ways in filterComponents.
     */
    public float maxAspectRatio;
    public float threshold;
    public int maxIterations;
    public float scaleFactor;
    public double rotationTolerance;

    public DetectorSettings(RecognitionContext context, StopCheck vmonitor) {
        this.pureBarcode = context.settings.isSkipVerification();
        progressMonitor = vmonitor;

        region = context.symbology;
        threshold = 0.8F;
        maxIterations = 10;
        scaleFactor = 1.2F;
        rotationTolerance = Math.PI / 18;  // 10 degrees

        // SMALL with LOW quality ends with threshold 0.5, maxIterations 3, scaleFactor 1.5 and
        // rotationTolerance π/5, the larger of π/9 and π/5.
        switch (context.settings.getXDimensionMode()) {
            case SMALL:
                moduleSize = 2F;
                threshold = MathHelper.min(0.5F, threshold);
                maxIterations = MathHelper.min(3, maxIterations);
                scaleFactor = MathHelper.max(1.5F, scaleFactor);
                rotationTolerance = MathHelper.max(Math.PI / 9, rotationTolerance);  // 20 degrees
                break;
            case LARGE:
                moduleSize = 7F;
                break;
            case NORMAL:
            case AUTO:
                moduleSize = 3.5F;
                break;
            case USE_MINIMAL_X_DIMENSION:
                moduleSize = context.settings.getScaleFactor();
                break;
        }

        switch (context.settings.getQuality()) {
            case LOW:
                maxAspectRatio = 1.7F;
                threshold = MathHelper.min(0.5F, threshold);
                maxIterations = MathHelper.min(3, maxIterations);
                scaleFactor = MathHelper.max(1.5F, scaleFactor);
                rotationTolerance = MathHelper.max(Math.PI / 5, rotationTolerance);  // 36 degrees
                break;
            case NORMAL:
                maxAspectRatio = 1.7F;
                threshold = MathHelper.min(0.5F, threshold);
                scaleFactor = MathHelper.max(1.4F, scaleFactor);
                rotationTolerance = MathHelper.max(Math.PI / 7, rotationTolerance);  // 25.7 degrees
                break;
            case HIGH:
                maxAspectRatio = 1.2F;
                break;
        }
    }

    public DetectorSettings(DetectorSettings clone) {
        pureBarcode = clone.pureBarcode;
        progressMonitor = clone.progressMonitor;
        region = clone.region;
        moduleSize = clone.moduleSize;
        maxAspectRatio = clone.maxAspectRatio;
        threshold = clone.threshold;
        maxIterations = clone.maxIterations;
        scaleFactor = clone.scaleFactor;
        rotationTolerance = clone.rotationTolerance;
    }
}
