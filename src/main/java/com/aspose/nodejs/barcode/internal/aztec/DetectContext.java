package com.aspose.nodejs.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

/**
 * Settings of one Aztec bull's-eye search. ratio is the smallest module size in pixels.
 */
public class DetectContext {
    public float ratio = 1.0f;
    public boolean strict;
    public boolean refinedPass;
    public BarcodeQualityMode quality = BarcodeQualityMode.HIGH;
    public DeconvolutionMode deconvolution = DeconvolutionMode.NORMAL;
    public StopCheck stopCheck;
    public Progress bestCandidate;

    public DetectContext(StopCheck stopCheck) {
        this.stopCheck = stopCheck;
        this.bestCandidate = new Progress(stopCheck);
    }

    public DetectContext(DetectContext other) {
        ratio = other.ratio;
        strict = other.strict;
        refinedPass = other.refinedPass;
        quality = other.quality;
        deconvolution = other.deconvolution;
        stopCheck = other.stopCheck;
        bestCandidate = other.bestCandidate;
    }

    /**
     * Marks each step of a candidate's decoding, stopping it when the recognition is cancelled.
     */
    public static class Progress {
        private final StopCheck stopCheck;

        public Progress(StopCheck stopCheck) {
            this.stopCheck = stopCheck;
        }

        public void updateBestCandidate(boolean throwIfStopped) {
            stopCheck.check(throwIfStopped);
        }
    }
}
