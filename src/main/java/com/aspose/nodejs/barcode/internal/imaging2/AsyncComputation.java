/*
 * Runs the subclass's compute on a task started through Tasks and stores its output with
 * setResult, so await can block on the returned handle and then read the value back through
 * getResult. Call startAsync first and pass its handle to await.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * Asynchronous computation class.
 *
 * @param <TInit>   The type of input parameter.
 * @param <TResult> The type of return parameter.
 */
abstract class AsyncComputation<TResult, TInit> extends AbstractType
{
    public abstract TResult compute(TInit data);

    public final AsyncHandle startAsync(final TInit data, final ResultAction callback, Object state) {
        // The captured reference lets the anonymous Task body call compute and setResult on the
        // computation rather than on the Task itself.
        final AsyncComputation<TResult, TInit> core = this;

        return Tasks.start(new Task(this, callback, state) {
            @Override
            public void execute() {
                core.setResult(core.compute(data));
            }
        });
    }

    public final TResult await(AsyncHandle handle) {
        Tasks.waitFor(this, handle);
        return (TResult) getResult();
    }
}
