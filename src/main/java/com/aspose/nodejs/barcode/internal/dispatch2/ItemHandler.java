/*
 * Abstract handler whose handle method, given a state object and a ValueHolder item, is wrapped in
 * a Task and started through Tasks.begin with a result action and a caller tag. The returned
 * AsyncHandle is later given to post, which passes it with this handler to Tasks.end.
 */
package com.aspose.nodejs.barcode.internal.dispatch2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class ItemHandler extends AbstractType {
    public abstract void handle(Object state, ValueHolder item);

    public final AsyncHandle enqueue(final Object state, final ValueHolder item, ResultAction resultAction, Object tag) {
        Task task = new Task(this, resultAction, tag) {
            @Override
            public void run() {
                ItemHandler.this.handle(state, item);
            }
        };
        return Tasks.begin(task);
    }

    public final void post(AsyncHandle asyncHandle) {
        Tasks.end(this, asyncHandle);
    }
}
