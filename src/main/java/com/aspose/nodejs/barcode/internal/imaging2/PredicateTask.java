/*
 * Runs a boolean test asynchronously. invokeAsync queues a Task through Tasks.beginInvoke that
 * calls test and stores the outcome on this instance. awaitResult ends the invocation with the
 * handle and unboxes the stored value.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class PredicateTask<T> extends AbstractType {
    public abstract boolean test(T obj);

    public final AsyncHandle invokeAsync(final T obj, ResultAction callback, Object asyncState) {
        return Tasks.beginInvoke(new Task(this, callback, asyncState) {
            @Override
            public void execute() {
                // The outcome is boxed as a Boolean because the stored result is an Object.
                PredicateTask.this.setResult(Boolean.valueOf(PredicateTask.this.test(obj)));
            }
        });
    }

    public final boolean awaitResult(AsyncHandle handle) {
        Tasks.endInvoke(this, handle);
        // TypeUtil.castTo turns the stored Object back into a Boolean before it is unboxed.
        return TypeUtil.castTo(getResult(), boolean.class).booleanValue();
    }
}
