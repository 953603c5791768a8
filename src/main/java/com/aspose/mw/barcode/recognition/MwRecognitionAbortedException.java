package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ak;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Carries an execution time held in the native abort object.
 */
public class MwRecognitionAbortedException extends MwBarcodeException {

    private final ak nativeAbort;

    public int getExecutionTime() {
        return nativeAbort.a();
    }

    public void setExecutionTime(int value) {
        nativeAbort.a(value);
    }

    public MwRecognitionAbortedException() throws MwBarcodeException {
        this(new ak());
    }

    public MwRecognitionAbortedException(int executionTime) {
        this(new ak(executionTime));
    }

    public MwRecognitionAbortedException(String message, int executionTime) {
        this(new ak(message, executionTime));
    }

    public MwRecognitionAbortedException(ak nativeAbort) {
        // The message is read once here. Later calls to setExecutionTime change the native object
        // but not this exception's message.
        super(nativeAbort.getMessage());
        this.nativeAbort = nativeAbort;
    }
}
