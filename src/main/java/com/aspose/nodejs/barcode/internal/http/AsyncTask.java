/*
 * Records the outcome of an asynchronous operation once and passes it on to waiters and a handler.
 * complete, or its error and binding shortcuts, stores the outcome and flips the completed flag
 * under the object lock. It sets the wait event if one already exists, then queues the handler on
 * the thread pool through the shared static callback. getCompletion creates that event lazily
 * under the same lock, starting it in the current completed state.
 */
package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.ManualResetEvent;
import com.aspose.nodejs.barcode.internal.threading.QueuedCallback;
import com.aspose.nodejs.barcode.internal.threading.ThreadPool;
import com.aspose.nodejs.barcode.internal.threading.WaitHandle;

/**
 Tracks an asynchronous operation and notifies its handler on completion.
*/
class AsyncTask implements AsyncHandle
{
    // -- Data --

    static QueuedCallback callback = new QueuedCallback()
    {
        @Override
        public void invoke(Object state)
        {
            // The queued state is always the AsyncTask that complete passed to ThreadPool.enqueue,
            // so invokeHandler can cast it back.
            AsyncTask.invokeHandler(state);
        }
    };

    /**
     * Stays null until a caller asks getCompletion for it, so tasks nobody waits on never create
     * an event.
     */
    private ManualResetEvent waitHandle;

    private boolean completedSynchronously;
    private boolean completed;
    private ResultAction handler;
    private Object state;
    private Binding binding;
    private SystemException2 error;

    /**
     * The handler may be null, in which case complete queues nothing.
     */
    public AsyncTask(ResultAction handler, Object state)
    {
        this.handler = handler;
        this.state = state;
    }

    public void complete(boolean completedSynchronously, Binding binding, SystemException2 error)
    {
        this.completedSynchronously = completedSynchronously;
        this.binding = binding;
        this.error = error;

        // The lock pairs with getCompletion, so a handle is either created already set or is set
        // here, never left unset after completion.
        synchronized (this)
        {
            // Only the first call passes this check, so the handler is queued at most once per
            // task.
            if (this.completed)
                return;

            this.completed = true;
            if (this.waitHandle != null)
                this.waitHandle.set();
        }

        // The handler is queued after the lock is released and runs on a pool thread, not on the
        // thread that completed the task.
        if (this.handler != null)
            ThreadPool.enqueue(callback, this);
    }

    public void completeWithError(boolean completedSynchronously, SystemException2 error)
    {
        this.complete(completedSynchronously, null, error);
    }

    public void completeWithBinding(boolean completedSynchronously, Binding binding) 
    {
        this.complete(completedSynchronously, binding, null);
    }

    static void invokeHandler(Object state)
    {
        AsyncTask task = (AsyncTask)state;
        task.handler.onComplete(task);
    }

    public Object getState() 
    {
        return state;
    }

    public WaitHandle getCompletion() 
    {
        synchronized (this)
        {
            if (this.waitHandle == null)
                this.waitHandle = new ManualResetEvent(this.completed);
        }

        return this.waitHandle;
    }

    public SystemException2 getError()
    {
        return this.error;
    }

    public Binding getBinding()
    {
        return this.binding;
    }

    public boolean isCompletedSynchronously()
    {
        return this.completedSynchronously;
    }

    public boolean isCompleted()
    {
        // Read under the lock so the flag agrees with the state given to a wait event made by
        // getCompletion.
        synchronized (this)
        {
            return this.completed;
        }
    }
}
