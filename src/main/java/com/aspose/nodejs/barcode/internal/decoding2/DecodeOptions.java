/*
 * Holds the settings as public mutable fields with defaults, and the copy constructor copies every
 * field one by one. The copy is shallow: a copy and its source hold the same `StopCheck` object,
 * while the enum fields and primitives can be changed on a copy without touching the source.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

/**
 * The recognition settings that the linear readers and their scan passes share. Each pass copies
 * it before changing a value, so the caller's instance stays as it was.
 */
public class DecodeOptions {
    public StopCheck stopCheck = new NoStop();
    public BarcodeQualityMode qualityMode = BarcodeQualityMode.NORMAL;
    public DeconvolutionMode deconvolutionMode = DeconvolutionMode.NORMAL;
    public ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;
    /**
     * The only enum field without a default, so it is null unless set.
     */
    public InverseImageMode inverseImage;
    public XDimensionMode xDimensionMode = XDimensionMode.AUTO;
    /**
     * `minimalXDimension`, `scanStep` and `scanMode` start at 0, and every boolean flag starts
     * false.
     */
    public float minimalXDimension;
    public float scaleFactor = 1.0f;
    public int scanStep;
    public int scanMode;
    public boolean fastMode;
    public boolean refine;
    public boolean relaxed;
    public boolean thorough;
    public boolean lenientRatio;
    public boolean wideDistance;
    public boolean sweepRotations;
    public boolean allowPartial;
    public boolean debugMode;
    public boolean keepCopy;
    public boolean keepAll;
    public boolean skipMatching;
    public boolean sortResults;
    public boolean skipResultFiltering;
    public boolean rawOutput;
    public boolean stripFnc;
    public boolean disabled;
    public boolean resultCollector;

    public DecodeOptions() {
    }

    /**
     * Each field is copied by hand. A field added to the class must also be added here, or copies
     * fall back to that field's default.
     */
    public DecodeOptions(DecodeOptions src) {
        stopCheck = src.stopCheck;
        qualityMode = src.qualityMode;
        deconvolutionMode = src.deconvolutionMode;
        checksumValidation = src.checksumValidation;
        inverseImage = src.inverseImage;
        xDimensionMode = src.xDimensionMode;
        minimalXDimension = src.minimalXDimension;
        scaleFactor = src.scaleFactor;
        scanStep = src.scanStep;
        scanMode = src.scanMode;
        fastMode = src.fastMode;
        refine = src.refine;
        relaxed = src.relaxed;
        thorough = src.thorough;
        lenientRatio = src.lenientRatio;
        wideDistance = src.wideDistance;
        sweepRotations = src.sweepRotations;
        allowPartial = src.allowPartial;
        debugMode = src.debugMode;
        keepCopy = src.keepCopy;
        keepAll = src.keepAll;
        skipMatching = src.skipMatching;
        sortResults = src.sortResults;
        skipResultFiltering = src.skipResultFiltering;
        rawOutput = src.rawOutput;
        stripFnc = src.stripFnc;
        disabled = src.disabled;
        resultCollector = src.resultCollector;
    }

    /** The quality mode as a step: 0 for LOW, 1 for NORMAL, 2 for HIGH. */
    public int getLevel() {
        // Any mode other than LOW or HIGH, NORMAL included, maps to 1. A switch on a null
        // `qualityMode` throws NullPointerException.
        switch (qualityMode) {
            case LOW:
                return 0;
            case HIGH:
                return 2;
            default:
                return 1;
        }
    }
}
