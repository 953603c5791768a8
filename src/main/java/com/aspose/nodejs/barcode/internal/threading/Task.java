package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

/**
 * One asynchronous call: its work, the delegate that owns it, the callback to run when it ends
 * and the caller's state. Tasks runs it and hands it back as the call's AsyncHandle.
 * <p>
 * A subclass supplies the work by overriding run, execute or invoke: run calls execute, which
 * calls invoke.
 */
public abstract class Task implements AsyncHandle {

    private final Object delegate;
    private final ResultAction callback;
    private final Object state;
    private final ManualResetEvent completion = new ManualResetEvent(false);
    private volatile boolean completed;
    private volatile boolean completedSynchronously;
    private volatile Throwable error;

    protected Task(Object delegate, ResultAction callback, Object state) {
        this.delegate = delegate;
        this.callback = callback;
        this.state = state;
    }

    public void run() {
        execute();
    }

    public void execute() {
        invoke();
    }

    public void invoke() {
        throw new NotImplementedException("The task has no work.");
    }

    public Object getDelegate() {
        return delegate;
    }

    public ResultAction getCallback() {
        return callback;
    }

    /**
     * Runs the work, records its failure, signals completion, then calls the callback.
     */
    final void perform(boolean synchronously) {
        try {
            run();
        } catch (Throwable t) {
            error = t;
        }
        completedSynchronously = synchronously;
        completed = true;
        completion.set();
        if (callback != null) {
            callback.onComplete(this);
        }
    }

    Throwable getError() {
        return error;
    }

    @Override
    public Object getState() {
        return state;
    }

    @Override
    public WaitHandle getCompletion() {
        return completion;
    }

    @Override
    public boolean isCompletedSynchronously() {
        return completedSynchronously;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }
}
