/*
 * Runs Task objects on a shared pool of daemon threads and lets callers wait for them. Every
 * begin-style method queues task.perform(false) and returns the task itself as its handle. Every
 * end-style method blocks on the task's completion handle, then rethrows whatever the work threw.
 * The error is read only after completion is signalled, and perform records the error before it
 * signals.
 */
package com.aspose.nodejs.barcode.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.TargetInvocationException;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;

/**
 * Starts tasks on background threads and ends them: the begin methods return the task as its
 * AsyncHandle at once; the end methods wait for it and rethrow what its work threw.
 */
public final class Tasks {

    /**
     * A cached pool creates a thread for each concurrent task and reuses idle ones; daemon threads
     * let the JVM exit while tasks are still running.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "task");
            t.setDaemon(true);
            return t;
        }
    });

    private Tasks() {
    }

    public static AsyncHandle begin(final Task task) {
        if (task == null) {
            throw new ArgumentNullException("task");
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Passing false marks the task as not completed synchronously.
                task.perform(false);
            }
        });
        return task;
    }

    public static AsyncHandle beginInvoke(Task task) {
        return begin(task);
    }

    public static AsyncHandle start(Task task) {
        return begin(task);
    }

    public static AsyncHandle startTask(Task task) {
        return begin(task);
    }

    public static AsyncHandle run(Task task) {
        return begin(task);
    }

    /**
     * Waits for the task that begin returned for this owner, then rethrows its failure.
     */
    public static void end(Object owner, AsyncHandle handle) {
        if (!(handle instanceof Task)) {
            throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method.");
        }
        Task task = (Task) handle;
        // The ownership check is skipped when owner or the task's delegate is null; otherwise
        // owner must be the task's delegate or its callback.
        if (owner != null && task.getDelegate() != null && task.getDelegate() != owner && task.getCallback() != owner) {
            throw new ArgumentException("The IAsyncResult object provided does not match this delegate.");
        }
        task.getCompletion().waitOne();
        Throwable error = task.getError();
        // Unchecked exceptions and errors are rethrown unchanged; any other throwable is wrapped
        // in a TargetInvocationException.
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error != null) {
            throw new TargetInvocationException(error);
        }
    }

    public static void endInvoke(Object owner, AsyncHandle handle) {
        end(owner, handle);
    }

    public static void waitFor(Object owner, AsyncHandle handle) {
        end(owner, handle);
    }

    public static void await(Object owner, AsyncHandle handle) {
        end(owner, handle);
    }

    public static void wait(Object owner, AsyncHandle handle) {
        end(owner, handle);
    }

    public static void startWith(Object owner, AsyncHandle handle) {
        end(owner, handle);
    }

    public static void run(Object owner, AsyncHandle handle) {
        end(owner, handle);
    }
}
