package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.threading.BlockingAction;
import com.aspose.nodejs.barcode.internal.threading.ExecutionContext2;

/**
 * Provides the necessary functionality for a task completion.
 */
public final class WorkToken {
    private ExecutionContext2 context;
    private Object state;
    private boolean completed;

    @Override
    protected void finalize() throws Throwable {
        // A token collected without complete still balances the context's onStart with onFinish.
        if (!completed)
            if (this.context != null)
                this.context.onFinish();
        super.finalize();
    }

    /**
     * Initializes a new instance of the WorkToken class.
     *
     * @param context Execution context.
     * @param state   Current internal state.
     */
    WorkToken(ExecutionContext2 context, Object state) {
        this.context = context;
        this.state = state;
        // Each token counts as started on its context, and complete pairs with this exactly once.
        // The context must not be null.
        context.onStart();
    }

    /**
     * Gets execution context for current task. Do not use it externally.
     */
    public ExecutionContext2 getContext() {
        return this.context;
    }

    /**
     * Gets the current state.
     */
    public Object getState() {
        return this.state;
    }

    /**
     * Finish the task. All operations has been completed.
     */
    public void complete() {
        if (this.completed)
            throw new InvalidOperationException("This task is already completed. Multiple call to OperationCompleted is not allowed.");
        // onFinish runs before the flag is set, so if it throws, the token stays uncompleted.
        this.context.onFinish();
        this.completed = true;
    }

    /**
     * Post the result to invoker.
     *
     * @param callback callback delegate.
     * @param result   Data passed to the callback.
     */
    public void post(BlockingAction callback, Object result) {
        if (callback == null) throw new ArgumentNullException("d");
        if (this.completed)
            throw new InvalidOperationException("This task is already completed. Multiple call to Post is not allowed.");
        this.context.dispatch(callback, result);
    }

    /**
     * Post the result to invoker and OperationCompleted.
     *
     * @param callback callback delegate.
     * @param result   Data passed to the callback.
     */
    public void postComplete(BlockingAction callback, Object result) {
        if (callback == null) throw new ArgumentNullException("d");
        if (this.completed)
            throw new InvalidOperationException("This task is already completed. Multiple call to PostOperationCompleted is not allowed.");
        // Posts first, then completes. Both calls repeat the completed check, so the check above
        // only gives its own message.
        post(callback, result);
        complete();
    }
}
