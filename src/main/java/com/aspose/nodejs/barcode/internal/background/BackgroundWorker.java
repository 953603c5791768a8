package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.threading.BlockingAction;

/**
 * Represents background worker type.
 */
public class BackgroundWorker {
    /**
     * Non-null while an operation runs. isBusy reads it, and the posted completion callback clears
     * it.
     */
    private WorkToken token;
    private boolean cancelPending;
    private boolean reportsProgress = false;
    private boolean supportsCancellation = false;
    /* Set once the worker has completed; later progress reports are rejected */
    private boolean ended = false;

    /**
     * Gets a value indicating whether the application has requested cancellation of a background operation.
     *
     * @return True if the background operation should be canceled; otherwise, false.
     */
    public boolean isCancellationPending() {
        return this.cancelPending;
    }

    /**
     * Gets a value indicating whether the BackgroundWorker is running an asynchronous operation.
     *
     * @return True if the BackgroundWorker is running an asynchronous operation; otherwise, false.
     */
    public boolean isBusy() {
        return this.token != null;
    }

    /**
     * Gets or sets a value indicating whether the BackgroundWorker can report progress updates.
     *
     * @return True if the BackgroundWorker reports progress updates; otherwise, false.
     */
    public boolean isReportingProgress() {
        return this.reportsProgress;
    }

    /**
     * @see BackgroundWorker#isReportingProgress()
     */
    public void setReportsProgress(boolean value) {
        this.reportsProgress = value;
    }

    /**
     * Gets or sets a value indicating whether the BackgroundWorker
     * supports asynchronous cancellation.
     *
     * @return True if the BackgroundWorker supports cancellation; otherwise, false.
     */
    public boolean supportsCancellationFlag() {
        return this.supportsCancellation;
    }

    /**
     * @see BackgroundWorker#supportsCancellationFlag()
     */
    public void setSupportsCancellation(boolean value) {
        this.supportsCancellation = value;
    }

    /**
     * Requests cancellation of a pending background operation.
     */
    public void cancelAsync() {
        // Cancellation must be enabled even when idle, because this check runs before the busy
        // check.
        if (!this.supportsCancellation)
            throw new InvalidOperationException("This background worker does not support cancellation.");
        // With no running operation the request is dropped, so it cannot carry over into the next
        // run.
        if (!this.isBusy()) return;
        // This only sets a flag. DoWork handlers must poll isCancellationPending and set cancel on
        // their args themselves.
        this.cancelPending = true;
    }

    /**
     * Raises the ProgressChanged event.
     *
     * @param percentageProgress The percentage, from 0 to 100, of the background operation that is complete.
     */
    public void reportProgress(int percentageProgress) {
        reportProgress(percentageProgress, null);
    }

    /**
     * Raises the ProgressChanged event.
     *
     * @param percentageProgress The percentage, from 0 to 100, of the background operation that is complete.
     * @param userState          The state object passed to runAsync(Object).
     */
    public void reportProgress(int percentageProgress, Object userState) {
        if (!this.isReportingProgress())
            throw new InvalidOperationException("This background worker does not report progress.");
        if (this.ended)
            throw new InvalidOperationException("The background worker has ended.");
        final ProgressArgs args = new ProgressArgs(percentageProgress, userState);
        // With no running operation the handlers run at once on the calling thread. Otherwise the
        // args are posted through the token's context.
        if (this.token == null)
            this.onProgress(args);
        else this.token.post(new BlockingAction() {
            @Override
            public void run(Object o) {
                ProgressArgs args = TypeUtil.tryCast(o, ProgressArgs.class);
                onProgress(args);
            }
        }, args);
    }

    /**
     * Starts execution of a background operation.
     */
    public void runAsync() {
        runAsync(null);
    }

    /**
     * Calls the DoWork handlers, then hands action a two-element array holding the ResultArgs and
     * the token.
     */
    private void doWork(Object arg, final WorkToken token, final BlockingAction action) {
        Exception exception = null; /* exception which occured in DoWork*/
        final DoWorkArgs args = new DoWorkArgs(arg);
        try {
            this.onDoWork(args);
        } catch (Exception e) {
            exception = e;
            // Clears a cancel set before the throw, so Completed sees the error with isCancelled
            // false.
            args.setCancel(false); /* prevent from canceling the operation by the handler */
        }
        // The result is read even after an exception, so a value set before the throw is kept.
        action.run(new Object[]{new ResultArgs(args.getResult(), exception, args.isCancel()), token});
    }

    private void complete(Object r) {
        // Expects the array built in doWork: index 0 holds the ResultArgs, index 1 holds the
        // token.
        final Object[] ret = TypeUtil.cast(r, Object[].class);
        /* worker has completed OR exception or cancelled */
        final ResultArgs result = TypeUtil.tryCast(ret[0], ResultArgs.class);
        TypeUtil.tryCast(ret[1], WorkToken.class).
                postComplete(new BlockingAction() {
                    @Override
                    public void run(Object obj) {
                        // Cleared before the Completed handlers run, so a handler sees isBusy
                        // false and may start another run.
                        token = null;
                        ended = true;
                        onCompleted(TypeUtil.tryCast(obj, ResultArgs.class));
                    }
                }, result);
        // Runs right after posting, not after the Completed handlers have run.
        this.cancelPending = false;
    }

    /**
     * Starts execution of a background operation.
     *
     * @param argument A parameter passed to the DoWork event object.
     */
    public void runAsync(Object argument) {
        if (this.isBusy())
            throw new InvalidOperationException("The background worker is busy.");
        this.cancelPending = false;
        // The token is set before the work is queued, so isBusy is true at once and a second call
        // throws.
        this.token = TaskTokens.create(this);
        // Reset so that reportProgress is accepted again after an earlier run ended.
        this.ended = false;
        (new WorkInvoker() {
            @Override
            public void invoke(Object o1, WorkToken token1, BlockingAction action) {
                doWork(o1, token1, action);
            }
        }).start(
                argument, this.token, new BlockingAction() {
                    @Override
                    public void run(Object obj) {
                        complete(obj);
                    }
                }, null, null);
    }

    /**
     * DoWork event – raised by runAsync() or runAsync(Object); its handlers do the background work.
     * The DoWorkArgs carry the argument, the result and the cancel flag of the operation.
     */
    public final SyncItemList<DoWorkDispatcher> doWorkEvent = new BackgroundWorkerDoWorkList(this);
    /**
     * Keep this without an initializer: the list above sets it, and an initializer here would run
     * later and overwrite it.
     */
    DoWorkDispatcher doWorkHandler;

    protected void onDoWork(DoWorkArgs e) {
        if (doWorkHandler != null)
            doWorkHandler.doWork(this, e);
    }

    /**
     * Completed event – raised when the background operation has completed, has been cancelled,
     * or has thrown an exception. The ResultArgs carry the result, the error and the cancel flag.
     */
    public final SyncItemList<ResultDispatcher> completedEvent = new BackgroundWorkerResultList(this);
    /**
     * Keep this without an initializer: the list above sets it, and an initializer here would run
     * later and overwrite it.
     */
    ResultDispatcher completedHandler;

    protected void onCompleted(ResultArgs e) {
        if (completedHandler != null)
            completedHandler.onCompleted(this, e);
    }

    /**
     * Progress event – raised by reportProgress(), which requires progress reporting to be enabled.
     * The ProgressArgs carry the percentage of completion and the user state.
     */
    public final SyncItemList<ProgressDispatcher> progressEvent = new BackgroundWorkerProgressList(this);
    /**
     * Keep this without an initializer: the list above sets it, and an initializer here would run
     * later and overwrite it.
     */
    ProgressDispatcher progressHandler;

    protected void onProgress(ProgressArgs e) {
        if (progressHandler != null)
            progressHandler.onProgress(this, e);
    }

    /**
     * Queues invoke through Tasks; runAsync uses it to start doWork.
     */
    abstract static class WorkInvoker extends AbstractType {
        public abstract void invoke(Object r, WorkToken token, BlockingAction action);

        public final AsyncHandle start(final Object r, final WorkToken token, final BlockingAction action, ResultAction callback, final Object forwardData) {
            return Tasks.beginInvoke(new Task(this, callback, forwardData) {
                @Override
                public void run() {
                    WorkInvoker.this.invoke(r, token, action);
                }
            });
        }

        public final void execute(AsyncHandle asynchandle) {
            Tasks.endInvoke(this, asynchandle);
        }
    }
}
