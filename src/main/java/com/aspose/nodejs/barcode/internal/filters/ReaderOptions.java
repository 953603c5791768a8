package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

/**
 * Per-scan settings handed to LinearScanner. stopCheck is a NoStop until a caller sets one.
 */
class ReaderOptions {
    DecodeHint barcodeType;
    ChecksumValidation checksumValidation;
    com.aspose.barcode.barcoderecognition.ExtendedOptions symbolSet;
    boolean fastMode;
    StopCheck stopCheck;

    ReaderOptions() {
        barcodeType = com.aspose.barcode.barcoderecognition.BarcodeTypes.NONE;
        checksumValidation = ChecksumValidation.DEFAULT;
        symbolSet = new com.aspose.barcode.barcoderecognition.ExtendedOptions();
        fastMode = false;
        stopCheck = new NoStop();
    }

    ReaderOptions(ReaderOptions other) {
        // this() sets the defaults first, then every field is overwritten. stopCheck ends up
        // shared with other.
        this();
        this.checksumValidation = other.checksumValidation;
        this.symbolSet = new com.aspose.barcode.barcoderecognition.ExtendedOptions(other.symbolSet);
        this.fastMode = other.fastMode;
        this.barcodeType = other.barcodeType;
        this.stopCheck = other.stopCheck;
    }
}
