/*
 * Exception that carries how long recognition had run before it was aborted, in milliseconds going
 * by the generated message.
 */
package com.aspose.barcode.barcoderecognition;

/**
 * Recognition Aborted exception is thrown when the recognition process is aborted.
 **/
public class RecognitionAbortedException extends com.aspose.barcode.BarCodeException implements java.io.Serializable {

    private int executionTime = 0;

    public int getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(int value) {
        executionTime = value;
    }

    /**
     * Leaves executionTime at 0.
     */
    public RecognitionAbortedException() {
        super();
    }

    public RecognitionAbortedException(int executionTime) {
        // For executionTime 250 the message reads "Recognition is aborted. Execution time: 250
        // ms.".
        super("Recognition is aborted. Execution time: " + executionTime + " ms.");

        this.executionTime = executionTime;
    }

    public RecognitionAbortedException(String s, int executionTime) {
        // The message is used as given; executionTime is stored but not added to the text.
        super(s);
        this.executionTime = executionTime;
    }

    private static final String executionTimeKey = "_executionTime";
}
