/*
 * Runs a one-argument operation asynchronously through Tasks. invokeAsync queues a Task that calls
 * apply and stores the return on this instance, and awaitResult ends the invocation with the
 * handle before reading that value back.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

abstract class UnaryTask<T, TResult> extends AbstractType {
    public abstract TResult apply(T t);

    public final AsyncHandle invokeAsync(final T obj, ResultAction callback, Object asyncState) {
        return Tasks.beginInvoke(new Task(this, callback, asyncState) {
            @Override
            public void execute() {
                UnaryTask.this.setResult(UnaryTask.this.apply(obj));
            }
        });
    }

    public final TResult awaitResult(AsyncHandle handle) {
        Tasks.endInvoke(this, handle);
        // The stored Object is cast back to TResult without a check.
        return (TResult) this.getResult();
    }
}
