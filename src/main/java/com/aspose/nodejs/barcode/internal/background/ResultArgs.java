package com.aspose.nodejs.barcode.internal.background;

/**
 * Provides data for the completed event.
 */
public class ResultArgs extends CompletedEventArgs {
    private Object result;

    /**
     * Initializes a new instance of the ResultArgs class.
     *
     * @param result    Result of the operation.
     * @param exception Error raised by the operation, or null.
     * @param cancelled Whether the operation was cancelled.
     */
    public ResultArgs(Object result, Exception exception, boolean cancelled) {
        // User state is always null for these arguments.
        super(exception, cancelled, null);
        this.result = result;
    }

    /**
     * Gets a value indicating the result of an asynchronous operation.
     */
    public Object getResult() {
        // Throws instead of returning when the operation failed (wrapped error) or was cancelled
        // (InvalidOperationException).
        throwIfError();
        return result;
    }

    /**
     * Gets the unique identifier for the asynchronous task.
     */
    @Override
    public Object getUserState() {
        return super.getUserState();
    }
}
