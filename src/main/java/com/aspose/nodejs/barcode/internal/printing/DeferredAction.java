/*
 * Lets a subclass supply work on a sender object and a ValueHolder, and wraps that work so it can
 * be started through Tasks. beginInvoke starts it and returns a handle, and finish passes that
 * handle back to Tasks.endInvoke.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;

/**
 * Action on a ValueHolder that can also be invoked asynchronously.
 *
 */
public abstract class DeferredAction extends AbstractType {

    /**
     * Subclasses put the real work here; beginInvoke runs it with the same two arguments.
     */
    public abstract void execute(Object e, ValueHolder x);

    public final AsyncHandle beginInvoke(final Object e, final ValueHolder x, ResultAction callback, Object state) {
        final DeferredAction deferredFunction = this;
        // The anonymous Task captures e and x, which is why they are final, and calls execute from
        // invoke; callback and state go straight to the Task constructor.
        return Tasks.beginInvoke(new Task(deferredFunction, callback, state) {
            @Override
            public void invoke() {
                DeferredAction.this.execute(e, x);
            }
        });
    }

    public final void finish(AsyncHandle r) {
        // Takes the handle that beginInvoke returned; this action is passed along with it.
        Tasks.endInvoke(this, r);
    }

}
