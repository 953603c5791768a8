/*
 * Lets a subclass supply work that receives a sender object and a PrintContext, and wraps it for
 * Tasks. beginInvoke hands a Task to Tasks with a callback and state and returns a handle, and
 * finish gives that handle to Tasks.endInvoke.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

public abstract class DeferredContextAction extends AbstractType {

    public abstract void execute(Object e, PrintContext value);

    public final AsyncHandle beginInvoke(final Object e, final PrintContext value, ResultAction callback, Object state) {
        final DeferredContextAction deferredFunction = this;
        // execute runs inside the Task's invoke, so when it runs is up to Tasks.beginInvoke.
        return Tasks.beginInvoke(new Task(deferredFunction, callback, state) {
            @Override
            public void invoke() {
                DeferredContextAction.this.execute(e, value);
            }
        });

    }

    public final void finish(AsyncHandle r) {
        // Expects the handle from this action's own beginInvoke.
        Tasks.endInvoke(this, r);
    }

}
