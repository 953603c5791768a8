/*
 * Holds the pattern and tolerances that PeakFilter uses: one seven-element pattern of equal ones
 * tagged as Aztec, two passes, and a match threshold and edge ratio chosen by quality mode.
 */
package com.aspose.nodejs.barcode.internal.detection;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.scan3.ChecksumBuffer;
import com.aspose.nodejs.barcode.internal.scan3.ZebraTable;

import java.util.Collections;

class ScanSettings {
    public int getPasses() {
        return 2;
    }

    public float edgeRatio;
    public float threshold;
    public float offset;
    public ZebraTable filterChain;
    public SymbologyIdentifier binarizer;

    public ScanSettings(BarcodeQualityMode quality) {
        this.binarizer = BarcodeTypes.NONE;
        this.filterChain = new ZebraTable(Collections.singletonList(new ChecksumBuffer(new byte[] { 1, 1, 1, 1, 1, 1, 1 }, 1)), BarcodeTypes.AZTEC);
        this.threshold = 0.8f;
        this.edgeRatio = 0.5f;
        this.offset = 0f;
        // Every branch assigns both threshold and edgeRatio, so the 0.8 and 0.5 set above are
        // always replaced, while offset stays 0.
        switch (quality) {
            case LOW:
                threshold = 0.75f;
                edgeRatio = 0.65f;
                break;

            case HIGH:
                threshold = 0.50f;
                edgeRatio = 0.77f;
                break;

            default:
                threshold = 0.50f;
                edgeRatio = 0.70f;
                break;
        }
    }
}
