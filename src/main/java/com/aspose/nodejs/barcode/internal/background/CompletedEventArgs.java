package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.TargetInvocationException;
import com.aspose.nodejs.barcode.internal.math.Sentinel2;

/**
 * Base class for completed.
 * Represents the base argument in completed event.
 */
public class CompletedEventArgs extends Sentinel2 {
    private Exception exception;
    private boolean cancelled;
    private Object userState;

    /**
     * Intializes an instance for completed.
     */
    public CompletedEventArgs(Exception exception, boolean cancelled, Object userState) {
        // Values are stored as given, and none is checked.
        this.exception = exception;
        this.cancelled = cancelled;
        this.userState = userState;
    }

    /**
     * Throws an exception if an exception occurs during an asynchronous operation.
     */
    protected void throwIfError() {
        // An error takes precedence over cancellation: with both set, callers get a
        // TargetInvocationException wrapping the error, not the cancellation message. With neither
        // set, this returns without throwing.
        if (exception != null)
            throw new TargetInvocationException(exception);
        else if (cancelled)
            throw new InvalidOperationException("The operation was cancelled");
    }

    /**
     * Gets a value indicating whether an asynchronous operation has been canceled.
     *
     * @return True if an asynchronous operation has been canceled; otherwise, false.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Gets the error that occurred during an asynchronous operation.
     */
    public Exception getError() {
        return this.exception;
    }

    /**
     * Gets the unique identifier for the asynchronous operation.
     */
    public Object getUserState() {
        return this.userState;
    }
}
