/*
 * Holds the pattern-matching settings: a step and low and high ratios chosen by quality mode, plus
 * one static 1:1:3:1:1 pattern shared by every instance.
 */
package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.nodejs.barcode.internal.scan3.ChecksumBuffer;
import com.aspose.nodejs.barcode.internal.scan3.ZebraTable;

import java.util.Collections;

class ScanConfig {
    public SymbologyIdentifier quality = BarcodeTypes.QR;
    public static ZebraTable defaultPattern = new ZebraTable(
            Collections.singletonList(new ChecksumBuffer(new byte[] { 1, 1, 3, 1, 1 }, 1)),
            BarcodeTypes.QR);

    public float lowRatio = 0.65f;
    
    public float highRatio = 0.75f;
    
    public float offset = 0.0f;
    
    public int step = 1;

    /**
     * Each mode overwrites both initial ratios. These values reach PatternUtils.matchPatternAt as
     * its low and high ratio arguments.
     */
    public ScanConfig(BarcodeQualityMode qualityMode) {
        switch (qualityMode) {
        case LOW:
            lowRatio = 0.82f;
            highRatio = 0.65f;
            break;
        case HIGH:
            lowRatio = 0.67f;
            highRatio = 0.73f;
            break;
        default:
            lowRatio = 0.72f;
            highRatio = 0.7f;
            break;
        }
    }
}
