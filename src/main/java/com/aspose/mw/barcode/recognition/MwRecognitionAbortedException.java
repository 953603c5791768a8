/*
 * Wraps a RecognitionAbortedException from the recognition library in the wrapper's
 * MwBarcodeException type, keeping the library exception so its execution time can still be read
 * and written. Every constructor ends in the one that takes the library exception, which copies
 * its message to the superclass and stores it.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.RecognitionAbortedException;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwRecognitionAbortedException extends MwBarcodeException {

    private final RecognitionAbortedException nativeAbort;

    public int getExecutionTime() {
        return nativeAbort.getExecutionTime();
    }

    public void setExecutionTime(int value) {
        nativeAbort.setExecutionTime(value);
    }

    public MwRecognitionAbortedException() throws MwBarcodeException {
        this(new RecognitionAbortedException());
    }

    public MwRecognitionAbortedException(int executionTime) {
        this(new RecognitionAbortedException(executionTime));
    }

    public MwRecognitionAbortedException(String message, int executionTime) {
        this(new RecognitionAbortedException(message, executionTime));
    }

    /**
     * nativeAbort must be non-null, because getMessage is called on it before the field is
     * assigned.
     */
    public MwRecognitionAbortedException(RecognitionAbortedException nativeAbort) {
        super(nativeAbort.getMessage());
        this.nativeAbort = nativeAbort;
    }
}
