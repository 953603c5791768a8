package com.aspose.nodejs.barcode.internal.detector;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.scan3.ChecksumBuffer;
import com.aspose.nodejs.barcode.internal.scan3.ZebraTable;

import java.util.ArrayList;
import java.util.List;

/// Provider of default scanning parameters and patterns.
class ScanDefaults {
    public SymbologyIdentifier mode = BarcodeTypes.NONE;
    public ZebraTable patterns = null;

    /// shared default instance.
    public static final ScanDefaults DEFAULT = new ScanDefaults();

    /// offset value, always zero here.
    public float getOffset() {
        return 0f;
    }

    /// step value used for pattern matching.
    public int getStep() {
        return 1;
    }

    /// initializes the two detection patterns with indices 1 and 10.
    public ScanDefaults() {
        mode = BarcodeTypes.PDF417;
        List<ChecksumBuffer> patternList = new ArrayList<ChecksumBuffer>();
        // The second argument is the index 1 or 10, the same values selectSingle and selectDouble
        // filter on.
        patternList.add(new ChecksumBuffer(new byte[]{8, 1, 1, 1, 1, 1, 1, 3}, 1));
        patternList.add(new ChecksumBuffer(new byte[]{7, 1, 1, 3, 1, 1, 1, 2}, 10));
        // The table is built after mode is assigned, so it receives that mode.
        patterns = new ZebraTable(patternList, mode);
    }

    /// upper confidence threshold for candidate validation.
    public float getThresholdHigh() {
        // The high threshold is passed before the low one in matchPatterns.
        return 0.9f;
    }

    /// lower confidence threshold for candidate validation.
    public float getThresholdLow() {
        return 0.7f;
    }
}
