/*
 * Abstract handler for a state object and CancelArgs. Enqueue captures both in an anonymous Task
 * that calls handle, builds the Task with this handler, the result action and the tag, starts it
 * through Tasks.begin and returns its AsyncHandle. Post passes that handle back to Tasks.end
 * together with this handler.
 */
package com.aspose.nodejs.barcode.internal.dispatch2;

import com.aspose.nodejs.barcode.internal.background.CancelArgs;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class ResultHandler extends AbstractType {
    public abstract void handle(Object state, CancelArgs args);

    public final AsyncHandle enqueue(final Object state, final CancelArgs args, ResultAction resultAction, Object tag) {
        Task task = new Task(this, resultAction, tag) {
            @Override
            public void run() {
                ResultHandler.this.handle(state, args);
            }
        };
        return Tasks.begin(task);
    }

    public final void post(AsyncHandle asyncHandle) {
        Tasks.end(this, asyncHandle);
    }
}
