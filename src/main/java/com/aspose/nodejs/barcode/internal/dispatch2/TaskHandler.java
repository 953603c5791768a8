/*
 * Abstract handler that wraps a call to handle with a state object and a Request in a Task, starts
 * it through Tasks.begin with a result action and tag, and returns the AsyncHandle that post later
 * passes to Tasks.end.
 */
package com.aspose.nodejs.barcode.internal.dispatch2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class TaskHandler extends AbstractType {
    public abstract void handle(Object state, Request request);

    public final AsyncHandle enqueue(final Object state, final Request request, ResultAction resultAction, Object tag) {
        Task task = new Task(this, resultAction, tag) {
            @Override
            public void run() {
                TaskHandler.this.handle(state, request);
            }
        };
        return Tasks.begin(task);
    }

    public final void post(AsyncHandle asyncHandle) {
        Tasks.end(this, asyncHandle);
    }
}
