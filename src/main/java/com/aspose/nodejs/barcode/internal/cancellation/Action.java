package com.aspose.nodejs.barcode.internal.cancellation;

/**
 * The Action interface provides a contract for operations that can be canceled to abort the process execution.
 */
public interface Action {
    /**
     * Cancels the action in order to abort the process execution.
     */
    public void cancel();
}
