/*
 * Runs a two-argument operation asynchronously through Tasks. invokeAsync queues a Task whose
 * execute calls apply and stores the return on this instance with setResult. awaitResult passes
 * the handle to endInvoke and then reads back the stored value.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

abstract class BinaryTask<T1, T2, TResult> extends AbstractType {
    public abstract TResult apply(T1 t1, T2 t2);

    public final AsyncHandle invokeAsync(final T1 a1, final T2 a2, ResultAction callback, Object asyncState) {
        return Tasks.beginInvoke(new Task(this, callback, asyncState) {
            @Override
            public void execute() {
                // The arguments are final so that the anonymous task can capture them for the
                // deferred call.
                BinaryTask.this.setResult(BinaryTask.this.apply(a1, a2));
            }
        });
    }

    public final TResult awaitResult(AsyncHandle handle) {
        Tasks.endInvoke(this, handle);
        // The stored value is held as an Object and cast back to TResult without a check.
        return (TResult) this.getResult();
    }
}
