/*
 * Collects the options for one decoding pass from a RecognitionContext and an optional stop check:
 * the quality mode, whether rotations are tried, whether inverted images are enabled, a module
 * size chosen from the X-dimension mode, the module-size flags and sample spacing derived from
 * that size, and whether slow deconvolution was asked for. A second constructor copies an existing
 * set field by field, so a caller can change a copy's values without touching the original.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

public class DecodeHints
{
    public BarcodeQualityMode qualityMode;
    public boolean autoRotate;
    public boolean inverted;
    public boolean largeModules;
    public boolean smallModules;
    public boolean slowDeconvolution;
    /**
     * Set to 1, 3 or 5 for the fixed X-dimension modes, or to the context's scale factor when the
     * minimal X-dimension mode is chosen.
     */
    public float moduleSize;
    public float sampleSpacing;
    public StopCheck stopCheck;
    public DecodeHint recognitionSettings;
    
    /**
     * recognitionContext must be non-null, because its settings, options and symbology are read
     * directly. Every default assigned first is replaced by a value read or derived below.
     */
    public DecodeHints(final RecognitionContext recognitionContext, final StopCheck stopCheck) {
        this.autoRotate = true;
        this.inverted = false;
        this.largeModules = false;
        this.smallModules = true;
        this.slowDeconvolution = false;
        this.moduleSize = 3.0f;
        this.sampleSpacing = 8.0f;
        this.recognitionSettings = recognitionContext.symbology;
        this.qualityMode = recognitionContext.settings.getQuality();
        this.autoRotate = recognitionContext.options.isTryRotations();
        this.inverted = com.aspose.nodejs.barcode.internal.recognition.RecognitionRules.isInverseImageEnabled(recognitionContext.settings);
        switch (recognitionContext.settings.getXDimensionMode()) {
            case SMALL: {
                this.moduleSize = 1.0f;
                break;
            }
            case LARGE: {
                this.moduleSize = 5.0f;
                break;
            }
            case USE_MINIMAL_X_DIMENSION: {
                this.moduleSize = recognitionContext.settings.getScaleFactor();
                break;
            }
            default: {
                this.moduleSize = 3.0f;
                break;
            }
        }
        // A module size of 5 or more counts as large. LARGE (5) gives sampleSpacing 10 and
        // smallModules false, while SMALL (1) and the default (3) give spacing 8. Under
        // USE_MINIMAL_X_DIMENSION, a scale factor of 6.0 would also count as large.
        this.largeModules = this.moduleSize >= 5.0f;
        this.sampleSpacing = (this.largeModules ? 10.0f : 8.0f);
        this.smallModules = !this.largeModules;
        this.slowDeconvolution = (recognitionContext.settings.getDeconvolutionMode() == DeconvolutionMode.SLOW);
        // A null stop check becomes NoStop, so stopCheck is never null after this constructor.
        StopCheck stop = stopCheck;
        if (stop == null) {
            stop = new NoStop();
        }
        this.stopCheck = stop;
    }
    
    /**
     * Copies every field. stopCheck and recognitionSettings end up referring to the same
     * objects as the source.
     */
    public DecodeHints(final DecodeHints decodeHints) {
        // The derived flags and spacing are copied as they are and are not recomputed from
        // moduleSize.
        this.autoRotate = true;
        this.inverted = false;
        this.largeModules = false;
        this.smallModules = true;
        this.slowDeconvolution = false;
        this.moduleSize = 3.0f;
        this.sampleSpacing = 8.0f;
        this.qualityMode = decodeHints.qualityMode;
        this.autoRotate = decodeHints.autoRotate;
        this.inverted = decodeHints.inverted;
        this.largeModules = decodeHints.largeModules;
        this.smallModules = decodeHints.smallModules;
        this.slowDeconvolution = decodeHints.slowDeconvolution;
        this.moduleSize = decodeHints.moduleSize;
        this.sampleSpacing = decodeHints.sampleSpacing;
        this.stopCheck = decodeHints.stopCheck;
        this.recognitionSettings = decodeHints.recognitionSettings;
    }
}
